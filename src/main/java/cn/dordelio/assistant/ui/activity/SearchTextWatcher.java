/*
 * Live search for PoiSerachActivity. On every text change, a non-empty box shows the result list
 * background and searches with flag false and 0 as the last argument. An empty box hides the
 * background and clears the results.
 */
package cn.dordelio.assistant.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final PoiSerachActivity activity;

	SearchTextWatcher(PoiSerachActivity activityptr) {
		activity = activityptr;
	}

	/**
	 * Only onTextChanged acts; this callback and beforeTextChanged are empty.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * 输入内容不为空时开始搜索，否则清空结果
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the edit text directly rather than the s argument.
		if (!activity.searchEditText.getText().toString().equals("")) {
			activity.listBackground.setVisibility(View.VISIBLE);
			activity.getSearchService().search(
					activity.searchEditText.getText().toString(), false, 0);
		} else {
			activity.listBackground.setVisibility(View.GONE);
			activity.clearResults();
		}
	}
}
