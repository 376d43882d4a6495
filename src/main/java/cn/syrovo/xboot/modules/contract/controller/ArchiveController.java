/*
 * REST endpoints under /xboot/archive for contract archiving: adding an archive record with its
 * attachments, fetching one record by id, paging contracts by name and type, and getting an
 * archive number. Each method makes one call to ContractArchiveService and wraps what comes back
 * in a Result through ResultUtil.setData.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.contract.entity.AddContractArchiveVo;
import cn.syrovo.xboot.modules.contract.entity.ContractArchiveVO;
import cn.syrovo.xboot.modules.contract.entity.ContractResponseVo;
import cn.syrovo.xboot.modules.contract.service.ContractArchiveService;

import com.baomidou.mybatisplus.plugins.Page;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 合同归档
 */
@RestController
@Api(description = "合同归档接口")
@RequestMapping("/xboot/archive")
public class ArchiveController {

    private static final Logger log = LoggerFactory.getLogger(ArchiveController.class);

    @Autowired
    private ContractArchiveService contractArchiveService;

    /**
     * 添加归档信息
     * @param archive
     * @param attachmentList
     * @return
     */
    @RequestMapping(method = {RequestMethod.POST})
    @ApiOperation(value = "添加归档信息")
    public Result<Object> addArchive(AddContractArchiveVo archive, String attachmentList) {
        // archive is bound from request parameters, not a JSON body. attachmentList arrives as a
        // single string and is handed on unparsed, so its format is whatever the service expects.
        contractArchiveService.addArchive(archive,attachmentList);
        // The reply carries no data. A failure inside the service reaches the client only as an
        // exception, never as a value here.
        return new ResultUtil<Object>().setData(null);
    }

    /**
     * 根据Id查询归档信息
     * @param id
     * @return
     */
    @RequestMapping(value="getArchiveById/{id}",method = {RequestMethod.GET})
    @ApiOperation(value = "根据Id查询归档信息")
    public Result<Object> getArchiveById(@PathVariable Integer id) {
        // Whatever the service returns, including null for an unknown id, is wrapped without a
        // check.
        ContractArchiveVO contractArchiveVO = contractArchiveService.getArchiveById(id);
        return new ResultUtil<Object>().setData(contractArchiveVO);
    }

    /**
     * 根据条件分页查询合同列表
     * @param name 合同名称
     * @param typeId 合同类型
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @RequestMapping(value="/getContractByPage",method={RequestMethod.GET})
    @ApiOperation(value = "根据条件分页查询合同列表")
    public Result<Object> getContractByPage(
            String name,
            String typeId,
            Integer pageIndex,
            Integer pageSize) {
        // name, typeId, pageIndex and pageSize are forwarded as received, including nulls. The
        // service decides paging defaults.
        Page<ContractResponseVo> contractByPage = contractArchiveService.getContractByPage(name,typeId,pageIndex, pageSize);
        return new ResultUtil<Object>().setData(contractByPage);
    }

    /**
     * 获取归档编号
     * @return
     */
    @RequestMapping(value="/getArchiveNumber",method={RequestMethod.GET})
    @ApiOperation(value = "获取归档编号")
    public Result<Object> getArchiveNumber() {
        // Only ContractArchiveService produces the number; this endpoint just returns it.
        String number = contractArchiveService.getArchiveNumber();
        return new ResultUtil<Object>().setData(number);
    }

}
