/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/** A one-line input with a title, a hint and a positive button that gets the field. */
public class EasyInputDialogFragment extends EasyDialogFragment {
    public interface OnClickListener {
        void onClick(EasyInputDialogFragment dialog, EditText editText);
    }

    private int titleId;
    private int hintId;
    private int positiveId;
    private OnClickListener positiveListener;

    public static EasyInputDialogFragment newInstance() {
        return new EasyInputDialogFragment();
    }

    public EasyInputDialogFragment title(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public EasyInputDialogFragment hint(int hintId) {
        this.hintId = hintId;
        return this;
    }

    public EasyInputDialogFragment positiveButton(int textId, OnClickListener listener) {
        this.positiveId = textId;
        this.positiveListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText editText = new EditText(requireContext());
        editText.setSingleLine();
        if (hintId != 0) editText.setHint(hintId);
        return new AlertDialog.Builder(requireContext()).setTitle(titleId).setView(editText)
                .setPositiveButton(positiveId, (dialog, which) -> {
                    if (positiveListener != null) positiveListener.onClick(this, editText);
                }).create();
    }
}
