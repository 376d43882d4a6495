/*
 * Plain record of one administrative penalty against a counterparty, mapped to table
 * t_counter_punishmentinfo through both the JPA and MyBatis-Plus annotations. Lombok @Data
 * generates its accessors, and XbootBaseEntity supplies whatever shared columns it declares.
 */
package cn.syrovo.xboot.modules.contract.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;

import com.baomidou.mybatisplus.annotations.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 相对方行政处罚信息表实体类
 */
@Data
@Entity
@Table(name = "t_counter_punishmentinfo")
@TableName("t_counter_punishmentinfo")
@ApiModel(value = "相对方行政处罚信息表")
public class PunishmentInfo extends XbootBaseEntity {

    /**
     * Kept as free text rather than a date type, so no format or range is checked here.
     */
    @ApiModelProperty(value = "处罚决定日期")
    private String decisionDate;

    @ApiModelProperty(value = "决定书文号")
    private String punishNumber;

    @ApiModelProperty(value = "处罚内容")
    private String content;

    @ApiModelProperty(value = "决定机关")
    private String departmentName;

    /**
     * Holds the id of the owning counterparty record; it is a plain string, not a mapped relation,
     * so nothing here keeps the reference valid.
     */
    @ApiModelProperty(value = "关联的相对方id")
    private String counterpartId;

    @ApiModelProperty(value = "违法行为类型")
    private String type;
}
