/*
 * Holds one contract record as a mutable bean whose getters, setters, equals and hashCode come
 * from Lombok's @Data, while toString is written by hand. Several yes/no flags start at 1 or 0, so
 * a freshly constructed instance already carries values for them. The date fields serialize to
 * JSON as yyyy-MM-dd in GMT+8. The fields marked with @DateTimeFormat bind from request parameters
 * in the longer yyyy-MM-dd HH:mm:ss form, so input and output formats differ.
 */
package cn.syrovo.xboot.modules.contract.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description: 合同
 */
@Data
public class TContract implements Serializable {
	/**
	 * ID
	 */
	private Integer id;
	/**
	 * 合同名称
	 */
	private String name;
	/**
	 * 合同类型
	 */
	private String typeid;
	/**
	 * 合同来源
	 */
	private String source;
	/**
	 * 是否有价款
	 */
	private Integer ismoney = 1;
	/**
	 * 金额（元）
	 */
	private String money;
	/**
	 * 是否保密
	 */
	private Integer issecret = 0;
	/**
	 * 是否涉及应急款
	 */
	private Integer istopay;
	/**
	 * 是否涉及预算
	 */
	private Integer isbudget = 1;
	/**
	 * 是否有履行时间节点
	 */
	private Integer istime = 1;
	/**
	 * 是否需要进入“招投标”环节
	 */
	private Integer isbid = 0;
	/**
	 * 是否涉及抢险、应急、治安等事项
	 */
	private Integer isurgent = 0;
	/**
	 * 合同起始时间
	 */
	@JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date starttime;
	/**
	 * 合同截止时间
	 */
	@JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date endtime;
	/**
	 * 合同编号
	 */
	private String number;
	/**
	 * 对手方
	 */
	private String counterpartid;
	/**
	 * 合同页数
	 */
	private Integer contentnum = 0;
	/**
	 * Starts at 0 rather than null, like contentnum and totalnum, so unset counts print as 0.
	 */
	private Integer counterpartnum = 0;
	/**
	 * 附件页数
	 */
	private Integer totalnum = 0;

	/**
	 * Has no default, so it stays null until set and toString prints "chapter=null".
	 */
	private Integer chapter;
	/**
	 * 合同描述
	 */
	private String description;
	/**
	 * 合同文件
	 */
	private String contracturl;
	/**
	 * 合同附件
	 */
	private String accessoryurl;
	/**
	 * 主拟人
	 */
	private String draftsman;
	/**
	 * 主拟人id
	 */
	private String draftsmanid;
	/**
	 * 拟定时间
	 */
	@JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date draftstime;
	/**
	 * 拟文部门
	 */
	private String draftsoutfit;
	/**
	 * 手机号码
	 */
	private String phone;
	/**
	 * 是否有效
	 */
	private Integer isuse;
	/**
	 * 状态ID
	 */
	private Integer stateid;
	/**
	 * 拟文部门
	 */
	private String draftsoutfitid;
	/**
	 * 对手方
	 */
	private String counterpartname;
	/**
	 * These five strings have no defaults and remain null until assigned.
	 */
	private String contentname;
	private String attachmentname;
	private String printRemark;
	private String textRemark;
	private String systemNumber;

	/**
	 * Unlike the other integer fields, toString wraps this value in single quotes, so an unset
	 * value prints as 'null'.
	 */
	private Integer parentId;
	private String imprint;
	@JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
	private Date printTime;

	@Override
	public String toString() {
		// Concatenates the fields in declaration order, except that textRemark comes before
		// printRemark and printTime is left out; string fields are quoted.
		return "TContract{" +
				"id=" + id +
				", name='" + name + '\'' +
				", typeid='" + typeid + '\'' +
				", source='" + source + '\'' +
				", ismoney=" + ismoney +
				", money='" + money + '\'' +
				", issecret=" + issecret +
				", istopay=" + istopay +
				", isbudget=" + isbudget +
				", istime=" + istime +
				", isbid=" + isbid +
				", isurgent=" + isurgent +
				", starttime=" + starttime +
				", endtime=" + endtime +
				", number='" + number + '\'' +
				", counterpartid='" + counterpartid + '\'' +
				", contentnum=" + contentnum +
				", counterpartnum=" + counterpartnum +
				", totalnum=" + totalnum +
				", chapter=" + chapter +
				", description='" + description + '\'' +
				", contracturl='" + contracturl + '\'' +
				", accessoryurl='" + accessoryurl + '\'' +
				", draftsman='" + draftsman + '\'' +
				", draftsmanid='" + draftsmanid + '\'' +
				", draftstime=" + draftstime +
				", draftsoutfit='" + draftsoutfit + '\'' +
				", phone='" + phone + '\'' +
				", isuse=" + isuse +
				", stateid=" + stateid +
				", draftsoutfitid='" + draftsoutfitid + '\'' +
				", counterpartname='" + counterpartname + '\'' +
				", contentname='" + contentname + '\'' +
				", attachmentname='" + attachmentname + '\'' +
				", textRemark='" + textRemark + '\'' +
				", printRemark='" + printRemark + '\'' +
				", systemNumber='" + systemNumber + '\'' +
				", parentId='" + parentId + '\'' +
				", imprint='" + imprint + '\'' +
				'}';
	}
}
