/*
 * Free-text point-of-interest search: a typed query goes to the shared PoiSearchPresenter, results
 * come back through showItems, and a chosen item is broadcast before MainFunctionActivity opens.
 * Past searches are read from PoiDao once in onCreate and shown in a separate history list, each
 * list with its own click listener. The presenter is bound to this activity in onResume and
 * released in onPause, and onResume also opens the keyboard on the search field. showItems ignores
 * results while the field is empty.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.presenter.PoiSearchPresenter;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.ui.adapter.PoiHistoryAdapter;
import cn.dordelio.assistant.ui.adapter.PoiSearchResultAdapter;
import cn.dordelio.assistant.ui.callback.SearchListView;
import cn.dordelio.assistant.ui.database.PoiDao;
import cn.dordelio.assistant.ui.entity.SearchInfo;
import cn.dordelio.assistant.utils.Logger;

import java.util.List;

public class PoiSerachActivity extends BaseActivity implements View.OnClickListener,
        SearchListView {

    String TAG = "PoiSerachActivity";
    EditText searchEditText;
    ListView resultListView;
    PoiSearchResultAdapter resultAdapter;
    PoiHistoryAdapter historyAdapter;
    private ListView historyListView;
    private GridView surroundGridView;
    List surroundList;
    List historyList;
    private TextView titleText;
    private TextView backText;
    private ImageButton clearButton;
    private ImageView refreshButton;
    private ImageView backButton;
    private ImageView searchButton;
    private final int poiMapGoHomeRequestCode = 0;
    RelativeLayout listBackground;
    private RelativeLayout topLayout;
    static final int MSG_SEARCH_RESULTS = 1;

    private Handler handler = new PoiSearchHandler(this);

    private void initViews() {
        refreshButton = (ImageView) findViewById(R.id.refresh);
        refreshButton.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.back);
        backText = (TextView)findViewById(R.id.back_text);
        backText.setVisibility(View.INVISIBLE);
        resultListView = (ListView) findViewById(R.id.poi_search_list);
        historyListView = (ListView) findViewById(R.id.poi_search_history);
        surroundGridView = (GridView) findViewById(R.id.poi_search_surround);
        clearButton = (ImageButton) findViewById(R.id.iv_clear);
        searchButton = (ImageView) findViewById(R.id.poi_search);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        listBackground = (RelativeLayout) findViewById(R.id.list_backrgound);
        topLayout = (RelativeLayout) findViewById(R.id.poi_top);
        // The title view is looked up inside the top bar layout rather than across the whole
        // window.
        titleText = (TextView) topLayout.findViewById(R.id.text_top_title);
        titleText.setText(R.string.search);
        searchEditText = (EditText) findViewById(R.id.poi_edit_text);
        // Gives the keyboard a search action key, which is reported to SearchActionListener.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(new SearchActionListener(PoiSerachActivity.this));
        // Text edits, including setText("") from the clear button, reach SearchTextWatcher.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        historyListView.setOnItemClickListener(new PoiListItemClickListener(this));
        resultListView.setOnItemClickListener(new PoiItemClickListener(PoiSerachActivity.this));
    }

    /**
     * Setting null empties the result list. Before onCreate creates the adapter, this does
     * nothing.
     */
    final void clearResults() {
        if (resultAdapter != null) {
            resultAdapter.setResults(null);
        }
    }

    final PoiSearchPresenter getSearchService() {
        return PresenterCenter.getInstance().getPoiSearchPresenter();
    }


    /**
     * toggleSoftInput flips the keyboard's state, so calling this while the keyboard is already
     * showing hides it. It runs on every onResume.
     */
    @Override
    public void showKeyboard() {    	
        searchEditText.requestFocus();
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
         InputMethodManager imm = (InputMethodManager) searchEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
       	imm.toggleSoftInput(0,  
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * flag 0 hides the keyboard using the search field's window token, and flag 2 uses the focused
     * view's token. Any other flag does nothing.
     */
    @Override
    public void hideKeyboard(int flag) {
        switch (flag) {
            case 0:
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                break;
            case 2:
                manager = (InputMethodManager) searchEditText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    @Override
    public void showToast(int MsgID, int duration) {
        Toast.makeText(this, getResources().getString(MsgID), duration).show();
    }

    @Override
    public void sendLocation(SearchInfo item) {
        if (item != null) {
            Intent intent = new Intent(PoiSerachActivity.this, MainFunctionActivity.class);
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
        // Results that arrive after the field was cleared are dropped. For example, typing "cafe",
        // searching and then clearing the field before the answer comes leaves the list untouched.
        if (searchEditText != null && !searchEditText.getText().toString().equals("")) {
            Message message = new Message();
            message.what = MSG_SEARCH_RESULTS;
            message.obj = items;
            handler.sendMessage(message);
        }
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
            	finish();
                break;
            case R.id.iv_clear:
                // Only the text is cleared here. Any effect on the result list comes from
                // SearchTextWatcher.
                searchEditText.setText("");
                break;
            case R.id.poi_search:
                // The current field text is sent as typed, including an empty string.
                getSearchService().search(searchEditText.getText().toString(), true, 0);
                Logger.error(TAG, "poi_search  onClick ");
                break;
            case R.id.poi_edit_text:
                Logger.error(TAG, "onClick ");
                break;
            default:
                break;
        }

    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);
        initViews();
        // History is read once at creation and is not reloaded on resume.
        historyList = new PoiDao(this).getSearchHistory();
        if (historyAdapter == null) {
            historyAdapter = new PoiHistoryAdapter(PoiSerachActivity.this, historyList);
            historyListView.setAdapter(historyAdapter);
        }
        if (resultAdapter == null) {
            // The result list starts empty and fills when MSG_SEARCH_RESULTS is handled.
            resultAdapter = new PoiSearchResultAdapter(null, this, false);
            resultListView.setAdapter(resultAdapter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is shared with the category search screen, so releasing here lets that
        // screen take over the callbacks when it resumes.
        getSearchService().setListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSearchService().setListener(this);
        showKeyboard();
    }

}
