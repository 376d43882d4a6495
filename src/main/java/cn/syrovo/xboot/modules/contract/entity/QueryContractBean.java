/*
 * Contract query shape that inherits every TContract field and adds a contract type plus a list of
 * TContractPlay rows. The caller fills it through the hand-written accessors.
 */
package cn.syrovo.xboot.modules.contract.entity;

import java.io.Serializable;
import java.util.List;

public class QueryContractBean extends TContract implements Serializable {
    private String contractType;
    /**
     * Has no access modifier, so classes in the same package can reach the field directly as well
     * as through the accessors.
     */
    List<TContractPlay> contractPlayList;

    public List<TContractPlay> getContractPlayList() {
        return contractPlayList;
    }

    public void setContractPlayList(List<TContractPlay> contractPlayList) {
        this.contractPlayList = contractPlayList;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }
}
