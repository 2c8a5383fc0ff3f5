/*
 * Wraps the Baidu location client for one Activity, and hands navigation to an installed map app
 * through a geo intent. Both constructors build a client that asks for addresses and register a
 * listener on it. Only the single-argument constructor sets the callback, so only it reports
 * locations. startLocation and stopLocation switch the client on and off. initNav and startNav
 * both test a geo intent against the package manager before acting.
 */
package baidulibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位与导航
 */
public class Location {

    private Activity mActivity;
    private LocationCallBack mCallBack;
    private LocationClient mLocationClient;

    /**
     * 定位结果回调给Activity（Activity需实现LocationCallBack）
     */
    public Location(Activity activity) {
        this(activity, "");
        // This is set after the delegated constructor has registered the listener. The listener
        // reads mCallBack on each fix, so it sees this value. It throws ClassCastException if the
        // activity does not implement LocationCallBack.
        mCallBack = (LocationCallBack) activity;
    }

    /**
     * 只用导航，不回调定位结果
     */
    public Location(Activity activity, String tag) {
        mActivity = activity;
        mLocationClient = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // mCallBack is null when the object is built with the tag constructor, so fixes
                // are dropped without notice.
                if (mCallBack != null) {
                    int type = location.getLocType();
                    // isSuccess is true only for the location type codes 61 and 161. Every other
                    // type still reaches the callback, with false.
                    mCallBack.location(location, type == 61 || type == 161);
                }
            }
        });
    }

    public void startLocation() {
        mLocationClient.start();
    }

    public void stopLocation() {
        mLocationClient.stop();
    }

    /**
     * 检查手机上是否有可导航的地图应用，没有时提示
     */
    public void initNav() {
        // Probes with a throwaway intent to all-zero coordinates; only whether some app can handle
        // a geo URI matters here.
        if (navIntent(0, 0, 0, 0, "").resolveActivity(mActivity.getPackageManager()) == null) {
            Toast.makeText(mActivity, "未检测到地图应用，无法导航", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 导航：交给手机上的地图应用，从起点到终点
     */
    public void startNav(double sLat, double sLng, double eLat, double eLng, String sAddr, String eAddr) {
        Intent intent = navIntent(sLat, sLng, eLat, eLng, eAddr);
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(intent);
        } else {
            Toast.makeText(mActivity, "未检测到地图应用，无法导航", Toast.LENGTH_SHORT).show();
        }
    }

    private Intent navIntent(double sLat, double sLng, double eLat, double eLng, String eAddr) {
        // Example: start (39.9, 116.4), end (31.2, 121.5) and label "A B" give
        // geo:39.9,116.4?q=31.2,121.5(A%20B). The label is URI-encoded, so its spaces become %20.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + sLat + "," + sLng + "?q=" + eLat + "," + eLng
                + "(" + Uri.encode(eAddr) + ")"));
    }

    public interface LocationCallBack {
        void location(BDLocation location, boolean isSuccess);
    }
}
