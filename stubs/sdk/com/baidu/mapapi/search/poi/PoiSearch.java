// Stand-in for the Baidu POI search service (a server that can't be had here): searchNearby reads the
// places of a small JSON file (system property subsidy.poi, default stubs/sdk/poi.json: [{name, address,
// phone, lat, lng}]), keeps those whose name holds the keyword within the radius, nearest first, and
// delivers them to the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener mListener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public void destroy() {
        mListener = null;
    }

    /**
     * Unlike the SDK, which sends the query to Baidu's servers, this returns a fixed true and
     * matches the keyword only as a plain substring of the name; an unreadable file is only
     * printed and reaches the listener as RESULT_NOT_FOUND, the same as no match.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult();
        final LatLng center = option.mLocation;
        List<PoiInfo> found = new ArrayList<>();
        try {
            String json = new String(Files.readAllBytes(Paths.get(System.getProperty("subsidy.poi", "stubs/sdk/poi.json"))),
                    StandardCharsets.UTF_8);
            JSONArray array = JSON.parseArray(json);
            for (int i = 0; i < array.size(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiInfo info = new PoiInfo();
                info.name = o.getString("name");
                info.address = o.getString("address");
                info.phoneNum = o.getString("phone");
                info.location = new LatLng(o.getDoubleValue("lat"), o.getDoubleValue("lng"));
                if (info.name.contains(option.mKeyword) && distance(center, info.location) <= option.mRadius) {
                    found.add(info);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(center, a.location), distance(center, b.location));
            }
        });
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi = found;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /**
     * 两点间距离（米，haversine）
     */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
