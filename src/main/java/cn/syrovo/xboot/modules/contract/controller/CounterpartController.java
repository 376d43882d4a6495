/*
 * Serves REST endpoints under /xboot/counterpart for contract counterparties. Each counterparty is
 * split across a Counterpart row (flags, creator, department) and a CounterpartDetail row, with
 * stockholders, link men, announcements and punishment records tied to the detail id. save writes
 * all of these in one transaction, and queryModel and queryForIndex read them back, with
 * queryModel resolving dictionary titles and link-man names. A second group of endpoints builds
 * the Tianyancha request URLs from configured prefixes, fetches JSON and reshapes it into prefill
 * data for the counterparty form.
 */
package cn.syrovo.xboot.modules.contract.controller;

import cn.syrovo.xboot.common.annotation.AuthEdit;
import cn.syrovo.xboot.common.constant.CommonConstant;
import cn.syrovo.xboot.common.properties.EnvironmentProperties;
import cn.syrovo.xboot.common.utils.CopyUtils;
import cn.syrovo.xboot.common.utils.FileUtil;
import cn.syrovo.xboot.common.utils.HttpClientUtil;
import cn.syrovo.xboot.common.utils.PageUtil;
import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.common.utils.SnowFlakeUtil;
import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.common.vo.Result;
import cn.syrovo.xboot.modules.base.entity.Dict;
import cn.syrovo.xboot.modules.base.entity.DictData;
import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.base.service.DictDataService;
import cn.syrovo.xboot.modules.base.service.DictService;
import cn.syrovo.xboot.modules.contract.entity.Counterpart;
import cn.syrovo.xboot.modules.contract.entity.CounterpartDetail;
import cn.syrovo.xboot.modules.contract.entity.Ktannouncement;
import cn.syrovo.xboot.modules.contract.entity.LinkMan;
import cn.syrovo.xboot.modules.contract.entity.PunishmentInfo;
import cn.syrovo.xboot.modules.contract.entity.Stockholder;
import cn.syrovo.xboot.modules.contract.entity.Tianyancha;
import cn.syrovo.xboot.modules.contract.service.CounterpartDetailService;
import cn.syrovo.xboot.modules.contract.service.CounterpartService;
import cn.syrovo.xboot.modules.contract.service.KtannouncementService;
import cn.syrovo.xboot.modules.contract.service.LinkManService;
import cn.syrovo.xboot.modules.contract.service.PunishmentInfoService;
import cn.syrovo.xboot.modules.contract.service.StockholderService;
import cn.syrovo.xboot.modules.contract.service.TianyanchaService;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 合同相对方控制器
 */
@RestController
@Api(description = "合同相对方管理接口")
@RequestMapping("/xboot/counterpart")
public class CounterpartController {

	private static final Logger log = LoggerFactory.getLogger(CounterpartController.class);

	@Autowired
	private CounterpartService counterpartService;

	@Autowired
	private CounterpartDetailService detailService;

	@Autowired
	private StockholderService stockholderService;

	@Autowired
	private SecurityUtil securityUtil;

	@Autowired
	private EnvironmentProperties properties;

	@Autowired
	private FileUtil fileUtil;

	@Autowired
 	private DictDataService dictDataService;

	@Autowired
	private DictService dictService;

	@Autowired
	private LinkManService linkManService;

	@Autowired
	private KtannouncementService ktannouncementService;

	@Autowired
	private PunishmentInfoService punishmentInfoService;

	@Autowired
	private TianyanchaService tianyanchaService;

	/**
	 * Configured endpoint prefixes; each handler appends the company name or search word directly
	 * to the prefix string, so each value must end where that text belongs.
	 */
	@Value("${tianyancha.baseInfoUrl}")
	private String baseInfoUrl;

	@Value("${tianyancha.stockholderUrl}")
	private String stockholderUrl;

	@Value("${tianyancha.ktannouncementUrl}")
	private String ktannouncementUrl;

	@Value("${tianyancha.punishmentInfoUrl}")
	private String punishmentInfoUrl;

	@Value("${tianyancha.searchWordUrl}")
	private String searchWordUrl;

