package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.modules.contract.entity.CounterpartDetail;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 对手详情表接口
 *
 */
public interface CounterpartDetailService extends XbootBaseService<CounterpartDetail, String> {


    /**
     * 根据对手id和详情状态查询详情
     * @return
     */
    CounterpartDetail findOne(String counterpartId, Integer delFlag);

    /**
     * This single-argument overload is picked by arity over findOne(String, Integer). Its id
     * parameter is not the counterpartId of that overload, so a one-argument call never filters by
     * edit state. Keep both signatures distinct if either changes.
     */
    CounterpartDetail findOne(String id);

    /**
     * 根据条件分页查
     * @param counterpartDetail
     * @param ids
     * @param pageable
     * @return
     */
    Page<CounterpartDetail> findByCondition(CounterpartDetail counterpartDetail, List<String> ids, Pageable pageable);

    /**
     * 根据对手名称模糊查
     * @param counterpartName
     * @return
     */
    List<CounterpartDetail> findByCounterpartName(String counterpartName);

    /**
     * 查询对手详情审核人列表
     * @param delFlag 0:未变更 1：新增变更 2：修改变更 3：删除变更
     * @param blackFlag
     * @param pageVo
     * @return
     */
    List<CounterpartDetail> findByDelFlagAndBlackFlag(int delFlag, int blackFlag, PageVo pageVo);

    /**
     * 查询最新的不是变更的对手详情
     * @param CounterpartId
     * @return
     */
    CounterpartDetail findByCounterpartId(String CounterpartId);

    /**根据统一社会信用代码或工商注册号查询详情
     *
     * @param creditCode
     * @return
     */
    public CounterpartDetail findByCreditCode(String creditCode);

}
