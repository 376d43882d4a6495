/*
 * MyBatis mapper for TContractArchiveUrl rows keyed by Integer id, which can also list the URLs of
 * one archive.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.TContractArchiveUrl;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface TContractArchiveUrlMapper {
    /**
     * Returns the affected-row count, 0 when the id is absent.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(TContractArchiveUrl record);

    int insertSelective(TContractArchiveUrl record);

    TContractArchiveUrl selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(TContractArchiveUrl record);

    int updateByPrimaryKey(TContractArchiveUrl record);

    /**
     * Takes the archive's Integer id and returns an empty list when that archive has no URLs.
     */
    List<TContractArchiveUrl> findUrlListByArchiveId(Integer contractArchiveId);
}
