/*
 * Serializable bean with no properties, so its Lombok members see no fields.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 审批业务
 */
@Data
public class TActBusiness implements Serializable {

    private static final long serialVersionUID = 1L;
}
