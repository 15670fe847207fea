/*
 * Live diary search screen. Every text change in the query box goes straight to the presenter,
 * which is built over a database-backed SearchDiaryRepository. Results come back through
 * showSearchResult, which refills the list the adapter was created with. It then switches between
 * the one-column RecyclerView and the empty view. onResume repeats the current non-empty query, so
 * the results reflect edits made while the screen was hidden.
 */
package com.bridabex.nebulanotes.activity.diary;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.adapter.HomeRecyclerViewAdapter;
import com.bridabex.nebulanotes.database.DatabaseHelper;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.model.SearchDiaryRepository;
import com.bridabex.nebulanotes.presenter.diary.SearchDiaryContract;
import com.bridabex.nebulanotes.presenter.diary.SearchDiaryPresenter;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.util.ui.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchDiaryActivity extends BaseActivity implements SearchDiaryContract.View {
    private RecyclerView mRecyclerView;
    private HomeRecyclerViewAdapter mAdapter;
    private SearchDiaryContract.Presenter mPresenter;

    private LinearLayout emptyView; // Empty view

    /**
     * This list is handed to the adapter once and is only cleared and refilled in place, never
     * replaced, so the adapter always reads the current results.
     */
    private final List<Diary> mDiaryItems = new ArrayList<>();

    private EditText mSearchQueryEditText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_diary);

        emptyView = findViewById(R.id.ll_empty);

        initStatusBar();

        // Initialize the Database helper
        DatabaseHelper usersDbHelper = new DatabaseHelper(this);
        SearchDiaryRepository repository = new SearchDiaryRepository(usersDbHelper);

        // Initialize the presenter
        mPresenter = new SearchDiaryPresenter(this, repository);

        initView();
        // The adapter must exist before any result arrives, since showSearchResult calls
        // notifyDataSetChanged on it.
        initRecyclerView();

    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.search_diary_recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_4);
        // The decoration is built for the same single span as the layout manager, with dp_4
        // converted to pixels.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, spacing, true));

        mAdapter = new HomeRecyclerViewAdapter(mDiaryItems, getSupportFragmentManager(), false, "");
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        // Exit button
        TextView iv_exit = findViewById(R.id.tv_search_exit);
        iv_exit.setOnClickListener(v -> finish());

        mSearchQueryEditText = findViewById(R.id.search_diary_edit_text);
        mSearchQueryEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each typed character, deletion or paste starts a search, including one with an
                // empty string when the box is cleared.
                String query = s.toString();
                mPresenter.searchDiary(query);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * An empty result hides the list and shows ll_empty; any non-empty result reverses that.
     */
    private void checkEmptyState() {
        if (mDiaryItems.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
    @Override
    public void showSearchResult(List<Diary> notes) {

        // Clearing and then adding keeps the list instance the adapter holds; a full
        // notifyDataSetChanged follows because old and new results are not compared.
        mDiaryItems.clear();
        mDiaryItems.addAll(notes);
        mAdapter.notifyDataSetChanged();
        checkEmptyState();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only a non-empty query is repeated, so returning with a blank box leaves the last shown
        // results as they are.
        if (mSearchQueryEditText != null && mSearchQueryEditText.getText() != null && !mSearchQueryEditText.getText().toString().isEmpty()) {
            mPresenter.searchDiary(mSearchQueryEditText.getText().toString());
        }
    }


    private void initStatusBar() {
        // set status bar color
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.lighter_gray));
        autoSetStatusBarHeight();
    }

}
