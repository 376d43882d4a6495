/*
 * Serializable bean that has no declared properties.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 用户
 */
@Data
public class TUser implements Serializable {

    private static final long serialVersionUID = 1L;
}
