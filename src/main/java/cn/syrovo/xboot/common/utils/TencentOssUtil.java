package cn.syrovo.xboot.common.utils;

import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

import java.io.FileInputStream;

/**
 * 对象存储上传（TencentOssUtil）
 */
@Component
public class TencentOssUtil {

    public String tencentInputStreamUpload(MultipartFile file, FileInputStream inputStream, String key) {
        throw new UnsupportedOperationException("TencentOssUtil");
    }

    public String tencentInputStreamUploadByText(FileInputStream inputStream, String key) {
        throw new UnsupportedOperationException("TencentOssUtil");
    }
}
