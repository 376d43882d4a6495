package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.contract.entity.PageRequest;
import cn.syrovo.xboot.modules.contract.entity.QueryContractVo;
import cn.syrovo.xboot.modules.contract.entity.TContract;
import cn.syrovo.xboot.modules.contract.entity.TContractCounterpart;
import cn.syrovo.xboot.modules.contract.entity.TContractPlay;

import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * Contract ids are Integer in most methods but String in checkContractNumber, updateSysNum,
 * updateNumber and updateContractUrlBydId, so callers convert between the two forms.
 */
public interface DraftService {
    /**
     * 起草管理--拟合同
     * @return
     */
    Map addContract(TContract contract, List<TContractPlay> playList, Integer isuse, List<TContractCounterpart> contractCounterpartList);

    /*
        查询合同
     */
    Map findContractByParam(PageRequest pageRequest);
    /*
    删除合同
     */
    Map  deleteContractById(Integer id);
    /*
    根据合同Id查询
    */
    Map findContractById(Integer id);
    /*
    根据合同ID来修改保存合同
     */
    Map editContractById (QueryContractVo queryContractVo, Integer isuse, List<TContractCounterpart> contractCounterpartList, String delCounterpartIds);
    /*
    根据付款Id删除
    */
    Map deleteContractPlayById(Integer id);

    /**
     * The three Integer arguments are boxed and may be passed as null. Adjacent arguments of the
     * same type can be swapped without a compile error.
     */
    Map findContractTemplate(String name, Integer typeId, Integer pageNum, Integer pageSize);

    Map findAllContractType();

    Map findAllCounterpart();

    Map uploadFile(MultipartFile file, String tag);

    /**
     * The state is a primitive int and can never be null, while the id is boxed.
     */
    void updateContractStateById(Integer id, int state);

    TContract findContractInfoById(Integer contractId);

    /**
     * Both arguments are Strings, so contractNumber and contractId can be swapped silently.
     */
    Map checkContractNumber(String contractNumber, String contractId);


    /**
     * 根据系统编号查
     * @param systemNumber
     * @return
     */
    public TContract findBySystemNumber(String systemNumber);

    /**
     * 修改合同的系统编号
     * @param id
     * @param systemNumber
     */
    public void updateSysNum(String id,String systemNumber);

    /**修改合同编号
     *
     * @param id
     * @param number
     */
    public void updateNumber(String id,String number);

    /**上传线上合同（流程开始时调用）
     *
     * @param id
     * @param url
     */
    public void updateContractUrlBydId(String id,String url);


    /**
     * 根据id查询合同（基于工作流实体合同调用）
     * @param id
     * @return
     */
    TContract selectById(Integer id);

    /**
     * 合同套印模板修改
     * @param contract
     */
    void updateImprint(TContract contract);

    /**
     * 合同搜索
     * @param pageNumber
     * @param pageSize
     * @param keyword
     * @return
     */
    Result<Object> searchSignedContract(Integer pageNumber, Integer pageSize, String keyword);
}
