/*
 * Exposes counterpart detail records under /xboot/counterpartDetail by subclassing the generic
 * base controller, keyed by String ids. It declares no handlers of its own. Any request handling
 * comes from the base class, which reaches storage through the service this class returns from
 * getService. The class-level @Transactional runs its public methods inside Spring transactions.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.base.XbootBaseController;
import cn.syrovo.xboot.modules.contract.entity.CounterpartDetail;
import cn.syrovo.xboot.modules.contract.service.CounterpartDetailService;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  合同相对方详情管理接口
 * </p>
 *
 */
@RestController
@Api(description = "合同相对方详情管理接口")
@RequestMapping("/xboot/counterpartDetail")
@Transactional
public class CounterpartDetailController extends XbootBaseController<CounterpartDetail, String> {

    private static final Logger log = LoggerFactory.getLogger(CounterpartDetailController.class);
	
    @Autowired
    private CounterpartDetailService counterpartDetailService;

    @Override
	public CounterpartDetailService getService() {
        return counterpartDetailService;
    }
}
