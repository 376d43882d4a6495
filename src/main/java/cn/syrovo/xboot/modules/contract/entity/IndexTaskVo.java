/*
 * Adds contract columns to the task view built from an Activiti Task. The constructor fills only
 * the TaskVo part, leaving the extra fields null and durationTime at 0 until set; draftsTime is
 * serialized as yyyy-MM-dd in GMT+8.
 */
package cn.syrovo.xboot.modules.contract.entity;

import cn.syrovo.xboot.modules.activiti.vo.TaskVo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.activiti.engine.task.Task;

@Data
@EqualsAndHashCode(callSuper = false)
public class IndexTaskVo extends TaskVo {

    private String counterPart;

    private String draftsMan;

    private String money;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    private Date draftsTime;

    private int durationTime;

    public IndexTaskVo(Task task){
        super(task);
    }

}
