/*
 * Handles taps in PoiSerachActivity's search-history list. Row 0 is ignored, rows 1 to n map to
 * historyList entries, and row n+1 clears the stored history.
 */
package cn.dordelio.assistant.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.dordelio.assistant.ui.database.PoiDao;
import cn.dordelio.assistant.ui.entity.PoiBean;

class PoiListItemClickListener implements AdapterView.OnItemClickListener {
	final PoiSerachActivity activity;

	PoiListItemClickListener(PoiSerachActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: with 3 history entries, position 2 shows historyList entry 1 and position 4
		// clears the history.
		if (position != 0) {
			if (position == activity.historyList.size() + 1) {
				// Clears the stored history first, then the in-memory list, then refreshes the
				// adapter so the rows disappear.
				new PoiDao(activity).clearSearchHistory();
				activity.historyList.clear();
				activity.historyAdapter.notifyDataSetChanged();
			} else {
				activity.getSearchService().showPoi(
						(PoiBean) activity.historyList.get(position - 1));
			}
		}
	}

}
