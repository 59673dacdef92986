package cn.dordelio.assistant.callback;

import cn.dordelio.assistant.ui.database.PoiDao;
import cn.dordelio.assistant.ui.entity.PoiBean;

/**
 * POI contract: a DAO is attached under an integer id, and favorites are deleted by POI id string.
 */
public interface PoiCallback {

    void attachDao(int dao_id, PoiDao dao);

    void setSearchCallback(cn.dordelio.assistant.presenter.callback.SearchCallback searchCallback);

    void showPoi(PoiBean poi);

    void search(String keywords);

    void deleteFavorite(String poi_id);

}
