/*
 * Spring service behind the contract draft box: it creates and edits draft contracts with their
 * counterpart links, lists the current user's drafts page by page, and loads one contract together
 * with its plans, counterparts, parent and children. It also soft-deletes contracts and plans,
 * lists templates, contract types and counterparts, stores uploads, and passes single-column
 * updates straight to TContractMapper. Most methods return a HashMap whose "result" starts as
 * "failed" and becomes "success" only after every step has run, with "data" holding the payload or
 * a message. Counterpart names are looked up one by one through detailDao from the
 * t_contract_counterpart rows and joined with commas. Plan start and end times are cut to their
 * first 10 characters by subStr.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.common.utils.CommonUtil;
import cn.syrovo.xboot.common.utils.FileUtil;
import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.common.utils.SnowFlakeUtil;
import cn.syrovo.xboot.common.utils.TimeUtil;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.contract.comment.Constants;
import cn.syrovo.xboot.modules.contract.dao.CounterpartDetailDao;
import cn.syrovo.xboot.modules.contract.dao.TActBusinessMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractCounterpartMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractModelMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractPlayMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractUpdateMapper;
import cn.syrovo.xboot.modules.contract.dao.TCounterpartMapper;
import cn.syrovo.xboot.modules.contract.dao.TDepartmentMapper;
import cn.syrovo.xboot.modules.contract.dao.TDictDataMapper;
import cn.syrovo.xboot.modules.contract.dao.TDictMapper;
import cn.syrovo.xboot.modules.contract.entity.CounterpartDetail;
import cn.syrovo.xboot.modules.contract.entity.PageRequest;
import cn.syrovo.xboot.modules.contract.entity.PageResultVo;
import cn.syrovo.xboot.modules.contract.entity.QueryContractBean;
import cn.syrovo.xboot.modules.contract.entity.QueryContractVo;
import cn.syrovo.xboot.modules.contract.entity.SignedContractVo;
import cn.syrovo.xboot.modules.contract.entity.TContract;
import cn.syrovo.xboot.modules.contract.entity.TContractCounterpart;
import cn.syrovo.xboot.modules.contract.entity.TContractModel;
import cn.syrovo.xboot.modules.contract.entity.TContractPlay;
import cn.syrovo.xboot.modules.contract.entity.TContractPlayExample;
import cn.syrovo.xboot.modules.contract.entity.TCounterpart;
import cn.syrovo.xboot.modules.contract.entity.TCounterpartExample;
import cn.syrovo.xboot.modules.contract.entity.TDictData;
import cn.syrovo.xboot.modules.contract.entity.UploadFileVo;
import cn.syrovo.xboot.modules.contract.service.CounterpartDetailService;
import cn.syrovo.xboot.modules.contract.service.DraftService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.multipart.MultipartFile;

/**
* @Description: This is DraftServiceImpl class 草稿箱功能实现类
*/
@Service
@Transactional
public class DraftServiceImpl implements DraftService {

    private static final Logger log = LoggerFactory.getLogger(DraftServiceImpl.class);

    @Autowired
    private TContractMapper contractMapper;

    @Autowired
    private TContractPlayMapper contractPlayMapper;

    @Autowired
    private TDictMapper dictMapper;

    @Autowired
    private TDictDataMapper dictDataMapper;

    @Autowired
    private TContractModelMapper contractModelMapper;

    @Autowired
    private TCounterpartMapper counterpartMapper;

    @Autowired
    private TContractUpdateMapper contractUpdateMapper;

    @Autowired
    private TDepartmentMapper departmentMapper;

    @Autowired
    private FileUtil fileUtil;

    @Autowired
    private SecurityUtil securityUtil;

    @Autowired
    private TActBusinessMapper actBusinessMapper;

    /**
     * Used only for the single counterpart id held on TContract itself, through findOne(id + "",
     * 0).
     */
    @Autowired
    private CounterpartDetailService counterpartDetailService;

