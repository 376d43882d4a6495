/*
 * Department service contract: lookups by id and title, plus a walk up the parent chain to the
 * root.
 */
package cn.syrovo.xboot.modules.base.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.modules.base.entity.Department;

import java.util.List;

/**
 * Department 接口
 */
public interface DepartmentService extends XbootBaseService<Department, String> {

    /**
     * Answers the same as the base get(id).
     */
    Department findById(String id);

    List<Department> findByTitle(String title);

    List<Department> findByTitleAndParentId(String title, String parentId);

    /**
     * 向上查找到根部门（parentId 为 "0"）
     */
    Department findRootParentDepartmentById(String id);
}
