/*
 * Manages dictionary data rows by String id or by criteria object. It adds two lookups: the items
 * under one dictionary id, bound as dictId, and the title of a single item, bound as id. The title
 * lookup returns a single String, so it yields null when no row matches and fails when more than
 * one does.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.TDictData;
import cn.syrovo.xboot.modules.contract.entity.TDictDataExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface TDictDataMapper {
    int countByExample(TDictDataExample example);

    int deleteByExample(TDictDataExample example);

    int deleteByPrimaryKey(String id);

    int insert(TDictData record);

    int insertSelective(TDictData record);

    /**
     * Returns an empty list, not null, when no row matches.
     */
    List<TDictData> selectByExample(TDictDataExample example);

    TDictData selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") TDictData record, @Param("example") TDictDataExample example);

    int updateByExample(@Param("record") TDictData record, @Param("example") TDictDataExample example);

    int updateByPrimaryKeySelective(TDictData record);

    int updateByPrimaryKey(TDictData record);


    //自定义sql

    /**
     * 根据字典id获得所有合同类型
     * @param dictId
     * @return
     */
    List<TDictData> selectDictDataByDictId(@Param("dictId")String dictId);

    /**
     * 通过id获得字典名
     * @param id
     * @return
     */
    String selectTitleById(@Param("id")String id);
}
