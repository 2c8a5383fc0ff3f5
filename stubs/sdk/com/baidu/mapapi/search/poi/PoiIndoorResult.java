// Stand-in for the Baidu POI search service (a server that can't be had here): indoor places (none are served here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
