/*
 * User service contract adding a lookup by username.
 */
package cn.syrovo.xboot.modules.base.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.modules.base.entity.User;

/**
 * User 接口
 */
public interface UserService extends XbootBaseService<User, String> {

    /**
     * Null when the name is unknown.
     */
    User findByUsername(String username);
}
