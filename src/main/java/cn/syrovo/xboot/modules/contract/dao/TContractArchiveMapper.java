/*
 * MyBatis mapper for TContractArchive rows keyed by Integer id, plus a paged VO search and a
 * lookup of the last number.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.ContractResponseVo;
import cn.syrovo.xboot.modules.contract.entity.TContractArchive;

import com.baomidou.mybatisplus.plugins.Page;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TContractArchiveMapper {
    /**
     * Int returns from delete, insert and update are affected-row counts, so 0 means no row
     * matched.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(TContractArchive record);

    int insertSelective(TContractArchive record);

    /**
     * Returns null when the key is absent.
     */
    TContractArchive selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(TContractArchive record);

    int updateByPrimaryKey(TContractArchive record);

    /**
     * The Page argument is bound as "page", next to the name, type and user filters.
     */
    List<ContractResponseVo> getContractByPage(@Param("page") Page<ContractResponseVo> page, @Param("name") String contractTypeName,
                                               @Param("typeId") String contractTypeId, @Param("userId") String userId);

    /**
     * Returns a single String, or null when the statement returns no row.
     */
    String  getLastNumber();

    TContractArchive selectByContractId(Integer id);
}
