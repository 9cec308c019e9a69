/*
 * Callbacks through which WebServiceRequestVersion reports progress, server-side errors, transport
 * failures and a successful version reply.
 */
package com.example.tirafausertest.Splash.Model;

public interface ListenerVersion  {

    void SuccessResponseVersion(ResponseVersion data);

    void ErrorCodeResponseVersion(int errorCode, String error);

    void onFailureVersion(String error);

    void InProgressVersion();

    void OutProgressVersion();
}
