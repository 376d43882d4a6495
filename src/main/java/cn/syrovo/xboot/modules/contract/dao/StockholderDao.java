/*
 * Spring Data JPA repository for Stockholder rows grouped by counterpart id.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.contract.entity.Stockholder;

import java.util.List;

public interface StockholderDao extends XbootBaseDao<Stockholder, String> {
    List<Stockholder> findByCounterpartId(String counterpartId);

    /**
     * Derived delete that loads the matching entities and removes each one.
     */
    void deleteByCounterpartId(String counterpartId);
}
