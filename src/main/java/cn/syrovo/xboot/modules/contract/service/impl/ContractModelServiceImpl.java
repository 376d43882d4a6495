/*
 * Implements the contract template service: local template queries through a JPA repository and a
 * mapper, plus calls to a remote template library over HTTP. Local queries build filters from a
 * ContractModel probe, the current user's nick name and 1-based PageVo paging, and enrich rows
 * with usage counts from Redis and type titles from dictionary data. Remote calls share one
 * sequence: getToken builds an encrypted token, getSign hashes the sorted key/value strings,
 * getHttpResult issues the GET, and the JSON body is flattened into plain maps with getTail.
 * saveModelByIdOnLine runs that sequence, writes the full text to a temporary .doc file, uploads
 * it to the storage chosen in Redis and saves a File record.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.common.constant.CommonConstant;
import cn.syrovo.xboot.common.utils.AliOssUtil;
import cn.syrovo.xboot.common.utils.CommonUtil;
import cn.syrovo.xboot.common.utils.FileUtil;
import cn.syrovo.xboot.common.utils.MD5Encoder;
import cn.syrovo.xboot.common.utils.QiniuUtil;
import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.common.utils.TencentOssUtil;
import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.base.entity.DictData;
import cn.syrovo.xboot.modules.base.entity.File;
import cn.syrovo.xboot.modules.base.service.DictDataService;
import cn.syrovo.xboot.modules.base.service.FileService;
import cn.syrovo.xboot.modules.base.vo.OssSetting;
import cn.syrovo.xboot.modules.contract.dao.ContractModelDao;
import cn.syrovo.xboot.modules.contract.dao.TContractModelMapper;
import cn.syrovo.xboot.modules.contract.entity.ContractModel;
import cn.syrovo.xboot.modules.contract.service.ContractModelService;
import cn.syrovo.xboot.modules.contract.utils.AESOperator;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.lang.Nullable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 合同范本接口实现
 */
@Service
@Transactional
public class ContractModelServiceImpl implements ContractModelService {

    private static final Logger log = LoggerFactory.getLogger(ContractModelServiceImpl.class);

    /**
     * JPA repository behind the Specification queries, findAllById, findById and the native paging
     * query in queryReleaseModel.
     */
    @Autowired
    private ContractModelDao contractModelDao;

    /**
     * Mapper used for the publish-state list and count queries, the maximum template number, and
     * the selectById/update pair that restores a soft-deleted template.
     */
    @Autowired
    private TContractModelMapper contractModelMapper;

    /**
     * Redis holds per-template usage counts under model_used_count::<id> and the storage target
     * under OSS_USED.
     */
    @Autowired
    private StringRedisTemplate redisTemplate;

    /**
     * Supplies the logged-in user, whose nick name is compared with createBy in both specification
     * queries.
     */
    @Autowired
    private SecurityUtil securityUtil;

    /**
     * Storage uploaders; saveModelByIdOnLine picks one of these by the OSS_USED value.
     */
    @Autowired
    private QiniuUtil qiniuUtil;

    @Autowired
    private AliOssUtil aliOssUtil;

    @Autowired
    private TencentOssUtil tencentOssUtil;

    /**
     * Writes and deletes the temporary local file, uploads text for LOCAL_OSS and supplies the
     * OssSetting used to build local file addresses.
     */
    @Autowired
    private FileUtil fileUtil;

    @Autowired
    private FileService fileService;

    /**
     * Base address of the remote list endpoint; queryModelOnLine appends the whole query string to
     * it.
     */
    @Value("${bdfb.url}")
    private String url;

    /**
     * First part of the plain token text, joined to the current time by an underscore before
     * encryption.
     */
    @Value("${bdfb.custumId}")
    private String custumId;

    /**
     * Remote endpoint queried by queryIndustryType.
     */
    @Value("${bdfb.polymerizationurl}")
    private String polymerizationurl;

    /**
     * Remote single-record endpoint shared by getSingleRecord and saveModelByIdOnLine.
     */
    @Value("${bdfb.getSingleUrl}")
    private String getSingleUrl;

    /**
     * Maps a template's contractTypeId to a dictionary entry whose title becomes contractTypeName.
     */
    @Autowired
    private DictDataService dictDataService;

    @Override
    public ContractModelDao getRepository() {
        return this.contractModelDao;
    }

