/*
 * Carries one contract change between API and client: ids, names and URLs of the original and
 * changed contracts, the new contract number, the reason and content, and who made the change,
 * from which department and when. Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package cn.syrovo.xboot.modules.contract.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
public class ChangeContractVO {

    @ApiModelProperty("原合同ID")
    private Integer originalContractId;

    @ApiModelProperty("原合同名称")
    private String originalContractName;

    @ApiModelProperty("变更后合同ID")
    private Integer changeContractId;

    @ApiModelProperty("原合同URL")
    private String originalContractUrl;

    @ApiModelProperty("变更后合同名称")
    private String changeContractName;

    @ApiModelProperty("变更后合同URL")
    private String changeContractUrl;

    @ApiModelProperty("变更后合同编号")
    private String changeContractSystenNum;

    @ApiModelProperty("变更原因")
    private String changeReason;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("变更时间")
    private Date changeTime;

    @ApiModelProperty("变更内容")
    private String changeContent;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("操作时间")
    private Date createTime;

    @ApiModelProperty("操作人")
    private String createBy;

    @ApiModelProperty("操作机构")
    private String createDepart;


}
