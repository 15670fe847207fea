/*
 * Shows starred diaries from the local database in a grid whose column count and sort order
 * persist in SharedPreferences. onCreate builds the database helper, repository and presenter,
 * then sets up the RecyclerView with the saved span count and the toolbar buttons. Each onResume
 * reads the saved sort type and asks the presenter for diaries. These come back through
 * showDiariesFromLocal and refill the list shared with the adapter. The more button opens a popup
 * whose choices flip the column count or change and save the sort order. onDestroy shuts down the
 * database helper, detaches the presenter and dismisses the popup.
 */
package com.bridabex.nebulanotes.activity.diary;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widget.popwindow.HomePopupWindow;
import com.common.widget.popwindow.listener.HomePopupItemClickListener;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.adapter.HomeRecyclerViewAdapter;
import com.bridabex.nebulanotes.database.DatabaseHelper;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.model.StarredDiaryLocalDataBaseRepository;
import com.bridabex.nebulanotes.presenter.diary.StarredDiaryContract;
import com.bridabex.nebulanotes.presenter.diary.StarredDiaryPresenter;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.ui.AnimationUtil;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class StarredDiaryActivity extends BaseActivity implements StarredDiaryContract.View {

    private RecyclerView mRecyclerView;
    /**
     * This list is handed to the adapter at creation and refilled in place by
     * showDiariesFromLocal, so the adapter sees new results after a notify.
     */
    private List<Diary> mDiaryItems = new ArrayList<>();
    private HomePopupWindow mPopupWindow;
    private DatabaseHelper mDatabaseHelper;
    private StarredDiaryContract.Presenter mPresenter;

    private HomeRecyclerViewAdapter mAdapter;

    private SharedPreferencesUtil mSharedPreferencesUtil;
    private LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_starred_diary);

        // set status bar color
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.lighter_gray));
        autoSetStatusBarHeight();
        autoSetNavigationBarHeight();

        // The preferences must exist before initRecyclerView, which reads the saved span count
        // from them.
        mSharedPreferencesUtil = new SharedPreferencesUtil(this);

        mDatabaseHelper = new DatabaseHelper(this);

        StarredDiaryLocalDataBaseRepository repository = new StarredDiaryLocalDataBaseRepository(mDatabaseHelper);

        mPresenter = new StarredDiaryPresenter(this,repository);

        // initRecyclerView and initView both run before onResume's first query, so mAdapter,
        // mRecyclerView and emptyView exist when results arrive.
        initRecyclerView();

        initView();

    }


    private void initRecyclerView(){
        mRecyclerView = findViewById(R.id.starred_diary_recyclerView);
        // The grid defaults to one column when nothing is saved; toggleColumnCount writes 1 or 2
        // under this key.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, mSharedPreferencesUtil.getInt("span_count_starred_diary", 1)));

        mAdapter = new HomeRecyclerViewAdapter(mDiaryItems, getSupportFragmentManager(), false, "");
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView(){

        // Animation Util
        AnimationUtil animationUtil = new AnimationUtil();

        ImageView iv_exit = findViewById(R.id.iv_starred_diary_exit);
        // Set listeners for buttons or views
        iv_exit.setOnClickListener(v -> finish());


        // Get an empty view object
        emptyView = findViewById(R.id.ll_empty);

        ImageView moreIconImageView = findViewById(R.id.iv_starred_diary_more_icon);
        moreIconImageView.setOnClickListener(v -> {
            // Each tap builds a new HomePopupWindow and stores it in mPopupWindow, so only the
            // most recent one is dismissed in onDestroy.
            animationUtil.addAnimToView(moreIconImageView);
            initPopupWindow(moreIconImageView);

        });

    }

    private void checkEmptyState() {
        if (mDiaryItems.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }


    private void initPopupWindow(View view){

        mPopupWindow = new HomePopupWindow(this);

        mPopupWindow.showPopupWindow(view);

        // Both list and grid call the same toggle, so either choice flips the current column count
        // rather than setting a fixed one.
        mPopupWindow.setOnItemClickListener("starred_diary", new HomePopupItemClickListener() {
            @Override
            public void list() {
                toggleColumnCount();
            }

            @Override
            public void grid() {
                toggleColumnCount();
            }

            // Sort type 1 means updated time and 2 means created time; the value saved here is
            // what onResume reads to choose the query.
            @Override
            public void updatedAt() {
                // 按照更新时间排序
                mPresenter.getLocalStarredDiariesSortedByUpdatedAt();
                // save to sharedPreferences
                mSharedPreferencesUtil.putInt("sort_type_starred_diary",1);

            }

            @Override
            public void createdAt() {
                // 按照创建时间排序
                mPresenter.getLocalStarredDiaries();
                // save to sharedPreferences
                mSharedPreferencesUtil.putInt("sort_type_starred_diary",2);
            }
        });


    }

    // 切换列表与网格视图
    private void toggleColumnCount(){
        // The cast holds because initRecyclerView is the only place a layout manager is set, and
        // it sets a GridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();

        // A span of 1 becomes 2, and any other value becomes 1; for example, 2 or 3 both reset to
        // a single column.
        if (layoutManager != null) {
            // Switches between 1 and 2 columns and saves the choice under
            // "span_count_starred_diary", which initRecyclerView reads.
            if (layoutManager.getSpanCount() == 1) {
                // 切换到双列视图
                layoutManager.setSpanCount(2);

                // save to sharedPreferences
                mSharedPreferencesUtil.putInt("span_count_starred_diary", 2);

            } else {
                // 切换到单列视图
                layoutManager.setSpanCount(1);

                // save to sharedPreferences
                mSharedPreferencesUtil.putInt("span_count_starred_diary", 1);
            }

            // force refresh recyclerView
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("StarredDiaryActivity", "onResume: ");

        // A stored sort type other than 1 or 2 matches neither branch, so no diaries are
        // requested.
        int sortType = mSharedPreferencesUtil.getInt("sort_type_starred_diary", 1);// by default, sorting by last modification time.
        if(sortType == 1){
            // sort by updatedAt
            mPresenter.getLocalStarredDiariesSortedByUpdatedAt();

        } else if (sortType == 2) {
            // sort by createdAt
            mPresenter.getLocalStarredDiaries();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database helper created in onCreate is shut down here, and the presenter is detached
        // from this view.
        mDatabaseHelper.shutdown();
        mPresenter.detachView();

        // A popup that is still showing is dismissed here, since its window is attached to this
        // activity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    @Override
    public void showMessageOnUiThread(String message, boolean finish) {
    }

    @Override
    public void showDiariesFromLocal(List<Diary> diaries) {

        // A non-empty result replaces the list contents, then the adapter and view visibility are
        // updated.
        if(diaries != null && !diaries.isEmpty()){
            if (mDiaryItems == null) {
                mDiaryItems = new ArrayList<>();
            }

            mDiaryItems.clear();
            mDiaryItems.addAll(diaries);
            mAdapter.notifyDataSetChanged(); // Notify adapter the data set has changed
            checkEmptyState();
        }else {
            // diaries is null or empty
            if(mDiaryItems != null && !mDiaryItems.isEmpty()) {
                // This runs only when the result is empty and the list held items; if the list was
                // already empty, nothing runs and the views keep their current visibility.
                mDiaryItems.clear();
                mAdapter.notifyDataSetChanged();
                checkEmptyState();
            }
        }
    }
}
