/*
 * JPA entity for t_user. departmentId refers to a Department, and the department title is stored
 * alongside it.
 */
package cn.syrovo.xboot.modules.base.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 用户
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "t_user")
public class User extends XbootBaseEntity {

    private static final long serialVersionUID = 1L;

    private String username;

    /**
     * JsonIgnore keeps the password out of JSON output and ignores any password sent in JSON
     * input.
     */
    @JsonIgnore
    private String password;

    private String nickName;

    private String departmentId;

    private String departmentTitle;
}
