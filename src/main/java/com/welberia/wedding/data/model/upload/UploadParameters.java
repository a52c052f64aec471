/*
 * Holds the four strings of an upload form response; none is checked here.
 */
package com.welberia.wedding.data.model.upload;

/**
 * 又拍云表单上传的参数; domain 是上传后图片所在的域名
 */
public class UploadParameters {
    public String policy;
    public String signature;
    public String operator;
    public String domain;
}
