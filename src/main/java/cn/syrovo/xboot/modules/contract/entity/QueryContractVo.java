/*
 * Wraps a TContract together with its TContractPlay rows and a contract type, so all three travel
 * as one serializable object. Unlike QueryContractBean, it holds the contract by reference instead
 * of inheriting its fields.
 */
package cn.syrovo.xboot.modules.contract.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 查询合同的封装对象
 **/
public class QueryContractVo implements Serializable {

    /**
     * 合同对象
     */
    private TContract contract;

    /**
     * Starts as null until set; callers must check for null before iterating.
     */
    private List<TContractPlay> contractPlayList;

    private String contractType;

    public TContract getContract() {
        return contract;
    }

    public void setContract(TContract contract) {
        this.contract = contract;
    }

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

    @Override
    public String toString() {
        // Prints only the contract and the play list; contractType is left out of the output.
        return "QueryContractVo{" +
                "contract=" + contract +
                ", contractPlayList=" + contractPlayList +
                '}';
    }
}
