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
public final class c_2 {

    public final HudDialog a;
    // Set when the HUD has finished; cleared before it shows again.
    public boolean f;

    public c_2(Context context) {
        a = new HudDialog(context);
    }

    // Dismisses the HUD.
    public void a() {
        if (a.isShowing()) {
            a.dismiss();
        }
        f = true;
    }

    /**
     * The HUD's dialog: label text x, shown in label view v once the dialog is created.
     */
    public static final class HudDialog extends Dialog {
        public String x;
        public TextView v;

        HudDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setPadding(48, 48, 48, 48);
            layout.addView(new ProgressBar(getContext()));
            v = new TextView(getContext());
            v.setText(x);
            layout.addView(v);
            setContentView(layout);
        }
    }
}
