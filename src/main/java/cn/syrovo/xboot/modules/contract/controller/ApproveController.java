/*
 * Two contract-approval endpoints under /xboot/approve that forward to ApproveService. One is a
 * paged contract search whose date bounds are first converted to yyyy-MM-dd text. The other is a
 * POST that starts an approval process for a submitted ActBusiness.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.common.utils.TimeUtil;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.activiti.entity.ActBusiness;
import cn.syrovo.xboot.modules.contract.service.ApproveService;

import io.swagger.annotations.ApiOperation;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 合同审批
 */
@Controller
@RequestMapping("/xboot/approve")
public class ApproveController {

    private static final Logger log = LoggerFactory.getLogger(ApproveController.class);

    @Autowired
    private ApproveService approveService;

    /**
     * No HTTP method is set, so any verb reaches this endpoint. The raw Map from the service is
     * written straight to the response body.
     */
    @RequestMapping("/findContract")
    @ResponseBody
    public Map findContract(String name, String number, String startTime, String endTime, Integer pageNum, Integer pageSize) {
        // Each bound stays null when its input is blank. A bound that fails to parse answers
        // "failed" without running the query.
        String startDate = null;
        String endDate = null;
        try {
            if(StringUtils.isNotBlank(startTime)){
                 // TimeUtil turns the incoming time text into a yyyy-MM-dd string. Both bounds are
                 // converted before any query runs, so a bad end date also discards a good start
                 // date.
                 startDate = TimeUtil.ChinaStandardTime2Date(startTime,"yyyy-MM-dd");
            }
            if(StringUtils.isNotBlank(endTime)){
                 endDate = TimeUtil.ChinaStandardTime2Date(endTime,"yyyy-MM-dd");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Collections.singletonMap returns an immutable one-entry map.
            return Collections.singletonMap("result", "failed");
        }
        // pageNum and pageSize pass through unchecked and may be null.
        return approveService.findContract(name,number,startDate,endDate,pageNum,pageSize);
    }
    /**
     * 提交申请 启动流程
     *
     * @param act
     * @return
     */
    @RequestMapping(value = "/apply", method = RequestMethod.POST)
    @ResponseBody
    @ApiOperation(value = "提交申请 启动流程")
    public Result<Object> apply(@ModelAttribute ActBusiness act) {
            // ApproveService builds the whole Result, and this method adds nothing to it.
            return approveService.apply(act);
    }


}
