/*
 * DictData service contract adding lookups by id, dictId and title.
 */
package cn.syrovo.xboot.modules.base.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.modules.base.entity.DictData;

import java.util.List;

/**
 * DictData 接口
 */
public interface DictDataService extends XbootBaseService<DictData, String> {

    DictData findById(String id);

    /**
     * The implementation looks this up by DictData id, exactly like findById.
     */
    DictData findByDictIds(String id);

    List<DictData> findByDictId(String dictId);

    List<DictData> findByTitleLikeOrderBySortOrder(String title);
}
