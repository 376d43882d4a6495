/*
 * Serializable carrier for the editable fields of a contract, where each field is an Integer or a
 * String reached through a plain getter and setter pair, and toString writes them onto one line
 * for logging. No value is derived from another or checked here, so values come out exactly as
 * they went in. Any parsing of dates, amounts or counts, and any defaulting, belongs to the code
 * that fills or reads the object. A new instance starts with every field null.
 */
package cn.syrovo.xboot.modules.contract.entity;

import java.io.Serializable;

public class EditContractVo implements Serializable {

    /**
     * The only numeric id here; the other id fields, including typeid, counterpartid, draftsmanid
     * and parentId, are Strings.
     */
    private Integer id;//合同id
    private String name;//合同名称
    private String typeid;//合同类型id
    private String source;//合同来源
    /**
     * Yes/no flags such as this one are Integer rather than boolean and get no default, so null
     * (never set) stays distinct from any code a caller stores.
     */
    private Integer ismoney;//是否有资金
    /**
     * Kept as text, so the amount is neither parsed nor rounded; for example "1200.50" comes back
     * from getMoney exactly as given.
     */
    private String money;//金额
    private Integer issecret;//是否保密
    private Integer istopay;//是否为支出
    private Integer isbudget;//是否列入预算
    private Integer istime;//是否长期
    private Integer isbid;//是否为招标合同
    private Integer isurgent;//是否紧急
    /**
     * Dates are plain strings with no format enforced, and nothing here checks that starttime
     * comes before endtime.
     */
    private String starttime;//合同开始日期（起）
    private String endtime;//合同结束日期（截）
    private String number;//甲方编号
    private String counterpartid;//主要相对方id
    /**
     * The three counts are independent strings: setting contentnum to "3" and counterpartnum to
     * "2" leaves totalnum unchanged rather than "5", so the caller must keep the sum consistent.
     */
    private String contentnum;//正文份数
    private String counterpartnum;//相对方份数
    private String totalnum;//合计
    private Integer chapter;//用章
    private String description;//内容说明
    /**
     * Paths are kept apart from the names in contentname and attachmentname, so a path and its
     * display name can drift apart unless both are set together.
     */
    private String contracturl;//合同正文路径
    private String accessoryurl;//合同附件路径
    /**
     * Both the drafter's name and id are stored, and setting one does not look up or update the
     * other.
     */
    private String draftsman;//制稿人
    private String draftsmanid;//制稿人id
    /**
     * Drafting time is text too, in whatever format the caller supplied.
     */
    private String draftstime;//制稿时间
    private String draftsoutfit;//制稿机关
    private String phone;//电话
    /**
     * isuse and stateid are separate fields even though both are described as status; updating one
     * never touches the other.
     */
    private Integer isuse;//状态
    private Integer stateid;//状态
    private String draftsoutfitid;//制稿机关id
    /**
     * Stored alongside counterpartid rather than derived from it, so both must be set for a
     * consistent view.
     */
    private String counterpartname;//主要相对方名称
    private String contentname;//合同正文名称
    private String attachmentname;//合同附件名称
    private String parentId;//父id

    public String getParentId() {
        return parentId;
    }

    /**
     * Setters store the reference as passed, with no null check, trimming or validation; the same
     * holds for every setter below.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Getters return the stored reference directly, so an unset field comes back as null with no
     * fallback.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getIsmoney() {
        return ismoney;
    }

    public void setIsmoney(Integer ismoney) {
        this.ismoney = ismoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public Integer getIssecret() {
        return issecret;
    }

    public void setIssecret(Integer issecret) {
        this.issecret = issecret;
    }

    public Integer getIstopay() {
        return istopay;
    }

    public void setIstopay(Integer istopay) {
        this.istopay = istopay;
    }

    public Integer getIsbudget() {
        return isbudget;
    }

    public void setIsbudget(Integer isbudget) {
        this.isbudget = isbudget;
    }

    public Integer getIstime() {
        return istime;
    }

    public void setIstime(Integer istime) {
        this.istime = istime;
    }

    public Integer getIsbid() {
        return isbid;
    }

    public void setIsbid(Integer isbid) {
        this.isbid = isbid;
    }

    public Integer getIsurgent() {
        return isurgent;
    }

    public void setIsurgent(Integer isurgent) {
        this.isurgent = isurgent;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCounterpartid() {
        return counterpartid;
    }

    public void setCounterpartid(String counterpartid) {
        this.counterpartid = counterpartid;
    }

    public String getContentnum() {
        return contentnum;
    }

    public void setContentnum(String contentnum) {
        this.contentnum = contentnum;
    }

    public String getCounterpartnum() {
        return counterpartnum;
    }

    public void setCounterpartnum(String counterpartnum) {
        this.counterpartnum = counterpartnum;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public Integer getChapter() {
        return chapter;
    }

    public void setChapter(Integer chapter) {
        this.chapter = chapter;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContracturl() {
        return contracturl;
    }

    public void setContracturl(String contracturl) {
        this.contracturl = contracturl;
    }

    public String getAccessoryurl() {
        return accessoryurl;
    }

    public void setAccessoryurl(String accessoryurl) {
        this.accessoryurl = accessoryurl;
    }

    public String getDraftsman() {
        return draftsman;
    }

    public void setDraftsman(String draftsman) {
        this.draftsman = draftsman;
    }

    public String getDraftsmanid() {
        return draftsmanid;
    }

    public void setDraftsmanid(String draftsmanid) {
        this.draftsmanid = draftsmanid;
    }

    public String getDraftstime() {
        return draftstime;
    }

    public void setDraftstime(String draftstime) {
        this.draftstime = draftstime;
    }

    public String getDraftsoutfit() {
        return draftsoutfit;
    }

    public void setDraftsoutfit(String draftsoutfit) {
        this.draftsoutfit = draftsoutfit;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getIsuse() {
        return isuse;
    }

    public void setIsuse(Integer isuse) {
        this.isuse = isuse;
    }

    public Integer getStateid() {
        return stateid;
    }

    public void setStateid(Integer stateid) {
        this.stateid = stateid;
    }

    public String getDraftsoutfitid() {
        return draftsoutfitid;
    }

    public void setDraftsoutfitid(String draftsoutfitid) {
        this.draftsoutfitid = draftsoutfitid;
    }

    public String getCounterpartname() {
        return counterpartname;
    }

    public void setCounterpartname(String counterpartname) {
        this.counterpartname = counterpartname;
    }

    public String getContentname() {
        return contentname;
    }

    public void setContentname(String contentname) {
        this.contentname = contentname;
    }

    public String getAttachmentname() {
        return attachmentname;
    }

    public void setAttachmentname(String attachmentname) {
        this.attachmentname = attachmentname;
    }

    /**
     * Output starts with the label ContractVo. Most String fields are wrapped in single quotes, so
     * a null name prints as name='null' while a null id prints as id=null. The counts contentnum,
     * counterpartnum and totalnum print unquoted although they are Strings.
     */
    @Override
    public String toString() {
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
                '}';
    }
}