    @Autowired
    private TContractCounterpartMapper contractCounterpartMapper;

    /**
     * Gives each link row's counterpartId its CounterpartDetail through getOne; the list, detail
     * and signed-contract searches all build their joined counterpart names from it.
     */
    @Autowired
    private CounterpartDetailDao detailDao;

    /**
    * @Description: 添加合同 草稿箱 合同添加功能
    * @Param: [contract, playList, isuse,contractCounterpartList]
    * @return: java.util.Map
    */
    @Override
    public Map addContract(TContract contract, List<TContractPlay> playList, Integer isuse, List<TContractCounterpart> contractCounterpartList) {
        // Starts as failed so that every early return and caught exception reports failure without
        // extra code.
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        try {
            User currUser = securityUtil.getCurrUser();
            // Only null is rejected here; whatever isuse holds, the stored contract's isuse is
            // forced to the save state below.
            if (isuse == null) {
                result.put("data", "isuse不能为空");
                return result;
            }
            //根据交易对象id查询交易对象信息
            CounterpartDetail counterpartDetail = counterpartDetailService.findOne(contract.getCounterpartid() + "", 0);
            // When no detail is found, counterpartname keeps whatever value the caller put on the
            // contract.
            if (counterpartDetail != null) {
                //获取name值
                String counterpartName = counterpartDetail.getCounterpartName();
                contract.setCounterpartname(counterpartName);
            }
            // A new contract always enters as a draft in the save state, whatever state and isuse
            // the caller sent.
            contract.setStateid(Constants.CONTRACT_STATE_DRAFT);
            contract.setIsuse(Constants.CONTRACT_ISUSE_STATE_SAVE);
            //合同添加人id,合同添加人的组织架构id
            contract.setDraftsoutfitid(currUser.getDepartmentId());
            contract.setDraftsmanid(currUser.getId());
            // contract.getId() is read after this insert for the link rows and for the returned
            // contractId, so the id must be set on the object by the time insert returns.
            Integer count = contractMapper.insert(contract);
            if (contractCounterpartList != null) {
                for (TContractCounterpart contractCounterpart : contractCounterpartList) {
                    // Every link gets a fresh snowflake id as a string, so any id the caller
                    // supplied is replaced.
                    String id = String.valueOf(SnowFlakeUtil.getFlowIdInstance().nextId());
                    contractCounterpart.setId(id);
                    //为t_contract_counterpart 附关联表中的合同id
                    contractCounterpart.setContractId(contract.getId());
                    contractCounterpartMapper.insert(contractCounterpart);
                }
            }

            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("contract", contract);
            result.put("data", dataMap);
            result.put("result", "success");
            result.put("contractId", contract.getId());
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is caught here, so Spring's rollback-on-exception never fires; marking
            // the transaction rollback-only is what undoes the contract and link inserts already
            // made.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            result.put("data", "合同添加失败");
        }

        return result;
    }

