/*
 * Stand-in for the UpYun Android SDK (com.upyun.library), written from this project's callers: no
 * registry serves it.
 * Progress of an upload: bytes of the request body written so far, and its whole length.
 */
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
