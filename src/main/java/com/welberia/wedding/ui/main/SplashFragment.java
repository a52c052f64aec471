/*
 * Shows a splash image that fades from half to full opacity, then opens the main screen and closes
 * the hosting activity. The views are bound in onCreateView and released in onDestroyView. The
 * fade starts in onActivityCreated, which runs after the bound views exist. The presenter is
 * attached on resume and detached on pause, so it holds this view only while the fragment is in
 * the foreground.
 */
package com.welberia.wedding.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welberia.wedding.R;

public class SplashFragment extends Fragment implements SplashContact.View {
    @BindView(R.id.iv_splash_bg)
    public ImageView mSpashBgImageView;
    @BindView(R.id.tv_time)
    public TextView mTimeTextView;

    public Unbinder unbinder;
    public SplashContact.Presenter presenter;

    /**
     * Fade length in milliseconds, passed to AlphaAnimation.setDuration; 1500 gives a 1.5 second
     * splash.
     */
    public long splashDuration = 1500;


    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            navigateToMain();
            // Finishing the activity after starting main removes the splash from the back stack,
            // so Back from the main screen does not return to it.
            getActivity().finish();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private void navigateToMain() {
        MainActivity.startMainActivity(getActivity());
    }

    private void initViews() {

        mSpashBgImageView.setImageResource(R.mipmap.spash_bg);
        startFadeIn(splashDuration, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.fragment_spash, container, false);

        unbinder = ButterKnife.bind(this, view);
        presenter =new SplashPresenter();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Nulls the bound view fields before the view is torn down; a second unbind call throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        presenter.detachView();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    /**
     * 渐显
     */
    private void startFadeIn(long duration, boolean isJumpWithAnim) {

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(duration);
        mSpashBgImageView.startAnimation(alphaAnimation);
        // Only with this flag does the end of the fade navigate; without the listener the splash
        // stays on screen.
        if (isJumpWithAnim)
            alphaAnimation.setAnimationListener(animationListener);
    }
}