    /**
    * @Description: 查询合同草稿箱列表（或通过参数查询）
    * @Param: [pageRequest]
    * @return: java.util.Map
    */
    @Override
    public Map findContractByParam(PageRequest pageRequest){
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        Date startDate = null;
        Date endDate = null;
        try {
            // A null request is replaced with an empty one so that the defaults below apply to
            // every field.
            if (pageRequest == null) {
                pageRequest = new PageRequest();
            }
            Integer isuse = pageRequest.getIsuse();
            Integer pageNum = pageRequest.getPageNum();
            Integer pageSize = pageRequest.getPageSize();
            String startTime = pageRequest.getStartTime();
            String endTime = pageRequest.getEndTime();
            if (isuse == null) {
                isuse = Constants.CONTRACT_ISUSE_STATE_SAVE;
            }
            // Bad paging falls back to page 1 and size 10; a size of 0 is treated as missing too.
            if (pageNum == null || pageNum < 1) {
                pageNum = 1;
            }
            if (pageSize == null || pageSize <= 0) {
                pageSize = 10;
            }
            // Blank values and the literal text "null" in any case leave the bound unset;
            // otherwise the text from TimeUtil.ChinaStandardTime2Date is parsed with yyyy-MM-dd,
            // and a ParseException ends in the catch with result still failed.
            if (StringUtils.isNotBlank(startTime) && !("null").equals(startTime.toLowerCase())) {
                startTime = TimeUtil.ChinaStandardTime2Date(startTime, "yyyy-MM-dd");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                startDate = sdf.parse(startTime);
            }
            if (StringUtils.isNotBlank(endTime) && !("null").equals(endTime.toLowerCase())) {
                endTime = TimeUtil.ChinaStandardTime2Date(endTime, "yyyy-MM-dd");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                endDate = sdf.parse(endTime);
            }
            User currUser = securityUtil.getCurrUser();
            //拿到合同列表
            List<TContract> contractList = new ArrayList();
            int count = 0;
            // Zero-based row offset, e.g. pageNum 3 with pageSize 10 gives 20.
            Integer pageFrom = (pageNum - 1) * pageSize;
            // The query is scoped to the current user's id and to isuse, which defaults to the
            // save state.
            contractList = contractMapper.selectByParamLimit(pageRequest.getName(), currUser.getId(), isuse, pageRequest.getNumber(), startDate, endDate, pageFrom, pageSize);
            //拿到合同类型title 并添加到合同列表中
            List<QueryContractBean> queryContractBeanList = new ArrayList<>();
            for (int i = 0; i < contractList.size(); i++) {
                TContract contract = contractList.get(i);
                //根据t_contract的id查询出所有与之关系的交易对象信息
                List<TContractCounterpart> contractCounterpartList = contractCounterpartMapper.selectByContractId(contract.getId());
                //拼接所有的交易对象的名称
                StringBuffer sb = new StringBuffer();
                // Joins names without a trailing comma, e.g. links to A, B and C give "A,B,C"; no
                // links give "", which replaces the stored counterpartname.
                for (int j = 0; j < contractCounterpartList.size(); j++) {
                    TContractCounterpart contractCounterpart = contractCounterpartList.get(j);
                    String counterpartId = contractCounterpart.getCounterpartId();
                    //查询交易对象信息
                    CounterpartDetail detail = detailDao.getOne(counterpartId);
                    if (j == contractCounterpartList.size() - 1) {
                        sb.append(detail.getCounterpartName());
                    } else {
                        sb.append(detail.getCounterpartName() + ",");
                    }
                }
                contract.setCounterpartname(sb.toString());
                //根据合同列表中的typeId查询合同类型
                String contractType = dictDataMapper.selectTitleById(contract.getTypeid());
                //根据合同id查询合同计划列表
                List<TContractPlay> contractPlays = contractPlayMapper.selectContractPlaysByContractId(contract.getId());
                //设置返回值中合同计划的开始时间和结束时间
                for (TContractPlay contractPlay : contractPlays) {
                    // subStr keeps the date part of values such as yyyy-MM-dd HH:mm:ss and returns
                    // shorter or blank values unchanged.
                    contractPlay.setStartplaytime(subStr(contractPlay.getStartplaytime(), 0, 10));
                    contractPlay.setEndplaytime(subStr(contractPlay.getEndplaytime(), 0, 10));
                }
                QueryContractBean queryContractBean = new QueryContractBean();
                // Properties are copied by matching name, then the type title and the trimmed
                // plans, which TContract lacks, are set by hand.
                BeanUtils.copyProperties(contract, queryContractBean);
                queryContractBean.setContractType(contractType);
                queryContractBean.setContractPlayList(contractPlays);
                //将查询结果放入最终返回的结果集中
                queryContractBeanList.add(queryContractBean);
            }
            // Same filters without offset and limit, so total counts every match and not just this
            // page.
            count = contractMapper.selectCountByParamLimit(pageRequest.getName(), currUser.getId(), isuse, pageRequest.getNumber(), startDate, endDate);
            PageResultVo pageResultVo = new PageResultVo();
            pageResultVo.setQueryContractBeanList(queryContractBeanList);
            pageResultVo.setPageNum(pageNum);
            pageResultVo.setPageSize(pageSize);
            pageResultVo.setTotal(count);
            result.put("data", pageResultVo);
            result.put("result", "success");
        } catch (Exception e) {
            // The exception is only printed, so the caller gets result failed with no data entry.
            e.printStackTrace();
        }
        return result;
    }

