/*
 * Plain unit tests of the RSA, date and string helpers. The RSA test pairs RsaUtil with a JDK
 * Cipher holding the private key of a freshly generated 1024-bit pair, so each direction is
 * checked against the other.
 */
package com.rendavan.hospital;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Calendar;

import javax.crypto.Cipher;

import unnamed.DateUtils;
import unnamed.RsaUtil;
import unnamed.StringUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The helper rules the jobs rest on: the RSA the requests use, the server's date formats, the masks and figures shown. */
public class HelpersTest extends AppTest {

    @Test
    public void rsaTextLongerThanOneBlockGoesBothWaysAgainstThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        StringBuilder text = new StringBuilder();
        // Thirty repetitions give 30 × 9 bytes of 就诊人 plus 50 bytes of digits, 320 UTF-8 bytes.
        // That is more than the 117 bytes PKCS#1 allows per 1024-bit block.
        for (int i = 0; i < 30; i++) {
            text.append("就诊人").append(i);
        }

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        byte[] sent = Base64.getDecoder().decode(RsaUtil.encryptByPublic(text.toString(), publicKey));
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        // Each block of ciphertext from a 1024-bit key is 128 bytes, so the bytes are decrypted
        // 128 at a time and joined.
        for (int i = 0; i < sent.length; i += 128) {
            read.write(cipher.doFinal(sent, i, 128));
        }
        assertEquals(text.toString(), read.toString("UTF-8"));

        // Encrypting with the private key produces what decryptByPublic must undo.
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        byte[] plain = "{\"status\":1}".getBytes("UTF-8");
        assertEquals("{\"status\":1}", RsaUtil.decryptByPublic(Base64.getEncoder().encodeToString(cipher.doFinal(plain)), publicKey));
    }

    @Test
    public void datesInTheServersFormatsAndTheirRelativeTimes() {
        Calendar time = Calendar.getInstance();
        time.setTime(DateUtils.parseDateTime("2020-05-06T07:08:09.123"));
        assertEquals(2020, time.get(Calendar.YEAR));
        assertEquals(7, time.get(Calendar.HOUR_OF_DAY));
        assertEquals("2020-05-06", DateUtils.formatDate(DateUtils.parseDateTime("2020-05-06")));
        assertNull(DateUtils.parseDate("6.5.2020"));
        // 1 March and 27 February 2020 are 3 days apart across the leap day, with the later date
        // passed first.
        assertEquals(3, DateUtils.daysBetween(DateUtils.parseDate("2020-03-01"), DateUtils.parseDate("2020-02-27")));

        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.getRelativeTime(now - 1000));
        assertEquals("5分钟前", DateUtils.getRelativeTime(now - 5 * 60000));
        assertEquals("2天前", DateUtils.getRelativeTime(now - 2 * 86400000L));
        // Times older than the relative ranges come back as the date alone.
        assertEquals("2020-05-06", DateUtils.getRelativeTime(DateUtils.toMillis("2020-05-06 10:00:00")));
    }

    @Test
    public void idNumbersAreMaskedAndFiguresFormatted() {
        // The lowercase x comes back upper-cased. The first and last four characters stay, and the
        // ten between are masked.
        assertEquals("1101**********123X", StringUtil.maskIdCardWithX("11010119900101123x"));
        // An 8-character input comes back unmasked.
        assertEquals("12345678", StringUtil.maskIdCard("12345678"));
        // 63.58 kg at 170 cm: 63.58 / 1.7² = 63.58 / 2.89 = 22.0, to one decimal.
        assertEquals("22.0", StringUtil.calculateBmi(63.58, 170));
        // A non-numeric string yields 0.
        assertEquals(0, StringUtil.toInt("abc"));
    }
}
