package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for KProgressHUD (not served here): a dialog with a spinner and a label.
 */
public final class KProgressHUD {

    public final HudDialog progressDialog;
    // Set when the HUD has finished; cleared before it shows again.
    public boolean finished;

    public KProgressHUD(Context context) {
        progressDialog = new HudDialog(context);
    }

    public void dismiss() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finished = true;
    }

    /**
     * The HUD's dialog: the label text, shown in the label view once the dialog is created.
     */
    public static final class HudDialog extends Dialog {
        public String label;
        public TextView labelView;

        HudDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setPadding(48, 48, 48, 48);
            layout.addView(new ProgressBar(getContext()));
            labelView = new TextView(getContext());
            labelView.setText(label);
            layout.addView(labelView);
            setContentView(layout);
        }
    }
}
