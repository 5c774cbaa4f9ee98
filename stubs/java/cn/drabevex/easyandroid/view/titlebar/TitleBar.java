/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drabevex.easyandroid.EasyActivity;

/** A title in the theme colour between a left and a right action; the title can give way to a search field. */
public class TitleBar extends LinearLayout {
    public abstract static class AbstractAction {
        private final int drawable;

        public AbstractAction(int drawable) {
            this.drawable = drawable;
        }

        public abstract void performAction(View view);
    }

    /** Goes back as the system back key does. */
    public static class BackAction extends AbstractAction {
        private final Activity activity;

        public BackAction(Activity activity) {
            super(cn.drabevex.android.R.drawable.ic_action_back);
            this.activity = activity;
        }

        @Override
        public void performAction(View view) {
            activity.onBackPressed();
        }
    }

    private final ImageView leftView;
    private final ImageView rightView;
    private final FrameLayout centerLayout;
    private final TextView titleView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor(EasyActivity.themeColor(context)));
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        leftView = action(context, size);
        centerLayout = new FrameLayout(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        centerLayout.addView(titleView, new FrameLayout.LayoutParams(-1, -1));
        rightView = action(context, size);
        addView(leftView, new LayoutParams(size, size));
        addView(centerLayout, new LayoutParams(0, size, 1));
        addView(rightView, new LayoutParams(size, size));
    }

    private static ImageView action(Context context, int size) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setPadding(size / 4, size / 4, size / 4, size / 4);
        view.setVisibility(INVISIBLE);
        return view;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }


    private static void setAction(ImageView view, AbstractAction action) {
        view.setImageResource(action.drawable);
        view.setVisibility(VISIBLE);
        view.setOnClickListener(action::performAction);
    }

    public void setLeftAction(AbstractAction action) {
        setAction(leftView, action);
    }

    public void setRightAction(AbstractAction action) {
        setAction(rightView, action);
    }



    /** Replaces the title by a one-line search field and returns it; mode "2" draws it on a white pill. */
    public EditText setSearchAction(String mode, CharSequence hint) {
        EditText editText = new EditText(getContext());
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setTextSize(16);
        editText.setHint(hint);
        if ("2".equals(mode)) {
            editText.setBackgroundColor(Color.WHITE);
        }
        titleView.setVisibility(GONE);
        int margin = Math.round(8 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.setMargins(0, margin, 0, margin);
        centerLayout.addView(editText, params);
        return editText;
    }
}
