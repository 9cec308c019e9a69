/*
 * A DialogFragment with three buttons that forward clicks to a DialogCallBack: fingerprint, face
 * and cancel. The callback is either passed to the constructor or recovered from the target
 * fragment in onAttach, before the view exists. onCreateView inflates the layout and hands it to
 * initComponent, which wires the listeners. onStart then stretches the dialog window to full
 * width.
 */
package com.example.tirafausertest.Component.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.tirafausertest.Component.ButtonCustom;
import com.example.tirafausertest.R;

@SuppressLint("ValidFragment")
public class DialogAuthentication extends DialogFragment {
  /**
   * Assigned in onCreateView just before initComponent runs, because initComponent looks every
   * button up inside it.
   */
  private View rootView;
  private ButtonCustom fingerButton;
  private ButtonCustom faceButton;
  private ButtonCustom cancelButton;
  private DialogCallBack callBack;

  /**
   * Used by the framework when it recreates the dialog; the callback then comes back in onAttach
   * from the target fragment.
   */
  public DialogAuthentication() {
  }

  /**
   * A fragment callback is also kept as the target fragment, so it outlives a recreation.
   */
  @SuppressLint("ValidFragment")
  public DialogAuthentication( DialogCallBack callBack) {
    this.callBack = callBack;
    if (callBack instanceof Fragment)
      setTargetFragment((Fragment) callBack, 0);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The callback is filled only when none was given, which happens after a recreation through
    // the no-argument constructor. A callback that is not a fragment has no target fragment, so it
    // stays null then.
    if (callBack == null && getTargetFragment() instanceof DialogCallBack)
      callBack = (DialogCallBack) getTargetFragment();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.frdialog_authentication, container, false);
    initComponent();
    return rootView;
  }

  public void initComponent() {
    fingerButton = rootView.findViewById(R.id.dialogFingerButton);
    faceButton = rootView.findViewById(R.id.dialogFaceButton);
    cancelButton = rootView.findViewById(R.id.dialogCancelButton);


    // Each listener calls the callback directly and never checks it for null, so a callback must
    // be present by the time a button is pressed.
    fingerButton.setOnClickListener(view -> onFingerPrintClick(view));
    faceButton.setOnClickListener(view -> onFaceClick(view));
    cancelButton.setOnClickListener(view -> onCancelClick(view));


  }

  private void onFingerPrintClick(View view) {
    callBack.FingerPrint();
  }

  private void onFaceClick(View view) {
    callBack.FaceRecognition();
  }

  private void onCancelClick(View view) {
    // Cancel does not close the dialog here. Closing is left to the callback's Dismiss.
    callBack.Dismiss();
  }


  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // getDialog is null when the fragment is used as an embedded view rather than shown as a
    // dialog.
    if (dialog != null) {
      int width = ViewGroup.LayoutParams.MATCH_PARENT;
      int height = ViewGroup.LayoutParams.WRAP_CONTENT;
      // The window exists by onStart, so setting the size here replaces the default dialog width
      // with full screen width. The height follows the content.
      dialog.getWindow().setLayout(width, height);
    }
  }

}
