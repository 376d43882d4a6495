/*
 * Holds one actual payment record: the amount and time actually paid, the invoice number, amount
 * and issue time, and a remark, tied to a contract payment entry by contractPlayId. It is a plain
 * serializable bean whose hand-written getters and setters store and return each value exactly as
 * given, with no checks or conversion.
 */
package cn.syrovo.xboot.modules.contract.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing members breaks reading older serialized copies; equals and hashCode are not overridden,
 * so two objects with the same fields are still unequal.
 */
public class ContractPlayMoneyInfo implements Serializable {

    /**
     * 实体类id
     */
    private String id;

    /**
     * 实付款
     */
    private String factMoney;

    /**
     * 实付款时间
     */
    private String factpayTime;

    /**
     * 发票开票时间
     */
    private String invoiceTime;

    /**
     * 发票价格
     */
    private String invoiceMoney;

    /**
     * 发票号
     */
    private String invoiceNumber;

    /**
     * 备注
     */
    private String remark;

    /**
     * 合同付款id
     */
    private String contractPlayId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Money amounts and times are kept as raw Strings, so no format or numeric range is enforced
     * here and callers must parse them.
     */
    public String getFactMoney() {
        return factMoney;
    }

    public void setFactMoney(String factMoney) {
        this.factMoney = factMoney;
    }

    public String getFactpayTime() {
        return factpayTime;
    }

    public void setFactpayTime(String factpayTime) {
        this.factpayTime = factpayTime;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContractPlayId() {
        return contractPlayId;
    }

    public void setContractPlayId(String contractPlayId) {
        this.contractPlayId = contractPlayId;
    }
}
