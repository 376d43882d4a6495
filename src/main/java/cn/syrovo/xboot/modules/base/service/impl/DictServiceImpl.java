/*
 * Dict service backed by DictDao that adds one keyword search.
 */
package cn.syrovo.xboot.modules.base.service.impl;

import cn.syrovo.xboot.modules.base.dao.DictDao;
import cn.syrovo.xboot.modules.base.entity.Dict;
import cn.syrovo.xboot.modules.base.service.DictService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * Dict 接口实现
 */
@Service
public class DictServiceImpl implements DictService {

    @Autowired
    private DictDao dictDao;

    @Override
    public DictDao getRepository() {
        return dictDao;
    }

    @Override
    public List<Dict> findByTitleOrTypeLike(String key) {
        // Passes the same key to both parts, exact title equality or type LIKE key, so a "%" in
        // key affects only the type match.
        return dictDao.findByTitleOrTypeLike(key, key);
    }
}
