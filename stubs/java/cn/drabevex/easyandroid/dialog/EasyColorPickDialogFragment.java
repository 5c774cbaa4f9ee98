/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cn.drabevex.easyandroid.util.res.ColorUtils;

/** Picks a colour with red, green and blue bars over a swatch; gives "#RRGGBB" and its value. */
public class EasyColorPickDialogFragment extends EasyDialogFragment {
    public interface OnColorSelectListener {
        void onColorSelected(EasyColorPickDialogFragment dialog, String color, int value);
    }

    private int positiveId;
    private OnColorSelectListener positiveListener;
    private int negativeId;
    private OnColorSelectListener negativeListener;
    private final SeekBar[] bars = new SeekBar[3];

    public static EasyColorPickDialogFragment newInstance() {
        return new EasyColorPickDialogFragment();
    }

    public EasyColorPickDialogFragment positiveButton(int textId, OnColorSelectListener listener) {
        positiveId = textId;
        positiveListener = listener;
        return this;
    }

    public EasyColorPickDialogFragment negativeButton(int textId, OnColorSelectListener listener) {
        negativeId = textId;
        negativeListener = listener;
        return this;
    }

    private int color() {
        return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        View swatch = new View(requireContext());
        layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        for (int i = 0; i < 3; i++) {
            bars[i] = new SeekBar(requireContext());
            bars[i].setMax(255);
            bars[i].setProgress(255);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    swatch.setBackgroundColor(color());
                }
                public void onStartTrackingTouch(SeekBar seekBar) { }
                public void onStopTrackingTouch(SeekBar seekBar) { }
            });
            layout.addView(bars[i]);
        }
        swatch.setBackgroundColor(color());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setView(layout)
                .setPositiveButton(positiveId, (d, w) -> {
                    if (positiveListener != null) positiveListener.onColorSelected(this, ColorUtils.toColorString(color()), color());
                });
        if (negativeId != 0) {
            builder.setNegativeButton(negativeId, (d, w) -> {
                if (negativeListener != null) negativeListener.onColorSelected(this, ColorUtils.toColorString(color()), color());
            });
        }
        return builder.create();
    }
}
