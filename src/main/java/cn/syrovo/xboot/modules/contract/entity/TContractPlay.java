/*
 * Extends ContractPlayVo, so all its fields carry over. Its equals and hashCode cover the parent's
 * fields as well as isDone.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 合同履行计划：t_contract_play 的一行，字段同 ContractPlayVo，另有完成标记
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TContractPlay extends ContractPlayVo {

    private static final long serialVersionUID = 1L;

    private String isDone;
}
