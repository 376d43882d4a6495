/*
 * Uploads a stream to Alibaba Cloud OSS, reading the settings from Redis through FileUtil and
 * building a new client on every call.
 */
package cn.syrovo.xboot.common.utils;

import cn.syrovo.xboot.modules.base.vo.OssSetting;
import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import java.io.FileInputStream;

/**
 * 阿里云对象存储上传，设置取自 Redis 中的 ALI_OSS
 */
@Component
public class AliOssUtil {

    @Autowired
    private FileUtil fileUtil;

    /**
     * 上传并返回公开地址
     */
    public String aliInputStreamUpload(FileInputStream inputStream, String key) {
        OssSetting os = fileUtil.getOssSetting("ALI_OSS");
        OSS client = new OSSClientBuilder().build(os.getHttp() + os.getEndpoint(), os.getAccessKey(), os.getSecretKey());
        try {
            client.putObject(os.getBucket(), key, inputStream);
        } finally {
            // The client is shut down even when putObject throws, and the public URL is built only
            // after a successful upload.
            client.shutdown();
        }
        return os.getHttp() + os.getDomain() + "/" + key;
    }
}
