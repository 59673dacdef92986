package cn.dordelio.assistant.ui.callback;

import cn.dordelio.assistant.ui.entity.SearchInfo;

import java.util.List;

/**
 * POI search screens, driven by PoiSearchPresenter: result list, chosen item and toasts.
 */
public interface SearchListView {
    void showKeyboard();
    void hideKeyboard(int flag);
    void showToast(int msgId, int duration);
    void sendLocation(SearchInfo item);
    void showItems(List items);
}
