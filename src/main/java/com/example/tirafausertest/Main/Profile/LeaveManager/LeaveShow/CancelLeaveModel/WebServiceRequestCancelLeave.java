/*
 * Runs one Retrofit cancel leave call: it reports InProgressCancelLeave, enqueues getCancelLeave,
 * then routes the reply to success, a server error code or a failure, and closes each reported
 * path with OutProgressCancelLeave. Constructing the object is what sends the request.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.CancelLeaveModel;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the cancel leave request (getCancelLeave) from its constructor and reports to the given
 * ListenerCancelLeave.
 */
public class WebServiceRequestCancelLeave {
    private ListenerCancelLeave listener;

    public WebServiceRequestCancelLeave(HashMap<String, String> params, ListenerCancelLeave listener) {
        this.listener = listener;
        // listener is assigned on the line above because SendRequest calls it before anything
        // else.
        SendRequest(params);
    }

    public void SendRequest(HashMap<String, String> params) {
        listener.InProgressCancelLeave();
        try {
            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            // The params map goes to getCancelLeave unchanged.
            Call<ResponseCancelLeave> call = apiService.getCancelLeave(params);
            call.enqueue(new Callback<ResponseCancelLeave>() {
                @Override
                public void onResponse(Call<ResponseCancelLeave> call, Response<ResponseCancelLeave> response) {
                    // Without an HTTP success code, a parsed body and a result key, a fixed
                    // failure message goes to onFailureCancelLeave, followed by
                    // OutProgressCancelLeave.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgressCancelLeave();
                        // A result of 2, for example, passes the check above but matches neither
                        // branch, so only OutProgressCancelLeave is called.
                        if (response.body().getResult() == 0) {
                            listener.ErrorCodeResponseCancelLeave(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());
                        } else if (response.body().getResult() == 1) {
                            listener.SuccessResponseCancelLeave(response.body());
                        }
                    } else {
                        listener.onFailureCancelLeave("خطا در پاسخ دریافتی از سمت سرور");
                        listener.OutProgressCancelLeave();
                    }
                }

                @Override
                public void onFailure(Call<ResponseCancelLeave> call, Throwable t) {
                    listener.OutProgressCancelLeave();
                    listener.onFailureCancelLeave("خطا در برقراری ارتباط با سرور");
                }
            });
        } catch (Exception e) {
            // Covers only exceptions thrown synchronously before or during enqueue.
            listener.OutProgressCancelLeave();
            listener.onFailureCancelLeave("خطا در عمکرد");
        }
    }
}
