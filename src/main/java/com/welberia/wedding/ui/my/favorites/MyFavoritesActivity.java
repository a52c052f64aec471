/*
 * Routed screen at "/my/favorites" that hosts the favorites tabs. It reads the user id from the
 * intent. Only when the content container is empty does it create a MyFavoritesFragment, with that
 * id in its arguments, and put it into fl_content.
 */
package com.welberia.wedding.ui.my.favorites;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

@Route(path = "/my/favorites")
public class MyFavoritesActivity extends BaseActivity {

    public static final String KEY_USER_ID = "user_id";

    public int userId;

    public MyFavoritesFragment favoritesFragment;

    /**
     * Closes the screen; taking a View lets it serve as a click handler.
     */
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        // Defaults to 0 when the intent carries no user id, and that 0 is then passed on to every
        // tab.
        userId = getIntent().getIntExtra(KEY_USER_ID, 0);

        MyFavoritesFragment fragment = (MyFavoritesFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);

        // A fragment already in the container, such as one the fragment manager restored, is kept,
        // so no second copy is added.
        if (fragment == null) {
            fragment = new MyFavoritesFragment();
            Bundle args = new Bundle();
            args.putInt(KEY_USER_ID, userId);
            fragment.setArguments(args);

            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_content);
        }
    }
}
