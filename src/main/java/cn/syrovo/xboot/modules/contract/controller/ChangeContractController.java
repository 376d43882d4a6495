/*
 * Read-only lookup of contract change records under /xboot/contract/change, either by the original
 * contract's id or by the id of the contract the change produced. Both return
 * ChangeContractService's list wrapped in a Result. The class-level @Transactional runs each call
 * in a transaction. @CacheConfig only sets a default cache name, and no method here carries a
 * caching annotation, so nothing is cached.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.contract.service.ChangeContractService;
import cn.syrovo.xboot.modules.contract.vo.ChangeContractVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 合同变更
 */
@RestController
@Api(description = "合同变更接口")
@RequestMapping("/xboot/contract/change")
@CacheConfig(cacheNames = "contractChange")
@Transactional
public class ChangeContractController {

    private static final Logger log = LoggerFactory.getLogger(ChangeContractController.class);

    @Autowired
    private ChangeContractService changeContractService;

    /**
     * 根据原合同ID获取对应的合同变更内容
     */
    @GetMapping("queryByOriginalContractId")
    @ApiOperation("根据原合同ID获取合同变更内容")
    public Result<List<ChangeContractVO>> queryByOriginalContractId(@ApiParam("原合同ID") String originalContractId){
        // StringUtils.isEmpty treats null and "" alike but not whitespace, so an id of " " still
        // reaches the service. A missing id gives a Result with null data rather than an error.
        if(StringUtils.isEmpty(originalContractId)){
            return new ResultUtil<List<ChangeContractVO>>().setData(null);
        }
        // The list is returned exactly as the service produces it.
        List<ChangeContractVO> list = changeContractService.findChangeContractByOid(originalContractId);
        return new ResultUtil<List<ChangeContractVO>>().setData(list);
    }

    /**
     * 根据变更后合同ID获取对应的合同变更内容
     */
    @GetMapping("queryByChangeContractId")
    @ApiOperation("根据变更后合同ID获取合同变更内容")
    public Result<List<ChangeContractVO>> queryByChangeContractId(@ApiParam("变更后合同ID") String changeContractId){
        // This is the same guard as in queryByOriginalContractId, applied to the changed
        // contract's id.
        if(StringUtils.isEmpty(changeContractId)){
            return new ResultUtil<List<ChangeContractVO>>().setData(null);
        }
        // This looks up by the id of the contract created through the change, rather than the
        // original contract's id.
        List<ChangeContractVO> list = changeContractService.findChangeContractByCid(changeContractId);
        return new ResultUtil<List<ChangeContractVO>>().setData(list);
    }
}
