/*
 * Computes MD5 digests of assets, files, byte arrays and strings as hex text; each public method
 * returns an empty string instead of throwing. Streams are hashed in 1024-byte chunks through
 * md5Stream. The output forms differ: byte arrays and streams give 32 zero-padded digits, while
 * md5OfString drops the leading zero of any byte below 0x10.
 */
package app.permission;

import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5OfAsset(AssetManager am, String assetPath) {

        // A null manager, an empty path, or any open or read error returns an empty string.
        if (am == null || TextUtils.isEmpty(assetPath))
            return "";
        try (InputStream inputStream = am.open(assetPath);) {
            return md5Stream(inputStream);

        } catch (Exception e) {
        }
        return "";
    }

    public static String md5Bytes(byte[] bytes) {
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 计算后获得字节数组
            byte[] buff = md.digest(bytes);

            // 把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            StringBuffer sBuffer = new StringBuffer();
            for (int i = 0; i < buff.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
                // 0x0A becomes 10a and then 0a.
                sBuffer.append(Integer.toString((buff[i] & 0xFF) + 0x100, 16).substring(1));
            }
            return sBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String toHexLower(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            result +=
                    Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
        }
        return result.toLowerCase();
    }

    /**
     * Same empty-string result as md5OfAsset when the file cannot be opened or read.
     */
    public static String md5OfFile(String path) {
        try (InputStream inputStream = new FileInputStream(path)) {
            return md5Stream(inputStream);

        } catch (Exception e) {

        }
        return "";
    }

    private static String md5Stream(InputStream inputStream) throws Exception {
        byte[] buffer=new byte[1024];
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        int numRead = 0;
        // Loops until read returns -1; a zero-length read is skipped and the loop continues.
        while (numRead != -1) {
            numRead = inputStream.read(buffer);
            if (numRead > 0)
                md5.update(buffer, 0, numRead);
        }
        byte[] md5Bytes = md5.digest();
        return toHexLower(md5Bytes);
    }

    public static String md5OfString(String message) {
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 计算后获得字节数组
            md.update(message.getBytes());
            // The bytes hashed come from getBytes with the platform default charset.
            byte[] buff = md.digest();

            // 把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            StringBuffer sBuffer = new StringBuffer();
            for (int i = 0; i < buff.length; i++) {
                // A byte below 0x10 gives one digit; stored names and filter keys use this form.
                sBuffer.append(Integer.toHexString(buff[i] & 0xFF));
            }
            return sBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
