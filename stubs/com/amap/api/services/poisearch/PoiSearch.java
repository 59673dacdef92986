package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's PoiSearch, over the stand-in server's POI data (PoiData):
 * a keyword (and optional category type) search in a city, optionally within a radius of a
 * centre (SearchBound), one page at a time (page numbers start at 0). searchPOIAsyn answers on
 * the main thread through OnPoiSearchListener.onPoiSearched with code 1000 (success), after a
 * server's round trip (ROUND_TRIP_MS), as the SDK answers after its network request.
 */
public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final long ROUND_TRIP_MS = 300;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        List<PoiItem> all = PoiData.search(query.keyword, query.type, query.city,
                bound != null ? bound.centre : null, bound != null ? bound.radius : 0);
        final ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        int start = query.pageNum * query.pageSize;
        for (int i = start; i >= 0 && i < all.size() && i < start + query.pageSize; i++) {
            page.add(all.get(i));
        }
        final OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                target.onPoiSearched(new PoiResult(page), CODE_SUCCESS);
            }
        }, ROUND_TRIP_MS);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        /**
         * @param keyword words in the name, category or address
         * @param type    category words, "|" between alternatives
         * @param city    city name (or its start, e.g. "广州")
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint centre;
        private final int radius;

        /** A circle: centre and radius in metres. */
        public SearchBound(LatLonPoint centre, int radius) {
            this.centre = centre;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
