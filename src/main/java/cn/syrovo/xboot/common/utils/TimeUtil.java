package cn.syrovo.xboot.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class TimeUtil {

    /**
     * Converts date strings and epoch milliseconds between formats with a new SimpleDateFormat on
     * each call, defaulting the output pattern to yyyy-MM-dd when it is blank; also counts days
     * between dates and names months in Chinese.
     */
    public static String ChinaStandardTime2Date(String timeStr, String pattern) throws ParseException{
        if (StringUtils.isBlank(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        // Locale.ENGLISH lets English day and month abbreviations parse; text after the offset,
        // such as a zone name in parentheses, is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z", Locale.ENGLISH);
        Date dd = sdf.parse(timeStr);
        String resDate = new SimpleDateFormat(pattern).format(dd);
        return resDate;
    }
    
    public static String getDateFormat(String timeStr, String pattern) {
    	try {
    		
    		if (StringUtils.isBlank(pattern)) {
                pattern = "yyyy-MM-dd";
            }
	    	// The pattern letter Z cannot read a literal Z suffix, so it becomes " UTC", a zone
	    	// name that letter accepts when parsing; the input must include milliseconds.
	    	timeStr = timeStr.replace("Z", " UTC");
	    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
	        Date date = sdf.parse(timeStr);
	        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern);
	        return sdf1.format(date);
    	} catch (Exception e) {
    		e.printStackTrace();
    		// On any failure this returns the input as it stands, possibly with Z already
    		// replaced; a null input makes replace throw, so null is returned.
    		return timeStr;
    	}
    	
    }

    /**
     * 通过SimpleDateFormat计算两个日期之间的天数差
     * @param startDate
     * @param endDate
     * @throws ParseException
     */
    public static int calculateTimeDifferenceBySimpleDateFormat(
            Date startDate, Date endDate) throws ParseException {
        long startMills = startDate.getTime();
        long endMills = endDate.getTime();
        long diffMills = endMills - startMills;
        // Partial days round up: 25 hours gives 2 and exactly 48 hours also gives 2, while a
        // negative gap truncates toward zero.
        return (int)(diffMills % (1000 * 60 * 60 * 24) > 0 ? diffMills
                / (1000 * 60 * 60 * 24) + 1 : diffMills / (1000 * 60 * 60 * 24));

    }
    
    
    public static String timeMills2String(long timeMills, String pattern) {
        if (StringUtils.isBlank(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String dateStr = sdf.format(timeMills);
        return dateStr;
    }

    public static String ConvertNumberMonth2ChineseMonth(String timeStr){
        // Only 01 to 12 are translated; "1" or "13" comes back unchanged, and null throws
        // NullPointerException.
        switch (timeStr) {
            case "01": timeStr = "一月"; break;
            case "02": timeStr = "二月"; break;
            case "03": timeStr = "三月"; break;
            case "04": timeStr = "四月"; break;
            case "05": timeStr = "五月"; break;
            case "06": timeStr = "六月"; break;
            case "07": timeStr = "七月"; break;
            case "08": timeStr = "八月"; break;
            case "09": timeStr = "九月"; break;
            case "10": timeStr = "十月"; break;
            case "11": timeStr = "十一月"; break;
            case "12": timeStr = "十二月"; break;
        }
        return timeStr;
    }
}
