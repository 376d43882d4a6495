/*
 * Row of a contract list that flattens contract, counterpart and print details into strings and
 * nests the related Cancel and Sign records.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 合同列表项
 */
@Data
public class ListContract implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String number;

    private String typeid;

    private String money;

    /**
     * istopay is the only Integer flag here; other state values, such as stateid, are strings.
     */
    private Integer istopay;

    private String counterpartname;

    private String draftsman;

    private String draftstime;

    private String starttime;

    private String endtime;

    private String stateid;

    private String contracturl;

    private String contentname;

    private String systemNumber;

    private String printRemark;

    private String printTime;

    private String imprint;

    private Cancel cancel;

    private Sign sign;
}
