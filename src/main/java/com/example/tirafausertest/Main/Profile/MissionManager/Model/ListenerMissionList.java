/*
 * Callback contract for the mission list request. Each send calls at most one of the three outcome
 * methods, always between the two progress calls.
 */
package com.example.tirafausertest.Main.Profile.MissionManager.Model;

/**
 * Callbacks of WebServiceRequestMissionList. InProgressMissionList comes first and
 * OutProgressMissionList ends every path.
 */
public interface ListenerMissionList {

    void SuccessResponseMissionList(ResponseMissionList response);

    /**
     * errorCode arrives as 0 when the reply carried none.
     */
    void ErrorCodeResponseMissionList(int errorCode, String message);

    void onFailureMissionList(String message);

    void InProgressMissionList();

    void OutProgressMissionList();
}
