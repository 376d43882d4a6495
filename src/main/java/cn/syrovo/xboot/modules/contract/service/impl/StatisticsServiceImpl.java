/*
 * Builds the statistics view for signed contracts as one JSON object from a time filter. It holds
 * the total count, receive and pay money summaries, twelve monthly new-signed counts per contract
 * kind, the contract type distribution, and the top-five own-company and counterpart
 * distributions, each with an "other" bucket for the rest. The total from SignDao is computed
 * first because the type and top-five queries and both remainder buckets depend on it. time must
 * begin with a four-digit year. A seven-character yyyy-MM value limits the monthly series to that
 * one month.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.common.utils.TimeUtil;
import cn.syrovo.xboot.modules.contract.dao.SignDao;
import cn.syrovo.xboot.modules.contract.dao.TContractSignMapper;
import cn.syrovo.xboot.modules.contract.service.StatisticsService;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 合同统计
 */
@Service
@Transactional
public class StatisticsServiceImpl implements StatisticsService {

    @Autowired
    private TContractSignMapper contractSignMapper;

    @Autowired
    private SignDao signDao;

    @Override
    public JSONObject getSignedInfo(String time) {
        JSONObject rejson = new JSONObject();

        // 已签约 总数
        long total = signDao.queryCountByTime(time, null);
        rejson.put("total", total);

        // 收款金额信息
        Map<String, String> receiveMap = contractSignMapper.queryMoneyInfoByTime(time, "0", null);
        rejson.put("receiveInfo", receiveMap);

        // 付款金额信息
        Map<String, String> payMap = contractSignMapper.queryMoneyInfoByTime(time, "1", null);
        rejson.put("payInfo", payMap);

        // 月度新签合同数量
        List<String> timeList = new ArrayList<>();
        ArrayList<Integer> payDataList = new ArrayList<>();
        ArrayList<Integer> receiveDataList = new ArrayList<>();
        ArrayList<Integer> noDataList = new ArrayList<>();
        // Every pass adds one entry to each list, so timeList and the three count lists always
        // have twelve entries, indexed by month.
        for (int i = 1; i <= 12; i++) {
            String monthstr = "";
            // The month is zero-padded to two digits (3 becomes "03", 11 stays "11"), so timestr
            // takes the yyyy-MM form that the query and the comparison below expect.
            if (i < 10) {
                monthstr = "0" + i;
            } else {
                monthstr = "" + i;
            }
            // substring(0,4) throws if time is shorter than four characters.
            String timestr = time.substring(0,4) + "-" + monthstr;
            timeList.add(TimeUtil.ConvertNumberMonth2ChineseMonth(monthstr));
            // 传入具体月份时只统计该月, 其余月份补 0
            if (time.length() == 7) {
                if (timestr.equals(time))
                {
                    Map<String, String> map = contractSignMapper.queryNewSignedByTime(timestr);
                    // Going through String.valueOf lets parseInt accept any value type the mapper
                    // puts in the map. A missing key becomes "null", and parseInt throws on it.
                    payDataList.add(Integer.parseInt(String.valueOf(map.get("pay_total"))));
                    receiveDataList.add(Integer.parseInt(String.valueOf(map.get("receive_total"))));
                    noDataList.add(Integer.parseInt(String.valueOf(map.get("no_total"))));
                } else
                {
                    payDataList.add(0);
                    receiveDataList.add(0);
                    noDataList.add(0);
                }
            } else {
                Map<String, String> map = contractSignMapper.queryNewSignedByTime(timestr);
                payDataList.add(Integer.parseInt(String.valueOf(map.get("pay_total"))));
                receiveDataList.add(Integer.parseInt(String.valueOf(map.get("receive_total"))));
                noDataList.add(Integer.parseInt(String.valueOf(map.get("no_total"))));
            }

        }
        JSONObject payJson = new JSONObject();
        payJson.put("name", "付款合同");
        payJson.put("value", payDataList);

        JSONObject receiveJson = new JSONObject();
        receiveJson.put("name", "收款合同");
        receiveJson.put("value", receiveDataList);

        JSONObject noJson = new JSONObject();
        noJson.put("name","不涉及金额的合同");
        noJson.put("value",noDataList);

        // The series are added in the order pay, receive, then no-amount, each paired with its
        // display name.
        ArrayList<JSONObject> valueList = new ArrayList<>();
        valueList.add(payJson);
        valueList.add(receiveJson);
        valueList.add(noJson);

        JSONObject newSignedJson = new JSONObject();
        newSignedJson.put("timeList", timeList);
        newSignedJson.put("valueList", valueList);

        rejson.put("newSignedInfo",newSignedJson);


        // 合同类型分布情况
        List<Map<String, String>> typeList = contractSignMapper.queryTypeByTime(time, total);
        ArrayList<String> typeNameList = new ArrayList<>();
        ArrayList<String> typeDataList = new ArrayList<>();

        for (Map<String, String> map : typeList) {
            typeNameList.add(map.get("title"));
            typeDataList.add(map.get("data"));
        }
        JSONObject typeJson = new JSONObject();
        typeJson.put("typeNameList",typeNameList);
        typeJson.put("typedataList",typeDataList);
        rejson.put("typeInfo", typeJson);


        // 公司主体合同分布情况 Top5 + 其他
        List<Map<String, String>> depList = contractSignMapper.queryTop5DepByTime(time, total);
        ArrayList<String> depNameList = new ArrayList<>();
        ArrayList<Integer> depDataList = new ArrayList<>();
        // t adds up the counts of the returned top companies so that the remainder can be worked
        // out.
        Integer t = 0;
        for (Map<String, String> map : depList) {
            depNameList.add(map.get("title"));
            depDataList.add(Integer.parseInt(String.valueOf(map.get("data"))));
            t+=Integer.parseInt(String.valueOf(map.get("data")));
        }
        // Example: with total 50 and top-five counts summing to 42, "其他" is added with 8. When the
        // sum reaches or exceeds total, no such bucket is added.
        if (t < total)
        {
            depNameList.add("其他");
            depDataList.add((int) (total - t));
        }
        JSONObject depJson = new JSONObject();
        depJson.put("depNameList", depNameList);
        depJson.put("depDataList", depDataList);
        rejson.put("depInfo", depJson);


        //对方主体合同分布情况 Top5 + 其他
        List<Map<String, String>> counterPartList = contractSignMapper.queryTop5CounterPartByTime(time, total);
        ArrayList<String> counterPartNameList = new ArrayList<>();
        ArrayList<Integer> counterPartDataList = new ArrayList<>();
        Integer t1 = 0;
        // This works the same way as the company distribution, with t1 as the running sum of the
        // counterpart counts.
        for (Map<String, String> map : counterPartList) {
            counterPartNameList.add(map.get("title"));
            counterPartDataList.add(Integer.parseInt(String.valueOf(map.get("data"))));
            t1+=Integer.parseInt(String.valueOf(map.get("data")));
        }
        if (t1 < total)
        {
            counterPartNameList.add("其他");
            // The remainder total - t1 goes through a String to int conversion, which gives the
            // same number as the cast used for the company bucket.
            counterPartDataList.add(Integer.parseInt(String.valueOf(total - t1)));
        }
        JSONObject counterPartJson = new JSONObject();
        counterPartJson.put("counterPartNameList",counterPartNameList);
        counterPartJson.put("counterPartDataList",counterPartDataList);
        rejson.put("counterPartInfo", counterPartJson);


        return rejson;
    }
}
