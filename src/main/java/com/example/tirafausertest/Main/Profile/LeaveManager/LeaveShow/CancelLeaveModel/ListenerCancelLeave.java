/*
 * Success and error-code calls come after OutProgressCancelLeave; onFailureCancelLeave comes
 * before it on a bad reply and after it on network or local errors.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.CancelLeaveModel;

/**
 * Callbacks of WebServiceRequestCancelLeave. InProgressCancelLeave comes first and
 * OutProgressCancelLeave ends every path.
 */
public interface ListenerCancelLeave {

    void SuccessResponseCancelLeave(ResponseCancelLeave response);

    void ErrorCodeResponseCancelLeave(int errorCode, String message);

    void onFailureCancelLeave(String message);

    void InProgressCancelLeave();

    void OutProgressCancelLeave();
}
