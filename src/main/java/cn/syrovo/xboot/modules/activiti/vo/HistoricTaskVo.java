/*
 * JSON view of an Activiti HistoricTaskInstance. The constructor copies task and process
 * identifiers and times, and the caller sets tableId and comment afterwards through the Lombok
 * setters.
 */
package cn.syrovo.xboot.modules.activiti.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import org.activiti.engine.history.HistoricTaskInstance;

import java.util.Date;

/**
 * 历史任务
 */
@Data
public class HistoricTaskVo {

    private String id;

    private String name;

    private String assignee;

    private String procInstId;

    private String procDefId;

    /**
     * Serialized as yyyy-MM-dd HH:mm:ss in GMT+8, whatever the server's time zone; endTime uses
     * the same format.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;

    /**
     * 业务表（合同）id
     */
    private String tableId;

    private String comment;

    /**
     * endTime stays null for a task the engine reports as not yet finished.
     */
    public HistoricTaskVo(HistoricTaskInstance task) {
        this.id = task.getId();
        this.name = task.getName();
        this.assignee = task.getAssignee();
        this.procInstId = task.getProcessInstanceId();
        this.procDefId = task.getProcessDefinitionId();
        this.startTime = task.getStartTime();
        this.endTime = task.getEndTime();
    }
}
