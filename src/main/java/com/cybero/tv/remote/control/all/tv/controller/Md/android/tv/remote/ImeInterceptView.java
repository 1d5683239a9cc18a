/*
 * Mirrors a soft keyboard's editing onto a second InputConnection. When the keyboard connects, the
 * local editor's connection is wrapped so every edit call goes to the interceptor and then to this
 * view, keeping both given the same edits. setEditorInfo copies a remote field's input type and
 * action so the keyboard matches it. The show, hide and completion methods drive the system input
 * method manager for this view. The interceptor must be set before the keyboard connects, since
 * the wrapper is built only when a connection is created.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The phone's editor for the TV's text field: what the keyboard does here is done locally and
 * handed to the interceptor as well.
 */
public class ImeInterceptView extends AppCompatEditText {
    /** Takes the same calls a keyboard makes on an editor. */
    public interface ImeInterceptor extends InputConnection {
    }

    private ImeInterceptor interceptor;

    public ImeInterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptor(ImeInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setEditorInfo(EditorInfo info) {
        // An input type of 0 means no class, so plain text is used instead; with no info at all,
        // the action key becomes Done.
        setInputType(info == null || info.inputType == 0 ? InputType.TYPE_CLASS_TEXT : info.inputType);
        setImeOptions(info == null ? EditorInfo.IME_ACTION_DONE : info.imeOptions);
    }

    public void showKeyboard() {
        // Focus comes first so the keyboard opens on this view and connects to it.
        requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, 0);
    }

    public void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * The completions are shown by the keyboard serving this view; choosing one reaches the
     * interceptor through commitCompletion below.
     */
    public void setCompletions(CompletionInfo[] completions) {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .displayCompletions(this, completions);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection local = super.onCreateInputConnection(outAttrs);
        // With no interceptor the plain local connection is returned, and nothing is forwarded
        // until the keyboard connects again.
        if (local == null || interceptor == null) {
            return local;
        }
        // Passing false makes the wrapper immutable, so its target cannot be swapped with
        // setTarget.
        return new InputConnectionWrapper(local, false) {
            // Each override tells the interceptor first and returns the local editor's result; the
            // interceptor's return value is ignored.
            @Override public boolean beginBatchEdit() {
                interceptor.beginBatchEdit();
                return super.beginBatchEdit();
            }

            @Override public boolean endBatchEdit() {
                interceptor.endBatchEdit();
                return super.endBatchEdit();
            }

            @Override public boolean commitText(CharSequence text, int newCursorPosition) {
                interceptor.commitText(text, newCursorPosition);
                return super.commitText(text, newCursorPosition);
            }

            @Override public boolean commitCompletion(CompletionInfo text) {
                interceptor.commitCompletion(text);
                return super.commitCompletion(text);
            }

            @Override public boolean setComposingText(CharSequence text, int newCursorPosition) {
                interceptor.setComposingText(text, newCursorPosition);
                return super.setComposingText(text, newCursorPosition);
            }

            @Override public boolean setComposingRegion(int start, int end) {
                interceptor.setComposingRegion(start, end);
                return super.setComposingRegion(start, end);
            }

            @Override public boolean finishComposingText() {
                interceptor.finishComposingText();
                return super.finishComposingText();
            }

            @Override public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                interceptor.deleteSurroundingText(beforeLength, afterLength);
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            @Override public boolean setSelection(int start, int end) {
                interceptor.setSelection(start, end);
                return super.setSelection(start, end);
            }

            @Override public boolean performEditorAction(int editorAction) {
                interceptor.performEditorAction(editorAction);
                return super.performEditorAction(editorAction);
            }

            @Override public boolean sendKeyEvent(KeyEvent event) {
                interceptor.sendKeyEvent(event);
                return super.sendKeyEvent(event);
            }

            /** Done here first, so the interceptor sees the text after a paste. */
            @Override public boolean performContextMenuAction(int id) {
                boolean done = super.performContextMenuAction(id);
                interceptor.performContextMenuAction(id);
                return done;
            }
        };
    }
}
