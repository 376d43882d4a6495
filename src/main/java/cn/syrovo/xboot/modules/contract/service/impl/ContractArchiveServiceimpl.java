/*
 * Manages contract archives inside a class-level transaction. addArchive writes a TContractArchive
 * row, then one TContractArchiveUrl row per attachment in a JSON array, and then moves the linked
 * contract to the archive state. getArchiveById reads an archive back by contract id together with
 * its attachment rows. getContractByPage lists contracts for the current user through a
 * MyBatis-Plus Page, and getArchiveNumber builds the next archive number from the last stored one.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.common.utils.SystemNumberUtil;
import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.contract.comment.Constants;
import cn.syrovo.xboot.modules.contract.dao.TContractArchiveMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractArchiveUrlMapper;
import cn.syrovo.xboot.modules.contract.dao.TContractMapper;
import cn.syrovo.xboot.modules.contract.entity.AddContractArchiveVo;
import cn.syrovo.xboot.modules.contract.entity.AttachmentInfo;
import cn.syrovo.xboot.modules.contract.entity.ContractArchiveVO;
import cn.syrovo.xboot.modules.contract.entity.ContractResponseVo;
import cn.syrovo.xboot.modules.contract.entity.TContract;
import cn.syrovo.xboot.modules.contract.entity.TContractArchive;
import cn.syrovo.xboot.modules.contract.entity.TContractArchiveUrl;
import cn.syrovo.xboot.modules.contract.service.ContractArchiveService;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.plugins.Page;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ContractArchiveServiceimpl implements ContractArchiveService {

    @Autowired
    private TContractArchiveMapper tContractArchiveMapper;

    @Autowired
    private TContractArchiveUrlMapper tContractArchiveUrlMapper;

    @Autowired
    private SecurityUtil securityUtil;

    @Autowired
    private TContractMapper tContractMapper;

    @Autowired
    private StringRedisTemplate redisTemplate;


    @Override
    public ContractArchiveVO getArchiveById(Integer id) {

        // The archive is looked up by contract id, not by archive id. When none exists, the
        // returned VO is empty rather than null and has no attachment list set.
        TContractArchive tContractArchive = tContractArchiveMapper.selectByContractId(id);
        ContractArchiveVO contractArchiveVO = new ContractArchiveVO();
        if (tContractArchive != null) {
            BeanUtils.copyProperties(tContractArchive, contractArchiveVO);
            List<TContractArchiveUrl> urls = tContractArchiveUrlMapper.findUrlListByArchiveId(tContractArchive.getId());
            contractArchiveVO.setArchiveUrls(urls);
        }
        return contractArchiveVO;
    }

    @Override
    public void addArchive(AddContractArchiveVo archive, String attachmentList) {
        User currUser = securityUtil.getCurrUser();
        TContractArchive tContractArchive = new TContractArchive();
        // Matching properties are copied from the request; keepTime is set separately below
        // because the request carries it as a string.
        BeanUtils.copyProperties(archive, tContractArchive);
        // keepTime must be "yyyy-MM-dd HH:mm:ss". A parse failure stops the archive before anything
        // is written.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            tContractArchive.setKeepTime(dateFormat.parse(archive.getKeepTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("保管期限格式错误：" + archive.getKeepTime(), e);
        }
        // The creator fields come from the logged-in user: the username is stored as creator id
        // and the department title as department.
        tContractArchive.setCreateUserId(currUser.getUsername());
        tContractArchive.setCreateUserDep(currUser.getDepartmentTitle());
        tContractArchive.setCreateTime(new Date());
        String number = archive.getNumber();

        tContractArchive.setNumber(number);

        // This insert must run before the attachment inserts, which read tContractArchive.getId()
        // afterwards to link each URL row to this archive.
        tContractArchiveMapper.insertSelective(tContractArchive);

        // A blank attachmentList skips attachments. Otherwise it is parsed as a JSON array of
        // AttachmentInfo, and each fileName and fileUrl pair becomes one row.
        if (StringUtils.isNotBlank(attachmentList)) {
            List<AttachmentInfo> attachmentInfos = JSONArray.parseArray(attachmentList, AttachmentInfo.class);
            for (AttachmentInfo attachmentInfo : attachmentInfos) {
                TContractArchiveUrl tContractArchiveUrl = new TContractArchiveUrl();
                tContractArchiveUrl.setArchiveId(tContractArchive.getId());
                tContractArchiveUrl.setAttachmentName(attachmentInfo.getFileName());
                tContractArchiveUrl.setAttachmentUrl(attachmentInfo.getFileUrl());
                tContractArchiveUrlMapper.insertSelective(tContractArchiveUrl);
            }
        }
        // 存档后更新合同状态
        TContract tContract = new TContract();
        tContract.setId(tContractArchive.getContactId());
        tContract.setStateid(Constants.CONTRACT_STATE_ARCHIVE);
        tContractMapper.updateByPrimaryKeySelective(tContract);
    }

    @Override
    public Page<ContractResponseVo> getContractByPage(String name, String typeId, Integer pageIndex, Integer pageSize) {
        // Null paging inputs default to page 1 with 10 rows; any other values are passed to Page
        // unchecked.
        if (pageIndex == null) {
            pageIndex = 1;
        }
        if (pageSize == null) {
            pageSize = 10;
        }
        Page<ContractResponseVo> page = new Page<>(pageIndex, pageSize);
        User user = securityUtil.getCurrUser();
        // The Page is passed to the mapper together with the name and type filters and the current
        // user's id. The rows it returns are then stored as that same page's records.
        List<ContractResponseVo> contractList = tContractArchiveMapper.getContractByPage(page, name, typeId, user.getId());
        page.setRecords(contractList);
        return page;
    }

    @Override
    public String getArchiveNumber() {
        // With no stored number, the generator receives an empty previous value; otherwise it
        // receives the last number. Both cases use the "DA" prefix.
        String number = tContractArchiveMapper.getLastNumber();
        String reNumber = "";
        if (StringUtils.isBlank(number)) {
            reNumber = SystemNumberUtil.systemNumber("DA", "");
        } else {
            reNumber = SystemNumberUtil.systemNumber("DA", number);
        }
        return reNumber;
    }
}
