package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.activiti.entity.ActBusiness;

import java.util.Map;

public interface ApproveService {

    /**
     * Both paging arguments are Integer and sit side by side, so passing them in swapped order
     * still compiles.
     */
    Map findContract(String code, String proposer, String topic, String nominalType, Integer pageNumber, Integer pageNumber1);

    Result<Object> apply(ActBusiness actBusiness);
}