	/**
	 * 查看相对方是否存在
	 */
	@ApiOperation(value = "查看相对方是否存在")
	@PostMapping("/checkIsExist")
	public String checkIsExist(String counterpartName, String id) {
		// Null and empty names are rejected before any lookup. Every detail row sharing the name
		// is checked against its parent Counterpart, and only parents not soft-deleted count as
		// duplicates.
		if (counterpartName != null && !counterpartName.equals("")) {
			// With an id (editing), details belonging to that same counterpart are skipped, so a
			// record never conflicts with its own name.
			if(id != null && !id.equals("")) {
				List<CounterpartDetail> counterpartDetailList = detailService.findByCounterpartName(counterpartName);
				if(counterpartDetailList != null) {
					for(CounterpartDetail counterpartDetail : counterpartDetailList) {
						if(id.equals(counterpartDetail.getCounterpartId())) {
							continue;
						}else {
							String counterpartId = counterpartDetail.getCounterpartId();
							// A counterpart that is not found makes this call fail with an
							// exception rather than a message.
							Counterpart counterpart = counterpartService.get(counterpartId);
							if(counterpart.getDelFlag() != CommonConstant.DEL_FLAG) {
								return "该合同相对方已存在，请勿重复添加！";
							}
						}
					}
				}
			}else {
				List<CounterpartDetail> counterpartDetailList = detailService.findByCounterpartName(counterpartName);
				if(counterpartDetailList != null) {
					for(CounterpartDetail counterpartDetail : counterpartDetailList) {
						String counterpartId = counterpartDetail.getCounterpartId();
						Counterpart counterpart = counterpartService.get(counterpartId);
						if(counterpart.getDelFlag() != CommonConstant.DEL_FLAG) {
							return "该合同相对方已存在，请勿重复添加！";
						}
					}
				}
			}
		} else {
			return "公司名称不能为空!";
		}
		return "success";
	}

