/*
 * Spring Data JPA repository for Ktannouncement rows keyed by counterpart id, with paged and
 * unpaged native reads and a derived delete.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.contract.entity.Ktannouncement;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface KtannouncementDao extends XbootBaseDao<Ktannouncement, String> {
    /**
     * LIMIT offset,count has no ORDER BY, so row order is the database's; pageFrom 0 with pageSize
     * 10 returns up to the first ten rows.
     */
    @Query(value = "select * from t_counter_ktannouncement where counterpart_id = ?1 limit ?2,?3", nativeQuery = true)
    List<Ktannouncement> findByCounterpartId(String counterpartId, int pageFrom, int pageSize);

    @Query(value = "select * from t_counter_ktannouncement where counterpart_id = ?1", nativeQuery = true)
    List<Ktannouncement> findByCounterpartIdWithoutLimit(String counterpartId);

    /**
     * Derived delete that loads every matching entity and then removes each one.
     */
    void deleteByCounterpartId(String counterpartId);
}
