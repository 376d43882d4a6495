/*
 * Records one contract change on top of the base entity fields: it links the original contract id
 * to the id of the contract that replaces it, with the reason, content and date of the change.
 */
package cn.syrovo.xboot.modules.contract.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
@ApiModel(value = "合同变更")
public class ContractChange extends XbootBaseEntity {
    @ApiModelProperty(value = "原合同ID")
    private Integer originalContractId;
    @ApiModelProperty(value = "变更后合同ID")
    private Integer changeContractId;
    @ApiModelProperty(value = "变更原因")
    private String changeReason;
    /**
     * JSON output uses yyyy-MM-dd in GMT+8 and request binding reads yyyy-MM-dd, so the value
     * carries no time of day either way; an input of 2020-03-05 binds as midnight of that day.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern="yyyy-MM-dd")
    @ApiModelProperty(value = "变更时间")
    private Date changeTime;
    @ApiModelProperty(value = "变更内容")
    private String changeContent;
}
