/*
 * Serves contract release records on top of MyBatis-Plus ServiceImpl, which supplies generic CRUD
 * for ContractRelease through ReleaseContractDao. The one added method passes a contract id lookup
 * straight to the DAO.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.modules.contract.dao.ReleaseContractDao;
import cn.syrovo.xboot.modules.contract.entity.ContractRelease;
import cn.syrovo.xboot.modules.contract.service.ReleaseContractService;
import cn.syrovo.xboot.modules.contract.vo.ReleaseContractVO;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReleaseContractServiceImpl extends ServiceImpl<ReleaseContractDao, ContractRelease> implements ReleaseContractService {

    @Autowired
    private ReleaseContractDao releaseContractDao;

    /**
     * @param contractId 合同id
     * @return 合同发布记录
     * 根据合同id查询合同发布记录
     */
    @Override
    public List<ReleaseContractVO> findReleaseByContractId(String contractId) {
        // The contract id string goes to the DAO unchanged, and its result is returned as is.
        return releaseContractDao.findReleaseByContractId(contractId);
    }
}
