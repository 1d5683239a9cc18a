/*
 * Shows a modal help dialog about connection problems that its OK button dismisses; the class has
 * no state and cannot be instantiated.
 */
package connecting;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;

import com.cybero.tv.remote.control.all.tv.controller.R;

/** The help on reaching a TV. */
public final class ConnectingHelper {
    private ConnectingHelper() {
    }

    public static void showHelp(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.connection_issuedialog);
        if (dialog.getWindow() != null) {
            // Color 0 is fully transparent, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.findViewById(R.id.tvOk).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
