/*
 * Hosts a VendorsFragment in a single container and hands it the vendor role taken from the
 * launching intent under KEY_VENDOR_ROLE, which the fragment uses to preselect a tab. The activity
 * is reached through the router path declared on the class.
 */
package com.welberia.wedding.ui.vendor;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

@Route(path = "/vendors/all")
public class VendorsActivity extends BaseActivity {
    public static final String KEY_VENDOR_ROLE = "vendor_role";
    public VendorsFragment vendorsFragment;
    public String vendorRole;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);
        vendorRole = getIntent().getStringExtra(KEY_VENDOR_ROLE);
        // After recreation the fragment manager restores the earlier fragment into fl_content, so
        // a new one is added only when none is found; this keeps two fragments from stacking.
        VendorsFragment fragment = (VendorsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (fragment == null) {
            fragment = new VendorsFragment();
            Bundle arguments = new Bundle();
            arguments.putString(VendorsFragment.KEY_VENDOR_ROLE, vendorRole);
            fragment.setArguments(arguments);
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_content);
        }
    }

    /**
     * This takes a View so it can serve as a click handler, and it closes the activity.
     */
    public void onBack(View view) {
        finish();
    }
}
