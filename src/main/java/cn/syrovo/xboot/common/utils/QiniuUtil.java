package cn.syrovo.xboot.common.utils;

import org.springframework.stereotype.Component;

import java.io.FileInputStream;

/**
 * 对象存储上传（QiniuUtil）
 */
@Component
public class QiniuUtil {

    public String qiniuInputStreamUpload(FileInputStream inputStream, String key) {
        throw new UnsupportedOperationException("QiniuUtil");
    }
}
