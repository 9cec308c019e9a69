/*
 * Sends the report-detail request through Retrofit and turns its outcome into ListenerReport
 * calls. The constructor stores the listener and sends immediately, so InProgress fires before the
 * constructor returns. Every later callback arrives when the call completes.
 */
package com.example.tirafausertest.Main.Report.Report_Details;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceReportDetail {

    private ListenerReport listener;

    public WebServiceReportDetail(HashMap<String, String> data, ListenerReport listener) {
        this.listener = listener;
        SendRequest(data);
    }

    public void SendRequest(HashMap<String, String> data) {
        listener.InProgress();
        try {
            // Exceptions thrown while building the client or the call are caught below and
            // reported with a third message. Network errors arrive through the callback's
            // onFailure instead.
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

            Call<Report_Details> call = apiInterface.getReportDetail(data);
            call.enqueue(new Callback<Report_Details>() {
                @Override
                public void onResponse(Call<Report_Details> call, Response<Report_Details> response) {
                    // A reply counts as usable only when it has a 2xx status, a parsed body and a
                    // result value. Anything else is reported with the bad-reply message.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgress();
                        // For result 0 the error code is passed on, with 0 used when the code is
                        // absent. Result values other than 0 and 1 end with OutProgress alone and
                        // no further callback.
                        if (response.body().getResult() == 0) {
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
                public void onFailure(Call<Report_Details> call, Throwable t) {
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
