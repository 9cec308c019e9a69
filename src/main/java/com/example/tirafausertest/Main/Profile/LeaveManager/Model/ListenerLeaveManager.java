/*
 * OutProgressLeaveManager is called before the success and error-code outcomes, but after
 * onFailureLeaveManager when the reply itself is bad.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.Model;

/**
 * Callbacks of WebServiceRequestLeaveManager. InProgressLeaveManager comes first and
 * OutProgressLeaveManager ends every path.
 */
public interface ListenerLeaveManager {

    void SuccessResponseLeaveManager(ResponseLeaveManager response);

    void ErrorCodeResponseLeaveManager(int errorCode, String message);

    void onFailureLeaveManager(String message);

    void InProgressLeaveManager();

    void OutProgressLeaveManager();
}
