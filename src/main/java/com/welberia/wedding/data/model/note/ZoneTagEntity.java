/*
 * Holds one tag's text, assigned through setTagText or the public field.
 */
package com.welberia.wedding.data.model.note;

/**
 * 笔记正文里以 '#' 开始的话题标签
 */
public class ZoneTagEntity {
    public String tagText;

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }
}
