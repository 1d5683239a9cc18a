/*
 * Holds one RemoteClient for the device chosen in TosPreferences and rebuilds it only when refresh
 * finds the device changed or the connection dropped. The client reports through a dynamic proxy,
 * dispatcher, which reposts each call to the main looper. There, deliver drops calls from replaced
 * clients, updates state, the cached ExtractedText and the voice flag, and then calls every
 * registered listener. The service also acts as a RemoteInputConnection: edits and keys go to the
 * client, and text queries are answered from the cached field. Voice works in two steps:
 * startVoice asks the TV, and onStartVoice starts a thread that streams the microphone until
 * voiceActive is cleared.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import androidx.core.app.NotificationCompat;

import com.cybero.tv.remote.control.all.tv.controller.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.devices.DeviceEndpoint;
import client.RemoteClient;
import core.RemoteInputConnection;

/**
 * Foreground service that keeps the connection to the chosen TV (TosPreferences) while the remote
 * screens come and go. Client events reach the listeners on the main thread.
 */
public class ClientListenerService extends Service implements RemoteInputConnection {

    /**
     * NO_CONNECTION is only the initial value. Once client events arrive, deliver moves state
     * among the other three values.
     */
    public enum State { CONNECTING, CONNECTED, DISCONNECTED, NO_CONNECTION }

    /**
     * Every method except onServiceLost must take the RemoteClient first, because deliver compares
     * args[0] with the current client. onServiceLost has no arguments, so deliver would drop it;
     * onDestroy calls it directly instead.
     */
    public interface Listener {
        void onStateChanged(RemoteClient client, int state);

        void onStatusChanged(RemoteClient client, ServiceStatus status);

        void onVoiceSoundLevel(RemoteClient client, int soundLevel);

        void onStartVoice(RemoteClient client);

        void onStopVoice(RemoteClient client);

        void onError(RemoteClient client, Exception error);

        void onConfigureSucceeded(RemoteClient client);

        void onConfigureFailed(RemoteClient client, int error);

        void onServiceLost();

        void onConnecting(RemoteClient client);

        void onPairingRequired(RemoteClient client);

        void onConnectFailed(RemoteClient client);

        void onConnected(RemoteClient client);

        void onDisconnected(RemoteClient client);

        void onRemoteOnChanged(RemoteClient client, boolean on);

        void onHideIme(RemoteClient client);

        void onShowIme(RemoteClient client, EditorInfo editorInfo, boolean restarting, ExtractedText extractedText);

        void onMessage(RemoteClient client, String messageId, Map<String, String> headers, byte[] body);

        void onExtra(RemoteClient client, int id, Bundle bundle);

        void onCompletionInfo(RemoteClient client, CompletionInfo[] completions);
    }

    /**
     * Binding returns the service object itself, so callers in the same process call its methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public ClientListenerService getService() {
            return ClientListenerService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    /**
     * Copy-on-write lets listeners be added while deliver or onDestroy is iterating, and each loop
     * sees a stable snapshot.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    State state = State.NO_CONNECTION;
    RemoteClient client;
    /**
     * Last field snapshot from onShowIme, cleared by resetInput. The input getters read only this
     * snapshot.
     */
    private ExtractedText extractedText;
    private boolean voiceEnabled;
    /**
     * Volatile because the recording thread polls it in its loop while the main thread and
     * onDestroy clear it. Clearing it is the only way to stop the loop.
     */
    private volatile boolean voiceActive;

    /** Hands each client event to the main thread, keeps the state, then tells every listener. */
    private final Listener dispatcher = (Listener) Proxy.newProxyInstance(Listener.class.getClassLoader(),
            new Class<?>[]{Listener.class}, (proxy, method, args) -> {
                // Calls to equals, hashCode or toString on the proxy are answered at once by the
                // service, since a posted call could not return a value.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // The calling thread gets null back immediately, which is acceptable because every
                // Listener method is void. Posts run in order, so events keep their sequence.
                mainHandler.post(() -> deliver(method, args));
                return null;
            });

