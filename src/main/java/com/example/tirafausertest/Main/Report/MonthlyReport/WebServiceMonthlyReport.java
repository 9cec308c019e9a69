/*
 * Sends the monthly report request through Retrofit and turns the outcome into
 * ListenerMonthlyReport calls. InProgress is called first. Every path then calls OutProgress once,
 * plus one of ErrorCodeResponse, SuccessResponse or onFailure. The one exception is a well-formed
 * reply whose result is neither 0 nor 1, which gets OutProgress alone.
 */
package com.example.tirafausertest.Main.Report.MonthlyReport;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceMonthlyReport {
    private ListenerMonthlyReport listener;

    public WebServiceMonthlyReport(HashMap<String, String> myMap, ListenerMonthlyReport listener) {
        this.listener = listener;
        // Creating an instance is what starts the request.
        SendRequest(myMap);
    }

    public void SendRequest(HashMap<String, String> map) {
        listener.InProgress();
        try {
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            Call<MonthlyReport> call = apiInterface.getMonthlyReport(map);
            // enqueue returns at once and runs the call in the background; the callbacks below run
            // later.
            call.enqueue(new Callback<MonthlyReport>() {
                @Override
                public void onResponse(Call<MonthlyReport> call, Response<MonthlyReport> response) {
                    // A reply is used only with a successful HTTP status, a parsed body and a
                    // non-null result; any other reply is reported through onFailure as a
                    // server-response error.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgress();
                        if (response.body().getResult() == 0) {
                            // A missing errorCode is passed as 0, so the int parameter is never
                            // given null.
                            listener.ErrorCodeResponse(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());
                        } else if (response.body().getResult() == 1) {
                            listener.SuccessResponse(response.body());
                        }
                    } else {
                        listener.onFailure("خطا در پاسخ دریافتی از سمت سرور");
                        listener.OutProgress();
                    }
                }

                @Override
                public void onFailure(Call<MonthlyReport> call, Throwable t) {
                    listener.OutProgress();
                    listener.onFailure("خطا در برقراری ارتباط با سرور");
                }
            });

        } catch (Exception e) {
            listener.OutProgress();
            listener.onFailure("خطا در عمکرد");
        }
    }
}
