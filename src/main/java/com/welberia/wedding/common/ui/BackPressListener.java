/*
 * Single-method callback for back presses that answers with a boolean.
 */
package com.welberia.wedding.common.ui;

public interface BackPressListener {
   boolean onBackPress();
}
