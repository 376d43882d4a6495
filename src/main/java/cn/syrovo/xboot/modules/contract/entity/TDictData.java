/*
 * Dictionary entry with the same fields as DictData (dictId, title, value, sortOrder), keyed by a
 * string id.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 字典数据
 */
@Data
public class TDictData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String dictId;

    private String title;

    private String value;

    private Integer sortOrder;
}
