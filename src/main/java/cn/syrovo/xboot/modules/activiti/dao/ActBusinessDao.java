/*
 * Repository for ActBusiness rows, keyed by String id.
 */
package cn.syrovo.xboot.modules.activiti.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.activiti.entity.ActBusiness;

/**
 * ActBusiness 数据访问
 */
public interface ActBusinessDao extends XbootBaseDao<ActBusiness, String> {

    /**
     * Derived query returning only the newest row for tableId by createTime, or null when none
     * exists.
     */
    ActBusiness findFirstByTableIdOrderByCreateTimeDesc(String tableId);
}
