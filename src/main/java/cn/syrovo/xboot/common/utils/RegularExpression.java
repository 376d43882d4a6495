/*
 * Precompiled patterns for reading contract text: each ".*" pattern takes a Chinese label through
 * to the end of its line, and a companion pattern then extracts the date, period or price from
 * that line.
 */
package cn.syrovo.xboot.common.utils;

import java.util.regex.Pattern;

public interface RegularExpression {
    /*正则表达式*/
    //合同中定义供货单位正则表达式
    Pattern reg_ghdw = Pattern.compile("供货单位.*");
    //合同签订日期信息
    Pattern reg_date_info =  Pattern.compile("\\s\\S.*本合同签订于.*");
    //正则表达式匹配日期
    Pattern reg_date = Pattern.compile("\\d{4}年\\d{1,2}月\\d{1,3}日");
    //履行期限正则表达式
    Pattern reg_lxqx = Pattern.compile("履行期限.*");
    //正则表达式匹配时间段
    Pattern reg_lxqx_info = Pattern.compile("(\\d{4}-\\d{1,2}-\\d{1,3}-\\d{4}-\\d{1,2}-\\d{1,3})|(\\d{4}-\\d{1,2}-\\d{1,3}至\\d{4}-\\d{1,2}-\\d{1,3})");

    //合同价格逻辑
    Pattern reg_cpjg = Pattern.compile("产品的价格.*");
    /**
     * Only whole numbers match: in "3.5万元", find skips "3." and returns "5万元".
     */
    Pattern reg_cpjg_num = Pattern.compile("(\\d+万元)|(\\d+元)");
}
