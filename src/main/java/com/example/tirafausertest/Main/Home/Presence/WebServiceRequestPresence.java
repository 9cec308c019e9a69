/*
 * Sends presence parameters to the server through Retrofit and reports the outcome to a
 * ListenerPresence. The constructor stores the listener and sends at once, so creating an instance
 * fires a request, and SendRequest can be called again later. InProgressPresence comes first, and
 * each path then calls OutProgressPresence. On the failure paths, that call comes before the
 * message on some paths and after it on others.
 */
package com.example.tirafausertest.Main.Home.Presence;

import android.util.Log;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceRequestPresence {
    private ListenerPresence listener;
    /**
     * The listener is assigned before SendRequest because SendRequest calls it immediately.
     */
    public WebServiceRequestPresence(HashMap<String,String> params, ListenerPresence listener)
    {
        this.listener=listener;
        SendRequest(params);
    }
    public void SendRequest(HashMap<String,String> params)
    {
        listener.InProgressPresence();
        try {

            Log.e("WEbServiceInfo", "Called");
            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            Call<ResponsePresence> call = apiService.setPresence(params);
            call.enqueue(new Callback<ResponsePresence>() {
                @Override
                public void onResponse(Call<ResponsePresence> call, Response<ResponsePresence> response) {
                    Log.e("Constraints", "onResponse: "+response.raw().request().url());
                    // Only 2xx responses with a body and a result reach the body checks. The
                    // rest go to onFailurePresence.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null)
                    {
                        listener.OutProgressPresence();
                        // A result other than 0 or 1 ends progress with no other callback; for
                        // example, result 2 yields only OutProgressPresence.
                        if (response.body().getResult()==0)
                        {
                            // A null errorCode is passed as 0, and the whole body goes along with
                            // it.
                            listener.ErrorCodeResponsePresence(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(),response.body().getMessage(),response.body());
                        }else if(response.body().getResult()==1)
                        {
                            listener.PresenceSuccessResponsePresence(response.body());
                        }
                    }
                    else
                    {

                        // A fixed message, sent here before progress ends.
                        listener.onFailurePresence("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0627\u0633\u062e \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc \u0627\u0632 \u0633\u0645\u062a \u0633\u0631\u0648\u0631");
                        listener.OutProgressPresence();
                    }

                }

                @Override
                public void onFailure(Call<ResponsePresence> call, Throwable t) {
                    // Called when no usable response arrives, such as a network error. Here
                    // progress ends before the fixed message is sent.
                    listener.OutProgressPresence();
                    listener.onFailurePresence("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631");
                }
            });
        }catch (Exception e)
        {
            // This catches only exceptions thrown while building the client or enqueueing the
            // call. Exceptions inside the callbacks happen later and never reach this block.
            listener.OutProgressPresence();
            listener.onFailurePresence("\u062e\u0637\u0627 \u062f\u0631 \u0639\u0645\u06a9\u0631\u062f");
        }
    }
}
