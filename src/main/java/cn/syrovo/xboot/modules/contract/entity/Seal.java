/*
 * Serializable holder of string fields for one payment item of a contract: task, counterparty,
 * payment type, amounts, ratio, payment window and status flags. It also carries a nested list of
 * ContractPlayMoneyInfo rows. The class does no arithmetic or validation; every amount, date and
 * flag is stored and returned exactly as set. The accessors are plain and independent, so calls
 * can happen in any order.
 */
package cn.syrovo.xboot.modules.contract.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 合同印章管理
 **/
public class Seal implements Serializable {


    /**
     * Uses a String id, unlike Sign, whose id is an Integer.
     */
    private String id;

    private String task;           		//事项

    /**
     * Flag kept as a string; this class does not define or check its allowed values.
     */
    private String issatisfypay;

    /**
     * counterpartId links to the counterparty record, and counterpartValue carries a separate
     * value set alongside it.
     */
    private String counterpartId;

    private String counterpartValue;

    private String paytype;          	//付款方式

    private String factmoney;     		//实际金额

    private String actualmoney;           //实际收益

    /**
     * contractMoney, factmoney, actualmoney and proportion are independent strings; nothing here
     * derives one from another, so callers must keep them consistent.
     */
    private String contractMoney;

    private String proportion;       	//比例

    /**
     * Both ends of the payment window are strings, so this class never checks order, for example
     * that the start precedes the end.
     */
    private String startplaytime; 		//支付起始时间

    private String endplaytime;       	 //支付结束时间

    private String content;          	//内容

    private String remark;           	//备注

    /**
     * Links this payment item to its parent contract by id.
     */
    private String contractId;

    /**
     * isuse and isDone are string status flags with no default, so both stay null until set.
     */
    private String isuse;

    private String isDone;

    /**
     * The nested money rows for this payment item, null until set.
     */
    private List<ContractPlayMoneyInfo> contractPlayMoneyInfos;

    public String getCounterpartValue() {
        return counterpartValue;
    }

    public void setCounterpartValue(String counterpartValue) {
        this.counterpartValue = counterpartValue;
    }

    public String getIsDone() {
        return isDone;
    }

    public String getActualmoney() {
        return actualmoney;
    }

    public void setActualmoney(String actualmoney) {
        this.actualmoney = actualmoney;
    }

    public void setIsDone(String isDone) {
        this.isDone = isDone;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who changes it also changes this
     * object.
     */
    public List<ContractPlayMoneyInfo> getContractPlayMoneyInfos() {
        return contractPlayMoneyInfos;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object.
     */
    public void setContractPlayMoneyInfos(List<ContractPlayMoneyInfo> contractPlayMoneyInfos) {
        this.contractPlayMoneyInfos = contractPlayMoneyInfos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getIssatisfypay() {
        return issatisfypay;
    }

    public void setIssatisfypay(String issatisfypay) {
        this.issatisfypay = issatisfypay;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getFactmoney() {
        return factmoney;
    }

    public void setFactmoney(String factmoney) {
        this.factmoney = factmoney;
    }

    public String getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(String contractMoney) {
        this.contractMoney = contractMoney;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getStartplaytime() {
        return startplaytime;
    }

    public void setStartplaytime(String startplaytime) {
        this.startplaytime = startplaytime;
    }

    public String getEndplaytime() {
        return endplaytime;
    }

    public void setEndplaytime(String endplaytime) {
        this.endplaytime = endplaytime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getIsuse() {
        return isuse;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }

    public String getCounterpartId() {
        return counterpartId;
    }

    public void setCounterpartId(String counterpartId) {
        this.counterpartId = counterpartId;
    }
}
