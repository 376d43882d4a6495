/*
 * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes; a null text throws
 * NullPointerException.
 */
package cn.syrovo.xboot.common.utils;

import org.springframework.util.DigestUtils;

import java.nio.charset.StandardCharsets;

/**
 * MD5 十六进制摘要
 */
public class MD5Encoder {

    public static String encode(String text) throws Exception {
        return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
    }
}
