/*
 * Encrypts a UTF-8 string with DES in CBC mode with PKCS5 padding and returns the Base64 text on a
 * single line.
 */
package com.belnevia.wisedu.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加密：DES/CBC/PKCS5Padding，密钥与向量取 key 的前 8 字节，结果 Base64
 */
public class DESUtil {

    public static String encryptDES(String data, String key) throws Exception {
        // The key bytes are cut or zero-padded to exactly 8, and those same bytes serve as both
        // the DES key and the IV.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(keyBytes));
        // Padding rounds the output up to a multiple of 8 bytes, so 5 input bytes give 8 and 8
        // give 16.
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
