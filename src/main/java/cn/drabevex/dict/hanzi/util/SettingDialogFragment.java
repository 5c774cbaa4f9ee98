/*
 * Shows a dialog of ten check boxes, each bound to a boolean preference whose key starts with
 * "setting_show_". Callers chain the setters, which write into args, then call show. show turns
 * resource-id entries of args into text, attaches the bundle as the fragment's arguments and adds
 * the fragment synchronously. onCreateDialog reads those arguments for the title, button layout
 * and alignment, and loads each preference (default true) into a field that its check box then
 * updates. Preferences are written only when the positive button is clicked; the negative button
 * and cancellation leave them unchanged.
 */
package cn.drabevex.dict.hanzi.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.drabevex.dict.hanzi.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.util.AppConfigUtils;
import cn.drabevex.easyandroid.util.BundleUtils;
import cn.drabevex.easyandroid.util.LogUtils;
import cn.drabevex.easyandroid.util.PreferencesUtils;
import cn.drabevex.easyandroid.util.system.ActivityUtils;
import cn.drabevex.easyandroid.util.res.ColorUtils;

/**
 * 以fragment的方式弹出显示设置对话框
 */
public class SettingDialogFragment extends AppCompatDialogFragment {
    /**
     * Static and overwritten with a timestamp on every show, so it holds the tag of the most
     * recently shown instance, which is the only one dismissIfShowing looks up.
     */
    public static String fragmentTag = "SettingDialogFragment";
    protected View.OnClickListener positiveListener;
    protected View.OnClickListener negativeListener;
    protected View.OnClickListener cancelListener;

    /**
     * Working copies of the ten preferences: loaded in onCreateDialog, changed by the check boxes,
     * saved only by the positive button.
     */
    protected boolean zhuyinEnabled;
    protected boolean cangjieEnabled;
    protected boolean unicodeEnabled;
    protected boolean sijiaoEnabled;
    protected boolean zhengmaEnabled;
    protected boolean bishunEnabled;
    protected boolean xxjsEnabled;
    protected boolean kxzdEnabled;
    protected boolean swjzEnabled;
    protected boolean englishEnabled;

    /**
     * Builder state filled by the setters; show makes it the fragment's arguments, and
     * onCreateDialog reads the options back through getArguments.
     */
    protected Bundle args = new Bundle();

    public SettingDialogFragment() {
    }


    /**
     * 关闭之前已经显示的对话框
     */
    public static void dismissIfShowing(EasyActivity easyActivity) {
        // Does nothing for a null activity, when no fragment has the current tag, or when that
        // fragment's dialog is not showing.
        if (easyActivity != null) {
            Fragment fragment = easyActivity.getSupportFragmentManager().findFragmentByTag(SettingDialogFragment.fragmentTag);
            if(fragment != null && fragment instanceof SettingDialogFragment) {
                SettingDialogFragment dialogFragment = (SettingDialogFragment) fragment;
                if (dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
                    dialogFragment.dismissAllowingStateLoss();
                }
            }
        }
    }

    public static SettingDialogFragment newInstance() {
        return new SettingDialogFragment();
    }

    /**
     * 居中显示，默认遵循easy_dialog_gravity_center配置
     */
    public SettingDialogFragment setCenter(boolean center) {
        // When this is never set, onCreateDialog falls back to whether the config value
        // easy_dialog_gravity_center equals "1".
        args.putBoolean("center", center);
        return this;
    }

    public SettingDialogFragment setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public SettingDialogFragment setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public void show(EasyActivity easyActivity) {
        // For a finishing activity nothing is resolved or added and no dialog appears.
        if (!ActivityUtils.isFinishing(easyActivity)) {
            // A fresh tag on each call lets several instances be attached at once, but only the
            // latest stays reachable through fragmentTag.
            fragmentTag = "" + System.currentTimeMillis();
            //处理参数中的各种id
            for (String key : args.keySet()) {
                // The "sId" test must come before the "Id" test because every key ending in "sId"
                // also ends in "Id"; such keys hold string-array ids and are stored as the array.
                // For "titleId", dropping two characters from length 7 gives "title", which
                // receives the resolved string, so a titleId replaces any title given by setTitle.
                if (!TextUtils.isEmpty(key) && key.endsWith("sId")) {
                    String tempKey = key.substring(0, key.length() - 2);
                    args.putCharSequenceArray(tempKey, easyActivity.getResources().getStringArray(args.getInt(key, 0)));
                } else if (!TextUtils.isEmpty(key) && key.endsWith("Id")) {
                    String tempKey = key.substring(0, key.length() - 2);
                    args.putCharSequence(tempKey, easyActivity.getString(args.getInt(key, 0)));
                }
            }
            // Arguments are attached before the fragment is added, so onCreateDialog sees the
            // resolved entries through getArguments.
            setArguments(args);

            try {
                FragmentTransaction fragmentTransaction = easyActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(this, fragmentTag);
                // A synchronous commit means the dialog is created before show returns. Any
                // exception from the transaction is only logged, and the dialog is then not shown.
                fragmentTransaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                LogUtils.e(e, e.getMessage());
            }
        }
    }

