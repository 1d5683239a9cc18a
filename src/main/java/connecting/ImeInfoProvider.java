/*
 * Lets the remote screen read the TV's editor info, and read and replace the last extracted text.
 */
package connecting;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

/** Holds the TV's editor state between keyboard sessions of the remote screen. */
public interface ImeInfoProvider {
    EditorInfo getEditorInfo();

    ExtractedText getExtractedText();

    void setExtractedText(ExtractedText extractedText);
}
