/*
 * Shows the network-use disclosure and forwards the accept or decline tap to the parent fragment.
 * The parent can also reach the button row through getButtonsView. The view must be created before
 * that getter returns anything other than null.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cybero.tv.remote.control.all.tv.controller.R;

/** First consent step: what the remote does on the network. Its parent hears the answer. */
public class DisclosureFragment extends Fragment {
    public interface Listener {
        void onDisclosureAccepted();

        void onDisclosureDeclined();
    }

    /**
     * The container of both buttons, set in onCreateView and exposed so the parent can work with
     * the whole row.
     */
    private View buttons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disclosure, container, false);
        buttons = view.findViewById(R.id.disclosure_buttons);
        // The parent fragment must implement Listener, or this cast fails. The captured reference
        // serves both buttons.
        Listener listener = (Listener) getParentFragment();
        view.findViewById(R.id.disclosure_accept_button).setOnClickListener(v -> listener.onDisclosureAccepted());
        view.findViewById(R.id.disclosure_decline_button).setOnClickListener(v -> listener.onDisclosureDeclined());
        return view;
    }

    /**
     * Returns null until onCreateView has run, and keeps the old view until the next onCreateView.
     */
    public View getButtonsView() {
        return buttons;
    }
}
