/*
 * Generic page holder that the all-args constructor fills with one page's items and the overall
 * total count.
 */
package cn.syrovo.xboot.modules.activiti.vo;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;

/**
 * 流程查询分页结果
 */
@Data
@AllArgsConstructor
public class ActPage<T> {

    private List<T> content;

    private long totalElements;
}
