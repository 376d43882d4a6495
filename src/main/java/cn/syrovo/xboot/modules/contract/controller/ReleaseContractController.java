/*
 * Records the termination of a contract and lists a contract's termination records. On save, the
 * current user and the time are stamped on the submitted DTO, and DraftService sets the contract's
 * state to 10. The DTO is then copied into a ContractRelease entity, which is inserted. Because
 * the class is @Transactional, the state change and the insert commit together or roll back
 * together when a runtime exception occurs.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.contract.dto.ReleaseContractDTO;
import cn.syrovo.xboot.modules.contract.entity.ContractRelease;
import cn.syrovo.xboot.modules.contract.entity.TContract;
import cn.syrovo.xboot.modules.contract.service.DraftService;
import cn.syrovo.xboot.modules.contract.service.ReleaseContractService;
import cn.syrovo.xboot.modules.contract.vo.ReleaseContractVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(description = "合同解除接口")
@RequestMapping("/xboot/contract/release")
@CacheConfig(cacheNames = "contractRelease")
@Transactional
public class ReleaseContractController {

	private static final Logger log = LoggerFactory.getLogger(ReleaseContractController.class);

	@Autowired
	private ReleaseContractService releaseContractService;

	@Autowired
	private DraftService draftService;

	@Autowired
	private SecurityUtil securityUtil;

	@GetMapping(value = "save")
	@ApiOperation(value = "保存合同解除信息")
	public Result<Object> save(ReleaseContractDTO release){
		User user = securityUtil.getCurrUser();
		release.setCreateBy(user.getId());
		release.setUpdateBy(user.getId());
		// These are two separate Date instances, so createTime and updateTime can differ by a
		// millisecond.
		release.setCreateTime(new Date());
		release.setUpdateTime(new Date());
		//更新合同状态
		TContract tContract = draftService.findContractInfoById(release.getContractId());
		draftService.updateContractStateById(tContract.getId(), 10);
		//保存解除信息
		ContractRelease rContract = new ContractRelease();
		// Copies properties with matching names and types from the DTO, including the audit fields
		// set above; ContractRelease fields with no match in the DTO stay unset.
		BeanUtils.copyProperties(release, rContract);
		releaseContractService.insert(rContract);
		return new ResultUtil<Object>().setSuccessMsg("操作成功");
	}

	@GetMapping(value = "findReleaseByContractId")
	@ApiOperation(value = "根据合同ID获取解除信息")
	public Result<List<ReleaseContractVO>> findReleaseByContractId(@ApiParam("合同编号ID") String contractId){
		// The service's list is returned unchanged as the Result data.
		List<ReleaseContractVO> list = releaseContractService.findReleaseByContractId(contractId);
		return new ResultUtil<List<ReleaseContractVO>>().setData(list);
	}
}
