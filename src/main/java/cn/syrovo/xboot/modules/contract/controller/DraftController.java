/*
 * Handles contract drafting over HTTP: creating, editing, deleting and querying contracts through
 * DraftService, moving contract files in and out of storage, comparing contract texts, and
 * producing contract system numbers. Uploaded files go to whichever storage backend the Redis key
 * "OSS_USED" names, get a File record through FileService, and their URL is parked in Redis for
 * 180 minutes under a generalNo key; addContract and the download and compare endpoints later
 * resolve that key back to the file. Text comparison depends on two per-user Redis entries built
 * by contentKey: the contract text (from upload/file or setRedisFile) and the comparison text
 * (from readCompareText). Those uploads must happen before compare or compareNew is called, and
 * the texts are gone once the 180-minute expiry passes.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.common.constant.CommonConstant;
import cn.syrovo.xboot.common.utils.AliOssUtil;
import cn.syrovo.xboot.common.utils.CommonUtil;
import cn.syrovo.xboot.common.utils.FileUtil;
import cn.syrovo.xboot.common.utils.MD5Encoder;
import cn.syrovo.xboot.common.utils.QiniuUtil;
import cn.syrovo.xboot.common.utils.ReadWordUtil;
import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.common.utils.SystemNumberUtil;
import cn.syrovo.xboot.common.utils.TencentOssUtil;
import cn.syrovo.xboot.common.utils.TimeUtil;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.base.entity.Department;
import cn.syrovo.xboot.modules.base.entity.Dict;
import cn.syrovo.xboot.modules.base.entity.DictData;
import cn.syrovo.xboot.modules.base.entity.File;
import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.base.service.DepartmentService;
import cn.syrovo.xboot.modules.base.service.DictDataService;
import cn.syrovo.xboot.modules.base.service.DictService;
import cn.syrovo.xboot.modules.base.service.FileService;
import cn.syrovo.xboot.modules.base.vo.OssSetting;
import cn.syrovo.xboot.modules.contract.comment.Constants;
import cn.syrovo.xboot.modules.contract.entity.ContractChange;
import cn.syrovo.xboot.modules.contract.entity.ContractVo;
import cn.syrovo.xboot.modules.contract.entity.EditContractVo;
import cn.syrovo.xboot.modules.contract.entity.PageRequest;
import cn.syrovo.xboot.modules.contract.entity.QueryContractVo;
import cn.syrovo.xboot.modules.contract.entity.TContract;
import cn.syrovo.xboot.modules.contract.entity.TContractCounterpart;
import cn.syrovo.xboot.modules.contract.entity.TContractPlay;
import cn.syrovo.xboot.modules.contract.service.ChangeContractService;
import cn.syrovo.xboot.modules.contract.service.DraftService;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.tomcat.util.http.fileupload.servlet.ServletFileUpload;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * Every endpoint returns either a raw Map, whose "result" entry carries "success", "failed" or
 * "error", or a Result built by ResultUtil; file endpoints write straight to the servlet response
 * instead.
 */
@RestController
@Api(description = "合同文件操作接口")
@RequestMapping("/xboot/draft")
public class DraftController {

    /**
     * Used only by the upload/file endpoint's error path; every other handler prints stack traces.
     */
    private static final Logger log = LoggerFactory.getLogger(DraftController.class);
    @Autowired
    private QiniuUtil qiniuUtil;

    @Autowired
    private FileService fileService;

    @Autowired
    private AliOssUtil aliOssUtil;

    @Autowired
    private TencentOssUtil tencentOssUtil;

    @Autowired
    private DraftService draftService;

    @Autowired
    private FileUtil fileUtil;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private SecurityUtil securityUtil;

    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private DictDataService dictDataService;

    @Autowired
    private DictService dictService;

    @Autowired
    private ChangeContractService changeContractService;

    /**
     * FastDateFormat is thread-safe, so one day-precision instance is shared across requests;
     * addContract uses it to parse changeTime in the yyyy-MM-dd form.
     */
    private FastDateFormat sdf = FastDateFormat.getInstance("yyyy-MM-dd");

    /**
     * Dictionaries whose title or type matches this configured value hold the data titles that
     * mark a contract type as special, which addContract turns into chapter 1.
     */
    @Value("${contract.judg}")
    private String dictType;

    /**
     * Location of the contract template that downloadContractTemplate hands to fileUtil.download.
     */
    @Value("${contract.templateUrl}")
    private String contractTemplateUrl;

