/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Base fragment: arguments through put(), onInitData once on the first resume. */
public class EasyFragment extends Fragment {
    public EasyActivity activity;
    public View view;
    public String themeColor;
    public boolean hasInit;

    public EasyFragment put(String key, String value) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putString(key, value);
        return this;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (EasyActivity) context;
        themeColor = EasyActivity.themeColor(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasInit) {
            hasInit = true;
            onInitData();
        }
    }

    public void onInitData() {
    }

    public void setThemeColor(int viewId) {
        View target = view == null ? null : view.findViewById(viewId);
        if (target != null) {
            target.setBackgroundColor(Color.parseColor(themeColor));
        }
    }
}
