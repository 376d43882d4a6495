/*
 * Serializable data holder for one contract record and its display names, whose accessors, equals
 * and hashCode are generated by Lombok while toString is written out by hand.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class ContractVo implements Serializable {
    //合同id，自增主键
    private Integer id;
    //合同名称
    private String name;
    //合同分类id
    private String typeid;
    //合同来源
    private String source;
    //是否收预付款
    private Integer ismoney;
    //收预付款金额
    private String money;
    //是否涉密
    private Integer issecret;
    //是否付款后生效
    private Integer istopay;
    //是否做收支预算
    private Integer isbudget;
    //是否设置到账时间
    private Integer istime;
    //是否招投标
    private Integer isbid;
    //是否加急
    private Integer isurgent;
    //起始日期
    private String starttime;
    //截止日期
    private String endtime;
    //合同类型	比如书面、口头等类型
    private String number;
    //相对方	合同乙方
    private String counterpartid;
    //主要内容
    private Integer contentnum;
    //合同相对方
    private Integer counterpartnum;
    //合同总经费额
    private Integer totalnum;
    //合同用印
    private Integer chapter;
    //合同简述
    private String description;
    //合同文档地址
    private String contracturl;
    //拟定文件
    private String accessoryurl;
    //拟定人
    private String draftsman;
    //拟定人id
    private String draftsmanid;
    //拟定时间
    private String draftstime;
    //拟定部门
    private String draftsoutfit;
    //电话
    private String phone;
    //是否启用
    private Integer isuse;
    //合同状态id
    private Integer stateid;
    //拟定部门id
    private String draftsoutfitid;
    //合同相对方名字
    private String counterpartname;
    //主要内容名字
    private String contentname;
    // 合同类型名字
    private String attachmentname;
    //合同摘要备注
    private String textRemark;
    //系统编号
    private String systemNumber;
    //主合同id
    private Integer parentId;
    //用印详情
    private String imprint;

    /**
     * This method is maintained by hand and lists the fields in declaration order. A field added
     * to the class is still covered by the generated equals and hashCode, but it will not appear
     * in this output until it is also appended below.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric fields are not, except parentId,
        // which is quoted too. Concatenation turns nulls into the text null. For example, id 3
        // with no name starts as ContractVo{id=3, name='null', and a parentId of 5 prints as
        // parentId='5'.
        return "ContractVo{" +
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
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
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
                ", draftstime='" + draftstime + '\'' +
                ", draftsoutfit='" + draftsoutfit + '\'' +
                ", phone='" + phone + '\'' +
                ", isuse=" + isuse +
                ", stateid=" + stateid +
                ", draftsoutfitid='" + draftsoutfitid + '\'' +
                ", counterpartname='" + counterpartname + '\'' +
                ", contentname='" + contentname + '\'' +
                ", attachmentname='" + attachmentname + '\'' +
                ", textRemark='" + textRemark + '\'' +
                ", systemNumber='" + systemNumber + '\'' +
                ", parentId='" + parentId + '\'' +
                ", imprint='" + imprint + '\'' +
                '}';
    }
}
