/*
 * Archive record for one contract: numeric contract id, archive number, keep time, archivist,
 * materials list, remark, and creator with department and time.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 合同归档
 */
@Data
public class TContractArchive implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private Integer contactId;

    private String number;

    private Date keepTime;

    private String archivist;

    private String materialsBill;

    private String remark;

    private String createUserId;

    private String createUserDep;

    private Date createTime;
}
