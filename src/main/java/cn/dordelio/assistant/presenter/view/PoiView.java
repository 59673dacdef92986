/*
 * POI search contract. A search takes a keyword, a new-search flag and a page. Results can be
 * cleared, shown as a single PoiBean, or shown by page from a PoiDao.
 */
package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.database.PoiDao;
import cn.dordelio.assistant.ui.entity.PoiBean;
import cn.dordelio.assistant.ui.callback.SearchListView;

public interface PoiView extends BasePresenterView {
    void clearResults();
    void setListener(SearchListView listener);
    void showPage(int page, PoiDao poiDao);
    void showPoi(PoiBean poi);
    void search(String keyword, boolean isNew, int page);
}