	/**
	 * 新增/修改
	 * @param counterpart
	 * @param detail
     * @param stockholdersList
	 */
	@AuthEdit("counterpart")
	@ApiOperation(value = "新增/修改")
	@PostMapping(value = "/save")
	@Transactional(rollbackFor = Exception.class)
	public Result<Object> save(Counterpart counterpart, CounterpartDetail detail, String stockholdersList,String linkMans,
							   String ktannouncements, String punishmentInfos,String counterpartId,String delLinkManIds,String flag) {
	    // Holds the saved detail in the edit branch; both branches return the submitted detail,
	    // not this value.
	    CounterpartDetail result = null;
	    User currUser = securityUtil.getCurrUser();
	    // A blank register date is turned into null so a blank string is never stored or converted
	    // as a date.
	    if (StringUtils.isBlank(detail.getRegisterDate())) {
	        detail.setRegisterDate(null);
	    }

        // Any failure is caught below and rethrown as a RuntimeException, which keeps the
        // @Transactional rollback in effect, so a failed save leaves no partial counterpart,
        // detail, stockholder or link-man rows.
        try {
			// "bj" selects the edit path; every other flag value runs the add path.
			if(flag.equals("bj")){//修改相对方
				// Looks up the existing detail by counterpart id, copies the submitted fields onto
				// it, then restores its own id so the update hits the existing row instead of one
				// keyed by the submitted id.
				CounterpartDetail counterpartDetail = detailService.findByCounterpartId(detail.getCounterpartId());
				String id = "";
				if(counterpartDetail != null) {
					id = counterpartDetail.getId();
				}
				//id不变
				CopyUtils.copyProperties(detail, counterpartDetail);
				counterpartDetail.setId(id);
				result = detailService.update(counterpartDetail);

				// linkMans is a JSON array. In this branch only entries with no counterpartId get
				// one, and the value is the detail's id, which is the key queryModel later matches
				// link men on.
				List<LinkMan> manList=JSONArray.parseArray(linkMans,LinkMan.class);
				if(manList!= null && manList.size() > 0){
					for(LinkMan linkMan:manList){
						if(StringUtils.isBlank(linkMan.getCounterpartId())){
							linkMan.setCounterpartId(counterpartDetail.getId());
						}
					}
					linkManService.saveOrUpdateAll(manList);
				}

				//处理要删除的联系人信息
				if(StringUtils.isNotBlank(delLinkManIds)){
					// delLinkManIds is a comma-separated id list; each id is deleted one at a time
					// after the upsert above.
					String[] delIdArray=delLinkManIds.split(",");
					for(int i=0;i<delIdArray.length;i++){
						linkManService.delete(delIdArray[i]);
					}
				}

				// 更新相对方表
				counterpart.setId(detail.getCounterpartId());
				counterpart.setUpdateBy( currUser.getUsername());
				counterpart.setUpdateTime(new Date());
				counterpart.setDepartmentTitle(currUser.getDepartmentTitle());
				counterpartService.save(counterpart);
				return new ResultUtil<Object>().setData(detail);
			}else { //新增相对方

				// Fresh snowflake id used only when a new version is cut from an existing
				// counterpart.
				String newId = String.valueOf(SnowFlakeUtil.getFlowIdInstance().nextId());
				// If a detail already exists for the submitted counterpartId, the add is refused
				// before anything is written.
				CounterpartDetail counterpartDetail = detailService.findByCounterpartId(detail.getCounterpartId());
				if(counterpartDetail != null) {
					return new ResultUtil<Object>().setErrorMsg("该合同相对方已存在，请勿重复添加！");
				}

				// Both a missing type name and the literal text "null" are stored as an empty
				// string.
				if(detail.getCounterpartTypeName() == null || detail.getCounterpartTypeName().equals("null")){
					detail.setCounterpartTypeName("");
			}
				Counterpart counterpartEditable = new Counterpart();
				// A non-blank counterpartId means "add based on an existing counterpart": the
				// submitted counterpart and detail fields are copied onto the stored ones, the
				// detail gets the new snowflake id, and the previous normal-status detail is
				// soft-deleted so only one live detail remains.
				if(StrUtil.isNotBlank(counterpartId)){
				    // 选择新增基础上变更相对方
					// 保存counterpart
						counterpart.setId(null);
						counterpartEditable.setId(counterpartId);
						// Replaces the object from the line above with the stored counterpart; a
						// missing counterpart makes copyProperties fail and the whole save roll
						// back.
						counterpartEditable = counterpartService.get(counterpartId);
						CopyUtils.copyProperties(counterpart, counterpartEditable);
						CounterpartDetail detailEditable = detailService.findOne(counterpartId,CommonConstant.STATUS_NORMAL);
						detail.setId(null);
						CopyUtils.copyProperties(detail, detailEditable);
						detail.setId(newId);
						detailEditable.setDelFlag(CommonConstant.DEL_FLAG);
						detailService.save(detailEditable);
			}else{
					// 直接新增：保存提交的相对方信息
					counterpart.setId(null);
					// Plain add: the submitted counterpart is saved as a new row, its id cleared
					// so the service does not treat it as an update.
					counterpartEditable = counterpart;
			}

				// An empty createBy marks a record being created, so creator and department are
				// set; an existing creator is kept and only updateBy changes.
				if(StrUtil.isBlank(counterpartEditable.getCreateBy())){
					counterpartEditable.setCreateBy(currUser.getUsername());
					counterpartEditable.setDepartmentTitle(currUser.getDepartmentTitle());
				}else{
					counterpartEditable.setUpdateBy( currUser.getUsername());
				}
					// 保存counterpart
					counterpartEditable = counterpartService.save(counterpartEditable);
					// 保存detail
					detail.setCounterpartId(counterpartEditable.getId());
					// The detail is linked to the id returned by the counterpart save, so that
					// save must come first.
					result = detailService.save(detail);

				// 保存股东
				if ("null".equals(stockholdersList)) {
					// The client may send the literal text "null"; it becomes an empty array so
					// the loop below runs zero times.
					stockholdersList = "[]";
				}
				List<Stockholder> stockholderList = JSONArray.parseArray(stockholdersList, Stockholder.class);
				for (Stockholder stockholder : stockholderList) {
						// Stockholders, link men, announcements and punishment records are all
						// tied to the detail id, not the counterpart id.
						stockholder.setCounterpartId(detail.getId());
				}
				stockholderService.saveOrUpdateAll(stockholderList);

				//处理联系人
				List<LinkMan> manList=JSONArray.parseArray(linkMans,LinkMan.class);
				if(manList!= null && manList.size() > 0){
					for(LinkMan linkMan:manList){
						linkMan.setCounterpartId(detail.getId());
					}
					linkManService.saveOrUpdateAll(manList);
				}

				//处理ktannouncement
				List<Ktannouncement> ktannouncementList = JSONArray.parseArray(ktannouncements,Ktannouncement.class);
				if(ktannouncementList != null && ktannouncementList.size() > 0) {
					for (Ktannouncement ktannouncement : ktannouncementList) {
						ktannouncement.setCounterpartId(detail.getId());
					}
					ktannouncementService.saveOrUpdateAll(ktannouncementList);
				}

				//处理punishmentInfos
				List<PunishmentInfo> punishmentInfoList = JSONArray.parseArray(punishmentInfos,PunishmentInfo.class);
				if(punishmentInfoList != null && punishmentInfoList.size() > 0) {
					for (PunishmentInfo punishmentInfo : punishmentInfoList) {
						punishmentInfo.setCounterpartId(detail.getId());
					}
					punishmentInfoService.saveOrUpdateAll(punishmentInfoList);
				}

				return new ResultUtil<Object>().setData(detail);
			}
        }catch(Exception e) {
			// The two messages differ only by branch so the caller can tell an edit failure from
			// an add failure.
			e.printStackTrace();
			if("bj".equals(flag)){
				throw new RuntimeException("编辑出现异常，编辑失败");
			}else{
				throw new RuntimeException("添加出现异常，添加失败");

			}
        }
	}

