package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.common.vo.PageVo;

import java.util.Date;
import java.util.Map;

public interface QueryService {
    /**
     * name, number and typeId are all Strings, so a misordered call still compiles. payTypes and
     * ids (the state ids) are arrays, so each filter can carry several values.
     */
    Map queryContractByNameAndNumberAndTypeAndIsToPayAndStateAndDraftTime(String name, String number, String typeId, String[] payTypes, String[] ids, Date startDate, Date endDate, Integer pageNum, Integer pageSize, String draftsManName);

    Map<String, Object> getSingleContractHistoryById(String contractId) ;

    /**
     * 根据合同Id查询流程套印记录
     * @param contractId
     * @return
     */
    Map<String,Object> getPrintInformationById(String contractId);

    /**
     * 根据合同Id查询履行反馈
     * @param contractId
     */
    Map<String,Object> getFulfillmentById(String contractId);

    /**
     * 根据变更Id查询变更履行反馈
     * @param changeFeedbackId
     * @return
     */
    Map<String,Object> getFulfillFeedbackById(String changeFeedbackId);

    /**
     * 根据合同id分页查询变更履行反馈
     * @param contractId
     * @param pageVo
     * @return
     */
    Map<String,Object> getFulfillFeedbackByContractId(String contractId, PageVo pageVo);

    /**
     * 根据年份获取付款金额和收款金额和结算金额
     * @return
     */
    Map<String,Object> getContractAmount(String year);

    /**
     *  根据合同id查询签约信息
     * @param contractId
     * @param isuse
     * @return
     */
    Map<String,Object> getContractSignInfoByContractId(String contractId , String isuse);
}
