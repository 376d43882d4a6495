/*
 * Links users to roles through MyBatis, with row operations on link records keyed by a String id.
 * The custom selectRoleIdsByUserId takes the user id, bound as userId, and returns that user's
 * role ids as a list of strings.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.TUserRole;
import cn.syrovo.xboot.modules.contract.entity.TUserRoleExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface TUserRoleMapper {
    int countByExample(TUserRoleExample example);

    int deleteByExample(TUserRoleExample example);

    int deleteByPrimaryKey(String id);

    int insert(TUserRole record);

    int insertSelective(TUserRole record);

    /**
     * Returns an empty list when nothing matches.
     */
    List<TUserRole> selectByExample(TUserRoleExample example);

    TUserRole selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") TUserRole record, @Param("example") TUserRoleExample example);

    int updateByExample(@Param("record") TUserRole record, @Param("example") TUserRoleExample example);

    int updateByPrimaryKeySelective(TUserRole record);

    int updateByPrimaryKey(TUserRole record);

    //自定义

    /**
     * 通过用户id获得该用户的角色id
     * @param userId
     * @return
     */
    List<String> selectRoleIdsByUserId(@Param("userId") String userId);
}
