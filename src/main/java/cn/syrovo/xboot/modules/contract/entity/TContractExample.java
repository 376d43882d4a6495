package cn.syrovo.xboot.modules.contract.entity;

/**
 * TContract 查询条件（无条件即查询全部）
 */
public class TContractExample {
}
