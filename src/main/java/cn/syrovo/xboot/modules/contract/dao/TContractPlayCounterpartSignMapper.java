/*
 * MyBatis-Plus mapper for TContractPlayCounterpartSign rows, with BaseMapper CRUD and a list
 * lookup by contract-sign id.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.TContractPlayCounterpartSign;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface TContractPlayCounterpartSignMapper extends BaseMapper<TContractPlayCounterpartSign> {

    /**
     * The String id is bound as contractSignId, and an empty list comes back when nothing matches.
     */
    List<TContractPlayCounterpartSign> selectByContractSignId(@Param("contractSignId") String contractSignId);
}
