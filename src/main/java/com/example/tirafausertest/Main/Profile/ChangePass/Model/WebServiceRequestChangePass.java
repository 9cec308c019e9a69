/*
 * Sends one change-password call and turns its outcome into listener callbacks. The constructor
 * stores the listener and sends at once, so the listener must be ready before construction.
 * Progress starts synchronously, then Retrofit enqueues the call. The reply or network failure
 * arrives later in onResponse or onFailure. Each path shown calls OutProgressChangePass once.
 */
package com.example.tirafausertest.Main.Profile.ChangePass.Model;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceRequestChangePass {
    private ListenerChangePass listener;

    public WebServiceRequestChangePass(HashMap<String, String> map, ListenerChangePass listener) {
        this.listener = listener;
        SendRequest(map);
    }

    public void SendRequest(HashMap<String, String> map) {
        // Called before enqueue so the loading state is up before any reply can arrive.
        listener.InProgressChangePass();
        try {
            APIClient.getClient().create(APIInterface.class)
                    .getChangePass(map)
                    .enqueue(new Callback<ResponseChangePass>() {
                        @Override
                        public void onResponse(Call<ResponseChangePass> call, Response<ResponseChangePass> response) {
                            if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                                // On this path progress ends before the outcome callback, so the
                                // dialog is gone before the toast. A null errorCode is passed on
                                // as 0.
                                listener.OutProgressChangePass();
                                // A missing body or result goes to the failure branch below. A
                                // result other than 0 or 1 ends progress with no other callback.
                                if (response.body().getResult() == 0)
                                    listener.ErrorCodeResponseChangePass(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());
                                else if (response.body().getResult() == 1) {
                                    listener.SuccessResponseChangePass(response.body());

                                }
                            } else {
                                // On a non-2xx HTTP reply, or one with no body or result, the
                                // failure callback comes before progress ends, the reverse of the
                                // other paths.
                                listener.onFailureChangePass("خطا در پاسخ دریافتی از سمت سرور");
                                listener.OutProgressChangePass();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseChangePass> call, Throwable t) {
                            // Network errors and errors converting the reply land here. Progress
                            // ends first, then the failure message is sent.
                            listener.OutProgressChangePass();
                            listener.onFailureChangePass("خطا در برقراری ارتباط با سرور");
                        }
                    });

        } catch (Exception e) {
            // Only exceptions thrown while building the client or enqueueing reach this catch;
            // errors during the call itself arrive through onFailure.
            listener.OutProgressChangePass();
            listener.onFailureChangePass("خطا در عمکرد");
        }

    }
}
