/*
 * Looks up counterpart detail records through CounterpartDetailDao, a Spring Data JPA repository
 * that getRepository also exposes. Most methods delegate to a single finder. findByCondition
 * builds a JPA Criteria query that combines a fuzzy name match, a type match, a delete-flag match
 * and an optional id list into one paged search. findByCounterpartId, and findByCondition by
 * default, limit results to the CommonConstant.STATUS_NORMAL delete flag.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.common.constant.CommonConstant;
import cn.syrovo.xboot.common.utils.PageUtil;
import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.modules.contract.dao.CounterpartDetailDao;
import cn.syrovo.xboot.modules.contract.entity.CounterpartDetail;
import cn.syrovo.xboot.modules.contract.service.CounterpartDetailService;
import cn.hutool.core.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.lang.Nullable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CounterpartDetailServiceImpl implements CounterpartDetailService {

    private static final Logger log = LoggerFactory.getLogger(CounterpartDetailServiceImpl.class);

    @Autowired
    private CounterpartDetailDao counterpartDetailDao;

    @Override
    public CounterpartDetailDao getRepository() {
        return counterpartDetailDao;
    }

    /**
     * 根据主键id和禁用状态查找单个
     *
     * @return
     */
    @Override
    public CounterpartDetail findOne(String counterpartId, Integer delFlag) {
        // Matches on both id and flag, so a record whose delFlag differs from the one passed is
        // not returned.
        return counterpartDetailDao.findByCounterpartIdAndDelFlag(counterpartId, delFlag);
    }

    /**
     * 分页模糊查询、查找
     *
     * @param detail
     * @param pageable
     * @return
     */
    @Override
    public Page<CounterpartDetail> findByCondition(CounterpartDetail detail, List<String> counterpartIdList, Pageable pageable) {
        return counterpartDetailDao.findAll(new Specification<CounterpartDetail>() {
            @Nullable
            @Override
            public Predicate toPredicate(Root<CounterpartDetail> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                // These attribute names are plain strings, so they must match CounterpartDetail's
                // field names or root.get fails while the query is built.
                Path<String> counterpartName = root.get("counterpartName");
                Path<Integer> counterpartTypeId = root.get("counterpartTypeId");
                Path<Integer> delFlag = root.get("delFlag");
                // 禁用状态默认为正常
                if (detail.getDelFlag() == null) {
                    // The default is written into the caller's detail object, so later use of the
                    // same object sees STATUS_NORMAL instead of null.
                    detail.setDelFlag(CommonConstant.STATUS_NORMAL);
                }
                // where() ANDs the collected conditions. The delete-flag test is added on every
                // call, while the name, type and id tests are added only when their input is
                // present.
                List<Predicate> list = new ArrayList<>();

                // 对象名称模糊搜索
                if (StrUtil.isNotBlank(detail.getCounterpartName())) {
                    // This is a substring match: a name of "abc" becomes the pattern "%abc%".
                    list.add(criteriaBuilder.like(counterpartName, '%' + detail.getCounterpartName() + '%'));
                }
                // 类型查找
                if (StrUtil.isNotBlank(detail.getCounterpartTypeId())) {
                    list.add(criteriaBuilder.equal(counterpartTypeId, detail.getCounterpartTypeId()));
                }
                // 禁用状态查找
                list.add(criteriaBuilder.equal(delFlag, detail.getDelFlag()));

                // 限定在给定的对象id列表内
                if (counterpartIdList.size() > 0) {
                    // Reached only for a non-empty list, whose ids form one IN predicate;
                    // ["a","b"] gives counterpartId IN ("a","b"). The list must be non-null, since
                    // its size is read first, and an empty list adds no restriction.
                    Path<String> counterpartId = root.get("counterpartId");
                    CriteriaBuilder.In<String> in = criteriaBuilder.in(counterpartId);
                    counterpartIdList.forEach(t -> {
                        in.value(t);
                    });
                    list.add(in);
                }

                Predicate[] p = new Predicate[list.size()];
                // The conditions are installed on the query directly through where(), and null is
                // returned as the Specification's result.
                criteriaQuery.where(list.toArray(p));
                return null;
            }
        }, pageable);
    }

    /**
     * 根据主键id查找
     *
     * @return
     */
    @Override
    public CounterpartDetail findOne(String id) {
        // Uses JpaRepository.getOne, which returns a reference to the entity by id with no delFlag
        // filter.
        return counterpartDetailDao.getOne(id);
    }

    @Override
    public List<CounterpartDetail> findByCounterpartName(String counterpartName) {
        return counterpartDetailDao.findByCounterpartName(counterpartName);
    }

    @Override
    public List<CounterpartDetail> findByDelFlagAndBlackFlag(int delFlag, int blackFlag, PageVo pageVo) {
        // PageUtil.initPage turns pageVo into the paging argument; only rows matching both flags
        // are returned.
        return counterpartDetailDao.findByDelFlagAndBlackFlag(delFlag, blackFlag, PageUtil.initPage(pageVo));
    }

    /**
     *
     * @param counterPartId 主键ID
     * @return
     */
    @Override
    public CounterpartDetail findByCounterpartId(String counterPartId) {
        // Same lookup as findOne(counterpartId, delFlag), with the flag fixed to STATUS_NORMAL.
        return counterpartDetailDao.findByCounterpartIdAndDelFlag(counterPartId, CommonConstant.STATUS_NORMAL);
    }

    /**
     * 查找对象信息
     * @param creditCode
     */
    @Override
    public CounterpartDetail findByCreditCode(String creditCode) {
        return counterpartDetailDao.findByCreditCode(creditCode);
    }

}
