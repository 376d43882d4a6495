/*
 * MyBatis-Plus mapper for ContractRelease rows, with generic CRUD from BaseMapper plus one VO
 * lookup by contract id.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.ContractRelease;
import cn.syrovo.xboot.modules.contract.vo.ReleaseContractVO;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ReleaseContractDao extends BaseMapper<ContractRelease> {

    /**
     * Takes a single unannotated argument, so the SQL may refer to it by any name.
     */
    List<ReleaseContractVO> findReleaseByContractId(String contractId);
}
