/*
 * Spring Data JPA repository for LinkMan rows looked up by counterpart id.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.contract.entity.LinkMan;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface LinkManDao extends XbootBaseDao<LinkMan, String> {
    @Query(value = "select * from t_counter_linkman where counterpart_id = ?1", nativeQuery = true)
    List<LinkMan> findByCounterpartIdWithoutLimit(String counterpartId);

    /**
     * Derived IN query that returns the contacts of all listed counterparts in one call.
     */
    List<LinkMan> findByCounterpartIdIn(List<String> counterpartIds);
}
