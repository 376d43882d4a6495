/*
 * Declares no fields or methods, so instances carry no data.
 */
package cn.syrovo.xboot.modules.contract.vo;

public class ContractStatisticsVO {
}
