/*
 * OutProgressInfo comes before the success and error-code calls, but after onFailureInfo when the
 * reply itself is bad.
 */
package com.example.tirafausertest.Main.Home.InfoModel;

/**
 * Callbacks of WebServiceRequestInfo. InProgressInfo comes first and OutProgressInfo ends every
 * path.
 */
public interface ListenerInfo {

    void SuccessResponseInfo(ResponseInfo response);

    void ErrorCodeResponseInfo(int errorCode, String message);

    void onFailureInfo(String message);

    void InProgressInfo();

    void OutProgressInfo();
}
