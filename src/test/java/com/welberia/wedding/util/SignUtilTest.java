package com.welberia.wedding.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Request signing: Base64 of the lower-case MD5 hex of the fields joined in each method's order.
 * The expected values were worked out once by hand from the fields and salts given here.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    @Test
    public void eachSignatureIsTheDigestOfItsFieldsInOrder() {
        // MD5 of "22:dev:100:13800000001:123456:SIGN_SALT_PLACEHOLDER" is d466488bdabe89cb4a9f4eda599bd48f
        assertEquals("ZDQ2NjQ4OGJkYWJlODljYjRhOWY0ZWRhNTk5YmQ0OGY=",
                SignUtil.signRequest("13800000001", "123456", "dev", 100L, "22"));
        // "k:v:100:0:20:SIGN_SALT_PLACEHOLDER"
        assertEquals("NTY0MDAyZDFjNzc3MThkYTNiMjdhODM0MTUwMDY4YzA=", SignUtil.signRequestPaged(0, 20, "v", 100L, "k"));
        // "22:dev:3:100:13800000001:SIGN_SALT_ALT_PLACEHOLDER"
        assertEquals("OGU3NmVlMmUyNThkZWE0MDcwZDUzNWYwMThhNWM4YjE=",
                SignUtil.signRequestWithCount("13800000001", 3, "dev", 100L, "22"));
        // "22:dev:100:13800000001:123456:SIGN_SALT_PLACEHOLDER:8888"
        assertEquals("YjNiMTdkYjc1MDg1YjIwMTIwMzFmYjQ1MzVjMWVhN2Q=",
                SignUtil.signRequestExtended("13800000001", "123456", "8888", "dev", 100L, "22"));
    }
}
