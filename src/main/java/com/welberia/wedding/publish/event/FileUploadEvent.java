/*
 * Carries an upload error or progress code with a media type, an optional state and file details,
 * and posts itself on RxBus for subscribers. The error codes are negative and the progress codes
 * start at 12000, so one field can hold either.
 */
package com.welberia.wedding.publish.event;

import com.welberia.wedding.rxbus.RxBus;

public class FileUploadEvent {

    // 错误 码
    public static final int ERROR_GENERIC             = -20000;
    public static final int ERROR_NETWORK             = -20002;
    public static final int ERROR_UNKNOWN             = -20001;

    public static final int ERROR_CANCELLED     = -10000;

    // 进度 码
    public static final int PROGRESS_START = 12000;
    public static final int PROGRESS_VIDEO = 12001;
    public static final int PROGRESS_PHOTO = 12002;
    public static final int PROGRESS_DONE = 12003;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_AUDIO = 4;

    // 类型
    public int type;

    // 错误 or 进度 码
    public int eventCode;

    /**
     * Stays 0 unless setState is called; postEvent sets it before posting.
     */
    public int state;
    // 文件路径
    public String filePath;
    // 文件大小, 字节数
    public long fileSize;

    public FileUploadEvent(int event, int type) {
        this.type = type;
        this.eventCode = event;
    }

    public static void postEvent(int event, int state) {
        // Events built here are always tagged as photo uploads, whatever is being uploaded, and
        // filePath and fileSize stay unset.
        FileUploadEvent e = new FileUploadEvent(event, FileUploadEvent.TYPE_PHOTO);
        e.setState(state);
        RxBus.getInstance().post(e);
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getEventCode() {
        return eventCode;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    /**
     * Both values stay null and 0 until this is called; the constructor does not set them.
     */
    public void setFile(String filePath, long fileSize) {
        this.filePath = filePath;
        this.fileSize = fileSize;
    }

    public void setState(int state) {
        this.state = state;
    }
}
