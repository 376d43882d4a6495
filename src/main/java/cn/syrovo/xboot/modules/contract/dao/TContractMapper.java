/*
 * MyBatis mapper for TContract, covering criteria-object CRUD, filtered paged lists with matching
 * counts, counts and sums driven by parameter maps, state and number updates, and aggregates over
 * lists of contract ids. Paged lists and their count partners, such as selectByParamLimit and
 * selectCountByParamLimit, take the same filters, the count without paging, so callers keep both
 * in step. Map-based methods read whatever keys the SQL names, so a missing key reaches the SQL as
 * null. Int returns of writes are affected-row counts, and single-object reads return null on no
 * match and throw on several.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.dto.ContractTypeOrCounterpartCountDTO;
import cn.syrovo.xboot.modules.contract.dto.ContractTypeOrCounterpartPercentDTO;
import cn.syrovo.xboot.modules.contract.entity.SignedContractVo;
import cn.syrovo.xboot.modules.contract.entity.TContract;
import cn.syrovo.xboot.modules.contract.entity.TContractExample;
import cn.syrovo.xboot.modules.contract.vo.ContractQueryVo;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface TContractMapper {

    // 统计返回条目数
    int countByExample(TContractExample example);

    /**
     * Deletes the rows the example's criteria match and returns how many were removed.
     */
    int deleteByExample(TContractExample example);

    /**
     * Returns the affected-row count, 0 when no row has that id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(TContract record);

    int insertSelective(TContract record);

    /**
     * Returns an empty list, not null, when nothing matches.
     */
    List<TContract> selectByExample(TContractExample example);

    /**
     * Returns null when the key is absent.
     */
    TContract selectByPrimaryKey(Integer id);

    /**
     * Both arguments are named, so the SQL reads fields as record.x and example.x.
     */
    int updateByExampleSelective(@Param("record") TContract record, @Param("example") TContractExample example);

    /**
     * Same binding as updateByExampleSelective.
     */
    int updateByExample(@Param("record") TContract record, @Param("example") TContractExample example);

    /**
     * The SQL reads the key and the fields from the record itself; returns the number of rows
     * updated.
     */
    int updateByPrimaryKeySelective(TContract record);

    int updateByPrimaryKey(TContract record);

    // 带分页的查询
    List<TContract> selectByParamLimit(@Param("name") String name, @Param("userId") String userId, @Param("isuse") Integer isuse,
                                       @Param("number") String number, @Param("startTime") Date startTime, @Param("endTime") Date endTime,
                                       @Param("pageFrom") Integer pageFrom, @Param("pageSize") Integer pageSize);


    // 查询全部合同条目数
    int selectCountByParamLimit(@Param("name") String name, @Param("userId") String userId, @Param("isuse") Integer isuse,
                                @Param("number") String number, @Param("startTime") Date startTime,
                                @Param("endTime") Date endTime);

    // 根据合同类型和合同状态条件统计个数
    int selectCountByTypeIdAndIsuse(Map<String, Object> params);

    // 根据合同类型和合同状态条件以及是否付款统计合同金额
    long selectSumMoneyByTypeIdAndIsuseAndIstopay(Map<String, Object> params);

    // 根据合同金额条件统计合同金额
    long selectSumMoneyByMoney(Map<String, Object> params);

    // 根据时间差统计条目数
    int selectCountByTimeDifference(Map<String, Object> params);

    // 根据时间差和是否付款统计合同金额
    long selectSumMoneyByTimeDifferenceAndIstoPay(Map<String, Object> params);

    // 查询所有合同
    List<TContract> selectAllContract(@Param("name") String name, @Param("number") String number, @Param("typeId") String typeId,
                                      @Param("isTopay") Integer IsTopay, @Param("startDate") Date startDate, @Param("endDate") Date endDate,
                                      @Param("pageFrom") Integer pageFrom, @Param("pageSize") Integer pageSize);

    // 根据部门id查找合同
    List<TContract> selectByDeparmentId(@Param("name") String name, @Param("number") String number, @Param("typeId") String typeId,
                                        @Param("isTopay") Integer IsTopay, @Param("startDate") Date startDate, @Param("endDate") Date endDate,
                                        @Param("departmentId") String departmentId, @Param("pageFrom") Integer pageFrom, @Param("pageSize") Integer pageSize);

    // 根据合同id集合查询
    List<TContract> selectContractsByContractIds(@Param("name") String name, @Param("number") String number, @Param("typeId") String typeId,
                                                 @Param("isTopay") Integer IsTopay, @Param("startDate") Date startDate,
                                                 @Param("endDate") Date endDate, List<Integer> contractIds,
                                                 @Param("pageFrom") Integer pageFrom, @Param("pageSize") Integer pageSize);

    // 根据查询条件名称，单号，状态，起始时间和结束时间查询条目
    List<TContract> selectContractByNameAndNumberAndStateAndStartTimeAndEndTimeLimit(
            @Param("name") String name, @Param("number") String number, @Param("stateId") Integer stateId,
            @Param("startDate") Date startDate, @Param("endDate") Date endDate, @Param("pageFrom") int pageFrom, @Param("pageSize") Integer pageSize
    );

    // 根据查询条件名称，单号，状态，起始时间和结束时间统计数量
    long selectCountByNameAndNumberAndStateAndStartTimeAndEndTimeLimit(
            @Param("name") String name, @Param("number") String number, @Param("stateId") int stateId,
            @Param("startDate") Date startDate, @Param("endDate") Date endDate, @Param("pageFrom") int pageFrom, @Param("pageSize") Integer pageSize
    );

    // 根据合同金额和部门id统计合同数量
    int selectCountByMoneyAndDepartmentId(Map<String, Object> params);

    // 根据参数动态查询
    List<ContractQueryVo> selectContractByParamMap(Map<String, Object> params);

    // 删除合同
    void deleteContractById(Integer id);

    // 根据id更新合同状态
    int updateContractStateById(@Param("id") Integer id, @Param("state") Integer state);

    // 根据id更新合同生效状态
    void updateContractIsuseById(@Param("id") Integer id, @Param("isuse") int isuse);

    // 根据参数动态查询条件统计
    long selectCountByParamMap(Map<String, Object> params);

    // 根据id查询部分信息
    TContract selectById(@Param("id") Integer id);

    // 根据合同单号查询合同个数
    long selectCountByContractNumber(@Param("contractNumber") String contractNumber);

    // 根据合同单号回填合同id
    int setContractIdByContractNumber(@Param("contractNumber") String contractNumber);

    /**
     * Takes a department code and returns one contract: null on no match, an exception if several
     * rows match.
     */
    TContract findBySystemNumber(@Param("departCode") String departCode);

    // 更新系统单号
    void updateSysNum(@Param("id") String id, @Param("systemNumber") String systemNumber);

    // 更新单号
    void updateNumber(@Param("id") String id, @Param("number") String number);

    /**
     * Takes an Integer id, while updateSysNum and updateNumber take a String id.
     */
    void updateContractUrlBydId(@Param("id") Integer id, @Param("url") String url);

    /**
     * name, pageFrom and pageSize bind under those keys; returns SignedContractVo rows rather than
     * TContract.
     */
    List<SignedContractVo> searchSignedContractWithLimit(@Param("name") String name, @Param("pageFrom") Integer pageFrom,
                                                         @Param("pageSize") Integer pageSize);

    /**
     * The SQL reads its values from the passed TContract's properties; no row count comes back.
     */
    void updateImprint(TContract tContract);

    // 根据合同状态统计数量
    long selectCountByContractStatus(@Param("stateId") int stateId);

    /**
     * Returns a list for the given Integer id, empty when nothing matches.
     */
    List<TContract> selectByParentId(@Param("id") Integer id);

    /**
     * payType is a primitive int, so callers cannot pass null; the list is bound as idList,
     * whereas the aggregate queries below use contractIdList.
     */
    long queryCountByIdListAndPayType(@Param("idList") List<String> idList, @Param("payType") int payType);

    /**
     * The caller passes totalSize alongside the ids, and both are named for the SQL.
     */
    List<ContractTypeOrCounterpartPercentDTO> queryAllTypePercentByIdList(@Param("contractIdList") List<String> contractIdList, @Param("totalSize") Integer totalSize);

    /**
     * Companion to queryAllTypePercentByIdList that takes only the id list.
     */
    List<ContractTypeOrCounterpartCountDTO> queryAllTypeCountByIdList(@Param("contractIdList") List<String> contractIdList);
}
