/*
 * Stand-in for florent37 ViewAnimator (com.github.florent37.viewanimator), written from this
 * project's callers: no registry serves it.
 * Callbacks at the start and at the end of an animation.
 */
package com.github.florent37.viewanimator;

public interface AnimationListener {
    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