    /**
    * @Description: 根据合同id更改合同状态为3(删除)
    * @Param: [id]
    * @return: java.util.Map 
    */
    @Override
    public Map deleteContractById(Integer id) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        // Soft delete: the row is kept and only its isuse changes to the delete state.
        TContract contract = contractMapper.selectByPrimaryKey(id);
        contract.setIsuse(Constants.CONTRACT_ISUSE_STATE_DELETE);
        contractMapper.updateByPrimaryKey(contract);
        TContractPlayExample contractPlayExample = new TContractPlayExample();
        TContractPlayExample.Criteria criteria = contractPlayExample.createCriteria();
        // Matches every plan of the contract whatever its isuse, so each one is flagged deleted as
        // well.
        criteria.andContractidEqualTo(contract.getId());
        List<TContractPlay> contractPlayList = contractPlayMapper.selectByExample(contractPlayExample);
        for (TContractPlay contractPlay : contractPlayList) {
            contractPlay.setIsuse(Constants.CONTRACT_PLAY_ISUSE_STATE_DELETE);
            contractPlayMapper.updateByPrimaryKey(contractPlay);
        }
        result.put("data", "删除成功");
        result.put("result", "success");
        return result;
    }

    @Override
    public TContract selectById(Integer id){
        // Reads through selectById, the same query findContractById uses, not selectByPrimaryKey
        // as findContractInfoById does.
        TContract contract = contractMapper.selectById(id);
        return contract;
    }

    /**
    * @Description: 更新合同印章信息
    * @Param: [contract]
    * @return: void
    */
    @Override
    public void updateImprint(TContract contract) {
        // Hands the contract to updateImprint; which columns change is decided by the mapper.
        contractMapper.updateImprint(contract);
    }

    /**
     * @Description: 根据t_contract id 查询合同信息（合同草稿箱）
     * @Param: [id]
     * @return: java.util.Map
     */
    @Override
    public Map findContractById(Integer id) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        try {
            TContract contract = contractMapper.selectById(id);
            if (contract != null) {
                //根据TContract表中的typeid查询合同类型
                String contractType = dictDataMapper.selectTitleById(contract.getTypeid());
                //根据TContract表中的id查询合同执行信息
                List<TContractPlay> contractPlayList = contractPlayMapper.selectContractPlaysByContractIdAndIsuse(id ,contract.getIsuse());
                //只保留时间中的日期部分
                for (TContractPlay contractPlay : contractPlayList) {
                    contractPlay.setStartplaytime(subStr(contractPlay.getStartplaytime(), 0, 10));
                    contractPlay.setEndplaytime(subStr(contractPlay.getEndplaytime(), 0, 10));
                }
                //根据合同id查询t_contract_counterpart表中与交易对象相关的信息
                List<TContractCounterpart> contractCounterpartList = contractCounterpartMapper.selectByContractId(id);
                // Each link becomes a map with id, contractId, counterpartId, counterpartName,
                // degreeId and degree, where degree is the dictionary title for degreeId.
                List<Map> counterpartMapList = new ArrayList<>();
                for (TContractCounterpart contractCounterpart : contractCounterpartList) {
                    Map<String, Object> counterMap = new HashMap<>();
                    //拿到主键id
                    counterMap.put("id", contractCounterpart.getId());
                    //拿到合同id
                    Integer contractId = contractCounterpart.getContractId();
                    counterMap.put("contractId", contractId);
                    //拿到交易对象id
                    String counterpartId = contractCounterpart.getCounterpartId();
                    counterMap.put("counterpartId", counterpartId);
                    //获取交易对象名称
                    CounterpartDetail counterpartDetail = detailDao.getOne(counterpartId);
                    counterMap.put("counterpartName", counterpartDetail.getCounterpartName());
                    //亲密程度(degree_code,title)
                    String degreeId = contractCounterpart.getDegreeId();
                    counterMap.put("degreeId", degreeId);
                    String degreeTitle = dictDataMapper.selectTitleById(degreeId);
                    counterMap.put("degree", degreeTitle);
                    //得到完整的Map集合
                    counterpartMapList.add(counterMap);
                }
                //根据TContract表中的parent_id查询父合同信息
                Integer parentId = contract.getParentId();
                // With no parent row, parentContractName stays the empty string rather than null.
                TContract parentContract = contractMapper.selectByPrimaryKey(parentId);
                String parentContractName = "";
                if (parentContract != null) {
                    parentContractName = parentContract.getName();
                }
                //根据TContract表中的id查询子合同
                List<TContract> childContractList = contractMapper.selectByParentId(id);
                List<Map> childContractMapList = new ArrayList<>();
                for (int i = 0; i < childContractList.size(); i++) {
                    Map childMap = new HashMap<>();
                    TContract childContract = childContractList.get(i);
                    //根据合同子的typeid查询子合同类型
                    String typeid = childContract.getTypeid();
                    String contractTypeTitle = dictDataMapper.selectTitleById(typeid);
                    //根据子合同id查询子合同相关的交易对象
                    List<TContractCounterpart> contractCounterparts = contractCounterpartMapper.selectByContractId(childContract.getId());
                    StringBuffer sb = new StringBuffer();
                    for (int j = 0; j < contractCounterparts.size(); j++) {
                        TContractCounterpart contractCounterpart = contractCounterparts.get(j);
                        String counterpartId = contractCounterpart.getCounterpartId();
                        CounterpartDetail one = detailDao.getOne(counterpartId);
                        if (j == contractCounterparts.size() - 1) {
                            sb.append(one.getCounterpartName());
                        } else {
                            sb.append(one.getCounterpartName() + ",");
                        }
                    }
                    childMap.put("contractId", childContract.getId());
                    childMap.put("contractType", contractTypeTitle);
                    childMap.put("contractName", childContract.getName());
                    childMap.put("contractNum", childContract.getNumber());
                    childMap.put("counterpartName", sb.toString());
                    childContractMapList.add(childMap);
                }
                // On success the parts are put at the top level of the map rather than under
                // "data".
                result.put("contract", contract);
                result.put("contractType", contractType);
                result.put("counterpartList", counterpartMapList);
                result.put("parentContractName", parentContractName);
                result.put("childContractList", childContractMapList);
                result.put("result", "success");
            } else {
                result.put("data", "查询的合同信息不存在,请联系管理员");
                result.put("result", "failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The id goes into the failure message so the failed lookup can be traced from the
            // response.
            result.put("data", "查询id为：" + id + "合同信息失败");
        }

        return result;
    }

    /**
     * @Description: 编辑草稿箱合同信息
     * @Param: [queryContractVo, isuse, contractCounterpartList, delCounterpartIds]
     * @return: java.util.Map
     */
    @Override
    public Map editContractById(QueryContractVo queryContractVo, Integer isuse, List<TContractCounterpart> contractCounterpartList, String delCounterpartIds) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        try {
            securityUtil.getCurrUser();
            TContract contract = queryContractVo.getContract();
            queryContractVo.getContractPlayList();

            // Same counterpart-name lookup as addContract; on a miss the caller's counterpartname
            // is kept.
            CounterpartDetail counterpartDetail = counterpartDetailService.findOne(contract.getCounterpartid() + "", 0);
            if (counterpartDetail != null) {
                String counterpartName = counterpartDetail.getCounterpartName();
                //交易对象名称
                contract.setCounterpartname(counterpartName);
            }
            //改为草稿箱2
            contract.setIsuse(Constants.CONTRACT_ISUSE_STATE_SAVE);
            //状态设为1
            contract.setStateid(Constants.CONTRACT_STATE_DRAFT);
            // updateByPrimaryKey writes the whole object, so the caller's contract must carry
            // every column and its id.
            contractMapper.updateByPrimaryKey(contract);
            //已存在的关联做修改,没有id的新增
            if (contractCounterpartList != null) {
                for (TContractCounterpart contractCounterpart : contractCounterpartList) {
                    // Links without an id are inserted under a new snowflake id; unlike
                    // addContract, contractId is not set here, so new links keep the one the
                    // caller sent.
                    if (StringUtils.isBlank(contractCounterpart.getId())) {
                        String id = String.valueOf(SnowFlakeUtil.getFlowIdInstance().nextId());
                        contractCounterpart.setId(id);
                        contractCounterpartMapper.insert(contractCounterpart);
                    } else {
                        contractCounterpartMapper.updateAllColumnById(contractCounterpart);
                    }
                }
            }
            //删除被剔除的交易对象关联
            String[] delCounterpartIdArray = delCounterpartIds.split(",");
            for (int i = 0; i < delCounterpartIdArray.length; i++) {
                contractCounterpartMapper.deleteById(delCounterpartIdArray[i]);
            }

            // Only the using state returns the updated contract under data.contract; every other
            // value gets a plain message.
            if (isuse == Constants.CONTRACT_ISUSE_STATE_USING) {
                HashMap<String, Object> dataMap = new HashMap<>();
                dataMap.put("contract", contract);
                result.put("data", dataMap);
                result.put("result", "success");
            } else {
                result.put("data", "编辑成功");
            }
            // Success is set on both branches, so isuse decides only the shape of data.
            result.put("result", "success");
        } catch (Exception e) {
            e.printStackTrace();
            result.put("data", "合同编辑失败");
        }


        return result;
    }

    /**
     * @Description: 根据id删除合同计划信息
     * @Param: [id]
     * @return: java.util.Map
     */
    @Override
    public Map deleteContractPlayById(Integer id) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        TContractPlay contractPlay = contractPlayMapper.selectByPrimaryKey(id);
        // A missing plan returns failed at once, before anything is updated.
        if (contractPlay == null) {
            result.put("data", "要删除的计划信息不存在");
            return result;
        }
        //修改删除状态为3
        contractPlay.setIsuse(Constants.CONTRACT_PLAY_ISUSE_STATE_DELETE);
        contractPlayMapper.updateByPrimaryKey(contractPlay);
        //只返回该合同的计划信息
        TContractPlayExample contractPlayExample = new TContractPlayExample();
        TContractPlayExample.Criteria criteria = contractPlayExample.createCriteria();
        criteria.andContractidEqualTo(contractPlay.getContractid());
        // The reply lists the plans of the same contract that are still not deleted, so the one
        // just flagged is left out.
        criteria.andIsuseNotEqualTo(Constants.CONTRACT_PLAY_ISUSE_STATE_DELETE);
        List<TContractPlay> contractPlays = contractPlayMapper.selectByExample(contractPlayExample);

        result.put("data", contractPlays);
        result.put("result", "success");
        return result;
    }

    /**
     * @Description: 查询合同模板
     * @Param: [name, typeId,pageNum,pageSize]
     * @return: java.util.Map
     */
    @Override
    public Map findContractTemplate(String name, Integer typeId,Integer pageNum,Integer pageSize) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        if(pageNum==null||pageNum<1){
            pageNum=1;
        }
        // Unlike findContractByParam, a size of 0 is kept here; only null or negative sizes fall
        // back to 10.
        if(pageSize==null||pageSize<0){
            pageSize=10;
        }
        // e.g. pageNum 2 with pageSize 5 gives offset 5.
        int pageFrom = (pageNum - 1) * pageSize;
        // The limit is passed before the offset here, the reverse of
        // contractMapper.selectByParamLimit.
        List<TContractModel> contractModelList = contractModelMapper.selectByParamLimit(name, typeId,  pageSize, pageFrom);
        result.put("data", contractModelList);
        result.put("result", "success");
        return result;
    }

    /**
     * @Description: 查询所有合同类型
     * @Param: []
     * @return: java.util.Map
     */
    @Override
    public Map findAllContractType() {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        // The fixed title selects the contract-type dictionary, and only the first matching id is
        // used when several match.
        List<String> ids = dictMapper.selectIdsByTitle("合同类型");
        if (ids == null || ids.size() == 0) {
            // With no such dictionary, data is an empty list but result stays failed.
            result.put("data", new ArrayList<>());
            return result;
        }
        String dictId = ids.get(0);
        List<TDictData> dictDataList = dictDataMapper.selectDictDataByDictId(dictId);
        result.put("data", dictDataList);
        result.put("result", "success");
        return result;
    }

    /**
     * @Description: 查询交易对象列表
     * @Param: []
     * @return: java.util.Map
     */
    @Override
    public Map findAllCounterpart() {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        // An empty example has no criteria, so every counterpart row is returned.
        List<TCounterpart> counterpartList = counterpartMapper.selectByExample(new TCounterpartExample());
        result.put("data", counterpartList);
        result.put("result", "success");
        return result;
    }

    /**
     * @Description: 上传文件
     * @Param: [file, tag]
     * @return: java.util.Map
     */
    @Override
    public Map uploadFile(MultipartFile file, String tag) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        // The file is stored under the name from CommonUtil.renamePic, and the returned address
        // becomes the path.
        String fileAddr = fileUtil.localUpload(file, CommonUtil.renamePic(file.getOriginalFilename()));
        // The display name is the original name after its last "/" and before its last ".", e.g.
        // "docs/plan.v2.pdf" gives "plan.v2"; with no "/", lastIndexOf gives -1 and the whole name
        // is kept.
        String fileName = StringUtils.substringBeforeLast(file.getOriginalFilename().substring(file.getOriginalFilename().lastIndexOf("/") + 1), ".");
        UploadFileVo uploadFileVo = new UploadFileVo();
        uploadFileVo.setFileName(fileName);
        uploadFileVo.setPath(fileAddr);
        uploadFileVo.setTag(tag);
        result.put("data", uploadFileVo);
        result.put("result", "success");
        return result;
    }

    /**
     * @Description: 根据合同id修改合同状态
     * @Param: [contractId, contractState]
     * @return: void
     */
    @Override
    public void updateContractStateById(Integer contractId, int contractState) {
        // Writes contractState straight through, with no check of the current state.
        contractMapper.updateContractStateById(contractId, contractState);
    }

    /**
     * @Description: 根据合同id修改合同url
     * @Param: [id, url]
     * @return: void
     */
    @Override
    public void updateContractUrlBydId(String id, String url) {
        // id must be numeric: Integer.parseInt throws NumberFormatException otherwise, and nothing
        // here catches it.
        contractMapper.updateContractUrlBydId(Integer.parseInt(id), url);
    }

    /**
     * 搜索已完成的合同模块
     * @param pageNum
     * @param pageSize
     * @param name
     * @return
     */
    @Override
    public Result<Object> searchSignedContract(Integer pageNum, Integer pageSize, String name) {
        Map resultMap = new HashMap<>();
        // pageNum and pageSize are not defaulted here, so both must be non-null, as unboxing null
        // throws.
        Integer pageFrom = (pageNum - 1) * pageSize;
        //查询状态为6且名称符合的合同总数
        long count = contractMapper.selectCountByNameAndNumberAndStateAndStartTimeAndEndTimeLimit(name, null, Constants.CONTRACT_STATE_YONGYIN, null, null, pageFrom, pageSize);
        List<SignedContractVo> signedContractVos = contractMapper.searchSignedContractWithLimit(name, pageFrom, pageSize);
        //得到交易对象名称
        for (SignedContractVo signedContractVo : signedContractVos) {
            //根据t_contract的id查询出所有与之关系的交易对象信息
            List<TContractCounterpart> contractCounterpartList = contractCounterpartMapper.selectByContractId(signedContractVo.getContractId());
            //拼接所有的交易对象的名称
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < contractCounterpartList.size(); i++) {
                TContractCounterpart contractCounterpart = contractCounterpartList.get(i);
                String counterpartId = contractCounterpart.getCounterpartId();
                //查询交易对象信息
                CounterpartDetail detail = detailDao.getOne(counterpartId);
                if (i == contractCounterpartList.size() - 1) {
                    sb.append(detail.getCounterpartName());
                } else {
                    // Same comma join as the draft list, with no trailing comma.
                    sb.append(detail.getCounterpartName()).append(",");
                }
            }
            signedContractVo.setCounterpartName(sb.toString());
        }
        resultMap.put("total", count);
        resultMap.put("pageNum", pageNum);
        resultMap.put("pageSize", pageSize);
        resultMap.put("signedContractVos", signedContractVos);

        // The map holds total, pageNum, pageSize and signedContractVos, wrapped in a Result by
        // ResultUtil.setData.
        return new ResultUtil<Object>().setData(resultMap);
    }

    /**
     * 根据id查询合同信息
     * @param id
     * @return
     */
    @Override
    public TContract findContractInfoById(Integer id) {
        // Plain primary-key read; returns whatever the mapper gives for an unknown id.
        return contractMapper.selectByPrimaryKey(id);
    }
    /**
    * @Description: t_contract 验证合同编号是否存在,返回true或false(可以为同一个),传入的合同id为空时为添加,直接验证合同编号是否存在
    * @Param: [number, id]
    * @return: java.util.Map
    */
    @Override
    public Map checkContractNumber(String number, String id) {
        // -1 matches no contract, so a blank id is checked as a new contract.
        if (StringUtils.isBlank(id)) {
            //使用不存在的合同id
            id = "-1";
        }
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        if (StringUtils.isBlank(number)) {
            result.put("data", "合同编号不能为空");
            return result;
        }
        // 0 matches means free, more than 1 means taken, and exactly 1 is free only when it is the
        // contract being edited.
        long count = contractMapper.selectCountByContractNumber(number);
        String data = "true";
        if (count == 1) {
            int contractId = contractMapper.setContractIdByContractNumber(number);
            // e.g. the number belongs to contract 7: id "7" gives true (same contract), while a
            // blank id, now -1, gives false; a non-numeric id throws NumberFormatException here.
            if (contractId != Integer.parseInt(id)) {
                data = "false";
            }
        }
        if (count > 1) { data = "false"; }
        result.put("data", data);
        result.put("result", "success");
        return result;
    }

    @Override
    public TContract findBySystemNumber(String systemNumber) {
        // Passes straight to the mapper; no result handling is done here.
        return contractMapper.findBySystemNumber(systemNumber);
    }

    @Override
    public void updateSysNum(String id,String systemNumber) {
        // Writes the system number for the given id with no existence check.
        contractMapper.updateSysNum(id,systemNumber);
    }

    @Override
    public void updateNumber(String id,String number) {
        // Writes the number without checkContractNumber, so callers must check it first if it has
        // to stay unique.
        contractMapper.updateNumber(id,number);
    }

    /**
     * @Description: 截取指定长度字符串
     * @Param: [str, fromIndex, endIndex]
     * @return: java.lang.String
     */
    private String subStr(String str, int fromIndex, int endIndex) {
        // null, blank or too-short input comes back unchanged, e.g. "abc" with endIndex 10 returns
        // "abc"; fromIndex is assumed to lie within 0 and endIndex.
        if (StringUtils.isNotBlank(str) && str.length() >= endIndex) {
            return str.substring(fromIndex, endIndex);
        } else {
            return str;
        }
    }
}
