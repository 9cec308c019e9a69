/*
 * Callbacks for the reasons-list request: the success body, a server error code with its message,
 * a failure text, and the start and end of progress.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons;

public interface ListenerReasons {
    void SuccessResponseReasonsList(ResponseReasons _response);
    void ErrorCodeResponseReasonsList(int ErrorCode , String Message);
    void onFailureReasonsList(String errorMessage);
    void InProgressReasonsList();
    void OutProgressReasonsList();
}
