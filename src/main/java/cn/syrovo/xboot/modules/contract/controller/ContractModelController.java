/*
 * Handles the HTTP endpoints for contract templates. It creates and edits local templates, giving
 * new ones a zero-padded "FB" number one above the current maximum. It lists templates with usage
 * counts and contract-type titles, soft-deletes templates only for their creator, and streams
 * template files. It also returns a template or a counterpart with dictionary names and child
 * lists, and passes online-library queries and imports to the service layer. Redis keys of the
 * form "model_used_count::<id>" are incremented by download and read by the query endpoints, so
 * both sides must build the key the same way.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.common.annotation.AuthEdit;
import cn.syrovo.xboot.common.constant.CommonConstant;
import cn.syrovo.xboot.common.utils.CopyUtils;
import cn.syrovo.xboot.common.utils.FileUtil;
import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.common.utils.SnowFlakeUtil;
import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.base.entity.Dict;
import cn.syrovo.xboot.modules.base.entity.DictData;
import cn.syrovo.xboot.modules.base.entity.File;
import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.base.service.DictDataService;
import cn.syrovo.xboot.modules.base.service.DictService;
import cn.syrovo.xboot.modules.base.service.FileService;
import cn.syrovo.xboot.modules.contract.entity.ContractModel;
import cn.syrovo.xboot.modules.contract.entity.ContractModelVo;
import cn.syrovo.xboot.modules.contract.entity.Counterpart;
import cn.syrovo.xboot.modules.contract.entity.CounterpartDetail;
import cn.syrovo.xboot.modules.contract.entity.Ktannouncement;
import cn.syrovo.xboot.modules.contract.entity.LinkMan;
import cn.syrovo.xboot.modules.contract.entity.PunishmentInfo;
import cn.syrovo.xboot.modules.contract.entity.Stockholder;
import cn.syrovo.xboot.modules.contract.service.ContractModelService;
import cn.syrovo.xboot.modules.contract.service.CounterpartDetailService;
import cn.syrovo.xboot.modules.contract.service.CounterpartService;
import cn.syrovo.xboot.modules.contract.service.KtannouncementService;
import cn.syrovo.xboot.modules.contract.service.LinkManService;
import cn.syrovo.xboot.modules.contract.service.PunishmentInfoService;
import cn.syrovo.xboot.modules.contract.service.StockholderService;
import cn.hutool.core.util.StrUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Class-level transactions wrap every endpoint, so the service writes made in one request commit
 * or roll back together; a runtime exception such as a failed template-number parse rolls back the
 * whole request.
 */
@Transactional
@RestController
@Api(description = "合同范本管理接口")
@RequestMapping("/xboot/contractModel")
public class ContractModelController{

    private static final Logger log = LoggerFactory.getLogger(ContractModelController.class);

    @Autowired
    private ContractModelService contractModelService;
    @Autowired
    private FileUtil fileUtil;
    @Autowired
    private SecurityUtil securityUtil;
    @Autowired
    private StringRedisTemplate redisTemplate;
    @Autowired
    private DictDataService dictDataService;
    @Autowired
    private DictService dictService;
    @Autowired
    private CounterpartDetailService detailService;
    @Autowired
    private StockholderService stockholderService;
    @Autowired
    private KtannouncementService ktannouncementService;
    @Autowired
    private PunishmentInfoService punishmentInfoService;
    @Autowired
    private LinkManService linkManService;
    @Autowired
    private CounterpartService counterpartService;
    @Autowired
    private FileService fileService;

