/*
 * Pairs the vendors screen's presenter and view interfaces; the view adds only an isActive check,
 * which the fragment answers with whether it is added.
 */
package com.welberia.wedding.ui.vendor;

import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public class VendorsContract {
    public interface Presenter extends BasePresenter<View> {
    }

    public interface View extends BaseView {
        boolean isActive();
    }
}
