/*
 * Loads saved favorites off the UI thread and swaps them into the activity. doInBackground creates
 * the PoiDao stored on the activity and calls getFavorites twice, once for the log line and once
 * for the result.
 */
package cn.dordelio.assistant.ui.activity;

import android.os.AsyncTask;
import android.util.Log;

import cn.dordelio.assistant.ui.database.PoiDao;
import cn.dordelio.assistant.ui.entity.PoiBean;

import java.util.List;

/**
 * 显示所有常用地址列表
 */
class FavoritesLoadTask extends AsyncTask<Void, Long, List<PoiBean>> {
    private final FavoritesActivity activity;

    FavoritesLoadTask(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<PoiBean> doInBackground(Void... params) {
        activity.favoritesManager = new PoiDao(activity);
        Log.d(activity.TAG, "getFavoritesList="
                + activity.favoritesManager.getFavorites().toString());
        return activity.favoritesManager.getFavorites();
    }

    @Override
    protected void onPostExecute(List<PoiBean> result) {
        activity.loading = false;
        // A null result keeps the current list; in both cases the loading flag is cleared and the
        // empty state is updated.
        if (result != null) {
            activity.poiList.clear();
            activity.poiList = result;
        }
        activity.updateEmptyState();
        super.onPostExecute(result);
    }
}
