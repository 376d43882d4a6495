/*
 * MyBatis mapper for TContractPlay rows: criteria-object and primary-key CRUD keyed by Integer id,
 * plus lookups by contract id, an isuse update driven by a parameter map, an actual-money update
 * and a per-year amount query.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.TContractPlay;
import cn.syrovo.xboot.modules.contract.entity.TContractPlayExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface TContractPlayMapper {
    /**
     * Counts the rows that match the example's criteria.
     */
    int countByExample(TContractPlayExample example);

    int deleteByExample(TContractPlayExample example);

    /**
     * Returns the affected-row count, 0 when the id is absent.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(TContractPlay record);

    int insertSelective(TContractPlay record);

    List<TContractPlay> selectByExample(TContractPlayExample example);

    /**
     * Returns null when no row has that key.
     */
    TContractPlay selectByPrimaryKey(Integer id);

    /**
     * Both arguments are named, so the SQL reads record.x and example.x.
     */
    int updateByExampleSelective(@Param("record") TContractPlay record, @Param("example") TContractPlayExample example);

    int updateByExample(@Param("record") TContractPlay record, @Param("example") TContractPlayExample example);

    int updateByPrimaryKeySelective(TContractPlay record);

    int updateByPrimaryKey(TContractPlay record);

    /**
     * Takes an Integer contract id and returns an empty list when nothing matches.
     */
    List<TContractPlay> selectContractPlaysByContractId(@Param("contractId") Integer contractId);

    // 根据合同id更新合同生效状态
    void updateIsuseByContractId(Map<String, Object> params);

    // 根据合同id和是否生效查询合同履行阶段
    List<TContractPlay> selectContractPlaysByContractIdAndIsuse(@Param("contractId") Integer contractId, @Param("isuse") Integer isuse);

    // 根据合同履行阶段id更新实际金额
    void updateActualmoney(TContractPlay contractPlay);

    // 根据时间查询合同履行金额
    List<TContractPlay> getContractAmount(@Param("year") String year);


}
