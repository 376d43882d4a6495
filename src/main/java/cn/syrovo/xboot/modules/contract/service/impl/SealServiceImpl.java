/*
 * Writes and reads seal records, their payment-money rows and their state rows through SealDao,
 * converting front-end time strings before each write. Each method builds a result map that starts
 * as "failed" and is set to "success" before every return, so a caller only sees failure as a
 * thrown exception. A time that fails to parse is printed and saved as it was sent.
 * addPlayMonryInfo is the one path that spans tables: after inserting a money row it re-sums
 * factMoney over every row of the same play, writes that total through TContractPlayMapper, and
 * may then mark the seal done. addContractPlayStateInfo stores a state row and then passes the
 * contract id and type to FulfilService.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.common.utils.TimeUtil;
import cn.syrovo.xboot.modules.contract.dao.SealDao;
import cn.syrovo.xboot.modules.contract.dao.TContractPlayMapper;
import cn.syrovo.xboot.modules.contract.entity.ContractPlayMoneyInfo;
import cn.syrovo.xboot.modules.contract.entity.ContractPlayStateInfo;
import cn.syrovo.xboot.modules.contract.entity.Seal;
import cn.syrovo.xboot.modules.contract.entity.TContractPlay;
import cn.syrovo.xboot.modules.contract.service.FulfilService;
import cn.syrovo.xboot.modules.contract.service.SealService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SealServiceImpl implements SealService {

    @Resource
    private SealDao sealDao;

    @Resource
    private FulfilService fulfilService;

    @Autowired
    private TContractPlayMapper tContractPlayMapper;

    @Override
    public Map updateSeal(Seal seal) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        // Null or empty times skip conversion. A string that throws ParseException is left
        // unchanged and still reaches the update below.
        if (seal.getStartplaytime() != null && !"".equals(seal.getStartplaytime()))
        {
            try {
                seal.setStartplaytime(TimeUtil.ChinaStandardTime2Date(seal.getStartplaytime(), ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (seal.getEndplaytime() != null && !"".equals(seal.getEndplaytime()))
        {
            try {
                seal.setEndplaytime(TimeUtil.ChinaStandardTime2Date(seal.getEndplaytime(), ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The converted times must already be set on the seal at this point, because the DAO
        // writes whatever the seal holds.
        sealDao.updateSeal(seal);
        result.put("result", "success");
        return result;
    }

    @Override
    public Map addSeal(Seal seal) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        // The time handling matches updateSeal, so the two methods store times in the same form.
        if (seal.getStartplaytime() != null && !"".equals(seal.getStartplaytime()))
        {
            try {
                seal.setStartplaytime(TimeUtil.ChinaStandardTime2Date(seal.getStartplaytime(),""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (seal.getEndplaytime() != null && !"".equals(seal.getEndplaytime()))
        {
            try {
                seal.setEndplaytime(TimeUtil.ChinaStandardTime2Date(seal.getEndplaytime(),""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        sealDao.addSeal(seal);
        result.put("result", "success");
        return result;
    }

    @Override
    public Map querySealByContractId(String contractId) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        // Each seal's id is used as the contract play id when its money rows are looked up, which
        // matches addPlayMonryInfo, where the seal id is set from contractPlayId.
        List<Seal> seals = sealDao.querySealByContractId(contractId);
        for (Seal seal : seals)
        {
            List<ContractPlayMoneyInfo> contractPlayMoneyInfos = sealDao.querySealByContractPlayId(seal.getId());
            // A null list leaves the seal's money list unset. An empty list is attached as empty.
            if (contractPlayMoneyInfos != null)
            {
                // Each row's times are reformatted in place, so the list attached below carries
                // the reformatted strings.
                for (ContractPlayMoneyInfo contractPlayMoneyInfo : contractPlayMoneyInfos)
                {
                    try {
                        // Both times share one try, so a bad invoice time also skips the pay time
                        // for that row. A value that fails to parse keeps its original text, and a
                        // missing one stays null.
                        if (contractPlayMoneyInfo.getInvoiceTime() != null)
                            contractPlayMoneyInfo.setInvoiceTime(new SimpleDateFormat("yyyy-mm-dd").format(new SimpleDateFormat("yyyy-mm-dd").parse(contractPlayMoneyInfo.getInvoiceTime())));
                        if (contractPlayMoneyInfo.getFactpayTime() != null)
                            contractPlayMoneyInfo.setFactpayTime(new SimpleDateFormat("yyyy-mm-dd").format(new SimpleDateFormat("yyyy-mm-dd").parse(contractPlayMoneyInfo.getFactpayTime())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                seal.setContractPlayMoneyInfos(contractPlayMoneyInfos);
            }
        }
        result.put("result", "success");
        // "data" holds the seal list even when no seals were found.
        result.put("data", seals);
        return result;
    }

    @Override
    public Map addPlayMonryInfo(ContractPlayMoneyInfo contractPlayMoneyInfo, String isDone) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        // Null or empty times are skipped. A value that fails to parse is printed and stored as
        // sent.
        if (contractPlayMoneyInfo.getFactpayTime() != null && !"".equals(contractPlayMoneyInfo.getFactpayTime()))
        {
            try {
                contractPlayMoneyInfo.setFactpayTime(TimeUtil.ChinaStandardTime2Date(contractPlayMoneyInfo.getFactpayTime(), ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (contractPlayMoneyInfo.getInvoiceTime() != null && !"".equals(contractPlayMoneyInfo.getInvoiceTime()))
        {
            try {
                contractPlayMoneyInfo.setInvoiceTime(TimeUtil.ChinaStandardTime2Date(contractPlayMoneyInfo.getInvoiceTime(), ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The insert must come before the query below, so that the new row is included in the
        // total.
        sealDao.addContractPlayMoneyInfo(contractPlayMoneyInfo);

        List<ContractPlayMoneyInfo> list = sealDao.querySealByContractPlayId(contractPlayMoneyInfo.getContractPlayId());
        // Example: rows with factMoney "100.5" and "200" give 300.5. A null or non-numeric
        // factMoney makes parseDouble throw, which leaves the method before the total is written.
        Double actualmoney = 0.0;
        for (int i = 0; i < list.size(); i++)
        {
            actualmoney += Double.parseDouble(list.get(i).getFactMoney());
        }

        TContractPlay play = new TContractPlay();
        // contractPlayId is a String that must hold an integer here. Otherwise parseInt throws
        // after the money row was already inserted.
        play.setId(Integer.parseInt(contractPlayMoneyInfo.getContractPlayId()));
        play.setActualmoney(actualmoney);
        tContractPlayMapper.updateActualmoney(play);

        // Only the exact string "1" marks the seal done. The seal passed to the update carries
        // only the id and isDone.
        if ("1".equals(isDone))
        {
            Seal seal = new Seal();
            seal.setIsDone("1");
            seal.setId(contractPlayMoneyInfo.getContractPlayId());
            sealDao.updateSeal(seal);
        }
        result.put("result", "success");
        return result;
    }

    @Override
    public Map addContractPlayStateInfo(ContractPlayStateInfo contractPlayStateInfo, String type) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("result", "failed");
        if (contractPlayStateInfo.getTime() != null && !"".equals(contractPlayStateInfo.getTime()))
        {
            try {
                contractPlayStateInfo.setTime(TimeUtil.ChinaStandardTime2Date(contractPlayStateInfo.getTime(), ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The state row is stored before FulfilService.updateContract runs, so that update sees
        // it.
        sealDao.addContractPlayStateInfo(contractPlayStateInfo);
        fulfilService.updateContract(contractPlayStateInfo.getContractId(), type);
        result.put("result", "success");
        return result;
    }
}
