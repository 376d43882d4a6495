/*
 * Spring Data JPA repository for ContractModel with one native query that pages the published
 * rows.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.base.XbootBaseDao;
import cn.syrovo.xboot.modules.contract.entity.ContractModel;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface ContractModelDao extends XbootBaseDao<ContractModel,String > {

    /**
     * LIMIT ?3,?4 is offset then count, newest publish_time first, so pageFrom 20 with pageSize 10
     * returns rows 21 to 30.
     */
    @Query(value = "select * from t_contract_model where del_flag = ?1 and status = ?2 order by publish_time desc limit ?3,?4", nativeQuery = true)
    List<ContractModel> queryReleaseModel(int deleteFlag, int status, int pageFrom, int pageSize);

}
