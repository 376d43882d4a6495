/*
 * Starts the workflow for an existing ActBusiness record and links the two: the process instance
 * gets the record's id as its business key, which ActTaskController uses to find the record again,
 * and the record stores the instance id.
 */
package cn.syrovo.xboot.modules.activiti.controller;

import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.activiti.entity.ActBusiness;
import cn.syrovo.xboot.modules.activiti.service.ActBusinessService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.runtime.ProcessInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 审批业务：启动流程
 */
@Component
public class ActBusinessController {

    @Autowired
    private ActBusinessService actBusinessService;

    @Autowired
    private RuntimeService runtimeService;

    /**
     * 按 procDefId 启动流程，业务键为 ActBusiness 的 id，并记下流程实例 id
     */
    public Result<Object> apply(ActBusiness act) {
        // The record is reloaded by id, so only id and procDefId are taken from the argument; an
        // unknown id gives null and the next line throws.
        ActBusiness actBusiness = actBusinessService.get(act.getId());
        ProcessInstance pi = runtimeService.startProcessInstanceById(act.getProcDefId(), actBusiness.getId());
        actBusiness.setProcInstId(pi.getId());
        actBusinessService.update(actBusiness);
        return new ResultUtil<Object>().setSuccessMsg("操作成功");
    }
}
