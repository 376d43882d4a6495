package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.modules.contract.entity.ContractPlayMoneyInfo;
import cn.syrovo.xboot.modules.contract.entity.ContractPlayStateInfo;
import cn.syrovo.xboot.modules.contract.entity.Seal;

import java.util.Map;

/**
 * Every method returns a raw Map, so callers must read result keys without type checking.
 */
public interface SealService {
    Map updateSeal(Seal seal);

    Map addSeal(Seal seal);

    /**
     * 根据合同id查询用印信息
     * @param contractId
     * @return
     */
    Map querySealByContractId(String contractId);

    /**
     * 签约模块添加付款金额
     * @param contractPlayMoneyInfo
     * @param isDone
     * @return
     */
    Map addPlayMonryInfo(ContractPlayMoneyInfo contractPlayMoneyInfo,String isDone);

    /**
     * 签约模块添加付款状态
     * @param contractPlayStateInfo
     * @param type
     * @return
     */
    Map addContractPlayStateInfo(ContractPlayStateInfo contractPlayStateInfo,String type);
}
