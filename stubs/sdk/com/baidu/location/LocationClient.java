// Stand-in for the Baidu location SDK's LocationClient (a device positioning service that can't be had
// here): start() delivers, on the main thread, the position named by the system properties subsidy.lat,
// subsidy.lng and subsidy.addr (defaults: Zhengzhou, Jinshui district). An unreadable coordinate gives a
// failed fix (TypeCriteriaException).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean started = false;

    private final Runnable mDeliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation();
            try {
                location.setLatitude(Double.parseDouble(System.getProperty("subsidy.lat", "34.7466")));
                location.setLongitude(Double.parseDouble(System.getProperty("subsidy.lng", "113.6253")));
                if (mOption.isNeedAddress) {
                    location.setAddrStr(System.getProperty("subsidy.addr", "河南省郑州市金水区"));
                }
                location.setLocType(BDLocation.TypeNetWorkLocation);
            } catch (NumberFormatException e) {
                location.setLocType(BDLocation.TypeCriteriaException);
            }
            for (BDAbstractLocationListener l : new ArrayList<>(mListeners)) {
                if (started) {
                    l.onReceiveLocation(location);
                }
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        started = true;
        mHandler.post(mDeliver);
    }

    public void stop() {
        started = false;
        mHandler.removeCallbacks(mDeliver);
    }
}
