/*
 * Carries what a client sends to archive a contract: the contract id, archive number, keeping
 * time, keeper, material list and remark, with accessors generated by Lombok @Data.
 */
package cn.syrovo.xboot.modules.contract.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class AddContractArchiveVo {
    @ApiModelProperty(value = "合同ID")
    private Integer contactId;
    @ApiModelProperty(value = "档案编号")
    private String number;
    @ApiModelProperty(value = "保管时间")
    private String keepTime;
    @ApiModelProperty(value = "保管人")
    private String archivist;
    @ApiModelProperty(value = "材料清单")
    private String materialsBill;
    @ApiModelProperty(value = "备注")
    private String remark;
}
