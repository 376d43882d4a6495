/*
 * Bundles one contract-creation request: the acting user's id, a flag for whether a template is
 * used, the contract itself and its payment instalment list. Plain getters and setters hold each
 * value, and nothing is checked or copied on the way in or out.
 */
package cn.syrovo.xboot.modules.contract.entity;

import java.io.Serializable;
import java.util.List;

public class AddContractVo implements Serializable {

    /** 当前登录用户id */
    private String userId;
    /** 是否使用模板 1使用 0不使用 */
    private Integer isuse;
    /** 合同对象 */
    private TContract contract;
    /** 合同付款分期对象 */
    private List<TContractPlay> contractPlayList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Per the field note, 1 means a template is used and 0 means none; a null is returned
     * unchanged when the caller never set it.
     */
    public Integer getIsuse() {
        return isuse;
    }

    public void setIsuse(Integer isuse) {
        this.isuse = isuse;
    }

    public TContract getContract() {
        return contract;
    }

    public void setContract(TContract contract) {
        this.contract = contract;
    }

    /**
     * Returns the stored list reference itself, which is null if no instalments were set.
     */
    public List<TContractPlay> getContractPlayList() {
        return contractPlayList;
    }

    public void setContractPlayList(List<TContractPlay> contractPlayList) {
        this.contractPlayList = contractPlayList;
    }
}
