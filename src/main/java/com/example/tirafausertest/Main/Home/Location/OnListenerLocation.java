/*
 * Callbacks through which LocationManagerHandler reports progress, permission and provider
 * problems, a timeout, a mock fix, or a position in degrees.
 */
package com.example.tirafausertest.Main.Home.Location;

public interface OnListenerLocation {
    public void onStartProgress();
    public void onFinishProgress();
    public void onGetPermission();
    public void onProviderDisabled();
    public void onNotAvailable();
    public void onMockLocation();
    public void onNewLocationAvailable(double latitude, double longitude);

}
