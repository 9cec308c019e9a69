/*
 * Callbacks that WebServiceReportDetail uses to report a request's progress and outcome to its
 * caller.
 */
package com.example.tirafausertest.Main.Report.Report_Details;

public interface ListenerReport {
    void InProgress();
    void OutProgress();
    void ErrorCodeResponse(int errorCode , String error);
    void SuccessResponse(Report_Details report_details);
    void onFailure(String error);
}
