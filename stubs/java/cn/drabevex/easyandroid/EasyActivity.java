/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.drabevex.easyandroid.util.PreferencesUtils;
import cn.drabevex.easyandroid.util.res.ColorUtils;

/** Base activity: {@code activity} is itself, {@code view} the content root, onInitData runs once after onCreate. */
public class EasyActivity extends AppCompatActivity {
    public EasyActivity activity;
    public View view;
    public String themeColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        themeColor = themeColor(this);
        super.onCreate(savedInstanceState);
        view = findViewById(android.R.id.content);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!isFinishing()) {
            onInitData();
        }
    }

    public void onInitData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppStateMonitor.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppStateMonitor.getInstance().onStop();
    }

    public void setNavigationBar(int color, Object divider, Object light) {
        getWindow().setNavigationBarColor(color);
    }

    public void finish(int enterAnim, int exitAnim) {
        super.finish();
        overridePendingTransition(enterAnim, exitAnim);
    }

    /** The "theme_color" preference, else the titlebar_background colour. */
    public static String themeColor(android.content.Context context) {
        return PreferencesUtils.get(context, "theme_color",
                ColorUtils.toColorString(context.getResources().getColor(cn.drabevex.android.R.color.titlebar_background, null)));
    }
}
