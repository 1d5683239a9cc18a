/*
 * Shows a TV remote screen and turns the user's touches into two kinds of output. D-pad, trackpad,
 * gamepad, back, home, center and play/pause go out as key down and up events on a
 * RemoteInputConnection that the host sets through setInputConnection. Power, volume, AV, digits,
 * mute and channel buttons go out as local broadcasts, and most of them send a matching stop
 * broadcast 150 ms later. When the keyboard is activated, an editor overlay is added to the
 * activity's content_parent view, and its edits reach the same connection through imeInterceptor.
 * The host activity must implement InputCallback and ImeInfoProvider, and every forwarding path
 * checks inputConnection for null first. The fragment also applies image themes stored under the
 * app's files directory, shows a cached or freshly loaded native ad, and decides what the back
 * button does.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputContentInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.cybero.tv.remote.control.all.tv.controller.MD_Choose_tv_type;
import com.cybero.tv.remote.control.all.tv.controller.MD_Select_tv_Brands;
import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Picture;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Video;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import java.io.File;
import java.util.ArrayList;

import connecting.ImeInfoProvider;
import core.RemoteInputConnection;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;

import androidx.fragment.app.FragmentTransaction;

public class RemoteInputFragment extends Fragment implements View.OnClickListener {
    /**
     * Reacts to clicks only from mic_btn. attachClickListeners puts this listener on all five
     * remote buttons, so a click on any of the other four passes through the switch and does
     * nothing.
     */
    private final View.OnClickListener micClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mic_btn:
                    onMicPressed();
                    CoreRemoteActivity.logAction(getActivity(), R.string.category_button,
                            R.string.action_voice);
                    break;
            }
        }
    };
    /**
     * Maps each remote button to a key code. On ACTION_DOWN it sends a key down with haptic
     * feedback, and on ACTION_UP it sends a key up. It always returns false, so the view's own
     * touch handling still runs after it; that is how the mic button still receives its click.
     */
    private final View.OnTouchListener remoteKeyTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int keyCode;
            boolean result = false;
            switch (v.getId()) {
                case R.id.gp_back_btn:
                    keyCode = KeyEvent.KEYCODE_BACK;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        CoreRemoteActivity.logAction(getActivity(), R.string.category_button,
                                R.string.action_back);
                    }
                    break;
                case R.id.gp_home_btn:
                    keyCode = KeyEvent.KEYCODE_HOME;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        CoreRemoteActivity.logAction(getActivity(), R.string.category_button,
                                R.string.action_home);
                    }
                    break;
                case R.id.gp_button_center:
                    keyCode = KeyEvent.KEYCODE_DPAD_CENTER;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        onDpadPressed();
                    }
                    break;
                case R.id.play_pause_btn:
                    // Called for every touch event, but the stored code flips only on ACTION_UP
                    // and the code from before the flip is returned. The down and up of one press
                    // therefore carry the same key. Example: first press sends PLAY down and PLAY
                    // up, then stores PAUSE; the second press sends PAUSE both times.
                    keyCode = togglePlayPauseKeycode(event.getAction());
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        CoreRemoteActivity.logAction(getActivity(), R.string.category_button,
                                R.string.action_play_pause);
                    }
                    break;
                // Ids this listener does not map, such as mic_btn, send no key and leave the event
                // to the view.
                default:
                    return result;
            }

            // Move and cancel events fall through both branches, so only down and up reach the
            // remote.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (inputConnection != null) {
                    inputConnection.sendKeyEvent(keyCode, KeyEvent.ACTION_DOWN);
                }
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (inputConnection != null) {
                    inputConnection.sendKeyEvent(keyCode, KeyEvent.ACTION_UP);
                }
            }

            return result;
        }
    };
    /**
     * Holds the theme folder name read when the view was created. onResume compares it with the
     * current preference to detect a theme change.
     */
    String currentTheme = null;
    /**
     * A press sends the key down with haptic feedback. A release sends the key up and counts the
     * press toward the throttled analytics in onDpadPressed.
     */
    private final DpadView.DpadListener dpadListener = new DpadView.DpadListener() {
        @Override
        public void onDpadKeyReleased(int keyCode) {
            if (inputConnection != null) {
                inputConnection.sendKeyEvent(keyCode, KeyEvent.ACTION_UP);
            }
            onDpadPressed();
        }

        @Override
        public void onDpadKeyPressed(int keyCode) {
            if (inputConnection != null) {
                inputConnection.sendKeyEvent(keyCode, KeyEvent.ACTION_DOWN);
            }
            dpadView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    };
    /**
     * The gamepad supplies both the action and the key, which are passed through unchanged. Only
     * releases count as presses.
     */
    private final GamepadView.GamepadListener gamepadListener = new GamepadView.GamepadListener() {
        @Override
        public void onGamepadKey(int action, int keyCode) {
            if (inputConnection != null) {
                inputConnection.sendKeyEvent(keyCode, action);
            }
            if (action == KeyEvent.ACTION_UP) {
                onDpadPressed();
            }
        }
    };
    /**
     * Relays the editor overlay's InputConnection calls to the remote connection. Each relayed
     * call returns true once forwarded and false when there is no connection. Operations that are
     * not supported, such as content, corrections, private commands and clearing meta states,
     * return false without forwarding anything.
     */
    private final ImeInterceptView.ImeInterceptor imeInterceptor = new ImeInterceptView.ImeInterceptor() {
        @Override
        public boolean beginBatchEdit() {
            if (inputConnection == null) {
                return false;
            }
            inputConnection.beginBatchEdit();
            return true;
        }

        // Does nothing; the remote connection stays open when the editor's connection closes.
        @Override
        public void closeConnection() {
        }

        @Override
        public boolean clearMetaKeyStates(int states) {
            return false;
        }

        @Override
        public boolean commitCompletion(CompletionInfo completion) {
            if (inputConnection == null) {
                return false;
            }
            inputConnection.commitCompletion(completion);
            return true;
        }

        @Override
        public boolean commitContent(InputContentInfo inputContentInfo, int flags,
                                     Bundle opts) {
            return false;
        }

        @Override
        public boolean commitCorrection(CorrectionInfo correctionInfo) {
            return false;
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            if (inputConnection == null) {
                return false;
            }
            inputConnection.commitText(text, newCursorPosition);
            return true;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (inputConnection == null) {
                return false;
            }
            inputConnection.deleteSurroundingText(beforeLength, afterLength);
            return true;
        }

        @Override
        public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
            // The code-point variant is not forwarded. It is only logged and reports false.
            Log.w("AtvRemote.RmtInptFrgmnt", "not implemented: deleteSurroundingTextInCodePoints  " + beforeLength + " "
                    + afterLength);
            return false;
        }

        @Override
        public boolean endBatchEdit() {
            if (inputConnection == null) {
                return false;
            }
            inputConnection.endBatchEdit();
            return true;
        }

        @Override
        public boolean finishComposingText() {
            if (inputConnection == null) {
                return false;
            }
            inputConnection.finishComposingText();
            return true;
        }

        @Override
        public int getCursorCapsMode(int reqModes) {
            // Without a connection no caps mode is requested, so the keyboard gets 0.
            if (inputConnection != null) {
                return inputConnection.getCursorCapsMode(reqModes);
            }

            return 0;
        }

        @Override
        public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
            // Returns null when there is no connection, so callers must handle a missing extracted
            // text.
            if (inputConnection != null) {
                return inputConnection.getExtractedText(request, flags);
            }

            return null;
        }

        @Override
        public Handler getHandler() {
            return null;
        }

        @Override
        public CharSequence getSelectedText(int flags) {
            if (inputConnection != null) {
                return inputConnection.getSelectedText(flags);
            }

            return null;
        }

        @Override
        public CharSequence getTextAfterCursor(int n, int flags) {
            if (inputConnection != null) {
                return inputConnection.getTextAfterCursor(n, flags);
            }

            return null;
        }

        @Override
        public CharSequence getTextBeforeCursor(int n, int flags) {
            if (inputConnection != null) {
                return inputConnection.getTextBeforeCursor(n, flags);
            }

            return null;
        }

        // Copy is left unhandled. Cut and paste change the local text, so the whole local text is
        // pushed to the remote: a composing region is set from 0 to 99999, the editor's full text
        // replaces it as composing text and is committed, and the local cursor moves to the end.
        // These steps go through this interceptor's own methods, so with no connection each one
        // silently returns false while the local cursor still moves.
        @Override
        public boolean performContextMenuAction(int id) {
            if (imeInterceptView == null) {
                return false;
            }
            switch (id) {
                case android.R.id.copy:
                    return false;
                case android.R.id.cut:
                case android.R.id.paste:
                    setComposingRegion(0, 99999);
                    setComposingText(imeInterceptView.getText(), 99999);
                    finishComposingText();
                    imeInterceptView.setSelection(imeInterceptView.getText().length());
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public boolean performEditorAction(int actionCode) {
            if (inputConnection == null) {
                return false;
            }
            inputConnection.performEditorAction(actionCode);
            return true;
        }

        @Override
        public boolean performPrivateCommand(String action, Bundle data) {
            return false;
        }

        @Override
        public boolean reportFullscreenMode(boolean enabled) {
            return false;
        }

        @Override
        public boolean requestCursorUpdates(int cursorUpdateMode) {
            if (inputConnection == null) {
                return false;
            }
            inputConnection.requestCursorUpdates(cursorUpdateMode);
            return true;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent keyEvent) {
            // Back is never forwarded and returns false, so it is not handled here. Every other
            // key is sent with only its key code and action; meta state and repeat count are
            // dropped.
            if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK && inputConnection != null) {
                inputConnection.sendKeyEvent(keyEvent.getKeyCode(), keyEvent.getAction());
                return true;
            }
            return false;
        }

        @Override
        public boolean setComposingRegion(int start, int end) {
            if (inputConnection == null) {
                return false;
            }
            inputConnection.setComposingRegion(start, end);
            return true;
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            if (inputConnection == null) {
                return false;
            }
            inputConnection.setComposingText(text, newCursorPosition);
            return true;
        }

        @Override
        public boolean setSelection(int start, int end) {
            if (inputConnection == null) {
                return false;
            }
            inputConnection.setSelection(start, end);
            return true;
        }
    };
    /**
     * The center press is split into separate down and up events, like a held button. A direction
     * sends down and up at once, like a tap, and counts as one d-pad press.
     */
    private final TrackpadView.TrackpadListener trackpadListener = new TrackpadView.TrackpadListener() {
        @Override
        public void onCenterPressed() {
            if (inputConnection != null) {
                inputConnection.sendKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_DOWN);
            }
        }

        @Override
        public void onCenterReleased() {
            if (inputConnection != null) {
                inputConnection.sendKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_UP);
            }
            onDpadPressed();
        }

        @Override
        public void onDirectionKey(int direction) {
            if (inputConnection != null) {
                inputConnection.sendKeyEvent(direction, KeyEvent.ACTION_DOWN);
                inputConnection.sendKeyEvent(direction, KeyEvent.ACTION_UP);
            }
            onDpadPressed();
        }
    };
    ImageView btnFive;
    ImageView btnSix;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnNine;
    ImageView btnZero;
    ImageView muteButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    RelativeLayout numbersLayout;
    RelativeLayout dpadLayout;
    LinearLayout buttonsLayoutUpDown;
    /**
     * Public so code outside the class can reach the d-pad. The haptic feedback in dpadListener
     * relies on this field being set in onCreateView.
     */
    public DpadView dpadView;
    /**
     * Floating hint label inside the editor overlay. It is created with the overlay in
     * createImeView and animated between a large resting position and a small raised one.
     */
    public TextView hintView;
    /**
     * Text length after the previous edit. The TextWatcher compares it with the new length so the
     * hint animates only when the text changes between empty and non-empty.
     */
    public int lastTextLength;
    /**
     * Null whenever the keyboard is inactive. createImeView builds it and setImeActive(false) sets
     * it back to null, so each activation gets a fresh overlay.
     */
    public ImeInterceptView imeInterceptView;
    /**
     * The remote link that receives every key and text event. It may be null at any time, and
     * every sender checks for that.
     */
    public RemoteInputConnection inputConnection;
    private ViewGroup gamepadLayout;
    private GamepadView gamepadView;
    private SpeechOrbView speechOrbView;
    /**
     * Root of the inflated overlay that holds the editor and hint. It is added to content_parent
     * on show and removed after a delay on hide.
     */
    private View imeContainer;
    private TrackpadView trackpadView;
    /**
     * Host activity as a callback, set in onAttach and cleared in onDetach. It receives the text
     * snapshot when the keyboard closes and the notice that microphone permission was denied.
     */
    private InputCallback inputCallback;
    /**
     * D-pad press counter used to log only one in ten presses. onCreateView and setLayoutMode
     * reset it to 0.
     */
    private int pressCount;

    /**
     * Host activity as the source of the remote field's current text and editor info. It is read
     * only when the keyboard is activated.
     */
    private ImeInfoProvider imeInfoProvider = null;

    /**
     * Whether the editor overlay is showing. toggleIme and handleBackPress read it.
     */
    private boolean imeActive = false;

    /**
     * Key the next play/pause press will send. It starts at play, alternates on every release, and
     * is kept across recreation through the saved state.
     */
    private int playPauseKeycode = KeyEvent.KEYCODE_MEDIA_PLAY;
    View rootView;
    TvRemotePrefs prefs;
    ImageView trackpadButton;
    ImageView numpadButton;
    ImageView volumeUpButton;
    ImageView volumeDownButton;
    ImageView powerButton;
    ImageView btnAv;
    ImageView btnOne;
    ImageView btnTwo;
    ImageView btnThree;
    ImageView btnFour;
    /**
     * Host activity stored by onAttach(Activity). Ads, the review flow and the premium screen
     * intents use it as their context.
     */
    Activity activity;
    FrameLayout adPlaceholder;
    LinearLayout adLayout;

    /**
     * Asks the Play review API for a review flow and launches it only if that request succeeds. A
     * failed request, and the outcome of the launched flow, are both ignored.
     */
    private void requestReview() {
        // Launch the Play Store rate app dialog
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            // We can get the ReviewInfo object
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(flowTask -> {

                });
            }
        });
    }

    /**
     * If RECORD_AUDIO is not granted, only the permission is requested. onRequestPermissionsResult
     * calls this method again after a grant, and the second call reaches startVoice.
     */
    private void startVoiceInput() {
        if (!hasRecordPermission()) {
            requestRecordPermission();
        } else {
            if (inputConnection != null) {
                inputConnection.startVoice();
            }
        }
    }

    /**
     * Builds the overlay on first use and returns the existing one on later calls. The layout is
     * inflated against content_parent so it gets that parent's layout params, but it is attached
     * only at the end, once the hint and watcher are ready.
     */
    private ImeInterceptView createImeView() {
        if (imeInterceptView == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());

            ViewGroup content = (ViewGroup) getActivity().getWindow().getDecorView()
                    .findViewById(R.id.content_parent);
            imeContainer = inflater.inflate(R.layout.ime_intercept, content, false);
            // A click on the overlay container closes the keyboard.
            imeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideIme();
                }
            });

            imeInterceptView = (ImeInterceptView) imeContainer.findViewById(R.id.ime_intercept);
            imeInterceptView.setInterceptor(imeInterceptor);

            int hintTextSize = getResources().getDimensionPixelSize(
                    R.dimen.ime_editor_hint_text_size);
            int textSize = getResources().getDimensionPixelSize(
                    R.dimen.ime_editor_text_size);
            int verticalMargin = getResources().getDimensionPixelSize(
                    R.dimen.ime_editor_text_vertical_margin);
            // The touchpad interval resource sets both the hint animation length and the delay
            // before a closed overlay is removed.
            final int delay = getResources().getInteger(R.integer.touchpad_interval_normal_ms);
            // Resting hint offset: one text line plus its margin below the raised position.
            final int updateY = verticalMargin + textSize;
            // Scale that makes the hint as large as the typed text. Example: hint text 12 px and
            // editor text 18 px give 1.5.
            final float scale = (float) textSize / hintTextSize;
            final int focusedHintColor = getResources().getColor(R.color.ime_editor_hint_text_color);
            final int unfocusedHintColor = getResources().getColor(
                    R.color.ime_editor_hint_text_color_unfocused);
            final Interpolator interpolator = createInterpolator();

            // The hint starts in its resting state: pivot at the top-left, scaled to text size,
            // moved down by updateY and half transparent, as if it were placeholder text.
            hintView = (TextView) imeContainer.findViewById(R.id.hint);
            hintView.setPivotX(0);
            hintView.setPivotY(0);
            hintView.setAlpha(0.5f);
            hintView.setScaleX(scale);
            hintView.setScaleY(scale);
            hintView.setTranslationY(updateY);
            lastTextLength = 0;
            // Only afterTextChanged acts. The hint animates on the change between empty and
            // non-empty text, not on every keystroke.
            imeInterceptView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(
                        CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Text has just been cleared, so the hint returns to its large, lowered,
                    // half-transparent resting state and fades to the unfocused color.
                    if (editable.length() == 0 && lastTextLength != 0) {
                        hintView.clearAnimation();
                        ViewPropertyAnimator animator = hintView.animate()
                                .translationY(updateY)
                                .scaleX(scale)
                                .scaleY(scale)
                                .alpha(0.5f)
                                .setDuration(delay);
                        if (interpolator != null) {
                            animator.setInterpolator(interpolator);
                        }
                        animateHintColor(animator, hintView, unfocusedHintColor);
                    } else if (editable.length() != 0 && lastTextLength == 0) {
                        hintView.clearAnimation();
                        ViewPropertyAnimator animator = hintView.animate()
                                .translationY(0)
                                .scaleX(1f)
                                .scaleY(1f)
                                .alpha(1f)
                                .setDuration(delay);
                        if (interpolator != null) {
                            animator.setInterpolator(interpolator);
                        }
                        animateHintColor(animator, hintView, focusedHintColor);
                    }
                    // Must run after both branches so the next edit compares against this length.
                    lastTextLength = editable.length();
                }
            });

            // Runs only while building a new overlay, so the container is added once per
            // activation.
            content.addView(imeContainer);
        }
        return imeInterceptView;
    }

    /**
     * Loads the platform's fast-out-slow-in curve for the hint animations.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Interpolator createInterpolator() {
        return AnimationUtils.loadInterpolator(getActivity(),
                android.R.interpolator.fast_out_slow_in);
    }

    private boolean hasRecordPermission() {
        AppPrefs.getInstance().getBoolean(
                getResources().getString(R.string.permission_dialoug_pref), Boolean.TRUE, getActivity()
                        .getApplicationContext());

        // Only the runtime RECORD_AUDIO grant decides the result.
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Inflates the ad layout, fills it from the ad and replaces whatever the placeholder held. The
     * ad is stored in the static MD_Choose_tv_type.nativeAdFirst, so later loads reuse it instead
     * of requesting a new one.
     */
    private void onNativeAdLoaded(NativeAd nativeAd) {

        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity)
                .inflate(R.layout.ad_unified_list, null);
        populateAdView(nativeAd, adView);
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);
        MD_Choose_tv_type.nativeAdFirst = nativeAd;

    }

    /**
     * Reuses the cached static ad when one exists and requests a new one only when the cache is
     * empty. A request delivers its ad to onNativeAdLoaded.
     */
    private void loadNativeAd(View view) {
        try {
            if (MD_Choose_tv_type.nativeAdFirst == null) {
                AdLoader.Builder builder = new AdLoader.Builder(activity,
                        getResources().getString(R.string.nativeRemoteId));
                builder.forNativeAd(
                        this::onNativeAdLoaded);
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                }).build().loadAd(new AdRequest.Builder().build());

            } else {
                NativeAdView newNativeView = (NativeAdView) getLayoutInflater().inflate(
                        R.layout.ad_unified_list, null);
                populateAdView(MD_Choose_tv_type.nativeAdFirst, newNativeView);
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(newNativeView);
            }
        } catch (IllegalStateException ignored) {

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers every asset view with the NativeAdView, then fills each one. Missing body, call to
     * action, price, store, rating and advertiser become INVISIBLE and keep their space, while a
     * missing icon becomes GONE and frees its space. setNativeAd is called only after all assets
     * are filled.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        MediaView mediaView = adView.getMediaView();
        // Skipped when the ad has no media content.
        if (nativeAd.getMediaContent() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        // A video controller exists only when the ad has media content. Lifecycle callbacks are
        // attached only when that media contains video.
        VideoController vc = nativeAd.getMediaContent() != null
                ? nativeAd.getMediaContent().getVideoController() : null;
        if (vc != null && vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();

                }
            });
        }
    }

    /**
     * Request code 1 must match the case in onRequestPermissionsResult.
     */
    private void requestRecordPermission() {
        String[] perms = new String[]{Manifest.permission.RECORD_AUDIO};
        requestPermissions(perms, 1);
    }

    /**
     * Activating builds or reuses the overlay, seeds it with the remote field's text, selection
     * and editor info from imeInfoProvider, shows the keyboard, and shows the hint only when it is
     * non-empty. Deactivating hides the keyboard, hands the local text and selection to the host,
     * fades the overlay out at once, removes it after a delay and sets the view to null.
     * Deactivating while nothing is shown does nothing.
     */
    private void setImeActive(boolean active) {
        imeActive = active;
        if (imeActive) {
            imeInterceptView = createImeView();
            // imeInfoProvider is set in onAttach, so activation relies on the fragment being
            // attached; showIme checks that.
            ExtractedText info = imeInfoProvider.getExtractedText();
            EditorInfo editorInfo = imeInfoProvider.getEditorInfo();
            imeInterceptView.setEditorInfo(editorInfo);
            if (info != null) {
                imeInterceptView.setText(info.text);
                imeInterceptView.setSelection(info.selectionStart, info.selectionEnd);
            }
            imeInterceptView.showKeyboard();
            if (editorInfo != null) {
                hintView.setText(editorInfo.hintText);
                if (TextUtils.isEmpty(editorInfo.hintText)) {
                    hintView.setVisibility(View.GONE);
                } else {
                    hintView.setVisibility(View.VISIBLE);
                }
            } else {
                hintView.setText("");
                hintView.setVisibility(View.GONE);
            }
        } else {
            if (imeInterceptView != null) {
                imeInterceptView.hideKeyboard();
                imeInterceptView.setEditorInfo(null);
                // The snapshot is taken before the view is set to null, so the host receives the
                // text as last edited.
                ExtractedText extractedText = new ExtractedText();
                extractedText.text = imeInterceptView.getText();
                extractedText.selectionStart = imeInterceptView.getSelectionStart();
                extractedText.selectionEnd = imeInterceptView.getSelectionEnd();
                if (inputCallback != null) {
                    inputCallback.setExtractedText(extractedText);
                }

                // The container is captured in a local, so the delayed removal targets this
                // overlay even if a later activation has replaced imeContainer by then.
                final View container = imeContainer;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) container.getParent()).removeView(container);
                    }
                }, container.getContext().getResources()
                        .getInteger(R.integer.touchpad_interval_normal_ms));
                // Setting alpha to 0 hides the overlay immediately while the actual removal waits
                // for the delay.
                imeContainer.setAlpha(0);
                imeInterceptView = null;
            }
        }
    }

    /**
     * Gives one button both listeners: clicks drive the mic, and touches drive key events.
     */
    private void attachClickListeners(View parent) {
        parent.setOnClickListener(micClickListener);
        parent.setOnTouchListener(remoteKeyTouchListener);
    }

    /**
     * Pairs each theme image name with the view it skins and loads filesDir/<theme
     * folder>/<name>.png into that view. The trackpad background comes from pad_bg_stv.png in the
     * same folder. Padding is set only after an image is requested, and the three background
     * images keep their layout padding.
     */
    private void applyTheme(View v) {
        ArrayList<MD_ThemeModelObject> modelObjectArrayList = new ArrayList<>();
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) v.findViewById(R.id.btn_av_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("gp_home_btn", (ImageView) v.findViewById(R.id.gp_home_btn_background)));

        modelObjectArrayList.add(new MD_ThemeModelObject("power", (ImageView) v.findViewById(R.id.power_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("mute", (ImageView) v.findViewById(R.id.mute_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("trackpad_btn", (ImageView) v.findViewById(R.id.trackpad_btn_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) v.findViewById(R.id.ch_updown_background)));
        modelObjectArrayList.add(new MD_ThemeModelObject("dpad_background_smart", (ImageView) v.findViewById(R.id.dpad_background)));

        modelObjectArrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) v.findViewById(R.id.btn_one)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) v.findViewById(R.id.btn_two)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) v.findViewById(R.id.btn_three)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) v.findViewById(R.id.btn_four)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) v.findViewById(R.id.btn_five)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) v.findViewById(R.id.btn_six)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) v.findViewById(R.id.btn_seven)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) v.findViewById(R.id.btn_eight)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) v.findViewById(R.id.btn_nine)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) v.findViewById(R.id.btn_zero)));

        modelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) v.findViewById(R.id.vol_updown_back)));
        modelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) v.findViewById(R.id.numpad_buttton)));

        modelObjectArrayList.add(new MD_ThemeModelObject("gp_back_btn", (ImageView) v.findViewById(R.id.gp_back_btn)));
        modelObjectArrayList.add(new MD_ThemeModelObject("play_pause_btn", (ImageView) v.findViewById(R.id.play_pause_btn)));

        modelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) v.findViewById(R.id.theme_bg_iv)));

        // createFromPath returns null when the file cannot be decoded, which leaves the trackpad
        // with no background.
        Drawable d = Drawable.createFromPath(getActivity().getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", getActivity()) + "/" + "pad_bg_stv" + ".png");
        trackpadView.setBackground(d);

        for (MD_ThemeModelObject md_model : modelObjectArrayList) {
            String path = getActivity().getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", getActivity()) + "/" + md_model.getName() + ".png";
            File folder = new File(getActivity().getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", getActivity()));

            // The folder listing is used only for debug logging; listFiles returns null when the
            // folder is missing, which the null check covers.
            File[] listOfFiles = folder.listFiles();
            if (listOfFiles != null) for (File file : listOfFiles) {
                Log.d("files", file.getName());
            }
            Glide.with(this)
                    .load(path)
                    .into(md_model.getImage());

            if (md_model.getName().equals("theme_bg_iv") || md_model.getName().equals("ch_updown_background") || md_model.getName().equals("vol_updown_back")) {
                continue;
            }
            // The four direction-button names get the larger _20sdp padding; every other skinned
            // button gets _7sdp.
            if (md_model.getName().equals("button_up") || md_model.getName().equals("button_right") || md_model.getName().equals("button_down") || md_model.getName().equals("button_left")) {
                md_model.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));

            } else {
                md_model.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

            }

        }
    }

    /**
     * Fails fast with a ClassCastException unless the host implements both InputCallback and
     * ImeInfoProvider, then keeps both references.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof InputCallback)) {
            throw new ClassCastException(
                    context.toString() + " must implement onStoreExtractedText().");
        }
        if (!(context instanceof ImeInfoProvider)) {
            throw new ClassCastException(
                    context.toString() + " must implement ImeInfoInterface.");
        }
        inputCallback = (InputCallback) context;
        imeInfoProvider = (ImeInfoProvider) context;
    }

    /**
     * Ignored while detached or hidden, so an overlay is never added to a screen that is not
     * showing this fragment.
     */
    public void showIme() {
        if (getActivity() == null || !isVisible()) {
            return;
        }
        setImeActive(true);
    }

    /**
     * speechOrbView is set in onCreateView, so this must not run before the view exists.
     */
    public void startOrbAnimation() {
        speechOrbView.startListeningAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the next play/pause key saved in onSaveInstanceState. The key name must match. With no saved
            // state, play is sent first.
            playPauseKeycode = savedInstanceState
                    .getInt("next_play_pause_keycode", KeyEvent.KEYCODE_MEDIA_PLAY);
        }
    }

    /**
     * Finds the views and wires the listeners, applies a custom theme, then picks the input layout
     * from the stored connection mode. trackpadView is assigned before applyTheme because
     * applyTheme sets its background.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.remote_input_fragment, container, false);
        // A new view starts the analytics throttle again, so the first d-pad press is logged.
        pressCount = 0;
        int[] buttonIds = new int[]{
                R.id.mic_btn,
                R.id.gp_back_btn,
                R.id.gp_home_btn,
                R.id.play_pause_btn,
                R.id.gp_button_center};
        dpadView = (DpadView) rootView.findViewById(R.id.dpad);
        dpadView.setListener(dpadListener);

        trackpadView = (TrackpadView) rootView.findViewById(R.id.trackpad);
        adLayout = rootView.findViewById(R.id.adz_layout);
        trackpadView.setListener(trackpadListener);
        gamepadLayout = (ViewGroup) rootView.findViewById(R.id.gamepad_layout);
        gamepadView = (GamepadView) rootView.findViewById(R.id.gamepad);
        gamepadView.setListener(gamepadListener);
        adPlaceholder = rootView.findViewById(R.id.fl_adplaceholder);
        gamepadView.setJoystickView(rootView.findViewById(R.id.gp_joystick));
        // Custom themes are applied only when the theme preference names a folder other than
        // "default". Any failure is printed, and the layout keeps its built-in images.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", getActivity()).equals("default")) {
            try {
                applyTheme(rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        volumeUpButton = rootView.findViewById(R.id.volup);
        volumeDownButton = rootView.findViewById(R.id.voldown);
        powerButton = rootView.findViewById(R.id.power);
        btnAv = rootView.findViewById(R.id.btn_av);
        btnOne = rootView.findViewById(R.id.btn_one);
        btnTwo = rootView.findViewById(R.id.btn_two);
        btnThree = rootView.findViewById(R.id.btn_three);
        btnFour = rootView.findViewById(R.id.btn_four);
        btnFive = rootView.findViewById(R.id.btn_five);
        btnSix = rootView.findViewById(R.id.btn_six);
        btnSeven = rootView.findViewById(R.id.btn_seven);
        btnEight = rootView.findViewById(R.id.btn_eight);
        btnNine = rootView.findViewById(R.id.btn_nine);
        btnZero = rootView.findViewById(R.id.btn_zero);

        muteButton = rootView.findViewById(R.id.mute);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        trackpadButton = rootView.findViewById(R.id.trackpad_btn);
        dpadLayout = rootView.findViewById(R.id.dpadlo);


        numpadButton.setOnClickListener(this);
        trackpadButton.setOnClickListener(this);

        // Pressing power broadcasts the power action with the stop extra set to false. Releasing
        // broadcasts the same action with stop set to true 150 ms later. Returning true consumes
        // the whole gesture, so no click fires.
        powerButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        powerButton.setImageResource(R.drawable.power_on);
                        new Handler().postDelayed(() ->
                                        sendStopPowerOff()
                                , 150);
                        break;
                    case MotionEvent.ACTION_DOWN: {
                        powerButton.setImageResource(R.drawable.power_on);
                        Intent intent = new Intent(getResources().getString(R.string.power_off_intent_broadcast_intent));
                        intent.putExtra(getResources().getString(R.string.stop_power_off_intent), false);
                        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
                        break;
                    }
                }

                return true;
            }

            // The IllegalStateException caught here comes from getResources or getActivity once
            // the fragment has left its activity during the delay; the stop broadcast is then
            // skipped.
            private void sendStopPowerOff() {
                try {
                    Intent intent1 = new Intent(getResources().getString(R.string.power_off_intent_broadcast_intent));
                    intent1.putExtra(getResources().getString(R.string.stop_power_off_intent), true);
                    LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent1);
                } catch (IllegalStateException ignored) {
                }
            }
        });

        btnAv.setOnClickListener(this);

        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnZero.setOnClickListener(this);

        muteButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);

        // Volume up uses the same broadcast action as volume down, with is_volume_down set to
        // false. The press highlights the button and starts the change, and the release restores
        // the background and sends the stop action 150 ms later.
        volumeUpButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        volumeUpButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_selectr));
                        Intent intent = new Intent(getResources().getString(R.string.volume_down_broadcast_intent));
                        intent.putExtra(getResources().getString(R.string.is_volume_down), false);
                        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        volumeUpButton.setBackground(
                                ContextCompat.getDrawable(requireContext(), R.drawable.trnasparent_));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Runs 150 ms after release through the stored activity, so
                                    // any exception from a detached fragment is caught and
                                    // printed.
                                    Intent intent = new Intent(activity.getResources().getString(R.string.stop_volume_down_broadcast_intent));
                                    intent.putExtra(getResources().getString(R.string.is_volume_down), false);
                                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                            }
                        }, 150);
                        break;
                    }
                }
                return true;
            }
        });

        // Volume down sets is_volume_down to true. Its release uses a separate stop action, sent
        // through the application context.
        volumeDownButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        volumeDownButton.setBackground(ContextCompat.getDrawable(getActivity(),
                                R.drawable.btn_selectr));
                        Intent intent = new Intent(getResources().getString(R.string.volume_down_broadcast_intent));
                        intent.putExtra(getResources().getString(R.string.is_volume_down), true);
                        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        volumeDownButton.setBackground(ContextCompat.getDrawable(getActivity(),
                                R.drawable.trnasparent_));
                        // The application context is captured now, so the delayed stop does not
                        // depend on the fragment still being attached.
                        final Context app = getActivity().getApplicationContext();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(app.getString(R.string.stop_volume_down_broadcast_intent_new));
                                intent.putExtra(app.getString(R.string.is_volume_down), true);
                                LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
                            }
                        }, 150);
                        break;
                }
                return true;
            }
        });

        // All five remote buttons get both the mic click listener and the key touch listener.
        for (int buttonId : buttonIds) {
            View button = rootView.findViewById(buttonId);
            attachClickListeners(button);
        }

        speechOrbView = (SpeechOrbView) rootView.findViewById(R.id.mic_btn);
        // Starts the orb animation only when the connection reports voice input as active.
        if (isRemoteConnected()) {
            startOrbAnimation();
        }
        // The stored connection mode picks the input layout: 0 for the d-pad, 1 for the trackpad,
        // 2 for the gamepad.
        setLayoutMode(TosPreferences.getConnectionMode(getActivity()));

        // Recorded with the fallback "def", which onResume compares against to detect a return to
        // the default theme.
        currentTheme = AppPrefs.getInstance().getString("theme_pref_folder", "def", getContext());
        return rootView;
    }

    /**
     * Stops voice input if it is running and starts it otherwise. Without a connection nothing
     * happens.
     */
    public void onMicPressed() {
        if (inputConnection == null) {
            return;
        }
        if (inputConnection.isVoiceActive()) {
            cancelVoiceInput();
        } else {
            startVoiceInput();
        }
    }

    /**
     * Completions are dropped while the keyboard overlay is not showing.
     */
    public void updateCompletions(CompletionInfo[] completions) {
        if (imeInterceptView != null) {
            imeInterceptView.setCompletions(completions);
        }
    }

    /**
     * hideIme runs before the callbacks are cleared, so the host still receives the final text
     * snapshot.
     */
    @Override
    public void onDetach() {
        hideIme();
        inputCallback = null;
        imeInfoProvider = null;
        super.onDetach();
    }

    /**
     * Clears any trackpad state still in progress when the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        trackpadView.reset();
    }

    /**
     * An empty grantResults, as when the request is cancelled, counts as a denial and triggers the
     * host's snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startVoiceInput();
                } else {
                    Log.w("AtvRemote.RmtInptFrgmnt", "Microphone permission denied.");
                    if (inputCallback != null) {
                        inputCallback.onMicPermissionDeniedSnackbar();
                    }
                }
                return;
            }
        }
    }

    /**
     * Shows or hides the ad area from the static adsSkipped flag and re-applies the connection
     * mode. If the theme changed and is now "def", the fragment is detached and reattached so
     * onCreateView inflates the default look again and records "def". Any other new theme is
     * applied to the existing views and recorded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!MD_SplashActivity.adsSkipped) {
            adPlaceholder.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adPlaceholder.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }
        setLayoutMode(TosPreferences.getConnectionMode(getActivity()));
        String theme = AppPrefs.getInstance().getString("theme_pref_folder", "def", getActivity());
        if (!currentTheme.equalsIgnoreCase(theme)) {
            if (theme.equalsIgnoreCase("def")) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Turns off reordering so the detach and attach are not merged away; the view is
                // then actually destroyed and recreated.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ft.setReorderingAllowed(false);
                }
                ft.detach(RemoteInputFragment.this).attach(RemoteInputFragment.this).commit();
            } else {
                try {
                    applyTheme(rootView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currentTheme = theme;
            }
        }
    }

    /**
     * Saves the next play/pause key under the name onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("next_play_pause_keycode", playPauseKeycode);
    }

    /**
     * A native ad is loaded only if ads were not skipped, the remote config flag for this screen
     * is true, and the fragment is still added to an activity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = new TvRemotePrefs(requireContext());
        if (!MD_SplashActivity.adsSkipped)
            if (prefs.getBoolean("remoteConfig_Wifi_RemoteNative", false))
                if (isAdded() && getActivity() != null)
                    loadNativeAd(rootView);
    }

    /**
     * Fades the hint color together with the animator. The start color is the view's current text
     * color, and the target is hintTextColor with its alpha dropped. Each frame blends the red,
     * green and blue channels linearly by the animated fraction, writes the result to hintView at
     * full opacity, and replaces any earlier update listener on that animator. Example: from
     * 0x808080 to 0xFF0000 at fraction 0.5 gives red 191, green 64 and blue 64, which is
     * 0xFFBF4040.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void animateHintColor(ViewPropertyAnimator animator, final TextView view, int hintTextColor) {
        final int color1R = (hintTextColor & 0xff0000) >> 16;
        final int color1G = (hintTextColor & 0x00ff00) >> 8;
        final int color1B = (hintTextColor & 0x0000ff) >> 0;
        final int color2R = (view.getCurrentTextColor() & 0xff0000) >> 16;
        final int color2G = (view.getCurrentTextColor() & 0x00ff00) >> 8;
        final int color2B = (view.getCurrentTextColor() & 0x0000ff) >> 0;
        animator.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float ratio = animator.getAnimatedFraction();
                float antiRatio = 1 - ratio;
                int red = (int) (color1R * ratio + color2R * antiRatio) & 0xff;
                int green = (int) (color1G * ratio + color2G * antiRatio) & 0xff;
                int blue = (int) (color1B * ratio + color2B * antiRatio) & 0xff;
                int combinedColor = 0xff000000 + (red << 16) + (green << 8) + blue;
                hintView.setTextColor(combinedColor);
            }
        });
    }

    /**
     * Passing null stops all forwarding; every sender then drops its events silently.
     */
    public void setInputConnection(RemoteInputConnection connection) {
        inputConnection = connection;
    }

    /**
     * Returns the key for this touch event and switches the stored key only on ACTION_UP, so the
     * next press sends the other key.
     */
    public int togglePlayPauseKeycode(int currentAction) {
        int result = playPauseKeycode;
        if (currentAction == KeyEvent.ACTION_UP) {
            if (playPauseKeycode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                playPauseKeycode = KeyEvent.KEYCODE_MEDIA_PAUSE;
            } else {
                playPauseKeycode = KeyEvent.KEYCODE_MEDIA_PLAY;
            }
        }
        return result;
    }

    /**
     * Logs presses 1, 11, 21 and so on: the counter is checked before it increments, and it starts
     * at 0.
     */
    public void onDpadPressed() {
        if (pressCount % 10 == 0) {
            // Log only once every 10 presses.
            CoreRemoteActivity.logAction(getActivity(), R.string.category_button,
                    R.string.action_dpad);
        }
        pressCount++;
    }

    public void hideIme() {
        setImeActive(false);
    }

    /**
     * Reports whether the connection says voice input is active; false when there is no
     * connection.
     */
    public boolean isRemoteConnected() {
        if (inputConnection != null) {
            return inputConnection.isVoiceActive();
        }
        return false;
    }

    /**
     * Numpad swaps the channel/volume buttons for the number pad and back, with fade animations;
     * any animation failure is ignored so the swap still happens. The trackpad button swaps the
     * d-pad for the trackpad and back. The other buttons broadcast a value: 0 to 9 for the digits,
     * 10 for mute, 11 for channel up and 12 for channel down. Each then sends a stop 150 ms later;
     * AV sends no stop.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.numpad_buttton:
                // isShown also needs every ancestor to be visible, so a hidden parent makes this
                // take the show branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
                break;
            case R.id.trackpad_btn:
                // Showing the trackpad also hides the number pad. Returning to the d-pad also
                // brings back the channel/volume buttons.
                if (dpadView.isShown()) {
                    dpadView.setVisibility(View.GONE);
                    dpadLayout.setVisibility(View.GONE);
                    numbersLayout.setVisibility(View.GONE);
                    trackpadView.setVisibility(View.VISIBLE);
                } else {
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    dpadView.setVisibility(View.VISIBLE);
                    dpadLayout.setVisibility(View.VISIBLE);
                    trackpadView.setVisibility(View.GONE);
                    numbersLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_av: {
                Intent intent = new Intent(getResources().getString(R.string.av_tv_intent_broadcast_intent));
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
                break;
            }
            // Each digit broadcasts its value, and sendStopLater sends the stop with the same
            // value after 150 ms.
            case R.id.btn_one:
                Intent intentOne = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentOne.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 1);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentOne);

                sendStopLater(1);
                break;
            case R.id.btn_two:
                Intent intentTwo = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentTwo.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 2);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentTwo);

                sendStopLater(2);
                break;
            case R.id.btn_three:
                Intent intentThree = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentThree.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 3);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentThree);
                sendStopLater(3);
                break;
            case R.id.btn_four:
                Intent intentFour = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentFour.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 4);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentFour);
                sendStopLater(4);
                break;
            case R.id.btn_five:
                Intent intentFive = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentFive.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 5);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentFive);
                sendStopLater(5);
                break;
            case R.id.btn_six:
                Intent intentSix = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentSix.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 6);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentSix);
                sendStopLater(6);
                break;
            case R.id.btn_seven:
                Intent intentSeven = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentSeven.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 7);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentSeven);
                sendStopLater(7);
                break;
            case R.id.btn_eight:
                Intent intentEight = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentEight.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 8);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentEight);
                sendStopLater(8);
                break;
            case R.id.btn_nine:
                Intent intentNine = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentNine.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 9);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentNine);
                sendStopLater(9);
                break;
            // Mute broadcasts value 10 on the numbers action.
            case R.id.mute: {
                Intent intentMute = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentMute.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 10);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentMute);

                // Mute's stop uses its own action and carries no value. It is sent through the
                // application context, as the fragment may have left its activity 150 ms later.
                final Context app = getActivity().getApplicationContext();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent mute = new Intent(app.getString(R.string.stop_mute_broadcast_intent));
                        LocalBroadcastManager.getInstance(app).sendBroadcast(mute);
                    }
                }, 150);
                break;
            }
            // Channel up and down send their stop broadcast like the digits.
            case R.id.chanel_up:
                Intent intentChannelUp = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentChannelUp.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 11);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentChannelUp);
                sendStopLater(11);
                break;
            case R.id.chanel_down:
                Intent intentChannelDown = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentChannelDown.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 12);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentChannelDown);
                sendStopLater(12);
                break;
            // Zero is the last case, so it needs no break.
            case R.id.btn_zero:
                Intent intentZero = new Intent(getResources().getString(R.string.numbers_intent_broadcast_intent));
                intentZero.putExtra(getActivity().getApplicationContext().getResources().getString(R.string.number_value_intent), 0);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intentZero);
                sendStopLater(0);
        }
    }

    /**
     * All numeric buttons share one stop action; the value extra tells the receiver which press
     * ended. The application context is captured now, so the delayed broadcast does not need the
     * fragment to still be attached.
     */
    private void sendStopLater(final int value) {
        final Context app = getActivity().getApplicationContext();
        new Handler().postDelayed(() -> {
            Intent stop = new Intent(app.getString(R.string.stop_zero_btn_broadcast_intent));
            stop.putExtra(app.getString(R.string.number_value_intent), value);
            LocalBroadcastManager.getInstance(app).sendBroadcast(stop);
        }, 150);
    }

    /**
     * On the first back press ever, shows the review flow, stores the flag and consumes the press
     * without closing the keyboard. On later presses, unless ads were skipped, opens the video or
     * picture premium screen depending on the remote config flag. It then still closes an open
     * keyboard and returns true, or returns false so the host handles back itself.
     */
    public boolean handleBackPress() {
        Boolean isShaken = prefs.getBoolean("checkRateusValue", false);
        if (!isShaken) {
            requestReview();
            prefs.setBoolean("checkRateusValue", true);
            return true;
        } else if (!MD_SplashActivity.adsSkipped) {
            AnalyticsUtils.logEvent(activity, "openPremiumActivityFromFourDigitsRemote");
            if (prefs.getBoolean("videoPremium_RemoteScreenBackpress", false)) {
                Intent remoteBackPress = new Intent(activity, PremiumScreenActivity_Video.class);
                remoteBackPress.putExtra("checkActivity", "Choose_tv_type");
                startActivity(remoteBackPress);
            } else {
                Intent remoteBackPress = new Intent(activity, PremiumScreenActivity_Picture.class);
                remoteBackPress.putExtra("checkActivity", "Choose_tv_type");
                startActivity(remoteBackPress);
            }
        }
        if (imeActive) {
            setImeActive(false);
            return true;
        }
        return false;
    }

    /**
     * Shows exactly one of the d-pad, trackpad and gamepad and resets the trackpad each time. Any
     * other value changes no visibility; the press counter is still reset.
     */
    public void setLayoutMode(int layoutNo) {
        pressCount = 0; // reset the number of consecutive presses.
        switch (layoutNo) {
            case 0:
                dpadLayout.setVisibility(View.VISIBLE);
                dpadView.setVisibility(View.VISIBLE);
                trackpadView.setVisibility(View.GONE);
                trackpadView.reset();
                gamepadLayout.setVisibility(View.GONE);
                break;
            case 1: {
                dpadLayout.setVisibility(View.GONE);
                dpadView.setVisibility(View.GONE);
                trackpadView.setVisibility(View.VISIBLE);
                trackpadView.reset();
                gamepadLayout.setVisibility(View.GONE);
                break;
            }
            case 2: {
                dpadLayout.setVisibility(View.GONE);
                dpadView.setVisibility(View.GONE);
                trackpadView.setVisibility(View.GONE);
                trackpadView.reset();
                gamepadLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * speechOrbView must already exist, so this is only valid after onCreateView.
     */
    public void setSoundLevel(int volumeLevel) {
        speechOrbView.setSoundLevel(volumeLevel);
    }

    /**
     * The androidx Fragment calls this from onAttach(Context) when the host is an activity, which
     * is how the activity field gets set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(this.activity);
        this.activity = activity;
    }

    /**
     * Asks the connection to stop voice input; nothing happens without a connection.
     */
    public void cancelVoiceInput() {
        if (inputConnection != null) {
            inputConnection.stopVoice();
        }
    }

    public void stopOrbAnimation() {
        speechOrbView.stopListeningAnimation();
    }

    /**
     * Shows the keyboard overlay when hidden and hides it when shown. Unlike showIme, it does not
     * check whether the fragment is attached or visible.
     */
    public void toggleIme() {
        setImeActive(!imeActive);
    }

    /**
     * Implemented by the host activity, which onAttach checks. It gets the text snapshot each time
     * the keyboard closes and a notice when microphone permission is denied.
     */
    public interface InputCallback {
        void onMicPermissionDeniedSnackbar();

        void setExtractedText(ExtractedText extractedText);
    }

}
