/*
 * Posts the leave-list form through the shared Retrofit client and turns the reply into calls on
 * one ListenerLeaveManager. The constructor stores the listener and sends at once, so each
 * instance serves one request, and SendRequest can send again with the same listener.
 * InProgressLeaveManager fires synchronously before anything is sent. Every later path (a parsed
 * reply, an unusable reply, a network failure or an exception while building the call) calls
 * OutProgressLeaveManager exactly once.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.Model;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the leave list request (getLeaves) from its constructor and reports to the given
 * ListenerLeaveManager.
 */
public class WebServiceRequestLeaveManager {
    private ListenerLeaveManager listener;

    /**
     * The listener must be assigned before SendRequest runs, because SendRequest calls it on its
     * first line.
     */
    public WebServiceRequestLeaveManager(HashMap<String, String> params, ListenerLeaveManager listener) {
        this.listener = listener;
        SendRequest(params);
    }

    public void SendRequest(HashMap<String, String> params) {
        listener.InProgressLeaveManager();
        try {
            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            Call<ResponseLeaveManager> call = apiService.getLeaves(params);
            call.enqueue(new Callback<ResponseLeaveManager>() {
                @Override
                public void onResponse(Call<ResponseLeaveManager> call, Response<ResponseLeaveManager> response) {
                    // A reply counts only if it has an HTTP 2xx status, a parsed body and a
                    // present result, because the result checks below unbox that Integer.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgressLeaveManager();
                        // A null errorCode reaches the listener as 0. A result other than 0 or 1
                        // ends with only OutProgressLeaveManager and no outcome call.
                        if (response.body().getResult() == 0) {
                            listener.ErrorCodeResponseLeaveManager(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());
                        } else if (response.body().getResult() == 1) {
                            listener.SuccessResponseLeaveManager(response.body());
                        }
                    } else {
                        // On this path the failure message goes out before
                        // OutProgressLeaveManager, the reverse of the order in onFailure and in
                        // the catch block.
                        listener.onFailureLeaveManager("خطا در پاسخ دریافتی از سمت سرور");
                        listener.OutProgressLeaveManager();
                    }
                }

                @Override
                public void onFailure(Call<ResponseLeaveManager> call, Throwable t) {
                    listener.OutProgressLeaveManager();
                    listener.onFailureLeaveManager("خطا در برقراری ارتباط با سرور");
                }
            });
        } catch (Exception e) {
            // Reached when the client or the call throws before enqueue, so no Retrofit callback
            // follows and this path is the only one that ends the progress.
            listener.OutProgressLeaveManager();
            listener.onFailureLeaveManager("خطا در عمکرد");
        }
    }
}
