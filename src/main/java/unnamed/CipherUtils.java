/*
 * Encrypts and decrypts strings with AES keyed from a passphrase: text goes to UTF-8 bytes,
 * through the cipher, then to unwrapped Base64, and decrypt reverses each step.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地存储值的对称加解密：AES，密文为Base64
 */
public class CipherUtils {

    /**
     * Default passphrase handed out by getKey; callers pass it back into encrypt or decrypt.
     */
    private static final String KEY = "apmobilesecuritysdk";

    public static String getKey() {
        return KEY;
    }

    public static String encrypt(String key, String value) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(value.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String value) throws Exception {
        // Decryption needs the same key string that was used to encrypt, since both sides rebuild
        // the AES key from its hash.
        byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(value, Base64.NO_WRAP));
        return new String(data, StandardCharsets.UTF_8);
    }

    /** The AES key is the first 16 bytes of the key string's SHA-256. */
    private static Cipher cipher(int mode, String key) throws Exception {
        // Any key string, of any length, maps to a 128-bit key this way.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // No IV is used, so nothing besides the key string has to be kept in order to decrypt.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"));
        return cipher;
    }
}
