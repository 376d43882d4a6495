/*
 * Shareholder record of a counterparty, mapped to table t_counter_stockholder through the JPA and
 * MyBatis-Plus annotations. Lombok @Data generates its accessors. All fields are strings, so
 * amounts, ratios and dates are stored unchecked.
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
 * 股东表实体类
 */
@Data
@Entity
@Table(name = "t_counter_stockholder")
@TableName("t_counter_stockholder")
@ApiModel(value = "合同范本")
public class Stockholder extends XbootBaseEntity {

    /**
     * The subscribed capital amount, kept as a string and not parsed here.
     */
    @ApiModelProperty(value = "认缴出资额")
    private String amomon;

    @ApiModelProperty(value = "股东")
    private String name;

    /**
     * Free-text ratio; nothing here checks that a counterparty's ratios add up.
     */
    @ApiModelProperty(value = "出资比例")
    private String ratio;

    @ApiModelProperty(value = "认缴出资日期")
    private String time;

    /**
     * Id of the counterparty this shareholder belongs to, a plain string with no mapped relation.
     */
    @ApiModelProperty(value = "归属相对方id")
    private String counterpartId;
}