	@PostMapping(value = "/linkMan/del")
	@ApiOperation(value = "根据id删除联系人")
	public Result<String> deleteLinkManById(String id){
		// Reports the outcome as the strings "true" or "false" rather than an error result, so a
		// failed delete still returns normally.
		try{
			linkManService.delete(id);
			return new ResultUtil<String>().setData("true");
		}catch(Exception e){
			return new ResultUtil<String>().setData("false");
		}
	}

	/**
	 * 拉黑/解锁方法
	 */
	@AuthEdit("counterpart")
	@ApiOperation(value = "拉黑/解锁")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "counterpartId", value = "相对方id", paramType = "query" ),
			@ApiImplicitParam(name = "blackFlag", value = "0：解锁/-1：拉黑", paramType = "query" ),
	})
	@PostMapping("/changeStatus")
	public Object changeStatus(String counterpartId,Integer blackFlag) {

        // The black flag is written to both the counterpart and its normal-status detail so list
        // queries on either table agree; blackFlag 0 unlocks and -1 blacklists per the API docs.
        Counterpart counterpart = counterpartService.get(counterpartId);
        counterpart.setBlackFlag(blackFlag);
        counterpartService.save(counterpart);

        CounterpartDetail detail = detailService.findOne(counterpartId,CommonConstant.STATUS_NORMAL);
        detail.setBlackFlag(blackFlag);
        detailService.save(detail);

        return true;
    }

	@ApiOperation(value = "查询")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "pageNumber", value = "目标页号", paramType = "query"),
			@ApiImplicitParam(name = "blackFlag", value = "0：解锁/-1：拉黑", paramType = "query" ),
			@ApiImplicitParam(name = "counterpartName", value = "名称", paramType = "query" ),
			@ApiImplicitParam(name = "counterpartTypeId", value = "相对方类型", paramType = "query" ),
	})
	@PostMapping(value = "/query")
	public Result<Object> queryModel(Integer blackFlag,String counterpartName,String counterpartTypeId,PageVo pageVo) {
        // Two-step search: first every counterpart with the given black flag is collected (page
        // size Integer.MAX_VALUE, so one page holds all of them), then details are paged and
        // filtered by type, name and those ids.
        List<String> counterpartIdList = new ArrayList<>();
		Counterpart counterpart = new Counterpart();
		counterpart.setBlackFlag(blackFlag);

        PageVo page = new PageVo();
        page.setPageSize(Integer.MAX_VALUE);
        page.setOrder("desc");
        page.setSort("updateTime");
        Page<Counterpart> counterparts = counterpartService.findByCondition(counterpart,PageUtil.initPage(page));
        Iterator<Counterpart> iterator = counterparts.iterator();
        // With no matching counterparts, or below with no matching details, the data is an empty
        // string rather than an empty list.
        if (!iterator.hasNext()) {
            return new ResultUtil<Object>().setData("");
        }
        while (iterator.hasNext()){
            Counterpart next = iterator.next();
            counterpartIdList.add(next.getId());
        }

		CounterpartDetail detail = new CounterpartDetail();
		detail.setCounterpartTypeId(counterpartTypeId);
		detail.setCounterpartName(counterpartName);
		pageVo.setOrder("desc");
		pageVo.setSort("updateTime");
		Page<CounterpartDetail> details = detailService.findByCondition(detail, counterpartIdList, PageUtil.initPage(pageVo));
        if (!details.iterator().hasNext()) {
            return new ResultUtil<Object>().setData("");
        }

		// 字典类型id 相对方类型id
        List<Dict> counterTypeList = dictService.findByTitleOrTypeLike("相对方类型");
        if (counterTypeList == null || counterTypeList.size() == 0) {
            return new ResultUtil<Object>().setErrorMsg("dict表中未查询到title为相对方类型的数据");
        }
		List<DictData> dictIds = dictDataService.findByDictId(counterTypeList.get(0).getId());

		List<Dict> companyShipList = dictService.findByTitleOrTypeLike("企业所有制形式");
        if (companyShipList == null || companyShipList.size() == 0) {
            return new ResultUtil<Object>().setErrorMsg("dict表中未查询到title为企业所有制形式的数据");
        }
		dictIds.addAll(dictDataService.findByDictId(companyShipList.get(0).getId()));

		List<Dict> specificSubjectShipList = dictService.findByTitleOrTypeLike("特定主体类型");
        if (specificSubjectShipList == null || specificSubjectShipList.size() == 0) {
            return new ResultUtil<Object>().setErrorMsg("dict表中未查询到title为特定主体类型的数据");
        }
		dictIds.addAll(dictDataService.findByDictId(specificSubjectShipList.get(0).getId()));

		// 相对方Id集合
		List<String> counterpartIds = details.stream().map(item ->{return item.getId();}).collect(Collectors.toList());

		// 获取合同联系人list
		List<LinkMan> linkManList = linkManService.getByCounterpartId(counterpartIds);

		// For every dictionary entry and every detail, the link-man names are rebuilt and any id
		// field equal to the entry's id gets its title. Example: names [A, B] give the list text
		// "[A, B]", which strip turns into "A, B".
		dictIds.forEach(dict -> {
			details.forEach(e -> {
				String dictId = dict.getId();
				// 匹配联系人
				String tmp = linkManList.stream().filter(b -> b.getCounterpartId().equals(e.getId())).map(linkMan -> {
					return linkMan.getName();
				}).collect(Collectors.toList()).toString();// 填充合同联系人
				String link = StrUtil.strip(tmp,"[","]");
				e.setLinkman(link);
				if (StrUtil.equals(e.getCounterpartTypeId(), dictId)) {
					e.setCounterpartTypeName(dict.getTitle());// 填充相对方类型数据
				}
				if (StrUtil.equals(e.getSubjectTypeId(), dictId)) {
					e.setSubjectTypeName(dict.getTitle());// 填充主体类型
				}
				if (StrUtil.equals(e.getEnterpriseId(), dictId)) {
					e.setEnterpriseName(dict.getTitle());// 填充所有制形式数据
				}
			});
		});
		return new ResultUtil<Object>().setData(details);
	}

	@PostMapping(value = "/del")
	public Object del(String counterpartId) {
		try{
			// counterpartId is a comma-separated id list. Only rows created by the current user
			// are soft-deleted; rows owned by others are skipped without any message.
			String username = securityUtil.getCurrUser().getUsername();//当前登录人
			String[] split = counterpartId.split(",");
			List<String> ids = Arrays.asList(split);
			List<Counterpart> allBy = counterpartService.findAllBy(ids);
			int delSuccess = 0;
			for (int i = 0; i < allBy.size(); i++) {
				Counterpart counterpart = allBy.get(i);
				String createBy = counterpart.getCreateBy();
				if(username.equals(createBy)){
					counterpart.setDelFlag(CommonConstant.DEL_FLAG);
					delSuccess++;
				}
			}
			// If not one row belonged to the user, nothing is saved and a permission error is
			// returned. Otherwise every loaded row is saved back, the others unchanged.
			if (delSuccess == 0) {
				return new ResultUtil<Object>().setErrorMsg("您没有操作权限");
			}
			counterpartService.saveOrUpdateAll(allBy);
		}catch (Exception e){
			e.printStackTrace();
			return new ResultUtil<Object>().setErrorMsg("删除相对方出现异常");
		}
		return true;
	}

	/**
	 * 根据公司名称查询公司信息
	 * @param company
	 */
	@PostMapping("/findCompany")
	public Object findCounterpart(String company){
        try {
            String url = baseInfoUrl;
            // The ${name} placeholder is replaced by the company name below and the page number is
            // appended last, e.g. prefix + company + "&pageNum=" + 1.
            String STOCKHOLDER_URL = stockholderUrl + "${name}&pageNum=";
            int pageSize = 20;
            String s = HttpClientUtil.get(url+company);
            Map map = JSON.parseObject(s,Map.class);
            // The base-info response is unwrapped to its "result" object. companyOrgType is read
            // here, so a response without it throws and ends in the catch below.
            map = JSON.parseObject(map.get("result").toString());
            HashMap<String, Object> result = new HashMap<>();
            String enterpriseName = map.get("companyOrgType").toString();

            //查询股东
            String REQUEST_STOCKHOLDER_URL = STOCKHOLDER_URL.replace("${name}", company);
            String stockholderContent = HttpClientUtil.get(REQUEST_STOCKHOLDER_URL + 1);
            JSONArray shJson = new JSONArray();
            JSONObject shObj = JSON.parseObject(stockholderContent);
            String resultResponse = shObj.getString("state");
            // Any stockholder state other than "ok" yields an empty stockholder list while the
            // base info is still returned.
            if (!resultResponse.equals("ok")) {
                result.put("stockholders", new ArrayList<>());
            } else {
                JSONArray infos = shObj.getJSONObject("data").getJSONArray("result");
                JSONObject tempObj = null;
                JSONObject stock = null;
                JSONArray stocks = null;
                JSONObject info = null;
                // Each stockholder becomes name, ratio, time and amomon. ratio is the last
                // non-null percent in its capital list, while time and amomon are the capital
                // entries' values concatenated with no separator.
                for (int i = 0; i < infos.size(); i++) {
                    info = infos.getJSONObject(i);
                    tempObj = new JSONObject();
                    tempObj.put("name", info.getString("name")); //name
                    stocks = info.getJSONArray("capital");
                    StringBuffer time = new StringBuffer();
                    String ratio = new String();
                    StringBuffer amomon = new StringBuffer();

                    for (int j = 0; j < stocks.size(); j++) {
                        stock = stocks.getJSONObject(j);
                        String percent = stock.getString("percent");
                        if (percent != null) {
                            ratio = percent;
                        }
                        if (stocks.size() > 1) {
                            time.append(stock.getString("time"));
                            amomon.append(stock.getString("amomon"));
                        } else {
                            time.append(stock.getString("time"));
                            amomon.append(stock.getString("amomon"));
                        }
                    }
                    tempObj.put("ratio", ratio);
                    tempObj.put("time", time);
                    tempObj.put("amomon", amomon);
                    shJson.add(tempObj);
                }
                // Page count is ceil(total / 20) via integer math: total 45 gives (45 + 19) / 20 =
                // 3, so pages 2 and 3 are fetched after page 1; a total of 20 or less fetches
                // nothing more.
                int total = shObj.getJSONObject("data").getInteger("total");
                // 查询剩余分页
                for (int i = 2; i <= (total + pageSize - 1) / pageSize; i++) {
                    // Later pages are parsed without checking state, so a failed page throws and
                    // the whole lookup returns the error message.
                    stockholderContent = HttpClientUtil.get(REQUEST_STOCKHOLDER_URL + i);
                    shObj = JSON.parseObject(stockholderContent);

                    infos = shObj.getJSONObject("data").getJSONArray("result");
                    for (int k = 0; k < infos.size(); k++) {
                        info = infos.getJSONObject(k);
                        tempObj = new JSONObject();
                        tempObj.put("name", info.getString("name")); //name
                        stocks = info.getJSONArray("capital");
                        StringBuffer time = new StringBuffer();
                        String ratio = new String();
                        StringBuffer amomon = new StringBuffer();
                        for (int j = 0; j < stocks.size(); j++) {
                            stock = stocks.getJSONObject(j);
                            String percent = stock.getString("percent");
                            if (percent != null) {
                                ratio = percent;
                            }
                            time.append(stock.getString("time"));
                            amomon.append(stock.getString("amomon"));
                        }
                        tempObj.put("ratio", ratio);
                        tempObj.put("time", time);
                        tempObj.put("amomon", amomon);
                        shJson.add(tempObj);
                    }
                }
                result.put("stockholders", shJson);
            }

            //成立时间时间戳转为日期
            String estiblishTime = null;
            // The value is read as a number and handed to new Date(long), which takes
            // milliseconds, then formatted as yyyy-MM-dd; when absent, registerDate is null.
            if (map.get("estiblishTime") != null) {
                //是时间戳格式
                long etSecond = Long.parseLong(map.get("estiblishTime").toString());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                estiblishTime = sdf.format(new Date(etSecond));
            }

            //所有制形式
            List<DictData> dictId = dictDataService.findByDictId("97851010831093760");
            result.put("enterpriseId", null);
            for (DictData d : dictId) {
                if (d.getTitle().equals(enterpriseName)) {
                    result.put("enterpriseId", d.getId());
                    break;
                }
            }

            //组装返回对象
            result.put("creditCode", map.get("creditCode"));
            result.put("comment", map.get("businessScope"));
            result.put("registerCapital", map.get("regCapital"));
            result.put("registerDate", estiblishTime);
            result.put("legalPersonName", map.get("legalPersonName"));
            result.put("officeAddress", map.get("regLocation"));


            //异常公告
            Map ktResultMap = new HashMap<>();
            ktResultMap.put("total", 0);
            ktResultMap.put("ktannouncements", new ArrayList<>());
            result.put("ktannouncements", ktResultMap);

            //行政处罚
            Map punishmentInfoResultMap = new HashMap<>();
            punishmentInfoResultMap.put("total", 0);
            punishmentInfoResultMap.put("punishmentInfos", new ArrayList<>());
            result.put("punishmentInfos", punishmentInfoResultMap);

            return result;
        }catch (Exception e){
            // Every failure, including a network error or a malformed response, is reported with
            // this same message.
            return new ResultUtil<Object>().setErrorMsg("请完善公司名称");
        }
	}

	@GetMapping(value = "/findCompany/ktannouncement")
	public Result<Object> findCompanyKtannouncement(String company,Integer pageNum){
		// The raw response text is returned as the data, unparsed.
		String url = ktannouncementUrl;
		if(pageNum==null||pageNum<1) pageNum=1;
		int pageSize = 20;

		String s = HttpClientUtil.get(url+company);

		return new ResultUtil<Object>().setData(s);
	}

	@GetMapping(value = "/findCompany/punishmentInfo")
	public Result<Object> findCompanyPunishmentInfo(String company,Integer pageNum){
		String url = punishmentInfoUrl;
		// A missing or non-positive page number becomes 1 before being appended to the request.
		if(pageNum==null||pageNum<1) pageNum=1;
		int pageSize = 20;

		String s = HttpClientUtil.get(url+company+"&pageNum="+pageNum);
		return new ResultUtil<Object>().setData(s);
	}

	/**
	 * 天眼查，通过word模糊匹配公司名称
	 * @param word
	 */
	@GetMapping("/findCompany/search/word")
	public Result<Object> findCompanysByWord(String word){
	    try{
            String url = searchWordUrl;
            // The query URL is recorded right after the fetch and before parsing, so it is stored
            // even when the response later fails to parse.
            String s = HttpClientUtil.get(url+word);

            //保存天眼查查询记录
            saveTianyanchaInfo(url+word);

            JSONObject jsonObject = JSONObject.parseObject(s);
            String reason = jsonObject.getString("reason");
            // Names come from result.items only when reason is "ok"; any other reason gives an
            // empty list.
            if("ok".equals(reason)){
                JSONObject resultObject = jsonObject.getJSONObject("result");
                JSONArray itemsArray = resultObject.getJSONArray("items");
                List<String> companyNames = new ArrayList<>();
                for(int i=0;i<itemsArray.size();i++){
                    JSONObject jsonObject1 = itemsArray.getJSONObject(i);
                    String name = jsonObject1.getString("name");
                    companyNames.add(name);
                }
                return new ResultUtil<Object>().setData(companyNames);
            }
            return new ResultUtil<Object>().setData(new ArrayList<>());
        } catch(Exception e) {
            e.printStackTrace();
            return new ResultUtil<Object>().setErrorMsg("查询出现异常，查询失败");
        }
	}

	/**
	 * 查询相对方信息
     */
	@PostMapping("/index/query")
	public Result<Object> queryForIndex(@RequestParam(value = "delFlag", defaultValue = "0") Integer delFlag,
										@RequestParam(value = "blackFlag", defaultValue = "0") Integer blackFlag, PageVo pageVo) {

		// delFlag and blackFlag default to 0. Each returned counterpart is mapped to its detail by
		// counterpart id, keeping the service's order.
		List<Counterpart> counterpartList = counterpartService.findByDelFlagAndBlackFlag(delFlag, blackFlag, pageVo);
		if(counterpartList == null) {
			return new ResultUtil<Object>().setErrorMsg("没有查询到符合条件的相对方信息");
		}
		List<CounterpartDetail> detailList = new ArrayList<>();
		for(Counterpart counterpart : counterpartList) {
			CounterpartDetail counterpartDetail = detailService.findByCounterpartId(counterpart.getId());
			detailList.add(counterpartDetail);
		}
		return new ResultUtil<Object>().setData(detailList);
	}

    @RequestMapping(value = "/generateCounterpartNum")
    @ResponseBody
    public Result<String> AutogenerateCounterpartNum() {
        // The next number is max + 1, zero-padded to five digits by adding 100000 and dropping the
        // leading digit: "XDF00042" gives 42, then 43, then "100043", then "XDF00043". The padding
        // holds while the number stays below 100000.
        String maxNumber = counterpartService.findMaxCounterpartNum();

        if(StringUtils.isNotBlank(maxNumber) && !"null".equals(maxNumber.toLowerCase())){
            maxNumber = maxNumber.replace("XDF","");
            int tempNumber = Integer.parseInt(maxNumber);
            tempNumber=tempNumber+1;


            tempNumber =100000+tempNumber;
            maxNumber = "XDF"+String.valueOf(tempNumber).substring(1);
        }else{
            // With no stored number, or the text "null" in any case, numbering starts at XDF00001.
            maxNumber = "XDF00001";
        }

        return new ResultUtil<String>().setData(maxNumber);
    }

	@GetMapping(value = "getCounterpartByCounterId")
	@ResponseBody
	@ApiOperation(value = "通过合同ID获取所有相对方公司列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "contractId", value = "合同ID", paramType = "query")
	})
	public Map<String,Object> getCounterpartByCounterId(String contractId){
		// Delegates entirely to the service, which builds the map of counterparts for the
		// contract.
		return counterpartService.getCounterpartByCounterId(contractId);
	}

	/**
	 * Stores each query URL under a new snowflake id, one row per call.
	 */
	private void saveTianyanchaInfo(String url){
		Tianyancha tianyancha = new Tianyancha();
		tianyancha.setId(String.valueOf(SnowFlakeUtil.getFlowIdInstance().nextId()));
		tianyancha.setUrl(url);
		tianyanchaService.save(tianyancha);
	}
}
