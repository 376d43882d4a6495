/*
 * Gives row-level MyBatis access to counterpart records, whose primary key is a String rather than
 * the Integer used by the contract tables. Every method is only declared here: MyBatis builds the
 * implementation, and @Repository lets Spring inject it.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.TCounterpart;
import cn.syrovo.xboot.modules.contract.entity.TCounterpartExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface TCounterpartMapper {
    int countByExample(TCounterpartExample example);

    int deleteByExample(TCounterpartExample example);

    int deleteByPrimaryKey(String id);

    int insert(TCounterpart record);

    int insertSelective(TCounterpart record);

    List<TCounterpart> selectByExample(TCounterpartExample example);

    TCounterpart selectByPrimaryKey(String id);

    /**
     * The record and the example go in as two named parameters, so the statement sees the new
     * values and the filter under those two keys.
     */
    int updateByExampleSelective(@Param("record") TCounterpart record, @Param("example") TCounterpartExample example);

    int updateByExample(@Param("record") TCounterpart record, @Param("example") TCounterpartExample example);

    int updateByPrimaryKeySelective(TCounterpart record);

    int updateByPrimaryKey(TCounterpart record);
}
