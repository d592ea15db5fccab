package app.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.share.NetworkHelper;

import com.norvivel.earncash.R;
import com.norvivel.earncash.common.TaskHuntApplication;

import l.w.g_2;

/**
 * Fragment counterpart of the activity helpers; onContentReady runs at the end of A().
 */
public abstract class BaseFragment extends Fragment {
    public NetworkHelper networkHelper;

    // hook for subclasses, called from A()
    public void onContentReady() {
    }

    @Override
    public void A() {
        // The flag is set before the hook so that subclasses see the super call as done.
        I = true;
        onContentReady();
    }

    public final boolean checkConnectivity(boolean toastViaActivity) {
        if (this.networkHelper == null) {
            // The helper is built from G() on first use, so it is called only after the fragment
            // can supply that value.
            this.networkHelper = new NetworkHelper(G());
        }
        boolean present = false;
        NetworkHelper networkHelper2 = this.networkHelper;
        boolean connected = networkHelper2 != null && networkHelper2.isConnected();
        if (toastViaActivity && !connected) {
            String string = a((int) R.string.internet);
            if (string != null) {
                if (!g_2.b(string)) {
                    present = true;
                }
                if (present) {
                    Toast.makeText(TaskHuntApplication.appContext, string, 0).show();
                }
            }
        }
        return connected;
    }
}
