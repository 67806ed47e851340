/*
 * Builds per-slice key strings and decrypts AES/GCM payloads for SVG resources. The decryption key
 * is the CryptoUtils.sha256 digest of the media item id. The payload holds a 12-byte nonce
 * followed by ciphertext with a 128-bit tag; a tag mismatch makes doFinal throw. The plaintext is
 * returned as a UTF-8 string.
 */
package com.fendevan.videogenerator.util.svg;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.VideoSlice;

import media.FileUtils;
import app.permission.CryptoUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SVG 资源的 AES/GCM 解密与密钥生成。
 */
public class SvgCipherUtil {

    @Nullable
    public static String decryptAes(
            @Nullable byte[] serverKey, @Nullable String mediaItemId) throws Exception {
        if (serverKey == null || mediaItemId == null) {
            return null;
        }
        byte[] keyBytes = CryptoUtils.sha256(mediaItemId.getBytes(StandardCharsets.UTF_8));
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        byte[] iv = Arrays.copyOfRange(serverKey, 0, 12);
        byte[] realKey = Arrays.copyOfRange(serverKey, 12, serverKey.length);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec parameterSpec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, parameterSpec);
        byte[] plain = cipher.doFinal(realKey);
        return new String(plain, StandardCharsets.UTF_8);
    }

    /** 仅对资源库类型为 2003 且为 SVG 文件的片段返回 {@code key}；其余为 {@code null}。 */
    @Nullable
    public static String sliceKey(@Nullable VideoSlice slice) {
        // Null is returned unless the library type is 2003 and the image path passes the SVG
        // check.
        if (slice == null || slice.getResourceLibraryType() != 2003
                || !FileUtils.isSvgFile(slice.getImagePath())) {
            return null;
        }
        return buildKey(slice.getItemId(), slice.getFileCreationDateMs());
    }

    public static String buildKey(String mediaItemId, Long creationTime) {
        // Concatenates a fixed prefix, the item id and the creation time; a null id or time
        // appears as the text "null".
        return "rdpbTUUjRZVurZh3f1dltjI2MgcuyjuP9yQCRbLgTjQEvypXUMwHrxk2iv96DuZ4" + mediaItemId + creationTime;
    }
}
