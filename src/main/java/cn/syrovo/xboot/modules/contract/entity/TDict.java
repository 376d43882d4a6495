/*
 * Serializable bean that currently has no properties.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 字典
 */
@Data
public class TDict implements Serializable {

    private static final long serialVersionUID = 1L;
}
