/*
 * Counterpart record with Integer flags blackFlag and delFlag, an owning department title, and
 * creation and update audit fields.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 合同相对方
 */
@Data
public class TCounterpart implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private Integer blackFlag;

    private String departmentTitle;

    private Integer delFlag;

    private String createBy;

    private Date createTime;

    private String updateBy;

    private Date updateTime;
}
