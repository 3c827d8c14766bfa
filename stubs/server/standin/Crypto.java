package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend server: the server's side of the app's field encryption. The app
 * (login.AESUtil2) sends AES/ECB with PKCS7 padding under a 16-byte key, as Base64 text; for AES,
 * the JVM's PKCS5Padding is the same padding. Passwords travel as the MD5 hex of the password
 * (common.util.UtilFunction.encryption).
 */
final class Crypto {

    /** The same key as the app's AESUtil2.PWKEY. */
    private static final String KEY = "YOUR_AES_KEY_16B";

    static String decrypt(String base64) throws Exception {
        // A '+' that reached us as a space is put back; line breaks of a wrapped Base64 are dropped.
        String text = base64.replace(' ', '+').replaceAll("[\\r\\n\\t]", "");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** 32 lower-case hex chars. */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
