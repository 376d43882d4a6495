/*
 * Serializable bean with no properties at all.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 用户角色
 */
@Data
public class TUserRole implements Serializable {

    private static final long serialVersionUID = 1L;
}
