/*
 * Thin wrappers over the JCA for AES encryption and decryption and SHA-256 digests; every failure,
 * including empty input, yields null instead of an exception.
 */
package app.permission;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    private static final char[] HEX_CHARS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * transform is the full Cipher transformation string, and seed is used directly as the raw key
     * bytes, so its length must be a valid AES key length (16, 24 or 32 bytes).
     */
    public static byte[] decryptAes(byte[] encryptData, byte[] seed, String transform, byte[] iv) {
        return cipher(encryptData, seed, "AES", transform, iv, false);
    }

    public static byte[] encryptAes(byte[] plainData, byte[] seed, String transform, byte[] iv) {
        return cipher(plainData, seed, "AES", transform, iv, true);
    }

    public static byte[] sha256(byte[] data) {
        return digest(data, "SHA-256");
    }

    private static byte[] digest(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) return null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] cipher(byte[] data, byte[] seed, String algorithm, String transform, byte[] iv, boolean encrypt) {
        // Null or empty data or key returns null before any cipher is created.
        if (data == null || data.length == 0 || seed == null || seed.length == 0) {
            return null;
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(seed, algorithm);
            Cipher cipher = Cipher.getInstance(transform);
            // Without an IV the cipher is initialised with the key only; decryption in a mode that
            // needs an IV then fails and the method returns null.
            if (iv == null || iv.length == 0) {
                cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec);
            } else {
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
            }
            return cipher.doFinal(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
