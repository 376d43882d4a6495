/*
 * Declares a paged contract lookup that returns a raw Map, and an apply operation that takes an
 * ActBusiness.
 */
package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.activiti.entity.ActBusiness;

import java.util.Map;

public interface ApproveService {

    /**
     * The four String filters come before pageNum, then pageSize.
     */
    Map findContract(String name, String number, String startTime, String endTime, Integer pageNum, Integer pageSize);

    Result<Object> apply(ActBusiness actBusiness);
}
