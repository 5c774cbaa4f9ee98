/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.bind;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Finds views by id and sets their common properties; a missing view is skipped. */
public class ViewFindUtils {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return parent == null ? null : (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return activity == null ? null : (T) activity.findViewById(id);
    }

    public static View getView(View parent, int id) {
        return findView(parent, id);
    }

    public static void setText(View parent, int id, CharSequence text) {
        TextView view = findView(parent, id);
        if (view != null) view.setText(text);
    }

    public static void setText(View parent, int id, CharSequence text, Typeface typeface) {
        TextView view = findView(parent, id);
        if (view != null) {
            view.setTypeface(typeface);
            view.setText(text);
        }
    }

    public static void setTypeface(View parent, Typeface typeface, int[] ids) {
        for (int id : ids) {
            TextView view = findView(parent, id);
            if (view != null) view.setTypeface(typeface);
        }
    }

    public static void setVisibility(View parent, int id, int visibility) {
        View view = findView(parent, id);
        if (view != null) view.setVisibility(visibility);
    }

    public static void setVisible(View parent, int id, boolean visible) {
        setVisibility(parent, id, visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisible(Activity activity, int id, boolean visible) {
        View view = findView(activity, id);
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setBackgroundColor(View parent, int id, int color) {
        View view = findView(parent, id);
        if (view != null) view.setBackgroundColor(color);
    }

    public static void setOnClickListener(View parent, int id, View.OnClickListener listener) {
        View view = findView(parent, id);
        if (view != null) view.setOnClickListener(listener);
    }

    public static void setSelected(View parent, int id, boolean selected) {
        View view = findView(parent, id);
        if (view != null) view.setSelected(selected);
    }

    public static void setGravity(View parent, int id, int gravity) {
        View view = findView(parent, id);
        if (view instanceof LinearLayout) ((LinearLayout) view).setGravity(gravity);
        if (view instanceof TextView) ((TextView) view).setGravity(gravity);
    }
}
