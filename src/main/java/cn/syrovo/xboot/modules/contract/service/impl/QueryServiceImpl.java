/*
 * Answers read-only contract queries: a role-scoped paged search, approval history from the
 * Activiti engine, print data, fulfillment plans and feedback, yearly amount series, and seal and
 * counterpart sign data. Each public method builds a fresh HashMap holding a status key and data
 * keys, and fills it from mappers, DAOs or engine services. No state is shared between calls apart
 * from the injected beans. The search method first derives a role level from the current user's
 * role names, then picks one of three query scopes. For approver roles it first takes the user's
 * done tasks from the task controller and limits the search to the contract ids of those tasks.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.common.utils.SnowFlakeUtil;
import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.common.vo.SearchVo;
import cn.syrovo.xboot.modules.activiti.controller.ActTaskController;
import cn.syrovo.xboot.modules.activiti.entity.ActBusiness;
import cn.syrovo.xboot.modules.activiti.service.ActBusinessService;
import cn.syrovo.xboot.modules.activiti.vo.ActPage;
import cn.syrovo.xboot.modules.activiti.vo.HistoricTaskVo;
import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.base.service.UserService;
import cn.syrovo.xboot.modules.contract.dao.CounterpartDetailDao;
import cn.syrovo.xboot.modules.contract.dao.SealDao;
import cn.syrovo.xboot.modules.contract.dao.SignDao;
import cn.syrovo.xboot.modules.contract.dao.TContractCounterpartMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractPlayCounterpartSignMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractPlayMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractUpdateMapper;
import cn.syrovo.xboot.modules.contract.dao.TRoleMapper;
import cn.syrovo.xboot.modules.contract.dao.TUserRoleMapper;
import cn.syrovo.xboot.modules.contract.entity.ContractPlayMoneyInfo;
import cn.syrovo.xboot.modules.contract.entity.PageResult;
import cn.syrovo.xboot.modules.contract.entity.Sign;
import cn.syrovo.xboot.modules.contract.entity.TContract;
import cn.syrovo.xboot.modules.contract.entity.TContractCounterpart;
import cn.syrovo.xboot.modules.contract.entity.TContractPlay;
import cn.syrovo.xboot.modules.contract.entity.TContractPlayCounterpartSign;
import cn.syrovo.xboot.modules.contract.service.DraftService;
import cn.syrovo.xboot.modules.contract.service.QueryService;
import cn.syrovo.xboot.modules.contract.vo.ContractQueryVo;
import cn.hutool.core.util.StrUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.HistoryService;
import org.activiti.engine.TaskService;
import org.activiti.engine.history.HistoricIdentityLink;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.task.Comment;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 查询管理接口实现类
 */
@Service
@Transactional
public class QueryServiceImpl implements QueryService {

    private static final Logger log = LoggerFactory.getLogger(QueryServiceImpl.class);

    /**
     * Runs both the paged contract query and its count from the same parameter map, so the list
     * and the total share one set of filters.
     */
    @Autowired
    private TContractMapper contractMapper;

    @Autowired
    private SecurityUtil securityUtil;

    /**
     * Maps the current user's id to role ids, the first step of role resolution in the search.
     */
    @Autowired
    private TUserRoleMapper userRoleMapper;

    /**
     * Turns role ids into role names, whose joined text decides the role level.
     */
    @Autowired
    private TRoleMapper roleMapper;

    @Autowired
    private TContractUpdateMapper updateMapper;

    /**
     * Its doneList supplies the finished tasks whose tableId values become the contract ids that
     * approver roles may see.
     */
    @Autowired
    private ActTaskController actTaskController;

    /**
     * Links a contract id, stored as the business tableId, to its process instance id.
     */
    @Autowired
    private ActBusinessService actBusinessService;

    /**
     * Source of historic tasks and their identity links for the history view.
     */
    @Autowired
    private HistoryService historyService;

    @Autowired
    private TaskService taskService;