    /**
     * Serves both new contracts and contract changes: a non-blank changeReason switches to change
     * mode, which inserts the edited contract as a new row and marks the original as changed.
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public Map addContract(ContractVo contractVo, String contractPlayList, String contractModelId, Integer tag, String generalNo, String counterpartList,
                           @ApiParam(value = "变更原因") String changeReason,
                           @ApiParam(value = "变更时间") String changeTime,
                           @ApiParam(value = "变更内容") String changeContent) {
        // A new SimpleDateFormat per call, because that class is not thread-safe; it both renders
        // the current time and parses the converted start and end times.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Loads the dictionary entry for the contract type; its title is what the special-contract
        // check below compares against. The type id must be present, since toString is called on
        // it.
        DictData dictData = dictDataService.get(contractVo.getTypeid().toString());
        String currentTimeStr = dateFormat.format(new Date());
        TContract tContract = new TContract();
        // Spring BeanUtils copies only properties whose names match and whose types are
        // assignable, so the String start and end times are not carried over and are parsed into
        // dates below.
        BeanUtils.copyProperties(contractVo, tContract);

        //增加合同模版使用次数
        redisTemplate.opsForValue().increment("model_used_count::" + contractModelId, 1L);

        // In change mode the original id is cleared so the service inserts a fresh row, while
        // parentId and the other copied fields remain those of the original contract.
        if (StringUtils.isNotBlank(changeReason)) {
            //合同变更时，关联的原合同的原编号下加_BG字符，此处原合同的父合同id保留，所以新合同也保留原合同的父id
            tContract.setSystemNumber(tContract.getSystemNumber() + "_BG");
            //设置id 为null是因为，通过前台获取到的id 是原合同的id，但是新合同会单独插入到数据库中，id会重新生成
            //此处将该对象的id设置为null，不和原合同id耦合
            tContract.setId(null);
            //合同变更时，新合同状态设为1
            tContract.setStateid(Constants.CONTRACT_STATE_DRAFT);
        }

        //前台传过来的日期是中国标准时间(带有UTC)，需要转换
        try {
            // The incoming value is browser-style China Standard Time text; TimeUtil rewrites it
            // to yyyy-MM-dd HH:mm:ss, and dateFormat parses that back into a Date.
            if (StringUtils.isNotBlank(contractVo.getStarttime())) {
                tContract.setStarttime(dateFormat.parse(TimeUtil.ChinaStandardTime2Date(contractVo.getStarttime(), "yyyy-MM-dd HH:mm:ss")));
            }
            if (StringUtils.isNotBlank(contractVo.getEndtime())) {
                tContract.setEndtime(dateFormat.parse(TimeUtil.ChinaStandardTime2Date(contractVo.getEndtime(), "yyyy-MM-dd HH:mm:ss")));
            }
            //创建时间
            tContract.setDraftstime(dateFormat.parse(currentTimeStr));
        } catch (Exception e) {
            // Any conversion failure stops the request before the contract is stored, but the
            // template usage counter has already been incremented above.
            e.printStackTrace();
            // The failure reply is immutable and carries only the "result" key, unlike the
            // service's success map.
            return Collections.singletonMap("result", "failed");
        }


        // Counterparts arrive as a JSON array string; when it is blank the list stays null and is
        // passed on to the service as null.
        List<TContractCounterpart> contractCounterpartList = null;
        if (StringUtils.isNotBlank(counterpartList)) {
            contractCounterpartList = JSONArray.parseArray(counterpartList, TContractCounterpart.class);
        }

        List<TContractPlay> contractPlays = null;

        //如果传入了唯一识别码，则通过UUID获取URL地址
        if (StringUtils.isNotBlank(generalNo)) {
            //文件链接
            String url = redisTemplate.opsForValue().get(generalNo);
            // The file link is only attached while the generalNo key still exists in Redis; once
            // the 180-minute upload expiry passes the contract is saved without a URL.
            if (StringUtils.isNotBlank(url))
                tContract.setContracturl(redisTemplate.opsForValue().get(generalNo));
        }

        // 合同判断，判断字典中是否存在
        Boolean judgeAdd = false;
        // The contract counts as special when any data entry of any dictionary matched by dictType
        // has exactly the same title as the contract type; for example, if one of those
        // dictionaries lists a title and the chosen type has that same title, judgeAdd becomes
        // true.
        List<Dict> dictList = dictService.findByTitleOrTypeLike(dictType);
        // An empty dictionary list leaves judgeAdd false, so the contract falls to chapter 2.
        if (dictList.size() > 0) {
            for (Dict value : dictList) {
                List<DictData> dictDataList = dictDataService.findByDictId(value.getId());
                for (DictData gg : dictDataList) {
                    if (gg.getTitle().equals(dictData.getTitle())) {
                        judgeAdd = true;
                        // Exits only the inner loop; later dictionaries are still scanned, but
                        // judgeAdd stays true once set.
                        break;
                    }
                }
            }
        }
        // 合同范围判断
        if (judgeAdd) {
            tContract.setChapter(1);// 特殊合同
        } else {
            tContract.setChapter(2);// 一般合同
        }
        // The returned map is both the HTTP reply and the source of "contractId", which the change
        // record below needs for the new contract's id.
        Map<String, Object> map = draftService.addContract(tContract, contractPlays, tag, contractCounterpartList);

        //判断是否有“变更原因”字符串，如果有，意味着本次操作是变更合同，需要保存该信息
        if (StringUtils.isNotBlank(changeReason)) {
            //更改原合同状态为9 “已变更”
            draftService.updateContractStateById(contractVo.getId(), 9);
            // The change record is attributed to the logged-in user for both creation and last
            // update.
            User user = securityUtil.getCurrUser();
            //保存记录
            ContractChange changeContract = new ContractChange();
            changeContract.setCreateBy(user.getId());
            changeContract.setUpdateBy(user.getId());
            changeContract.setCreateTime(new java.util.Date());
            changeContract.setUpdateTime(new java.util.Date());
            // The original id still comes from the request, since the copy on tContract was
            // cleared earlier.
            changeContract.setOriginalContractId(contractVo.getId());
            // Relies on the service map holding the new row's id under "contractId"; its string
            // form must parse as an integer.
            changeContract.setChangeContractId(Integer.parseInt(map.get("contractId").toString()));
            changeContract.setChangeContent(changeContent);
            try {
                // changeTime uses the day-only pattern; a blank value stores null, and a parse
                // failure is printed and also leaves it null while the record is still inserted.
                changeContract.setChangeTime(StringUtils.isBlank(changeTime) ? null : sdf.parse(changeTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            changeContract.setChangeReason(changeReason);
            changeContractService.insert(changeContract);
        }

        // The reply is the service map, whatever the change bookkeeping did.
        return map;
    }

    /**
     * 草稿箱查询
     */
    @RequestMapping(value = "/findContractByParam", method = RequestMethod.POST)
    public Map findContractByParam(PageRequest pageRequest) {
        // Paging and filter handling happen entirely in DraftService.
        return draftService.findContractByParam(pageRequest);
    }

