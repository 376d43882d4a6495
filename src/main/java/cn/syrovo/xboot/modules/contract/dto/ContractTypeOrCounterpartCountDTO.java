/*
 * Statistics row pairing a contract type or counterpart title with its contract count.
 */
package cn.syrovo.xboot.modules.contract.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 合同类型或相对方的合同数量
 */
@Data
public class ContractTypeOrCounterpartCountDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    private long totalSize;
}
