package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 合同履行计划
 */
@Data
public class TContractPlay implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private String task;

    private Integer issatisfypay;

    private String counterpartId;

    private String counterpartValue;

    private String paytype;

    private Double factmoney;

    private Double actualmoney;

    private Double contractmoney;

    private Double proportion;

    private String startplaytime;

    private String endplaytime;

    private String content;

    private String remark;

    private String sealinfourl;

    private Integer contractid;

    private Integer isuse;

    private Integer isnormal;

    private String suspendtime;

    private String suspendexplain;

    private String suspendremark;

    private String suspendurl;

    private String isDone;
}
