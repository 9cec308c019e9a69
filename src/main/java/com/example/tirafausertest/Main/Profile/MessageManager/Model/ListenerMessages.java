/*
 * Callbacks for the message request: success, a server error code or a failure text, each
 * bracketed by progress start and end.
 */
package com.example.tirafausertest.Main.Profile.MessageManager.Model;

public interface ListenerMessages {

    void SuccessResponseMessages(ResponseMessages response);
    void ErrorCodeResponseMessages(int ErrorCode , String message);
    void onFailureMessages(String message);
    void InProgressMessages();
    void OutProgressMessages();

}
