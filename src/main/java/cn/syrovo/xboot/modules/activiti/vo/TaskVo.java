/*
 * JSON view of an active Activiti Task that copies its id, name, assignee, process instance id and
 * creation time.
 */
package cn.syrovo.xboot.modules.activiti.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import org.activiti.engine.task.Task;

import java.util.Date;

/**
 * 待办任务
 */
@Data
public class TaskVo {

    private String id;

    private String name;

    private String assignee;

    private String procInstId;

    /**
     * Written as yyyy-MM-dd HH:mm:ss in GMT+8.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /**
     * assignee is null when the task has no assignee yet.
     */
    public TaskVo(Task task) {
        this.id = task.getId();
        this.name = task.getName();
        this.assignee = task.getAssignee();
        this.procInstId = task.getProcessInstanceId();
        this.createTime = task.getCreateTime();
    }
}
