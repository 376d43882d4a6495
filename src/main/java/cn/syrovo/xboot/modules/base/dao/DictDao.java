/*
 * Repository for Dict rows with one combined search.
 */
package cn.syrovo.xboot.modules.base.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.base.entity.Dict;

import java.util.List;

/**
 * Dict 数据访问
 */
public interface DictDao extends XbootBaseDao<Dict, String> {

    /**
     * Matches title exactly or type by LIKE, and the caller supplies any wildcards.
     */
    List<Dict> findByTitleOrTypeLike(String title, String type);
}
