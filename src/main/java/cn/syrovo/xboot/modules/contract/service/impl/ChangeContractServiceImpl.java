/*
 * Serves changed-contract lookups on top of MyBatis-Plus ServiceImpl, which supplies generic CRUD
 * for ContractChange through ChangeContractDao. The two query methods pass their id straight to
 * the same DAO, one keyed by the original contract's id and one by the changed contract's id. Each
 * returns the DAO's list of ChangeContractVO unchanged.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.modules.contract.dao.ChangeContractDao;
import cn.syrovo.xboot.modules.contract.entity.ContractChange;
import cn.syrovo.xboot.modules.contract.service.ChangeContractService;
import cn.syrovo.xboot.modules.contract.vo.ChangeContractVO;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 变更合同
 *
 */
@Service
public class ChangeContractServiceImpl extends ServiceImpl<ChangeContractDao, ContractChange> implements ChangeContractService {

    @Autowired
    private ChangeContractDao changeContractDao;

    /**
     * 根据原合同id查变更合同信息
     */
    @Override
    public List<ChangeContractVO> findChangeContractByOid(String originalContractId) {
        return changeContractDao.findChangeContractByOid(originalContractId);
    }


    /**
     * 根据变更合同id查变更合同信息
     */
    @Override
    public List<ChangeContractVO> findChangeContractByCid(String changeContractId) {
        return changeContractDao.findChangeContractByCid(changeContractId);
    }

}
