/*
 * Provides a fragment that inflates the user feed layout and carries a user id and user type in
 * its arguments bundle, filled by newInstance. Callers can pass a Uri to an optional interaction
 * listener through notifyInteraction, which does nothing while no listener is set.
 */
package com.welberia.wedding.ui.user.userfeed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welberia.wedding.R;

public class UserFeedFragment extends Fragment {

    public static final String ARG_USER_ID = "user_id";
    public static final String ARG_USER_TYPE = "user_type";

    public OnFragmentInteractionListener listener;

    public UserFeedFragment() {
    }

    /**
     * Use this factory rather than the empty constructor, because the framework keeps the
     * arguments bundle when it re-creates the fragment.
     */
    public static UserFeedFragment newInstance(int userId, int userType) {
        UserFeedFragment fragment = new UserFeedFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);
        args.putInt(ARG_USER_TYPE, userType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_user_feed, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means notifyInteraction skips the callback after detach.
        listener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void notifyInteraction(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }
}
