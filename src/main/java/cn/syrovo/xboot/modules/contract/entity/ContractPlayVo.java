package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 合同履行拆分Vo
 */
@Data
public class ContractPlayVo implements Serializable {
    /**
     * 实体是id
     */
    private Integer id;

    /**
     * 任务名称
     */
    private String task;

    /**
     * 付款完成情况
     * 是正常付款
     */
    private Integer issatisfypay;

    /**
     * 对方付款主体
     */
    private String counterpartId;
    /**
     * 对方付款主体名称
     */
    private String counterpartValue;

    /*
     * 付款类型 0全长款 1定金 2尾款
     */
    private String paytype;

    /**
     * 实施金额上限 不为0的情况 还要维护一个实习比例的字段
     */
    private Double factmoney;

    /**
     * 合同金额 金额还是分期条件达成之后的支付金额
     */
    private Double actualmoney;

    /**
     * 合同总金额
     */
    private Double contractmoney;

    /**
     * 比例
     */
    private Double proportion;

    /**
     * 计划付款开始时间
     */
    private String startplaytime;

    /**
     * 计划付款结束时间
     */
    private String endplaytime;

    /**
     * 履行内容
     */
    private String content;

    /**
     * 备注
     */
    private String remark;

    /**
     * 加署意见以及盖章信息图片
     */
    private String sealinfourl;

    /**
     * 合同id
     */
    private Integer contractid;

    /**
     * 是否使用中
     */
    private Integer isuse;

    /**
     * 是否正常
     */
    private Integer isnormal;

    /**
     * 暂停时间
     */
    private String suspendtime;

    /**
     * 暂停说明
     */
    private String suspendexplain;

    /**
     * 暂停备注
     */
    private String suspendremark;

    /**
     * 暂停图片
     */
    private String suspendurl;
}
