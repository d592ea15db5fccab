package app.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.share.NetworkHelper;

import com.norvivel.earncash.R;
import com.norvivel.earncash.common.TaskHuntApplication;

import kotlin.text.StringsKt;

/**
 * Fragment counterpart of the activity helpers; onContentReady runs at the end of onDestroyView().
 */
public abstract class BaseFragment extends Fragment {
    public NetworkHelper networkHelper;

    // hook for subclasses, called from onDestroyView()
    public void onContentReady() {
    }

    @Override
    public void onDestroyView() {
        // The super call comes before the hook so that subclasses see it as done.
        super.onDestroyView();
        onContentReady();
    }

    public final boolean checkConnectivity(boolean toastViaActivity) {
        if (this.networkHelper == null) {
            // The helper is built from requireContext() on first use, so it is called only after
            // the fragment is attached.
            this.networkHelper = new NetworkHelper(requireContext());
        }
        boolean present = false;
        boolean connected = this.networkHelper != null && this.networkHelper.isConnected();
        if (toastViaActivity && !connected) {
            String string = getString(R.string.internet);
            if (string != null) {
                if (!StringsKt.isBlank(string)) {
                    present = true;
                }
                if (present) {
                    Toast.makeText(TaskHuntApplication.appContext, string, Toast.LENGTH_SHORT).show();
                }
            }
        }
        return connected;
    }
}
