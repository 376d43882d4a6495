/*
 * Reads and writes contract-sign rows through MyBatis, which supplies each declared method at
 * runtime, and Spring injects the result as a bean. The first group works on whole rows, picked by
 * Integer id or by a criteria object. The second group answers reporting queries and returns
 * contract ids, one map, or a list of maps with one map per row.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.TContractSign;
import cn.syrovo.xboot.modules.contract.entity.TContractSignExample;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface TContractSignMapper {
    /**
     * Returns how many rows match the criteria; the int returned by the insert, update and delete
     * methods below is the affected-row count.
     */
    int countByExample(TContractSignExample example);

    int deleteByExample(TContractSignExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TContractSign record);

    int insertSelective(TContractSign record);

    List<TContractSign> selectByExample(TContractSignExample example);

    /**
     * Returns null when no row has this id.
     */
    TContractSign selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TContractSign record, @Param("example") TContractSignExample example);

    int updateByExample(@Param("record") TContractSign record, @Param("example") TContractSignExample example);

    int updateByPrimaryKeySelective(TContractSign record);

    int updateByPrimaryKey(TContractSign record);

    //map自定义sql

    /**
     * 通过签订时间查询合同id
     * @param startTime
     * @param endTime
     * @return
     */
    List<Integer> selectContractIdsByContracteffectivetime(@Param("startTime") Date startTime, @Param("endTime") Date endTime);

    /**
     * The id list reaches the statement under the name idList, not id, and the single result row
     * comes back as one map keyed by column name.
     */
    HashMap<String, String> queryMoneyInfoByTime(@Param("time") String time,@Param("paytype") String paytype, @Param("idList") List<String> id);

    List<Map<String, String>> querySigndLast12Month(@Param("time") String time,@Param("idList") List<String> id);

    /**
     * This query and the two after it take the period as a String plus a long total, and each
     * returns one map per result row.
     */
    List<Map<String, String>> queryTypeByTime(@Param("time") String time,@Param("total") long total);

    List<Map<String, String>> queryTop5DepByTime(@Param("time") String time,@Param("total") long total);

    List<Map<String, String>> queryTop5CounterPartByTime(@Param("time") String time,@Param("total") long total);

    Map<String, String> queryNewSignedByTime(String time);
}
