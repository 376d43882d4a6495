/*
 * Counterpart record mapped to table t_counterpart for both JPA and MyBatis-Plus; Lombok generates
 * the accessors and an equality check that also compares the inherited base-entity fields.
 */
package cn.syrovo.xboot.modules.contract.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;
import cn.syrovo.xboot.common.constant.CommonConstant;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@Entity
@Table(name = "t_counterpart")
@TableName("t_counterpart")
@ApiModel(value = "合同相对方")
public class Counterpart extends XbootBaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "拉黑标识 0:正常  -1:拉黑")
    private Integer blackFlag = CommonConstant.STATUS_NORMAL;

    @ApiModelProperty(value = "发布机构,集团公司/法务部/合同管理室")
    private String departmentTitle;

    /**
     * Neither mapping includes this field, so it is never loaded or stored with the row and stays
     * null until code fills it.
     */
    @ApiModelProperty(value = "详细信息")
    @Transient
    @TableField(exist = false)
    private CounterpartDetail counterpartDetail;
}
