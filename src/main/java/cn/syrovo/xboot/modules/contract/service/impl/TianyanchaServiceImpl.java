/*
 * Provides TianyanchaDao as the repository for the generic base-service operations and adds no
 * methods of its own.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.contract.dao.TianyanchaDao;
import cn.syrovo.xboot.modules.contract.entity.Tianyancha;
import cn.syrovo.xboot.modules.contract.service.TianyanchaService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TianyanchaServiceImpl implements TianyanchaService {

    private static final Logger log = LoggerFactory.getLogger(TianyanchaServiceImpl.class);

    @Autowired
    private TianyanchaDao tianyanchaDao;

    /**
     * Returns the injected DAO typed as XbootBaseDao with String ids.
     */
    @Override
    public XbootBaseDao<Tianyancha, String> getRepository() {
        return tianyanchaDao;
    }

}
