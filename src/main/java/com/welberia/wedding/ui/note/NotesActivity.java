/*
 * Hosts the notes list screen by inflating a single-container layout and adding a NotesFragment to
 * it. It first looks for a fragment already in the container, so a fragment the system restored
 * after recreation is reused instead of being added a second time.
 */
package com.welberia.wedding.ui.note;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

/**
 * 用来实现所有的（类似朋友圈）photo note 的展示
 */
@Route(path = "/notes/all")
public class NotesActivity extends BaseActivity  {

    public NotesFragment notesFragment;

    public void onBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);
        NotesFragment fragment = (NotesFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (null == fragment) {
            fragment = new NotesFragment();
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_content);
        }
    }
}
