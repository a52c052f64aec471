/*
 * Hosts DraftsFragment in the fl_content container and passes userId and draftCanDelete on to it
 * in its arguments. Both fields are @Autowired, so the ARouter injector fills them from the intent
 * extras. The fragment is added only when the container holds none, so a recreated activity keeps
 * its restored fragment instead of stacking a second one.
 */
package com.welberia.wedding.ui.my.draft;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

@Route(path = "/my/drafts")
public class DraftsActivity extends BaseActivity {

    /**
     * These keys match the ones DraftsFragment reads from its arguments.
     */
    public final static String EXTRA_USER_ID = "userId";
    public final static String EXTRA_DRAFT_CAN_DELETE = "draftCanDelete";

    @Autowired
    public boolean draftCanDelete;
    @Autowired
    public int userId;
    public DraftsFragment fragment;

    @NonNull
    public static NoteDraftViewModel obtainViewModel(FragmentActivity activity) {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()).create(NoteDraftViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager has already restored the fragment
        // here.
        DraftsFragment fragment = (DraftsFragment) fm.findFragmentById(R.id.fl_content);

        if (fragment == null) {
            fragment = new DraftsFragment();
            Bundle args = new Bundle();
            args.putInt(DraftsActivity.EXTRA_USER_ID, userId);
            args.putBoolean(DraftsActivity.EXTRA_DRAFT_CAN_DELETE, draftCanDelete);
            fragment.setArguments(args);
            // Adds the new fragment to the fl_content container through the fragment manager.
            FragmentUtils.add(fm, fragment, R.id.fl_content);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onBack(View view) {
        // Bound as a click handler that closes the screen.
        finish();
    }
}
