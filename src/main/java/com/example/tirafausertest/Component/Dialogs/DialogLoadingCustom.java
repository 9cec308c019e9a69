/*
 * A non-cancelable loading dialog with a fixed top title and a light gray header. Both
 * constructors set it up the same way, and the second one also passes a theme through.
 */
package com.example.tirafausertest.Component.Dialogs;

import android.content.Context;

import com.example.tirafausertest.R;
import com.yarolegovich.lovelydialog.LovelyProgressDialog;

/**
 * Show and Dismiss act on the inner progressDialog built by each constructor, not on this dialog
 * itself.
 */
public class DialogLoadingCustom extends LovelyProgressDialog{
    LovelyProgressDialog progressDialog;

    public DialogLoadingCustom(Context context) {
        super(context);
        progressDialog = new LovelyProgressDialog(context);
        // setCancelable(false) means the dialog should close only through Dismiss, not through the
        // user.
        progressDialog.setCancelable(false)
                .setTopTitle(R.string.dialog_loading_custom_top_title)
                .setTopColor(context.getResources().getColor(R.color.grayLight));
    }

    public DialogLoadingCustom(Context context, int themeResId) {
        super(context, themeResId);
        // This is the same configuration chain as the one-argument constructor, with the theme
        // also given to the inner dialog.
        progressDialog = new LovelyProgressDialog(context, themeResId);
        progressDialog.setCancelable(false)
                .setTopTitle(R.string.dialog_loading_custom_top_title)
                .setTopColor(context.getResources().getColor(R.color.grayLight));
    }

    public void Show(){
        progressDialog.show();
    }

    public void Dismiss(){
        progressDialog.dismiss();
    }

}
