/*
 * Checked exception carrying an integer errorCode; the (msg, cause) constructor leaves errorCode
 * at 0.
 */
package com.welberia.wedding.publish;

/**
 * 笔记发布中的异常
 */
public class NotePublishError extends Exception {

  public int errorCode;

  public NotePublishError(int errorCode, String msg) {
    super(msg);
    this.errorCode = errorCode;
  }

  public NotePublishError(int errorCode, String msg, Throwable t) {
    super(msg, t);
    this.errorCode = errorCode;
  }

  public NotePublishError(String msg, Throwable t) {
    super(msg, t);
  }
}
