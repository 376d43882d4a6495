/*
 * Records contract signing and cancellation under /xboot/sign by pairing each SignService write
 * with contract updates through FulfilService. When isuse is "1", addSignInfo moves the contract
 * to state 7 and addCancel moves it to state 5, before the signing or cancellation is stored. Each
 * write path also calls addUpdateContractInfo for the contract first.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.modules.contract.entity.Cancel;
import cn.syrovo.xboot.modules.contract.entity.Sign;
import cn.syrovo.xboot.modules.contract.service.FulfilService;
import cn.syrovo.xboot.modules.contract.service.SignService;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/xboot/sign")
public class SignController {

	@Resource
	private SignService signService;
	
	@Resource
	private FulfilService fulfilService;
	
	@RequestMapping("/addSignInfo")
	public Map addSignInfo(Sign sign,String type,String counterpartSignList) {
		//更新合同状态
		if(sign.getIsuse().equals("1")) {
			fulfilService.updateContract(sign.getContractId(), "7");
		}
		
		if(type.equals("0")) {
			fulfilService.addUpdateContractInfo(sign.getContractId());
			return signService.addSignInfo(sign,counterpartSignList);
		}else if(type.equals("1")) {
			fulfilService.addUpdateContractInfo(sign.getContractId());
			return signService.updateSign(sign,counterpartSignList);
		}
		// Any type other than "0" (insert) or "1" (update) returns null and no sign record is
		// written.
		return null;
	}
	
	@RequestMapping("/addCancel")
	public Map addCancel(Cancel cancel) {
		fulfilService.addUpdateContractInfo(cancel.getContractId());
		if(cancel.getIsuse().equals("1")) {
			fulfilService.updateContract(cancel.getContractId(), "5");
		}
		return signService.addCancel(cancel);
	}
	
	@RequestMapping("/queryCancel")
	public Map queryCancel(String contractId) {
		return signService.queryCancel(contractId);
	}
	
	@RequestMapping("/updateCancel")
	public Map updateCancel(Cancel cancel) {
		return signService.updateCancel(cancel);
	}
}
