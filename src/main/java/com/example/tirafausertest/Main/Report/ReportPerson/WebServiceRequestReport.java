/*
 * Sends the personal report request through Retrofit and maps the outcome onto ListenerReport. It
 * follows the same flow as the monthly report service. InProgress comes first, then OutProgress
 * together with exactly one of ErrorCodeResponse, SuccessResponse or onFailure. The exception is a
 * parsed reply whose result is neither 0 nor 1, which gets OutProgress alone.
 */
package com.example.tirafausertest.Main.Report.ReportPerson;

import android.util.Log;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceRequestReport {
    private ListenerReport listener;

    public WebServiceRequestReport(HashMap<String, String> myMap, ListenerReport listener) {
        this.listener = listener;
        // The request is sent from the constructor, so creating an instance starts it.
        SendRequest(myMap);
    }


    public void SendRequest(HashMap<String, String> map) {
        listener.InProgress();
        try {
            Log.e("WEbServiceInfo","Called");
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            Call<ResponseReport> call = apiInterface.getReport(map);
            // enqueue returns at once; the callbacks run once the call finishes or fails.
            call.enqueue(new Callback<ResponseReport>() {
                @Override
                public void onResponse(Call<ResponseReport> call, Response<ResponseReport> response) {
                    // Logs the URL the call actually went to, read from the raw response's
                    // request.
                    Log.e("Constraints", "onResponse: " + response.raw().request().url());
                    // A 2xx status, a parsed body and a non-null result are all required;
                    // otherwise onFailure is called before OutProgress, the reverse of the other
                    // paths.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgress();
                        if (response.body().getResult() == 0) {
                            // A missing errorCode becomes 0 before it is passed as an int.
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
                public void onFailure(Call<ResponseReport> call, Throwable t) {
                    // Network or parsing failures end here, with OutProgress called before
                    // onFailure.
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
