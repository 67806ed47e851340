/*
 * Identifies a file's type from its leading bytes. getFileHeaderHex reads up to four bytes and
 * bytesToHex renders them as uppercase hex. getMimeType then walks SIGNATURE_MIME_TYPES in
 * insertion order and returns the first entry whose key prefixes that hex.
 */
package com.fendevan.core.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class FileMimeUtil {

    /**
     * 文件头与 MIME 类型的对应表
     */
    public final static HashMap<String, String> SIGNATURE_MIME_TYPES = new LinkedHashMap<>();

    static {
        // Order matters because lookup stops at the first prefix match in this order; shorter keys
        // are matched as prefixes of the 8-digit header.
        SIGNATURE_MIME_TYPES.put("FFD8FF", "image/jpg");
        SIGNATURE_MIME_TYPES.put("89504E47", "image/png");
        SIGNATURE_MIME_TYPES.put("47494638", "image/gif");
        SIGNATURE_MIME_TYPES.put("424D", "image/bmp");
        SIGNATURE_MIME_TYPES.put("00000100", "image/ico");
        SIGNATURE_MIME_TYPES.put("49492A00", "image/tiff");
        SIGNATURE_MIME_TYPES.put("4D4D2A", "image/tiff");
        SIGNATURE_MIME_TYPES.put("38425053", "image/psd");
    }

    /**
     * 将字节转换为十六进制字符串
     */
    private static String bytesToHex(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking turns a negative byte into 0–255, and single-digit results get a leading 0;
            // e.g. -1 becomes "FF" and 10 becomes "0A".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 根据文件路径获取文件头信息
     */
    public static String getFileHeaderHex(String filePath) {
        FileInputStream is = null;
        String value = null;
        try {
            is = new FileInputStream(filePath);
            byte[] b = new byte[4];
            // The count returned by read is not checked, so for a file shorter than four bytes the
            // unfilled slots stay zero and are still formatted. Null comes back only when opening
            // or reading throws, since the array is never empty.
            is.read(b, 0, b.length);
            value = bytesToHex(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {

                }
            }
        }
        return value;
    }

    public static String getMimeType(String filePath) {
        String inputMimeType = getFileHeaderHex(filePath);
        if (inputMimeType == null) {
            return null;
        }
        // When no key matches, the raw hex header itself is returned, so callers get a MIME
        // string, an 8-character hex string, or null.
        for (String key : SIGNATURE_MIME_TYPES.keySet()) {
            if (inputMimeType.startsWith(key)) {
                inputMimeType = SIGNATURE_MIME_TYPES.get(key);
                break;
            }
        }
        return inputMimeType;
    }

}
