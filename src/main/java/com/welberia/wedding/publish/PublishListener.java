package com.welberia.wedding.publish;

import java.io.Serializable;

/**
 * 发布监听器。
 */
public class PublishListener implements Serializable {

  /**
   * Long.MAX_VALUE means no timeout.
   */
  public static final long NO_TIMEOUT = Long.MAX_VALUE;

  /**
   * Empty by default; subclasses override only the hooks they need.
   */
  public void onStart(String msg) {

  }

  public void onFinish(String msg) {

  }
}
