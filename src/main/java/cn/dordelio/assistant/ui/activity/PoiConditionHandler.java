/*
 * Delivers POI search results to PoiConditionSerachActivity. The first non-null result list
 * creates a PoiSearchResultAdapter with its flag set to true and attaches it to resultList. Every
 * later list, null included, goes to the existing adapter through setResults.
 */
package cn.dordelio.assistant.ui.activity;

import android.os.Handler;
import android.os.Message;

import cn.dordelio.assistant.ui.adapter.PoiSearchResultAdapter;

import java.util.List;

class PoiConditionHandler extends Handler {
	final PoiConditionSerachActivity activity;

	PoiConditionHandler(PoiConditionSerachActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only MSG_SEARCH_RESULTS is acted on, and its msg.obj must be a List.
		switch (msg.what) {

		case PoiConditionSerachActivity.MSG_SEARCH_RESULTS:
			List results = (List) msg.obj;
			if (results != null) {
				if (activity.resultAdapter == null) {
					activity.resultAdapter = new PoiSearchResultAdapter(
							results, activity, true);
					 activity.resultList.setAdapter(activity.resultAdapter);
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
