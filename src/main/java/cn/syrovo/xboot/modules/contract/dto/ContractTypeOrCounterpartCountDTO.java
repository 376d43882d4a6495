package cn.syrovo.xboot.modules.contract.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * ContractTypeOrCounterpartCountDTO
 */
@Data
public class ContractTypeOrCounterpartCountDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    private long totalSize;
}
