/*
 * Shows a connection status line whose text follows an integer state set by the host; the state is
 * remembered, so a value set before the view exists is applied once onCreateView runs.
 */
package connecting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cybero.tv.remote.control.all.tv.controller.R;

/** Shown while the chosen TV is being reached; tells the host's state code in words. */
public class ConnectingFragment extends Fragment {
    /**
     * 7 matches neither 1 nor 2, so the screen starts with the waiting text.
     */
    private int state = 7;
    private TextView status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connecting, container, false);
        status = view.findViewById(R.id.connecting_status);
        setConnectionState(state);
        return view;
    }

    /** 1 connected, 2 connecting, anything else waiting. */
    public void setConnectionState(int state) {
        this.state = state;
        // status is null until onCreateView, and until then only the state is stored.
        if (status != null) {
            status.setText(state == 1 ? R.string.action_connected
                    : state == 2 ? R.string.action_bar_title_connecting : R.string.connecting_waiting);
        }
    }
}
