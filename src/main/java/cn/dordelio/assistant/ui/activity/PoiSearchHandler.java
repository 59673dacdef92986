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

		case 1:
			// historyList is overwritten by each message, including with null.
			activity.historyList = (List) msg.obj;
			if (activity.historyList != null) {
				if (activity.resultAdapter == null) {
					// Built once with flag false. Later lists reuse the same adapter.
					activity. resultAdapter = new PoiSearchResultAdapter(
							activity.historyList, activity, false);
					  activity.resultListView.setAdapter(activity.resultAdapter);
				} else {
					activity.resultAdapter.setResults(activity.historyList);
				}
			} else {
				activity.resultAdapter.setResults(activity.historyList);
			}
			break;
		default:
			break;
		}
	}
}
