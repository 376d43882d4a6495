package cn.syrovo.xboot.modules.base.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.base.entity.File;

/**
 * File 数据访问
 */
public interface FileDao extends XbootBaseDao<File, String> {
}
