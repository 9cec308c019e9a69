/*
 * Success and error-code calls follow OutProgressLeaveShow, while onFailureLeaveShow comes before
 * it on a bad reply and after it otherwise.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.Model;

/**
 * Callbacks of WebServiceRequestLeaveShow. InProgressLeaveShow comes first and OutProgressLeaveShow
 * ends every path.
 */
public interface ListenerLeaveShow {

    void SuccessResponseLeaveShow(ResponseLeaveShow response);

    void ErrorCodeResponseLeaveShow(int errorCode, String message);

    void onFailureLeaveShow(String message);

    void InProgressLeaveShow();

    void OutProgressLeaveShow();
}