    /**
     * 根据合同id删除合同
     */
    @RequestMapping(value = "/deleteContractById", method = RequestMethod.POST)
    public Map deleteContractById(Integer id) {
        // Deletion rules and the reply map come from DraftService.
        return draftService.deleteContractById(id);
    }

    /**
     * 查看合同详情
     */
    @RequestMapping("/findContractDetailById")
    public Map findContractById(Integer id) {
        // The reply map holds the contract under "contract", which downloadByContractNo relies on.
        return draftService.findContractById(id);
    }

    /**
     * 修改
     */
    @RequestMapping(value = "/editContractById", method = RequestMethod.POST)
    public Map editContractById(EditContractVo contractVo, String contractPlayList, Integer tag, String counterpartList, String delCounterpartIds) {
        // Loads the stored contract first and overlays request values on it, so the update is
        // built from the persisted row rather than from scratch.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The stored contract is the base for the update; later steps overwrite its fields from
        // the request.
        TContract tContract = draftService.findContractInfoById(contractVo.getId());
        // String.valueOf(null) gives "null", so this check treats a missing value, a blank value
        // and a literal "null" sent by the client alike: "3" becomes 3, while any of those three
        // becomes 0.
        if (!StringUtils.isBlank(String.valueOf(contractVo.getContentnum())) && !String.valueOf(contractVo.getContentnum()).equals("null")) {
            tContract.setContentnum(Integer.parseInt(contractVo.getContentnum()));
        } else {
            tContract.setContentnum(0);
        }
        if (!StringUtils.isBlank(String.valueOf(contractVo.getCounterpartnum())) && !String.valueOf(contractVo.getCounterpartnum()).equals("null")) {
            tContract.setCounterpartnum(Integer.parseInt(contractVo.getCounterpartnum()));
        } else {
            tContract.setCounterpartnum(0);
        }
        if (!StringUtils.isBlank(String.valueOf(contractVo.getTotalnum())) && !String.valueOf(contractVo.getTotalnum()).equals("null")) {
            tContract.setTotalnum(Integer.parseInt(contractVo.getTotalnum()));
        } else {
            tContract.setTotalnum(0);
        }
        // Runs after the count fields are set; those fields are Strings on the request object and
        // numbers on the contract, so BeanUtils skips them and the values set above survive.
        BeanUtils.copyProperties(contractVo, tContract);

        // parentId is a String on the request, so it is only converted when it is neither blank
        // nor the literal "null"; otherwise the stored parent is kept.
        if (!"null".equals(contractVo.getParentId()) && StringUtils.isNotBlank(contractVo.getParentId())) {
            tContract.setParentId(Integer.parseInt(contractVo.getParentId()));
        }
        try {
            //前台传过来的日期是中国标准时间(带有UTC)，需要转换
            if (StringUtils.isNotBlank(contractVo.getStarttime()) && !contractVo.getStarttime().equals("null") && contractVo.getStarttime().contains("中国标准时间")) {
                tContract.setStarttime(sdf.parse(TimeUtil.ChinaStandardTime2Date(contractVo.getStarttime(), "yyyy-MM-dd HH:mm:ss")));
            }
            if (StringUtils.isNotBlank(contractVo.getEndtime()) && !contractVo.getEndtime().equals("null") && contractVo.getEndtime().contains("中国标准时间")) {
                tContract.setEndtime(sdf.parse(TimeUtil.ChinaStandardTime2Date(contractVo.getEndtime(), "yyyy-MM-dd HH:mm:ss")));
            }
        } catch (Exception e) {
            // A conversion failure is only printed; the edit continues with whatever dates were
            // already set.
            e.printStackTrace();
        }

        // Passed on as the play list in the query object below.
        List<TContractPlay> contractPlays = null;

        List<TContractCounterpart> contractCounterpartList = null;
        // Blank counterpart JSON leaves the list null for the service.
        if (StringUtils.isNotBlank(counterpartList)) {
            contractCounterpartList = JSONArray.parseArray(counterpartList, TContractCounterpart.class);
        }

        // A missing tag defaults to 2 before the service sees it.
        if (tag == null) {
            tag = 2;
        }

        // The service takes the contract and play list wrapped together in one query object.
        QueryContractVo queryContractVo = new QueryContractVo();
        queryContractVo.setContract(tContract);
        queryContractVo.setContractPlayList(contractPlays);

        // Removal of the counterparts named in delCounterpartIds is left to the service.
        return draftService.editContractById(queryContractVo, tag, contractCounterpartList, delCounterpartIds);
    }

