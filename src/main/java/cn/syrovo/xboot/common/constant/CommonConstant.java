/*
 * Shared integer codes; the value 0 stands both for the normal status and for the Qiniu storage
 * type, so its meaning depends on the field it is stored in.
 */
package cn.syrovo.xboot.common.constant;

/**
 * 常量
 */
public interface CommonConstant {

    /**
     * 正常状态 / 已发布
     */
    Integer STATUS_NORMAL = 0;

    /**
     * 禁用状态 / 未发布
     */
    Integer STATUS_DISABLE = -1;

    /**
     * 删除标志
     */
    Integer DEL_FLAG = 1;

    /**
     * 文件存储位置
     */
    Integer OSS_QINIU = 0;
    Integer OSS_ALI = 1;
    Integer OSS_TENCENT = 2;
    Integer OSS_LOCAL = 3;
}
