package com.example.tirafausertest.Component.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.tirafausertest.Component.ButtonCustom;
import com.example.tirafausertest.R;

@SuppressLint("ValidFragment")
public class DialogAuthentication extends DialogFragment {
  private View rootView;
  private ButtonCustom fingerButton;
  private ButtonCustom faceButton;
  private ButtonCustom cancelButton;
  private DialogCallBack callBack;

  /**
   * The callback only arrives through this constructor, so every instance must be built with it.
   */
  @SuppressLint("ValidFragment")
  public DialogAuthentication( DialogCallBack callBack) {
    this.callBack = callBack;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.frdialog_authentication, container, false);
    initComponent();
    return rootView;
  }

  /**
   * Each button forwards to the callback. Cancel does not close the fragment itself, so the
   * Dismiss() handler must do that.
   */
  public void initComponent() {
    fingerButton = (ButtonCustom) rootView.findViewById(R.id.dialogFingerButton);
    faceButton = (ButtonCustom) rootView.findViewById(R.id.dialogFaceButton);
    cancelButton = (ButtonCustom) rootView.findViewById(R.id.dialogCancelButton);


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
    callBack.Dismiss();
  }


  /**
   * The window exists only once the dialog is started, so the size is set here. getDialog() is
   * null when the fragment is embedded instead of shown as a dialog.
   */
  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      int width = ViewGroup.LayoutParams.MATCH_PARENT;
      int height = ViewGroup.LayoutParams.WRAP_CONTENT;
      dialog.getWindow().setLayout(width, height);
    }
  }

}
