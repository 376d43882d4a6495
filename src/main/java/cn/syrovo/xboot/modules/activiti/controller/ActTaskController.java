/*
 * Lists the current user's finished tasks from Activiti history, newest end time first. For each
 * task it follows task to historic process instance to business key to ActBusiness, copies that
 * record's table id onto the row, and returns the rows with the query's total count in an ActPage.
 */
package cn.syrovo.xboot.modules.activiti.controller;

import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.common.vo.SearchVo;
import cn.syrovo.xboot.modules.activiti.entity.ActBusiness;
import cn.syrovo.xboot.modules.activiti.service.ActBusinessService;
import cn.syrovo.xboot.modules.activiti.vo.ActPage;
import cn.syrovo.xboot.modules.activiti.vo.HistoricTaskVo;
import cn.hutool.core.date.DateUtil;
import org.activiti.engine.HistoryService;
import org.activiti.engine.history.HistoricProcessInstance;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.history.HistoricTaskInstanceQuery;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批任务：已办列表
 */
@Component
public class ActTaskController {

    @Autowired
    private HistoryService historyService;

    @Autowired
    private ActBusinessService actBusinessService;

    @Autowired
    private SecurityUtil securityUtil;

    /**
     * 当前用户（assignee 为用户名）在日期范围内办结的任务，每条带所属合同 id
     */
    public Result<Object> doneList(String name, String categoryId, Integer priority, SearchVo searchVo, PageVo pageVo) {
        HistoricTaskInstanceQuery query = historyService.createHistoricTaskInstanceQuery()
                .taskAssignee(securityUtil.getCurrUser().getUsername()).finished();
        if (StringUtils.isNotBlank(searchVo.getStartDate())) {
            query.taskCompletedAfter(DateUtil.parseDate(searchVo.getStartDate()));
        }
        if (StringUtils.isNotBlank(searchVo.getEndDate())) {
            // One day is added so that tasks completed at any time on the end date fall before the
            // bound; an end date D becomes midnight at the start of D+1.
            query.taskCompletedBefore(DateUtil.offsetDay(DateUtil.parseDate(searchVo.getEndDate()), 1));
        }
        query.orderByHistoricTaskInstanceEndTime().desc();
        List<HistoricTaskInstance> tasks;
        // Paging applies only when both number and size are positive, and listPage takes a 0-based
        // offset, so page 3 with size 10 starts at row 20; otherwise every matching task is
        // returned.
        if (pageVo.getPageNumber() != null && pageVo.getPageNumber() > 0 && pageVo.getPageSize() != null && pageVo.getPageSize() > 0) {
            tasks = query.listPage((pageVo.getPageNumber() - 1) * pageVo.getPageSize(), pageVo.getPageSize());
        } else {
            tasks = query.list();
        }
        List<HistoricTaskVo> content = new ArrayList<>();
        for (HistoricTaskInstance task : tasks) {
            HistoricTaskVo vo = new HistoricTaskVo(task);
            HistoricProcessInstance pi = historyService.createHistoricProcessInstanceQuery()
                    .processInstanceId(task.getProcessInstanceId()).singleResult();
            ActBusiness actBusiness = pi == null ? null : actBusinessService.get(pi.getBusinessKey());
            // Tasks whose process has no ActBusiness record are dropped, so a page can hold fewer
            // rows than pageSize and the count from query.count() can exceed the rows listed.
            if (actBusiness != null) {
                vo.setTableId(actBusiness.getTableId());
                content.add(vo);
            }
        }
        return new ResultUtil<Object>().setData(new ActPage<>(content, query.count()));
    }
}
