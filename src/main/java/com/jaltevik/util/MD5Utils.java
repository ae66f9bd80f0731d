/*
 * Hashes text with MD5 and gives the digest as hexadecimal text.
 */
package com.jaltevik.util;

import java.security.MessageDigest;

public class MD5Utils {

    /**
     * The md5 of the UTF-8 text, as 32 lower-case hex digits.
     */
    public static String md5Password(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps a negative byte from sign-extending, so every byte gives
                // exactly two digits: 0x0a becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
