package com.welberia.wedding.util;

import android.transition.Transition;

public class TransitionUtils {

    /**
     * A TransitionListener whose methods do nothing, so a subclass overrides only the ones it
     * needs.
     */
    public static class TransitionListenerAdapter implements Transition.TransitionListener {
        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }
    }
}
