/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.view.recyclerview.baseadapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        TextView view = findView(id);
        if (view != null) view.setText(text);
    }

    public void setText(int id, CharSequence text, Typeface typeface) {
        TextView view = findView(id);
        if (view != null) {
            view.setTypeface(typeface);
            view.setText(text);
        }
    }

    public void setVisibility(int id, int visibility) {
        View view = findView(id);
        if (view != null) view.setVisibility(visibility);
    }

    public void setSelected(int id, boolean selected) {
        View view = findView(id);
        if (view != null) view.setSelected(selected);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        View view = findView(id);
        if (view != null) view.setOnClickListener(listener);
    }

    public void setImageResource(int id, int resId) {
        ImageView view = findView(id);
        if (view != null) view.setImageResource(resId);
    }
}
