/*
 * Produces a lowercase hex MD5 of a string's UTF-8 bytes and the unwrapped Base64 of a whole
 * file's bytes.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @desc 摘要与编码:MD5、文件Base64
 */
public class DigestUtil {

    /**
     * 32位小写MD5
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps negative bytes into 0–255 and %02x pads to two digits, so
                // the result is always 32 characters; e.g. byte -1 becomes "ff" and byte 10
                // becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is not expected; it is rethrown
            // unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 文件内容的Base64(无换行)
     */
    public static String readFileBase64(File file) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            // The whole file is held in memory before encoding, so the file size is limited by the
            // heap.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }
}
