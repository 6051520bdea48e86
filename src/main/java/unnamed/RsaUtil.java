/*
 * Encrypts and decrypts with an RSA public key given as Base64 X.509 bytes. publicKey parses the
 * key, and both directions pass the bytes to doFinalBlocks with a block size derived from the
 * modulus. Each call initialises one Cipher and reuses it for every block.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加解密：公钥为Base64的X.509格式。明文按UTF-8分段加密（每段至多 密钥字节数-11），各段密文拼接后Base64输出；
 * 服务器用私钥加密的返回内容用同一公钥分段解密。
 */
public class RsaUtil {

    /**
     * PKCS#1 v1.5 padding takes at least 11 bytes of each block, which is why encryption blocks
     * are 11 bytes shorter than the key.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static RSAPublicKey publicKey(String base64Key) throws Exception {
        byte[] encoded = Base64.decode(base64Key, Base64.DEFAULT);
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * 公钥加密
     * @param plain 明文
     * @param base64Key 公钥
     * @return Base64密文
     */
    public static String encryptByPublic(String plain, String base64Key) throws Exception {
        RSAPublicKey key = publicKey(base64Key);
        // With a 2048-bit key each block holds 256 - 11 = 245 bytes. So 600 UTF-8 bytes go as 245,
        // 245 and 110, and come out as three 256-byte blocks, 768 bytes in all.
        byte[] out = doFinalBlocks(Cipher.ENCRYPT_MODE, key, plain.getBytes("UTF-8"), key.getModulus().bitLength() / 8 - 11);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * Alias that only delegates to encryptByPublic.
     */
    public static String encryptByPublicKey(String plain, String base64Key) throws Exception {
        return encryptByPublic(plain, base64Key);
    }

    /**
     * 公钥解密（服务器用私钥加密的内容）
     * @param base64Cipher Base64密文
     * @param base64Key 公钥
     * @return 明文
     */
    public static String decryptByPublic(String base64Cipher, String base64Key) throws Exception {
        RSAPublicKey key = publicKey(base64Key);
        byte[] data = Base64.decode(base64Cipher.trim(), Base64.DEFAULT);
        // Decryption consumes whole key-sized blocks, 256 bytes for a 2048-bit key.
        return new String(doFinalBlocks(Cipher.DECRYPT_MODE, key, data, key.getModulus().bitLength() / 8), "UTF-8");
    }

    private static byte[] doFinalBlocks(int mode, Key key, byte[] data, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty input runs no iteration and yields an empty array, so an empty string encrypts to
        // an empty Base64 string.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }
}
