/*
 * Contract row offered for archiving, carrying identifiers, type id and name, amount, a numeric
 * state, and who drafted it and when.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 可归档合同
 */
@Data
public class ContractResponseVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private String name;

    private String number;

    private String systemNumber;

    private String typeid;

    private String typeName;

    private String money;

    private Integer stateid;

    private String draftsman;

    private Date draftstime;
}
