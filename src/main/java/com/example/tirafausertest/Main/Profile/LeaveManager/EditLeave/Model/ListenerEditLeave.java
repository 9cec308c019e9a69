/*
 * Callbacks a leave-edit request reports to: progress start and end, success, a server error code,
 * or failure.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.Model;

public interface ListenerEditLeave {
    void SuccessResponseEditLeave(ResponseEditLeave editLeave);
    void ErrorCodeResponseEditLeave(int ErrorCode, String message);
    void onFailureEditLeave(String message);
    void InProgressEditLeave();
    void OutProgressEditLeave();
}
