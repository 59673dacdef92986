/*
 * On a tap in the result list, has the activity's search service show the entry at the tapped
 * position, passing a new PoiDao built on the activity.
 */
package cn.dordelio.assistant.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.dordelio.assistant.ui.database.PoiDao;

class PoiConditionItemClickListener implements AdapterView.OnItemClickListener {
	final PoiConditionSerachActivity activity;

	PoiConditionItemClickListener(PoiConditionSerachActivity activityptr) {
		activity = activityptr;
	}

	/**
	 * 实现列表点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PoiDao dao = new PoiDao(activity);
		activity.getSearchService().showPage(position, dao);

	}
}
