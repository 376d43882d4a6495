/*
 * Thin service over KtannouncementDao for records tied to a counterpart. getRepository returns the
 * DAO as an XbootBaseDao, and the other methods fetch or delete all rows for one counterpart id.
 * Class-level @Transactional wraps each public method in a transaction.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.contract.dao.KtannouncementDao;
import cn.syrovo.xboot.modules.contract.entity.Ktannouncement;
import cn.syrovo.xboot.modules.contract.service.KtannouncementService;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
@Transactional
public class KtannouncementServiceImpl implements KtannouncementService {

    @Autowired
    private KtannouncementDao ktannouncementDao;

    @Override
    public XbootBaseDao<Ktannouncement, String> getRepository() {
        return ktannouncementDao;
    }

    @Override
    public List<Ktannouncement> getByCounterpartId(String counterpartId) {
        // Delegates to the DAO query that applies no row limit, so every matching record is
        // loaded.
        return ktannouncementDao.findByCounterpartIdWithoutLimit(counterpartId);
    }

    @Override
    public boolean deleteByCounterpartId(String counterpartId) {
        // Any exception from the delete is printed and turned into false, so callers learn of a
        // failure only from the return value.
        try{
            ktannouncementDao.deleteByCounterpartId(counterpartId);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
