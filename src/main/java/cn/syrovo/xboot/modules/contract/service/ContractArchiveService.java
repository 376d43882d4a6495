package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.modules.contract.entity.AddContractArchiveVo;
import cn.syrovo.xboot.modules.contract.entity.ContractArchiveVO;
import cn.syrovo.xboot.modules.contract.entity.ContractResponseVo;

import com.baomidou.mybatisplus.plugins.Page;

/**
 * @Description: 合同归档接口
 */
public interface ContractArchiveService {
    /**
     * 详情
     * @param id
     * @return
     */
    ContractArchiveVO getArchiveById(Integer id);

    /**
     * 归档保存
     * @param archive
     * @param attachmentList
     */
    void addArchive(AddContractArchiveVo archive,String attachmentList);

    /**
     * 分页查询合同
     * @param name
     * @param typeId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    Page<ContractResponseVo> getContractByPage(String name, String typeId, Integer pageIndex, Integer pageSize);

    /**
     * 获取合同归档编号
     * @return
     */
    String getArchiveNumber();
}
