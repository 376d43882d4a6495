/*
 * Stores contract-update rows through MyBatis, keyed by Integer id or filtered by a criteria
 * object. Select and three of the updates also come in a WithBLOBs twin, so each caller must
 * choose which form to use for a read or write. One custom query lists contract ids by the id of
 * the user who created them, and that id is bound under the name userId.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.TContractUpdate;
import cn.syrovo.xboot.modules.contract.entity.TContractUpdateExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface TContractUpdateMapper {
    int countByExample(TContractUpdateExample example);

    int deleteByExample(TContractUpdateExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TContractUpdate record);

    int insertSelective(TContractUpdate record);

    /**
     * Like selectByExample below, this returns an empty list, not null, when nothing matches.
     */
    List<TContractUpdate> selectByExampleWithBLOBs(TContractUpdateExample example);

    List<TContractUpdate> selectByExample(TContractUpdateExample example);

    TContractUpdate selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TContractUpdate record, @Param("example") TContractUpdateExample example);

    int updateByExampleWithBLOBs(@Param("record") TContractUpdate record, @Param("example") TContractUpdateExample example);

    int updateByExample(@Param("record") TContractUpdate record, @Param("example") TContractUpdateExample example);

    int updateByPrimaryKeySelective(TContractUpdate record);

    int updateByPrimaryKeyWithBLOBs(TContractUpdate record);

    int updateByPrimaryKey(TContractUpdate record);

    //map自定义sql

    /**
     * 通过创建合同的用户id查询合同id
     * @param curUserId
     * @return
     */
    List<Integer> selectContractIdsByCreateUserId(@Param("userId") String curUserId);
}
