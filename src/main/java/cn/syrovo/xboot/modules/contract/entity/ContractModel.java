/*
 * Maps a contract template to table t_contract_model for both JPA and MyBatis-Plus, holding its
 * name, contract type id, stored file location and name, owner, publishing department, template
 * number and publish state. Usage count and contract type name are transient for JPA and marked
 * non-existent for MyBatis-Plus, so neither is stored in the table.
 */
package cn.syrovo.xboot.modules.contract.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;
import cn.syrovo.xboot.common.constant.CommonConstant;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Entity
@Table(name = "t_contract_model")
@TableName("t_contract_model")
@ApiModel(value = "合同范本")
@Data
public class ContractModel extends XbootBaseEntity {
    private static final long serialVersionUID = 1L;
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
    /**
     * JSON renders only the date in GMT+8, while request binding expects date plus time in
     * yyyy-MM-dd HH:mm:ss.
     */
    @ApiModelProperty(value = "发布时间")
    @JsonFormat(timezone = "GMT+8", pattern="yyyy-MM-dd")
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private Date publishTime;
    /**
     * New instances start at STATUS_DISABLE, which the field note names as the unpublished
     * default.
     */
    @ApiModelProperty(value = "范本状态 默认：未发布")
    private Integer status=CommonConstant.STATUS_DISABLE;
    /**
     * Starts at STATUS_NORMAL; per the note, 0 means normal and 1 means deleted.
     */
    @ApiModelProperty(value = "逻辑删除标识 0:正常  1:删除")
    private Integer delFlag= CommonConstant.STATUS_NORMAL;
    /**
     * Excluded from persistence by both frameworks, and held as a String rather than a number.
     */
    @Transient
    @TableField(exist = false)
    @ApiModelProperty(value = "范本使用次数")
    private String usedCount;

    @ApiModelProperty(value = "合同类型名称")
    @Transient
    @TableField(exist = false)
    private String contractTypeName;
    @ApiModelProperty(value = "发布机构,集团公司/法务部/合同管理室")
    private String departmentTitle;

    @ApiModelProperty(value = "合同范本编号")
    private String templateNumber;
    /**
     * Stored as a string, so checks must compare against "0" for internal and "1" for external,
     * not against integers.
     */
    @ApiModelProperty(value = "范本类型(外部范本，内部范本)：0内部范本，1外部范本")
    private String type;
}
