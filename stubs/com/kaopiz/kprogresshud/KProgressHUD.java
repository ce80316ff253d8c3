// Stand-in for a progress HUD library's dialog: a spinner with a label over a dimmed screen.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    public enum Style {
        ANNULAR_DETERMINATE
    }

    /** How dark the screen behind goes, 0..1. */
    private float dimAmount;
    /** Largest progress value. */
    private int maxProgress = 100;
    private final Context context;
    private Style style;
    private String label;
    private Dialog dialog;

    public KProgressHUD(Context context) {
        this.context = context;
    }

    /** Sets the style (kept; a spinner is shown). */
    public void setStyle(Style style) {
        this.style = style;
    }

    /**
     * These setters return nothing, so calls can't be chained as they can with the library's
     * setters, which return the HUD.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    /**
     * The value is stored only. With no progress drawn, it changes nothing here, unlike the
     * library's determinate style.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /** Shows the HUD. */
    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(label);
        text.setGravity(Gravity.CENTER);
        content.addView(text);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(dimAmount);
        dialog.show();
    }

    /** Dismisses the HUD. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
