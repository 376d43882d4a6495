/*
 * JPA entity mapped to table t_tianyancha for one company-information lookup; beyond the columns
 * inherited from XbootBaseEntity it stores only the queried URL.
 */
package cn.syrovo.xboot.modules.contract.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 企业信息查询记录
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Entity
@Table(name = "t_tianyancha")
@ApiModel(value = "企业信息查询记录")
public class Tianyancha extends XbootBaseEntity {

    @ApiModelProperty(value = "查询地址")
    private String url;
}
