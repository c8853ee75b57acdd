/*
 * Wraps Android system services to answer three device questions: whether a camera feature is
 * present, the display size in portrait terms, and whether Wi-Fi can be treated as available. Each
 * method queries its service at call time, so the answers reflect the state at that moment.
 */
package com.norvavo.android.hardware;

import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.norvavo.android.conditions.ManifestProvider;

public class HardwareProxy {

    PackageManager packageManager;
    WindowManager windowManager;
    ConnectivityManager connectivityManager;
    ManifestProvider manifestProvider;

    public HardwareProxy(PackageManager packageManager, WindowManager windowManager,
                         ConnectivityManager connectivityManager, ManifestProvider manifestProvider) {
        this.packageManager = packageManager;
        this.windowManager = windowManager;
        this.connectivityManager = connectivityManager;
        this.manifestProvider = manifestProvider;
    }

    public boolean hasCamera() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public Point provideScreenSizePortrait() {

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        int rotation = display.getRotation();

        // For example, a 1920x1080 reading at ROTATION_90 comes back as x=1080, y=1920. Rotations
        // 0 and 180 pass through unchanged.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            // экран повёрнут, меняем ширину и высоту местами
            size.x = display.getHeight();
            size.y = display.getWidth();
        } else {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        return size;

    }

    /**
     * Without ACCESS_NETWORK_STATE the network state cannot be read, and the method reports true.
     * A null NetworkInfo for TYPE_WIFI also counts as connected.
     */
    public boolean isConnectedWithWiFi() {
        boolean hasPermission = manifestProvider.hasPermission(android.Manifest.permission.ACCESS_NETWORK_STATE);

        if (!hasPermission) {
            return true;
        }

        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo == null || wifiInfo.isConnectedOrConnecting();
    }

}