    /**
     * Spliced into the format string "%0" + modelLength + "d", so it must be a positive integer
     * string; with "6", the number 1 is formatted as "000001".
     */
    @Value("${model.length}")
    private String modelLength;
    /**
     * FastDateFormat is thread-safe, so one instance can be shared by this singleton controller;
     * it parses dotted year.month.day strings from the online library.
     */
    private FastDateFormat sdf = FastDateFormat.getInstance("yyyy.MM.dd");
    @AuthEdit("model")
    @ApiOperation(value = "新增/修改")
    @PostMapping(value = "/save")
    public Object save(ContractModelVo contractModelVo,String id) {
        User currUser = securityUtil.getCurrUser();
        ContractModel editable = new ContractModel();

        if (StrUtil.isNotBlank(id)) {
            editable = contractModelService.get(id);
        }

        CopyUtils.copyProperties(contractModelVo, editable);

        // Only records whose VO has no id get a snowflake id and a fresh template number; edits
        // keep their existing number.
        if (StrUtil.isBlank(contractModelVo.getId())) {
            //设置ID
            editable.setId(String.valueOf(SnowFlakeUtil.getFlowIdInstance().nextId()));
            //设置范本编号为FB加补零的递增序号
            ContractModel max = contractModelService.findMaxTemplateNumber();
            String templateNumber;
            // A max template number of "0" means no numbered template exists yet, so numbering
            // starts at 1. Otherwise the first two characters ("FB") are dropped and the rest is
            // parsed: with max "FB000041" and modelLength 6, 41 + 1 = 42 gives "FB000042". A
            // non-numeric suffix throws NumberFormatException.
            if("0".equals(max.getTemplateNumber())){
                templateNumber=String.format("%0"+modelLength+"d",1);
            }else {
                templateNumber=String.format("%0"+modelLength+"d",Integer.parseInt(max.getTemplateNumber().substring(2))+1);
            }
            templateNumber="FB"+templateNumber;
            editable.setTemplateNumber(templateNumber);
        }

        //设置发布时间
        if(editable.getStatus()!=null && (editable.getStatus().equals(CommonConstant.STATUS_NORMAL))){
            editable.setPublishTime(new Date());
        }
        // Locally saved templates default to type "0"; templates imported through
        // saveModelByIdOnLine are stored as "1".
        if(StringUtils.isBlank(editable.getType())){
            editable.setType("0");
        }
        //比对用户若为新增
        if (StrUtil.isBlank(editable.getCreateBy())) {
            editable.setCreateBy(currUser.getNickName());
            editable.setDepartmentTitle(currUser.getDepartmentTitle());
            contractModelService.save(editable);
        }
        //比对用户若为修改
        else {
            editable.setUpdateBy(currUser.getNickName());
            contractModelService.save(editable);
        }
        return true;
    }

    @ApiOperation(value = "查询")
    @PostMapping(value = "/query")
    public Result<Object> queryModel(ContractModel model,PageVo pageVo,Integer lvzhuType){

        String nickName = securityUtil.getCurrUser().getNickName();
        Map resultMap = contractModelService
                .findAllPublishStateAndCurrentUserNotPublish(nickName,model.getModelName(),model.getContractTypeId(),pageVo);
        List<ContractModel> dataList = (List<ContractModel>)resultMap.get("data");
        for (ContractModel e:dataList){
            // The usage count comes from the Redis counter that download increments; a missing key
            // is reported as "0".
            String usedCount = redisTemplate.opsForValue().get("model_used_count::" + e.getId());
            e.setUsedCount(StrUtil.isBlank(usedCount)?"0":usedCount);
            // Resolves the contract-type title from the dictionary; a row with no matching entry
            // keeps its name unset.
            DictData dictIds = dictDataService.findByDictIds(e.getContractTypeId());
            if(dictIds!=null){
                e.setContractTypeName(dictIds.getTitle());
            }
        }
        return new ResultUtil<>().setData(resultMap);
    }

    @ApiOperation(value = "查询")
    @PostMapping(value = "/query/release")
    public Result<Object> queryReleaseModel(ContractModel model,PageVo pageVo,Integer lvzhuType){

        // Returns the service result directly, without the usage-count and type-name enrichment
        // done by queryModel.
        return  contractModelService
                .findAllPublishState(model.getModelName(),model.getContractTypeId(),pageVo);
    }

