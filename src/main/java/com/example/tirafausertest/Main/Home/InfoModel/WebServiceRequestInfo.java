/*
 * Drives one Retrofit getInfo call: InProgressInfo first, then the reply is sorted into success, a
 * server error code or a failure. The constructor sends the request, so creating the object starts
 * it, and the listener must already be able to handle callbacks.
 */
package com.example.tirafausertest.Main.Home.InfoModel;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the home info request (getInfo) from its constructor and reports to the given ListenerInfo.
 */
public class WebServiceRequestInfo {
    private ListenerInfo listener;

    public WebServiceRequestInfo(HashMap<String, String> params, ListenerInfo listener) {
        // Assigned before SendRequest, which uses the listener immediately.
        this.listener = listener;
        SendRequest(params);
    }

    public void SendRequest(HashMap<String, String> params) {
        listener.InProgressInfo();
        try {
            // A new service proxy is made from APIClient's client on every send.
            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            Call<ResponseInfo> call = apiService.getInfo(params);
            call.enqueue(new Callback<ResponseInfo>() {
                @Override
                public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                    // An HTTP error, an empty body or a body without result all lead to the fixed
                    // failure message.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgressInfo();
                        // result is known to be non-null here, so the comparisons unbox it; a
                        // value other than 0 or 1 ends with only OutProgressInfo.
                        if (response.body().getResult() == 0) {
                            listener.ErrorCodeResponseInfo(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());
                        } else if (response.body().getResult() == 1) {
                            listener.SuccessResponseInfo(response.body());
                        }
                    } else {
                        listener.onFailureInfo("خطا در پاسخ دریافتی از سمت سرور");
                        listener.OutProgressInfo();
                    }
                }

                @Override
                public void onFailure(Call<ResponseInfo> call, Throwable t) {
                    listener.OutProgressInfo();
                    listener.onFailureInfo("خطا در برقراری ارتباط با سرور");
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or enqueuing the call land here; later network
            // errors go through the callback's onFailure.
            listener.OutProgressInfo();
            listener.onFailureInfo("خطا در عمکرد");
        }
    }
}
