/*
 * Builds a contract-statistics dashboard for the logged-in user over a year ("yyyy") or a month
 * ("yyyy-MM"). The contracts counted are those the user approved: Activiti history tasks the user
 * completed in the period are traced to process instances, their business keys are looked up as
 * ActBusiness records, and each record's table id is taken as a contract id. That list is
 * deduplicated and then drives every other query: signed counts, money totals, counts by contract
 * type and by counterpart, and twelve-month series. All figures go into one nested map wrapped in
 * a Result. Any exception, including a null or unparsable time, yields an error Result instead.
 */
package cn.syrovo.xboot.modules.contract.faced.impl;

import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.common.utils.TimeUtil;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.activiti.entity.ActBusiness;
import cn.syrovo.xboot.modules.activiti.service.ActBusinessService;
import cn.syrovo.xboot.modules.activiti.vo.HistoricTaskVo;
import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.contract.dao.TContractCounterpartMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractSignMapper;
import cn.syrovo.xboot.modules.contract.dto.ContractTypeOrCounterpartCountDTO;
import cn.syrovo.xboot.modules.contract.faced.StatisticsFaced;
import cn.syrovo.xboot.modules.contract.service.SignService;
import cn.hutool.core.date.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.activiti.engine.HistoryService;
import org.activiti.engine.history.HistoricProcessInstance;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.history.HistoricTaskInstanceQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StatisticsFacedImpl implements StatisticsFaced {

    /**
     * Activiti history is the source of the approval records. It is used both for completed tasks
     * and for resolving each task's process instance.
     */
    @Autowired
    private HistoryService historyService;
    @Autowired
    private ActBusinessService actBusinessService;
    @Autowired
    private SecurityUtil securityUtil;
    @Autowired
    private SignService signService;
    @Autowired
    private TContractMapper contractMapper;
    @Autowired
    private TContractCounterpartMapper contractCounterpartMapper;
    @Autowired
    private TContractSignMapper contractSignMapper;

    /**
     * A time of four characters or fewer is treated as a year such as "2023". Anything longer must
     * be "yyyy-MM", such as "2023-07", or parsing throws and the error Result is returned.
     */
    @Override
    public Result<Object> StatisticsContract(String time) {
        try{
            //返回结果
            Map<String,Object> resultMap = new HashMap<>();

            //获取当前用户
            User currUser = securityUtil.getCurrUser();


            // Only the month branch uses this parsed date as its window start. The year branch
            // parses its own value.
            Date date = DateUtil.parse(time, time.length() > 4 ? "yyyy-MM" : "yyyy");
            Calendar calendar = Calendar.getInstance();

            //您当前用户  的 总审批合同数
            List<String> contractIdList = new ArrayList<>();
            //按年的时候
            if(time.length() < 5){
                String timeTemp = time + "-01";
                Date dateTemp = DateUtil.parse(timeTemp, "yyyy");
                calendar.setTime(dateTemp);
                // The year window ends twelve months after its start, so it spans one calendar
                // year.
                calendar.add(calendar.MONTH, 12);
                Date endDateTemp = calendar.getTime();
                contractIdList = getUserApprovedContractIdListByStartTimeAndEndTime(currUser.getUsername(),dateTemp,endDateTemp);
            }else{
                //按月的时候
                calendar.setTime(date);
                // The month window runs from the first of the given month to the first of the
                // next, e.g. "2023-07" gives 2023-07-01 to 2023-08-01.
                calendar.add(calendar.MONTH, 1);
                Date endDate = calendar.getTime();
                contractIdList = getUserApprovedContractIdListByStartTimeAndEndTime(currUser.getUsername(),date,endDate);
            }
            //去重
            contractIdList = removeDuplicates(contractIdList);
            //总审批合同数
            long approveTotalSize = 0;
            approveTotalSize = contractIdList.size();
            //签约合同数
            long signTotalSize = 0;
            // The signed count is only queried when there are ids; otherwise it stays 0.
            if(contractIdList.size() > 0){
                //根据当前用户审批过的合同id查询签约合同数量
                signTotalSize = signService.queryCountByTime(time,contractIdList);
            }
            //收款金额信息
            HashMap<String, String> recieveResultMap;
            //支付金额信息
            HashMap<String, String> payResultMap;

            // The second argument tells the two queries apart: "0" fills the receive map and "1"
            // the pay map. With no ids, both maps fall back to string zeros under the same two
            // keys, so the response has the same shape either way.
            if(contractIdList != null && contractIdList.size() > 0){
                recieveResultMap = contractSignMapper.queryMoneyInfoByTime(time,"0",contractIdList);
                payResultMap = contractSignMapper.queryMoneyInfoByTime(time,"1",contractIdList);
            }else{
                recieveResultMap = new HashMap<>();
                recieveResultMap.put("factmoney","0");
                recieveResultMap.put("actualmoney","0");
                payResultMap = new HashMap<>();
                payResultMap.put("factmoney","0");
                payResultMap.put("actualmoney","0");
            }

            //合同类型数组
            List<String> contractTypeNameList = new ArrayList<>();
            // Names and values are parallel lists: index i of the name list pairs with index i of
            // the value list. The counterpart lists follow the same rule.
            List<Long> contractTypeValueList = new ArrayList<>();
            //对方单位数组
            List<String> counterpartNameList = new ArrayList<>();
            List<Long> counterpartValueList = new ArrayList<>();
            if(contractIdList.size() > 0){
                //查询合同类型 及每个类型的合同个数
                List<ContractTypeOrCounterpartCountDTO> contractTypeCountDTOList = contractMapper.queryAllTypeCountByIdList(contractIdList);
                if(contractTypeCountDTOList != null && contractTypeCountDTOList.size() > 0){
                    for(int i = 0; i < contractTypeCountDTOList.size(); i++){
                        ContractTypeOrCounterpartCountDTO dto = contractTypeCountDTOList.get(i);
                        contractTypeNameList.add(dto.getTitle());
                        contractTypeValueList.add(dto.getTotalSize());
                    }
                }
                //查询对方单位 及每个对方单位的合同个数
                List<ContractTypeOrCounterpartCountDTO> counterpartCountDTOList = contractCounterpartMapper.queryAllCounterpartCountByIdList(contractIdList);
                //恰好返回5个对方单位时，剩余合同数计入“其他”
                if(counterpartCountDTOList != null && counterpartCountDTOList.size() == 5){
                    // This sums the five returned counterparts. The remainder against the distinct
                    // id count becomes the extra entry. For example, 20 contracts with five
                    // counterparts totalling 14 gives "其他" = 6.
                    long totalSize = 0;
                    for(int i = 0; i < counterpartCountDTOList.size(); i++){
                        long size = counterpartCountDTOList.get(i).getTotalSize();
                        totalSize += size;
                    }
                    ContractTypeOrCounterpartCountDTO dto = new ContractTypeOrCounterpartCountDTO();
                    dto.setTitle("其他");
                    dto.setTotalSize(contractIdList.size() - totalSize);
                    counterpartCountDTOList.add(dto);
                }
                if(counterpartCountDTOList != null && counterpartCountDTOList.size() > 0){
                    for(int i = 0; i < counterpartCountDTOList.size(); i++){
                        ContractTypeOrCounterpartCountDTO dto = counterpartCountDTOList.get(i);
                        counterpartNameList.add(dto.getTitle());
                        counterpartValueList.add(dto.getTotalSize());
                    }
                }
            }

            //审批通过的合同信息
            Map<String,Object> newApprovedMap = new HashMap<>();
            //签约合同信息
            Map<String,Object> newSignedMap = new HashMap<>();
            // One list of month labels serves as the x axis for both the approved chart and the
            // signed chart.
            List<String> timeStrList = new ArrayList<>();
            List<Map> mapList = new ArrayList<>();
            // Each of the three series is a map with a "name" and, at the end, a "data" list. A
            // series holds one count per month label, in the same order.
            Map<String,Object> map1 = new HashMap<>();
            List<Long> dataList1 = new ArrayList<>();
            map1.put("name","收款合同");
            Map<String,Object> map2 = new HashMap<>();
            List<Long> dataList2 = new ArrayList<>();
            map2.put("name","付款合同");
            Map<String,Object> map3 = new HashMap<>();
            List<Long> dataList3 = new ArrayList<>();
            map3.put("name","不涉及金额合同");
            //合同签约内容
            List<Long> signedCountList = new ArrayList<>();
            //按每个月循环 生成12个月
            if(time.length() < 5){
                String timeTemp = time + "-01";
                // Appending "-01" and parsing as "yyyy-MM" gives January of the requested year.
                // That is the base every month offset is added to.
                Date tempDate = DateUtil.parse(timeTemp, "yyyy-MM");
                for(int i = 0; i < 12; i++){
                    //审批通过
                    calendar.setTime(tempDate);
                    // The calendar is reset to January before each offset, so month i is January
                    // plus i, not a running total. For 2023 with i = 2, the window is 2023-03 to
                    // 2023-04.
                    calendar.add(calendar.MONTH, i);
                    Date calendarTime = calendar.getTime();
                    String timeStr = DateUtil.format(calendarTime, "yyyy-MM");
                    // Adding one more month after the label is taken gives the exclusive end of
                    // this month's window.
                    calendar.add(calendar.MONTH, 1);
                    Date endTime = calendar.getTime();
                    List<String> idList = getUserApprovedContractIdListByStartTimeAndEndTime(currUser.getUsername(),calendarTime,endTime);
                    idList = removeDuplicates(idList);
                    long recieveCount = 0;
                    long payCount = 0;
                    long noCount = 0;
                    // Pay types 0, 1 and 2 feed the receive, pay and no-amount series. Empty
                    // months keep zeros so every series stays at twelve entries.
                    if(idList != null && idList.size() > 0){
                        //查询收款合同数量
                        recieveCount = contractMapper.queryCountByIdListAndPayType(idList,0);
                        //查询付款合同数量
                        payCount = contractMapper.queryCountByIdListAndPayType(idList,1);
                        //查询不涉及金额合同数量
                        noCount = contractMapper.queryCountByIdListAndPayType(idList,2);
                    }
                    dataList1.add(recieveCount);
                    dataList2.add(payCount);
                    dataList3.add(noCount);
                    //签约合同
                    long signedCount = 0;
                    if(idList != null && idList.size() > 0){
                        // The signed count for a month uses that month's "yyyy-MM" string and only
                        // the contracts approved in that month.
                        signedCount = signService.queryCountByTime(timeStr,idList);
                    }
                    signedCountList.add(signedCount);
                    //生成时间字符串
                    timeStr = TimeUtil.ConvertNumberMonth2ChineseMonth(timeStr.split("-")[1]);
                    timeStrList.add(timeStr);
                }

            }else{
                //审批通过
                long recieveCount = 0;
                long payCount = 0;
                long noCount = 0;
                if(contractIdList != null && contractIdList.size() > 0){
                    //查询收款合同数量
                    recieveCount = contractMapper.queryCountByIdListAndPayType(contractIdList,0);
                    //查询付款合同数量
                    payCount = contractMapper.queryCountByIdListAndPayType(contractIdList,1);
                    //查询不涉及金额合同数量
                    noCount = contractMapper.queryCountByIdListAndPayType(contractIdList,2);
                }
                //签约合同
                long signedCount = 0;
                if(contractIdList != null && contractIdList.size() > 0){
                    signedCount = signService.queryCountByTime(time,contractIdList);
                }

                String[] timeArray = time.split("-");
                String year = timeArray[0];
                //去掉月份前导零
                String month = timeArray[1].startsWith("0") ? timeArray[1].substring(1) : timeArray[1];
                int monthInt = Integer.parseInt(month);

                // The months before the selected one are filled with zeros. For month 7, that is
                // months 1 to 6.
                for(int i = 1; i < monthInt; i++){
                    // Numbers are padded to two digits ("6" becomes "06", "10" stays "10"). This
                    // matches the form of the selected month taken from the input.
                    String timeStr = i > 9 ? String.valueOf(i) : "0" + i;

                    timeStr = TimeUtil.ConvertNumberMonth2ChineseMonth(timeStr);
                    timeStrList.add(timeStr);
                    //填补数值
                    dataList1.add(0l);
                    dataList2.add(0l);
                    dataList3.add(0l);
                    signedCountList.add(0l);
                }

                //填入当前数值
                dataList1.add(recieveCount);
                dataList2.add(payCount);
                dataList3.add(noCount);
                timeStrList.add(TimeUtil.ConvertNumberMonth2ChineseMonth(time.split("-")[1]));
                signedCountList.add(signedCount);

                // The remaining months up to 12 are zero-filled. For month 7, that is months 8 to
                // 12, giving (7 - 1) + 1 + (12 - 7) = 12 entries.
                for(int i = monthInt + 1 ; i <= 12; i++){
                    String timeStr = i > 9 ? String.valueOf(i) : "0" + i;
                    timeStr = TimeUtil.ConvertNumberMonth2ChineseMonth(timeStr);
                    timeStrList.add(timeStr);
                    //填补数值
                    dataList1.add(0l);
                    dataList2.add(0l);
                    dataList3.add(0l);
                    signedCountList.add(0l);
                }
            }

            map1.put("data",dataList1);
            map2.put("data",dataList2);
            map3.put("data",dataList3);
            mapList.add(map1);
            mapList.add(map2);
            // The order of yValue is receive, pay, then no-amount. A consumer reading by position
            // depends on this order.
            mapList.add(map3);
            newApprovedMap.put("xValue",timeStrList);
            newApprovedMap.put("yValue",mapList);

            newSignedMap.put("xValue",timeStrList);
            newSignedMap.put("yValue",signedCountList);



            resultMap.put("approveTotalSize",approveTotalSize);
            resultMap.put("signTotalSize",signTotalSize);
            resultMap.put("recieveResult",recieveResultMap);
            resultMap.put("payResult",payResultMap);
            resultMap.put("newApprovedContract",newApprovedMap);
            resultMap.put("newSignedContract",newSignedMap);
            Map<String,Object> contractTypeResultMap = new HashMap<>();
            contractTypeResultMap.put("contractTypeName",contractTypeNameList);
            contractTypeResultMap.put("contractTypeValue",contractTypeValueList);
            resultMap.put("contractTypeCount",contractTypeResultMap);
            Map<String,Object> counterpartResultMap = new HashMap<>();
            counterpartResultMap.put("counterpartName",counterpartNameList);
            counterpartResultMap.put("counterpartValue",counterpartValueList);
            resultMap.put("counterpartCount",counterpartResultMap);

            return new ResultUtil<>().setData(resultMap);
        } catch (Exception e) {
            // The stack trace is printed and the caller gets a fixed error message rather than
            // partial data.
            e.printStackTrace();
            return new ResultUtil<>().setErrorMsg("合同统计查询异常，查询失败");
        }

    }

    /**
     * The first occurrence of each id is kept and later repeats are dropped, in the original
     * order. For example, [a, b, a, c] becomes [a, b, c], because HashSet.add returns false for an
     * id already seen.
     */
    private List<String> removeDuplicates(List<String> contractIdList){
        List<String> listNew = new ArrayList<>();
        Set set = new HashSet();
        for (String str:contractIdList){
            if(set.add(str)){
                listNew.add(str);
            }
        }
        return listNew;
    }

    /**
     * This matches history tasks assigned to the user that were completed inside the start and end
     * window. It returns one contract id per task that resolves, so ids can repeat.
     */
    private List<String> getUserApprovedContractIdListByStartTimeAndEndTime(String username, Date startDate,Date endDate){
        //历史任务查询
        HistoricTaskInstanceQuery query = historyService.createHistoricTaskInstanceQuery()
                .taskAssignee(username)//根据节点审批人查询
                .taskCompletedBefore(endDate).taskCompletedAfter(startDate);
        // list() fetches every matching task without paging. The work grows with the number of
        // tasks, since each task is resolved one by one.
        List<HistoricTaskInstance> historyTaskList = query.list();
        return getIdListByHistoryTaskList(historyTaskList);
    }

    private List<String> getUserApprovedContractIdListByTime(String username, Date date){
        //历史任务查询
        HistoricTaskInstanceQuery query = historyService.createHistoricTaskInstanceQuery()
                .taskAssignee(username)//根据节点审批人查询
                .taskCompletedOn(date);
        List<HistoricTaskInstance> historyTaskList = query.list();
        return getIdListByHistoryTaskList(historyTaskList);
    }

    /**
     * Each task costs one process-instance query and one business lookup, and the resulting ids
     * keep task order. The result is never null, so callers can deduplicate or size it directly.
     */
    private List<String> getIdListByHistoryTaskList(List<HistoricTaskInstance> historyTaskList){
        List<String> idList = new ArrayList<>();
        historyTaskList.forEach(e -> {
            //获取历史任务对应的流程实例
            HistoricTaskVo htv = new HistoricTaskVo(e);
            // The task's process-instance id is read through the HistoricTaskVo wrapper.
            // singleResult() yields at most one instance.
            HistoricProcessInstance hpi = historyService.createHistoricProcessInstanceQuery().processInstanceId(htv.getProcInstId())
                    .singleResult();
            ActBusiness actBusiness = null;
            // A missing process instance, an absent business record, or a failing lookup all land
            // in the catch. Such a task simply adds no id.
            try {
                //根据业务主键查出关联的业务记录
                actBusiness = actBusinessService.get(hpi.getBusinessKey());
                String tableId = actBusiness.getTableId();
                idList.add(tableId);
            }catch(Exception e1){
                //查不到对应业务记录时跳过
            }
        });
        // The list may hold the same table id several times, once per task on that process.
        return idList;
    }
}
