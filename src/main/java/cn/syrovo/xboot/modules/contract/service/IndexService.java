package cn.syrovo.xboot.modules.contract.service;

import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.common.vo.SearchVo;

public interface IndexService {
    /** 合同首页统计
     * @return
     */
    Result<Object> StatisContractInfo();

    /**
     * //查看已办
     * @param path
     * @param userId
     * @param type
     * @param searchVo
     * @param page
     * @return
     */
    Result<Object> doneList(String path,String userId,Integer type,SearchVo  searchVo,PageVo page);

    /**
     * //查看待办
     * @param path
     * @param userId
     * @param type
     * @param searchVo
     * @param page
     * @return
     */
    Result<Object> todoList(String path,String userId,Integer type,SearchVo  searchVo,PageVo page);
}
