/*
 * Repository for User rows with a lookup by username.
 */
package cn.syrovo.xboot.modules.base.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.base.entity.User;

/**
 * User 数据访问
 */
public interface UserDao extends XbootBaseDao<User, String> {

    /**
     * Null when no user matches; throws if several users share the name.
     */
    User findByUsername(String username);
}
