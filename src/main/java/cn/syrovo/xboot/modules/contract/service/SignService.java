package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.modules.contract.entity.Cancel;
import cn.syrovo.xboot.modules.contract.entity.Sign;

import java.util.List;
import java.util.Map;

/**
 * queryCountByTime returns a primitive long, so a count is always produced. addCancel takes no
 * userId, unlike addSignInfo and updateSign.
 */
public interface SignService {


    /**
     * 添加合同签约信息(签约信息OUT)
     * @param sign1
     * @param userId
     * @return
     */
    Map addSignInfo(Sign sign1,String userId);

    /**
     *  添加合同作废信息(作废信息OUT)
     * @param cancel
     * @return
     */
    Map addCancel(Cancel cancel);

    /**
     * 查询合同作废信息(作废信息OUT)
     * @param contractId
     * @return
     */
    Map queryCancel(String contractId);

    /**
     * 修改作废信息
     * @param cancelSelfId
     * @return
     */
    Map updateCancel(Cancel cancelSelfId);

    /**
     * 变更合同签约信息
     * @param sign1
     * @param userId
     * @return
     */
    Map updateSign(Sign sign1, String userId);

    /**首页统计签订合同数量
     * @param userId
     * @param strings
     * @return
     */
    long queryCountByTime(String userId, List<String> strings);
}
