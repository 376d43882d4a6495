/*
 * DictData service backed by DictDataDao. Id lookups go through the base get after a null check,
 * and list lookups use the DAO's queries ordered by sortOrder.
 */
package cn.syrovo.xboot.modules.base.service.impl;

import cn.syrovo.xboot.modules.base.dao.DictDataDao;
import cn.syrovo.xboot.modules.base.entity.DictData;
import cn.syrovo.xboot.modules.base.service.DictDataService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * DictData 接口实现
 */
@Service
public class DictDataServiceImpl implements DictDataService {

    @Autowired
    private DictDataDao dictDataDao;

    @Override
    public DictDataDao getRepository() {
        return dictDataDao;
    }

    @Override
    public DictData findById(String id) {
        // A null id returns null without calling get.
        return id == null ? null : get(id);
    }

    @Override
    public DictData findByDictIds(String id) {
        // Delegates to findById, so the id is a DictData id and null yields null.
        return findById(id);
    }

    @Override
    public List<DictData> findByDictId(String dictId) {
        // Entries of one dictionary, in sortOrder.
        return dictDataDao.findByDictIdOrderBySortOrder(dictId);
    }

    @Override
    public List<DictData> findByTitleLikeOrderBySortOrder(String title) {
        return dictDataDao.findByTitleLikeOrderBySortOrder(title);
    }
}
