package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.modules.contract.entity.PunishmentInfo;

import java.util.List;

/**
 * @Description K摊网公告处罚信息服务接口层
 */
public interface PunishmentInfoService extends XbootBaseService<PunishmentInfo, String> {

    /**
     * 根据对手id查询
     * @param counterpartId
     * @return
     */
    List<PunishmentInfo> getByCounterpartId(String counterpartId);

    /**
     * 根据对手id删除
     * @param counterpartId
     * @return
     */
    boolean deleteByCounterpartId(String counterpartId);
}
