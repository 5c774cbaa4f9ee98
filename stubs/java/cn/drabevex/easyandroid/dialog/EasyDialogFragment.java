/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.dialog;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

/** Shared show(): adds the dialog at once under its class name. */
public class EasyDialogFragment extends AppCompatDialogFragment {
    public void show(FragmentActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.getSupportFragmentManager().beginTransaction().add(this, getClass().getName()).commitNowAllowingStateLoss();
        }
    }
}
