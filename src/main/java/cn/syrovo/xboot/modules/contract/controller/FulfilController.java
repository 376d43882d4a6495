/*
 * Receives contract query and state-change requests under /xboot/fulfil and forwards each one to
 * FulfilService, returning the service's Map as the response body. The only logic here is the
 * order of service calls when a contract's state changes, and taking the acting user from the
 * security context rather than from the request.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.contract.service.FulfilService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/xboot/fulfil")
@Api(description = "合同查询接口接口")
public class FulfilController {

	@Autowired
	private FulfilService fulfilService;

	@Autowired
	private SecurityUtil securityUtil;
	
	@RequestMapping(value = "/queryContractList", method = RequestMethod.POST)
	@ApiOperation(value = "查询合同")
	public Map queryContractBy(String name,
								String number,
								String startTime,
								String endTime,
								String stateId,
								Integer pageSize,
								Integer pageNo
								) {
		return fulfilService.queryContractBy(name, number, startTime, endTime, stateId, pageSize, pageNo);
	}
	
	@RequestMapping(value = "/updateContract",method = RequestMethod.POST)
	@ApiOperation(value = "更新合同状态")
	public Map updateContract(String id,String stateId) {
		// Called before updateContract for the same id, so it runs while the contract still has
		// the state it had before this request.
		fulfilService.addUpdateContractInfo(id);
		return fulfilService.updateContract(id, stateId);
	}
	
	@RequestMapping(value="/updateTcon",method = RequestMethod.POST)
	@ApiOperation(value = "更新合同用印备注以及状态")
	public Map updateTcon(String id,String stateId,String printRemark,String userid) {
		// The id sent to the service is the logged-in user's id from SecurityUtil; the userid
		// request parameter is not read.
		User user = securityUtil.getCurrUser();
		return fulfilService.updateTcon(id, stateId, printRemark, user.getId());
	}
	
	@RequestMapping(value = "/queryContract", method = RequestMethod.POST)
	@ApiOperation(value = "通过ID查询合同")
	public Map queryContract(String id) {
		return fulfilService.queryContract(id);
	}

}
