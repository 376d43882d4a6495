/*
 * Spring Data JPA repository for PunishmentInfo rows tied to a counterpart.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.contract.entity.PunishmentInfo;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface PunishmentInfoDao extends XbootBaseDao<PunishmentInfo, String> {
    /**
     * Native query with no limit or ordering that returns every row for the id.
     */
    @Query(value = "select * from t_counter_punishmentinfo where counterpart_id = ?1", nativeQuery = true)
    List<PunishmentInfo> findByCounterpartIdWithoutLimit(String counterpartId);

    /**
     * Derived delete that loads the matching entities and removes each one.
     */
    void deleteByCounterpartId(String counterpartId);
}
