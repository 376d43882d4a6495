/*
 * MyBatis mapper that writes seal records and contract play money and state info, and reads them
 * back by contract or play id.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.ContractPlayMoneyInfo;
import cn.syrovo.xboot.modules.contract.entity.ContractPlayStateInfo;
import cn.syrovo.xboot.modules.contract.entity.Seal;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface SealDao {

    /**
     * Void insert and update methods give callers no affected-row count; the SQL reads the passed
     * object's properties directly.
     */
    void updateSeal(Seal seal);

    void addSeal(Seal seal);

    List<Seal> querySealByContractId(String contractId);

    List<ContractPlayMoneyInfo> querySealByContractPlayId(String contractPlayId);

    void addContractPlayMoneyInfo(ContractPlayMoneyInfo contractPlayMoneyInfo);

    void addContractPlayStateInfo(ContractPlayStateInfo contractPlayStateInfo);

    /**
     * pageSize comes before pageFrom, and both are Integers, so argument order at the call site
     * matters.
     */
    List<ContractPlayMoneyInfo> find(@Param("id") String id,
                                     @Param("pageSize") Integer pageSize,
                                     @Param("pageFrom") Integer pageFrom);

    /**
     * Takes the same id as find but no paging arguments.
     */
    List<ContractPlayMoneyInfo> findCount(String id);
}
