/*
 * Builds request signatures by joining fields with ':' in a fixed order together with a salt
 * constant. The bytes are passed through EncryptUtils.encryptMD5ToString, that result is lowercased, and its bytes
 * go through EncodeUtils.base64Encode2String. The methods differ only in which fields appear and in what order, so
 * any change to the order or separators yields a different signature.
 */
package com.welberia.wedding.util;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;

/**
 * 接口签名
 */
public final class SignUtil {

    public static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    public static final String SIGN_SALT_ALT = "SIGN_SALT_ALT_PLACEHOLDER";

    public static String signRequest(String signStr, String httpMethod, String vnd,
                                     long ts, String accessKey) {
        // getBytes uses the platform default charset, so the bytes of non-ASCII fields depend on
        // it.
        String data = accessKey + ":" + vnd + ":" + String.valueOf(ts) + ":" + signStr + ":" + httpMethod + ":" + SIGN_SALT;
        byte[] bytes = EncryptUtils.encryptMD5ToString(data.getBytes()).toLowerCase().getBytes();
        return EncodeUtils.base64Encode2String(bytes);
    }


    public static String signRequestPaged(int offset, int limit, String vnd, long ts, String accessKey) {
        // Example: accessKey k, vnd v, ts 100, offset 0 and limit 20 give k:v:100:0:20: followed
        // by SIGN_SALT.
        String data = accessKey + ":" + vnd + ":" + String.valueOf(ts) + ":" + offset + ":" + limit + ":" + SIGN_SALT;
        byte[] bytes = EncryptUtils.encryptMD5ToString(data.getBytes()).toLowerCase().getBytes();
        return EncodeUtils.base64Encode2String(bytes);
    }

    public static String signRequestWithCount(String signStr, int count, String vnd, long ts, String accessKey) {
        // Unlike the others, count comes before ts here, and the string ends with SIGN_SALT_ALT.
        String data = accessKey + ":" + vnd + ":" + String.valueOf(count) + ":" + String.valueOf(ts) + ":" + signStr + ":" + SIGN_SALT_ALT;
        byte[] bytes = EncryptUtils.encryptMD5ToString(data.getBytes()).toLowerCase().getBytes();
        return EncodeUtils.base64Encode2String(bytes);
    }

    public static String signRequestExtended(String signStr, String httpMethod, String extendedParam, String vnd,
                                             long ts, String accessKey) {
        // extendedParam is the only field placed after the salt.
        String data = accessKey + ":" + vnd + ":" + String.valueOf(ts) + ":" + signStr + ":" + httpMethod + ":" + SIGN_SALT + ":" + extendedParam;
        byte[] bytes = EncryptUtils.encryptMD5ToString(data.getBytes()).toLowerCase().getBytes();
        return EncodeUtils.base64Encode2String(bytes);
    }

}
