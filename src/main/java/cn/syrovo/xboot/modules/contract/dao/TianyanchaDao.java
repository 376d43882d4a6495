/*
 * Repository for Tianyancha entities keyed by String, adding nothing to XbootBaseDao.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.contract.entity.Tianyancha;

public interface TianyanchaDao extends XbootBaseDao<Tianyancha,String> {

}