    /**
     * Pages the current user's own templates: name is a substring match, type and delFlag are
     * exact, and createBy is tied to the probe and to the current nick name.
     */
    @Override
    public Page<ContractModel> findByCondition(ContractModel model, Pageable pageable) {
        return contractModelDao.findAll(new Specification<ContractModel>(){
            @Nullable
            @Override
            public Predicate toPredicate(Root<ContractModel> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                Path<String> modelName = root.get("modelName");
                Path<Integer> contractTypeId = root.get("contractTypeId");
                Path<Integer> delFlag = root.get("delFlag");
                List<Predicate> list = new ArrayList<>();
                if(StrUtil.isNotBlank(model.getModelName())){
                    list.add(criteriaBuilder.like(modelName, '%'+model.getModelName()+'%'));
                }
                if(StrUtil.isNotBlank(model.getContractTypeId())){
                    list.add(criteriaBuilder.equal(contractTypeId, model.getContractTypeId()));
                }
                // delFlag is always part of the filter, so the caller must set it on the probe to
                // pick active or deleted rows.
                list.add(criteriaBuilder.equal(delFlag, model.getDelFlag()));
                // 查询保存在个人草稿箱中的数据
                if(StrUtil.isNotBlank(model.getCreateBy())){
                    Path<String> createBy = root.get("createBy");
                    list.add(criteriaBuilder.equal(createBy, model.getCreateBy()));
                }
                // 查询当前用户创建的数据
                if(StrUtil.isNotBlank(securityUtil.getCurrUser().getNickName())){
                    // If the probe's createBy is also set, both equalities apply and rows match
                    // only when the probe value equals the current nick name.
                    Path<String> createBy = root.get("createBy");
                    list.add(criteriaBuilder.equal(createBy, securityUtil.getCurrUser().getNickName()));
                }
                // The probe's status must not be null; only STATUS_NORMAL adds a status filter,
                // any other value returns rows of every status.
                if(model.getStatus().equals(CommonConstant.STATUS_NORMAL)){
                    Path<Integer> status = root.get("status");
                    list.add(criteriaBuilder.equal(status, model.getStatus()));
                }
                Predicate[] predicates = new Predicate[list.size()];
                // The restriction is placed on the query directly, so the null return adds nothing
                // further and this where clause is what runs.
                criteriaQuery.where(list.toArray(predicates));
                return null;
            }
        }, pageable);
    }

    /**
     * Pages templates published by other users: same name, type and delFlag filters, but createBy
     * must differ from the current nick name and status is always STATUS_NORMAL.
     */
    @Override
    public Page<ContractModel> findByCondition1(ContractModel model, Pageable pageable) {
        return contractModelDao.findAll(new Specification<ContractModel>(){
            @Nullable
            @Override
            public Predicate toPredicate(Root<ContractModel> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                Path<String> modelName = root.get("modelName");
                Path<Integer> contractTypeId = root.get("contractTypeId");
                Path<Integer> delFlag = root.get("delFlag");
                List<Predicate> list = new ArrayList<>();
                if(StrUtil.isNotBlank(model.getModelName())){
                    list.add(criteriaBuilder.like(modelName, '%'+model.getModelName()+'%'));
                }
                if(StrUtil.isNotBlank(model.getContractTypeId())){
                    list.add(criteriaBuilder.equal(contractTypeId, model.getContractTypeId()));
                }
                list.add(criteriaBuilder.equal(delFlag, model.getDelFlag()));
                // 查询保存在个人草稿箱中的数据
                if(StrUtil.isNotBlank(model.getCreateBy())){
                    Path<String> createBy = root.get("createBy");
                    list.add(criteriaBuilder.equal(createBy, model.getCreateBy()));

                }
                // 查询别人发布的数据
                if(StrUtil.isNotBlank(securityUtil.getCurrUser().getNickName())){
                    Path<String> createBy = root.get("createBy");
                    // Combined with the probe's createBy equality, a probe naming the current user
                    // matches nothing.
                    list.add(criteriaBuilder.notEqual(createBy, securityUtil.getCurrUser().getNickName()));

                }
                Path<Integer> status = root.get("status");
                // Unlike findByCondition, the probe's status is ignored here.
                list.add(criteriaBuilder.equal(status, CommonConstant.STATUS_NORMAL));
                Predicate[] predicates = new Predicate[list.size()];
                criteriaQuery.where(list.toArray(predicates));
                return null;
            }
        }, pageable);
    }

    /**
     * Ids with no row are left out of the result, so the list may be shorter than the input.
     */
    @Override
    public List<ContractModel> findAllBy(List<String> list) {
        return contractModelDao.findAllById(list);
    }

    /**
     * The id must exist; an empty Optional makes get() throw NoSuchElementException instead of
     * returning null.
     */
    @Override
    public ContractModel findOne(String id) {
        return contractModelDao.findById(id).get();
    }

    @Override
    public List<ContractModel> queryReleaseModel(PageVo pageVo) {
        // Converts the 1-based page number to a row offset, e.g. page 3 with size 10 gives offset
        // 20.
        int pageFrom = (pageVo.getPageNumber()-1) * pageVo.getPageSize();
        // Both the delete flag and the status are matched against STATUS_NORMAL.
        int delFlag = CommonConstant.STATUS_NORMAL;
        int status = CommonConstant.STATUS_NORMAL;
        return contractModelDao.queryReleaseModel(delFlag, status, pageFrom, pageVo.getPageSize());
    }

