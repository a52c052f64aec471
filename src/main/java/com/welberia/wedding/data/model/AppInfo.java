/*
 * Holds the version data that an update prompt compares against, plus a nested pair of a type code
 * and its label.
 */
package com.welberia.wedding.data.model;

/**
 * 应用的版本信息, 用于升级提示; 低于 minVersionCode 时必须升级
 */
public class AppInfo {
    public int versionCode;
    public String versionName;
    public String versionDesc;
    public int minVersionCode;
    public String downloadUrl;

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * 举报或反馈的类型: 类型码和显示的文字
     */
    public static class TypeBean {
        /**
         * type is the numeric code; value is the text shown for it.
         */
        public int type;
        public String value;

        public TypeBean(int type, String value) {
            this.type = type;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
