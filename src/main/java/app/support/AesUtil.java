/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS5 padding. Both static methods
 * share one fixed key, so output from encrypt turns back into its input through decrypt. Each call
 * builds its own Cipher, and any failure is printed and returned as null.
 */
package app.support;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * Built once when the class loads and reused by every call.
     */
    private static final SecretKeySpec keySpec = new SecretKeySpec("abcdef1234567890".getBytes(StandardCharsets.UTF_8), "AES");

    public AesUtil() {
    }

    public static byte[] decrypt(byte[] srcBytes) {
        byte[] decrypted = null;
        try {
            Cipher rijndaelCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            rijndaelCipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Input whose length is not a whole number of blocks, or whose padding is bad, throws
            // here and ends as a null result.
            decrypted = rijndaelCipher.doFinal(srcBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    public static byte[] encrypt(byte[] srcBytes) {
        byte[] encrypted = null;
        try {

            Cipher rijndaelCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            rijndaelCipher.init(Cipher.ENCRYPT_MODE, keySpec);
            encrypted = rijndaelCipher.doFinal(srcBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }
}
