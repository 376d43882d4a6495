/*
 * Serializable bean that declares no properties of its own.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 合同状态
 */
@Data
public class TContractState implements Serializable {

    private static final long serialVersionUID = 1L;
}
