/*
 * Serializable Lombok bean for a contract release record; Jackson writes its two dates as text in
 * the GMT+8 zone.
 */
package cn.syrovo.xboot.modules.contract.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 合同解除记录
 */
@Data
public class ReleaseContractVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private Integer contractId;

    private String contractName;

    private String releaseReason;

    /**
     * Written as year-month-day only; the time of day is dropped on output.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    private Date releaseTime;

    private String releaseRemark;

    private String createBy;

    /**
     * Keeps hours, minutes and seconds, unlike releaseTime.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
