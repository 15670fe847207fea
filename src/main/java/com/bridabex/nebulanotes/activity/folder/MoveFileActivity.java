/*
 * Shows a screen for choosing a target folder. It reads a move request and option flags from the
 * launching intent, asks the presenter for the folder tree and shows a loading view until the
 * presenter calls back. On success, or on error with a null tree, it hides the loading view and
 * appends a root breadcrumb to a path list kept in the shared memory cache under
 * "folder_path_move". It then puts in a fragment that receives the tree together with the intent
 * values. onDestroy removes the cached path.
 */
package com.bridabex.nebulanotes.activity.folder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.entitys.folder.Breadcrumb;
import com.bridabex.nebulanotes.entitys.folder.FolderTree;
import com.bridabex.nebulanotes.entitys.folder.MoveFileRequest;
import com.bridabex.nebulanotes.fragment.MoveFileFragment;
import com.bridabex.nebulanotes.presenter.folder.MoveFileActivityContract;
import com.bridabex.nebulanotes.presenter.folder.MoveFileActivityPresenter;
import com.bridabex.nebulanotes.util.memory.MemoryCache;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MoveFileActivity extends BaseActivity implements MoveFileActivityContract.View {

    private View mLoadingView, mErrorView;
    private MoveFileActivityContract.Presenter presenter;
    private MemoryCache cache;

    /**
     * Read once in onCreate and only passed on to the fragment. Missing extras default to 0 or
     * false, and request is null when "move_file" is absent.
     */
    private MoveFileRequest request;
    private int localDiaryId;
    private boolean selectFolder;
    private boolean selectPdf;
    private boolean move_album_image;

    private ConstraintLayout move_top_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_file);

        // 读取传来的参数
        Intent intent = getIntent();
        // Closing here returns before any view, cache or presenter is set up.
        if (intent == null) {
            finish();
            return;
        }
        request = intent.getParcelableExtra("move_file");
        localDiaryId = intent.getIntExtra("local_diary_id", 0);
        selectFolder = intent.getBooleanExtra("select_folder", false);
        selectPdf = intent.getBooleanExtra("select_pdf", false);
        move_album_image = intent.getBooleanExtra("move_album_image", false);

        DeviceUtil.changeStatusBarColor(this,
                ContextCompat.getColor(this, R.color.tool_bg));

        autoSetStatusBarHeight(); // 系统状态栏高度自适应
        autoSetNavigationBarHeight(); // 底部导航栏高度自适应

        cache = MemoryCache.getInstance();
        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);
        move_top_view = findViewById(R.id.move_top_view);

        ImageView iv_exit = findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(v -> finish());

        // The presenter receives this activity as its view, and its callbacks below drive the rest
        // of the screen.
        presenter = new MoveFileActivityPresenter(this);

        loadData();
    }

    private void loadData() {
        fetchFolderData();
    }

    private void fetchFolderData() {
        // 0L is the same id the root breadcrumb uses in showFolderTree.
        presenter.getFolderTree(0L);
        showLoading();
    }

    public void showLoading() {
        // The top view is visible only while loading and is hidden again by hideLoading.
        move_top_view.setVisibility(View.VISIBLE);
        LoadingUtils.show(mLoadingView);
    }

    public void hideLoading() {
        move_top_view.setVisibility(View.GONE);
        LoadingUtils.dismiss(mLoadingView);
    }

    @Override
    public void showError(String errorMessage) {
    }

    @Override
    public void showErrorView() {
        // Errors take the same path as success with a null tree, so the root breadcrumb is still
        // added and the fragment is still created with null folders.
        showFolderTree(null);
    }

    @Override
    public void hideErrorView() {
        ErrorViewUtils.dismiss(mErrorView);
    }

    @Override
    public void showFolderTree(List<FolderTree> folderTree) {
        hideLoading();

        // Each call appends another root entry, and the list is cleared only in onDestroy. Two
        // callbacks in one lifetime therefore leave two root entries.
        addPath(new Breadcrumb(0L, "根目录", 1));
        showRootFolder(folderTree);
    }

    private void addPath(Breadcrumb breadcrumb) {
        // Read, change and write back on the shared cache. A missing key gives null and starts a
        // new list, and the whole list is saved back under the same key.
        List<Breadcrumb> breadcrumbList = (List<Breadcrumb>) cache.getObject("folder_path_move",
                new TypeToken<List<Breadcrumb>>() {
                }.getType());
        if (breadcrumbList == null) {
            breadcrumbList = new ArrayList<>();
        }
        breadcrumbList.add(breadcrumb);
        cache.saveObject("folder_path_move", breadcrumbList);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the key lets the next instance start with an empty path instead of this one's
        // breadcrumbs.
        cache.remove("folder_path_move");
    }

    private void showRootFolder(List<FolderTree> folderTree) {
        MoveFileFragment fragment = MoveFileFragment.newInstance(folderTree, request, localDiaryId, selectFolder,
                selectPdf, move_album_image);
        // replace rather than add, so repeated callbacks leave only the newest fragment in the
        // container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.move_file_fragment_container, fragment)
                .commit();
    }
}
