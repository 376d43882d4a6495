/*
 * Extracts contract fields from plain document text using static helpers. contractInfo runs
 * getContractDate, getFileName, getCounterpart and getContractMoney on the same content and copies
 * their results into a ContractInfoVo. Each pattern-based helper matches a RegularExpression
 * constant through RegexUtils and returns an empty string when its pattern is absent. getFileName
 * dereferences the content, so it must be non-null.
 */
package cn.syrovo.xboot.modules.contract.service.impl;

import cn.syrovo.xboot.common.utils.RegexUtils;
import cn.syrovo.xboot.common.utils.RegularExpression;
import cn.syrovo.xboot.modules.contract.entity.ContractInfoVo;

import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class ContractInfoImpl {

    public static ContractInfoVo contractInfo(String content){
        ContractInfoVo contractInfoVo = new ContractInfoVo();
        //合同期限
        String signDate = getContractDate(content);
        // A term such as "A至B" splits into start date A and end date B; without 至, both dates are
        // set to empty strings.
        if(signDate.contains("至")){
            String[] dates = signDate.split("至");
            contractInfoVo.setStartDate(dates[0]);
            contractInfoVo.setEndDate(dates[1]);
        }else{
            contractInfoVo.setStartDate("");
            contractInfoVo.setEndDate("");
        }
        //合同名称
        contractInfoVo.setContractName(getFileName(content));
        //供货单位
        contractInfoVo.setCounterpart(getCounterpart(content));
        //合同金额
        contractInfoVo.setContractMoney(getContractMoney(content));

        return contractInfoVo;
    }

    /**
     * 获取文件名称
     * @param content
     * @return
     */
    public static String getFileName(String content){
        // Line breaks are unified, so "\r\n" becomes "\r\r" and one split handles both styles. The
        // first non-empty line is returned: "\nTitle\r\nBody" yields "Title".
        content = content.replaceAll("\n", "\r");
        String[] fileNames = content.split("\r");
        for (String fileName : fileNames) {
            if(fileName!=null&&!fileName.equals("")){
                return fileName.replaceAll("\r","");
            }
        }
        return "";
    }

    /**
     * 供货单位
     * @param content
     * @return
     */
    public static String getCounterpart(String content){
        String counterpart = "";
        if(RegexUtils.isFlag(RegularExpression.reg_ghdw,content)){
            Set<String> counterparts = RegexUtils.getMatchers(RegularExpression.reg_ghdw,content);
            for (String counter : counterparts) {
                // Keeps the text between "供货单位：" and the first "公司", then appends "公司" again, so a
                // match "供货单位：X公司…" gives "X公司". With several matches, the one visited last
                // overwrites the rest.
                counterpart = StringUtils.substringAfter(StringUtils.substringBefore(counter,"公司"),"供货单位：")+"公司";
            }
        }
        return counterpart;
    }

    /**
     * 合同期限
     * @param content
     * @return
     */
    public static String getContractDate(String content){
        String contractDate = "";
        if(RegexUtils.isFlag(RegularExpression.reg_lxqx,content)){
            String contractDateContent = RegexUtils.getMatcherString(RegularExpression.reg_lxqx,content);
            // Keeps the matched text up to the first 。. When RegularExpression.reg_lxqx_info also
            // matches, only the part after "履行期限：" is kept.
            contractDate = contractDateContent.split("。")[0];

            if(RegexUtils.isFlag(RegularExpression.reg_lxqx_info,contractDate)){
                contractDate = contractDate.split("履行期限：")[1];
            }
        }
        return contractDate;
    }


    /**
     * 合同金额
     * @param content
     * @return
     */
    public static String getContractMoney(String content){
        String contractMoney = "";
        if(RegexUtils.isFlag(RegularExpression.reg_cpjg,content)){
            Set<String> contractMoneys = RegexUtils.getMatchers(RegularExpression.reg_cpjg,content);
            for (String money : contractMoneys) {
                // Only matches containing 元 are used, and any 万元 match contains 元 as well. The
                // number is pulled out with RegularExpression.reg_cpjg_num, and a later match
                // overwrites an earlier one.
                if(money.contains("元")||money.contains("万元")){
                    contractMoney = RegexUtils.getMatcherString(RegularExpression.reg_cpjg_num,money);
                }
            }
        }
        return contractMoney;
    }
}
