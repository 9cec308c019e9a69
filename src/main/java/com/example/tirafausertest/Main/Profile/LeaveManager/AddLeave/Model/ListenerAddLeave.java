/*
 * Callbacks for the add-leave request: the success body, a server error code with its message, a
 * failure text, and the start and end of progress.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.Model;

public interface ListenerAddLeave {
    void SuccessResponseAddLeave(ResponseAddLeave _response);
    void ErrorCodeResponseAddLeave(int ErrorCode,String Message);
    void onFailureAddLeave(String errorMessage);
    void InProgressAddLeave();
    void OutProgressAddLeave();
}
