/*
 * Repository for Department rows with derived lookups by exact title, optionally limited to one
 * parent.
 */
package cn.syrovo.xboot.modules.base.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.base.entity.Department;

import java.util.List;

/**
 * Department 数据访问
 */
public interface DepartmentDao extends XbootBaseDao<Department, String> {

    List<Department> findByTitle(String title);

    /**
     * Both values must match; the result is an empty list when none do.
     */
    List<Department> findByTitleAndParentId(String title, String parentId);
}
