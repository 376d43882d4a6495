package cn.syrovo.xboot.common.utils;

import org.springframework.stereotype.Component;

import java.io.FileInputStream;

/**
 * 对象存储上传（AliOssUtil）
 */
@Component
public class AliOssUtil {

    public String aliInputStreamUpload(FileInputStream inputStream, String key) {
        throw new UnsupportedOperationException("AliOssUtil");
    }
}
