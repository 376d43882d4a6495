/*
 * Serves the contract approval screens. findContract pages through contracts in state 2 that match
 * optional name, number and date filters, and wraps each one as an ApproveContractReturnVo. apply
 * moves one contract into approval and hands a fresh ActBusiness record to
 * ActBusinessController.apply. Both methods read the logged-in user from SecurityUtil:
 * findContract uses it to fill the approver column, and apply uses it to stamp the business
 * record's creator and user id.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.activiti.controller.ActBusinessController;
import cn.syrovo.xboot.modules.activiti.entity.ActBusiness;
import cn.syrovo.xboot.modules.activiti.service.ActBusinessService;
import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.contract.comment.Constants;
import cn.syrovo.xboot.modules.contract.dao.TActBusinessMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractPlayMapper;
import cn.syrovo.xboot.modules.contract.entity.ApproveContractReturnVo;
import cn.syrovo.xboot.modules.contract.entity.PageResult;
import cn.syrovo.xboot.modules.contract.entity.TContract;
import cn.syrovo.xboot.modules.contract.service.ApproveService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApproveServiceImpl implements ApproveService {

    @Autowired
    private TContractMapper contractMapper;

    @Autowired
    private SecurityUtil securityUtil;

    @Autowired
    private ActBusinessService actBusinessService;

    @Autowired
    private TContractPlayMapper contractPlayMapper;

    @Autowired
    private TActBusinessMapper actBusinessMapper;

    @Autowired
    private ActBusinessController actBusinessController;

    @Override
    public Map findContract(String name, String number, String startTime, String endTime, Integer pageNum, Integer pageSize) {
        // Holds the keys "result" and "data"; "result" starts as "failed" and is set to "success"
        // only after the page has been built.
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        User currUser = securityUtil.getCurrUser();
        Date startDate = null;
        Date endDate = null;
        // Both bounds use the day-only pattern. A blank string, or one that fails to parse, leaves
        // that bound null, and the parse error is printed rather than thrown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (StringUtils.isNotBlank(startTime)) {
            try {
                startDate = sdf.parse(startTime);
            } catch (ParseException e) {
                System.out.println(e.getMessage());
            }
        }
        if (StringUtils.isNotBlank(endTime)) {
            try {
                endDate = sdf.parse(endTime);
            } catch (ParseException e) {
                System.out.println(e.getMessage());
            }
        }
        // A null or non-positive page number falls back to 1; a null or negative page size becomes
        // 10, while a size of 0 is kept as is.
        if (pageNum == null || pageNum < 1) {
            pageNum = 1;
        }
        if (pageSize == null || pageSize < 0) {
            pageSize = 10;
        }
        // This is the zero-based row offset: page 3 with size 10 gives (3 - 1) * 10 = 20, so the
        // query starts after the first 20 rows.
        int pageFrom = (pageNum - 1) * pageSize;
        // The state argument is fixed at 2, so only contracts in that state are listed. The count
        // query receives the same filters and supplies the page total.
        List<TContract> contractList = contractMapper.selectContractByNameAndNumberAndStateAndStartTimeAndEndTimeLimit(name, number, 2,
                startDate, endDate, pageFrom, pageSize);
        long count = contractMapper.selectCountByNameAndNumberAndStateAndStartTimeAndEndTimeLimit(name, number, 2,
                startDate, endDate, pageFrom, pageSize);
        List<ApproveContractReturnVo> approveContractReturnVos = new ArrayList<>();
        if (contractList != null && contractList.size() > 0) {
            for (TContract contract : contractList) {
                ApproveContractReturnVo vo = new ApproveContractReturnVo();
                BeanUtils.copyProperties(contract, vo);
                // Every row gets the current user's username as approver and an empty node name,
                // regardless of the contract's own fields.
                vo.setCurrentApprover(currUser.getUsername());
                vo.setCurrentNode("");
                approveContractReturnVos.add(vo);
            }
        }
        PageResult pageResult = new PageResult();
        pageResult.setTotal(count);
        pageResult.setPageNum(pageNum);
        pageResult.setPageSize(pageSize);
        pageResult.setData(approveContractReturnVos);
        result.put("data", pageResult);
        result.put("result", "success");
        return result;
    }

    @Override
    public Result<Object> apply(ActBusiness act) {
        // act.getTableId() must be an integer string, or parseInt throws NumberFormatException
        // before any update. The contract it names is then marked as under approval and in use.
        User currUser = securityUtil.getCurrUser();
        Integer contractId = Integer.parseInt(act.getTableId());
        contractMapper.updateContractStateById(contractId, Constants.CONTRACT_STATE_SHENPIZHONG);
        contractMapper.updateContractIsuseById(contractId, Constants.CONTRACT_ISUSE_STATE_USING);
        ActBusiness actBusiness = new ActBusiness();
        actBusiness.setCreateBy(currUser.getNickName());
        actBusiness.setCreateTime(new Date());
        actBusiness.setTableId(act.getTableId());
        actBusiness.setTitle(act.getTitle());
        actBusiness.setUserId(currUser.getId());
        actBusiness.setProcDefId(act.getProcDefId());
        // The replacement record is saved before any earlier record named by act.getId() is
        // deleted. act then carries the new record's id, so ActBusinessController.apply works on
        // the saved record.
        actBusinessService.save(actBusiness);
        if (StringUtils.isNotBlank(act.getId())) {
            actBusinessService.delete(act.getId());
        }
        act.setId(actBusiness.getId());
        return actBusinessController.apply(act);
    }
}
