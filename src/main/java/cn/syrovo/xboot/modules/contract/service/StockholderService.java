package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.modules.contract.entity.Stockholder;

import java.util.List;

/**
 * @Description 股东 服务接口层
 */
public interface StockholderService extends XbootBaseService<Stockholder, String> {

    /**
     * 根据对手id查询
     * @param counterpartId
     * @return
     */
    List<Stockholder> getByCounterpartId(String counterpartId);

    /**
     * 根据对手id删除
     * @param counterpartId
     * @return
     */
    boolean deleteByCounterpartId(String counterpartId);
}
