/*
 * Gives fragments a base that inflates the layout named by the subclass's getLayoutId and then
 * binds ButterKnife-annotated fields against that view in onViewCreated. The bound fields are
 * therefore usable from onViewCreated onward, but not inside onCreateView.
 */
package com.welberia.wedding.common.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseLifeCycleSupportFragment extends Fragment {

    public abstract int getLayoutId();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view){
        ButterKnife.bind(this, view);
    }
}
