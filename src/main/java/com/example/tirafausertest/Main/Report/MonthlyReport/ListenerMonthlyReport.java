/*
 * Callbacks through which WebServiceMonthlyReport reports progress and the outcome of the monthly
 * report request.
 */
package com.example.tirafausertest.Main.Report.MonthlyReport;

public interface ListenerMonthlyReport {

    void SuccessResponse(MonthlyReport response);

    void ErrorCodeResponse(int errorCode, String message);

    void onFailure(String error);

    void InProgress();

    void OutProgress();
}
