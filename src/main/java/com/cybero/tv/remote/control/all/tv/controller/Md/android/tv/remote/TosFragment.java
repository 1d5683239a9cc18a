package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.content.Context;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cybero.tv.remote.control.all.tv.controller.R;

/**
 * Hosts two consent steps in one container. Step 0 shows the disclosure fragment and step 1 the
 * agreement fragment. The host context must implement Listener.
 */
public class TosFragment extends Fragment implements DisclosureFragment.Listener, AgreementFragment.Listener {

  public interface Listener {
    void onProceed();

    void onExit();
  }

  /**
   * -1 means no step has been chosen yet. onCreate sets it to 0 or 1, and showCurrentFragment only logs
   * for any other value.
   */
  private int currentFragmentIndex = -1;

  private DisclosureFragment disclosureFragment = null;
  private AgreementFragment agreementFragment = null;
  private Listener listener;

  /**
   * Skipped while getActivity() returns null, so a callback arriving at that point logs nothing.
   */
  private void showMessage(int strId) {
    if (getActivity() != null) {
      CoreRemoteActivity.logAction(getActivity(), R.string.category_app_permissions, strId);
    }
  }

  /**
   * The shared element always comes from the disclosure fragment's buttons view, so that fragment
   * must still have a view when this runs. A null fragment is ignored.
   */
  private void replaceWithTransition(Fragment fragment) {
    if (fragment != null) {
      FragmentTransaction ft = getChildFragmentManager().beginTransaction();
      ft.addSharedElement(disclosureFragment.getButtonsView(), getString(R.string.buttons_transition_name));
      ft.replace(R.id.tos_fragment_container, fragment).commit();
    }
  }

  private void replaceFragment(Fragment fragment) {
    if (fragment != null) {
      getChildFragmentManager().beginTransaction().replace(R.id.tos_fragment_container, fragment).commit();
    }
  }

  private void showCurrentFragment() {
    switch (currentFragmentIndex) {
      case 0:
        replaceFragment(disclosureFragment);
        break;
      case 1:
        replaceFragment(agreementFragment);
        break;
      default:
        Log.e("AtvRemote.TosFragment", "Updating to undefined current fragment");
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails at attach time, so onResume and the accept and decline callbacks can call the listener
    // without a type check.
    if (context instanceof Listener) {
      listener = (Listener) context;
    } else {
      throw new ClassCastException(context.toString() + " must implement TosFragment.Listener.");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    disclosureFragment = new DisclosureFragment();

    agreementFragment = new AgreementFragment();

    agreementFragment.setSharedElementEnterTransition(new AutoTransition());

    // The agreement slides in and the disclosure slides out, matching the disclosure-to-agreement
    // switch in replaceWithTransition.
    agreementFragment.setEnterTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.slide_in_transition));
    disclosureFragment.setExitTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.slide_out_transition));

    // The starting step comes from the stored privacy flag. A fresh install starts at 0.
    if (!isPrivacyAccepted()) {
      currentFragmentIndex = 0;
    } else {
      currentFragmentIndex = 1;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View tosFragmentView = inflater.inflate(R.layout.tos_fragment, container, false);

    return tosFragmentView;
  }

  @Override
  public void onDetach() {
    // Released on detach; onAttach assigns it again.
    listener = null;
    super.onDetach();
  }

  @Override
  public void onResume() {
    super.onResume();
    // With both flags stored there is nothing to show, so the host proceeds at once. Otherwise the
    // step chosen in onCreate or onDisclosureAccepted is displayed.
    if (isTosAccepted() && isPrivacyAccepted()) {
      listener.onProceed();
    } else {
      showCurrentFragment();
    }
  }

  public boolean isPrivacyAccepted() {
    return TosPreferences.isPrivacyAccepted(getContext());
  }

  public boolean isTosAccepted() {
    return TosPreferences.isTosAccepted(getContext());
  }

  public void savePrivacyAccepted() {
    TosPreferences.setPrivacyAccepted(getContext(), true);
  }

  @Override
  public void onAgreementAccepted() {
    // Saved before onProceed, so the next onResume finds both flags set and skips the steps.
    saveTosAccepted();
    showMessage(R.string.agreement_accept);
    listener.onProceed();
  }

  public void saveTosAccepted() {
    TosPreferences.setTosAccepted(getContext(), true);
  }

  @Override
  public void onAgreementDeclined() {
    showMessage(R.string.agreement_exit);
    listener.onExit();
  }

  @Override
  public void onDisclosureAccepted() {
    // Saved before switching, so a recreated fragment starts at step 1 instead of repeating step
    // 0.
    savePrivacyAccepted();
    showMessage(R.string.disclosure_informed);
    currentFragmentIndex = 1;
    replaceWithTransition(agreementFragment);
  }

  @Override
  public void onDisclosureDeclined() {
    showMessage(R.string.disclosure_exit);
    listener.onExit();
  }

}
