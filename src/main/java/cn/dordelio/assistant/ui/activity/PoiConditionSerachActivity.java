/*
 * Lists search results for the category given by the "iconName" extra and lets the user pick one
 * to send. This screen listens to the shared PoiSearchPresenter only while it is resumed. Results
 * arrive in showItems and are posted to a PoiConditionHandler as MSG_SEARCH_RESULTS instead of
 * being applied directly. sendLocation broadcasts the chosen point's address, coordinates and id
 * with the action "SEND_LOCATION", then opens MainFunctionActivity.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.presenter.PoiSearchPresenter;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.ui.adapter.PoiSearchResultAdapter;
import cn.dordelio.assistant.ui.callback.SearchListView;
import cn.dordelio.assistant.ui.entity.SearchInfo;

import java.util.List;

public class PoiConditionSerachActivity extends BaseActivity implements View.OnClickListener,
        SearchListView {
	ListView resultList;
    PoiSearchResultAdapter resultAdapter;
    private String iconName;
    private TextView titleText;
    private ImageView refreshButton;
    private ImageView backButton;
    private TextView backText;

    /**
     * Message code for a results list carried in obj.
     */
    static final int MSG_SEARCH_RESULTS = 1;

    private Handler handler = new PoiConditionHandler(this);

    private void initViews() {
        refreshButton = (ImageView) findViewById(R.id.refresh);
        refreshButton.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.back);
        backText = (TextView)findViewById(R.id.back_text);
        backText.setVisibility(View.INVISIBLE);
        titleText = (TextView) findViewById(R.id.text_top_title);
        resultList = (ListView) findViewById(R.id.poi_condition_search_list);
        // iconName is read in onCreate before initViews, so the title shows the category.
        titleText.setText(iconName);
        backButton.setOnClickListener(this);
        // Taps on a result go to a PoiConditionItemClickListener that holds this activity.
        resultList.setOnItemClickListener(new PoiConditionItemClickListener(this));
        
        
    }

    final PoiSearchPresenter getSearchService() {
        return PresenterCenter.getInstance().getPoiSearchPresenter();
    }


    /**
     * Left empty because this screen has no text field to focus. onResume still calls it.
     */
    @Override
    public void showKeyboard() {

    }

    @Override
    public void hideKeyboard(int flag) {

    }

    @Override
    public void showToast(int MsgID, int duration) {
        Toast.makeText(this, getResources().getString(MsgID), duration).show();
    }

    @Override
    public void sendLocation(SearchInfo item) {
        // A null item does nothing. Otherwise the broadcast goes out before MainFunctionActivity
        // starts, and it reaches any receiver registered for "SEND_LOCATION".
        if (item != null) {
            Intent intent = new Intent(PoiConditionSerachActivity.this, MainFunctionActivity.class);
            Intent locationIntent = new Intent();
            locationIntent.putExtra("address",item.getAddress());
            locationIntent.putExtra("latitude",item.getLatitude());
            locationIntent.putExtra("longitude",item.getLongitude());
            locationIntent.putExtra("poi_id",item.getPoi_id());
            locationIntent.setAction("SEND_LOCATION");
            sendBroadcast(locationIntent);
        	startActivity(intent);
        }
    }

    @Override
    public void showItems(List items) {
        // The list is only posted here; the handler updates the adapter.
        Message message = new Message();
        message.what = MSG_SEARCH_RESULTS;
        message.obj = items;
        handler.sendMessage(message);
        
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            	finish();
                break;
            default:
                break;
        }

    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_condition_search);
        iconName = getIntent().getStringExtra("iconName");
        initViews();
        // The adapter starts with no results. It gets true here, while the free-text search screen
        // passes false.
        if(resultAdapter==null){
            resultAdapter = new PoiSearchResultAdapter(null, this,true);
            resultList.setAdapter(resultAdapter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is shared with the free-text search screen. Clearing here and setting in
        // onResume keeps its results going to whichever screen resumed last.
        getSearchService().setListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSearchService().setListener(this);
        showKeyboard();
    }

}