    @AuthEdit("model")
    @ApiOperation(value = "删除")
    @PostMapping(value = "/del")
    public Result<Object> delModel(String id,String modelId){

        User currUser = securityUtil.getCurrUser();

        if (StringUtils.isNotBlank(id)) {
            ContractModel model = contractModelService.get(id);
            // Ownership is decided by comparing the stored creator nickname with the current
            // user's nickname.
            if(model.getCreateBy().equals(currUser.getNickName())){
                model.setDelFlag(CommonConstant.DEL_FLAG);
                contractModelService.update(model);
                return new ResultUtil<>().setSuccessMsg("操作成功");
            }
            return new ResultUtil<>().setErrorMsg(500, "您没有操作权限");
        }else {
            // For example, "a,b" yields ids ["a","b"]; modelId must be non-null when id is blank,
            // or split throws.
            String[] split = modelId.split(",");
            List<String> ids = Arrays.asList(split);
            List<ContractModel> allBy = contractModelService.findAllBy(ids);

            // Becomes true if at least one listed template belongs to the caller. Templates owned
            // by others are skipped without error, so a mixed list still reports success.
            Boolean success = false;
            for(ContractModel e:allBy){
                if(currUser.getNickName().equals(e.getCreateBy())){
                    e.setDelFlag(CommonConstant.DEL_FLAG);
                    success = true;
                }
            }
            if (success){
                return new ResultUtil<>().setSuccessMsg("操作成功");
            }
            return new ResultUtil<>().setErrorMsg(500, "您没有操作权限");
        }


    }

