/*
 * Editor-action listener for PoiSerachActivity's search box. When the keyboard's search action
 * fires, it searches the box's text with flag true and 0 as the last argument and reports the
 * event handled. Any other action returns false, so default handling continues.
 */
package cn.dordelio.assistant.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.dordelio.assistant.utils.Logger;

class SearchActionListener implements TextView.OnEditorActionListener {
	final PoiSerachActivity activity;

	SearchActionListener(PoiSerachActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			Logger.i(activity.TAG,"actionId == EditorInfo.IME_ACTION_SEARCH");
			activity.getSearchService().search(activity.searchEditText.getText().toString(), true, 0);
			handled = true;
		}
		return handled;
	}
}
