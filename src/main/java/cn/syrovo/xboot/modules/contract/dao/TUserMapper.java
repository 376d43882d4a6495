/*
 * Reaches user rows keyed by a String id, plus three custom lookups that return select-user
 * records or base-module User objects. Their parameters are renamed for the statements: the
 * department id becomes departmentId, the role set becomes userRoleList, the role id becomes
 * lnkRole, and the school role becomes schoolRole. The role filter in findByDepartmentIdAndUserId
 * is a Set, so duplicate role ids are merged before they reach the query.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.contract.entity.TSelectUser;
import cn.syrovo.xboot.modules.contract.entity.TUser;
import cn.syrovo.xboot.modules.contract.entity.TUserExample;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface TUserMapper {
    int countByExample(TUserExample example);

    int deleteByExample(TUserExample example);

    int deleteByPrimaryKey(String id);

    int insert(TUser record);

    int insertSelective(TUser record);

    List<TUser> selectByExample(TUserExample example);

    /**
     * Returns null when no user has this id.
     */
    TUser selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") TUser record, @Param("example") TUserExample example);

    int updateByExample(@Param("record") TUser record, @Param("example") TUserExample example);

    int updateByPrimaryKeySelective(TUser record);

    int updateByPrimaryKey(TUser record);




    /**
     * 父级部门id查询递归查询用户id
     * @param id
     * @param set
     * @return
     */
    List<TSelectUser> findByDepartmentIdAndUserId(@Param("departmentId") String id, @Param("userRoleList") Set<String> set);



    /**
     * 部门id查询法务人员名
     * @param schoolDepartmentId
     * @return
     */
    List<User> findImprintByDepartmentId(@Param("departmentId") String schoolDepartmentId,@Param("lnkRole") String roleId);

    /**
     * 学校经办人直接上级
     * @param schoolRole
     * @return
     */
    List<User> findImprintBySchoolRole(@Param("schoolRole") String schoolRole);
}
