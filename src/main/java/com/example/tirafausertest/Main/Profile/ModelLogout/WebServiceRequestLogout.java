/*
 * Sends a logout request through Retrofit and turns the outcome into ListenerLogout callbacks.
 * Constructing the object starts the request at once, so the listener must be ready before the
 * constructor is called. Progress is opened synchronously before the call is built. It is then
 * closed on every path: both branches of the asynchronous reply, the transport failure callback
 * and the catch block.
 */
package com.example.tirafausertest.Main.Profile.ModelLogout;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceRequestLogout {

    //region Variable
    private ListenerLogout listener;
    //endregion

    //region Constructor
    public WebServiceRequestLogout(HashMap<String, String> hashMap, ListenerLogout listener) {
        this.listener = listener;
        SendRequest(hashMap);
    }
    //endregion

    //region SendRequest
    public void SendRequest(HashMap<String, String> hashMap) {
        listener.InProgressLogout();   //inProgress
        try {
            APIInterface apiClient = APIClient.getClient().create(APIInterface.class);
            Call<ResponseLogout> call = apiClient.getLogout(hashMap);

            call.enqueue(new Callback<ResponseLogout>() {
                @Override
                public void onResponse(Call<ResponseLogout> call, Response<ResponseLogout> response) {
                    // A reply counts only if HTTP succeeded, a body was parsed and its result is
                    // set; anything else gets the fixed server-reply failure message.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgressLogout();    //OutProgress

                        // Result 0 forwards the error code, with a missing one defaulting to 0,
                        // and 1 forwards the whole body; any other value only ends the progress
                        // state.
                        if (response.body().getResult() == 0) {
                            listener.ErrorCodeResponseLogout(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());
                        } else if (response.body().getResult() == 1) {
                            listener.SuccessResponseLogout(response.body());
                        }
                    } else {
                        listener.onFailureLogout("خطا در پاسخ دریافتی از سمت سرور");
                        listener.OutProgressLogout();

                    }
                }

                @Override
                public void onFailure(Call<ResponseLogout> call, Throwable t) {
                    listener.OutProgressLogout();
                    listener.onFailureLogout("خطا در برقراری ارتباط با سرور");

                }
            });
        } catch (Exception e) {
            // Reached by exceptions thrown while building the client or the call, before anything
            // is enqueued.
            listener.OutProgressLogout();
            listener.onFailureLogout("خطا در عمکرد");
        }
    }
    //endregion
}
