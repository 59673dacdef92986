/*
 * Lists the saved points of interest and lets the user mark rows and delete them in an edit mode.
 * loadFavorites starts a FavoritesLoadTask in the background; while the loading flag is true,
 * further calls do nothing. checkedMap holds each row's checked state by list position and is
 * shared with the adapter and listeners, which are all built with this activity. Edit mode is
 * represented both by editMode and by whether the select-all button is visible, and every path
 * updates the two together. Loads run on create and again on every resume.
 */
package cn.dordelio.assistant.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.ui.database.PoiDao;
import cn.dordelio.assistant.ui.entity.PoiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritesActivity extends BaseActivity implements View.OnClickListener {
    String TAG="FavoritesActivity";
    private ImageView backButton;
    private ListView listView = null;
    List<PoiBean> poiList = new ArrayList<PoiBean>();
    private View noDataView = null;
    private View editContent = null;

    private TextView selectAllButton, cancelButton, deleteButton;
    TextView editButton;

    /**
     * Keys are row positions from 0 to poiList.size()-1, so an entry is meaningful only while the
     * list keeps that order.
     */
    Map<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();

    /**
     * Guards loadFavorites. onCreate and the onResume that follows both call it, and if the first
     * load is still running the second call is skipped.
     */
    boolean loading = false;
    boolean editMode = false;
    boolean pending = false;

    PoiDao favoritesManager = null;

    private AdapterView.OnItemClickListener itemClickListener = new FavoritesItemClickListener(this);
    BaseAdapter adapter = new FavoritesAdapter(this);



    private void loadFavorites() {
        // A call while a load is already in flight is ignored rather than queued.
        if (!loading) {
            loading = true;
            // Runs on AsyncTask's shared pool, which keeps no idle thread per load.
            new FavoritesLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    CompoundButton.OnCheckedChangeListener checkListener = new FavoritesCheckedListener(this);

    /**
     * A non-empty list resets every row to unchecked. An empty list hides the list and edit
     * controls and leaves edit mode.
     */
    final void updateEmptyState() {

        // The list is treated as empty when it has size 0.
        if(poiList.size()>0){
            adapter.notifyDataSetChanged();
            editContent.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            // Every position is reset to unchecked, so checks made before a reload cannot point at
            // rows that shifted after deletions.
            for (int i = 0; i < poiList.size(); i++) {
                checkedMap.put(i, false);
            }
        }else{
            editContent.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            editButton.setText(getString(R.string.fav_edit));
            // Leaves edit mode with the label, so the next list starts out of it.
            cancelButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            editMode = false;
        }
    }

    public void initViews() {
        backButton = (ImageView) this.findViewById(R.id.back);
        backButton.setOnClickListener(this);

        editButton = (TextView) this.findViewById(R.id.tv_edit);
        editButton.setOnClickListener(this);
        noDataView = this.findViewById(R.id.nodata);
        editContent = this.findViewById(R.id.edit_content);
        cancelButton = (TextView) this.findViewById(R.id.btn_cancel);
        selectAllButton = (TextView) this.findViewById(R.id.btn_all);
        deleteButton = (TextView) findViewById(R.id.btn_delete);
        cancelButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        listView = (ListView) this.findViewById(R.id.favorites_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_cancel:
                // Clears every mark but stays in edit mode.
                for (int i = 0; i < poiList.size(); i++) {
                    checkedMap.put(i, false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_all:
                for (int i = 0; i < poiList.size(); i++) {
                    checkedMap.put(i, true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                // Each marked row is deleted by its poi_id and unmarked, and then the list is
                // reloaded. For example, with rows 0 and 2 marked, both ids are deleted in one
                // pass before the reload.
                for (int i = 0; i < checkedMap.size(); i++) {
                    boolean isCheck = checkedMap.get(i);
                    if (isCheck) {
                        favoritesManager.deleteFavorite(poiList.get(i).getPoi_id());
                        checkedMap.put(i, false);
                    }
                }
                loadFavorites();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_edit:
                // On an empty list the toggle is ignored, but the adapter is still notified.
                if (poiList.size() != 0) {
                    // A visible select-all button means edit mode is on, so this tap leaves edit
                    // mode and clears every mark.
                    if (selectAllButton.getVisibility() != View.GONE) {
                        for (int i = 0; i < poiList.size(); i++) {
                            checkedMap.put(i, false);
                        }
                        cancelButton.setVisibility(View.GONE);
                        selectAllButton.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.GONE);
                        editButton.setText(getString(R.string.fav_edit));
                        editMode = false;
                    } else {
                        cancelButton.setVisibility(View.VISIBLE);
                        selectAllButton.setVisibility(View.VISIBLE);
                        deleteButton.setVisibility(View.VISIBLE);
                        editButton.setText(getString(R.string.fav_finsh));
                        editMode = true;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flycarassistant_favorites);
        // Views and the adapter are bound before the first load starts.
        initViews();
        loadFavorites();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up favorites changed from other screens; the loading flag
        // keeps it from overlapping the load started in onCreate.
        loadFavorites();
    }
}
