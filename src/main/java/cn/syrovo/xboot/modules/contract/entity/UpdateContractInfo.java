/*
 * Serializable Lombok bean for one contract change record, with the update time and the delete
 * flag held as strings, not as dates or numbers.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 合同变更记录
 */
@Data
public class UpdateContractInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private String contractId;

    private String updateUserName;

    private String companyName;

    private String updateTime;

    private String isdelete;
}
