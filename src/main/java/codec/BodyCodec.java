/*
 * Turns request JSON into UTF-8 bytes and encrypts them with AesUtil for sending.
 */
package codec;

import java.nio.charset.StandardCharsets;

import app.support.AesUtil;

public class BodyCodec {
    public static byte[] encode(String json) {
        return AesUtil.encrypt(json.getBytes(StandardCharsets.UTF_8));
    }
}
