/*
 * Department service backed by DepartmentDao. Title lookups delegate to the DAO, and
 * findRootParentDepartmentById climbs parentId links with one get per level.
 */
package cn.syrovo.xboot.modules.base.service.impl;

import cn.syrovo.xboot.modules.base.dao.DepartmentDao;
import cn.syrovo.xboot.modules.base.entity.Department;
import cn.syrovo.xboot.modules.base.service.DepartmentService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * Department 接口实现
 */
@Service
public class DepartmentServiceImpl implements DepartmentService {

    @Autowired
    private DepartmentDao departmentDao;

    @Override
    public DepartmentDao getRepository() {
        return departmentDao;
    }

    @Override
    public Department findById(String id) {
        // Uses the inherited get(id).
        return get(id);
    }

    @Override
    public List<Department> findByTitle(String title) {
        return departmentDao.findByTitle(title);
    }

    @Override
    public List<Department> findByTitleAndParentId(String title, String parentId) {
        return departmentDao.findByTitleAndParentId(title, parentId);
    }

    @Override
    public Department findRootParentDepartmentById(String id) {
        Department department = get(id);
        // Stops at a department whose parentId is "0", or returns null once a lookup finds
        // nothing. Example: C (parent B), then B (parent A), then A (parent "0") returns A after
        // three gets.
        while (department != null && !"0".equals(department.getParentId())) {
            department = get(department.getParentId());
        }
        return department;
    }
}
