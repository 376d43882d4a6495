/*
 * Repository for dictionary entries. Both lookups sort ascending by sortOrder.
 */
package cn.syrovo.xboot.modules.base.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.base.entity.DictData;

import java.util.List;

/**
 * DictData 数据访问
 */
public interface DictDataDao extends XbootBaseDao<DictData, String> {

    List<DictData> findByDictIdOrderBySortOrder(String dictId);

    /**
     * LIKE match on title, so wildcards must be in the argument.
     */
    List<DictData> findByTitleLikeOrderBySortOrder(String title);
}
