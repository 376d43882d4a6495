/*
 * Serializable per-contract-type totals and count, with accessors generated by Lombok @Data.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class StatisticsInfo implements Serializable {

    private String contractType;

    /**
     * Every figure is a boxed Long that stays null until set, so unboxing it unset throws.
     */
    private Long totalMoney;

    private Long payMoney;

    private Long inComeMoney;

    private Long number;
}
