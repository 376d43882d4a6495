/*
 * Provides the stockholder DAO to the generic service layer and adds lookup and deletion by
 * counterpart id, all under class-level transactions.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.modules.contract.dao.StockholderDao;
import cn.syrovo.xboot.modules.contract.entity.Stockholder;
import cn.syrovo.xboot.modules.contract.service.StockholderService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 相对方股东
 */
@Service
@Transactional
public class StockholderServiceImpl implements StockholderService {

    @Autowired
    private StockholderDao stockholderDao;

    @Override
    public StockholderDao getRepository() {
        return stockholderDao;
    }

    @Override
    public List<Stockholder> getByCounterpartId(String counterpartId) {
        return stockholderDao.findByCounterpartId(counterpartId);
    }

    /**
     * Any exception from the delete is printed and turned into false, so callers test the return
     * value instead of catching.
     */
    @Override
    public boolean deleteByCounterpartId(String counterpartId) {
        try {
            stockholderDao.deleteByCounterpartId(counterpartId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
