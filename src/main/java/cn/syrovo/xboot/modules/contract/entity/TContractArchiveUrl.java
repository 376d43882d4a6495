/*
 * One attachment of an archive record, linked to it through archiveId.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 归档附件
 */
@Data
public class TContractArchiveUrl implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private Integer archiveId;

    private String attachmentName;

    private String attachmentUrl;
}
