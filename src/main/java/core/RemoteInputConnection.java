/*
 * Defines the operations the remote screen forwards to a TV: raw key events with an action, edits
 * of the TV's focused text field, and a voice session. The editing methods take the same arguments
 * as Android's InputConnection methods of the same names.
 */
package core;

import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

/** What the remote screen sends to the TV: keys, text edits of the TV's focused field, voice. */
public interface RemoteInputConnection {
    void sendKeyEvent(int keyCode, int action);

    void beginBatchEdit();

    void endBatchEdit();

    void commitCompletion(CompletionInfo completion);

    void commitText(CharSequence text, int newCursorPosition);

    void deleteSurroundingText(int beforeLength, int afterLength);

    void finishComposingText();

    int getCursorCapsMode(int reqModes);

    ExtractedText getExtractedText(ExtractedTextRequest request, int flags);

    CharSequence getSelectedText(int flags);

    CharSequence getTextAfterCursor(int n, int flags);

    CharSequence getTextBeforeCursor(int n, int flags);

    void performEditorAction(int actionCode);

    void requestCursorUpdates(int cursorUpdateMode);

    void setComposingRegion(int start, int end);

    void setComposingText(CharSequence text, int newCursorPosition);

    void setSelection(int start, int end);

    void startVoice();

    void stopVoice();

    boolean isVoiceActive();
}
