package cn.syrovo.xboot.modules.contract.faced;

import cn.syrovo.xboot.common.vo.Result;

public interface StatisticsFaced {

    /**
     * Builds contract statistics for the given year or month, wrapped in a Result.
     */
    Result<Object> StatisticsContract(String time);
}
