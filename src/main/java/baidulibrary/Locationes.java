/*
 * Takes a single location fix as soon as it is constructed, and posts it to the given Handler as
 * message what 1 with the BDLocation as obj.
 */
package baidulibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位一次，结果以 what=1、obj=BDLocation 发给handler
 */
public class Locationes {

    private LocationClient mLocationClient;

    public Locationes(Context context, final Handler handler) {
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first fix makes this one-shot; getting another fix needs a new
                // instance.
                mLocationClient.stop();
                Message msg = handler.obtainMessage(1, location);
                // The message is handled on the Handler's own looper thread, not on the thread
                // that called this listener.
                handler.sendMessage(msg);
            }
        });
        mLocationClient.start();
    }
}
