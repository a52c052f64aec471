/*
 * Serves the web page routed at /web/action, adding a from query parameter to the base URL.
 */
package com.welberia.wedding.ui.h5;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welberia.wedding.common.ui.BaseWebActivity;

@Route(path = "/web/action")
public class ActionWebActivity extends BaseWebActivity {

    @Override
    public String getWebUrl() {
        return mUrl + "?from=22";
    }

}
