// Small stand-in for com.yarolegovich.lovelydialog.LovelyChoiceDialog from the LovelyDialog
// library, which no registry here serves: only the members the app calls.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The header of AbsLovelyDialog above a list of the adapter's rows, in an
 * android.app.AlertDialog. Tapping a row hands its position and item to the listener and closes
 * the dialog.
 */
public class LovelyChoiceDialog extends AbsLovelyDialog<LovelyChoiceDialog> {

    public LovelyChoiceDialog(Context context) {
        super(context, 0);
    }

    public <T> LovelyChoiceDialog setItems(ArrayAdapter<T> adapter, OnItemSelectedListener<T> listener) {
        builder.setAdapter(adapter, (dialogInterface, position) ->
                listener.onItemSelected(position, adapter.getItem(position)));
        return this;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }
}
