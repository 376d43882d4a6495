/*
 * Forwards seal and contract payment requests under /xboot/seal to SealService and returns
 * whatever Map the service builds. Spring binds request parameters into the entity arguments. The
 * mappings name no HTTP method, so each path accepts any method. No validation or state is held
 * here; the service applies every rule, including how isDone and type are read.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.modules.contract.entity.ContractPlayMoneyInfo;
import cn.syrovo.xboot.modules.contract.entity.ContractPlayStateInfo;
import cn.syrovo.xboot.modules.contract.entity.Seal;
import cn.syrovo.xboot.modules.contract.service.SealService;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/xboot/seal")
public class SealController {

	@Resource
	private SealService sealService;
	
	@RequestMapping("/updateSeal")
	public Map updateSeal(Seal seal) {
		return sealService.updateSeal(seal);
	}
	
	@RequestMapping("/addSeal")
	public Map addSeal(Seal seal) {
		return sealService.addSeal(seal);
	}
	
	@RequestMapping("/querySeal")
	public Map querySeal(String contractId) {
		return sealService.querySealByContractId(contractId);
	}
	
	@RequestMapping("/addPlayMonryInfo")
	public Map addPlayMonryInfo(ContractPlayMoneyInfo contractPlayMoneyInfo,String isDone) {
		return sealService.addPlayMonryInfo(contractPlayMoneyInfo, isDone);
	}
	
	@RequestMapping("/addPlayStateInfo")
	public Map addPlayStateInfo(ContractPlayStateInfo contractPlayStateInfo,String type) {
		return sealService.addContractPlayStateInfo(contractPlayStateInfo,type);
	}
}
