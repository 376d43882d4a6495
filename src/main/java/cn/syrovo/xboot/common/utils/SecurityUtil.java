/*
 * Loads the user entity for the name Spring Security holds on the current thread; with no
 * authentication in the context, getName is called on null and throws NullPointerException.
 */
package cn.syrovo.xboot.common.utils;

import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.base.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * 取当前登录用户
 */
@Component
public class SecurityUtil {

    @Autowired
    private UserService userService;

    public User getCurrUser() {
        return userService.findByUsername(SecurityContextHolder.getContext().getAuthentication().getName());
    }
}
