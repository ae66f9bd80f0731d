package com.jaltevik.util;

import android.util.Base64;

import com.jaltevik.constant.Constant;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes values kept on the device (password, user info) with AES under a key made from
 * Constant.AES_KEY; the result is Base64 text. decode throws on a value it did not make.
 */
public class AESUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(Constant.AES_KEY.getBytes(UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    public static String encode(String content) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes(UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String content) {
        try {
            byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(data, UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
