// Small stand-in for com.yarolegovich.lovelydialog.LovelyStandardDialog from the LovelyDialog
// library, which no registry here serves: only the members the app calls.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The header of AbsLovelyDialog with a positive and a negative button, in an
 * android.app.AlertDialog. A button click runs its listener with the button View, then the dialog
 * closes; a null listener just closes it.
 */
public class LovelyStandardDialog extends AbsLovelyDialog<LovelyStandardDialog> {

    /**
     * Only HORIZONTAL exists in this stub; the LovelyDialog library's enum also has VERTICAL,
     * which places the buttons one above another.
     */
    public enum ButtonLayout {
        HORIZONTAL
    }

    private Integer positiveButtonColor;
    private Integer negativeButtonColor;

    public LovelyStandardDialog(Context context) {
        this(context, ButtonLayout.HORIZONTAL);
    }

    /**
     * AlertDialog lays its buttons out itself, so the layout asked for is not used.
     */
    public LovelyStandardDialog(Context context, ButtonLayout buttonLayout) {
        super(context, 0);
    }

    private DialogInterface.OnClickListener withButtonView(View.OnClickListener listener) {
        if (listener == null) {
            return null;
        }
        return (dialogInterface, which) -> listener.onClick(dialog.getButton(which));
    }

    public LovelyStandardDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        builder.setPositiveButton(text, withButtonView(listener));
        return this;
    }

    public LovelyStandardDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        return setPositiveButton(context.getString(textRes), listener);
    }

    public LovelyStandardDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        builder.setNegativeButton(text, withButtonView(listener));
        return this;
    }

    public LovelyStandardDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        return setNegativeButton(context.getString(textRes), listener);
    }

    public LovelyStandardDialog setPositiveButtonColor(int color) {
        positiveButtonColor = color;
        return this;
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        positiveButtonColor = context.getColor(colorRes);
        negativeButtonColor = positiveButtonColor;
        return this;
    }

    /**
     * The buttons exist once the dialog is shown, so their colours are set after that.
     */
    @Override
    public AlertDialog show() {
        AlertDialog shown = super.show();
        if (positiveButtonColor != null) {
            shown.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveButtonColor);
        }
        if (negativeButtonColor != null) {
            shown.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(negativeButtonColor);
        }
        return shown;
    }
}
