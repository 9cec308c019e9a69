/*
 * Sends the version request through Retrofit as soon as it is constructed and turns the outcome
 * into ListenerVersion callbacks. The constructor stores the listener before calling SendRequest,
 * because every path calls it. InProgressVersion fires first; then onResponse or onFailure runs
 * later, once the asynchronous call completes.
 */
package com.example.tirafausertest.Splash.Model;

import android.util.Log;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceRequestVersion {

    private ListenerVersion listener;

    public WebServiceRequestVersion(HashMap<String, String> data, ListenerVersion listener) {
        this.listener = listener;
        SendRequest(data);
    }

    public void SendRequest(HashMap<String, String> params) {
        listener.InProgressVersion();
        try {

            Log.e("WEbServiceInfo", "Called");
            APIClient.getClient().
                    create(APIInterface.class).getVersionCode(params).
                    enqueue(new Callback<ResponseVersion>() {
                        @Override
                        public void onResponse(Call<ResponseVersion> call, Response<ResponseVersion> response) {
                            Log.e("Constraints", "onResponse: " + response.raw().request().url());
                            // With a body and a result, OutProgressVersion fires first. Result 0
                            // reports errorCode, with null mapped to 0, and the message. Result 1
                            // passes the whole body to the success callback. Result 2 ends
                            // progress and nothing else.
                            if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                                listener.OutProgressVersion();
                                if (response.body().getResult() == 0) {
                                    listener.ErrorCodeResponseVersion(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(),response.body().getMessage());
                                } else if (response.body().getResult() == 1) {
                                    listener.SuccessResponseVersion(response.body());
                                }
                            } else {

                                // This covers HTTP error statuses, an empty body or a missing
                                // result; here the failure is reported before progress ends.
                                listener.onFailureVersion("خطا در پاسخ دریافتی از سمت سرور");
                                listener.OutProgressVersion();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseVersion> call, Throwable t) {
                            // Retrofit calls this for network errors and for bodies that cannot be
                            // converted to ResponseVersion.
                            listener.OutProgressVersion();
                            listener.onFailureVersion("خطا در برقراری ارتباط با سرور");
                        }
                    });

        } catch (Exception e) {
            // This catch only covers exceptions thrown while building or enqueuing the call; the
            // callbacks run later, outside this try.
            listener.OutProgressVersion();
            listener.onFailureVersion("خطا در عمکرد");

        }

    }
}
