package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.modules.contract.entity.Cancel;
import cn.syrovo.xboot.modules.contract.entity.Sign;

import java.util.List;
import java.util.Map;

/**
 * queryCountByTime returns a primitive long, so a count is always produced. addCancel takes no
 * counterpart list, unlike addSignInfo and updateSign.
 */
public interface SignService {


    /**
     * 添加合同签约信息(签约信息OUT)
     * @param sign
     * @param counterpartSignList
     * @return
     */
    Map addSignInfo(Sign sign,String counterpartSignList);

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
     * @param cancel
     * @return
     */
    Map updateCancel(Cancel cancel);

    /**
     * 变更合同签约信息
     * @param sign
     * @param counterpartSignList
     * @return
     */
    Map updateSign(Sign sign, String counterpartSignList);

    /**首页统计签订合同数量
     * @param time
     * @param idList
     * @return
     */
    long queryCountByTime(String time, List<String> idList);
}
