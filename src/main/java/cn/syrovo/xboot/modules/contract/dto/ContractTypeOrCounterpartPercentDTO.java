package cn.syrovo.xboot.modules.contract.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * ContractTypeOrCounterpartPercentDTO
 */
@Data
public class ContractTypeOrCounterpartPercentDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    private String percent;
}
