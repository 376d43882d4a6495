/*
 * Flat summary of one contract. Dates and money are strings, so this bean does no parsing or
 * formatting.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 合同信息
 */
@Data
public class ContractInfoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contractName;

    private String counterpart;

    private String startDate;

    private String endDate;

    private String contractMoney;
}
