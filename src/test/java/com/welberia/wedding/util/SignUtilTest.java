package com.welberia.wedding.util;

import static org.junit.Assert.assertEquals;

import com.welberia.wedding.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/** Request signing: Base64 of the lower-case MD5 hex of the fields joined in each method's order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUtilTest {

    private static String expected(String data) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
        String hex = String.format("%032x", new BigInteger(1, md5));
        return Base64.getEncoder().encodeToString(hex.getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    public void eachSignatureIsTheDigestOfItsFieldsInOrder() throws Exception {
        AppHost.boot();
        String salt = SignUtil.SIGN_SALT;
        assertEquals(expected("22:dev:100:13800000001:123456:" + salt),
                SignUtil.signRequest("13800000001", "123456", "dev", 100L, "22"));
        assertEquals(expected("k:v:100:0:20:" + salt), SignUtil.signRequestPaged(0, 20, "v", 100L, "k"));
        assertEquals(expected("22:dev:3:100:13800000001:" + SignUtil.SIGN_SALT_ALT),
                SignUtil.signRequestWithCount("13800000001", 3, "dev", 100L, "22"));
        assertEquals(expected("22:dev:100:13800000001:123456:" + salt + ":8888"),
                SignUtil.signRequestExtended("13800000001", "123456", "8888", "dev", 100L, "22"));
    }
}
