/*
 * Stand-in for the UpYun Android SDK (com.upyun.library), written from this project's callers: no
 * registry serves it.
 * The end of an upload: whether it succeeded, and the server's answer (or the error text).
 */
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
