/*
 * Spring service over ActBusinessDao. getRepository lets the base service's default operations use
 * the DAO, and findByTableId delegates to the newest-first derived query.
 */
package cn.syrovo.xboot.modules.activiti.service.impl;

import cn.syrovo.xboot.modules.activiti.dao.ActBusinessDao;
import cn.syrovo.xboot.modules.activiti.entity.ActBusiness;
import cn.syrovo.xboot.modules.activiti.service.ActBusinessService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ActBusiness 接口实现
 */
@Service
public class ActBusinessServiceImpl implements ActBusinessService {

    @Autowired
    private ActBusinessDao actBusinessDao;

    @Override
    public ActBusinessDao getRepository() {
        return actBusinessDao;
    }

    @Override
    public ActBusiness findByTableId(String tableId) {
        // Older links for the same tableId stay stored but are not returned here. The result is
        // null when none exists.
        return actBusinessDao.findFirstByTableIdOrderByCreateTimeDesc(tableId);
    }
}
