/*
 * Carries one contract template record: its name, contract type id and type name, where the file
 * is stored, file name, owner, publish time and publishing body, usage count, and publish and
 * delete flags, on top of the fields inherited from XbootBaseEntity.
 */
package cn.syrovo.xboot.modules.contract.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;
import cn.syrovo.xboot.common.constant.CommonConstant;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates the accessors, equals, hashCode and toString; with callSuper = false, two
 * instances that differ only in inherited XbootBaseEntity fields compare equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ContractModelVo extends XbootBaseEntity {
    @ApiModelProperty(value = "范本名称")
    private String modelName;
    @ApiModelProperty(value = "合同类型")
    private String contractTypeId;
    @ApiModelProperty(value = "范本存储地址")
    private String modelAddress;
    @ApiModelProperty(value = "文件名称")
    private String fileName;
    @ApiModelProperty(value = "备注")
    private String comment;
    @ApiModelProperty(value = "归属人")
    private String userId;
    @ApiModelProperty(value = "发布时间")
    private String publishTime;
    /**
     * A new object starts at CommonConstant.STATUS_DISABLE, and the Lombok setter does not
     * re-apply this default, so setStatus(null) leaves null.
     */
    @ApiModelProperty(value = "范本状态 默认：未发布")
    private Integer status = CommonConstant.STATUS_DISABLE;
    /**
     * Starts at CommonConstant.STATUS_NORMAL rather than null.
     */
    @ApiModelProperty(value = "逻辑删除标识 0:正常  1:删除")
    private Integer delFlag = CommonConstant.STATUS_NORMAL;
    /**
     * The usage count is held as a String, so callers must parse it before arithmetic.
     */
    @ApiModelProperty(value = "范本使用次数")
    private String usedCount;
    @ApiModelProperty(value = "合同类型名称")
    private String contractTypeName;
    @ApiModelProperty(value = "发布机构,集团公司/法务部/合同管理室")
    private String departmentTitle;

}
