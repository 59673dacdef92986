/*
 * Delivers one SearchInfo, or a raw list of results together with its page number.
 */
package cn.dordelio.assistant.presenter.callback;

import cn.dordelio.assistant.ui.entity.SearchInfo;

import java.util.List;

public interface SearchCallback {
    void onSearchInfo(SearchInfo searchInfo);
    void onSearchResultList(List results, int page);
}
