/*
 * Connects the search page to a PoiSearchModel it owns. search checks the network and the input,
 * then asks the model for a keyword or a nearby search. The model answers through
 * onSearchResultList and onSearchInfo, which forward to the SearchListView. List clicks and POI
 * selection go straight to the model. The lifecycle hooks do nothing.
 */
package cn.dordelio.assistant.presenter;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.LocationModel;
import cn.dordelio.assistant.device.PoiSearchModel;
import cn.dordelio.assistant.presenter.callback.SearchCallback;
import cn.dordelio.assistant.presenter.view.PoiView;
import cn.dordelio.assistant.ui.database.PoiDao;
import cn.dordelio.assistant.ui.entity.PoiBean;
import cn.dordelio.assistant.ui.entity.SearchInfo;
import cn.dordelio.assistant.ui.callback.SearchListView;
import cn.dordelio.assistant.utils.NetWorkUtil;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class PoiSearchPresenter implements PoiView, SearchCallback {

    private static final String TAG = "PoiSearchPresenter";
    private SearchListView view;
    private PoiSearchModel poiSearcher;
    /**
     * Search modes passed to search: 0 runs a keyword search and 1 a nearby search. Any other
     * value starts no search.
     */
    private final int typeKeyword = 0; // 关键字搜索方式
    private final int typeNearby = 1; // 附近搜索方式

    public PoiSearchPresenter() {
        // The listener is set at construction, so results from poiSearcher come back through
        // onSearchResultList and onSearchInfo.
        poiSearcher = new PoiSearchModel();
        //设置监听
        poiSearcher.setListener(this);
    }

    //显示提示
    private void showSearchStatus(int s, int status) {
        if (this.view != null) {
            view.showToast(s, status);
        }
    }

    //页面显示
    @Override
    public void onAttach() {
    }

    //跳转到详情界面
    @Override
    public void showPage(int index, PoiDao poiDao) {
        //传递点击的idx、poiDao
        poiSearcher.onListItemClick(index,poiDao);
    }

    @Override
    public void setListener(SearchListView view) {
        this.view = view;
    }

    /**
     * 跳转到地图界面，显示这条POI标记在地图上
     */
    @Override
    public void showPoi(PoiBean poiInfo) {
        poiSearcher.onPoiBeanSelected(poiInfo);
    }

    /**
     * 返回搜索内容
     * @param info 关键字内容
     */
    @Override
    public void onSearchInfo(SearchInfo info) {
        if (view != null) {
            view.sendLocation(info);
        }
    }

    /**
     * 点击语音或搜索框搜索回调
     */
    @Override
    public void search(String query, boolean isWord, int searchMode) {
        // Only typed searches (isWord true) need the network here. Other searches go on to the
        // model while offline.
        if (!NetWorkUtil.getInstance().isConnected() && isWord) {    //无网络并且搜索框搜索
            showSearchStatus(R.string.no_network, 0);
            return;
        }

        // An empty query clears the list with showItems(null). The input toast is shown only for
        // typed searches; for example, "" with isWord false clears the list silently.
        if (query.equals("") || query.toString() == null){//地址为空值
            //提示请输入内容
            if (isWord) {    //搜索框搜索
                showSearchStatus(R.string.navigation_search_input_no_content, 0);
            }
            //清空集合
            if (this.view != null) {
                view.showItems(null);
            }
        } else {    //地址不为空值
            // For example, searchMode 1 with query "gas" calls searchNearbyPoi("gas"), whose
            // results come back through onSearchResultList.
            switch (searchMode) {
                case typeKeyword:
                    //根据关键词查询
                    poiSearcher.searchPoi(query);
                    break;
                case typeNearby:
                    //查询附近
                    poiSearcher.searchNearbyPoi(query);
                    break;
            }

        }
    }

    /**
     * 显示搜索结果
     */
    @Override
    public void onSearchResultList(List poiList, int searchMode) {
        if (this.view != null) {
            // searchMode is not used here: keyword and nearby results go to the same list.
            view.showItems(poiList);//显示数据
        }
    }

    /**
     * 获取手机的位置
     * @return  获取手机的位置
     */
    public LatLng getCurrentLocation() {
        // Returns LocationModel's last stored position, not a fresh fix.
        return LocationModel.getInstance().getLastLatLng();
    }

    @Override
    public void clearResults() {

    }

    @Override
    public void onResume() {

    }



    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDetach() {

    }
}
