/*
 * Opens PoiConditionSerachActivity for the tapped category and starts a search on it, using the
 * cell position as the index into the adapter's names.
 */
package cn.dordelio.assistant.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.dordelio.assistant.ui.activity.PoiConditionSerachActivity;

class PoiHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final PoiHistoryAdapter adapter;
	PoiHistoryItemClickListener(PoiHistoryAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(adapter.context,PoiConditionSerachActivity.class);
		intent.putExtra("iconName", adapter.names[position]);
		adapter.context.startActivity(intent);
		// Runs after the activity is started; both the intent extra and the search use the same
		// name.
		adapter.getPoiSearchPresenter().search(adapter.names[position], true, 1);
	}
}
