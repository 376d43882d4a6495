/*
 * Page reply for contract queries holding QueryContractBean rows. Here total is an int, unlike the
 * long in PageResult.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 合同查询分页结果
 */
@Data
public class PageResultVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageNum;

    private Integer pageSize;

    private int total;

    private List<QueryContractBean> queryContractBeanList;
}
