package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.modules.contract.entity.Counterpart;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 对手表接口
 *
 */
public interface CounterpartService extends XbootBaseService<Counterpart, String> {



    /**
     * 根据上级ids批量查询
     * @param ids
     * @return
     */
    List<Counterpart> findAllBy(List<String> ids);

    /**
     * 根据条件查询对手
     * @return
     */
    Page<Counterpart> findByCondition(Counterpart counterpart, Pageable pageable);

    /**
     * 查询待审核对手列表
     * @param delFlag 0:新增 1：变更 2：删除
     * @param blackFlag 0:黑名单状态 审核最高优先级
     * @param pageVo
     * @return
     */
    List<Counterpart> findByDelFlagAndBlackFlag(Integer delFlag, Integer blackFlag, PageVo pageVo);

    /**
     * The maximum comes back as a String, so a caller that derives a following number must parse
     * it first.
     */
    String findMaxCounterpartNum();

    /**
     * 对手详情
     * @param contractId
     * @return
     */
    Map<String,Object> getCounterpartByCounterId(String contractId);

    }
