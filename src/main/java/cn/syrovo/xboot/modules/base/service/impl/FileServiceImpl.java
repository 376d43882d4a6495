/*
 * File service that only hands FileDao to the base service. Its operations, including the get that
 * FileController uses, come from XbootBaseService.
 */
package cn.syrovo.xboot.modules.base.service.impl;

import cn.syrovo.xboot.modules.base.dao.FileDao;
import cn.syrovo.xboot.modules.base.entity.File;
import cn.syrovo.xboot.modules.base.service.FileService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * File 接口实现
 */
@Service
public class FileServiceImpl implements FileService {

    @Autowired
    private FileDao fileDao;

    @Override
    public FileDao getRepository() {
        return fileDao;
    }
}
