/*
 * Example: "a.b.docx" becomes 32 hex characters plus ".docx"; a null or dot-free name gets no
 * extension.
 */
package cn.syrovo.xboot.common.utils;

import java.util.UUID;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 以 UUID 重命名文件，保留扩展名
     */
    public static String renamePic(String fileName) {
        String extName = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")) : "";
        return UUID.randomUUID().toString().replace("-", "") + extName;
    }
}
