/*
 * MyBatis mapper that stores and updates Sign and Cancel records and reads them by contract or
 * contract-sign id.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.Cancel;
import cn.syrovo.xboot.modules.contract.entity.Sign;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface SignDao {
    void addSignInfo(Sign sign);

    void addCancel(Cancel cancel);

    Cancel queryCancle(String contractSignId);

    void updateCancel(Cancel cancel);

    /**
     * Returns null when no row matches and throws when several do; querySignByisuse and
     * queryCancle follow the same rule.
     */
    Sign querySign(String contractId);

    Sign querySignByisuse(@Param("contractId") String contractId, @Param("isuse") String isuse);

    void updateSign(Sign sign);

    /**
     * Binds the list as idList next to the time string and returns a primitive long.
     */
    long queryCountByTime(@Param("time") String time, @Param("idList") List<String> idList);

}