    /**
     * Delegates to the mapper, which returns the template holding the highest template number.
     */
    @Override
    public ContractModel findMaxTemplateNumber() {
        return contractModelMapper.findMaxTemplateNumber();
    }


    /**
     * Builds one page of published templates with paging totals, the Redis usage count and the
     * dictionary type name for each row.
     */
    @Override
    public Result<Object> findAllPublishState(String modelName, String contractTypeId, PageVo pageVo) {
        Map<String, Object> resultMap = new HashMap<>();
        int totalSize = contractModelMapper.countAllPublishState(modelName, contractTypeId);
        // Ceiling division: 25 rows at size 10 give 25%10=5, so 25/10+1=3 pages; 0 rows give 0
        // pages. pageSize must be non-zero.
        int totalPage = totalSize%pageVo.getPageSize()==0?totalSize/pageVo.getPageSize():totalSize/pageVo.getPageSize() + 1;
        int pageFrom = (pageVo.getPageNumber()-1)*pageVo.getPageSize();
        List<ContractModel> modelList = contractModelMapper.findAllPublishState(modelName, contractTypeId, pageFrom, pageVo.getPageSize(), pageVo.getOrder());
        // 获取redis中的被使用次数
        for(ContractModel e : modelList){
            // Counts live only in Redis; a missing or blank value is reported as "0".
            String usedCount = redisTemplate.opsForValue().get("model_used_count::" + e.getId());
            e.setUsedCount(StrUtil.isBlank(usedCount)?"0":usedCount);
            // contractTypeName stays unset when no dictionary entry matches.
            DictData dictData = dictDataService.findByDictIds(e.getContractTypeId());
            if (dictData != null){
               String title = dictData.getTitle();
               e.setContractTypeName(title);
            }
        }
        resultMap.put("pageNumber", pageVo.getPageNumber());
        resultMap.put("pageSize", pageVo.getPageSize());
        resultMap.put("totalSize", totalSize);
        resultMap.put("totalPage", totalPage);
        resultMap.put("data", modelList);
        return new ResultUtil<Object>().setData(resultMap);
    }

