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
   * -1 means no step has been chosen yet. D0 sets it to 0 or 1, and showCurrentFragment only logs
   * for any other value.
   */
  private int currentFragmentIndex = -1;

  private DisclosureFragment disclosureFragment = null;
  private AgreementFragment agreementFragment = null;
  private Listener listener;

  /**
   * Skipped while z() returns null, so a callback arriving at that point logs nothing.
   */
  private void showMessage(int strId) {
    if (z() != null) {
      CoreRemoteActivity.logEvent(z(), R.string.category_app_permissions, strId);
    }
  }

  /**
   * The shared element always comes from the disclosure fragment's buttons view, so that fragment
   * must still have a view when this runs. A null fragment is ignored.
   */
  private void replaceWithTransition(Fragment fragment) {
    if (fragment != null) {
      FragmentTransaction ft = G().i();
      ft.addSharedElement(disclosureFragment.getButtonsView(), getString(R.string.buttons_transition_name));
      ft.s(R.id.tos_fragment_container, fragment).j();
    }
  }

  private void replaceFragment(Fragment fragment) {
    if (fragment != null) {
      G().i().s(R.id.tos_fragment_container, fragment).j();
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
    // Fails at attach time, so Y0 and the accept and decline callbacks can call the listener
    // without a type check.
    if (context instanceof Listener) {
      listener = (Listener) context;
    } else {
      throw new ClassCastException(context.toString() + " must implement TosFragment.Listener.");
    }
  }

  @Override
  public void D0(Bundle savedInstanceState) {
    super.D0(savedInstanceState);
    disclosureFragment = new DisclosureFragment();

    agreementFragment = new AgreementFragment();

    agreementFragment.U1(new AutoTransition());

    // The agreement slides in and the disclosure slides out, matching the disclosure-to-agreement
    // switch in replaceWithTransition.
    agreementFragment.K1(TransitionInflater.from(H()).inflateTransition(R.transition.slide_in_transition));
    disclosureFragment.M1(TransitionInflater.from(H()).inflateTransition(R.transition.slide_out_transition));

    // The starting step comes from the stored ToS flag. A fresh install starts at 0.
    if (!isTosAccepted()) {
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
  public void L0() {
    // Released on detach; onAttach assigns it again.
    listener = null;
    super.L0();
  }

  @Override
  public void Y0() {
    super.Y0();
    // With both flags stored there is nothing to show, so the host proceeds at once. Otherwise the
    // step chosen in D0 or onAgreementAccepted is displayed.
    if (isTosAccepted() && isPrivacyAccepted()) {
      listener.onProceed();
    } else {
      showCurrentFragment();
    }
  }

  public boolean isPrivacyAccepted() {
    return TosPreferences.isPrivacyAccepted(H());
  }

  public boolean isTosAccepted() {
    return TosPreferences.isTosAccepted(H());
  }

  public void savePrivacyAccepted() {
    TosPreferences.setPrivacyAccepted(H(), true);
  }

  @Override
  public void onAgreementAccepted() {
    // Saved before switching, so a recreated fragment starts at step 1 instead of repeating step
    // 0.
    saveTosAccepted();
    showMessage(R.string.agreement_accept);
    currentFragmentIndex = 1;
    replaceWithTransition(agreementFragment);
  }

  public void saveTosAccepted() {
    TosPreferences.setTosAccepted(H(), true);
  }

  @Override
  public void onAgreementDeclined() {
    showMessage(R.string.agreement_exit);
    listener.onExit();
  }

  @Override
  public void onDisclosureAccepted() {
    // Saved before onProceed, so the next Y0 finds both flags set and skips the steps.
    savePrivacyAccepted();
    showMessage(R.string.disclosure_informed);
    listener.onProceed();
  }

  @Override
  public void onDisclosureDeclined() {
    showMessage(R.string.disclosure_exit);
    listener.onExit();
  }

}
