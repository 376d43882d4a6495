/*
 * Refreshes every stored counterpart record from a company lookup inside one transaction. execute
 * loads all CounterpartDetail rows and asks CounterpartController.findCounterpart about each name.
 * It copies the returned registration fields onto the detail and replaces its stockholder,
 * announcement and punishment rows by deleting them and saving parsed lists tagged with the detail
 * id. The details are saved together after the loop.
 */
package cn.syrovo.xboot.quartz.jobs;

import cn.syrovo.xboot.modules.contract.controller.CounterpartController;
import cn.syrovo.xboot.modules.contract.dao.CounterpartDetailDao;
import cn.syrovo.xboot.modules.contract.dao.StockholderDao;
import cn.syrovo.xboot.modules.contract.entity.CounterpartDetail;
import cn.syrovo.xboot.modules.contract.entity.Ktannouncement;
import cn.syrovo.xboot.modules.contract.entity.PunishmentInfo;
import cn.syrovo.xboot.modules.contract.entity.Stockholder;
import cn.syrovo.xboot.modules.contract.service.CounterpartDetailService;
import cn.syrovo.xboot.modules.contract.service.KtannouncementService;
import cn.syrovo.xboot.modules.contract.service.PunishmentInfoService;
import cn.syrovo.xboot.modules.contract.service.StockholderService;

import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.Map;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class SyncCounterpartJob implements Job {
    private static final Logger log = LoggerFactory.getLogger(SyncCounterpartJob.class);

    @Autowired
    private CounterpartDetailService detailService;

    @Autowired
    private CounterpartDetailDao detailDao;

    /**
     * The lookup goes through the controller method itself, and its return value is treated as a
     * Map of company data.
     */
    @Autowired
    private CounterpartController counterpartController;

    @Autowired
    private StockholderDao stockholderDao;

    @Autowired
    private StockholderService stockholderService;

    @Autowired
    private KtannouncementService ktannouncementService;

    @Autowired
    private PunishmentInfoService punishmentInfoService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        // An exception outside a single lookup fails the run: the transaction rolls back every
        // delete and save made so far, and Quartz sees the failure.
        try {
            // The whole table is loaded and kept in this list; changes made in the loop are
            // written back only by the batch save after it.
            List<CounterpartDetail> detailList = detailDao.findAll();
            for (CounterpartDetail detail : detailList) {
                //相对方名称
                String counterpartName = detail.getCounterpartName();
                Map companyInfoMap = null;
                // A lookup that throws, including a ClassCastException when the result is not a
                // Map, is printed and leaves companyInfoMap null, so only this counterpart is
                // skipped.
                try {
                    companyInfoMap = (Map) counterpartController.findCounterpart(counterpartName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no data the detail keeps its old fields and child rows, though it is still
                // part of the final save.
                if (companyInfoMap != null) {
                    //统一社会信用代码
                    String creditCode = (String) companyInfoMap.get("creditCode");
                    // Each field is overwritten from its key, so a missing key stores null; a
                    // value that is not a String throws outside the inner try and fails the whole
                    // run.
                    detail.setCreditCode(creditCode);
                    //注册资本
                    String registerCapital = (String) companyInfoMap.get("registerCapital");
                    detail.setRegisterCapital(registerCapital);
                    //经营范围
                    String comment = (String) companyInfoMap.get("comment");
                    detail.setComment(comment);
                    //企业Id
                    String enterpriseId = (String) companyInfoMap.get("enterpriseId");
                    detail.setEnterpriseId(enterpriseId);
                    //经营地址
                    String officeAddress = (String) companyInfoMap.get("officeAddress");
                    detail.setOfficeAddress(officeAddress);
                    //注册日期
                    String registerDate = (String) companyInfoMap.get("registerDate");
                    detail.setRegisterDate(registerDate);
                    //法定代表人
                    String legalPersonName = (String) companyInfoMap.get("legalPersonName");
                    detail.setLegalPersonName(legalPersonName);
                    //  stockholder
                    boolean deleteStockholderSuccess = stockholderService.deleteByCounterpartId(detail.getId());
                    if (deleteStockholderSuccess) {
                        // A missing stockholders key throws NullPointerException here; otherwise
                        // the value is turned to text and fastjson parses it into Stockholder
                        // objects.
                        String stockholders = companyInfoMap.get("stockholders").toString();

                        List<Stockholder> stockholderList = JSONArray.parseArray(stockholders, Stockholder.class);
                        for (Stockholder stockholder : stockholderList) {
                            // Tagging each row with the detail id links it to this counterpart;
                            // announcements and punishments get the same step below.
                            stockholder.setCounterpartId(detail.getId());
                        }
                        stockholderService.saveOrUpdateAll(stockholderList);
                    }

                    boolean detleteKtSucccess = ktannouncementService.deleteByCounterpartId(detail.getId());
                    if (detleteKtSucccess) {
                        // Announcements sit one level down: the ktannouncements map holds its own
                        // ktannouncements list. The list cast is unchecked, so element types are
                        // checked only as the loop takes each one.
                        Map ktResultMap = (Map) companyInfoMap.get("ktannouncements");
                        List<Ktannouncement> ktList = (List<Ktannouncement>) ktResultMap.get("ktannouncements");
                        for (Ktannouncement ktannouncement : ktList) {
                            ktannouncement.setCounterpartId(detail.getId());
                        }
                        ktannouncementService.saveOrUpdateAll(ktList);
                    }
                    // Punishments follow the same delete, nested-map and tagging steps as
                    // announcements.
                    boolean deletePunSucess = punishmentInfoService.deleteByCounterpartId(detail.getId());
                    if (deletePunSucess) {
                        Map punMap = (Map) companyInfoMap.get("punishmentInfos");
                        List<PunishmentInfo> punishmentInfoList = (List<PunishmentInfo>) punMap.get("punishmentInfos");
                        for (PunishmentInfo punishmentInfo : punishmentInfoList) {
                            punishmentInfo.setCounterpartId(detail.getId());
                        }
                        punishmentInfoService.saveOrUpdateAll(punishmentInfoList);
                    }
                }
            }
            // One batch save persists every detail, refreshed or not, before the transaction
            // commits.
            detailService.saveOrUpdateAll(detailList);
        } catch (Exception e) {
            e.printStackTrace();
            throw new JobExecutionException(e);
        }
    }
}
