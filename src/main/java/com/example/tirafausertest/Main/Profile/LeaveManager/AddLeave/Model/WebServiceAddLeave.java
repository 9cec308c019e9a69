/*
 * Sends the add-leave request through Retrofit and turns the outcome into ListenerAddLeave calls.
 * The constructor stores the listener and calls SendRequest at once. SendRequest starts progress,
 * then enqueues the call and routes a usable reply by its result. Unusable bodies, transport
 * errors and exceptions while building the call become onFailureAddLeave with a fixed message.
 * Every path ends progress, but whether that comes before or after the outcome callback differs by
 * path.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.Model;

import android.util.Log;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceAddLeave {
    private ListenerAddLeave listener;

    /**
     * The listener is set before SendRequest runs, because SendRequest calls it straight away.
     */
    public WebServiceAddLeave(HashMap<String, String> map, ListenerAddLeave _listener) {
        listener = _listener;
        SendRequest(map);
    }


    public void SendRequest(HashMap<String, String> map) {

        listener.InProgressAddLeave();
        try {
            Call<ResponseAddLeave> call = APIClient.getClient().create(APIInterface.class).getAddLeave(
                    map);
            call.enqueue(new Callback<ResponseAddLeave>() {
                @Override
                public void onResponse(Call<ResponseAddLeave> call, Response<ResponseAddLeave> response) {
                    Log.e("Constraints", "onResponse: "+response.raw().request().url() );
                    // A body is used only if the HTTP status is successful and result is present;
                    // anything else takes the else branch as a failure.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {

                        listener.OutProgressAddLeave();
                        // A result other than 0 or 1 ends progress but fires no outcome callback.
                        if (response.body().getResult()==0) {

                            // A missing errorCode is passed as 0, because the listener takes a
                            // primitive int.
                            listener.ErrorCodeResponseAddLeave(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());

                        } else if (response.body().getResult()==1) {

                            listener.SuccessResponseAddLeave(response.body());

                        }
                    } else {

                        listener.onFailureAddLeave("مشکل در گرفتن جواب");
                        listener.OutProgressAddLeave();
                    }
                }

                @Override
                public void onFailure(Call<ResponseAddLeave> call, Throwable t) {

                    listener.OutProgressAddLeave();
                    listener.onFailureAddLeave("خطا در برقراری ارتباط با سرور");
                }
            });
        } catch (Exception e) {

            // Reached only when creating or enqueueing the call throws straight away; errors of
            // the request itself arrive later in onFailure.
            listener.OutProgressAddLeave();
            listener.onFailureAddLeave("خطا در عمکرد");
        }


    }


}
