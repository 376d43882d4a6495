/*
 * Serializable row linking one counterpart to one contract with a degree id. Lombok's @Data
 * generates its accessors, equals, hashCode and toString.
 */
package cn.syrovo.xboot.modules.contract.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class TContractCounterpart implements Serializable{
    private String id;

    @ApiModelProperty("相对方id")
    private String counterpartId;

    @ApiModelProperty("合同id")
    private Integer contractId;

    @ApiModelProperty("合同地位id")
    private String degreeId;
}
