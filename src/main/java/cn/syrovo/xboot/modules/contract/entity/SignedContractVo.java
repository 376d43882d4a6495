/*
 * Summary of a signed contract for listing: numeric contract id, name, both numbers and
 * counterpart name.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 已签合同
 */
@Data
public class SignedContractVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer contractId;

    private String name;

    private String number;

    private String systemNumber;

    private String counterpartName;
}
