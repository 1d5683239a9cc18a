/*
 * Shows the terms-of-use layout and passes the user's accept or decline tap straight to the parent
 * fragment.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cybero.tv.remote.control.all.tv.controller.R;

/** Second consent step: the terms of use. Its parent hears the answer. */
public class AgreementFragment extends Fragment {
    public interface Listener {
        void onAgreementAccepted();

        void onAgreementDeclined();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agreement, container, false);
        // Precondition: the fragment must be hosted as a child of a fragment that implements
        // Listener, otherwise this cast fails. The listener is captured once, each time the view
        // is created.
        Listener listener = (Listener) getParentFragment();
        view.findViewById(R.id.agreement_accept_button).setOnClickListener(v -> listener.onAgreementAccepted());
        view.findViewById(R.id.agreement_decline_button).setOnClickListener(v -> listener.onAgreementDeclined());
        return view;
    }
}
