/*
 * MyBatis mapper for TActBusiness records: the lookup keys on an Integer tableId and returns null
 * on no match, while the update and delete key on a String id.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.TActBusiness;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface TActBusinessMapper {
    // 新增审批基本信息
    void addActBusiness(TActBusiness actBusiness);
    // 根据tableId查找一条信息
    TActBusiness findOneByTableId(@Param("tableId") Integer tableId);
    // 根据id更新审批名称
    void updateTitleById(@Param("id") String id, @Param("title") String title);
    // 根据id删除TActBusiness
    void deleteTActBusinessById(@Param("id") String id);
}
