/*
 * MyBatis-Plus mapper for TContractCounterpart rows that also aggregates counterpart counts and
 * percentages over a list of contract ids.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.dto.ContractTypeOrCounterpartCountDTO;
import cn.syrovo.xboot.modules.contract.dto.ContractTypeOrCounterpartPercentDTO;
import cn.syrovo.xboot.modules.contract.entity.TContractCounterpart;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * BaseMapper provides generic CRUD; the methods below add extra statements.
 */
@Mapper
@Repository
public interface TContractCounterpartMapper extends BaseMapper<TContractCounterpart> {
    // 根据contractId获取信息
    List<TContractCounterpart> selectByContractId(@Param("contractId") int contractId);

    // 根据合同id列表统计出对方单位分类占比
    List<ContractTypeOrCounterpartPercentDTO> queryAllCounterpartPercentByIdList(List<String> idList, @Param("totalSize") int totalSize);


    /**
     * The list is bound as contractIdList, the same key TContractMapper uses for its type counts.
     */
    List<ContractTypeOrCounterpartCountDTO> queryAllCounterpartCountByIdList(@Param("contractIdList") List<String> idList);
}
