package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.modules.contract.entity.LinkMan;

import java.util.List;

/**
 * @Description 联系人服务接口层
 */
public interface LinkManService extends XbootBaseService<LinkMan, String> {

    /**
     * 根据对手id查询
     * @param counterpartId
     * @return
     */
    List<LinkMan> getByCounterpartId(String counterpartId);

    /**
     * 根据ids集合查询
     * @param counterpartIds
     * @return
     */
    List<LinkMan> getByCounterpartId(List<String> counterpartIds);
}
