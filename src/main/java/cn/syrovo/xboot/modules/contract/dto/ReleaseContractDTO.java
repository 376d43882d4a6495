/*
 * Request bean for releasing a contract, with reason, date, remark and audit fields.
 */
package cn.syrovo.xboot.modules.contract.dto;

import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.util.Date;

/**
 * 合同解除参数
 */
@Data
public class ReleaseContractDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer contractId;

    private String releaseReason;

    /**
     * Bound from request parameters as yyyy-MM-dd; the other Date fields declare no pattern.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date releaseTime;

    private String releaseRemark;

    private String createBy;

    private Date createTime;

    private String updateBy;

    private Date updateTime;
}
