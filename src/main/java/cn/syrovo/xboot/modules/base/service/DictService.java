package cn.syrovo.xboot.modules.base.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.modules.base.entity.Dict;

import java.util.List;

/**
 * Dict 接口
 */
public interface DictService extends XbootBaseService<Dict, String> {

    /**
     * 按标题或类型查找字典
     */
    List<Dict> findByTitleOrTypeLike(String key);
}
