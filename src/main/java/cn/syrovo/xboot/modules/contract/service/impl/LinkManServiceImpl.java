/*
 * Transactional service over LinkManDao that returns contact records by counterpart. Its two
 * overloads take either one counterpart id or a list of ids.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.contract.dao.LinkManDao;
import cn.syrovo.xboot.modules.contract.entity.LinkMan;
import cn.syrovo.xboot.modules.contract.service.LinkManService;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
@Transactional
public class LinkManServiceImpl implements LinkManService {

    @Autowired
    private LinkManDao linkManDao;

    @Override
    public XbootBaseDao<LinkMan, String> getRepository() {
        return linkManDao;
    }

    @Override
    public List<LinkMan> getByCounterpartId(String counterpartId) {
        // Uses the DAO query with no row limit, returning every contact for the id.
        return linkManDao.findByCounterpartIdWithoutLimit(counterpartId);
    }

    @Override
    public List<LinkMan> getByCounterpartId(List<String> counterpartIds) {
        return linkManDao.findByCounterpartIdIn(counterpartIds);
    }
}