    private void deliver(Method method, Object[] args) {
        // Events still queued from a closed client are dropped, and so are argument-less calls.
        if (args == null || args[0] != client) {
            return; // an event of a client already replaced
        }
        // The cases match on method names as strings, so renaming a Listener method would stop it
        // updating state without any compile error.
        switch (method.getName()) {
            case "onConnecting": state = State.CONNECTING; break;
            case "onConnected": state = State.CONNECTED; break;
            case "onConnectFailed":
            // Both failure and disconnection set DISCONNECTED, which lets the next refresh build a
            // new client. Clearing voiceActive also ends a running recording.
            case "onDisconnected": state = State.DISCONNECTED; voiceActive = false; break;
            // args[3] is the extractedText parameter of onShowIme.
            case "onShowIme": extractedText = (ExtractedText) args[3]; break;
            case "onStartVoice": startRecording(); break;
            case "onStopVoice": voiceActive = false; break;
            default: break;
        }
        // Listeners run after the switch, so getState called inside a callback already returns the
        // new state.
        for (Listener listener : listeners) {
            try {
                method.invoke(listener, args);
            } catch (InvocationTargetException e) {
                // A listener's own exception is rethrown out of the posted Runnable on the main
                // thread, and the remaining listeners miss this event.
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String channel = "remote_connection";
        // Notification channels exist only from Android O; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    channel, getString(R.string.notification_channel_remote), NotificationManager.IMPORTANCE_LOW));
        }
        // The service goes to the foreground as soon as it is created, with notification id 1 and
        // an ongoing notification that cannot be swiped away.
        startForeground(1, new NotificationCompat.Builder(this, channel)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getString(R.string.notification_remote_running))
                .setOngoing(true)
                .build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request runs refresh. START_NOT_STICKY means the system does not recreate
        // the service after killing it.
        refresh();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The order matters: the voice loop is stopped, then the client is closed, and then
        // listeners are told directly, on the calling thread, before the list is cleared.
        voiceActive = false;
        if (client != null) {
            client.close();
            client = null;
        }
        for (Listener listener : listeners) {
            listener.onServiceLost();
        }
        listeners.clear();
        stopForeground(true);
        super.onDestroy();
    }

    public void addListener(Listener listener) {
        // The same listener registered twice is kept once, so it hears each event only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public State getState() {
        return state;
    }

    /** Connects to the chosen TV unless a client for it is connecting or connected already. */
    public void refresh() {
        // With no selected device, nothing changes and any existing client is kept.
        DeviceEndpoint device = TosPreferences.getSelectedDevice(this);
        if (device == null) {
            return;
        }
        // The same device with state CONNECTING, CONNECTED or the initial NO_CONNECTION keeps the
        // current client. A different device or DISCONNECTED closes it and builds a new one. state
        // keeps its old value until the new client's first event arrives.
        if (client != null && device.equals(client.getDevice()) && state != State.DISCONNECTED) {
            return;
        }
        if (client != null) {
            client.close();
        }
        // The client gets the proxy rather than a listener, so all of its callbacks pass through
        // deliver.
        client = new RemoteClient(this, device, dispatcher);
        client.connect();
    }

    public void setVoiceEnabled(boolean enabled) {
        voiceEnabled = enabled;
        // Turning voice off during a recording also sends the stop request and ends the loop.
        if (!enabled && voiceActive) {
            stopVoice();
        }
    }

    public void cancelVoice() {
        stopVoice();
    }

    /**
     * Without a client the key is silently dropped; the same holds for submitPin, cancelPairing
     * and every edit.
     */
    public void sendKey(int keyCode, int action) {
        if (client != null) {
            client.sendKey(keyCode, action);
        }
    }

    public void resetInput() {
        extractedText = null;
    }

    public void submitPin(String pin) {
        if (client != null) {
            client.submitPin(pin);
        }
    }

    public void cancelPairing() {
        if (client != null) {
            client.cancelPairing();
        }
    }

    @Override
    public void sendKeyEvent(int keyCode, int action) {
        sendKey(keyCode, action);
    }

    /**
     * Sends the operation name and two integers whose meaning depends on the operation: start and
     * end for setSelection, lengths before and after for deleteSurroundingText.
     */
    private void edit(String op, CharSequence text, int a, int b) {
        if (client != null) {
            client.sendEdit(op, text, a, b);
        }
    }

    @Override public void beginBatchEdit() {
        edit("beginBatchEdit", null, 0, 0);
    }

    @Override public void endBatchEdit() {
        edit("endBatchEdit", null, 0, 0);
    }

    @Override public void commitCompletion(CompletionInfo completion) {
        // A chosen completion is sent as a plain commitText with its text and cursor position 1.
        edit("commitText", completion.getText(), 1, 0);
    }

    @Override public void commitText(CharSequence text, int newCursorPosition) {
        edit("commitText", text, newCursorPosition, 0);
    }

    @Override public void deleteSurroundingText(int beforeLength, int afterLength) {
        edit("deleteSurroundingText", null, beforeLength, afterLength);
    }

    @Override public void finishComposingText() {
        edit("finishComposingText", null, 0, 0);
    }

    @Override public void performEditorAction(int actionCode) {
        edit("performEditorAction", null, actionCode, 0);
    }

    @Override public void requestCursorUpdates(int cursorUpdateMode) {
        edit("requestCursorUpdates", null, cursorUpdateMode, 0);
    }

    @Override public void setComposingRegion(int start, int end) {
        edit("setComposingRegion", null, start, end);
    }

    @Override public void setComposingText(CharSequence text, int newCursorPosition) {
        edit("setComposingText", text, newCursorPosition, 0);
    }

    @Override public void setSelection(int start, int end) {
        edit("setSelection", null, start, end);
    }

    /** The getters answer from the TV's field as last shown. */
    @Override public int getCursorCapsMode(int reqModes) {
        // Always reports no caps mode, whatever is requested.
        return 0;
    }

    @Override public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        return extractedText;
    }