    /**
     * 参数说明：1、合同播送ID
     * 根据合同播送ID删除合同播送记录
     */
    @RequestMapping("/deleteContractPlayById")
    public Map deleteContractPlayById(Integer id) {
        // Removes one play record by its own id, not by contract id.
        return draftService.deleteContractPlayById(id);
    }


    /**
     * 下载合同模板
     */
    @RequestMapping("/downloadContractTemplate")
    public Map downloadContractTemplate(String id, HttpServletRequest request, HttpServletResponse response) {
        //word路径
        fileUtil.download(contractTemplateUrl, "原文件名", request, response);
        // Returns null so Spring writes no body of its own; the response object has already been
        // handed to fileUtil.download.
        return null;
    }

    /**
     * 查询合同模板
     */
    @RequestMapping(value = "/findContractTemplate", method = RequestMethod.POST)
    public Map findContractTemplate(String name, Integer typeId, Integer pageNum, Integer pageSize) {
        // Name and type filters and paging are handled entirely in the service.
        return draftService.findContractTemplate(name, typeId, pageNum, pageSize);
    }

    /**
     * 查询所有的合同类型
     */
    @RequestMapping("/findAllContractType")
    public Map findAllContractType() {
        // The service builds the full reply map.
        return draftService.findAllContractType();
    }

    /**
     * 查询所有的合同对方当事人
     */
    @RequestMapping("/findAllCounterpart")
    public Map findAllCounterpart() {
        // The service builds the full reply map.
        return draftService.findAllCounterpart();
    }