    /**
     * Same paging arithmetic as findAllPublishState, but the mapper query also takes the caller's
     * nick name, and rows get no usage count or type name.
     */
    @Override
    public Map findAllPublishStateAndCurrentUserNotPublish(String nickName,String modelName, String contractTypeId, PageVo pageVo) {

        Map<String, Object> resultMap = new HashMap<>();
        int totalSize = contractModelMapper.countAllPublishStateAndCurrentUserNotPublish(nickName,modelName, contractTypeId);
        // e.g. 30 rows at size 10 give exactly 3 pages because the remainder is 0.
        int totalPage = totalSize%pageVo.getPageSize()==0?totalSize/pageVo.getPageSize():totalSize/pageVo.getPageSize() + 1;
        int pageFrom = (pageVo.getPageNumber()-1)*pageVo.getPageSize();
        List<ContractModel> modelList = contractModelMapper.findAllPublishStateAndCurrentUserNotPublish(nickName,modelName, contractTypeId, pageFrom, pageVo.getPageSize(), pageVo.getOrder());
        resultMap.put("pageNumber", pageVo.getPageNumber());
        resultMap.put("pageSize", pageVo.getPageSize());
        resultMap.put("totalSize", totalSize);
        resultMap.put("totalPage", totalPage);
        resultMap.put("data", modelList);
        return resultMap;
    }
    /**
     * Current local time as year/month/day hour:minute:second with no zero padding, so a minute of
     * 7 appears as "7", not "07".
     */
    public static String getTime() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);//获取年份
        int month = cal.get(Calendar.MONTH) + 1;//获取月份
        int day = cal.get(Calendar.DATE);        //获取日
        int hour = cal.get(Calendar.HOUR_OF_DAY);//小时
        int minute = cal.get(Calendar.MINUTE);       //分
        int second = cal.get(Calendar.SECOND);
        String time = year+"/"+month+"/"+day+" "+hour+":"+minute+":"+second;
        return time;
    }
    /**
     * Token for the remote service: custumId, an underscore and getTime(), encrypted with
     * AESOperator and then URL-encoded.
     */
    public String getToken(){
        String token = custumId + "_" +getTime();
        try {
            // If encryption throws, the trace is printed and the unencrypted text is encoded and
            // returned.
            token =  AESOperator.getInstance().encrypt(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encoded token is the form that goes both into the signed array and into the URL and
        // header.
        token = URLEncoder.encode(token);
        return  token;
    }
    /**
     * Sorts the array in place case-insensitively, joins the elements from last to first
     * (descending order), appends a fixed suffix and MD5-encodes the result.
     */
    public String getSign(String[] arrayToSort){
        String sign = "";
        Arrays.sort(arrayToSort,String.CASE_INSENSITIVE_ORDER);
        // For {"Librarycontract","tokenT","gid5"} the sort gives gid5, Librarycontract, tokenT, so
        // the joined text is "tokenTLibrarycontractgid5" plus the suffix.
        for (int i = arrayToSort.length - 1 ;i >=0;i--){
            sign += arrayToSort[i];
        }
        sign += "YOUR_SIGN_SECRET";
        try {
            // If encoding throws, the unhashed joined string is returned as the sign.
            sign = MD5Encoder.encode(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }
    /**
     * Sends a GET with token and sign as headers and returns the body as text, or "" when there is
     * no entity or the request fails.
     */
    public String getHttpResult(String ziUrl,String token,String sign){
        String result = "";
        HttpGet get = new HttpGet(ziUrl);
        get.setHeader("token",token);
        get.setHeader("sign",sign);
        CloseableHttpClient httpclient = HttpClients.createDefault();
        try {
            CloseableHttpResponse response = httpclient.execute(get);
            HttpEntity entity = response.getEntity();
            // Status line and body go to standard output, not to the class logger.
            System.out.println(response.getStatusLine());
            try {
                if (entity != null) {
                    System.out.println("Response content length: " + entity.getContentLength());
                    result = EntityUtils.toString(entity);
                    System.out.println(result);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The entity is consumed and the response closed even when reading the body fails;
                // the client is closed in the outer finally.
                EntityUtils.consume(entity);
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                httpclient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return  result;
    }
    /**
    * @Description: 在线查询北大法宝的模板信息
    */
    @Override
    public Map<String, Object> queryModelOnLine(PageVo pageVo, String contractTypeId,
                                                String departmentTitle, String industryType, String publicYear) {
        // The remote side counts pages from 0, so the caller's 1-based page number is decremented
        // on the passed PageVo itself; page 1 becomes PageIndex0 in the sign and PageIndex=0 in
        // the URL.
        pageVo.setPageNumber(pageVo.getPageNumber()-1);
        String ziUrl = url;
        Map<String,Object> map = new HashMap<>();
        // One token is computed and reused in the signed array, the URL and the header, so all
        // three agree.
        String token = getToken();
        // 设置时间格式
        if(StringUtils.isNotBlank(publicYear)){
            // The year becomes a single-quoted range object running from Y-1-1 to Y-12-31 for year
            // Y. It is encoded once here, so the same encoded text is both signed and sent.
            publicYear = "{'Start':'"+publicYear+"-1-1','End':'"+publicYear+"-12-31'}";
                    publicYear= URLEncoder.encode(publicYear);
        }
        // The other filters are encoded the same way, so each is signed and sent as the same text.
        contractTypeId = StringUtils.isBlank(contractTypeId) ? contractTypeId : URLEncoder.encode(contractTypeId);
        departmentTitle = StringUtils.isBlank(departmentTitle) ? departmentTitle : URLEncoder.encode(departmentTitle);
        industryType = StringUtils.isBlank(industryType) ? industryType : URLEncoder.encode(industryType);

        // Each element is a parameter name followed directly by its value; element order here does
        // not matter because getSign sorts before hashing. Blank filters are left out of both the
        // array and the URL.
        String[] arrayToSort;
        if (StringUtils.isBlank(contractTypeId)){
            if(StringUtils.isBlank(departmentTitle)){
                if(StringUtils.isBlank(industryType)){
                    if (StringUtils.isBlank(publicYear)){
                        // "Librarycontract" is the Library parameter name joined to its value
                        // contract, matching Library=contract in the URL.
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token};
                    }else{
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.IssueDate"+publicYear};
                    }
                }else{
                    if (StringUtils.isBlank(publicYear)){
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.TradeCategory"+industryType};
                    }else{
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.IssueDate"+publicYear,"Model.TradeCategory"+industryType};
                    }
                }
            }else {
                if(StringUtils.isBlank(industryType)){
                    if (StringUtils.isBlank(publicYear)){
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.IssueDepartment"+departmentTitle};
                    }else{
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.IssueDepartment"+departmentTitle,"Model.IssueDate"+publicYear};
                    }
                }else{
                    if (StringUtils.isBlank(publicYear)){
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.TradeCategory"+industryType,"Model.IssueDepartment"+departmentTitle};
                    }else{
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.TradeCategory"+industryType,"Model.IssueDepartment"+departmentTitle,"Model.IssueDate"+publicYear};
                    }
                }
            }

        }else {
            if(StringUtils.isBlank(departmentTitle)){
                if(StringUtils.isBlank(industryType)){
                    if (StringUtils.isBlank(publicYear)){
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.Category"+contractTypeId};
                    }else{
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.Category"+contractTypeId,"Model.IssueDate"+publicYear};
                    }
                }else{
                    if (StringUtils.isBlank(publicYear)){
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.TradeCategory"+industryType,"Model.Category"+contractTypeId};
                    }else{
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.TradeCategory"+industryType,"Model.Category"+contractTypeId,"Model.IssueDate"+publicYear};
                    }
                }
            }else {
                if(StringUtils.isBlank(industryType)){
                    if (StringUtils.isBlank(publicYear)){
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.IssueDepartment"+departmentTitle,"Model.Category"+contractTypeId};
                    }else{
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.IssueDepartment"+departmentTitle,"Model.Category"+contractTypeId,"Model.IssueDate"+publicYear};
                    }
                }else{
                    if (StringUtils.isBlank(publicYear)){
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.TradeCategory"+industryType,"Model.IssueDepartment"+departmentTitle,"Model.Category"+contractTypeId};
                    }else{
                        arrayToSort = new String[]{"PageSize"+pageVo.getPageSize(),"PageIndex"+pageVo.getPageNumber(),"Librarycontract","token"+token,"Model.TradeCategory"+industryType,"Model.IssueDepartment"+departmentTitle,"Model.Category"+contractTypeId,"Model.IssueDate"+publicYear};
                    }
                }
            }

        }
        // The sign covers paging, library, token and every non-blank filter, but not itself.
        String sign = getSign(arrayToSort);
        // These branches mirror the ones above. A filter added to one set must be added to the
        // other, or the signature no longer covers the query. Every value goes into the URL in its
        // encoded form.
        if (StringUtils.isBlank(contractTypeId)){
            if(StringUtils.isBlank(departmentTitle)){
                if(StringUtils.isBlank(industryType)){
                    if (StringUtils.isBlank(publicYear)){
                        ziUrl = ziUrl + "?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&token="+token+"&sign="+sign;
                    }else{
                        ziUrl = ziUrl+"?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&token="+token+"&sign="+sign+"&Model.IssueDate="+publicYear;
                    }
                }else{
                    if (StringUtils.isBlank(publicYear)){
                        ziUrl =  ziUrl+"?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.TradeCategory="+industryType+"&token="+token+"&sign="+sign;
                    }else{
                        ziUrl =  ziUrl +"?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.TradeCategory="+industryType+"&Model.IssueDate="+publicYear+"&token="+token+"&sign="+sign;
                    }
                }
            }else {
                if(StringUtils.isBlank(industryType)){
                    if (StringUtils.isBlank(publicYear)){
                        ziUrl =  ziUrl +"?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.IssueDepartment="+departmentTitle+"&token="+token+"&sign="+sign;
                    }else{
                        ziUrl =  ziUrl +"?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.IssueDepartment="+departmentTitle+"&token="+token+"&sign="+sign+"&Model.IssueDate="+publicYear;
                    }
                }else{
                    if (StringUtils.isBlank(publicYear)){
                        ziUrl =  ziUrl +"?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.IssueDepartment="+departmentTitle+"&Model.TradeCategory="+industryType+"&token="+token+"&sign="+sign;
                    }else{
                        ziUrl =  ziUrl +"?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.IssueDepartment="+departmentTitle+"&Model.TradeCategory="+industryType+"&token="+token+"&sign="+sign+"&Model.IssueDate="+publicYear;
                    }
                }
            }

        }else {
            if(StringUtils.isBlank(departmentTitle)){
                if(StringUtils.isBlank(industryType)){
                    if (StringUtils.isBlank(publicYear)){
                        ziUrl = ziUrl + "?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.Category="+contractTypeId+"&token="+token+"&sign="+sign;
                    }else{
                        ziUrl = ziUrl + "?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.Category="+contractTypeId+"&token="+token+"&sign="+sign+"&Model.IssueDate="+publicYear;
                    }
                }else{
                    if (StringUtils.isBlank(publicYear)){
                        ziUrl =  ziUrl + "?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.Category="+contractTypeId+"&Model.TradeCategory="+industryType+"&token="+token+"&sign="+sign;
                    }else{
                        ziUrl =  ziUrl + "?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.Category="+contractTypeId+"&Model.TradeCategory="+industryType+"&token="+token+"&sign="+sign+"&Model.IssueDate="+publicYear;
                    }
                }
            }else {
                if(StringUtils.isBlank(industryType)){
                    if (StringUtils.isBlank(publicYear)){
                        ziUrl =  ziUrl + "?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.Category="+contractTypeId+"&Model.IssueDepartment="+departmentTitle+"&token="+token+"&sign="+sign;
                    }else{
                        ziUrl =  ziUrl + "?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.Category="+contractTypeId+"&Model.IssueDepartment="+departmentTitle+"&token="+token+"&sign="+sign+"&Model.IssueDate="+publicYear;
                    }
                }else{
                    if (StringUtils.isBlank(publicYear)){
                        ziUrl =  ziUrl + "?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.Category="+contractTypeId+"&Model.IssueDepartment="+departmentTitle+"&Model.TradeCategory="+industryType+"&token="+token+"&sign="+sign;
                    }else{
                        ziUrl =  ziUrl + "?Library=contract&PageSize="+pageVo.getPageSize()+"&PageIndex="+pageVo.getPageNumber()+"&Model.Category="+contractTypeId+"&Model.IssueDepartment="+departmentTitle+"&Model.TradeCategory="+industryType+"&token="+token+"&sign="+sign+"&Model.IssueDate="+publicYear;
                    }
                }
            }

        }
        // The token and sign are sent both as query parameters and as headers.
        String result = getHttpResult(ziUrl,token,sign);
        List<Map<String,Object>> list = new ArrayList<>();
        // 将String类型的result变成json格式类型
        JSONObject jsStr = JSONObject.parseObject(result);
        // 将jsStr里的Data取出变成json类型
        JSONObject dataceshi = JSONObject.parseObject(jsStr.get("Data").toString());
        // 将datacehi的Collection数据取出来 变成数组
        JSONArray collection = dataceshi.getJSONArray("Collection");
        // Paging figures are read as strings and passed through unchanged.
        String pageIndex = dataceshi.getString("PageIndex");
        String recordCount = dataceshi.getString("RecordCount");
        String pageCount = dataceshi.getString("PageCount");
        // Each Collection entry becomes a map with id, modelName, contractTypeName, publishTime
        // and departmentTitle.
        for(int i=0;i<collection.size();i++){
            // 将collection中的每个数据转成json对象,collection.get(i)获取到了collection中的数据，之后将其变成字符串给parseObject转成json对象
            Map<String,Object> value = new HashMap<>();
            JSONObject values = JSONObject.parseObject(collection.get(i).toString());
            // 下面负责接收values中数据，将其变成map类型
            value.put("id",values.get("Gid"));
            value.put("modelName",values.get("Title"));
            // values中的"Category"(范本种类)是用"":""形式表示的
            //  ,因此依然要转成JSONObject
            JSONObject category = JSONObject.parseObject(values.get("Category").toString());
            // category中有很多{"":""}；所以调用自定义的getTail()函数
            if(category.size()>0){
                // Category is an object of several pairs; only the value of the last entry in the
                // map's iteration order is kept as the type name.
                Map<String,String> vv = category.toJavaObject(Map.class);
                Map.Entry<String,String> tail =getTail(vv);
                value.put("contractTypeName",tail.getValue());
            }else{
                value.put("contractTypeName","");
            }
            value.put("publishTime",values.get("IssueDate"));
            // IssueDepartment is reduced the same way as Category, and an empty object gives an
            // empty departmentTitle.
            JSONObject issueDepartment = JSONObject.parseObject(values.get("IssueDepartment").toString());
            if(issueDepartment.size()>0){
                Map<String,String> vv = issueDepartment.toJavaObject(Map.class);
                Map.Entry<String,String> tail =getTail(vv);
                value.put("departmentTitle",tail.getValue());
            }else{
                value.put("departmentTitle","");
            }
            list.add(value);
        }
        // count carries the remote PageCount, i.e. the number of pages, not the number of records.
        map.put("count",pageCount);
        map.put("pageIndex",pageIndex);
        map.put("recordCount",recordCount);
        map.put("success","true");
        map.put("data",list);
        return map;
    }

    //获取Map的末尾元素
    public <K, V>  Map.Entry<K, V>  getTail(Map<K, V>  map){
        // Walks the whole entry set and keeps the last entry seen; callers check that the map is
        // non-empty first.
        Iterator<Map.Entry<K, V>>  iterator = map.entrySet().iterator();
        Map.Entry<K, V>  tail = null;
        while (iterator.hasNext()) {
            tail  = iterator.next();
        }
        // Returns null for an empty map, so calling getValue on the result needs a non-empty map.
        return tail;
    }
    // 在线查询北大法宝来源领域
    @Override
    public Map<String, Object> queryIndustryType(String type) {
        // Fetches the remote cluster values named by type and flattens them into id/value pairs.
        Map<String,Object> map = new HashMap<>();
        String ziUrl = polymerizationurl;
        String token = getToken();
        String name = URLEncoder.encode(type);
        // The cluster name is signed and sent in its URL-encoded form.
        String[] arrayToSort = new String[]{"Librarycontract","token"+token,"ClusterName"+ name};
        // The signed parts are the library, the token and the encoded cluster name; no paging is
        // sent.
        String sign = getSign(arrayToSort);
        ziUrl = ziUrl+"?Library=contract&ClusterName="+name+"&token="+token+"&sign="+sign;
        String result = getHttpResult(ziUrl,token,sign);
        // 将String类型的result变成json格式类型
        JSONObject jsStr = JSONObject.parseObject(result);
        // 将jsStr里的Data取出变成json类型
        JSONObject dataceshi = JSONObject.parseObject(jsStr.get("Data").toString());
        // 将datacehi的Collection数据取出来 变成数组
        JSONArray collection = dataceshi.getJSONArray("Collection");
        List<Map<String,Object>> list = new ArrayList<>();
        for(int i=0;i<collection.size();i++){
            // 将collection中的每个数据转成json对象,collection.get(i)获取到了collection中的数据，之后将其变成字符串给parseObject转成json对象
            Map<String,Object> value = new HashMap<>();
            JSONObject values = JSONObject.parseObject(collection.get(i).toString());
            if(values.size()>0){
                Map<String,Object> vv = values.toJavaObject(Map.class);
                // Every key/value pair of every Collection object becomes its own entry, so an
                // object {"a":"x","b":"y"} yields two entries, id a with value x and id b with
                // value y.
                Iterator<Map.Entry<String,Object>> iterator= vv.entrySet().iterator();
                while(iterator.hasNext()){
                    Map<String,Object> valueMap = new HashMap<>();
                    Map.Entry<String,Object> tail=iterator.next();
                    valueMap.put("id",tail.getKey());
                    valueMap.put("value",tail.getValue());
                    list.add(valueMap);
                }
            }
        }
        map.put("success","true");
        map.put("data",list);
        return map;
    }

    // 查询单个合同范本
    @Override
    public Map<String, Object> getSingleRecord(String id) {
        // Fetches one remote template by gid and returns it as a one-element data list that also
        // carries the full text.
        Map<String,Object> map = new HashMap<>();
        String ziUrl = getSingleUrl;
        String token = getToken();
        // The id is signed and sent as given, without URL encoding.
        String[] arrayToSort = new String[]{"Librarycontract","token"+token,"gid"+id};
        String sign = getSign(arrayToSort);
        ziUrl = ziUrl + "?Library=contract&gid="+id+"&token="+token+"&sign="+sign;
        String result = getHttpResult(ziUrl,token,sign);
        List<Map<String,Object>> list = new ArrayList<>();
        // 将String类型的result变成json格式类型
        JSONObject jsStr = JSONObject.parseObject(result);
        // 将jsStr里的Data取出变成json类型
        JSONObject dataceshi = JSONObject.parseObject(jsStr.get("Data").toString());
        // 下面负责接收values中数据，将其变成map类型
        Map<String,Object> value = new HashMap<>();
        value.put("id",dataceshi.get("Gid"));
        value.put("modelName",dataceshi.get("Title"));
        // values中的"Category"(范本种类)是用"":""形式表示的
        //  ,因此依然要转成JSONObject
        JSONObject category = JSONObject.parseObject(dataceshi.get("Category").toString());
        // category中有很多{"":""}；所以调用自定义的getTail()函数
        if(category.size()>0){
            Map<String,String> vv = category.toJavaObject(Map.class);
            Map.Entry<String,String> tail =getTail(vv);
            value.put("contractTypeName",tail.getValue());
        }else{
            value.put("contractTypeName","");
        }
        value.put("publishTime",dataceshi.get("IssueDate"));
        JSONObject issueDepartment = JSONObject.parseObject(dataceshi.get("IssueDepartment").toString());
        if(issueDepartment.size()>0){
            Map<String,String> vv = issueDepartment.toJavaObject(Map.class);
            Map.Entry<String,String> tail =getTail(vv);
            value.put("departmentTitle",tail.getValue());
        }else{
            value.put("departmentTitle","");
        }
        // Only this single-record view returns FullText; the list view does not.
        value.put("FullText",dataceshi.get("FullText"));
        list.add(value);
        map.put("success","true");
        map.put("data",list);
        return map;
    }

    /**
     * Imports a remote template: restores or rejects an already known id, otherwise downloads the
     * full text, stores it as a .doc file and records it through FileService. success is "true",
     * "presuccess" for a restore, or "false" with a message.
     */
    @Override
    public Map<String, Object> saveModelByIdOnLine(String id) {
        Map<String,Object> map = new HashMap<>();
        // 先判断这条数据之前有没有保存过
        ContractModel model = contractModelMapper.selectById(id);
        if(model!=null){ // 数据库中有这条数据，进行恢复
            // delFlag 0 marks the row as active, so nothing is fetched and the call is rejected.
            if(model.getDelFlag()==0){
                map.put("success","false");
                map.put("message","此合同范本已保存至范本库，无需添加");
            }else{
                // A soft-deleted row is revived in place without contacting the remote service.
                model.setDelFlag(0);
                contractModelMapper.update(model);
                map.put("success","presuccess");
                map.put("message","此合同范本之前被删除，已经恢复成功");
            }
            return map;
        }

        // Same token, sign and URL scheme as getSingleRecord.
        String ziUrl = getSingleUrl;
        String token = getToken();
        String[] arrayToSort = new String[]{"Librarycontract","token"+token,"gid"+id};
        String sign = getSign(arrayToSort);
        ziUrl = ziUrl + "?Library=contract&gid="+id+"&token="+token+"&sign="+sign;
        String result = getHttpResult(ziUrl,token,sign);
        List<Map<String,Object>> list = new ArrayList<>();
        // 将String类型的result变成json格式类型
        JSONObject jsStr = JSONObject.parseObject(result);
        // 将jsStr里的Data取出变成json类型
        JSONObject dataceshi = JSONObject.parseObject(jsStr.get("Data").toString());
        // 读取FullText存入fileInputStream文件流中
        String FullText ="<html><body>"+dataceshi.get("FullText")+"</body></html>";
        byte[] FullTextbyte=FullText.getBytes();
        FileInputStream inputStream =  null;
        // The remote Title becomes the stored file name; the temporary local name below is derived
        // from it.
        String fileName = dataceshi.get("Title")+".doc";
        // 本地临时文件名不含路径分隔符，保证写在当前工作目录下
        String localFileName = fileName.replaceAll("[\\\\/:]", "_");
        try {
            // The HTML text is written to the local file first, then reopened for reading so the
            // size and the stream come from the written file. Backslash, slash and colon are
            // replaced, e.g. "A/B:C.doc" becomes "A_B_C.doc".
            fileUtil.getFileInputStream(FullText,localFileName);
            // available() on the freshly opened file stream gives the byte count recorded as the
            // file size.
            inputStream =  new FileInputStream(localFileName);
            // 上传到oss，数据库
            Long size = Long.parseLong(inputStream.available()+"");
            // The storage target comes from the Redis key OSS_USED; a missing key fails the import.
            // At this point result still holds the response body; it is replaced by an upload
            // address only when one of the four values matches.
            String used = redisTemplate.opsForValue().get("OSS_USED");
            // fKey is the storage key derived from the file name and is stored on the File record.
            String fKey = CommonUtil.renamePic(fileName);
            // 最后上传到数据库的对象
            File f = new File();
            if(used.equals("QINIU_OSS")){
                // 存入七牛云中 获得一个url
                result = qiniuUtil.qiniuInputStreamUpload(inputStream, fKey);
                f.setLocation(CommonConstant.OSS_QINIU);
            } else if(used.equals("ALI_OSS")){
                result = aliOssUtil.aliInputStreamUpload(inputStream, fKey);
                f.setLocation(CommonConstant.OSS_ALI);
            } else if(used.equals("TENCENT_OSS")){
                result = tencentOssUtil.tencentInputStreamUploadByText(inputStream,fKey);
                f.setLocation(CommonConstant.OSS_TENCENT);
            } else if(used.equals("LOCAL_OSS")){
                // Local storage receives the HTML text rather than the opened stream.
                result = fileUtil.localUploadByText(FullText,fKey);
                f.setLocation(CommonConstant.OSS_LOCAL);
            }
            f.setName(fileName);
            // 存入数据库
            try {
                f.setSize(size);
                // 文件类型
                f.setType("application/msword");
                f.setFKey(fKey);
                f.setUrl(result);
                // The record's url is the value returned by the upload call.
                fileService.save(f);
            }catch (Exception e){
                e.printStackTrace();
                // Rethrowing sends the save failure to the outer catch, which turns it into the
                // "false" result.
                throw e;
            }
            // 本地存储时用文件id拼出访问地址
            if(used.equals("LOCAL_OSS")){
                OssSetting os = fileUtil.getOssSetting();
                // Runs after save so the new File id exists; only the returned url is rebuilt, the
                // saved record keeps the upload result.
                result = os.getHttp()+os.getEndpoint()+"/"+f.getId();
            }
        } catch (Exception e) {
            // Any failure in writing, uploading or saving ends the import with a failure map; the
            // remaining fields are not filled.
            e.printStackTrace();
            map.put("success","false");
            map.put("message","合同范本文件保存失败");
            return map;
        }finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                // Runs on success and failure alike, so the temporary file is removed even after
                // the early return above.
                fileUtil.deleteFile(localFileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The remaining fields are read from the fetched record once the upload and save above
        // succeeded.
        map.put("url",result);
        // Type and department are reduced with getTail as in the list view, and the success flag
        // is set last.
        map.put("modelName",dataceshi.get("Title"));
        // values中的"Category"(范本种类)是用"":""形式表示的
        //  ,因此依然要转成JSONObject
        JSONObject category = JSONObject.parseObject(dataceshi.get("Category").toString());
        // category中有很多{"":""}；所以调用自定义的getTail()函数
        if(category.size()>0){
            Map<String,String> vv = category.toJavaObject(Map.class);
            Map.Entry<String,String> tail =getTail(vv);
            map.put("contractTypeName",tail.getValue());
        }else{
            map.put("contractTypeName","");
        }
        map.put("publishTime",dataceshi.get("IssueDate"));
        JSONObject issueDepartment = JSONObject.parseObject(dataceshi.get("IssueDepartment").toString());
        if(issueDepartment.size()>0){
            Map<String,String> vv = issueDepartment.toJavaObject(Map.class);
            Map.Entry<String,String> tail =getTail(vv);
            map.put("departmentTitle",tail.getValue());
        }else{
            map.put("departmentTitle","");
        }
        map.put("success","true");
        return map;
    }
}
