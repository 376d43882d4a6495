/*
 * Query parameters for a paged contract search: name, number, use flag, time range, and page
 * number and size.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 分页查询参数
 */
@Data
public class PageRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String number;

    private Integer isuse;

    private String startTime;

    private String endTime;

    private Integer pageNum;

    private Integer pageSize;
}
