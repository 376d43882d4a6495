/*
 * Holds one counterpart's detail record, mapped to table t_counterpart_detail through both the JPA
 * annotations and MyBatis-Plus, so either layer reads and writes the same row. Lombok generates
 * accessors, toString, equals and hashCode, and equality also compares the inherited base-entity
 * fields. subjectTypeName, enterpriseName and departmentTitle are excluded from both mappings, so
 * they are not stored and stay null unless other code fills them; counterpartTypeName has no such
 * marking and is stored as a column. The flags are Integer, so an unset flag is null rather than
 * 0, except blackFlag, which starts at the normal status constant.
 */
package cn.syrovo.xboot.modules.contract.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;
import cn.syrovo.xboot.common.constant.CommonConstant;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * @description 合同相对方详情
 */
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "t_counterpart_detail")
@TableName("t_counterpart_detail")
@Data
@ApiModel(value = "合同相对方详情")
public class CounterpartDetail extends XbootBaseEntity {

    /**
     * An explicit serial version stops Java serialization from computing one from the class shape,
     * so adding or removing the fields below does not by itself make earlier serialized instances
     * fail to deserialize with InvalidClassException. It should change only when old serialized
     * data must be rejected. Because it is static it is not an instance property, so neither the
     * JPA nor the MyBatis-Plus mapping treats it as a column.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 该信息状态
     */
    @ApiModelProperty(value = "该信息状态 -1:拉黑 默认0")
    private Integer blackFlag = CommonConstant.STATUS_NORMAL;

    /**
     * 主表id
     */
    @ApiModelProperty(value = "主表id")
    private String counterpartId;

    /**
     * 相对方类型
     */
    @ApiModelProperty(value = "相对方类型")
    private String counterpartTypeId;

    /**
     * 相对方名称
     */
    @ApiModelProperty(value = "相对方名称")
    private String counterpartName;

    /**
     * 统一社会信用代码
     */
    @ApiModelProperty(value = "统一社会信用代码")
    private String creditCode;

    /**
     * 是否为特定主体
     */
    @ApiModelProperty(value = "是否为特定主体 0:否  1:是")
    private Integer isSpecificSubject;

    /**
     * 特定主体类型
     */
    @ApiModelProperty(value = "特定主体类型id")
    private String subjectTypeId;

    /**
     * 集团公司最终控制企业
     */
    @ApiModelProperty(value = "集团公司最终控制企业 0:否  1:是")
    private Integer companyControls;

    /**
     * 是否为非法人主体
     */
    @ApiModelProperty(value = "是否为非法人主体 0:否  1:是")
    private Integer isUnincorporate;
    /**
     * 非法人主体证保存地址
     */
    @ApiModelProperty(value = "非法人主体证保存地址")
    private String unincorpCertifiAddr;

    /**
     * 非法人主体证文件名
     */
    @ApiModelProperty(value = "非法人主体证文件名")
    private String unincorpCertifiName;

    /**
     * 企业所有制形式
     */
    @ApiModelProperty(value = "企业所有制形式id")
    private String enterpriseId;

    /**
     * 是否上市企业
     */
    @ApiModelProperty(value = "是否上市企业")
    private Integer isListed;

    /**
     * 是否境内企业
     */
    @ApiModelProperty(value = "是否境内企业")
    private Integer isInland;

    /**
     * 企业最终控制人
     */
    @ApiModelProperty(value = "企业最终控制人")
    private String controlPerson;

    /**
     * 电话
     */
    @ApiModelProperty(value = "电话")
    private String phone;

    /**
     * 传真
     */
    @ApiModelProperty(value = "传真")
    private String facsimile;

    /**
     * 是否需要特定许可
     */
    @ApiModelProperty(value = "是否需要特定许可")
    private Integer isLicense;

    /**
     * 是否系统外企业(并购重组类合同)
     */
    @ApiModelProperty(value = "是否系统外企业(并购重组类合同)")
    private Integer systemOutside;

    /**
     * 联系人
     */
    @ApiModelProperty(value = "联系人")
    private String linkman;

    /**
     * 银行账号
     */
    @ApiModelProperty(value = "银行账号")
    private String bankAccount;

    /**
     * 资质信息保存地址
     */
    @ApiModelProperty(value = "资质信息保存地址")
    private String qualificationInfoAddr;

    /**
     * 资质信息文件名
     */
    @ApiModelProperty(value = "资质信息文件名")
    private String qualificationInfoName;

    /**
     * 备注
     */
    @ApiModelProperty(value = "备注")
    private String comment;

    /**
     * 注册时间
     */
    @ApiModelProperty(value = "注册时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    private String registerDate;

    /**
     * 注册资金
     */
    @ApiModelProperty(value = "注册资金")
    private String registerCapital;

    /**
     * 机构类型名称
     */
    @ApiModelProperty(value = "机构类型")
    private String counterpartTypeName;

    /**
     * 特定主体类型名称
     */
    @ApiModelProperty(value = "特定主体类型名称")
    @Transient
    @TableField(exist = false)
    private String subjectTypeName;

    /**
     * 企业类型
     */
    @ApiModelProperty(value = "企业类型")
    @Transient
    @TableField(exist = false)
    private String enterpriseName;

    /**
     * 相对方编号
     */
    @ApiModelProperty(value = "相对方编号")
    private String counterpartNumber;

    /**
     * 办公地址
     */
    @ApiModelProperty(value = "办公地址")
    private String officeAddress;

    /**
     * 法人
     */
    @ApiModelProperty(value = "法人")
    private String legalPersonName;

    /**
     * 开户行
     */
    @ApiModelProperty(value = "开户行")
    private String openBank;

    /**
     * 发布机构,集团公司/法务部/合同管理室
     */
    @ApiModelProperty(value = "发布机构,集团公司/法务部/合同管理室")
    @Transient
    @TableField(exist = false)
    private String departmentTitle;
}
