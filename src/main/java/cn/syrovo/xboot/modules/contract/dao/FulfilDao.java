/*
 * MyBatis mapper that pages contract lists, counts them, changes contract state and records update
 * info. queryContractBy and queryTotal take the same filters, so a caller gets one page and its
 * matching total by passing identical values to both. Each @Param name is the key the SQL uses,
 * and the keys are case-sensitive.
 */
package cn.syrovo.xboot.modules.contract.dao;

import cn.syrovo.xboot.modules.contract.entity.ListContract;
import cn.syrovo.xboot.modules.contract.entity.TContract;
import cn.syrovo.xboot.modules.contract.entity.UpdateContractInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface FulfilDao {
    /**
     * Arguments bind by position with pageSize before pageFrom, and both are Integers, so swapping
     * them at a call site changes the page without any error. The times are Strings, so their
     * format must match whatever the SQL compares them with.
     */
    List<ListContract> queryContractBy(@Param("name") String name,
                                       @Param("number") String number,
                                       @Param("startTime") String startTime,
                                       @Param("endTime") String endTime,
                                       @Param("stateId") String stateId,
                                       @Param("pageSize") Integer pageSize,
                                       @Param("pageFrom") Integer pageFrom,
                                       @Param("userId") String userId);

    /**
     * Takes queryContractBy's filters without the paging arguments.
     */
    int queryTotal(@Param("name") String name,
                                       @Param("number") String number,
                                       @Param("startTime") String startTime,
                                       @Param("endTime") String endTime,
                                       @Param("stateId") String stateId,
                                       @Param("userId") String userId);

    void updateContract(@Param("id") String id,
                        @Param("stateId") String stateId);
    /**
     * The user id is bound as "userid" in lower case, unlike "userId" in the queries, so the SQL
     * must use that spelling.
     */
    void updateTcon(@Param("id") String id,
                    @Param("stateId") String stateId,
                    @Param("printRemark") String printRemark,
                    @Param("printTime") String printTime,
                    @Param("userid") String userid);

    void addUpdateContractInfo(UpdateContractInfo updateContractInfo);

    /**
     * With one unannotated argument MyBatis binds the id under any name; it returns null when no
     * row matches and throws if several do.
     */
    TContract queryContract(String id);

    /**
     * Same parameters, in the same order, as queryContractBy.
     */
    List<ListContract> queryContractByImprint(@Param("name") String name,
                                       @Param("number") String number,
                                       @Param("startTime") String startTime,
                                       @Param("endTime") String endTime,
                                       @Param("stateId") String stateId,
                                       @Param("pageSize") Integer pageSize,
                                       @Param("pageFrom") Integer pageFrom,
                                       @Param("userId") String userId);
}
