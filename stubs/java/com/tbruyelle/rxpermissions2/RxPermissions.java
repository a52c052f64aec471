/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), written from this project's callers:
 * no registry serves it.
 * request(permissions...) emits one Boolean, true when every permission is granted. Permissions not
 * yet granted are asked for through a headless fragment added to the activity (or to the
 * fragment's child fragments), whose onRequestPermissionsResult answers the request.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Checks each permission when subscribed and emits true if all are granted; otherwise a headless
 * fragment, found or added by tag, asks for the missing ones. Each emitter's list position plus
 * one is its request code, so the result finds that emitter, emits true only if every result was
 * granted (none counts as refused), and clears it.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                FragmentActivity host = activity != null ? activity : fragment.requireActivity();
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                requestFragment().request(missing.toArray(new String[0]), emitter);
            }
        });
    }

    private PermissionsFragment requestFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager()
                : fragment.getChildFragmentManager();
        PermissionsFragment permissionsFragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (permissionsFragment == null) {
            permissionsFragment = new PermissionsFragment();
            manager.beginTransaction().add(permissionsFragment, TAG).commitNow();
        }
        return permissionsFragment;
    }

    /** Headless fragment that asks for the permissions and hands the answer to the emitter. */
    public static class PermissionsFragment extends Fragment {
        private final List<ObservableEmitter<Boolean>> pending = new ArrayList<>();

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            pending.add(emitter);
            requestPermissions(permissions, pending.size());
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode < 1 || requestCode > pending.size() || pending.get(requestCode - 1) == null) {
                return;
            }
            ObservableEmitter<Boolean> emitter = pending.set(requestCode - 1, null);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
