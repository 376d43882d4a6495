/*
 * Serves the contract fulfilment screens. It lists the current user's contracts filtered by name,
 * number, date range and one or more states, adds each contract's cancel and sign records from
 * SignDao, and returns them with a total count. The other methods pass state changes, print stamps
 * and edit-log rows straight to FulfilDao, and most of them wrap the outcome in a map under the
 * "result" key. queryContractBy and addUpdateContractInfo read the current user from SecurityUtil
 * on every call.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.contract.dao.FulfilDao;
import cn.syrovo.xboot.modules.contract.dao.SignDao;
import cn.syrovo.xboot.modules.contract.entity.Cancel;
import cn.syrovo.xboot.modules.contract.entity.ListContract;
import cn.syrovo.xboot.modules.contract.entity.Sign;
import cn.syrovo.xboot.modules.contract.entity.TContract;
import cn.syrovo.xboot.modules.contract.entity.UpdateContractInfo;
import cn.syrovo.xboot.modules.contract.service.FulfilService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.time.FastDateFormat;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FulfilServiceImpl implements FulfilService {

	@Autowired
	private FulfilDao fulfilDao;

	@Autowired
	private SignDao signDao;

	@Autowired
	private SecurityUtil securityUtil;

	/**
	 * One shared formatter for day-level stamps; FastDateFormat is immutable, so this single
	 * instance can serve concurrent requests.
	 */
	private FastDateFormat sdf=FastDateFormat.getInstance("yyyy-MM-dd");

	@Override
	public Map queryContractBy(
			String name,
			String number,
			String startTime,
			String endTime,
			String stateId,
			Integer pageSize,
			Integer pageNo
			) {
		User user = securityUtil.getCurrUser();
		// Converts the 1-based page number to a row offset, e.g. pageNo 3 with pageSize 10 gives
		// pageFrom 20; a null pageNo or pageSize throws NullPointerException on unboxing.
		Integer pageFrom = (pageNo-1)*pageSize;

		// Incoming dates in the long English form handled by timeFormat are reduced to yyyy-MM-dd
		// before reaching the DAO; null or empty values pass through unchanged.
		if (startTime != null && !"".equals(startTime)) {
			startTime = timeFormat(startTime);
		}
		if (endTime != null && !"".equals(endTime)) {
			endTime = timeFormat(endTime);
		}

		List<ListContract> listContracts = new ArrayList<>();

		// stateId is a comma-separated list such as "1,4". Each state is queried on its own with
		// the same pageSize and pageFrom, and the results are concatenated in the order the states
		// are listed.
		String arr[] = stateId.split(",");

		for (String str : arr) {
			List<ListContract> list;
			// State "4" goes to its own DAO query, queryContractByImprint; every other state uses
			// queryContractBy with the same arguments.
			if ("4".equals(str)) {
				list = fulfilDao.queryContractByImprint(
						name,
						number,
						startTime,
						endTime,
						str,
						pageSize,
						pageFrom,
						user.getId()
						);
			} else {
				list = fulfilDao.queryContractBy(
						name,
						number,
						startTime,
						endTime,
						str,
						pageSize,
						pageFrom,
						user.getId()
						);
			}

			listContracts.addAll(list);
		}

		for (ListContract contract : listContracts) {
			//签署信息
			Cancel cancel = signDao.queryCancle(contract.getId());
			if (cancel != null) {
				contract.setCancel(cancel);
			}

			Sign sign = signDao.querySign(contract.getId());
			if (sign != null) {
				contract.setSign(sign);
			}
			//时间格式化
			if (contract.getDraftstime() != null && !"".equals(contract.getDraftstime())) {
				// On a ParseException the trace is printed and the original string is kept.
				try {
					contract.setDraftstime(
							new SimpleDateFormat("yyyy-mm-dd").format(
									new SimpleDateFormat("yyyy-mm-dd").parse(contract.getDraftstime())
									)
							);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			if (contract.getStarttime() != null && !"".equals(contract.getStarttime())) {
				try {
					contract.setStarttime(
							new SimpleDateFormat("yyyy-mm-dd").format(
									new SimpleDateFormat("yyyy-mm-dd").parse(contract.getStarttime())
									)
							);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			if (contract.getEndtime() != null && !"".equals(contract.getEndtime())) {
				try {
					contract.setEndtime(
							new SimpleDateFormat("yyyy-mm-dd").format(
									new SimpleDateFormat("yyyy-mm-dd").parse(contract.getEndtime())
									)
							);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}

		// The total is counted in one call with the whole comma-separated stateId, unlike the
		// per-state list queries above, and it uses the already converted start and end dates.
		int total = fulfilDao.queryTotal(
				name,
				number,
				startTime,
				endTime,
				stateId,
				user.getId()
				);

		Map map = new HashMap<>();
		map.put("listContracts", listContracts);
		map.put("total", total);

		return map;
	}

	@Override
	public Map updateContract(String id, String stateId) {
		// The map starts as "failed" and becomes "success" once the DAO call returns; an exception
		// from the DAO propagates instead of returning the failed map.
		Map<String, Object> result = new HashMap(4);

		result.put("result", "failed");

		fulfilDao.updateContract(id, stateId);

		result.put("result", "success");
		return result;
	}

	@Override
	public Map updateTcon(String id, String stateId, String printRemark, String userid) {
		Map<String, Object> result = new HashMap(4);
		result.put("result", "failed");
		// The print time is today's date as yyyy-MM-dd from the shared formatter, stored with the
		// remark and user id.
		String printTime = sdf.format(new Date());
		fulfilDao.updateTcon(id, stateId, printRemark, printTime, userid);
		result.put("result", "success");
		return result;
	}

	@Override
	public void addUpdateContractInfo(String contractId) {
		// Builds an edit-log row from the current user's name and department title, stamps it with
		// today's date and Isdelete "0", then inserts it.
		User user = securityUtil.getCurrUser();

		UpdateContractInfo updateContractInfo = new UpdateContractInfo();

		updateContractInfo.setUpdateUserName(user.getUsername());
		updateContractInfo.setCompanyName(user.getDepartmentTitle());
		updateContractInfo.setUpdateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		updateContractInfo.setIsdelete("0");
		updateContractInfo.setContractId(contractId);

		fulfilDao.addUpdateContractInfo(updateContractInfo);
	}

	@Override
	public Map queryContract(String id) {
		Map<String, Object> result = new HashMap(4);

		result.put("result", "failed");

		TContract contract = fulfilDao.queryContract(id);

		// "success" is set whatever the DAO returns, and data holds that value as is.
		result.put("result", "success");
		result.put("data", contract);

		return result;
	}

	/**
	 * Parses English text of the form weekday, month, day, year, time and GMT offset, and returns
	 * only year-month-day. Unparseable input raises IllegalArgumentException carrying the text.
	 * The day is formatted in the JVM default time zone, so it can differ from the day written in
	 * the input.
	 */
	private String timeFormat(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat(
				"EEE MMM dd yyyy HH:mm:ss 'GMT'Z",Locale.ENGLISH);
		Date dd = null;
        try {
            dd = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("时间格式错误：" + time, e);
        }
        String resDate = new SimpleDateFormat("yyyy-MM-dd").format(dd);
        return resDate;
	}
}
