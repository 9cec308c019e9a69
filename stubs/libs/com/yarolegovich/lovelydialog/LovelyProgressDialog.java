// Small stand-in for com.yarolegovich.lovelydialog.LovelyProgressDialog from the LovelyDialog
// library, which no registry here serves: only the members the app calls.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The header of AbsLovelyDialog above an indeterminate ProgressBar, in an
 * android.app.AlertDialog.
 */
public class LovelyProgressDialog extends AbsLovelyDialog<LovelyProgressDialog> {

    public LovelyProgressDialog(Context context) {
        this(context, 0);
    }

    public LovelyProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        builder.setView(progressBar);
    }
}
