/*
 * User service backed by UserDao. getRepository feeds the base service, and findByUsername
 * delegates to the derived query.
 */
package cn.syrovo.xboot.modules.base.service.impl;

import cn.syrovo.xboot.modules.base.dao.UserDao;
import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.base.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * User 接口实现
 */
@Service
public class UserServiceImpl implements UserService {

    @Autowired
    private UserDao userDao;

    @Override
    public UserDao getRepository() {
        return userDao;
    }

    @Override
    public User findByUsername(String username) {
        // Null for an unknown name; several matching rows make the query throw.
        return userDao.findByUsername(username);
    }
}
