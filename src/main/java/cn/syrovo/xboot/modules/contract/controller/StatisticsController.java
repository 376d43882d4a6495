/*
 * Produces the department-head contract statistics at /xboot/statistics/StatisticsContract by
 * delegating to StatisticsFaced, which returns the finished Result.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.contract.faced.StatisticsFaced;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 合同统计操作接口
 */
@Controller
@RequestMapping("/xboot/statistics")
@Api(description = "合同统计操作接口")
public class StatisticsController {

	@Autowired
	private StatisticsFaced statisticsFaced;
	
	@RequestMapping(value = "/StatisticsContract",method = RequestMethod.GET)
	@ResponseBody
	@ApiOperation(value = "合同统计-院系负责人")
	public Result<Object> StatisticsContract(String time) {
		// A null, empty or whitespace-only time is rejected with an error Result and the facade is
		// never called. Any other text is passed on without a format check.
		if(StringUtils.isBlank(time)) {
			return new ResultUtil<Object>().setErrorMsg("时间参数不能为空");
		}
		return statisticsFaced.StatisticsContract(time);
	}

}
