/*
 * Uploads to Tencent Cloud COS through one private upload method: the upload variant takes the
 * length from the MultipartFile size, the text variant from available(). Each call reads the
 * settings from Redis, builds a client and shuts it down, and returns http + domain + "/" + key.
 */
package cn.syrovo.xboot.common.utils;

import cn.syrovo.xboot.modules.base.vo.OssSetting;
import com.qcloud.cos.COSClient;
import com.qcloud.cos.ClientConfig;
import com.qcloud.cos.auth.BasicCOSCredentials;
import com.qcloud.cos.endpoint.EndpointBuilder;
import com.qcloud.cos.http.HttpProtocol;
import com.qcloud.cos.model.ObjectMetadata;
import com.qcloud.cos.region.Region;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 腾讯云对象存储上传，设置取自 Redis 中的 TENCENT_OSS（endpoint 为空时按 region 访问）
 */
@Component
public class TencentOssUtil {

    @Autowired
    private FileUtil fileUtil;

    public String tencentInputStreamUpload(MultipartFile file, FileInputStream inputStream, String key) {
        return upload(inputStream, file.getSize(), key);
    }

    public String tencentInputStreamUploadByText(FileInputStream inputStream, String key) throws IOException {
        // For a FileInputStream at its start, available() gives the bytes left in the file, which
        // becomes the declared content length.
        return upload(inputStream, inputStream.available(), key);
    }

    private String upload(InputStream inputStream, long length, String key) {
        OssSetting os = fileUtil.getOssSetting("TENCENT_OSS");
        ClientConfig config = new ClientConfig(new Region(os.getRegion()));
        // The protocol follows the setting's http prefix, the same prefix used to build the
        // returned URL.
        config.setHttpProtocol(os.getHttp().startsWith("https") ? HttpProtocol.https : HttpProtocol.http);
        if (StringUtils.isNotBlank(os.getEndpoint())) {
            // The custom builder sends both bucket and service requests to the endpoint host as
            // given, without using the bucket name.
            config.setEndpointBuilder(new EndpointBuilder() {
                @Override
                public String buildGeneralApiEndpoint(String bucketName) {
                    return os.getEndpoint();
                }

                @Override
                public String buildGetServiceApiEndpoint() {
                    return os.getEndpoint();
                }
            });
        }
        COSClient client = new COSClient(new BasicCOSCredentials(os.getAccessKey(), os.getSecretKey()), config);
        try {
            ObjectMetadata metadata = new ObjectMetadata();
            // The content length is declared up front so that the client does not have to measure
            // the stream itself.
            metadata.setContentLength(length);
            client.putObject(os.getBucket(), key, inputStream, metadata);
        } finally {
            client.shutdown();
        }
        return os.getHttp() + os.getDomain() + "/" + key;
    }
}
