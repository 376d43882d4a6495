/*
 * JPA entity for t_department. Rows form a tree through parentId, and a root has parentId "0",
 * which DepartmentServiceImpl walks up to.
 */
package cn.syrovo.xboot.modules.base.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 部门
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "t_department")
public class Department extends XbootBaseEntity {

    private static final long serialVersionUID = 1L;

    private String title;

    private String parentId;

    private String depCode;
}
