/*
 * Posts the mission-list form and reports the outcome to one ListenerMissionList. The constructor
 * stores the listener and sends straight away; SendRequest may be called again to repeat the
 * request with the same listener. The progress pair brackets every path: the start is synchronous,
 * and the end comes from a Retrofit callback or from the catch block.
 */
package com.example.tirafausertest.Main.Profile.MissionManager.Model;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the mission list request (getMissionList) from its constructor and reports to the given
 * ListenerMissionList.
 */
public class WebServiceRequestMissionList {
    private ListenerMissionList listener;

    /**
     * The listener is assigned first because SendRequest uses it immediately; in the other order
     * the first line of SendRequest would throw.
     */
    public WebServiceRequestMissionList(HashMap<String, String> params, ListenerMissionList listener) {
        this.listener = listener;
        SendRequest(params);
    }

    public void SendRequest(HashMap<String, String> params) {
        listener.InProgressMissionList();
        try {
            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            Call<ResponseMissionList> call = apiService.getMissionList(params);
            // Retrofit runs the request on its own threads and, on Android, delivers these
            // callbacks on the main thread. That is why tests drive the main looper to see them.
            call.enqueue(new Callback<ResponseMissionList>() {
                @Override
                public void onResponse(Call<ResponseMissionList> call, Response<ResponseMissionList> response) {
                    // This needs an HTTP 2xx status, a non-null body and a non-null result;
                    // anything else goes to the failure branch.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        listener.OutProgressMissionList();
                        // For example, the reply {"result":0,"message":"m"} calls
                        // ErrorCodeResponseMissionList(0, "m"). A result of 2 calls neither
                        // outcome method.
                        if (response.body().getResult() == 0) {
                            listener.ErrorCodeResponseMissionList(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());
                        } else if (response.body().getResult() == 1) {
                            listener.SuccessResponseMissionList(response.body());
                        }
                    } else {
                        // The failure call comes before OutProgressMissionList here, while
                        // onFailure and the catch block end the progress first.
                        listener.onFailureMissionList("خطا در پاسخ دریافتی از سمت سرور");
                        listener.OutProgressMissionList();
                    }
                }

                @Override
                public void onFailure(Call<ResponseMissionList> call, Throwable t) {
                    listener.OutProgressMissionList();
                    listener.onFailureMissionList("خطا در برقراری ارتباط با سرور");
                }
            });
        } catch (Exception e) {
            // This covers exceptions thrown while the client or the call is being built; after
            // such an exception nothing has been enqueued.
            listener.OutProgressMissionList();
            listener.onFailureMissionList("خطا در عمکرد");
        }
    }
}
