/*
 * Delivers POI search results to PoiSerachActivity. The first non-null list builds a
 * PoiSearchResultAdapter with its flag set to false and attaches it to resultListView. Every later
 * list, null included, goes to the existing adapter through setResults.
 */
package cn.dordelio.assistant.ui.activity;

import android.os.Handler;
import android.os.Message;

import cn.dordelio.assistant.ui.adapter.PoiSearchResultAdapter;

import java.util.List;

class PoiSearchHandler extends Handler {
	final PoiSerachActivity activity;

	PoiSearchHandler(PoiSerachActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case PoiSerachActivity.MSG_SEARCH_RESULTS:
			// msg.obj must be a List, or the cast throws.
			List results = (List) msg.obj;
			if (results != null) {
				if (activity.resultAdapter == null) {
					activity. resultAdapter = new PoiSearchResultAdapter(
							results, activity, false);
					  activity.resultListView.setAdapter(activity.resultAdapter);
				} else {
					activity.resultAdapter.setResults(results);
				}
			} else {
				activity.resultAdapter.setResults(results);
			}
			break;
		default:
			break;
		}
	}
}
