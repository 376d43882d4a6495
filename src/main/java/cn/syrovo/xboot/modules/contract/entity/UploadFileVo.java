/*
 * Serializable Lombok bean naming an uploaded file by its file name, storage path and a tag
 * string.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 上传文件
 */
@Data
public class UploadFileVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileName;

    private String path;

    private String tag;
}
