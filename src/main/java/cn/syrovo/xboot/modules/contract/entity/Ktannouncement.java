/*
 * Court hearing announcement rows for a counterpart, mapped to t_counter_ktannouncement for JPA
 * and MyBatis-Plus; every value, the hearing date included, is kept as text.
 */
package cn.syrovo.xboot.modules.contract.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;

import com.baomidou.mybatisplus.annotations.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@Entity
@Table(name = "t_counter_ktannouncement")
@TableName("t_counter_ktannouncement")
@ApiModel(value = "相对方开庭公告信息表")
public class Ktannouncement extends XbootBaseEntity {

    @ApiModelProperty(value = "开庭日期")
    private String startDate;

    @ApiModelProperty(value = "案由")
    private String caseReason;

    @ApiModelProperty(value = "案号")
    private String caseNo;

    @ApiModelProperty(value = "原告/上诉人")
    private String plaintiff;

    @ApiModelProperty(value = "被告/被诉人")
    private String defendant;

    /**
     * Links to the counterpart only by an id string, with no mapped relation. Equality ignores the
     * inherited base fields, so two records with the same five values compare equal.
     */
    @ApiModelProperty(value = "相对方id")
    private String counterpartId;

}