    /**
     * 对话框的标题资源id
     */
    public SettingDialogFragment setTitleId(int titleId) {
        args.putInt("titleId", titleId);
        return this;
    }

    /**
     * 对话框的标题字符串
     */
    public SettingDialogFragment setTitle(String title) {
        args.putString("title", title);
        return this;
    }

    /**
     * Picks the vertical button layout in onCreateDialog; without it the horizontal layout is
     * used.
     */
    public SettingDialogFragment setVertical(boolean vertical) {
        args.putBoolean("vertical", vertical);
        return this;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // The listener fires only while "cancelable" is true; when that key is absent it defaults
        // to true.
        if (cancelListener != null && BundleUtils.getExtra(getArguments(), "cancelable", true)) {
            cancelListener.onClick(this.getView());
        }
    }

    @SuppressLint({"InflateParams", "RtlHardcoded"})
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle saveInstanceState) {
        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        View handView = LayoutInflater.from(getContext()).inflate(R.layout.setting_show_dialog, null);
        // An explicit "center" argument wins; otherwise the config string "1" means centred and
        // anything else does not.
        boolean center = BundleUtils.getExtra(getArguments(), "center", "1".equals(AppConfigUtils.getString(getContext(), "easy_dialog_gravity_center")));

        // 按钮布局
        FrameLayout buttonLayout = ViewFindUtils.findView(handView, R.id.setting_show_dialog_button_layout);
        // Vertical buttons are always centred; horizontal buttons are centred or aligned right
        // according to center.
        if (BundleUtils.getExtra(getArguments(), "vertical", false)) {
            LayoutInflater.from(getContext()).inflate(cn.drabevex.android.R.layout.easy_dialog_button_vertical_layout, buttonLayout);
            ViewFindUtils.setGravity(handView, cn.drabevex.android.R.id.easy_dialog_button_vertical_layout, Gravity.CENTER);
        } else {
            LayoutInflater.from(getContext()).inflate(cn.drabevex.android.R.layout.easy_dialog_button_horizontal_layout, buttonLayout);
            ViewFindUtils.setGravity(handView, cn.drabevex.android.R.id.easy_dialog_button_horizontal_layout, center ? Gravity.CENTER : Gravity.RIGHT);
        }

        // Falls back to the setting_show_title string when no "title" argument exists.
        ViewFindUtils.setText(handView, R.id.setting_show_dialog_title, BundleUtils.getExtra(getArguments(), "title", getContext().getString(R.string.setting_show_title)));
        // The theme_color preference holds a colour string for Color.parseColor. Without it, the
        // titlebar_background colour is turned into a string and parsed back.
        ViewFindUtils.setBackgroundColor(handView, R.id.setting_show_dialog_title, Color.parseColor(PreferencesUtils.get(getContext(), "theme_color", ColorUtils.toColorString(ContextCompat.getColor(getContext(), R.color.titlebar_background)))));

        // Each option follows the same pattern: the field is loaded from its preference with
        // default true, the box shows it, and the listener mirrors toggles into the field only,
        // not into preferences.
        zhuyinEnabled = PreferencesUtils.get(getContext(), "setting_show_zhuyin", true);
        CheckBox zhuyinCheckBox = ViewFindUtils.findView(handView, R.id.setting_show_zhuyin);
        zhuyinCheckBox.setChecked(zhuyinEnabled);
        zhuyinCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                zhuyinEnabled = checked;
            }
        });
        cangjieEnabled = PreferencesUtils.get(getContext(), "setting_show_cangjie", true);
        CheckBox cangjieCheckBox = ViewFindUtils.findView(handView, R.id.setting_show_cangjie);
        cangjieCheckBox.setChecked(cangjieEnabled);
        cangjieCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                cangjieEnabled = checked;
            }
        });
        unicodeEnabled = PreferencesUtils.get(getContext(), "setting_show_unicode", true);
        CheckBox unicodeCheckBox = ViewFindUtils.findView(handView, R.id.setting_show_unicode);
        unicodeCheckBox.setChecked(unicodeEnabled);
        unicodeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                unicodeEnabled = checked;
            }
        });

        sijiaoEnabled = PreferencesUtils.get(getContext(), "setting_show_sijiao", true);
        CheckBox sijiaoCheckBox = ViewFindUtils.findView(handView, R.id.setting_show_sijiao);
        sijiaoCheckBox.setChecked(sijiaoEnabled);
        sijiaoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                sijiaoEnabled = checked;
            }
        });
        zhengmaEnabled = PreferencesUtils.get(getContext(), "setting_show_zhengma", true);
        CheckBox zhengmaCheckBox = ViewFindUtils.findView(handView, R.id.setting_show_zhengma);
        zhengmaCheckBox.setChecked(zhengmaEnabled);
        zhengmaCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                zhengmaEnabled = checked;
            }
        });
        bishunEnabled = PreferencesUtils.get(getContext(), "setting_show_bishun", true);
        CheckBox bishunCheckBox = ViewFindUtils.findView(handView, R.id.setting_show_bishun);
        bishunCheckBox.setChecked(bishunEnabled);
        bishunCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                bishunEnabled = checked;
            }
        });
        xxjsEnabled = PreferencesUtils.get(getContext(), "setting_show_xxjs", true);
        CheckBox xxjsCheckBox = ViewFindUtils.findView(handView, R.id.setting_show_xxjs);
        xxjsCheckBox.setChecked(xxjsEnabled);
        xxjsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                xxjsEnabled = checked;
            }
        });
        kxzdEnabled = PreferencesUtils.get(getContext(), "setting_show_kxzd", true);
        CheckBox kxzdCheckBox = ViewFindUtils.findView(handView, R.id.setting_show_kxzd);
        kxzdCheckBox.setChecked(kxzdEnabled);
        kxzdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                kxzdEnabled = checked;
            }
        });
        swjzEnabled = PreferencesUtils.get(getContext(), "setting_show_swjz", true);
        CheckBox swjzCheckBox = ViewFindUtils.findView(handView, R.id.setting_show_swjz);
        swjzCheckBox.setChecked(swjzEnabled);
        swjzCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                swjzEnabled = checked;
            }
        });

        englishEnabled = PreferencesUtils.get(getContext(), "setting_show_english", true);
        CheckBox englishCheckBox = ViewFindUtils.findView(handView, R.id.setting_show_english);
        englishCheckBox.setChecked(englishEnabled);
        englishCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                englishEnabled = checked;
            }
        });

        ViewFindUtils.setVisible(handView, cn.drabevex.android.R.id.easy_dialog_button_positive, true);
        ViewFindUtils.setText(handView, cn.drabevex.android.R.id.easy_dialog_button_positive, getString(cn.drabevex.android.R.string.dialog_ok));
        ViewFindUtils.setOnClickListener(handView, cn.drabevex.android.R.id.easy_dialog_button_positive, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All ten fields are written before positiveListener runs, so that listener
                // already reads the new values from preferences.
                PreferencesUtils.set(getContext(),"setting_show_zhuyin", zhuyinEnabled);
                PreferencesUtils.set(getContext(),"setting_show_cangjie", cangjieEnabled);
                PreferencesUtils.set(getContext(),"setting_show_unicode", unicodeEnabled);
                PreferencesUtils.set(getContext(),"setting_show_sijiao", sijiaoEnabled);
                PreferencesUtils.set(getContext(),"setting_show_zhengma", zhengmaEnabled);
                PreferencesUtils.set(getContext(),"setting_show_bishun", bishunEnabled);
                PreferencesUtils.set(getContext(),"setting_show_xxjs", xxjsEnabled);
                PreferencesUtils.set(getContext(),"setting_show_kxzd", kxzdEnabled);
                PreferencesUtils.set(getContext(),"setting_show_swjz", swjzEnabled);
                PreferencesUtils.set(getContext(),"setting_show_english", englishEnabled);
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                }
                // The dialog closes whether or not a listener is set.
                dismissAllowingStateLoss();
            }
        });
        ViewFindUtils.setVisible(handView, cn.drabevex.android.R.id.easy_dialog_button_negative, true);
        ViewFindUtils.setText(handView, cn.drabevex.android.R.id.easy_dialog_button_negative, getString(cn.drabevex.android.R.string.dialog_cancel));
        ViewFindUtils.setOnClickListener(handView, cn.drabevex.android.R.id.easy_dialog_button_negative, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edits are discarded: the fields are dropped with the fragment and no preference
                // is written.
                if (negativeListener != null) {
                    negativeListener.onClick(view);
                }
                dismissAllowingStateLoss();
            }
        });

        // With "cancelable" absent this always evaluates to true, and back or outside-touch
        // cancellation then reaches onCancel.
        setCancelable(cancelListener != null || BundleUtils.getExtra(getArguments(), "cancelable", true));

        // The AlertDialog gets no buttons of its own; its OK and Cancel buttons come from the
        // inflated button layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(handView);
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }
}
