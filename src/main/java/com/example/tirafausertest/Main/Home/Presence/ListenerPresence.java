/*
 * Callbacks through which WebServiceRequestPresence reports a request's start and end, a failure
 * message, an error code with its message, or a successful response.
 */
package com.example.tirafausertest.Main.Home.Presence;

public interface ListenerPresence {
    public void onFailurePresence(String ErrorMessage);
    public void PresenceSuccessResponsePresence( ResponsePresence responsePresense);
    public void ErrorCodeResponsePresence(int ErrorCode, String Message, ResponsePresence responsePresense);
    public void InProgressPresence();
    public void OutProgressPresence();
}
