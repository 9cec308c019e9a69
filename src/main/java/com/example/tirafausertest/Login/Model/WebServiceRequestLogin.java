/*
 * Wraps one Retrofit login call: it signals InProgress, enqueues the call, then sorts the reply
 * into success, a server error code or a failure, calling OutProgress on each reported path. The
 * constructor sends the request, so building the object is the send.
 */
package com.example.tirafausertest.Login.Model;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the login request (getLogin) from its constructor and reports to the given ListenerLogin.
 */
public class WebServiceRequestLogin {
    private ListenerLogin listener;

    public WebServiceRequestLogin(HashMap<String, String> params, ListenerLogin listener) {
        this.listener = listener;
        // The listener field is set on the line above because SendRequest calls it straight away.
        SendRequest(params);
    }

    public void SendRequest(HashMap<String, String> params) {
        listener.InProgress();
        try {
            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            Call<ResponseLogin> call = apiService.getLogin(params);
            call.enqueue(new Callback<ResponseLogin>() {
                @Override
                public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                    // Requires an HTTP success code, a parsed body and a non-null result; anything
                    // else sends a fixed failure message to onFailure.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgress();
                        // A result other than 0 or 1 produces only OutProgress and no outcome
                        // call.
                        if (response.body().getResult() == 0) {
                            // A missing errorCode is passed on as 0.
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
                public void onFailure(Call<ResponseLogin> call, Throwable t) {
                    listener.OutProgress();
                    listener.onFailure("خطا در برقراری ارتباط با سرور");
                }
            });
        } catch (Exception e) {
            // Reached only if building the service or the call throws here; errors after enqueue
            // arrive through the callback's onFailure above.
            listener.OutProgress();
            listener.onFailure("خطا در عمکرد");
        }
    }
}
