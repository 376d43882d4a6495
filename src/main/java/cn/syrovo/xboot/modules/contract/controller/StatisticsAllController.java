/*
 * Returns signed-contract totals for the legal office approver or contract administrator view
 * under /xboot/statistics/all. The time string goes to StatisticsService without the blank check
 * that StatisticsController applies. The JSONObject the service builds is wrapped as the data of a
 * Result.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.contract.service.StatisticsService;

import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(description = "（法律办审批人/合同管理员）合同统计接口")
@RequestMapping(value="/xboot/statistics/all")
public class StatisticsAllController {
	
	private static final Logger log = LoggerFactory.getLogger(StatisticsAllController.class);
	
	@Autowired
	private StatisticsService statisticsService;
	
	@RequestMapping(value = "/getSignedInfo", method = RequestMethod.GET)
	@ApiOperation(value = "查询签署合同总额/待收款总额/待付款总额")
	public Result<Object> getSignedInfo(String time){ 
		// A null or blank time is passed through as it is; how it is interpreted is left to the
		// service.
		JSONObject signedInfo = statisticsService.getSignedInfo(time);
		return new ResultUtil<Object>().setData(signedInfo);
	}
}
