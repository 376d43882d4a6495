/*
 * Serializable bean holding one contract's signing details: our side's date, place, signer, amount
 * and job, the counterpart's name, time and signer, the authorization and content file URLs, and
 * the effective time. The hand-written accessors pass dates, numbers and ids through unchanged.
 * Every String setter trims its argument, so text stored through them never keeps leading or
 * trailing whitespace.
 */
package cn.syrovo.xboot.modules.contract.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class TContractSign implements Serializable {
    private Integer id;

    /**
     * Our signing date is date-only. Jackson writes and reads it as yyyy-MM-dd in GMT+8, and
     * Spring binds request parameters with the same pattern, so any time of day is dropped on JSON
     * output.
     */
    @JsonFormat(timezone = "GMT+8",pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date oursigntime;

    private String oursignlocal;

    private String oursignman;

    private Double oursignmoney;

    private String oursignjob;

    private String ourfulfilman;

    private String counterpartname;

    /**
     * Unlike our signing date, the counterpart time keeps hours, minutes and seconds, both in JSON
     * and in bound request parameters.
     */
    @JsonFormat(timezone = "GMT+8",pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date counterparttime;

    private String counterpartman;

    /**
     * Stored as a nullable Integer with no default, unlike authorizeFlag on the counterpart sign
     * record, which starts at 0.
     */
    private Integer isauthorize;

    private String authorizeurl;

    @JsonFormat(timezone = "GMT+8",pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date contracteffectivetime;

    private String contractcontenturl;

    /**
     * The contract id is kept as an Integer, the same type as contractId in the counterpart link
     * record.
     */
    private Integer contractid;



    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getOursigntime() {
        return oursigntime;
    }

    public void setOursigntime(Date oursigntime) {
        this.oursigntime = oursigntime;
    }

    public String getOursignlocal() {
        return oursignlocal;
    }

    public void setOursignlocal(String oursignlocal) {
        // Trimming on set means '  north hall ' is stored as 'north hall'. Null stays null, and a
        // blank string becomes empty rather than null.
        this.oursignlocal = oursignlocal == null ? null : oursignlocal.trim();
    }

    public String getOursignman() {
        return oursignman;
    }

    public void setOursignman(String oursignman) {
        this.oursignman = oursignman == null ? null : oursignman.trim();
    }

    public Double getOursignmoney() {
        return oursignmoney;
    }

    public void setOursignmoney(Double oursignmoney) {
        // Amounts are stored exactly as given, with no rounding or range check.
        this.oursignmoney = oursignmoney;
    }

    public String getOursignjob() {
        return oursignjob;
    }

    public void setOursignjob(String oursignjob) {
        this.oursignjob = oursignjob == null ? null : oursignjob.trim();
    }

    public String getOurfulfilman() {
        return ourfulfilman;
    }

    public void setOurfulfilman(String ourfulfilman) {
        this.ourfulfilman = ourfulfilman == null ? null : ourfulfilman.trim();
    }

    public String getCounterpartname() {
        return counterpartname;
    }

    public void setCounterpartname(String counterpartname) {
        this.counterpartname = counterpartname == null ? null : counterpartname.trim();
    }

    public Date getCounterparttime() {
        return counterparttime;
    }

    public void setCounterparttime(Date counterparttime) {
        this.counterparttime = counterparttime;
    }

    public String getCounterpartman() {
        return counterpartman;
    }

    public void setCounterpartman(String counterpartman) {
        this.counterpartman = counterpartman == null ? null : counterpartman.trim();
    }

    public Integer getIsauthorize() {
        return isauthorize;
    }

    public void setIsauthorize(Integer isauthorize) {
        this.isauthorize = isauthorize;
    }

    public String getAuthorizeurl() {
        return authorizeurl;
    }

    public void setAuthorizeurl(String authorizeurl) {
        // The authorization file URL is trimmed too, so stray spaces around a pasted link are
        // removed before it is stored.
        this.authorizeurl = authorizeurl == null ? null : authorizeurl.trim();
    }

    public Date getContracteffectivetime() {
        return contracteffectivetime;
    }

    public void setContracteffectivetime(Date contracteffectivetime) {
        this.contracteffectivetime = contracteffectivetime;
    }

    public String getContractcontenturl() {
        return contractcontenturl;
    }

    public void setContractcontenturl(String contractcontenturl) {
        this.contractcontenturl = contractcontenturl == null ? null : contractcontenturl.trim();
    }

    public Integer getContractid() {
        return contractid;
    }

    public void setContractid(Integer contractid) {
        this.contractid = contractid;
    }
}
