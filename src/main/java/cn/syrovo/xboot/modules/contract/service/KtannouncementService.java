package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.modules.contract.entity.Ktannouncement;

import java.util.List;

/**
 * @Description K摊网公告服务接口层
 */
public interface KtannouncementService extends XbootBaseService<Ktannouncement, String> {

    /**
     * 根据对手id查询
     * @param counterpartId
     * @return
     */
    List<Ktannouncement> getByCounterpartId(String counterpartId);

    /**
     * 根据对手id删除
     * @param counterpartId
     * @return
     */
    boolean deleteByCounterpartId(String counterpartId);
}
