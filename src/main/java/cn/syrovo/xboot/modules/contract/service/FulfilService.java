/*
 * Declares contract lookups and state updates keyed by String ids, most of them returning raw
 * Maps.
 */
package cn.syrovo.xboot.modules.contract.service;

import java.util.Map;

public interface FulfilService {

    /**
     * pageSize comes before pageNo, the reverse of the usual order.
     */
    Map queryContractBy(String name, String number, String startTime, String endTime, String stateId, Integer pageSize, Integer pageNo);

    Map updateContract(String id, String stateId);

    Map updateTcon(String id, String stateId,String printRemark,String userid);

    void addUpdateContractInfo(String contractId);

    Map queryContract(String id);

}
