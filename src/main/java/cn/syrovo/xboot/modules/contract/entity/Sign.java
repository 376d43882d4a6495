/*
 * Serializable holder of signing details for one contract. It records our side's signing time,
 * place, signer, amount, job and fulfilment person, and the counterparty's name, time and signer.
 * It also holds authorisation and contract-content file links, the effective time, the owning
 * contract id and a usage flag. All fields except id are strings, and the accessors store and
 * return them unchanged, with no checks.
 */
package cn.syrovo.xboot.modules.contract.entity;

import java.io.Serializable;

public class Sign implements Serializable {
   /**
    * Boxed Integer that stays null until set; unboxing it to int before then throws
    * NullPointerException.
    */
   private Integer id;

   /**
    * Stored as text, so no date format is enforced.
    */
   private String oursigntime;

   private String oursignlocal;
   private String oursignman;

   /**
    * The signing amount is a string; callers must parse it before doing any arithmetic.
    */
   private String oursignmoney;
   private String oursignjob;

   private String ourfulfilman;

   private String counterpartname;

   private String counterparttime;

   private String counterpartman;
   /**
    * The isauthorize flag goes with authorizeUrl and authorizeName, which carry the authorisation
    * file's link and name; the class does not tie them together.
    */
   private String isauthorize;
   private String authorizeUrl;
   /**
    * The effective time is free text, with no check against the signing times.
    */
   private String contracteffectivetime;
   /**
    * contractContentUrl and contractContentname hold the contract document's link and display
    * name, set separately.
    */
   private String contractContentUrl;
   /**
    * String reference to the owning contract, while this record's own id is an Integer.
    */
   private String contractId;
   private String authorizeName;
   private String contractContentname;
   /**
    * Usage flag with no default value and no set of allowed values defined here.
    */
   private String isuse;
    /**
     * May return null when no id has been assigned.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIsuse() {
        return isuse;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }

    public String getAuthorizeName() {
        return authorizeName;
    }

    public void setAuthorizeName(String authorizeName) {
        this.authorizeName = authorizeName;
    }

    public String getContractContentname() {
        return contractContentname;
    }

    public void setContractContentname(String contractContentname) {
        this.contractContentname = contractContentname;
    }

    public String getOursigntime() {
        return oursigntime;
    }

    public void setOursigntime(String oursigntime) {
        this.oursigntime = oursigntime;
    }

    public String getOursignlocal() {
        return oursignlocal;
    }

    public void setOursignlocal(String oursignlocal) {
        this.oursignlocal = oursignlocal;
    }

    public String getOursignman() {
        return oursignman;
    }

    public void setOursignman(String oursignman) {
        this.oursignman = oursignman;
    }

    public String getOursignmoney() {
        return oursignmoney;
    }

    public void setOursignmoney(String oursignmoney) {
        this.oursignmoney = oursignmoney;
    }

    public String getOursignjob() {
        return oursignjob;
    }

    public void setOursignjob(String oursignjob) {
        this.oursignjob = oursignjob;
    }

    public String getOurfulfilman() {
        return ourfulfilman;
    }

    public void setOurfulfilman(String ourfulfilman) {
        this.ourfulfilman = ourfulfilman;
    }

    public String getCounterpartname() {
        return counterpartname;
    }

    public void setCounterpartname(String counterpartname) {
        this.counterpartname = counterpartname;
    }

    public String getCounterparttime() {
        return counterparttime;
    }

    public void setCounterparttime(String counterparttime) {
        this.counterparttime = counterparttime;
    }

    public String getCounterpartman() {
        return counterpartman;
    }

    public void setCounterpartman(String counterpartman) {
        this.counterpartman = counterpartman;
    }

    public String getIsauthorize() {
        return isauthorize;
    }

    public void setIsauthorize(String isauthorize) {
        this.isauthorize = isauthorize;
    }

    public String getAuthorizeUrl() {
        return authorizeUrl;
    }

    public void setAuthorizeUrl(String authorizeUrl) {
        this.authorizeUrl = authorizeUrl;
    }

    public String getContracteffectivetime() {
        return contracteffectivetime;
    }

    public void setContracteffectivetime(String contracteffectivetime) {
        this.contracteffectivetime = contracteffectivetime;
    }

    public String getContractContentUrl() {
        return contractContentUrl;
    }

    public void setContractContentUrl(String contractContentUrl) {
        this.contractContentUrl = contractContentUrl;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
}
