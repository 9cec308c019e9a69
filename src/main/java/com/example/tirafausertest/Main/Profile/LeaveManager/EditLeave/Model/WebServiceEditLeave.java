/*
 * Sends one leave-edit request and turns its outcome into ListenerEditLeave calls. Creating the
 * object fires the request at once through the shared Retrofit client. The listener hears that
 * progress has started before the call is queued, then gets one progress-end call. For result 0,
 * result 1 or any failure it also gets one error-code, success or failure call.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.Model;

import android.util.Log;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceEditLeave {
    /**
     * Set before SendRequest runs in the constructor, since every outcome is routed to it.
     */
    private ListenerEditLeave listener;

    public WebServiceEditLeave(HashMap<String, String> params, ListenerEditLeave listener) {
        this.listener = listener;
        SendRequest(params);
    }

    /**
     * Public, so the same instance can send another request, and each call reports to the same
     * listener.
     */
    public void SendRequest(HashMap<String, String> params) {
        listener.InProgressEditLeave();
        try {
            APIClient.getClient().create(APIInterface.class).getEditLeave(params).enqueue(new Callback<ResponseEditLeave>() {
                @Override
                public void onResponse(Call<ResponseEditLeave> call, Response<ResponseEditLeave> response) {
                    // Logs the full request URL on every HTTP reply, before the body is checked.
                    Log.e("Constraints", "onResponse: "+response.raw().request().url() );
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgressEditLeave();
                        // An empty body or a missing result goes to onFailureEditLeave below.
                        if (response.body().getResult() == 0) {
                            // A null errorCode is passed on as 0, so a body with result 0, no
                            // errorCode and message m gives the listener (0, m). A result other
                            // than 0 or 1 only ends progress, with no further call.
                            listener.ErrorCodeResponseEditLeave(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());
                        } else if (response.body().getResult() == 1) {
                            listener.SuccessResponseEditLeave(response.body());
                        }
                    } else {
                        // Non-2xx status, or no body or result. Here the failure message comes
                        // before progress ends, the reverse of onFailure.
                        listener.onFailureEditLeave("خطا در پاسخ دریافتی از سمت سرور");
                        listener.OutProgressEditLeave();
                    }
                }

                @Override
                public void onFailure(Call<ResponseEditLeave> call, Throwable t) {
                    // A network error or an unreadable reply lands here, and the Throwable is
                    // dropped in favour of a fixed message.
                    listener.OutProgressEditLeave();
                    listener.onFailureEditLeave("خطا در برقراری ارتباط با سرور");
                }
            });
        } catch (Exception e) {
            // Catches errors thrown while building the service or queuing the call, and ends
            // progress first, as onFailure does.
            listener.OutProgressEditLeave();
            listener.onFailureEditLeave("خطا در عمکرد");
        }
    }
}