    /**
     * 下载范本文件，并累加范本使用次数
     * @param id
     * @param request
     * @param response
     */
    @ApiOperation(value = "下载")
    @GetMapping(value = "/download")
    public void download(String id, HttpServletRequest request, HttpServletResponse response) {

        // The usage counter is incremented before the file is resolved, so a request that later
        // fails still counts as a use.
        ContractModel model = contractModelService.findOne(id);
        redisTemplate.opsForValue().increment("model_used_count::" + id, 1L);
        // The stored file id is the last path segment of modelAddress; for example, ".../file/123"
        // yields "123".
        String fid=model.getModelAddress().substring(model.getModelAddress().lastIndexOf("/")+1);
        File file = fileService.get(fid);
        try {
            // The download name is URL-encoded as UTF-8 so that non-ASCII template names survive
            // in the header. An encoding failure only logs a trace and leaves the header unset.
            response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(model.getFileName(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Content-Length comes from the stored file size, not from the streamed bytes;
        // fileUtil.view then writes the content to the response.
        response.addHeader("Content-Length", file.getSize().toString());
        response.setContentType("application/octet-stream;charset=UTF-8");
        fileUtil.view(file.getUrl(), response);
    }

    @ApiOperation(value = "根据id查询合同范本或相对方，方便前端功能实现。（2019年3月1日）")
    @PostMapping(value = "/queryModelOrRelativeById")
    public Result<Object> queryModelOrRelativeById(String id, int type){
        // Starts as a success result that is filled in for type 1 (template) or type 2
        // (counterpart); any other type returns an error.
        Result  result = new ResultUtil<>().setSuccessMsg("查询成功");
        if(type == 1){
            //查询合同范本
            ContractModel model = contractModelService.findOne(id);
            if(model == null){
                return new ResultUtil<>().setErrorMsg("无数据");
            }
            // Exactly one dictionary titled "合同类型" must exist; zero or several produce an error
            // result.
            List<Dict> dictList = dictService.findByTitleOrTypeLike("合同类型");
            if(dictList == null || dictList.isEmpty()){
                return new ResultUtil<>().setErrorMsg("dict表不存在名称为合同类型的字典数据");
            }
            if(dictList.size() > 1){
                return new ResultUtil<>().setErrorMsg("dict表存在多个名称为合同类型的字典数据");
            }
            List<DictData> dictIds = dictDataService.findByDictId(dictList.get(0).getId());
            // Each dictionary entry is compared with the template's contract-type id, and the
            // matching entry's title becomes the type name. The Redis usage count is re-read on
            // every iteration but gives the same value each time; if the dictionary list is empty,
            // the count is never set.
            dictIds.forEach(dictData -> {
                String usedCount = redisTemplate.opsForValue().get("model_used_count::" + model.getId());
                model.setUsedCount(StrUtil.isBlank(usedCount)?"0":usedCount);
                if(model.getContractTypeId().equals(dictData.getId())){
                    model.setContractTypeName(dictData.getTitle());
                }
            });

            result.setResult(model);
        }else if(type == 2){
            //查询相对方
            CounterpartDetail counterpartDetail =detailService.findOne(id);

            if(counterpartDetail == null){
                return new ResultUtil<>().setErrorMsg("无数据");
            }
            //查询相对方类型
            List<Dict> dictList = dictService.findByTitleOrTypeLike("相对方类型");
            if(dictList == null || dictList.isEmpty()){
                return new ResultUtil<>().setErrorMsg("dict表不存在名称为相对方类型的字典数据");
            }
            if(dictList.size() > 1){
                return new ResultUtil<>().setErrorMsg("dict表存在多个名称为相对方类型的字典数据");
            }
            //查询企业所有制形式
            List<Dict> dictList1 = dictService.findByTitleOrTypeLike("企业所有制形式");
            if(dictList1 == null || dictList1.isEmpty()){
                return new ResultUtil<>().setErrorMsg("dict表不存在名称为企业所有制形式的字典数据");
            }
            if(dictList1.size() > 1){
                return new ResultUtil<>().setErrorMsg("dict表存在多个名称为企业所有制形式的字典数据");
            }
            //查询特定主体类型
            List<Dict> dictList2 = dictService.findByTitleOrTypeLike("特定主体类型");
            if(dictList2 == null || dictList2.isEmpty()){
                return new ResultUtil<>().setErrorMsg("dict表不存在名称为特定主体类型的字典数据");
            }
            if(dictList2.size() > 1){
                return new ResultUtil<>().setErrorMsg("dict表存在多个名称为特定主体类型的字典数据");
            }

            // The entries of all three dictionaries are merged into one list, so a single pass can
            // resolve the counterpart-type, subject-type and enterprise names. StrUtil.equals
            // treats a null id as no match.
            List<DictData> dictIds = dictDataService.findByDictId(dictList.get(0).getId());  //相对方类型
            dictIds.addAll(dictDataService.findByDictId(dictList1.get(0).getId()));  //企业所有制形式
            dictIds.addAll(dictDataService.findByDictId(dictList2.get(0).getId()));  //特定主体类型

            dictIds.forEach(dictData -> {
                if(StrUtil.equals(counterpartDetail.getCounterpartTypeId(),dictData.getId())){
                    counterpartDetail.setCounterpartTypeName(dictData.getTitle());
                }
                if(StrUtil.equals(counterpartDetail.getSubjectTypeId(),dictData.getId())){
                    counterpartDetail.setSubjectTypeName(dictData.getTitle());
                }
                if(StrUtil.equals(counterpartDetail.getEnterpriseId(),dictData.getId())){
                    counterpartDetail.setEnterpriseName(dictData.getTitle());
                }
            });

            String counterpartId =counterpartDetail.getCounterpartId();
            String counterpartDetailId = counterpartDetail.getId();
            // Stockholders, announcements, punishments and contacts are keyed by the detail id,
            // while the parent counterpart is fetched by counterpartId.
            List<Stockholder> stockholderList = stockholderService.getByCounterpartId(counterpartDetailId);
            List<Ktannouncement> ktannouncements = ktannouncementService.getByCounterpartId(counterpartDetailId);
            List<PunishmentInfo> punishmentInfos = punishmentInfoService.getByCounterpartId(counterpartDetailId);
            List<LinkMan> linkMans  = linkManService.getByCounterpartId(counterpartDetailId);
            Counterpart counterpart=counterpartService.get(counterpartId);

            // Each child list is wrapped in a map holding its size under "total" next to the list,
            // which is the shape returned to the client.
            Map<String,Object> resultMap = new HashMap<>();
            Map<String,Object> stockMap = new HashMap<>();
            stockMap.put("total",stockholderList.size());
            stockMap.put("stockholdersList",stockholderList);

            Map<String,Object> ktMap = new HashMap<>();
            ktMap.put("total",ktannouncements.size());
            ktMap.put("ktannouncements",ktannouncements);
            Map<String,Object> punMap = new HashMap<>();
            punMap.put("total",punishmentInfos.size());
            punMap.put("punishmentInfos",punishmentInfos);
            Map<String,Object> linkMap = new HashMap<>();
            linkMap.put("total",linkMans.size());
            linkMap.put("linkMans",linkMans);

            // The department title is copied from the parent counterpart onto the detail.
            counterpartDetail.setDepartmentTitle(counterpart.getDepartmentTitle());
            resultMap.put("counterpartDetail",counterpartDetail);
            resultMap.put("stockholdersList",stockMap);
            resultMap.put("ktannouncements",ktMap);
            resultMap.put("punishmentInfos",punMap);
            resultMap.put("linkMans",linkMap);

            result.setResult(resultMap);
        }else{
            return new ResultUtil<>().setErrorMsg("参数错误！");
        }

        return result;
    }

    @RequestMapping("/index/query/release")
    @ApiOperation(value = "首页功能：查询已经发布的范本")
    public Result<Object> queryReleaseModel(PageVo pageVo){

        // Zero paging values default to page 1 with 10 rows.
        if(pageVo.getPageNumber() == 0){
            pageVo.setPageNumber(1);
        }
        if(pageVo.getPageSize() == 0){
            pageVo.setPageSize(10);
        }
        List<ContractModel>  models =  contractModelService
                .queryReleaseModel(pageVo);

        for(ContractModel model :models){
            // This endpoint resolves type titles with findById, whereas queryModel uses
            // findByDictIds.
            DictData dictData = dictDataService.findById(model.getContractTypeId());
            if(dictData != null){
                model.setContractTypeName(dictData.getTitle());
            }
        }

        return  new ResultUtil<>().setData(models);

    }

    @GetMapping(value = "queryContractType")
    @ApiOperation(value = "查询北大法宝合同类别列表")
    public Map<String,Object> queryContractType(){
        // These three endpoints differ only in the category string passed to queryIndustryType.
        String type="合同分类";
        return contractModelService.queryIndustryType(type);
    }

    @GetMapping(value = "queryDepartmentTitle")
    @ApiOperation(value = "查询北大法宝合同发布部门")
    public Map<String,Object> queryDepartmentTitle(){
        String type="发布部门";
        return contractModelService.queryIndustryType(type);
    }
    @GetMapping(value = "queryIndustryType")
    @ApiOperation(value = "查询北大法宝合同行业类别")
    public Map<String,Object> queryIndustryType(){
        String type="行业类别";
        return contractModelService.queryIndustryType(type);
    }

    @ApiOperation(value = "获取北大法宝范本库列表")
    @GetMapping(value = "queryModelOnLine")
    public Map<String,Object> queryModelOnLine(PageVo pageVo,
                                               @ApiParam(value="合同类型") @RequestParam(required=false) String contractTypeId,
                                               @ApiParam(value="发布部门") @RequestParam(required=false) String departmentTitle,
                                               @ApiParam(value="行业类别") @RequestParam(required=false) String industryType,
                                               @ApiParam(value="发布年份") @RequestParam(required=false) String publicYear){
        // Same paging defaults as the home-page query; the four optional filters are passed
        // through unchanged, possibly null.
        if(pageVo.getPageNumber() == 0){
            pageVo.setPageNumber(1);
        }
        if(pageVo.getPageSize() == 0){
            pageVo.setPageSize(10);
        }
        return contractModelService.queryModelOnLine(pageVo,contractTypeId,departmentTitle,industryType,publicYear);
    }

    @ApiOperation(value = "获取单条合同单本信息")
    @GetMapping(value = "getSingleRecord")
    public Map<String,Object> getSingleRecord(@ApiParam(value="北大法宝合同范本主键") @RequestParam(required=false) String id){
        return contractModelService.getSingleRecord(id);
    }
    @ApiOperation(value = "从合同范本库中添加合同范本")
    @GetMapping(value = "saveModelByIdOnLine")
    public Map<String,Object> saveModelByIdOnLine(@ApiParam(value="北大法宝合同范本主键") @RequestParam(required=false) String gid){
        // Imports an online template, using the online key gid as the local id. The service result
        // controls the flow: "false" is returned as-is, "presuccess" is returned as "true" without
        // saving a local record, and any other value saves a type "1" template built from the
        // map's fields.
        Map<String,Object> map = new HashMap<>();
        User currUser = securityUtil.getCurrUser();
        ContractModel editable = new ContractModel();
        editable.setId(gid);

        //设置发布时间
        if(editable.getStatus()!=null && (editable.getStatus().equals(CommonConstant.STATUS_NORMAL))){
            editable.setPublishTime(new Date());
        }

        //比对用户若为新增
        if (StrUtil.isBlank(editable.getCreateBy())) {
            editable.setCreateBy(currUser.getNickName());
            editable.setDepartmentTitle(currUser.getDepartmentTitle());

        }

        map=contractModelService.saveModelByIdOnLine(gid);
        String result = map.get("success").toString();
        if("false".equals(result)){
            return map;
        }else
        if("presuccess".equals(result)){
            map.put("success","true");
            return map;
        }
        // The file name is the template name with ".doc" appended, and modelAddress stores the
        // service-provided url that download later splits to find the file id.
        editable.setFileName(map.get("modelName").toString()+".doc");
        editable.setModelAddress(map.get("url").toString());
        editable.setModelName(map.get("modelName").toString());
        editable.setContractTypeName("其他合同");
        // The contract type is the first dictionary entry whose title matches "其他合同"; with none,
        // an empty id is stored.
        List<DictData> list = dictDataService.findByTitleLikeOrderBySortOrder("其他合同");
        if(list.size() > 0){
            editable.setContractTypeId(list.get(0).getId());
        }else{
            editable.setContractTypeId("");
        }
        editable.setDepartmentTitle(map.get("departmentTitle").toString());
        // A blank or missing publishTime leaves the publish time unset. An unparseable one falls
        // back to the current time.
        if(map.get("publishTime") != null){
            String  publishTime= map.get("publishTime").toString();
            if (StringUtils.isNotBlank(publishTime)){
                try {
                    editable.setPublishTime(sdf.parse(publishTime));
                } catch (ParseException e) {
                    editable.setPublishTime(new Date());
                    e.printStackTrace();
                }
            }
        }


        editable.setType("1");
        //设置范本编号为FB加补零的递增序号
        ContractModel max = contractModelService.findMaxTemplateNumber();
        String templateNumber;
        if("0".equals(max.getTemplateNumber())){
            templateNumber=String.format("%0"+modelLength+"d",1);
        }else {
            templateNumber=String.format("%0"+modelLength+"d",Integer.parseInt(max.getTemplateNumber().substring(2))+1);
        }
        templateNumber="FB"+templateNumber;
        editable.setTemplateNumber(templateNumber);
        contractModelService.save(editable);
        // The service map is returned unchanged, including its original "success" value.
        return map ;
    }

}