    /**
     * Resolves the file either from a stored contract or from an upload's generalNo, and streams
     * it as an attachment.
     */
    @ApiOperation("根据合同编号下载合同文件、或者是随机编号")
    @GetMapping("downloadByContractNo")
    public void downloadByContractNo(String contractNo, String generalNo, HttpServletRequest request, HttpServletResponse response) {
        //合同文件地址
        String url = "";
        //合同文件名字
        String fileName = "";
        // Without a contract number the Redis upload key is used; an expired or unknown key
        // answers 404 with no body.
        if (StringUtils.isBlank(contractNo)) {
            url = redisTemplate.opsForValue().get(generalNo);
            if (url == null) {
                response.setStatus(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            // The download name is the last URL segment: a URL ending in /abc.docx yields
            // abc.docx.
            fileName = url.substring(url.lastIndexOf("/") + 1);
        } else {
            // contractNo is parsed as the numeric contract id, and the name comes from the
            // contract's stored content name.
            TContract contract = (TContract) draftService.findContractById(Integer.parseInt(contractNo)).get("contract");
            url = contract.getContracturl();
            fileName = contract.getContentname();
        }
        try {
            //文件ID
            String id = url.substring(url.lastIndexOf("/") + 1);
            // The last URL segment is taken as the File record id, so the stored URL must end in
            // that id.
            File file = fileService.get(id);
            // 设置强制下载不打开
            response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8"));
            // 添加文件大小
            response.addHeader("Content-Length", file.getSize().toString());
            // 设置内容类型
            response.setContentType("application/octet-stream;charset=UTF-8");
            // Headers are set before fileUtil.view writes the body; an exception is only printed,
            // so the client may get a partial or empty response.
            fileUtil.view(file.getUrl(), response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same streaming as downloadByContractNo, but the caller supplies both the URL and the
     * download name.
     */
    @ApiOperation(value = "下载")
    @GetMapping(value = "/download")
    public void download(String fileName, String url, HttpServletRequest request, HttpServletResponse response) {
        try {
            // 文件ID
            String id = url.substring(url.lastIndexOf("/") + 1);
            File file = fileService.get(id);
            // 设置强制下载不打开
            response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8"));
            // 添加文件大小
            response.addHeader("Content-Length", file.getSize().toString());
            // 设置内容类型
            response.setContentType("application/octet-stream;charset=UTF-8");
            fileUtil.view(file.getUrl(), response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前用户的合同文本或比较文本在 Redis 中的键，各用户互不覆盖
     */
    private String contentKey(String prefix) {
        // Builds the key from a prefix and the current username: prefix "Compare" with user u1
        // gives "Compare::content::u1".
        return prefix + "::content::" + securityUtil.getCurrUser().getUsername();
    }

    @ApiOperation(value = "文本对比，获取redis中存储的url地址，然后读取内容")
    @RequestMapping("/compareNew")
    public Map compareContractTextNew(String generalNo) {
        // Unlike compare, the contract side is read from the uploaded file named by generalNo, not
        // from the per-user contract text.
        Map<String, Object> resultMap = new HashMap(4);
        resultMap.put("result", "failed");
        try {
            String contractContent = null;
            //获取UUID对应的url链接
            String url = redisTemplate.opsForValue().get(generalNo);
            //判断OSS使用方式
            String used = redisTemplate.opsForValue().get("OSS_USED");
            // The three cloud backends read the document straight from the stored URL; the local
            // backend first resolves the File record through the URL's last segment. Any other
            // value leaves contractContent null.
            if (used.equals("QINIU_OSS")) {
                contractContent = fileUtil.readWordOnline(url);
            } else if (used.equals("ALI_OSS")) {
                contractContent = fileUtil.readWordOnline(url);
            } else if (used.equals("TENCENT_OSS")) {
                contractContent = fileUtil.readWordOnline(url);
            } else if (used.equals("LOCAL_OSS")) {
                //文件ID
                String id = url.substring(url.lastIndexOf("/") + 1);
                File file = fileService.get(id);
                contractContent = fileUtil.readWordOnline(file.getUrl());
            }

            // The comparison text must have been stored earlier by readCompareText for the same
            // user.
            String compareContent = redisTemplate.opsForValue().get(contentKey("Compare"));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String dateStr = sdf.format(new Date());
            // The ticket is the MD5 of today's date in yyyyMMdd form plus a fixed suffix,
            // upper-cased, so it changes once per calendar day.
            String md5Encode = MD5Encoder.encode(dateStr + "TICKET_SALT_PLACEHOLDER");

            resultMap.put("contractContent", contractContent);
            resultMap.put("compareContent", compareContent);
            resultMap.put("ticket", md5Encode.toUpperCase());
            // Success is set last, so any exception above leaves the preset "failed".
            resultMap.put("result", "success");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultMap;
    }

    @ApiOperation(value = "文本对比")
    @RequestMapping("/compare")
    public Map compareContractText() {
        // Both texts come from the current user's Redis entries, so the contract text must have
        // come from upload/file or setRedisFile, and the comparison text from readCompareText.
        Map<String, Object> resultMap = new HashMap(4);
        resultMap.put("result", "failed");
        try {
            String contractContent = redisTemplate.opsForValue().get(contentKey("Contract"));
            String compareContent = redisTemplate.opsForValue().get(contentKey("Compare"));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String dateStr = sdf.format(new Date());
            // Same daily ticket as compareNew.
            String md5Encode = MD5Encoder.encode(dateStr + "TICKET_SALT_PLACEHOLDER");

            resultMap.put("contractContent", contractContent);
            resultMap.put("compareContent", compareContent);
            resultMap.put("ticket", md5Encode.toUpperCase());
            resultMap.put("result", "success");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultMap;
    }

    /**
     * Either registers a URL the client already has, or uploads the multipart "file" part, and in
     * both cases maps a generalNo to the URL in Redis for 180 minutes.
     */
    @RequestMapping("uploadFileNew")
    @ApiOperation(value = "文件上传，generalNo是后台生成的这个合同文件的唯一标识，文件URL临时存储到redis中")
    public Map<String, Object> uploadFileNew(HttpServletRequest request, HttpServletResponse response) {
        //从请求参数中获取url，如果请求中直接传了url，则不需要上传文件
        String url = request.getParameter("url");
        //获取generalNo，作为合同文件的唯一识别码
        String generalNo = request.getParameter("generalNo");
        Map<String, Object> resultMap = new HashMap(4);

        //如果前台有url参数，说明是从前台传来的url，不需要上传文件
        if (StringUtils.isNotBlank(url)) {
            // With both url and generalNo present, the URL already stored under that generalNo
            // wins over the url parameter, and its expiry is restarted.
            if (StringUtils.isNotBlank(generalNo)) {
                resultMap.put("generalNo", generalNo);
                //generalNo有值时，从redis中根据generalNo找出url
                url = redisTemplate.opsForValue().get(generalNo);
            } else
                resultMap.put("generalNo", UUID.randomUUID());
            // In this branch success is reported without any upload taking place.
            resultMap.put("result", "success");
            //对唯一识别码和对应的url信息保存到redis中，存放三个小时
            resultMap.put("url", url);
            // A generated UUID is stored through its toString, which is also the text the client
            // gets back as generalNo.
            redisTemplate.opsForValue().set(resultMap.get("generalNo").toString(), url, 180, TimeUnit.MINUTES);
        } else {
            //如果前台没有上传URL参数，则需要在这里上传合同文件
            // 判断文件是否存在，存在则上传到OSS中
            boolean isMultipart = ServletFileUpload.isMultipartContent(request);
            // A request with neither a url nor multipart content gets an empty map back.
            if (isMultipart) {
                MultipartHttpServletRequest httpRequest = (MultipartHttpServletRequest) request;
                MultipartFile file = httpRequest.getFile("file");
                // The helper adds "result" only on failure, which the next check relies on.
                resultMap = uploadFile(file);
                String fileName = file.getOriginalFilename();
                //如果resultMap有result，说明上传出错（未配置OSS或服务器内部错误）
                if (resultMap.get("result") != null) return resultMap;
                //如果前台有generalNo，则沿用该唯一识别码
                if (StringUtils.isNotBlank(generalNo)) {
                    resultMap.put("generalNo", generalNo);
                } else {
                    //上传文件时生成的唯一识别码
                    resultMap.put("generalNo", UUID.randomUUID());
                }
                resultMap.put("result", "success");
                resultMap.put("fileName", fileName);
                //对唯一识别码和对应的url信息保存到redis中，存放三个小时
                redisTemplate.opsForValue().set(resultMap.get("generalNo").toString(), resultMap.get("url").toString(), 180, TimeUnit.MINUTES);
            }
        }
        // On success the map carries generalNo, url, fileName and "success".
        return resultMap;
    }

    @GetMapping("getUrlByGeneralNo")
    @ApiOperation("通过UUID获取文件路径")
    public Map<String, Object> getUrlByGeneralNo(String generalNo) {
        // The url is returned even when null, with "error" as the result.
        Map<String, Object> resultMap = new HashMap(4);
        String url = redisTemplate.opsForValue().get(generalNo);

        resultMap.put("url", url);
        if (StringUtils.isNotBlank(url))
            resultMap.put("result", "success");
        else
            resultMap.put("result", "error");
        return resultMap;
    }

    /**
     * Shared upload helper without its own mapping: on success the map holds only "url"; on
     * failure it holds "result" set to "error" plus a message under the status code as key ("501"
     * or "500").
     */
    public Map<String, Object> uploadFile(MultipartFile file) {
        Map<String, Object> resultMap = new HashMap(4);
        //判断OSS使用方式
        String used = redisTemplate.opsForValue().get("OSS_USED");
        // No configured backend aborts before the input stream is opened.
        if (StrUtil.isBlank(used)) {
            resultMap.put("result", "error");
            resultMap.put("501", "您还未配置OSS服务");
            return resultMap;
        }
        String fileName = file.getOriginalFilename();
        String result = "";
        // 生成文件存储名
        String fKey = CommonUtil.renamePic(fileName);
        File f = new File();
        try (FileInputStream inputStream = (FileInputStream) file.getInputStream()) {
            // The OSS_USED value picks the backend; a value matching none leaves result empty
            // while the record is still saved.
            if (used.equals("QINIU_OSS")) {
                result = qiniuUtil.qiniuInputStreamUpload(inputStream, fKey);
                f.setLocation(CommonConstant.OSS_QINIU);
            } else if (used.equals("ALI_OSS")) {
                result = aliOssUtil.aliInputStreamUpload(inputStream, fKey);
                f.setLocation(CommonConstant.OSS_ALI);
            } else if (used.equals("TENCENT_OSS")) {
                result = tencentOssUtil.tencentInputStreamUpload(file, inputStream, fKey);
                f.setLocation(CommonConstant.OSS_TENCENT);
            } else if (used.equals("LOCAL_OSS")) {
                result = fileUtil.localUpload(file, fKey);
                f.setLocation(CommonConstant.OSS_LOCAL);
            }
            // 保存文件信息
            f.setName(fileName);
            f.setSize(file.getSize());
            f.setType(file.getContentType());
            f.setFKey(fKey);
            f.setUrl(result);
            // Saving assigns the record id that the local-storage URL below is built from.
            fileService.save(f);
        } catch (Exception e) {
            e.printStackTrace();
            resultMap.put("result", "error");
            resultMap.put("500", "服务器内部错误");
            return resultMap;
        }
        // For local storage the returned link is http + endpoint + "/" + record id: http A,
        // endpoint B and id 7 give A B/7 written together, i.e. "AB/7".
        if (used.equals("LOCAL_OSS")) {
            OssSetting os = fileUtil.getOssSetting();
            result = os.getHttp() + os.getEndpoint() + "/" + f.getId();
        }
        resultMap.put("url", result);
        return resultMap;
    }

    @RequestMapping(value = "/upload/file", method = RequestMethod.POST)
    public Result<Object> uploadFile(@RequestParam(value = "file") MultipartFile file, String tag, HttpServletRequest request) {

        String fileName = file.getOriginalFilename();

        /**
         * 解析文件内容并存储到redis
         */
        try {
            // Text extraction failures are only printed; the upload still goes ahead.
            String content = ReadWordUtil.readWord(file);
            redisTemplate.opsForValue().set(contentKey("Contract"), content, 180, TimeUnit.MINUTES);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //判断OSS使用方式
        String used = redisTemplate.opsForValue().get("OSS_USED");
        // An unconfigured backend returns 501 even though the text may already have been stored
        // above.
        if (StrUtil.isBlank(used)) {
            return new ResultUtil<>().setErrorMsg(501, "您还未配置OSS服务");
        }

        String result = "";
        // 生成文件存储名
        String fKey = CommonUtil.renamePic(fileName);
        File f = new File();
        // 获取文件输入流
        try (FileInputStream inputStream = (FileInputStream) file.getInputStream()) {
            /**
             * 服务器上传
             */
            // 上传至OSS
            if (used.equals("QINIU_OSS")) {
                // 七牛云上传
                result = qiniuUtil.qiniuInputStreamUpload(inputStream, fKey);
                f.setLocation(CommonConstant.OSS_QINIU);
            } else if (used.equals("ALI_OSS")) {
                result = aliOssUtil.aliInputStreamUpload(inputStream, fKey);
                f.setLocation(CommonConstant.OSS_ALI);
            } else if (used.equals("TENCENT_OSS")) {
                result = tencentOssUtil.tencentInputStreamUpload(file, inputStream, fKey);
                f.setLocation(CommonConstant.OSS_TENCENT);
            } else if (used.equals("LOCAL_OSS")) {
                result = fileUtil.localUpload(file, fKey);
                f.setLocation(CommonConstant.OSS_LOCAL);
            }


            // 保存文件信息
            f.setName(fileName);
            f.setSize(file.getSize());
            f.setType(file.getContentType());
            f.setFKey(fKey);
            f.setUrl(result);

            fileService.save(f);

        } catch (Exception e) {
            log.error(e.toString());
            // Upload or save failures come back as an error Result carrying the exception text.
            return new ResultUtil<>().setErrorMsg(e.toString());
        }

        // The local URL is rewritten on the returned object after save, once the id is known.
        if (used.equals("LOCAL_OSS")) {
            OssSetting os = fileUtil.getOssSetting();
            result = os.getHttp() + os.getEndpoint() + "/" + f.getId();
            f.setUrl(result);
        }
        // The tag is only attached to the returned object, after the record was saved.
        f.setTag(tag);

        return new ResultUtil<>().setData(f);
    }

    @ApiOperation("读取比较文本的内容")
    @RequestMapping("/readCompareText")
    public Map readCompareFileContent(@RequestParam(value = "file") MultipartFile file) {
        // Stores the comparison document's text under the current user's "Compare" key, which both
        // compare endpoints read.
        Map<String, Object> resultMap = new HashMap(4);
        resultMap.put("result", "failed");
        try {
            String content = ReadWordUtil.readWord(file);
            redisTemplate.opsForValue().set(contentKey("Compare"), content, 180, TimeUnit.MINUTES);

            resultMap.put("data", "读取比较文件内容成功");
            resultMap.put("result", "success");
            resultMap.put("fileName", file.getOriginalFilename());
        } catch (Exception e) {
            e.printStackTrace();

            // On failure "result" stays "failed" and only the message changes.
            resultMap.put("data", "读取比较文件内容失败");
        }
        return resultMap;
    }

    @RequestMapping("/setRedisFile")
    public void setRedisFile(String fileUrl) throws Exception {
        fileUtil.checkStoredUrl(fileUrl);
        // The file is first saved to a local path, and the text is then read from that copy.
        String prototypePath = ReadWordUtil.download4Path(fileUrl, "");
        String content = ReadWordUtil.readWord(prototypePath);
        redisTemplate.opsForValue().set(contentKey("Contract"), content, 180, TimeUnit.MINUTES);

        // After the text is stored, a fixed local directory is deleted through ReadWordUtil.
        java.io.File file = new java.io.File("C:/test/");
        ReadWordUtil.deleteFile(file);
    }

    //判断文件是否存在
    @RequestMapping("/checkFileEmpty")
    public String checkFileEmpty(String fileUrl) throws Exception {
        // The URL passes fileUtil.checkStoredUrl before any connection is opened.
        fileUtil.checkStoredUrl(fileUrl);
        URL url = new URL(fileUrl);

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only the connection timeout is set, at ten seconds.
        conn.setConnectTimeout(10 * 1000);
        // The HTTP status code is returned as text, for example "200" or "404"; connection errors
        // propagate as exceptions.
        int code = conn.getResponseCode();
        conn.disconnect();
        //code=404代表文件不存在，code=200代表文件存在
        return String.valueOf(code);
    }

    //根据合同编号判断合同编号是否重复
    @RequestMapping(value = "/checkContractNumber", method = RequestMethod.GET)
    public Map checkContractNumber(String number, String id) {
        // Duplicate detection, including how the id is used, is done in the service.
        return draftService.checkContractNumber(number, id);
    }

    // 系统编号为空时，根据部门编码自动生成系统编号
    @RequestMapping(value = "/generateSysNum", method = RequestMethod.POST)
    public Result<Object> generateSysNum(String id) {
        //判断是否已经有系统编号了，如果有其他步骤已经生成了，就返回当前合同的SystemNumber
        TContract contract = draftService.selectById(Integer.parseInt(id));
        // Makes repeated calls return the same number instead of generating a new one each time.
        if (StringUtils.isNotBlank(contract.getSystemNumber())) {
            return new ResultUtil<Object>().setData(contract.getSystemNumber());
        }
        // Department id, department record and department code are checked in turn, each failure
        // giving its own error message.
        String departmentId = securityUtil.getCurrUser().getDepartmentId();
        if (departmentId == null || departmentId.equals("")) {
            return new ResultUtil<Object>().setErrorMsg("职能部门ID为空!");
        }

        Department department = departmentService.findById(departmentId);
        if (department == null || department.equals("")) {
            return new ResultUtil<Object>().setErrorMsg("未查询到职能部门");
        }

        String departCode = department.getDepCode(); //部门编号
        if (departCode == null || departCode.equals("")) {
            return new ResultUtil<Object>().setErrorMsg("职能部门编码未设置");
        }

        // The contract found by department code supplies the previous number; when none is found
        // an empty string is passed, and SystemNumberUtil derives the next number from it.
        TContract tContract = draftService.findBySystemNumber(departCode);
        String systemNumber;
        if (tContract == null) {
            systemNumber = SystemNumberUtil.systemNumber(departCode, "");
        } else {
            systemNumber = SystemNumberUtil.systemNumber(departCode, tContract.getSystemNumber());
        }

        //更新到当前合同
        draftService.updateSysNum(id, systemNumber);

        return new ResultUtil<Object>().setData(systemNumber);
    }

    /**
     * 保存确定后的合同编号
     * 参数说明：1、合同ID；2、保存后的合同编号
     */
    @RequestMapping(value = "/updateNumber", method = RequestMethod.POST)
    public void updateNumber(String id, String number) {
        //二次验证
        if (number == null || number.equals("")) {
            return;
        }
        draftService.updateNumber(id, number);
    }

    /**
     * 判断当前用户是否属于职能机构
     */
    @RequestMapping(value = "/checkUser/functionalDepartment", method = RequestMethod.GET)
    public Result<Object> checkUserIsFunctionalDepartment() {
        //1.查询学校的部门id
        List<Department> departments = departmentService.findByTitle("北京大学");
        // The root department is looked up by a fixed title and must be unique, or the check stops
        // with a message.
        if (departments == null || departments.isEmpty())
            return new ResultUtil<Object>().setSuccessMsg("未查询到示例单位部门id，请检查后重试");
        if (departments.size() > 1)
            return new ResultUtil<Object>().setSuccessMsg("查询到多个名称为示例单位的部门，请检查后重试");

        Department BeijingUniversityDepartment = departments.get(0);
        //2.查询学校下的职能部门的id
        List<Department> departmentList = departmentService.findByTitleAndParentId("职能部门", BeijingUniversityDepartment.getId());
        if (departmentList == null || departmentList.isEmpty())
            return new ResultUtil<Object>().setSuccessMsg("未查询到示例单位下属职能部门id，请检查后重试");
        if (departmentList.size() > 1)
            return new ResultUtil<Object>().setSuccessMsg("查询到示例单位下有多个名称为职能部门的部门，请检查后重试");

        Department ZhinengDepartment = departmentList.get(0);

        //3.查询当前用户所属部门id，是否是部门id下的部门
        //当前用户
        User currUser = securityUtil.getCurrUser();
        //根据部门ID查询当前用户部门数据
        String departmentId = currUser.getDepartmentId();
        // The user's department must exist for the check to continue.
        Department department = departmentService.get(departmentId);
        if (department == null)
            return new ResultUtil<Object>().setSuccessMsg("未查询到当前用户所属部门");

        //判断部门是否是职能部门
        if (!ZhinengDepartment.getId().equals(department.getParentId()) && !ZhinengDepartment.getId().equals(departmentId)) {
            //判断职能部门是否是当前用户的上级机构
            boolean stopFlag = false;
            String isFunctionalDepartment = "false";
            String parentId = department.getParentId();
            // Walks parent ids upward: for a chain D3 to D2 to the functional department, D2's
            // parent matches and the answer is "true"; reaching parent "0" ends the walk with
            // "false".
            while (!stopFlag) {
                if (parentId.equals(ZhinengDepartment.getId())) {
                    stopFlag = true;
                    isFunctionalDepartment = "true";
                } else if (parentId.equals("0")) {
                    stopFlag = true;
                    isFunctionalDepartment = "false";
                } else
                    parentId = departmentService.get(parentId).getParentId();
            }
            return new ResultUtil<Object>().setSuccessMsg(isFunctionalDepartment);
        }
        return new ResultUtil<Object>().setSuccessMsg("true");
    }

    @RequestMapping("/searchContractDegree")
    @ResponseBody
    @ApiOperation("查询合同地位数据")
    public Result<Object> searchContractDegree() {
        try {
            Map<String, Object> returnData = new HashMap<>();
            //查询合同地位字典
            List<Dict> dictList = dictService.findByTitleOrTypeLike("合同地位");
            if (dictList == null || dictList.size() == 0) {
                return new ResultUtil<>().setErrorMsg("未查询到合同地位字典数据");
            }
            if (dictList.size() > 1) {
                return new ResultUtil<>().setErrorMsg("查询到多个合同地位字典数据");
            }

            Dict dict = dictList.get(0);
            List<DictData> contractDegreeList = dictDataService.findByDictId(dict.getId());
            // A null data list is replaced by an empty one, so success always returns a list.
            if (contractDegreeList == null) {
                contractDegreeList = new ArrayList<>();
            }

            return new ResultUtil<Object>().setData(contractDegreeList);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception becomes a generic error Result.
            return new ResultUtil<>().setErrorMsg("查询合同地位字典数据异常");
        }
    }

    @RequestMapping("/searchSignedContract")
    @ResponseBody
    @ApiOperation("查询已经签署的合同")
    public Result<Object> searchSignedContract(Integer pageNum, Integer pageSize, String name) {
        // Paging and the name filter are handled in the service.
        return draftService.searchSignedContract(pageNum, pageSize, name);
    }
}
