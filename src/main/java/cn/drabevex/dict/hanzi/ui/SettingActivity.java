/*
 * Settings screen that adds nothing to EasySettingActivity.
 */
package cn.drabevex.dict.hanzi.ui;

import android.os.Bundle;

import cn.drabevex.easyandroid.ui.EasySettingActivity;

public class SettingActivity extends EasySettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
