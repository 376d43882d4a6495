/*
 * Serializable bean without any declared properties.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 部门
 */
@Data
public class TDepartment implements Serializable {

    private static final long serialVersionUID = 1L;
}
