package cn.syrovo.xboot.modules.contract.service;

import java.util.Map;

public interface FulfilService {

    /**
     * The draft time range is passed as Strings here, whereas QueryService takes Date.
     */
    Map queryContractBy(String name, String number, String type, String startDraftTime, String endDraftTime, Integer pageNumber, Integer pageSize);

    Map updateContract(String appointedSigner, String contractId);

    Map updateTcon(String cycleReminder, String contractExecutionId,String detailDemand,String setInfo);

    void addUpdateContractInfo(String fulfillFeedback);

    Map queryContract(String id);

}
