/*
 * Spring Data JPA repository for CounterpartDetail with derived lookups and one native max query.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.contract.entity.CounterpartDetail;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;

public interface CounterpartDetailDao extends XbootBaseDao<CounterpartDetail, String> {

    /**
     * Returns null when nothing matches and throws when more than one row matches.
     */
    CounterpartDetail findByCounterpartIdAndDelFlag(String counterpartId, Integer delFlag);

    List<CounterpartDetail> findByCounterpartName(String counterpartName);

    /**
     * Takes primitive ints, so callers cannot pass null flags.
     */
    List<CounterpartDetail> findByDelFlagAndBlackFlag(int delFlag, int black, Pageable pageable);

    /**
     * Same single-result rule: null on no match, an exception on several.
     */
    CounterpartDetail findByCreditCode(String creditCode);

    /**
     * Over an empty table MAX yields NULL, so this returns null.
     */
    @Query(value = "select max(counterpart_number) from t_counterpart_detail", nativeQuery = true)
    String findMaxCounterpartNum();
}