    /**
     * Resolves assignee usernames and candidate user ids to nicknames.
     */
    @Autowired
    private UserService userService;

    @Autowired
    private DraftService draftService;

    /**
     * Reads fulfillment plans and the monthly amount rows behind the yearly series.
     */
    @Autowired
    private TContractPlayMapper tContractPlayMapper;

    /**
     * Reads fulfillment feedback rows, both paged and unpaged.
     */
    @Autowired
    private SealDao sealDao;

    @Autowired
    private SignDao signDao;

    /**
     * Reads counterpart sign rows that belong to an existing contract sign.
     */
    @Autowired
    private TContractPlayCounterpartSignMapper counterpartSignMapper;

    /**
     * Lists a contract's counterpart link rows when there is no sign record yet.
     */
    @Autowired
    private TContractCounterpartMapper contractCounterpartMapper;

    /**
     * Supplies counterpart names from the counterpartId of each link row.
     */
    @Autowired
    private CounterpartDetailDao counterpartDetailDao;

    /**
     * name, number, typeId, payTypes, ids, startDate, endDate, pageNum, pageSize都看成可为空,但不能缺少
     * @param name 合同名称,非必须参数
     * @param number 合同编号,非必须参数
     * @param typeId 合同类型,非必须参数
     * @param payTypes 支付方式,非必须参数
     * @param ids 审批状态,非必须参数
     * @param startDate 起始日期,非必须参数
     * @param endDate 截止日期,非必须参数
     * @param pageNum 当前页,必须参数
     * @param pageSize 每页条数,必须参数
     * @return 部分合同信息
     * 根据名称,编号,类型,支付方式,审批状态,起始日和截止日期分页相对复合查询合同
     */
    @Override
    public Map queryContractByNameAndNumberAndTypeAndIsToPayAndStateAndDraftTime(String name, String number, String typeId, String[] payTypes,
                                                                                 String[] ids, Date startDate, Date endDate, Integer pageNum,
                                                                                 Integer pageSize, String draftsManName) {
        /** 定义传给页面的数据 */
        Map<String, Object> result = new HashMap<>(4);
        // Failure is the default, so every early return carries it; the unknown-role return below
        // relies on this because it sets no status itself.
        result.put("result", "failed");
        /** 获取当前用户的角色 */
        User currUser = securityUtil.getCurrUser();
        // A null or empty role id list ends the search with an error message and no data.
        List<String> roleIds = userRoleMapper.selectRoleIdsByUserId(currUser.getId());
        if(roleIds == null || roleIds.size() <= 0){
            result.put("data", "未查询到当前用户角色");
            result.put("result", "failed");
            return result;
        }else{
            List<String> roleNames = roleMapper.selectRoleNameById(roleIds);
            if(roleNames == null || roleNames.size() <= 0){
                result.put("data", "查询当前用户角色失败");
                result.put("result", "failed");
                return result;
            }else{
                /** 为了对应后面的判断修改,定义一个变量储存角色大小 */
                int roleLevel = 0;
                // Matching uses substring checks on the comma-joined names, so a role whose name
                // contains one of these texts also counts. Later checks overwrite earlier ones, so
                // the highest-numbered match wins: a user holding both 合同经办人 and 财务部 gets level 6
                // and sees all contracts.
                String roleStr = StringUtils.join(roleNames, ",");
                /** 合同经办人 */
                if(roleStr.contains("合同经办人")){
                    roleLevel = 1;
                }
                /** 院系审批人 */
                if(roleStr.contains("院系审批人")){
                    roleLevel = 2;
                }
                /** 院系领导 */
                if(roleStr.contains("院系领导")){
                    roleLevel = 3;
                }
                /** 职能部门审批人 */
                if(roleStr.contains("职能部门审批人")){
                    roleLevel = 4;
                }
                /** 法律办审批人 */
                if(roleStr.contains("法律办审批人")){
                    roleLevel = 5;
                }
                /** 财务部 */
                if(roleStr.contains("财务部")){
                    roleLevel = 6;
                }
                /** 合同管理员 */
                if(roleStr.contains("合同管理员")){
                    roleLevel = 7;
                }
                /** 当此用户所持有的roleNames不属于定义好的任意一种角色,返回错误信息 */
                if(roleLevel == 0){
                    result.put("data", "当前用户角色不属于定义好的角色的任意一种,请检查后重试");
                    return result;
                }
                /** 将当前页和每页条数转化为数据库可以查询的分页数据 */
                Integer pageFrom = null;
                // Turns the page into a row offset: page 3 with size 10 gives 20. If either value
                // is null, the offset stays null and is passed on as null.
                if(null != pageNum && null != pageSize){
                    pageFrom = (pageNum - 1) * pageSize;
                }
                /** 将等待传给查询的参数封装到map中 */
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("pageSize", pageSize);
                paramMap.put("pageFrom", pageFrom);
                paramMap.put("name", name);
                paramMap.put("number", number);
                paramMap.put("typeId", typeId);
                paramMap.put("payTypes", payTypes);
                paramMap.put("stateIds", ids);
                paramMap.put("startDate", startDate);
                paramMap.put("endDate", endDate);
                /** 以下根据用户角色不同来进行不同的处理 */
                /** 合同经办人: 条件: 根据合同的草拟人的ID来限制并加上其他分页查询 */
                if(roleLevel == 1){
                    // Contract handlers see only contracts they drafted themselves, and the
                    // draftsManName filter is ignored for them.
                    paramMap.put("draftsmanId", currUser.getId());
                    paramMap.put("departmentId", null);
                    paramMap.put("contractIds", null);
                    paramMap.put("draftsmanName", null);
                    /** 根据paramMap查询出contractList, count等信息*/
                    List<ContractQueryVo> contractList = contractMapper.selectContractByParamMap(paramMap);
                    // The count uses the same map, so the total follows the same name, type, state
                    // and date filters as the page.
                    long count = contractMapper.selectCountByParamMap(paramMap);
                    // A null list is replaced by an empty one so the page data is never null.
                    if(contractList == null){
                        contractList = new ArrayList<>();
                    }
                    PageResult<ContractQueryVo> pageResult = new PageResult<>();
                    pageResult.setPageNum(pageNum);
                    pageResult.setPageSize(pageSize);
                    pageResult.setData(contractList);
                    pageResult.setTotal(count);
                    result.put("data", pageResult);
                }else if(roleLevel == 5 || roleLevel == 6 || roleLevel == 7){
                    /** 法律办审批人,财务部,合同管理员查询,不限草拟人和合同ID */
                    paramMap.put("draftsmanId", null);
                    // Legal, finance and contract-admin roles get no drafter or contract-id
                    // restriction, but the drafter-name filter still applies.
                    paramMap.put("departmentId", null);
                    paramMap.put("contractIds", null);
                    paramMap.put("draftsmanName", draftsManName);
                    /** 根据paramMap查询出contractList, count等信息*/
                    List<ContractQueryVo> contractList = contractMapper.selectContractByParamMap(paramMap);
                    long count = contractMapper.selectCountByParamMap(paramMap);
                    if(contractList == null){
                        contractList = new ArrayList<>();
                    }
                    PageResult<ContractQueryVo> pageResult = new PageResult<>();
                    pageResult.setPageNum(pageNum);
                    pageResult.setPageSize(pageSize);
                    pageResult.setData(contractList);
                    pageResult.setTotal(count);
                    result.put("data", pageResult);
                }else{
                    /** 除此之外有以下情况: 院系领导,院系审批人,职能部门审批人 */
                    paramMap.put("draftsmanId", null);
                    // Department and functional approvers are scoped by the contracts they have
                    // already handled, not by drafter.
                    paramMap.put("departmentId", null);
                    paramMap.put("draftsmanName", draftsManName);
                    /** 先根据任务管理->已办列表查询出已审批过的数据 */
                    /** 查询参数  --- 起止日期 */
                    SearchVo searchVo = new SearchVo();
                    // SearchVo takes date strings, so the time of day is dropped and only the
                    // yyyy-MM-dd part bounds the done-task search.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    if(startDate != null){
                        searchVo.setStartDate(sdf.format(startDate));
                    }
                    if(endDate != null){
                        searchVo.setEndDate(sdf.format(endDate));
                    }
                    /** 已办任务全部取出, 分页由下面的合同查询按 pageFrom, pageSize 完成 */
                    PageVo pageVo = new PageVo();
                    pageVo.setPageNumber(1);
                    pageVo.setPageSize(Integer.MAX_VALUE);
                    // Passes the contract name filter and the date range to doneList, so the task
                    // list is already narrowed by them.
                    Result<Object> objectResult = actTaskController.doneList(name, null, null, searchVo, pageVo);
                    // Unchecked cast: if the controller result is not an ActPage, a
                    // ClassCastException is thrown here.
                    ActPage<HistoricTaskVo> page = (ActPage<HistoricTaskVo>) objectResult.getResult();
                    List<HistoricTaskVo> historicTaskVoList = page.getContent();
                    List<ContractQueryVo> contractList = null;
                    /** 存储合同ID */
                    List<Integer> contractIds = new ArrayList<>();
                    // With no done tasks, no contract query runs, the list stays null until it is
                    // replaced by an empty one, and the count stays 0.
                    if(null != historicTaskVoList && historicTaskVoList.size() > 0){
                        /** 循环取出每一个历史任务,将其tableId转成数字加入到contractIds中 */
                        for(int i = 0; i < historicTaskVoList.size(); i ++){
                            HistoricTaskVo historicTaskVo = historicTaskVoList.get(i);
                            String tableId = historicTaskVo.getTableId();
                            // tableId must be numeric or parseInt throws. A contract with several
                            // done tasks adds its id once for each task.
                            contractIds.add(Integer.parseInt(tableId));
                        }
                        /** 将新的parameter放进paramMap中 */
                        paramMap.put("contractIds", contractIds);
                        /** 根据paramMap和contractIds进行查询操作,获取contractList */
                        contractList = contractMapper.selectContractByParamMap(paramMap);
                    }
                    /** 根据contractIds的大小判断查询count,如果为0直接置为0即可 */
                    long count = 0;
                    // The count is skipped when there are no ids, which matches the skipped list
                    // query, so the approver gets total 0 rather than a count without a
                    // contractIds entry.
                    if(contractIds.size() > 0){
                        count = contractMapper.selectCountByParamMap(paramMap);
                    }
                    if(contractList == null){
                        contractList = new ArrayList<>();
                    }
                    PageResult<ContractQueryVo> pageResult = new PageResult<>();
                    pageResult.setPageNum(pageNum);
                    pageResult.setPageSize(pageSize);
                    pageResult.setData(contractList);
                    pageResult.setTotal(count);
                    result.put("data", pageResult);
                }
                // Success is set only after one of the three branches has stored its PageResult.
                result.put("result", "success");
                return result;
            }
        }
    }

    /**
     * @param id 合同主键
     * @return 带历史任务的Map
     * 根据合同id查询历史任务
     */
    @Override
    public Map<String, Object> getSingleContractHistoryById(String id) {
        Map<String,Object> map=new HashMap<>();
        // A contract with no business record has no process yet, and the data is then the literal
        // string "[]" rather than a list.
        ActBusiness byTableId = actBusinessService.findByTableId(id);
        if (byTableId==null){
            map.put("success","true");
            map.put("data","[]");
            return map;
        }
        List<HistoricTaskVo> list=new ArrayList();
        // Historic tasks of the contract's process instance, newest end time first.
        List<HistoricTaskInstance> taskList = historyService.createHistoricTaskInstanceQuery().processInstanceId(byTableId.getProcInstId()).orderByHistoricTaskInstanceEndTime().desc().list();
        taskList.forEach(e->{
            HistoricTaskVo htv=new HistoricTaskVo(e);
            // The stored assignee is a username, and it is shown as the user's nickname.
            if (StrUtil.isNotBlank(htv.getAssignee())){
                htv.setAssignee(userService.findByUsername(htv.getAssignee()).getNickName());
            }
            /**
             * 将候选人拼接进去
             */
            List<HistoricIdentityLink> identityLinks = historyService.getHistoricIdentityLinksForTask(e.getId());
            StringBuilder candidateBuilder = new StringBuilder();
            for (HistoricIdentityLink hik : identityLinks) {
                // Only candidate-type links that carry a user id are used, so group candidates are
                // skipped. Names are joined with "、": candidates A then B give "A、B", and the
                // blank builder marks the first name.
                if ("candidate".equals(hik.getType())){
                    if (StrUtil.isNotBlank(hik.getUserId())){
                        String login = hik.getUserId();
                        String username = userService.get(login).getNickName();
                        if (StrUtil.isBlank(candidateBuilder.toString())){
                            candidateBuilder.append(username);
                            continue;
                        }
                        candidateBuilder.append("、" + username);
                    }
                }
            }
            // Candidate names are shown only when the task has no assignee.
            if (StrUtil.isBlank(htv.getAssignee()) && StrUtil.isNotBlank(candidateBuilder.toString())){
                htv.setAssignee(candidateBuilder.toString());
            }
            /**
             * 追加备注
             */
            List<Comment> comments = taskService.getTaskComments(htv.getId(), "comment");// 查询批注信息
            if (comments!=null&&comments.size()>0){
                htv.setComment(comments.get(0).getFullMessage());
            }
            list.add(htv);
        });
        // 倒序排列
        List<HistoricTaskVo> tempList = new ArrayList<>();
        // Inserting each item at index 0 reverses the list, so [t3, t2, t1] from the newest-first
        // query becomes [t1, t2, t3], oldest end time first.
        for(HistoricTaskVo taskVo : list){
            tempList.add(0, taskVo);
        }
        map.put("success","true");
        map.put("data",tempList);
        return map;
    }

    /**
     * @param id 合同主键
     * @return 数据回显
     * 根据合同表主键id打印信息回显的数据
     */
    @Override
    public Map<String, Object> getPrintInformationById(String id) {
        Map<String,Object> map=new HashMap<>();
        // The id must be numeric, since parseInt throws otherwise.
        TContract tContract = draftService.selectById(Integer.parseInt(id));
        map.put("success","true");
        map.put("data",tContract);
        return map;
    }

    /**
     * @param id 合同主键id
     * @return 合同的履行
     * 根据合同主键id查询合同履行数据
     */
    @Override
    public Map<String, Object> getFulfillmentById(String id) {
        Map<String,Object> map=new HashMap<>();
        // The contract id is parsed to an integer and all of that contract's fulfillment plans are
        // returned unpaged under playData.
        List<TContractPlay> playList = tContractPlayMapper.selectContractPlaysByContractId(Integer.parseInt(id));
        map.put("success","true");
        map.put("playData",playList);
        return map;
    }

    /**
     * @param id 合同主键id
     * @return 合同的履行反馈
     * 根据合同主键id查询合同履行反馈
     */
    @Override
    public Map<String, Object> getFulfillFeedbackByContractId(String id,PageVo pageVo) {
        Map<String, Object> map=new HashMap<>();
        // Offset from the one-based page number: page 2 with size 10 gives 10.
        Integer pageFrom=(pageVo.getPageNumber()-1)*pageVo.getPageSize();
        List<ContractPlayMoneyInfo> list=sealDao.find(id,pageVo.getPageSize(),pageFrom);
        // The total is the size of the full unpaged list, so every matching row is loaded just to
        // count it.
        List<ContractPlayMoneyInfo> count=sealDao.findCount(id);
        map.put("success","true");
        map.put("total",count.size());
        map.put("infoData",list);
        return map;
    }

    /**
     * @param id 到账id
     * @return 查看详情
     * 根据id查询履行反馈查看详情信息
     */
    @Override
    public Map<String, Object> getFulfillFeedbackById(String id) {
        Map<String,Object> map=new HashMap<>();
        // Detail rows for one fulfillment record, with total equal to the list size.
        List<ContractPlayMoneyInfo> contractPlayMoneyInfos=sealDao.querySealByContractPlayId(id);
        map.put("success","true");
        map.put("total",contractPlayMoneyInfos.size());
        map.put("infoData",contractPlayMoneyInfos);
        return map;
    }

    /**
     * @param year 年份
     * 根据年份获取合同金额
     */
    @Override
    public Map<String, Object> getContractAmount(String year) {
        Map<String,Object> map=new HashMap<>();
        // 如果传入了年份
        if (StringUtils.isNotBlank(year)){
            // The given year N becomes the string (N+1)-01-01, the first day of the following
            // year, which is passed to the mapper as its only argument.
            year=(Integer.parseInt(year) + 1) +"-01-01";
        }else{
            // 没有就取当前年份
            Calendar cal = Calendar.getInstance();
            int years = cal.get(Calendar.YEAR);
            year=(years+1)+"-01-01";
        }
        List<TContractPlay> list=tContractPlayMapper.getContractAmount(year);
        // Three parallel arrays of the same length, where index i is one row: its start time
        // label, its planned (fact) money and its actual money, each as a string.
        String month[]= new String[list.size()];
        String play[]=new String[list.size()];
        String actual[]= new String[list.size()];
        for (int i=0;i<list.size();i++) {
            month[i]=list.get(i).getStartplaytime();
            play[i]=list.get(i).getFactmoney().toString();
            actual[i]=list.get(i).getActualmoney().toString();
        }
        map.put("success","true");
        map.put("month",month);
        map.put("play",play);
        map.put("actual",actual);
        return map;
    }

    /**
     * 根据合同id,isuse获取合同印章的信息
     */
    @Override
    public Map<String, Object> getContractSignInfoByContractId(String contractId, String isuse) {
        Map<String,Object> map=new HashMap<>();
        // Looks up an existing sign for the contract and isuse pair; if one is found, its saved
        // counterpart sign rows are returned for display.
        Sign signId = signDao.querySignByisuse(contractId,isuse);
        List<TContractPlayCounterpartSign> counterpartSignList = new ArrayList<>();
        if (signId != null){
            /** 做回显，查询合同印章对方盖章情况信息 */
            counterpartSignList = counterpartSignMapper
                    .selectByContractSignId(String.valueOf(signId.getId()));
        }else{
            // Without a sign, an empty Sign is returned along with one new counterpart sign row
            // for each counterpart of the contract. Each new row gets a snowflake id, and the rows
            // are built only for display and are not stored by this method.
            signId = new Sign();
            /** 新增时回显合同的所有对方单位 */
            List<TContractCounterpart> contractCounterpartList = contractCounterpartMapper.
                    selectByContractId(Integer.parseInt(contractId));
            for(int i = 0; i < contractCounterpartList.size(); i ++){
                TContractCounterpart contractCounterpart = contractCounterpartList.get(i);
                // The name is looked up by counterpartId, while the new row's counterpartId is set
                // to the link row's own id.
                String counterpartName = counterpartDetailDao.getOne(contractCounterpart.getCounterpartId()).getCounterpartName();
                TContractPlayCounterpartSign counterpartSign = new TContractPlayCounterpartSign();
                counterpartSign.setId(String.valueOf( SnowFlakeUtil.getFlowIdInstance().nextId()));
                counterpartSign.setCounterpartId(contractCounterpart.getId());
                counterpartSign.setCounterpartName(counterpartName);
                counterpartSignList.add(counterpartSign);
            }
        }
        map.put("success","true");
        map.put("sign",signId);
        map.put("counterpartSignList",counterpartSignList);
        return map;
    }

}
