/*
 * Fetches the reasons list through Retrofit and reports to ListenerReasons. The constructor stores
 * the listener and sends the request at once. SendRequest shows progress, enqueues the call and
 * routes a usable reply by its result. HTTP errors, null bodies or results, transport errors and
 * setup exceptions become onFailureReasonsList with fixed messages.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceRequestReasons {

    private ListenerReasons listener;

    public WebServiceRequestReasons(HashMap<String, String> map, ListenerReasons _listener) {
        listener = _listener;
        SendRequest(map);
    }


    public void SendRequest(HashMap<String, String> map) {

        // Progress starts before the call is built, so each branch below, including the catch,
        // ends it.
        listener.InProgressReasonsList();
        try {
            Call<ResponseReasons> call = APIClient.getClient().create(APIInterface.class).getReasonsList(
                    map);
            call.enqueue(new Callback<ResponseReasons>() {
                @Override
                public void onResponse(Call<ResponseReasons> call, Response<ResponseReasons> response) {

                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {

                        listener.OutProgressReasonsList();
                        // Results other than 0 and 1 only end progress, with no outcome callback.
                        if (response.body().getResult()==0) {

                            // A null errorCode becomes 0 to fit the int parameter.
                            listener.ErrorCodeResponseReasonsList(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());

                        } else if (response.body().getResult()==1) {

                            listener.SuccessResponseReasonsList(response.body());

                        }
                    } else {

                        listener.onFailureReasonsList("خطا در پاسخ دریافتی از سمت سرور");
                        listener.OutProgressReasonsList();
                    }
                }

                @Override
                public void onFailure(Call<ResponseReasons> call, Throwable t) {

                    listener.OutProgressReasonsList();
                    listener.onFailureReasonsList("خطا در برقراری ارتباط با سرور");
                }
            });
        } catch (Exception e) {

            // Covers exceptions thrown while creating or enqueueing the call, not failures of the
            // request itself.
            listener.OutProgressReasonsList();
            listener.onFailureReasonsList("خطا در عمکرد");
        }


    }



}
