/*
 * Posts the profile form and reports to one Listenerprofile. The constructor stores the listener
 * and sends at once, so creating the object is what starts the request. InProgress runs
 * synchronously. OutProgress then runs once on every path: before the outcome call for a parsed
 * reply, after it for an unusable reply, and before it for a network failure or a thrown setup
 * exception.
 */
package com.example.tirafausertest.Main.Profile.Model;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the profile request (getProfile) from its constructor and reports to the given
 * Listenerprofile.
 */
public class WebServiceRequestProfile {
    private Listenerprofile listener;

    /**
     * The listener is set before SendRequest, which calls InProgress at once and would otherwise
     * throw on a null listener.
     */
    public WebServiceRequestProfile(HashMap<String, String> params, Listenerprofile listener) {
        this.listener = listener;
        SendRequest(params);
    }

    public void SendRequest(HashMap<String, String> params) {
        listener.InProgress();
        try {
            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            Call<ResponseProfile> call = apiService.getProfile(params);
            call.enqueue(new Callback<ResponseProfile>() {
                @Override
                public void onResponse(Call<ResponseProfile> call, Response<ResponseProfile> response) {
                    // A parsed body with a present result is required, because result is unboxed
                    // in the comparisons below.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgress();
                        if (response.body().getResult() == 0) {
                            // A missing errorCode becomes 0. Results other than 0 and 1 produce no
                            // outcome call.
                            listener.ErrorCodeResponse(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());
                        } else if (response.body().getResult() == 1) {
                            listener.SuccessResponse(response.body());
                        }
                    } else {
                        // Non-2xx statuses and empty or unparsed bodies land here, with the
                        // message sent before OutProgress.
                        listener.onFailure("خطا در پاسخ دریافتی از سمت سرور");
                        listener.OutProgress();
                    }
                }

                @Override
                public void onFailure(Call<ResponseProfile> call, Throwable t) {
                    listener.OutProgress();
                    listener.onFailure("خطا در برقراری ارتباط با سرور");
                }
            });
        } catch (Exception e) {
            // Exceptions while creating the client, the proxy or the call end here, synchronously,
            // before anything is enqueued.
            listener.OutProgress();
            listener.onFailure("خطا در عمکرد");
        }
    }
}
