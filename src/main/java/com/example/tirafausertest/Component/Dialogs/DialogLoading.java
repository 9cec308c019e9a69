/*
 * Builds its whole content in code: onCreateView returns a single indeterminate ProgressBar with
 * no layout file, and the dialog window hosts that bar.
 */
package com.example.tirafausertest.Component.Dialogs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Loading dialog shown while a request runs. Callers use the inherited show(FragmentManager, tag)
 * and dismiss().
 */
public class DialogLoading extends DialogFragment {

    /**
     * Kept empty and public because the system re-creates fragments through a no-argument
     * constructor.
     */
    public DialogLoading() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(getContext());
        // Indeterminate, so the bar keeps spinning without any progress value being set.
        progressBar.setIndeterminate(true);
        return progressBar;
    }
}
