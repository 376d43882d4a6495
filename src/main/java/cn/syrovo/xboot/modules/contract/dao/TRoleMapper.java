/*
 * Reaches role rows through MyBatis, keyed by a String id. Its custom selectRoleNameById is the
 * only custom method in this group whose argument has no @Param. It takes a list of role ids, the
 * same List<String> shape that the user-role mapper returns for one user, and gives back role
 * names.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.TRole;
import cn.syrovo.xboot.modules.contract.entity.TRoleExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface TRoleMapper {
    int countByExample(TRoleExample example);

    int deleteByExample(TRoleExample example);

    int deleteByPrimaryKey(String id);

    int insert(TRole record);

    int insertSelective(TRole record);

    List<TRole> selectByExample(TRoleExample example);

    TRole selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") TRole record, @Param("example") TRoleExample example);

    int updateByExample(@Param("record") TRole record, @Param("example") TRoleExample example);

    int updateByPrimaryKeySelective(TRole record);

    int updateByPrimaryKey(TRole record);

    //自定义sql

    /**
     * 通过ids集合获取角色名集合
     * @param roleIds
     * @return
     */
    List<String> selectRoleNameById(List<String> roleIds);
}
