/*
 * Serializable bean with no declared properties.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 合同修改记录
 */
@Data
public class TContractUpdate implements Serializable {

    private static final long serialVersionUID = 1L;
}