    @Override public CharSequence getSelectedText(int flags) {
        // An empty or reversed selection gives null. For example, selectionStart 3 and
        // selectionEnd 3 give null, while 1 and 4 on "hello" give "ell".
        if (extractedText == null || extractedText.text == null || extractedText.selectionStart >= extractedText.selectionEnd) {
            return null;
        }
        return extractedText.text.subSequence(extractedText.selectionStart, extractedText.selectionEnd);
    }

    @Override public CharSequence getTextAfterCursor(int n, int flags) {
        if (extractedText == null || extractedText.text == null) {
            return null;
        }
        // The cursor end is clamped into the text. For example, "hello" with selectionEnd 2 and n
        // 10 gives from 2 and end min(5, 12) = 5, which is "llo". A selectionEnd of -1 becomes 0.
        int from = Math.min(Math.max(extractedText.selectionEnd, 0), extractedText.text.length());
        return extractedText.text.subSequence(from, Math.min(extractedText.text.length(), from + n));
    }

    @Override public CharSequence getTextBeforeCursor(int n, int flags) {
        if (extractedText == null || extractedText.text == null) {
            return null;
        }
        // For example, "hello" with selectionStart 3 and n 2 gives the range 1 to 3, which is
        // "el". An n larger than the cursor position starts at 0.
        int to = Math.min(Math.max(extractedText.selectionStart, 0), extractedText.text.length());
        return extractedText.text.subSequence(Math.max(0, to - n), to);
    }

    /** Asks the TV to listen; it answers with start-voice, and then the microphone streams to it. */
    @Override public void startVoice() {
        // Nothing records here. Recording begins only when the TV answers with onStartVoice, and
        // only while voice is enabled.
        if (client != null && voiceEnabled) {
            client.sendVoice("start");
        }
    }

    @Override public void stopVoice() {
        // The flag is cleared before the client is checked, so the local loop stops even without a
        // client.
        voiceActive = false;
        if (client != null) {
            client.sendVoice("stop");
        }
    }

    @Override public boolean isVoiceActive() {
        return voiceActive;
    }

    private void startRecording() {
        // A repeated onStartVoice while recording does not start a second thread.
        if (voiceActive) {
            return;
        }
        voiceActive = true;
        // The client is captured so that audio stays with the client that asked. If refresh
        // replaces it, deliver drops this thread's level and error events as stale.
        final RemoteClient target = client;
        new Thread(() -> {
            AudioRecord recorder = null;
            try {
                // At 16 kHz mono 16-bit, 3200 bytes are 1600 samples, or 100 ms. A larger system
                // minimum buffer wins.
                int size = Math.max(3200, AudioRecord.getMinBufferSize(16000,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
                recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                recorder.startRecording();
                byte[] buffer = new byte[3200];
                while (voiceActive) {
                    int read = recorder.read(buffer, 0, buffer.length);
                    // A zero count or a negative error code from read ends the stream.
                    if (read <= 0) {
                        break;
                    }
                    target.sendAudio(buffer, read);
                    long sum = 0;
                    for (int i = 0; i + 1 < read; i += 2) {
                        // Joins two little-endian bytes into a signed sample: 0x34 and 0x12 give
                        // 0x1234 = 4660, and the short cast keeps negative values.
                        int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
                        sum += (long) sample * sample;
                    }
                    // Sound level 0-100 from the loudness of this chunk.
                    int level = (int) Math.min(100, Math.sqrt(sum / Math.max(1, read / 2)) * 100 / 8000);
                    // Sent through the dispatcher, so listeners receive the level on the main
                    // thread.
                    dispatcher.onVoiceSoundLevel(target, level);
                }
            } catch (RuntimeException e) {
                dispatcher.onError(target, e);
            } finally {
                // On every exit the flag is cleared and the microphone released, so a later
                // onStartVoice can record again.
                voiceActive = false;
                if (recorder != null) {
                    recorder.release();
                }
            }
        }, "voice").start();
    }
}
