/*
 * Serializable Lombok bean for one contract as a search returns it, with the state carried both as
 * a numeric stateid and as a text label.
 */
package cn.syrovo.xboot.modules.contract.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 合同查询结果
 */
@Data
public class ContractQueryVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private String name;

    private String number;

    private String typeid;

    private Integer istopay;

    /**
     * The amount is kept as text, not as a number.
     */
    private String money;

    private String draftsman;

    private Date draftstime;

    private Date starttime;

    private Date endtime;

    private Integer stateid;

    private String state;

    private String contracturl;

    private String systemNumber;
}
