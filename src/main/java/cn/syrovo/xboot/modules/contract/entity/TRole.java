/*
 * Serializable bean declaring no properties.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 角色
 */
@Data
public class TRole implements Serializable {

    private static final long serialVersionUID = 1L;
}
