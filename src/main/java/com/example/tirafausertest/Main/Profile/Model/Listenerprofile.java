/*
 * The profile request calls at most one of SuccessResponse, ErrorCodeResponse and onFailure per
 * send. ErrorCodeResponse gets 0 when no errorCode came.
 */
package com.example.tirafausertest.Main.Profile.Model;

/**
 * Callbacks of WebServiceRequestProfile. InProgress comes first and OutProgress ends every path.
 */
public interface Listenerprofile {

    void SuccessResponse(ResponseProfile response);

    void ErrorCodeResponse(int errorCode, String message);

    void onFailure(String message);

    void InProgress();

    void OutProgress();
}
