/*
 * Callbacks reporting a file's upload progress, result and state changes, keyed by path.
 */
package com.welberia.wedding.publish;

public interface FileUploadStateListener {
    void onProgress(String filePath, double progress);

    void onUploadResult(String filePath, String newTag);

    void onStateChanged(String msg, int status);

    void onStateUpdated(String filePath, int state);
}
