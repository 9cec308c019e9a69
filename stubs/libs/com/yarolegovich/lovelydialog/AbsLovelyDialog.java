// Small stand-in for com.yarolegovich.lovelydialog.AbsLovelyDialog from the LovelyDialog library,
// which no registry here serves: only the members the app calls on the dialogs below.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The part the dialogs share, built on android.app.AlertDialog. The header (the dialog's custom
 * title) holds a coloured top row with the icon and the top title, then the title and the
 * message; a row stays hidden until something is set on it. Setters return the dialog itself for
 * chaining.
 */
public abstract class AbsLovelyDialog<T extends AbsLovelyDialog<T>> {

    protected final Context context;
    protected final AlertDialog.Builder builder;
    protected AlertDialog dialog;
    private final TextView topView;
    private final TextView titleView;
    private final TextView messageView;

    protected AbsLovelyDialog(Context context, int themeResId) {
        this.context = context;
        builder = new AlertDialog.Builder(context, themeResId);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        topView = addRow(header, 20);
        topView.setTextColor(Color.WHITE);
        titleView = addRow(header, 18);
        messageView = addRow(header, 15);
        builder.setCustomTitle(header);
    }

    private static TextView addRow(LinearLayout header, float textSize) {
        TextView row = new TextView(header.getContext());
        int padding = (int) (16 * header.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setTextSize(textSize);
        row.setVisibility(View.GONE);
        header.addView(row);
        return row;
    }

    @SuppressWarnings("unchecked")
    private T showRow(TextView row, CharSequence text) {
        if (text != null) {
            row.setText(text);
        }
        row.setVisibility(View.VISIBLE);
        return (T) this;
    }

    public T setTopColor(int color) {
        topView.setBackgroundColor(color);
        return showRow(topView, null);
    }

    public T setTopColorRes(int colorRes) {
        return setTopColor(context.getColor(colorRes));
    }

    public T setIcon(int iconRes) {
        topView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        return showRow(topView, null);
    }

    public T setTopTitle(CharSequence title) {
        return showRow(topView, title);
    }

    public T setTopTitle(int titleRes) {
        return setTopTitle(context.getString(titleRes));
    }

    public T setTitle(CharSequence title) {
        return showRow(titleView, title);
    }

    public T setTitle(int titleRes) {
        return setTitle(context.getString(titleRes));
    }

    public T setMessage(CharSequence message) {
        return showRow(messageView, message);
    }

    public T setMessage(int messageRes) {
        return setMessage(context.getString(messageRes));
    }

    @SuppressWarnings("unchecked")
    public T setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return (T) this;
    }

    /**
     * Makes the dialog on the first call (the setters are all called before it) and shows it.
     */
    public AlertDialog show() {
        if (dialog == null) {
            dialog = builder.create();
        }
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
