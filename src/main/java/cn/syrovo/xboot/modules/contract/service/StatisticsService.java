/*
 * Declares one lookup that returns signed-contract information for a time value as a fastjson
 * JSONObject.
 */
package cn.syrovo.xboot.modules.contract.service;

import com.alibaba.fastjson.JSONObject;

public interface StatisticsService {

    /**
     * 查询当前用户的签约信息（合同签约所需信息）
     *
     * @param time
     */
    JSONObject getSignedInfo(String time);

}
