/*
 * Transactional service over PunishmentInfoDao for the breach-liability records of a counterpart.
 * getRepository returns the DAO as an XbootBaseDao, and the other two methods read or remove all
 * rows for a single counterpart id.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.contract.dao.PunishmentInfoDao;
import cn.syrovo.xboot.modules.contract.entity.PunishmentInfo;
import cn.syrovo.xboot.modules.contract.service.PunishmentInfoService;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 违约责任 接口实现类
 */
@Slf4j
@Service
@Transactional
public class PunishmentInfoServiceImpl implements PunishmentInfoService {

    @Autowired
    private PunishmentInfoDao punishmentInfoDao;

    @Override
    public XbootBaseDao<PunishmentInfo, String> getRepository() {
        return punishmentInfoDao;
    }

    @Override
    public List<PunishmentInfo> getByCounterpartId(String counterpartId) {
        // Delegates to the DAO query that applies no row limit, so all records for the counterpart
        // are returned.
        return punishmentInfoDao.findByCounterpartIdWithoutLimit(counterpartId);
    }

    @Override
    public boolean deleteByCounterpartId(String counterpartId) {
        // Any exception is printed and reported as false; true means only that the DAO call
        // returned without throwing.
        try{
            punishmentInfoDao.deleteByCounterpartId(counterpartId);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
