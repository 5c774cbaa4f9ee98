/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.util.List;

/** An alert with a title, a message or a list of items, and a positive button. */
public class EasyAlertDialogFragment extends EasyDialogFragment {
    public interface OnClickListener {
        void onClick(EasyAlertDialogFragment dialog, int which);
    }

    private int titleId;
    private CharSequence message;
    private CharSequence[] items;
    private OnClickListener itemsListener;
    private int positiveId;
    private OnClickListener positiveListener;

    public static EasyAlertDialogFragment newInstance() {
        return new EasyAlertDialogFragment();
    }

    public EasyAlertDialogFragment title(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public EasyAlertDialogFragment message(CharSequence message) {
        this.message = message;
        return this;
    }

    public EasyAlertDialogFragment items(CharSequence[] items, OnClickListener listener) {
        this.items = items;
        this.itemsListener = listener;
        return this;
    }

    public EasyAlertDialogFragment items(List<? extends CharSequence> items, OnClickListener listener) {
        return items(items.toArray(new CharSequence[0]), listener);
    }

    public EasyAlertDialogFragment positiveButton(int textId, OnClickListener listener) {
        this.positiveId = textId;
        this.positiveListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (titleId != 0) builder.setTitle(titleId);
        if (message != null) builder.setMessage(message);
        if (items != null) {
            builder.setItems(items, (dialog, which) -> {
                if (itemsListener != null) itemsListener.onClick(this, which);
            });
        }
        if (positiveId != 0) {
            builder.setPositiveButton(positiveId, (dialog, which) -> {
                if (positiveListener != null) positiveListener.onClick(this, which);
            });
        }
        return builder.create();
    }
}
