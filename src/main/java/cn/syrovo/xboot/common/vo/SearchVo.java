/*
 * Each bound is optional; ActTaskController skips blank ones and includes the whole end day.
 */
package cn.syrovo.xboot.common.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 日期范围查询参数（yyyy-MM-dd）
 */
@Data
public class SearchVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String startDate;

    private String endDate;
}
