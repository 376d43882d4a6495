/*
 * Extends the Activiti history-task view with contract columns for listing. The constructor only
 * passes the HistoricTaskInstance to HistoricTaskVo, so the contract fields stay null until set
 * through the Lombok setters. Jackson writes draftsTime as yyyy-MM-dd in GMT+8.
 */
package cn.syrovo.xboot.modules.contract.entity;

import cn.syrovo.xboot.modules.activiti.vo.HistoricTaskVo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.activiti.engine.history.HistoricTaskInstance;

@Data
@EqualsAndHashCode(callSuper = false)
public class IndexHistoricTaskVo extends HistoricTaskVo {

    private String ContractName;

    private String counterPart;

    private String draftsMan;

    private String money;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    private Date draftsTime;

    public IndexHistoricTaskVo(HistoricTaskInstance task){
        super(task);
    }

}
