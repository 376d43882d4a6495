/*
 * Reaches dictionary header rows through MyBatis, keyed by a String id. Besides the row operations
 * it has selectIdsByTitle, bound as title, which returns a list so that callers get every matching
 * id rather than one.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.TDict;
import cn.syrovo.xboot.modules.contract.entity.TDictExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface TDictMapper {
    int countByExample(TDictExample example);

    int deleteByExample(TDictExample example);

    int deleteByPrimaryKey(String id);

    int insert(TDict record);

    int insertSelective(TDict record);

    /**
     * An empty list means no dictionary matched the criteria.
     */
    List<TDict> selectByExample(TDictExample example);

    TDict selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") TDict record, @Param("example") TDictExample example);

    int updateByExample(@Param("record") TDict record, @Param("example") TDictExample example);

    int updateByPrimaryKeySelective(TDict record);

    int updateByPrimaryKey(TDict record);

    //自定义sql

    /**
     * 通过字典名查询字典id
     * @param title
     * @return
     */
    List<String> selectIdsByTitle(@Param("title") String title);
}
