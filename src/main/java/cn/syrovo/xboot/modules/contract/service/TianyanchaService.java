package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.base.XbootBaseService;
import cn.syrovo.xboot.modules.contract.entity.Tianyancha;

/**
 * @Description 天眼查服务接口层
 */
public interface TianyanchaService extends XbootBaseService<Tianyancha, String> {

}
