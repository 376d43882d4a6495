package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 合同范本
 */
@Data
public class TContractModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
