/*
 * Stores contract sign records together with counterpart sign rows parsed from a JSON array
 * string, and stores, reads and updates cancel records for a contract. Sign times that contain the
 * Chinese China Standard Time label are rewritten as yyyy-MM-dd before any write. Times in any
 * other form pass through unchanged. addSignInfo runs in a transaction and marks it rollback-only
 * on any exception, so the sign row and its counterpart rows persist or fail together. updateSign
 * has no such marking and reports "failed" after any exception. The cancel methods and
 * queryCountByTime call SignDao directly.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.common.utils.SnowFlakeUtil;
import cn.syrovo.xboot.common.utils.TimeUtil;
import cn.syrovo.xboot.modules.contract.dao.SignDao;
import cn.syrovo.xboot.modules.contract.dao.TContractPlayCounterpartSignMapper;
import cn.syrovo.xboot.modules.contract.entity.Cancel;
import cn.syrovo.xboot.modules.contract.entity.Sign;
import cn.syrovo.xboot.modules.contract.entity.TContractPlayCounterpartSign;
import cn.syrovo.xboot.modules.contract.service.SignService;

import com.alibaba.fastjson.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class SignServiceImpl implements SignService {

    @Resource
    private SignDao signDao;

    @Autowired
    private TContractPlayCounterpartSignMapper counterpartSignMapper;

    @Override
    @Transactional
    public Map addSignInfo(Sign sign,String counterpartSignList) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        try {
            String oursigntime = sign.getOursigntime();
            // Blank times, and times without the label, are saved as given.
            if(StringUtils.isNotBlank(oursigntime)&&oursigntime.contains("中国标准时间")){
                oursigntime = TimeUtil.ChinaStandardTime2Date(oursigntime, "yyyy-MM-dd");
                sign.setOursigntime(oursigntime);
            }
            // The sign is inserted before the counterpart loop because each counterpart row is
            // linked below through sign.getId().
            signDao.addSignInfo(sign);

            //添加多方签约信息
            if(StringUtils.isNotBlank(counterpartSignList)){
                List<TContractPlayCounterpartSign> counterpartSigns = JSONArray.parseArray(counterpartSignList,TContractPlayCounterpartSign.class);
                for(TContractPlayCounterpartSign counterpartSign:counterpartSigns){
                    // A fresh snowflake id is issued for each counterpart and replaces any id that
                    // came in the JSON.
                    String id = String.valueOf(SnowFlakeUtil.getFlowIdInstance().nextId());
                    counterpartSign.setId(id);
                    String signTime = counterpartSign.getSignTime();
                    if(StringUtils.isNotBlank(signTime)&&signTime.contains("中国标准时间")){
                        signTime = TimeUtil.ChinaStandardTime2Date(signTime, "yyyy-MM-dd");
                        counterpartSign.setSignTime(signTime);
                    }
                    counterpartSign.setContractSignId(sign.getId());
                    counterpartSignMapper.insert(counterpartSign);
                }
            }
        }catch (Exception e){
            // An exception rolls back the sign row and the counterpart rows already inserted, and
            // the result stays failed.
            e.printStackTrace();
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return result;
        }
        result.put("result", "success");
        return result;
    }

    @Override
    public Map addCancel(Cancel cancel) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        // No check is made on the DAO call, so the result is "success" whenever it returns
        // normally.
        signDao.addCancel(cancel);
        result.put("result", "success");
        return result;
    }

    @Override
    public Map queryCancel(String contractId) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        // "data" is whatever the DAO returns for the contract id, without checking it.
        Cancel cancel = signDao.queryCancle(contractId);
        result.put("result", "success");
        result.put("data", cancel);
        return result;
    }

    @Override
    public Map updateCancel(Cancel cancel) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        signDao.updateCancel(cancel);
        result.put("result", "success");
        return result;
    }

    @Override
    public Map updateSign(Sign sign,String counterpartSignList) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        try {
            String oursigntime = sign.getOursigntime();
            if(StringUtils.isNotBlank(oursigntime)&&oursigntime.contains("中国标准时间")){
                oursigntime = TimeUtil.ChinaStandardTime2Date(oursigntime, "yyyy-MM-dd");
                sign.setOursigntime(oursigntime);
            }
            signDao.updateSign(sign);

            //更新多方签约信息
            if(StringUtils.isNotBlank(counterpartSignList)){
                // Each counterpart is written by the id it carries in the JSON. Unlike
                // addSignInfo, no new ids are issued here, and only existing rows are updated.
                List<TContractPlayCounterpartSign> counterpartSigns = JSONArray.parseArray(counterpartSignList,TContractPlayCounterpartSign.class);
                for(TContractPlayCounterpartSign counterpartSign:counterpartSigns){
                    String signTime = counterpartSign.getSignTime();
                    if(StringUtils.isNotBlank(signTime)&&signTime.contains("中国标准时间")){
                        signTime = TimeUtil.ChinaStandardTime2Date(signTime, "yyyy-MM-dd");
                        counterpartSign.setSignTime(signTime);
                    }
                    counterpartSignMapper.updateAllColumnById(counterpartSign);
                }
            }

            // "success" is set inside the try block, so any exception from parsing, conversion or
            // a write leaves the result as "failed".
            result.put("result", "success");
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public long queryCountByTime(String time, List<String> idList) {
        return signDao.queryCountByTime(time, idList);
    }

}
