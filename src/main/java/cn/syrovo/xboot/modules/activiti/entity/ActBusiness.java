/*
 * JPA entity mapped to t_act_business that links a business row (tableId) with a user id, a
 * process definition id and a process instance id.
 */
package cn.syrovo.xboot.modules.activiti.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 业务与审批流程的关联
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "t_act_business")
public class ActBusiness extends XbootBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 业务表（合同）id
     */
    private String tableId;

    private String title;

    private String userId;

    private String procDefId;

    /**
     * Several rows may share one tableId, and lookups by tableId return only the newest.
     */
    private String procInstId;
}
