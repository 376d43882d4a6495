/*
 * One performance-state entry of a contract, with type, time and remark as text and a numeric id.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 履行状态
 */
@Data
public class ContractPlayStateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private String contractId;

    private String type;

    private String time;

    private String remark;
}
