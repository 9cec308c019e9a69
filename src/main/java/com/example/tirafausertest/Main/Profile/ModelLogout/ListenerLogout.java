/*
 * Callbacks through which a logout request reports progress start and end, a server error code,
 * success or failure.
 */
package com.example.tirafausertest.Main.Profile.ModelLogout;

public interface ListenerLogout {

    void ErrorCodeResponseLogout(int errorCode, String message);

    void SuccessResponseLogout(ResponseLogout responseLogout);

    void onFailureLogout(String message);

    void InProgressLogout();

    void OutProgressLogout();
}
