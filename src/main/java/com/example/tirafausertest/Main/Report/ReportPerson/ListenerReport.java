/*
 * Callbacks WebServiceRequestReport uses to report progress and the outcome of a report request.
 */
package com.example.tirafausertest.Main.Report.ReportPerson;

public interface ListenerReport {

    void SuccessResponse(ResponseReport response);

    void ErrorCodeResponse(int errorCode, String message);

    void onFailure(String error);

    void InProgress();

    void OutProgress();

}
