package cn.dordelio.assistant.callback;

import cn.dordelio.assistant.ui.database.PoiDao;
import cn.dordelio.assistant.ui.entity.PoiBean;

/**
 * POI contract: a list row is picked together with its DAO, and searches run by keyword or nearby.
 */
public interface PoiCallback {

    void onListItemClick(int dao_id, PoiDao dao);

    void setListener(cn.dordelio.assistant.presenter.callback.SearchCallback searchCallback);

    void onPoiBeanSelected(PoiBean poi);

    void searchPoi(String keywords);

    void searchNearbyPoi(String keywords);

}
