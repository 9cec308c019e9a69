// Small stand-in for com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog from the
// PersianMaterialDateTimePicker library, which no registry here serves: only the members the app
// calls.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A DialogFragment with three NumberPickers for a Jalali date (year, month 1..12, day up to the
 * month's length) and an OK button that hands the picked date to the listener, the month zero-
 * based as the library does.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    /**
     * Farvardin to Shahrivar have 31 days, Mehr to Bahman 30, Esfand 30 in a leap year (the
     * 33-year rule) and 29 otherwise.
     */
    private static int daysInMonth(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        return (25 * year + 11) % 33 < 8 ? 30 : 29;
    }

    private NumberPicker addPicker(LinearLayout row, int minValue, int maxValue, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(getActivity());
        NumberPicker yearPicker = addPicker(row, year - 100, year + 100, year);
        NumberPicker monthPicker = addPicker(row, 1, 12, monthOfYear + 1);
        NumberPicker dayPicker = addPicker(row, 1, daysInMonth(year, monthOfYear + 1), dayOfMonth);
        // A shorter month lowers its maximum, and with it a day past the end.
        NumberPicker.OnValueChangeListener onMonthChange = (picker, oldValue, newValue) ->
                dayPicker.setMaxValue(daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        yearPicker.setOnValueChangedListener(onMonthChange);
        monthPicker.setOnValueChangedListener(onMonthChange);
        // Only an OK button is built here, whereas the library's dialog also offers a Cancel
        // button.
        return new AlertDialog.Builder(getActivity())
                .setView(row)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    year = yearPicker.getValue();
                    monthOfYear = monthPicker.getValue() - 1;
                    dayOfMonth = Math.min(dayPicker.getValue(), daysInMonth(year, monthOfYear + 1));
                    listener.onDateSet(this, year, monthOfYear, dayOfMonth);
                })
                .create();
    }
}
