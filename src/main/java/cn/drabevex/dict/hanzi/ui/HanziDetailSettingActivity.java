/*
 * Settings screen that binds a title bar, two navigation rows, a reading-background chooser and
 * eleven switches to shared preferences. Each switch is set from its stored boolean when the
 * screen opens and writes the new value on every toggle, so there is no separate save step. The
 * background row offers six preset colours plus a custom picker. It stores the chosen string under
 * read_background and repaints a preview view from that stored value. Pressing back returns
 * RESULT_OK to a caller that started this screen for a result.
 */
package cn.drabevex.dict.hanzi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import cn.drabevex.dict.hanzi.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.dialog.EasyAlertDialogFragment;
import cn.drabevex.easyandroid.dialog.EasyColorPickDialogFragment;
import cn.drabevex.easyandroid.ui.EasySettingActivity;
import cn.drabevex.easyandroid.util.PreferencesUtils;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

public class HanziDetailSettingActivity extends EasyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hanzi_detail_setting_activity);

        // view and activity are not declared in this class, so they come from EasyActivity. The
        // null check lets a layout without a title bar still open.
        TitleBar titlebar = ViewFindUtils.findView(view, R.id.titlebar);
        if(titlebar != null){
            titlebar.setTitle(R.string.setting_show_title);
            titlebar.setLeftAction(new TitleBar.BackAction(activity));
        }

        ViewFindUtils.setOnClickListener(view, R.id.setting_voice_speaker, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, VoiceSpeakerSettingActivity.class));
            }
        });

        ViewFindUtils.setOnClickListener(view, R.id.setting_read_background_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // colors and items are parallel arrays, so item i maps to colors[i]. The last
                // colour entry is never stored, because choice 6 opens the custom picker instead.
                final String[] colors = {"#E3EDCD", "#C7EDCC", "#FAF9DE", "#DCE2F1", "#EAEAEF", "#FFFFFF", ""};
                String[] items = new String[]{
                        activity.getString(cn.drabevex.android.R.string.setting_eye_protection_color_0),
                        activity.getString(cn.drabevex.android.R.string.setting_eye_protection_color_1),
                        activity.getString(cn.drabevex.android.R.string.setting_eye_protection_color_2),
                        activity.getString(cn.drabevex.android.R.string.setting_eye_protection_color_3),
                        activity.getString(cn.drabevex.android.R.string.setting_eye_protection_color_4),
                        activity.getString(cn.drabevex.android.R.string.setting_eye_protection_color_5),
                        activity.getString(cn.drabevex.android.R.string.setting_eye_protection_color_6)
                };
                EasyAlertDialogFragment.newInstance().items(items, new EasyAlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(EasyAlertDialogFragment dialog, int which) {
                        // Indexes 0 to 5 store a preset at once; for example, which 2 stores
                        // colors[2]. The preview is then repainted from the value read back, with
                        // white as the fallback.
                        if(which <= 5) {
                            PreferencesUtils.set(activity, "read_background", colors[which]);
                            ViewFindUtils.setBackgroundColor(view, R.id.setting_read_background, Color.parseColor(PreferencesUtils.get(activity, "read_background", "#FFFFFF")));
                        }
                        // The picker stores a colour only when its positive button fires. Cancel
                        // leaves the previous colour as it was.
                        if(which == 6){
                            EasyColorPickDialogFragment.newInstance()
                                    .positiveButton(cn.drabevex.android.R.string.dialog_ok, new EasyColorPickDialogFragment.OnColorSelectListener() {
                                        @Override
                                        public void onColorSelected(EasyColorPickDialogFragment dialog, String color, int value) {
                                            // The picked string is stored as given and later fed
                                            // to Color.parseColor, so it must be in a form that
                                            // method accepts, or it throws
                                            // IllegalArgumentException.
                                            PreferencesUtils.set(activity, "read_background", color);
                                            ViewFindUtils.setBackgroundColor(view, R.id.setting_read_background, Color.parseColor(PreferencesUtils.get(activity, "read_background", "#FFFFFF")));
                                        }
                                    })
                                    .negativeButton(cn.drabevex.android.R.string.dialog_cancel, null)
                                    .show(activity);
                        }
                    }
                }).show(activity);
            }
        });
        // Paints the preview once when the screen opens, using white when nothing is stored. The
        // dialog handlers repeat this call after each change.
        ViewFindUtils.setBackgroundColor(view, R.id.setting_read_background, Color.parseColor(PreferencesUtils.get(activity, "read_background", "#FFFFFF")));


        // These switch lookups use activity and are used without a null check, so every switch id
        // must exist in hanzi_detail_setting_activity.
        SwitchCompat setting_search_changyong = ViewFindUtils.findView(activity, R.id.setting_search_changyong);
        // setChecked runs before the listener is attached, so restoring the stored state does not
        // trigger a write back to preferences.
        setting_search_changyong.setChecked(PreferencesUtils.get(activity, "search_changyong", false));
        setting_search_changyong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The key has no setting_ prefix, unlike every display switch below, whose key
                // matches its view id.
                PreferencesUtils.set(activity, "search_changyong", isChecked);
            }
        });

        SwitchCompat setting_show_zhuyin = ViewFindUtils.findView(activity, R.id.setting_show_zhuyin);
        // Like the search switch, zhuyin is off when its key is unset. Every switch after it
        // defaults to on.
        setting_show_zhuyin.setChecked(PreferencesUtils.get(activity, "setting_show_zhuyin", false));
        setting_show_zhuyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.set(activity, "setting_show_zhuyin", isChecked);
            }
        });

        SwitchCompat setting_show_cangjie = ViewFindUtils.findView(activity, R.id.setting_show_cangjie);
        // Any code that reads these display keys needs the same defaults, or an untouched switch
        // will show a state that differs from what is displayed.
        setting_show_cangjie.setChecked(PreferencesUtils.get(activity, "setting_show_cangjie", true));
        setting_show_cangjie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.set(activity, "setting_show_cangjie", isChecked);
            }
        });

        SwitchCompat setting_show_unicode = ViewFindUtils.findView(activity, R.id.setting_show_unicode);
        setting_show_unicode.setChecked(PreferencesUtils.get(activity, "setting_show_unicode", true));
        setting_show_unicode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.set(activity, "setting_show_unicode", isChecked);
            }
        });

        SwitchCompat setting_show_sijiao = ViewFindUtils.findView(activity, R.id.setting_show_sijiao);
        setting_show_sijiao.setChecked(PreferencesUtils.get(activity, "setting_show_sijiao", true));
        setting_show_sijiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.set(activity, "setting_show_sijiao", isChecked);
            }
        });

        SwitchCompat setting_show_zhengma = ViewFindUtils.findView(activity, R.id.setting_show_zhengma);
        setting_show_zhengma.setChecked(PreferencesUtils.get(activity, "setting_show_zhengma", true));
        setting_show_zhengma.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.set(activity, "setting_show_zhengma", isChecked);
            }
        });

        // Written straight to preferences with nothing refreshed on this screen. Any effect
        // appears only where the key is read later.
        SwitchCompat setting_show_bishun = ViewFindUtils.findView(activity, R.id.setting_show_bishun);
        setting_show_bishun.setChecked(PreferencesUtils.get(activity, "setting_show_bishun", true));
        setting_show_bishun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.set(activity, "setting_show_bishun", isChecked);
            }
        });

        SwitchCompat setting_show_xxjs = ViewFindUtils.findView(activity, R.id.setting_show_xxjs);
        setting_show_xxjs.setChecked(PreferencesUtils.get(activity, "setting_show_xxjs", true));
        setting_show_xxjs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.set(activity, "setting_show_xxjs", isChecked);
            }
        });

        SwitchCompat setting_show_kxzd = ViewFindUtils.findView(activity, R.id.setting_show_kxzd);
        setting_show_kxzd.setChecked(PreferencesUtils.get(activity, "setting_show_kxzd", true));
        setting_show_kxzd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.set(activity, "setting_show_kxzd", isChecked);
            }
        });

        SwitchCompat setting_show_swjz = ViewFindUtils.findView(activity, R.id.setting_show_swjz);
        setting_show_swjz.setChecked(PreferencesUtils.get(activity, "setting_show_swjz", true));
        setting_show_swjz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.set(activity, "setting_show_swjz", isChecked);
            }
        });

        // This is the last switch; each one follows the same restore-then-listen order.
        SwitchCompat setting_show_english = ViewFindUtils.findView(activity, R.id.setting_show_english);
        setting_show_english.setChecked(PreferencesUtils.get(activity, "setting_show_english", true));
        setting_show_english.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.set(activity, "setting_show_english", isChecked);
            }
        });

        // Opens the library's generic settings screen as a plain start, with no result expected.
        ViewFindUtils.setOnClickListener(view, R.id.setting_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, EasySettingActivity.class));
            }
        });
    }


    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, because the result is fixed once the
        // activity finishes. Finishing by another path does not go through this method and keeps
        // the default result.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
