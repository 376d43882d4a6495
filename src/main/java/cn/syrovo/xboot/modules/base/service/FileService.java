package cn.syrovo.xboot.modules.base.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.modules.base.entity.File;

/**
 * File 接口
 */
public interface FileService extends XbootBaseService<File, String> {
}
