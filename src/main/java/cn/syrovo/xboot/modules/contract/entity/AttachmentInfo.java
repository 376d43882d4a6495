/*
 * Name and URL of one contract attachment.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 附件
 */
@Data
public class AttachmentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileName;

    private String fileUrl;
}
