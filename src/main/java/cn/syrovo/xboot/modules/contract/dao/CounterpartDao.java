/*
 * Spring Data JPA repository for Counterpart rows, keyed by a String id.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.contract.entity.Counterpart;

import java.util.List;

import org.springframework.data.domain.Pageable;

public interface CounterpartDao extends XbootBaseDao<Counterpart, String> {
    /**
     * Derived query that matches both flags exactly; the Pageable sets offset, size and sort, and
     * no total count is run because it returns a List.
     */
    List<Counterpart> findByDelFlagAndBlackFlag(Integer deleteFlag, Integer blackStatus, Pageable pageable);

}
