/*
 * Holds the release of one contract: its Integer contract id, the reason, a remark and the release
 * date. Jackson reads and writes the date as yyyy-MM-dd in GMT+8, and Spring binds request
 * parameters in the same pattern, so any time of day is dropped.
 */
package cn.syrovo.xboot.modules.contract.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * With callSuper = false, the generated equals and hashCode ignore fields inherited from
 * XbootBaseEntity.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel(value = "合同变更")
public class ContractRelease extends XbootBaseEntity {

    /**
     * 合同ID
     */
    @ApiModelProperty(value = "合同ID")
    private Integer contractId;
    /**
     * 解除原因
     */
    @ApiModelProperty(value = "解除原因")
    private String releaseReason;
    /**
     * 解除 时间
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty(value = "解除时间")
    private Date releaseTime;
    /**
     * 解除 备注
     */
    @ApiModelProperty(value = "解除备注")
    private String releaseRemark;

}
