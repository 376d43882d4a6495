/*
 * Plain settings bean for one storage service, holding access and secret keys, endpoint, bucket,
 * region and local file path.
 */
package cn.syrovo.xboot.modules.base.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 存储服务设置，以 JSON 存于 Redis（键为存储名，如 LOCAL_OSS、QINIU_OSS）
 */
@Data
public class OssSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accessKey;

    private String secretKey;

    private String endpoint;

    private String bucket;

    /**
     * Placed directly before domain, so it must include the protocol separator.
     */
    private String http;

    /**
     * 公开访问地址（不含协议），对象地址为 http + domain + "/" + key
     */
    private String domain;

    private String region;

    private String filePath;
}
