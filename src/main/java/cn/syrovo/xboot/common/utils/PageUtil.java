/*
 * Example: pageNumber 3 with pageSize null gives PageRequest page 2 and size 10; a page number or
 * size below 1 falls back to 1 or 10.
 */
package cn.syrovo.xboot.common.utils;

import cn.syrovo.xboot.common.vo.PageVo;
import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * 将 PageVo 转为 Spring Data 的 Pageable（页码从 1 开始）
 */
public class PageUtil {

    public static Pageable initPage(PageVo page) {
        int pageNumber = page.getPageNumber() == null || page.getPageNumber() < 1 ? 1 : page.getPageNumber();
        int pageSize = page.getPageSize() == null || page.getPageSize() < 1 ? 10 : page.getPageSize();
        // A blank sort gives an unsorted request and the order is then ignored; any order other
        // than "asc", null included, sorts descending.
        if (StringUtils.isNotBlank(page.getSort())) {
            Sort.Direction direction = "asc".equalsIgnoreCase(page.getOrder()) ? Sort.Direction.ASC : Sort.Direction.DESC;
            return PageRequest.of(pageNumber - 1, pageSize, Sort.by(direction, page.getSort()));
        }
        return PageRequest.of(pageNumber - 1, pageSize);
    }
}
