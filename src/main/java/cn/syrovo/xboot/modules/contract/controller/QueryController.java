/*
 * Serves contract search, detail lookups and Excel export under /xboot/query. The search handler
 * turns comma-separated text into arrays and date strings into Date values before calling
 * QueryService. exportXls reuses that handler, takes the rows out of its result map and passes
 * them, with the original filters, to QueryFaced along with the servlet request and response. The
 * other handlers pass an id, year or page straight to QueryService and return its map as JSON
 * through @ResponseBody.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.common.utils.TimeUtil;
import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.modules.contract.entity.PageResult;
import cn.syrovo.xboot.modules.contract.faced.QueryFaced;
import cn.syrovo.xboot.modules.contract.service.QueryService;
import cn.syrovo.xboot.modules.contract.vo.ContractQueryVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/xboot/query")
@Api(description = "合同查询操作接口")
public class QueryController {

	@Autowired
	private QueryService queryService;

	@Autowired
	private QueryFaced queryFaced;

	@RequestMapping(value = "/findContractByParams", method = RequestMethod.POST)
	@ResponseBody
	@ApiOperation(value = "根据条件分页查询")
	public Map queryContractByNameAndNumberAndTypeAndIsToPayAndStateAndDraftTime(
								  String name,
								 String number,
								 String typeId,
								 String isTopay,
								 String stateIds,
								 String startTime,
								 String endTime,
								 Integer pageNum,
								 Integer pageSize,
								 String draftsManName) {
		// A blank stateIds leaves an empty array rather than null; otherwise "3,7" becomes
		// ["3","7"]. The pieces are not trimmed, so "3, 7" yields " 7".
		String[] ids = new String[0];
		if(StringUtils.isNotBlank(stateIds)) {
			ids  = stateIds.split(",");
		}
		Date startDate = null;
		Date endDate = null;
		// The formatter is local to the call because SimpleDateFormat is not thread-safe; moving
		// it to a shared field would expose it to concurrent requests.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			if(StringUtils.isNotBlank(startTime)) {
				// Text that carries the 中国标准时间 marker is first converted by TimeUtil to the
				// yyyy-MM-dd pattern, so that the parse below can read it.
				if(startTime.contains("中国标准时间")) {
					startTime = TimeUtil.ChinaStandardTime2Date(startTime, "yyyy-MM-dd");
				}
				startDate = sdf.parse(startTime);
			}
			if(StringUtils.isNotBlank(endTime)) {
				if(endTime.contains("中国标准时间")) {
					endTime = TimeUtil.ChinaStandardTime2Date(endTime, "yyyy-MM-dd");
				}
				endDate = sdf.parse(endTime);
			}
		}catch (Exception e) {
			e.printStackTrace();
			// Any conversion or parse failure ends the request with result "failed" and the query
			// does not run. In that case exportXls sees no success flag and exports an empty list.
			return Collections.singletonMap("result", "failed");
		}
		if(StringUtils.isBlank(isTopay)) {
			// A blank isTopay stands for all three values, so an empty string becomes
			// ["0","1","2"]; a given value such as "1" narrows the search to ["1"].
			isTopay = "0,1,2";
		}
		String[] payTypes = isTopay.split(",");
		return queryService.queryContractByNameAndNumberAndTypeAndIsToPayAndStateAndDraftTime(name, number, typeId, payTypes, ids, startDate, endDate, pageNum, pageSize,draftsManName);
	}

	@ApiOperation(value = "根据合同编号查询审批历史")
	@GetMapping("getSingleContractHistoryById/{id}")
	@ResponseBody
	public Map<String,Object> getSingleContractHistoryById(@PathVariable String id){
		return queryService.getSingleContractHistoryById(id);
	} 
	
	
	@ApiOperation(value = "通过合同id查询用印信息")
	@GetMapping("getPrintInformationById/{id}")
	@ResponseBody
	public Map<String,Object> getPrintInformationById(@PathVariable String id){
		return queryService.getPrintInformationById(id);
	}
	
	
	@ApiOperation(value = "通过合同id查询合同履行计划")
	@GetMapping("getFulfillmentById/{id}")
	@ResponseBody
	public Map<String,Object> getFulfillmentById(@PathVariable String id){
		return queryService.getFulfillmentById(id);
	}
	
	
	@ApiOperation(value = "通过合同id查询合同查询所有履行反馈")
	@GetMapping("getFulfillFeedbackByContractId/{id}")
	@ResponseBody
	public Map<String,Object> getFulfillFeedbackByContractId(@PathVariable String id,PageVo pageVo){
		// A page number or size of 0 is replaced with 1 and 10 respectively before the service
		// call.
		if(pageVo.getPageNumber()==0) {
			pageVo.setPageNumber(1);
		}
		if (pageVo.getPageSize() == 0) {
			pageVo.setPageSize(10);
		}
		return queryService.getFulfillFeedbackByContractId(id,pageVo);
	}
	
	
	@ApiOperation(value = "通过履行id查询合同履行反馈信息")
	@GetMapping("getFulfillFeedbackById/{id}")
	@ResponseBody
	public Map<String,Object> getFulfillFeedbackById(@PathVariable String id){
		return queryService.getFulfillFeedbackById(id);
	}
	
	
	@ApiOperation(value = "获取合同的实收金额和应收金额")
	@GetMapping("getContractAmount")
	@ResponseBody
	public Map<String,Object> getContractAmount(String year){
		return queryService.getContractAmount(year);
	}
	
	@ApiOperation(value = "根据合同id查询合同签署信息")
	@GetMapping("getContractSignInfoByContractId")
	@ResponseBody
	public Map<String,Object> getContractSignInfoByContractId(String contractId,String isuse){
		return queryService.getContractSignInfoByContractId(contractId,isuse);
	}
	@ApiOperation(value = "批量导出合同数据")
	@GetMapping("/exportXls")
	public void exportXls(String name,
			 String number,
			 String typeId,
			 String isTopay,
			 String stateIds,
			 String startTime,
			 String endTime,
			 Integer pageNum,
			 Integer pageSize,
			 String draftsManName,
			 HttpServletRequest request,
			 HttpServletResponse response) {
		List<ContractQueryVo> contractQueryVoList = new ArrayList<ContractQueryVo>();
		try {
			// Reuses the search handler so the export applies the same filters and date parsing as
			// the search. Page number and size are passed as null, so the caller's pageNum and
			// pageSize are ignored.
			Map resultMap = this.queryContractByNameAndNumberAndTypeAndIsToPayAndStateAndDraftTime(name, number, typeId, isTopay, stateIds, startTime, endTime, null, null,draftsManName);
			String resultFlag = (String) resultMap.get("result");
			// Rows are read only when result equals "success" and data holds a PageResult;
			// otherwise the export goes ahead with the empty list created above.
			if("success".equals(resultFlag)) {
				PageResult<ContractQueryVo> pageResult = (PageResult<ContractQueryVo>) resultMap.get("data");
				if(pageResult != null) {
					contractQueryVoList = pageResult.getData();
				}
			}
			// The facade gets the raw filter strings and the same null paging alongside the rows.
			queryFaced.exportXls(name,number,typeId,isTopay,stateIds,startTime,endTime,null,null,draftsManName,contractQueryVoList, request, response);
		}catch (Exception e) {
			// Prints the stack trace and rethrows, so the failure still reaches Spring's error
			// handling.
			e.printStackTrace();
			throw e;
		}
	}
}
