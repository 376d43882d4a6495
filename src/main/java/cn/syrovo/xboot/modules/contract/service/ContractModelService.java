package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.contract.entity.ContractModel;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 合同模板表接口
 */
public interface ContractModelService extends XbootBaseService<ContractModel, String> {


    /**
     * 根据条件查询合同模板
     *
     * @return
     */
    Page<ContractModel> findByCondition(ContractModel model, Pageable pageable);

    /**
     * 根据条件查询合同模板（未提交审核）
     *
     * @return
     */
    Page<ContractModel> findByCondition1(ContractModel model, Pageable pageable);

    /**
     * 根据上级ids批量查询
     *
     * @param ids
     * @return
     */
    List<ContractModel> findAllBy(List<String> ids);

    /**
     * 查询详情
     *
     * @param id
     * @return
     */
    ContractModel findOne(String id);

    /**
     * 未分页查询所有发布的合同模板
     * @param pageVo
     * @return
     */
    List<ContractModel> queryReleaseModel(PageVo pageVo);

    /**
     * 查询所有状态(基于管理后台)
     */
    Map findAllPublishStateAndCurrentUserNotPublish(String nickName,String modelName,String contractTypeId,PageVo pageVo);

    /**
     * 分页查询所有发布线上的合同模板
     * @param pageVo
     * @return
     */
    Map<String, Object> queryModelOnLine(PageVo pageVo, String contractTypeId, String departmentTitle
            , String industryType, String publicYear);

    /**
     * 依据模板类型查询线下模板列表和行业列表(用于基于合同模板发起申请对应合同模板行业类型)
     * @param typeCode
     * @return
     */
    Map<String, Object> queryIndustryType(String typeCode);

    /**
     * 通过id查询一条模板数据Map(需要下载量和模板内容)
     * @param id
     * @return
     */
    Map<String, Object> getSingleRecord(String id);

    /**
     * 通过id主键查找模板内容以及下载次数(下载模板)
     * 下载模板次数将加一
     * @param id
     * @return
     */
    Map<String, Object> saveModelByIdOnLine(String id);

    /**查询最大的模板编号
     *
     * @return
     */
    public ContractModel findMaxTemplateNumber();

    /**
     * 查询前端所有一发布的模板(分页)
     */
    Result<Object> findAllPublishState(String modelName, String contractTypeId, PageVo pageVo);
}
