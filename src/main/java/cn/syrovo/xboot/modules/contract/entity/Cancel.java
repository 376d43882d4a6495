/*
 * Cancellation record for a contract. The contract id and the cancel time are held as text.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 合同作废
 */
@Data
public class Cancel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private String contractId;

    private String reason;

    private String cancelTime;

    private String remark;

    private String isuse;
}
