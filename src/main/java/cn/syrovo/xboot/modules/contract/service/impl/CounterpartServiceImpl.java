/*
 * Reads counterpart records through CounterpartDao, using CounterpartDetailDao and
 * TContractCounterpartMapper for detail and contract-link lookups. findByCondition builds a paged
 * JPA Criteria search on the blacklist and delete flags. getCounterpartByCounterId resolves the
 * counterparts linked to one contract into id and name pairs, returned in a map with "result" and
 * "data" keys. The remaining methods each delegate a single call.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.common.constant.CommonConstant;
import cn.syrovo.xboot.common.utils.PageUtil;
import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.modules.contract.dao.CounterpartDao;
import cn.syrovo.xboot.modules.contract.dao.CounterpartDetailDao;
import cn.syrovo.xboot.modules.contract.dao.TContractCounterpartMapper;
import cn.syrovo.xboot.modules.contract.entity.Counterpart;
import cn.syrovo.xboot.modules.contract.entity.CounterpartDetail;
import cn.syrovo.xboot.modules.contract.entity.TContractCounterpart;
import cn.syrovo.xboot.modules.contract.service.CounterpartService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
public class CounterpartServiceImpl implements CounterpartService {

    private static final Logger log = LoggerFactory.getLogger(CounterpartServiceImpl.class);

    @Autowired
    private CounterpartDao counterpartDao;
    @Autowired
    private CounterpartDetailDao counterpartDetailDao;
    @Autowired
    private TContractCounterpartMapper tContractCounterpartMapper;

    @Override
    public CounterpartDao getRepository() {
        return counterpartDao;
    }

    /**
     * 根据id列表查找
     *
     * @return
     */
    @Override
    public List<Counterpart> findAllBy(List<String> list) {
        // Per CrudRepository.findAllById, ids that are not found are simply absent from the
        // returned list.
        return counterpartDao.findAllById(list);
    }

    @Override
    public Page<Counterpart> findByCondition(Counterpart counterpart, Pageable pageable) {
        // 分页条件查找
        return counterpartDao.findAll(new Specification<Counterpart>() {
            @Nullable
            @Override
            public Predicate toPredicate(Root<Counterpart> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                Path<Integer> blackFlag = root.get("blackFlag");
                Path<Integer> delFlag = root.get("delFlag");

                // 禁用状态默认为正常
                if (counterpart.getDelFlag() == null) {
                    // The default is written into the caller's counterpart, so the object keeps
                    // STATUS_NORMAL after the search.
                    counterpart.setDelFlag(CommonConstant.STATUS_NORMAL);
                }

                // where() ANDs the conditions. The blacklist test is added only when blackFlag is
                // set, so a null blackFlag returns both listed and unlisted counterparts that
                // carry the given delete flag.
                List<Predicate> list = new ArrayList<>();

                // 黑名单状态查找
                if (counterpart.getBlackFlag() != null) {
                    list.add(criteriaBuilder.equal(blackFlag, counterpart.getBlackFlag()));
                }
                // 禁用状态查找
                list.add(criteriaBuilder.equal(delFlag, counterpart.getDelFlag()));

                Predicate[] p = new Predicate[list.size()];
                // The conditions are applied through where(), and toPredicate itself returns null.
                criteriaQuery.where(list.toArray(p));
                return null;
            }
        }, pageable);


    }

    /**
     * 企业信息管理查询
     *
     * @param delFlag
     * @param blackFlag
     * @param pageVo
     * @return
     */
    @Override
    public List<Counterpart> findByDelFlagAndBlackFlag(Integer delFlag, Integer blackFlag, PageVo pageVo) {
        // PageUtil.initPage converts pageVo into the paging argument for the derived query on both
        // flags.
        return counterpartDao.findByDelFlagAndBlackFlag(delFlag, blackFlag, PageUtil.initPage(pageVo));
    }

    @Override
    public String findMaxCounterpartNum() {
        // The highest counterpart number is read from the detail table through
        // CounterpartDetailDao, not from CounterpartDao.
        return counterpartDetailDao.findMaxCounterpartNum();
    }

    @Override
    public Map<String, Object> getCounterpartByCounterId(String contractId) {

        // contractId must be an integer string, or parseInt throws NumberFormatException. A
        // contract with no links yields "success" with an empty data list.
        Map<String, Object> map = new HashMap<>();

        //根据合同ID查询企业ID
        List<TContractCounterpart> list = tContractCounterpartMapper.selectByContractId(Integer.parseInt(contractId));
        List<Map<String, Object>> ll = new ArrayList<>();
        list.forEach(e->{
            //根据企业ID去获取企业信息
            CounterpartDetail value = counterpartDetailDao.getOne(e.getCounterpartId());
            // Each link row becomes one map whose id is the detail's id and whose value is its
            // counterpartName, e.g. {"id": …, "value": "X公司"}. Because getOne returns a reference,
            // a link with no matching detail row fails when these fields are read.
            Map<String, Object> m = new HashMap<>();
            m.put("id", value.getId());
            m.put("value", value.getCounterpartName());
            ll.add(m);
        });
        // The result is always "success" once every link has been converted.
        map.put("result","success");
        map.put("data", ll);
        return map;
    }
}
