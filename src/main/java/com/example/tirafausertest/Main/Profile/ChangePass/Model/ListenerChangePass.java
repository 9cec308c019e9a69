/*
 * Callbacks for one change-password request: progress start and end, plus success, server
 * error-code or failure outcomes.
 */
package com.example.tirafausertest.Main.Profile.ChangePass.Model;

public interface ListenerChangePass {

    void SuccessResponseChangePass(ResponseChangePass response);

    void ErrorCodeResponseChangePass(int errorCode, String message);

    void onFailureChangePass(String message);

    void InProgressChangePass();

    void OutProgressChangePass();

}
