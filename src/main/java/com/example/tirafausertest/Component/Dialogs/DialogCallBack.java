/*
 * Receives dialog actions. DialogAuthentication calls FingerPrint, FaceRecognition and Dismiss
 * from its buttons.
 */
package com.example.tirafausertest.Component.Dialogs;

public interface DialogCallBack {
    void FingerPrint();
    void FaceRecognition();
    void Dismiss();
    void QrCode();
    void None();
    void Loction();
}
