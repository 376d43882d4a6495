/*
 * Extends the full contract record with the current approver and current approval node, so one
 * approval response object carries the contract fields together with where the contract stands in
 * review.
 */
package cn.syrovo.xboot.modules.contract.entity;

import java.io.Serializable;

/**
 * 审核合同返回对象
 */
public class ApproveContractReturnVo extends TContract implements Serializable {
    /**
     * 当前审批人
     */
    private String currentApprover;
    /**
     * 当前审批节点
     */
    private String currentNode;

    public String getCurrentApprover() {
        return currentApprover;
    }

    public void setCurrentApprover(String currentApprover) {
        this.currentApprover = currentApprover;
    }

    public String getCurrentNode() {
        return currentNode;
    }

    public void setCurrentNode(String currentNode) {
        this.currentNode = currentNode;
    }
}
