package cn.syrovo.xboot.modules.contract.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * ReleaseContractVO
 */
@Data
public class ReleaseContractVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private Integer contractId;

    private String contractName;

    private String releaseReason;

    private Date releaseTime;

    private String releaseRemark;

    private String createBy;

    private Date createTime;
}
