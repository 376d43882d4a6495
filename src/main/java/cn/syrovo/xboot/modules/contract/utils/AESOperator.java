/*
 * Spring component whose encrypt runs AES in ECB mode with PKCS5 padding over the text's UTF-8
 * bytes, using the key's UTF-8 bytes directly as the AES key.
 */
package cn.syrovo.xboot.modules.contract.utils;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * AES 加密（密钥取自设置 bdfb.aesKey，输出 Base64）
 */
@Component
public class AESOperator {

    private static AESOperator instance;

    @Value("${bdfb.aesKey}")
    private String key;

    public AESOperator() {
        // getInstance returns null until Spring constructs the bean, and afterwards the instance
        // constructed last.
        instance = this;
    }

    public static AESOperator getInstance() {
        return instance;
    }

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key must be 16, 24 or 32 bytes long, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
