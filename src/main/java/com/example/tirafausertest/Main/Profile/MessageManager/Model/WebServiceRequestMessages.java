/*
 * Sends the message-list request through Retrofit and turns the outcome into ListenerMessages
 * calls. Progress start is reported synchronously before the call is enqueued. When the call
 * completes, progress end is reported along with one of success, error code or failure. A body
 * whose result is neither 0 nor 1 gets only the progress end.
 */
package com.example.tirafausertest.Main.Profile.MessageManager.Model;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.example.tirafausertest.Tools.WebService.APIInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceRequestMessages {

    private ListenerMessages listener;

    public WebServiceRequestMessages(HashMap<String,String> requestData,ListenerMessages listenerMessages){

        listener=listenerMessages;

        // The request starts inside the constructor, so the listener must be able to handle
        // InProgressMessages before construction returns.
        SendRequest(requestData);
    }


    public void SendRequest(HashMap<String,String> requestData){

        listener.InProgressMessages();

        // Only exceptions thrown while building the service, creating the call or enqueuing it
        // reach the catch; the callbacks run later and are outside this try.
        try {

            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            Call<ResponseMessages> request = apiService.getMessages(requestData);
            request.enqueue(new Callback<ResponseMessages>() {
                @Override
                public void onResponse(Call<ResponseMessages> call, Response<ResponseMessages> response) {

                    // All three checks must pass before getResult is compared: a non-2xx response
                    // has no parsed body, and a body without a result field leaves it null.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {

                        listener.OutProgressMessages();

                        if (response.body().getResult()==0) {

                            // A missing error code is reported as 0, because unboxing a null
                            // Integer into the int parameter would throw.
                            listener.ErrorCodeResponseMessages(response.body().getErrorCode() == null ? 0 : response.body().getErrorCode(), response.body().getMessage());

                        } else if (response.body().getResult()==1) {

                            listener.SuccessResponseMessages(response.body());
                        }
                    } else {

                        // Non-2xx HTTP status, or no body or result. Here the failure message is
                        // sent before progress ends, the reverse of the other paths.
                        listener.onFailureMessages("خطا در پاسخ دریافتی از سمت سرور");
                        listener.OutProgressMessages();
                    }
                }

                @Override
                public void onFailure(Call<ResponseMessages> call, Throwable t) {

                    listener.OutProgressMessages();
                    listener.onFailureMessages("خطا در برقراری ارتباط با سرور");
                }
            });
        }
        catch (Exception e){

            listener.OutProgressMessages();
            listener.onFailureMessages("خطا در عمکرد");
        }
    }
}
