package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.modules.contract.entity.ContractRelease;
import cn.syrovo.xboot.modules.contract.vo.ReleaseContractVO;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * @Description: 放行接口
 */
public interface ReleaseContractService extends IService<ContractRelease> {
    /**
     * 区分合同id查询
     * @param contractID
     * @return
     */
    List<ReleaseContractVO> findReleaseByContractId(String contractID);
}
