/*
 * Serializable record of one counterpart's signature on a contract signing, with optional
 * authorization letter details. Lombok's @Data supplies the accessors, and contractSignId holds
 * the Integer id of the parent signing row in t_contract_sign.
 */
package cn.syrovo.xboot.modules.contract.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class TContractPlayCounterpartSign implements Serializable{

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("相对方名称")
    private String counterpartName;

    @ApiModelProperty("相对方id")
    private String counterpartId;

    @ApiModelProperty("签署时间")
    private String signTime;

    @ApiModelProperty("签署人")
    private String signPerson;

    /**
     * The default of 0 only covers newly constructed objects. The generated setter can still store
     * null or any other integer.
     */
    @ApiModelProperty("是否授权 0未授权 1授权,默认未授权")
    private Integer authorizeFlag=0;

    @ApiModelProperty("授权书名称")
    private String authorizeFileName;

    @ApiModelProperty("授权书保存地址")
    private String authorizeFileUrl;

    @ApiModelProperty("外键，关联的主表t_contract_sign的id")
    private Integer contractSignId;


}
