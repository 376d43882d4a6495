package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 合同相对方
 */
@Data
public class TCounterpart implements Serializable {

    private static final long serialVersionUID = 1L;
}
