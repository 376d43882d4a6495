/*
 * JPA entity for t_counter_linkman holding one contact person of a counterpart, with a Swagger
 * description on each field. Because equals and hashCode skip inherited fields, two rows with
 * identical details but different ids compare equal.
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
 * 相对方联系人
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Entity
@Table(name = "t_counter_linkman")
@ApiModel(value = "相对方联系人")
public class LinkMan extends XbootBaseEntity {

    @ApiModelProperty(value = "姓名")
    private String name;

    @ApiModelProperty(value = "电话")
    private String phone;

    @ApiModelProperty(value = "邮箱")
    private String email;

    @ApiModelProperty(value = "职务")
    private String position;

    /**
     * Links the contact to its counterpart by id.
     */
    @ApiModelProperty(value = "相对方id")
    private String counterpartId;
}
