package cn.dordelio.assistant.ui.callback;

import cn.dordelio.assistant.ui.entity.SearchInfo;

import java.util.List;

/**
 * POI search screens, driven by PoiSearchPresenter: result list, chosen item and toasts.
 */
public interface SearchListView {
    void startWelcomeActivity();
    void removeItem(int flag);
    void moveItem(int msgId, int duration);
    void addItem(SearchInfo item);
    void showItems(List items);
}
