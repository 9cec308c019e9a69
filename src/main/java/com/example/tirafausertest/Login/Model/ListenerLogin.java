/*
 * OutProgress comes before the success and error-code calls, but after onFailure when the reply is
 * bad.
 */
package com.example.tirafausertest.Login.Model;

/**
 * Callbacks of WebServiceRequestLogin. InProgress comes first and OutProgress ends every path.
 */
public interface ListenerLogin {

    void SuccessResponse(ResponseLogin response);

    void ErrorCodeResponse(int errorCode, String message);

    void onFailure(String message);

    void InProgress();

    void OutProgress();
}
