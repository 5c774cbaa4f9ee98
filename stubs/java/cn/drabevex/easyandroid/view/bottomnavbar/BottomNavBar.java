/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.view.bottomnavbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** A row of RadioButtons, each an icon with a tag; it may show one fragment per position in a container. */
public class BottomNavBar extends RadioGroup {
    public interface OnBottomNavClickListener {
        void onBottomNavClick(View view, int position, BottomNav item);
    }

    public interface BottomNavFragmentCreateAdapter {
        Fragment createFragment(int position);
    }

    public static class BottomNav {
        private int icon;
        private Object tag;

        public BottomNav icon(int icon) {
            this.icon = icon;
            return this;
        }

        public BottomNav tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object tag() {
            return tag;
        }
    }

    private final List<BottomNav> navs = new ArrayList<>();
    private OnBottomNavClickListener listener;
    private FragmentActivity activity;
    private int containerId;
    private BottomNavFragmentCreateAdapter fragmentAdapter;

    public BottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomNav newBottomNav() {
        return new BottomNav();
    }

    public void addBottomNav(BottomNav nav) {
        final int position = navs.size();
        navs.add(nav);
        RadioButton button = new RadioButton(getContext());
        button.setButtonDrawable(null);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        if (nav.icon != 0) button.setCompoundDrawablesWithIntrinsicBounds(0, nav.icon, 0, 0);
        button.setTag(nav.tag);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onBottomNavClick(v, position, nav);
            selected(position);
        });
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnBottomNavClickListener(OnBottomNavClickListener listener) {
        this.listener = listener;
    }

    /** Builds the fragment of the first position into the container. */
    public void setFragments(FragmentActivity activity, int containerId, BottomNavFragmentCreateAdapter adapter) {
        this.activity = activity;
        this.containerId = containerId;
        this.fragmentAdapter = adapter;
        selected(0);
    }

    public void selected(int position) {
        if (position < 0 || position >= getChildCount()) return;
        ((RadioButton) getChildAt(position)).setChecked(true);
        if (fragmentAdapter != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragmentAdapter.createFragment(position)).commitNowAllowingStateLoss();
        }
    }
}
