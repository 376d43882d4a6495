package cn.syrovo.xboot.modules.activiti.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.modules.activiti.entity.ActBusiness;

/**
 * ActBusiness 接口
 */
public interface ActBusinessService extends XbootBaseService<ActBusiness, String> {

    /**
     * 业务表 id 对应的最新一条
     */
    ActBusiness findByTableId(String tableId);
}
