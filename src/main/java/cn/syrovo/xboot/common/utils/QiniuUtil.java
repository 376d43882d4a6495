/*
 * Uploads to Qiniu: each call reads the settings from Redis, points both upload hosts at the
 * configured endpoint, signs a bucket-wide upload token and returns http + domain + "/" + key.
 */
package cn.syrovo.xboot.common.utils;

import cn.syrovo.xboot.modules.base.vo.OssSetting;
import com.qiniu.storage.Configuration;
import com.qiniu.storage.Region;
import com.qiniu.storage.UploadManager;
import com.qiniu.util.Auth;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 七牛云存储上传，设置取自 Redis 中的 QINIU_OSS（endpoint 为上传地址）
 */
@Component
public class QiniuUtil {

    @Autowired
    private FileUtil fileUtil;

    /**
     * 上传并返回公开地址
     */
    public String qiniuInputStreamUpload(FileInputStream inputStream, String key) throws IOException {
        OssSetting os = fileUtil.getOssSetting("QINIU_OSS");
        Configuration configuration = new Configuration(new Region.Builder().srcUpHost(os.getEndpoint()).accUpHost(os.getEndpoint()).build());
        configuration.useHttpsDomains = os.getHttp().startsWith("https");
        String token = Auth.create(os.getAccessKey(), os.getSecretKey()).uploadToken(os.getBucket());
        // The whole stream is read into memory before the upload; the caller keeps ownership of
        // the stream and must close it.
        new UploadManager(configuration).put(inputStream.readAllBytes(), key, token);
        return os.getHttp() + os.getDomain() + "/" + key;
    }
}
