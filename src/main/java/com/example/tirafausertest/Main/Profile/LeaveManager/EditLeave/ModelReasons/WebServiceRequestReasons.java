/*
 * Fetches the leave-reason list and reports it through ListenerReasons. Construction fires the
 * call, progress starts before queuing, and progress ends once when the call settles. The reply
 * must pass HTTP success, have a body and have a non-null result. Result 1 then passes the whole
 * body on, and result 0 passes the error code and message.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.ModelReasons;

import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons.ResponseReasons;
import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceRequestReasons {
    /**
     * Assigned before SendRequest runs, since every callback path uses it.
     */
    private ListenerReasons listener;

    public WebServiceRequestReasons(HashMap<String, String> params, ListenerReasons listener) {
        this.listener = listener;
        SendRequest(params);
    }

    public void SendRequest(HashMap<String, String> params) {
        listener.InProgressReasonsList();
        try {
            // enqueue runs the call asynchronously, so onResponse or onFailure fires after this
            // method has returned.
            APIClient.getClient().create(APIInterface.class).getReasonsList(params).enqueue(new Callback<ResponseReasons>() {
                @Override
                public void onResponse(Call<ResponseReasons> call, Response<ResponseReasons> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgressReasonsList();
                        if (response.body().getResult() == 0) {
                            // For result 0 with no errorCode key, the listener gets 0 as the code.
                            // Result values other than 0 and 1 end progress and report nothing
                            // else.
                            listener.ErrorCodeResponseReasonsList(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());
                        } else if (response.body().getResult() == 1) {
                            listener.SuccessResponseReasonsList(response.body());
                        }
                    } else {
                        // Non-2xx status, or no body or result. The failure is reported before
                        // progress ends.
                        listener.onFailureReasonsList("Error get response");
                        listener.OutProgressReasonsList();
                    }
                }

                @Override
                public void onFailure(Call<ResponseReasons> call, Throwable t) {
                    // Transport or parsing error: progress ends first, then a fixed failure text
                    // goes out without the Throwable's detail.
                    listener.OutProgressReasonsList();
                    listener.onFailureReasonsList("Error onFailure");
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while creating the service or queuing, reported in the same
            // order as onFailure.
            listener.OutProgressReasonsList();
            listener.onFailureReasonsList("Error Exception");
        }
    }
}
