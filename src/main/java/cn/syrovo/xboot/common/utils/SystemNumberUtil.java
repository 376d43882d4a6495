/*
 * Builds codes made of the current year, the department code and a four-digit counter; the counter
 * continues from the previous code when that code contains the same department code.
 */
package cn.syrovo.xboot.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemNumberUtil {

	public static String systemNumber (String departCode,String oldCode) {
		String comment_code = "";
		// A "_BG" suffix is removed so that the last four characters are the counter.
		oldCode = oldCode == null ? null : oldCode.replaceAll("_BG","");
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
		String uid_pfix = simpleDateFormat.format(new Date());
		if (oldCode != null && oldCode.contains(departCode)) {
			String uid_end = oldCode.substring(oldCode.length()-4);
			int endNum = Integer.parseInt(uid_end);
			// Adding 10000 zero-pads the counter: an old ending of 0041 gives 10042, and dropping
			// the first character leaves 0042.
			int tmpNum = 10000+endNum+1;
			comment_code = uid_pfix+departCode+subStr(""+tmpNum,1);
		}else {
			comment_code = uid_pfix+departCode+"0001";
		}
		return comment_code;
	}
	public static String subStr(String str,int start){
		if((str==null)||str.equals("")||(str.length()==0)||(start>=str.length())){
			return "";
		}
		return str.substring(start);
	}

	public static void main(String[] args) {
	}
}
