package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.modules.contract.entity.ContractChange;
import cn.syrovo.xboot.modules.contract.vo.ChangeContractVO;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * @Description: 变更合同服务接口
 */
public interface ChangeContractService extends IService<ContractChange> {
    /**
     * 根据原合同id查询
     * @param oid
     * @return
     */
    List<ChangeContractVO> findChangeContractByOid(String oid);

    /**
     * 根据新合同id查询
     * @param cid
     * @return
     */
    List<ChangeContractVO> findChangeContractByCid(String cid);

}
