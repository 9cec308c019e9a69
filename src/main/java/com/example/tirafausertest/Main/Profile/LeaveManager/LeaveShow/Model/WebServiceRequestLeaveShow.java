/*
 * Issues one Retrofit getLeaveShow call with the given params and turns its reply into
 * ListenerLeaveShow calls. It opens with InProgressLeaveShow and closes each reported path with
 * OutProgressLeaveShow. The constructor sends the request, so no separate send call is needed
 * after creating the object.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.Model;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the single leave request (getLeaveShow) from its constructor and reports to the given
 * ListenerLeaveShow.
 */
public class WebServiceRequestLeaveShow {
    private ListenerLeaveShow listener;

    public WebServiceRequestLeaveShow(HashMap<String, String> params, ListenerLeaveShow listener) {
        this.listener = listener;
        // Needs the listener set on the line above, as SendRequest calls InProgressLeaveShow
        // first.
        SendRequest(params);
    }

    public void SendRequest(HashMap<String, String> params) {
        listener.InProgressLeaveShow();
        try {
            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            Call<ResponseLeaveShow> call = apiService.getLeaveShow(params);
            // enqueue returns at once, and the reply arrives later in one of the two callbacks
            // below.
            call.enqueue(new Callback<ResponseLeaveShow>() {
                @Override
                public void onResponse(Call<ResponseLeaveShow> call, Response<ResponseLeaveShow> response) {
                    // Anything other than an HTTP success with a body that holds result counts as
                    // a bad reply.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgressLeaveShow();
                        if (response.body().getResult() == 0) {
                            // errorCode falls back to 0 when the reply leaves it out.
                            listener.ErrorCodeResponseLeaveShow(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());
                        } else if (response.body().getResult() == 1) {
                            listener.SuccessResponseLeaveShow(response.body());
                        }
                    } else {
                        listener.onFailureLeaveShow("خطا در پاسخ دریافتی از سمت سرور");
                        listener.OutProgressLeaveShow();
                    }
                }

                @Override
                public void onFailure(Call<ResponseLeaveShow> call, Throwable t) {
                    listener.OutProgressLeaveShow();
                    listener.onFailureLeaveShow("خطا در برقراری ارتباط با سرور");
                }
            });
        } catch (Exception e) {
            // Only synchronous exceptions from creating the service, building the call or
            // enqueuing it reach here.
            listener.OutProgressLeaveShow();
            listener.onFailureLeaveShow("خطا در عمکرد");
        }
    }
}
