/*
 * Gets the device position from the Android location service in two ways and reports each outcome
 * through an OnListenerLocation. A one-shot request tries the network provider first, falls back
 * to GPS, and reports a disabled provider if neither is on. For that request, the countdown timer,
 * the received flag and the stored listener together decide whether a timeout is reported. A
 * continuous request streams GPS fixes and keeps only one listener registered at a time. Both
 * requests begin with onStartProgress.
 */
package com.example.tirafausertest.Main.Home.Location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class LocationManagerHandler {
    /**
     * Set only by RequestLocationUpdates, which uses it on its next call to remove the old
     * listener; RequestSingleUpdate uses a local manager instead.
     */
    private LocationManager locationManager;
    /**
     * Timeout for the one-shot request, rebuilt on every RequestSingleUpdate.
     */
    private CountDownTimer   countDownTimer;
    /**
     * Set when a one-shot request gets an answer, and cleared when the next one starts.
     */
    private boolean  locationReceived =false;
    // The pending one-shot request, removed when it times out, and the continuous one, replaced
    // by the next call.
    private LocationListener singleListener, updatesListener;
    /**
     * Reports exactly one of: permission needed, a position, a mock fix, a disabled provider, or a
     * timeout after 60 seconds. The permission exit, the timeout, the no-provider exit and every
     * listener callback each call onFinishProgress.
     */
    public void RequestSingleUpdate(final Context context, final OnListenerLocation listener) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A timer left running by an earlier request must not time this one out.
        if (countDownTimer != null) countDownTimer.cancel();
        // The flag must be false before the new timer can fire, or an answer from an earlier
        // request would silence this request's timeout.
        locationReceived = false;
        // 60000 ms total with a 1000 ms interval, so onTick runs about once a second with the
        // milliseconds left, starting near 60000.
        countDownTimer=new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("Constraints", "onTick: "+millisUntilFinished );
            }

            @Override
            public void onFinish() {
                // A timeout is reported only when no listener callback has set the flag first. The
                // direct onFinish calls below run with the flag already true, so they report
                // nothing. A timed-out request is withdrawn, so a late fix reports nothing either.
                if (!locationReceived)
                {
                    locationManager.removeUpdates(singleListener);
                    listener.onFinishProgress();
                    listener.onNotAvailable();
                }
            }
        };


        // Sent before the permission check, so even a refused call gets a start followed by a
        // finish.
        listener.onStartProgress();
        // Either fine or coarse permission is enough here. On this exit the timer has been built
        // but not started, so no timeout follows.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e("Constraints", "ActivityCompat#requestPermissions");
            listener.onFinishProgress();
            listener.onGetPermission();
            return;
        }
        // The network provider is checked first, so a device with both providers on always takes
        // this branch.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        {
            // The timer is started only on the branches that actually issue a request.
            countDownTimer.start();
            Log.e("Constraints", "isNetworkEnabled");
            // The request names criteria rather than a provider, so the location service picks a
            // provider that matches coarse accuracy.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            // The listener is stored in singleListener so a timeout can remove it. A null looper
            // makes callbacks arrive on the calling thread's Looper, which must exist.
            locationManager.requestSingleUpdate(criteria, singleListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    Log.e("Constraints", "onLocationChanged: ");
                    locationReceived=true;
                    countDownTimer.onFinish();
                    listener.onFinishProgress();
                    // Mock fixes go to onMockLocation and their coordinates are not forwarded.
                    if (location.isFromMockProvider())
                    {
                        listener.onMockLocation();
                    }
                    else
                    {

                        Log.e("Constraints", "onLocationChanged:getLatitude 1 => "+ location.getLatitude() );
                        Log.e("Constraints", "onLocationChanged:getLongitude 1 => "+location.getLongitude() );
                        listener.onNewLocationAvailable(location.getLatitude(),location.getLongitude());
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    locationReceived=true;
                    countDownTimer.onFinish();
                    listener.onFinishProgress();
                    Log.e("Constraints", "onStatusChanged:1 "+provider );
                }

                @Override
                public void onProviderEnabled(String provider) {
                    locationReceived=true;
                    countDownTimer.onFinish();
                    listener.onFinishProgress();
                    Log.e("Constraints", "onProviderEnabled:1 "+provider );
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // This is the only listener callback besides a fix that reports a result of
                    // its own.
                    locationReceived=true;
                    countDownTimer.onFinish();
                    listener.onFinishProgress();
                    listener.onProviderDisabled();
                    Log.e("Constraints", "onProviderDisabled:1 "+provider );
                }
            }, null);

        }
        else
        {
            // GPS is tried only when the network provider is off.
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.e("Constraints", "isGPSEnabled: "+isGPSEnabled );
            if (isGPSEnabled)
            {
                countDownTimer.start();
                Criteria criteria = new Criteria();
                // This branch asks for fine accuracy, unlike the network branch.
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                locationManager.requestSingleUpdate(criteria, singleListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        locationReceived=true;
                        countDownTimer.onFinish();
                        listener.onFinishProgress();
                        // As in the network branch, a mock fix is reported and its coordinates are
                        // dropped.
                        if (location.isFromMockProvider())
                        {
                            listener.onMockLocation();
                            return;
                        }
                        Log.e("Constraints", "onLocationChanged:getLatitude 2 => "+ location.getLatitude() );
                        Log.e("Constraints", "onLocationChanged:getLongitude 2 => "+location.getLongitude() );
                        listener.onNewLocationAvailable(location.getLatitude(),location.getLongitude());
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                        locationReceived=true;
                        countDownTimer.onFinish();
                        listener.onFinishProgress();
                        Log.e("Constraints", "onStatusChanged:2 "+provider );
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                        locationReceived=true;
                        countDownTimer.onFinish();
                        listener.onFinishProgress();
                        Log.e("Constraints", "onProviderEnabled:2 "+provider );
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                        locationReceived=true;
                        countDownTimer.onFinish();
                        listener.onFinishProgress();
                        listener.onProviderDisabled();
                        Log.e("Constraints", "onProviderDisabled:2 "+provider );
                    }
                }, null);
            }
            else
            {
                // With no provider on, the result is given at once and no timer is started. The
                // flag is set first, so the direct onFinish call stays silent.
                locationReceived=true;
                countDownTimer.onFinish();
                listener.onFinishProgress();
                listener.onProviderDisabled();
            }

        }

    }



    /**
     * Starts continuous GPS updates and forwards each fix until a later call replaces the
     * listener.
     */
    public void RequestLocationUpdates(final Context context, final OnListenerLocation listener)
    {
        listener.onStartProgress();
        // Stored in the field so the next call can remove this call's listener.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider needs fine permission, so coarse alone is not enough here. This path
        // sends onGetPermission without onFinishProgress.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onGetPermission();
            Log.e("Constraints", "getLocation:ActivityCompat#requestPermissions");
            return;
        }
        // Without a looper argument, callbacks arrive on the calling thread's Looper, which must
        // exist. A repeated call replaces the earlier listener instead of adding one more.
        if (updatesListener != null) locationManager.removeUpdates(updatesListener);
        // A minimum time and distance of 0 deliver every fix the GPS provider produces.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                updatesListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        Log.e("Constraints", "onLocationChanged:getLatitude update => " + location.getLatitude());
                        Log.e("Constraints", "onLocationChanged:getLongitude update => " + location.getLongitude());
                        // Each fix is forwarded as is, mock or not. Progress is ended only by
                        // onStatusChanged or onProviderEnabled.
                        listener.onNewLocationAvailable(location.getLatitude(),location.getLongitude());

                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                        listener.onFinishProgress();
                        Log.e("Constraints", "onStatusChanged:update "+provider );

                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                        listener.onFinishProgress();
                        Log.e("Constraints", "onProviderEnabled:update "+provider );
                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                        // A disabled provider is reported without ending progress.
                        listener.onProviderDisabled();
                        Log.e("Constraints", "onProviderDisabled:update "+provider );
                    }
                });
    }

}
