/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.ui;

import android.os.Bundle;

import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.dialog.EasyAlertDialogFragment;

/** The main screen's frame (main_bottomnavbar over main_frameLayout); back asks before leaving when showExitDialog. */
public class EasyMainActivity extends EasyActivity {
    protected boolean showExitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.drabevex.android.R.layout.main_activity);
    }

    @Override
    public void onBackPressed() {
        if (!showExitDialog) {
            super.onBackPressed();
            return;
        }
        EasyAlertDialogFragment.newInstance().title(cn.drabevex.android.R.string.dialog_notice)
                .message(getString(cn.drabevex.android.R.string.dialog_exit_message))
                .positiveButton(cn.drabevex.android.R.string.dialog_ok, (dialog, which) -> finish()).show(this);
    }
}
