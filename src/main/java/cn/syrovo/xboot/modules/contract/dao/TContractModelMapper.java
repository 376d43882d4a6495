/*
 * MyBatis mapper for contract templates that works on two entity types: the criteria-object and
 * primary-key methods use TContractModel with Integer keys, while the publish-state searches,
 * selectById, findMaxTemplateNumber and update use ContractModel with String ids. Each of the two
 * publish-state searches has a count partner with the same filters minus paging and ordering, so
 * callers pair them to build a page and its total.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.ContractModel;
import cn.syrovo.xboot.modules.contract.entity.TContractModel;
import cn.syrovo.xboot.modules.contract.entity.TContractModelExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface TContractModelMapper {
    // 计算总条数
    int countByExample(TContractModelExample example);

    /**
     * Returns how many rows the criteria removed.
     */
    int deleteByExample(TContractModelExample example);

    /**
     * Returns the affected-row count, 0 when no row has that id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(TContractModel record);

    int insertSelective(TContractModel record);

    /**
     * Returns an empty list, not null, when nothing matches.
     */
    List<TContractModel> selectByExample(TContractModelExample example);

    /**
     * Returns null when the key is absent.
     */
    TContractModel selectByPrimaryKey(Integer id);

    /**
     * Both arguments are named, so the SQL reads record.x and example.x.
     */
    int updateByExampleSelective(@Param("record") TContractModel record, @Param("example") TContractModelExample example);

    int updateByExample(@Param("record") TContractModel record, @Param("example") TContractModelExample example);

    int updateByPrimaryKeySelective(TContractModel record);

    int updateByPrimaryKey(TContractModel record);

    /**
     * pageSize precedes pageFrom here, the reverse of the publish-state searches below, and
     * contractTypeId is an Integer rather than a String; calls bind by position.
     */
    List<TContractModel> selectByParamLimit(@Param("name") String name, @Param("contractTypeId") Integer contractTypeId,
                                            @Param("pageSize") Integer pageSize, @Param("pageFrom") Integer pageFrom);


    /**
     * 查询所有发布，以及当前用户未发布的模板，若有同名的优先显示发布的模板
     * @return
     * @param from
     * @param createBy
     */
    List<ContractModel> findAllPublishStateAndCurrentUserNotPublish(@Param("createBy") String createBy,
                                                                    @Param("modelName") String modelName,
                                                                    @Param("contractTypeId") String contractTypeId,
                                                                    @Param("pageFrom") int from,
                                                                    @Param("pageSize") int size,
                                                                    @Param("order") String order
                                                                );

    /**
     * 查询所有发布,以及当前用户未发布的模板总数
     * @param modelName
     * @param contractTypeId
     * @param createBy
     * @return
     */
    int countAllPublishStateAndCurrentUserNotPublish(@Param("createBy") String createBy,
                                  @Param("modelName") String modelName,
                                  @Param("contractTypeId") String contractTypeId
                                    );
    /**
     * Returns null on no match and throws if several rows match.
     */
    ContractModel selectById(@Param("id") String id);


    /**
     * 查询最大编号
     * @return
     */
    ContractModel  findMaxTemplateNumber();

    /**
     * 更新
     * @param model
     */
    void update(ContractModel model);

    /**
     * 查询所有模板数目
     * @param modelName
     * @param contractTypeId
     * @return
     */
    int  countAllPublishState(@Param("modelName") String modelName, @Param("contractTypeId") String contractTypeId);


    /**
     * 分页查询所有发布状态
     * @param modelName
     * @param contractTypeId
     * @param from
     * @param size
     * @return
     */
    List<ContractModel> findAllPublishState(@Param("modelName") String modelName, @Param("contractTypeId") String contractTypeId,
                                            @Param("pageFrom") int from, @Param("pageSize") int size, @Param("order") String order);
}
