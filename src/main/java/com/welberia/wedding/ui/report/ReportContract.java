/*
 * Defines the report screen's contract: the presenter takes every field of one report in
 * addReport, and the view is told of success or failure.
 */
package com.welberia.wedding.ui.report;

import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface ReportContract {
    interface View extends BaseView {
        void onSubmitSuccess();

        void onSubmitFailed(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {
        void addReport(String content, int selectedType, String from, int commentId, String platform, String osVersion, String appVersion);
    }
}
