/*
 * MyBatis-Plus mapper for ContractChange rows, adding two lookups that return ChangeContractVO
 * lists by an original or a change contract id.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.ContractChange;
import cn.syrovo.xboot.modules.contract.vo.ChangeContractVO;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * BaseMapper supplies the generic insert, select, update and delete methods for ContractChange.
 */
@Mapper
public interface ChangeContractDao extends BaseMapper<ContractChange> {
    List<ChangeContractVO> findChangeContractByOid(@Param("originalContractId") String originalContractId);

    List<ChangeContractVO> findChangeContractByCid(@Param("changeContractId") String changeContractId);

}
