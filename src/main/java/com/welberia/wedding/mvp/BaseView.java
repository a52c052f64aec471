package com.welberia.wedding.mvp;

/**
 * Marker for every screen a presenter drives; each contract's View adds its own callbacks.
 */
public interface BaseView {
}
