/*
 * Serializable bean with no properties declared.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 用户选择项
 */
@Data
public class TSelectUser implements Serializable {

    private static final long serialVersionUID = 1L;
}
