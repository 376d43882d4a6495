/*
 * Gives MyBatis access to contract-state rows, and Spring exposes it as a repository bean. It
 * offers row operations keyed by an Integer id or by a criteria object. One extra lookup takes a
 * list of state ids and returns the matching state values.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.TContractState;
import cn.syrovo.xboot.modules.contract.entity.TContractStateExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface TContractStateMapper {
    int countByExample(TContractStateExample example);

    int deleteByExample(TContractStateExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TContractState record);

    int insertSelective(TContractState record);

    List<TContractState> selectByExample(TContractStateExample example);

    TContractState selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TContractState record, @Param("example") TContractStateExample example);

    int updateByExample(@Param("record") TContractState record, @Param("example") TContractStateExample example);

    int updateByPrimaryKeySelective(TContractState record);

    int updateByPrimaryKey(TContractState record);

    /**
     * The id list is bound as stateIdList, and the result is a plain list of strings with one
     * entry per returned row.
     */
    List<String> selectStateByStateIdList(@Param("stateIdList") List<String> stateIdList);
}
