/*
 * The paging fields start at 0, which PageUtil treats as page 1 and size 10.
 */
package cn.syrovo.xboot.common.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 分页参数，页码从 1 开始，0 或空表示未传
 */
@Data
public class PageVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageNumber = 0;

    private Integer pageSize = 0;

    private String sort;

    private String order;
}
