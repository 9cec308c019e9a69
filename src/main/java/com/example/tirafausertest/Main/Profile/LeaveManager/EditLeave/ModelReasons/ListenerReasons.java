/*
 * Callbacks for loading the list of leave reasons. The success case carries ResponseReasons, a
 * type from the AddLeave.ModelReasons package.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.ModelReasons;

import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons.ResponseReasons;

public interface ListenerReasons {
    
    void SuccessResponseReasonsList(ResponseReasons response);
    void ErrorCodeResponseReasonsList(int ErrorCode, String message);
    void onFailureReasonsList(String message);
    void InProgressReasonsList();
    void OutProgressReasonsList();
}
