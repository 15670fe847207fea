/*
 * Shows the user's album images in a paged three-column grid grouped by date, and lets the user
 * multi-select them to delete, move or rename, or start an image upload. onCreate creates the
 * presenter, registers with EventBus and requests page 1. The presenter answers through the
 * AlbumContract.View callbacks, which fill the adapter and switch the loading, empty and error
 * views. Paging state (currentPage, isLoading, isLastPage) is shared by the scroll listener,
 * loadMoreData, showImages, hideLoading and showErrorView. Flags in GlobalSetting tie this screen
 * to others: onResume reloads when albumNeedRefresh is set, and delete, move and rename set
 * refresh flags that other screens read.
 */
package com.bridabex.nebulanotes.activity.folder;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.adapter.folder.AlbumAdapter;
import com.bridabex.nebulanotes.entitys.PdfSelectedFolder;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.folder.DateGroup;
import com.bridabex.nebulanotes.entitys.folder.DeleteImageMessage;
import com.bridabex.nebulanotes.entitys.folder.ImageEntity;
import com.bridabex.nebulanotes.entitys.folder.MoveFileMessage;
import com.bridabex.nebulanotes.entitys.folder.MoveFileRequest;
import com.bridabex.nebulanotes.entitys.folder.RefreshByFolderId;
import com.bridabex.nebulanotes.entitys.folder.SoftDeleteFileRequest;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.me.UserCompositeInfo;
import com.bridabex.nebulanotes.entitys.page.PageData;
import com.bridabex.nebulanotes.presenter.album.AlbumContract;
import com.bridabex.nebulanotes.presenter.album.AlbumPresenter;
import com.bridabex.nebulanotes.util.folder.CloudFileManager;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;
import com.bridabex.nebulanotes.widget.dialog.SelectPdfFolderDialog;
import com.bridabex.nebulanotes.widget.dialog.UpdateNickNameDialog;
import com.bridabex.nebulanotes.widget.dialog.folder.DeleteImageConfirmDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of the album presenter and also receives move and delete messages from EventBus
 * between onCreate and onDestroy.
 */
public class AlbumActivity extends BaseActivity implements AlbumContract.View {

    private static final String TAG = "AlbumActivity";

    /**
     * Sent as the "open_file_type" extra to FileTransferActivity so it opens the image picker for
     * uploading.
     */
    private static final int OPEN_IMAGE = 0x6;

    private FrameLayout fl_album_bottom;
    private TextView tv_album_title;
    private TextView tv_cancel_multiSelect;

    private AlbumAdapter adapter;
    private AlbumContract.Presenter presenter;

    // 当前页码，默认第一页
    private int currentPage = 1;

    // 是否正在加载数据
    private boolean isLoading = false;

    // 是否已经到了最后一页
    private boolean isLastPage = false;

    // 相册页面为空时的视图
    private ConstraintLayout cl_empty;

    // 加载中视图
    private View mLoadingView;

    // 错误页面视图
    private View mErrorView;

    /**
     * Created lazily on the first delete and reused, so repeated deletes show the same dialog
     * instance.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Kept apart from mLoadingDialog so a rename result only hides the rename spinner.
     */
    private LoadingDialog mRenameLoadingDialog;

    /**
     * Set by the adapter's selection callback: false when more than one image is selected, true
     * otherwise; the rename button checks it before opening the dialog.
     */
    private boolean canRename;

    private CloudFileManager cloudFileManager;
    /**
     * Gate for the upload button; becomes true either in checkCosToken when the stored token has
     * not expired, or in showCosTokenSuccess after a fresh fetch.
     */
    private boolean isCosTokenValid = false;
    /**
     * Set when the user leaves the folder-choice dialog to pick a folder; onResume then reopens
     * the upload flow once and clears it.
     */
    private boolean needShowSelectDialog;
    /**
     * Target folder for the upload; upload_image only overwrites it when a stored PDF folder
     * choice exists, otherwise the previous value is kept.
     */
    private long folderId = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        cloudFileManager = new CloudFileManager();

        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        autoSetStatusBarHeight();
        autoSetNavigationBarHeight();

        // 初始化成员变量
        presenter = new AlbumPresenter(this);

        // Registered before initView so move and delete messages posted while the screen is open
        // reach this instance; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        initView();

        // Runs after the presenter exists because an expired or missing token is fetched through
        // it.
        checkCosToken();
    }

    // 检查cosToken是否有效，无效时重新获取
    private void checkCosToken() {
        CosTokenResponse cosToken = GlobalSettingSafety.getInstance(this).getCosToken();
        // The expiry is compared in seconds: if now is 1,000,500 ms, the current time becomes
        // 1,000 s, so an expiredTime of 1,001 counts as valid and 1,000 does not.
        if (cosToken != null && cosToken.getExpiredTime() > System.currentTimeMillis() / 1000) {
            Log.d(TAG, "cosToken有效");
            isCosTokenValid = true;
        } else {
            Log.e(TAG, "cosToken无效，正在重新获取");
            // The fetch is asynchronous; isCosTokenValid stays false until showCosTokenSuccess,
            // and stays false on error, so upload taps keep showing the wait toast.
            presenter.getCosToken();
        }
    }

    private void initView() {
        RelativeLayout rl_cancel = findViewById(R.id.rl_cancel);
        fl_album_bottom = findViewById(R.id.fl_album_bottom);
        tv_album_title = findViewById(R.id.tv_title);
        tv_cancel_multiSelect = findViewById(R.id.tv_cancel);
        cl_empty = findViewById(R.id.cl_empty);
        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);
        ImageView imageView = findViewById(R.id.iv_rename);
        TextView textView = findViewById(R.id.tv_rename);

        // 退出多选模式
        rl_cancel.setOnClickListener(v -> {
            // Leaving multi-select mode by hand means restoring the title and hiding the cancel
            // text and bottom menu, since the adapter callback only updates the UI while in
            // multi-select mode.
            adapter.cancelMultiSelectMode();
            tv_cancel_multiSelect.setVisibility(View.GONE);
            tv_album_title.setText(getString(R.string.folder_album));
            fl_album_bottom.setVisibility(View.GONE);
        });

        // The callback receives the current selection and the mode; it only acts in multi-select
        // mode, so every path that leaves that mode restores the title and menus itself.
        adapter = new AlbumAdapter(this, (selectedItems, multiSelectMode) -> {
            if (multiSelectMode) {
                // The title is formatted with the selection count, e.g. three selected images put
                // 3 into the string.
                String title = getString(R.string.folder_album_selected, selectedItems.size());
                tv_album_title.setText(title);
                tv_cancel_multiSelect.setVisibility(View.VISIBLE);
                fl_album_bottom.setVisibility(View.VISIBLE);
                if (selectedItems.size() > 1) {
                    // 多选时不可重命名
                    canRename = false;
                    imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.album_rename_lock));
                    textView.setTextColor(ContextCompat.getColor(this, R.color.color_album_unable));
                } else {
                    // 单选时可重命名
                    canRename = true;
                    imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.album_rename));
                    textView.setTextColor(ContextCompat.getColor(this, R.color.member_card_line));
                }
            }
        });

        // Must run after the adapter is built, because it attaches the adapter and its span lookup
        // asks the adapter for view types.
        initRecyclerView();

        // 菜单：退出按钮
        ImageView iv_exit = findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(v -> finish());


        // 显示加载中视图
        showLoading();

        // Requests the first page; the flag is cleared right after so that onResume, which runs
        // after onCreate, does not start a second identical load.
        presenter.getAlbumList(currentPage);
        if (GlobalSetting.getInstance(this).albumNeedRefresh()) {
            GlobalSetting.getInstance(this).setAlbumNeedRefresh(false);
        }

        // 菜单：删除、移动、重命名
        ConstraintLayout cl_delete = findViewById(R.id.cl_delete);
        ConstraintLayout cl_move = findViewById(R.id.cl_move);
        ConstraintLayout cl_rename = findViewById(R.id.cl_rename);

        cl_delete.setOnClickListener(v -> {
            DeleteImageConfirmDialog dialog = new DeleteImageConfirmDialog(this, DeleteImageConfirmDialog.ALBUM_IMAGES);
            dialog.setOnButtonClickListener(() -> {
                showLoadingDialog();
                // The request is built when the user confirms, so it holds the selection at that
                // moment; the dialog is hidden in showSoftDeleteImagesSuccess.
                presenter.softDeleteFiles(buildDeleteImagesRequest());
            });
            dialog.show();
        });

        cl_move.setOnClickListener(v -> {
            // Only image ids are sent to MoveFileActivity; the outcome returns later as a
            // MoveFileMessage handled in onMessageEvent.
            MoveFileRequest buildMoveFileRequest = buildMoveFileRequest();
            Intent intent = new Intent(this, MoveFileActivity.class);
            intent.putExtra("move_file", buildMoveFileRequest);
            intent.putExtra("move_album_image", true);
            startActivity(intent);
        });

        cl_rename.setOnClickListener(v -> {
            if (!canRename) {
                CustomToast.show(this, "仅支持单张图片重命名");
                return;
            }
            // Pre-fills the dialog with the single selected image's name and limits input to 80
            // characters.
            UpdateNickNameDialog dialog = new UpdateNickNameDialog(this, adapter.getSelectedItems().iterator().next().getFileName(), new InputFilter[]{new InputFilter.LengthFilter(80)});
            dialog.setTitle("重命名");
            dialog.setOnButtonClickListener(text -> {
                // Id and folder id are read from the selection again when the name is confirmed;
                // the folder id comes back in showUpdateImageNameSuccess.
                long id = adapter.getSelectedItems().iterator().next().getId();
                long folderId = adapter.getSelectedItems().iterator().next().getFolderId();
                presenter.updateImageName(id, folderId, text);
                showRenameLoadingDialog();
            });
            dialog.show();
        });

        // 菜单：上传图片
        ConstraintLayout cl_upload = findViewById(R.id.cl_upload);

        cl_upload.setOnClickListener(v -> {
            // Without a valid token the upload flow is not started, only a wait message is shown.
            if (!isCosTokenValid) {
                CustomToast.show(this, "配置加载中，请稍等");
                return;
            }
            upload_image();
        });
    }

    private void upload_image() {
        // 检查空间是否足够
        UserStorageEntity space = GlobalSettingSafety.getInstance(this).getUserSpace();
        // A missing stored storage record stops the upload silently; otherwise
        // CloudFileManager.checkSpace decides whether the upload may go ahead.
        if (space == null
                || !cloudFileManager.checkSpace(space, AlbumActivity.this,
                getSupportFragmentManager())) {
            return;
        }

        // 显示选择PDF文件夹弹窗
        String folderName = "根目录"; // 默认根目录

        // 获取Home界面记录的PDF选择信息
        PdfSelectedFolder selectedFolderName = GlobalSetting.getInstance(this).getPdfSelectedFolder();
        if (selectedFolderName != null) {
            folderId = selectedFolderName.getFolderId();
            Log.d(TAG, "Home选择文件夹ID：" + folderId);
            // A folder id of 0 keeps the default root label, while any other id shows the name
            // stored on the home screen.
            if (folderId != 0) {
                folderName = selectedFolderName.getFolderName();
                Log.d(TAG, "Home选择文件夹名称：" + folderName);
            }
        }

        SelectPdfFolderDialog selectDialog = new SelectPdfFolderDialog(this, folderName);
        selectDialog.setOnButtonClickListener(new SelectPdfFolderDialog.OnButtonClickListener() {


            @Override
            public void onConfirm() {
                // 使用FileTransferActivity处理文件上传
                Intent openImage = new Intent(AlbumActivity.this, FileTransferActivity.class);
                openImage.putExtra("open_file_type", OPEN_IMAGE);
                openImage.putExtra("upload_file", true);
                // Passes the folder id chosen above, or the one kept from an earlier call, as the
                // upload target.
                openImage.putExtra("folder_id",folderId);
                startActivity(openImage);
            }

            @Override
            public void selectFolder() {
                // Set before leaving so that onResume calls upload_image again and the dialog
                // reappears with the newly chosen folder.
                needShowSelectDialog = true;
                Intent intent = new Intent(AlbumActivity.this, MoveFileActivity.class);
                intent.putExtra("select_folder", true);
                intent.putExtra("select_pdf", true);
                startActivity(intent);
                selectDialog.dismiss();
            }
        });
        selectDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MoveFileMessage event) {
        // Only a successful move of images resets the multi-select UI; the folder screen is
        // flagged for a full refresh instead of reloading here.
        if (event.isImage() && event.isSuccess()) {
            adapter.cancelMultiSelectMode();
            tv_cancel_multiSelect.setVisibility(View.GONE);
            tv_album_title.setText(getString(R.string.folder_album));
            fl_album_bottom.setVisibility(View.GONE);
            GlobalSetting.getInstance(this).setFolderFragmentNeedRefreshHardly(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteMessageEvent(DeleteImageMessage event) {
        if (event != null) {
            List<DateGroup> dateGroups = adapter.getDateGroups();
            // A message without ids changes nothing, so the list and empty view stay as they are.
            if (event.getIds() == null) {
                return;
            }

            // Removes deleted ids from each date group and drops groups left empty: groups A=[1,2]
            // and B=[3] with ids {3} leave only A=[1,2]. The edit is made on the list from
            // getDateGroups, then notifyDataSetChanged redraws it.
            Iterator<DateGroup> groupIterator = dateGroups.iterator();
            while (groupIterator.hasNext()) {
                DateGroup group = groupIterator.next();
                List<ImageEntity> images = group.getImages();
                if (images != null) {
                    images.removeIf(image -> event.getIds().contains(image.getId()));
                    if (images.isEmpty()) {
                        groupIterator.remove();
                    }
                }
            }

            // 刷新UI
            adapter.notifyDataSetChanged();
            checkEmptyView();
        }
    }

    /**
     * Used after removals only; the first-page and empty-page cases are handled inside showImages.
     */
    private void checkEmptyView() {
        List<DateGroup> dateGroups = adapter.getDateGroups();
        if (dateGroups.isEmpty()) {
            cl_empty.setVisibility(View.VISIBLE);
        } else {
            cl_empty.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.album_recycler_view);
        // Three images per row; a view type of 0 (the date header) takes all three spans so each
        // date starts its own row.
        int spanCount = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);

        // 设置 SpanSizeLookup，让日期标题占满一行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 如果是标题，占满一行
                if (adapter.getItemViewType(position) == 0) {
                    return spanCount; // 占满整行
                }
                return 1; // 图片占一列
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // 添加滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 只在向下滚动时触发
                if (dy > 0 && !isLoading && !isLastPage) {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int totalItemCount = layoutManager.getItemCount();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        int visibleItemCount = layoutManager.getChildCount();

                        // 滚动接近列表底部时开始加载下一页
                        if (lastVisibleItem >= totalItemCount - 1 ||
                                (visibleItemCount > 0 && lastVisibleItem >= totalItemCount - visibleItemCount)) {
                            loadMoreData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Collects only the ids of the selected images; iteration order follows the adapter's set.
     */
    private SoftDeleteFileRequest buildDeleteImagesRequest() {
        Set<ImageEntity> selectedItems = adapter.getSelectedItems();
        List<Long> images = new ArrayList<>();
        SoftDeleteFileRequest request = new SoftDeleteFileRequest();
        for (ImageEntity item : selectedItems) {
            images.add(item.getId());
        }
        request.setImageIds(images);
        return request;
    }

    private MoveFileRequest buildMoveFileRequest() {
        Set<ImageEntity> selectedItems = adapter.getSelectedItems();
        List<Long> images = new ArrayList<>();
        MoveFileRequest request = new MoveFileRequest();
        for (ImageEntity item : selectedItems) {
            images.add(item.getId());
        }
        request.setImageIds(images);
        return request;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A refresh also re-fetches user info so the stored storage figures used by upload_image's
        // space check are current.
        if (GlobalSetting.getInstance(this).albumNeedRefresh()) {
            showLoading();
            // Resetting to page 1 makes showImages replace the list and lets hideLoading dismiss
            // the full-screen loading view.
            currentPage = 1;
            presenter.getAlbumList(currentPage);
            presenter.getUserInfo();
            GlobalSetting.getInstance(this).setAlbumNeedRefresh(false);
        }

        // Reopens the upload dialog once after returning from the folder picker; clearing first
        // stops it reopening on later resumes.
        if(needShowSelectDialog) {
            needShowSelectDialog = false;
            upload_image();
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // The page number is advanced before the response arrives; showErrorView winds it back if
        // the request fails.
        int nextPage = currentPage + 1;
        // 设置加载状态
        isLoading = true;
        // 加载下一页数据
        currentPage = nextPage;
        presenter.getAlbumList(currentPage);
        Log.d(TAG, "触发加载更多");
    }

    @Override
    public void showImages(PageData<DateGroup> response) {
        hideLoading();
        // Stores the last-page flag and clears isLoading first, so the scroll listener may ask for
        // the next page even when this one is empty.
        isLastPage = response.isLast();
        isLoading = false;
        // 获取分页数据
        List<DateGroup> dateGroups = response.getContent();

        if (dateGroups == null || dateGroups.isEmpty()) {
            // 之后的页为空时，已加载的图片照常显示
            if (response.getNumber() == 0) {
                adapter.setData(new ArrayList<>());
                cl_empty.setVisibility(View.VISIBLE);
            }
            return;
        }

        cl_empty.setVisibility(View.GONE);

        // 如果是第一页，清空原有数据
        if (response.getNumber() == 0) {
            adapter.setData(dateGroups);
        } else {
            // 加载更多时，将新数据添加到现有列表中
            adapter.addData(dateGroups);
        }
    }

    @Override
    public void showSoftDeleteImagesSuccess(List<Long> ids) {
        hideLoadingDialog();
        adapter.cancelMultiSelectMode();
        tv_cancel_multiSelect.setVisibility(View.GONE);
        tv_album_title.setText(getString(R.string.folder_album));
        fl_album_bottom.setVisibility(View.GONE);

        List<DateGroup> dateGroups = adapter.getDateGroups();

        Iterator<DateGroup> groupIterator = dateGroups.iterator();
        while (groupIterator.hasNext()) {
            DateGroup group = groupIterator.next();
            List<ImageEntity> images = group.getImages();
            if (images != null) {
                images.removeIf(image -> ids.contains(image.getId()));
                if (images.isEmpty()) {
                    groupIterator.remove();
                }
            }
        }

        // 刷新UI
        adapter.notifyDataSetChanged();

        // Tells the folder screen to reload completely, since the deleted images may appear there
        // too.
        GlobalSetting.getInstance(this).setFolderFragmentNeedRefreshHardly(true);

        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();

        checkEmptyView();
    }

    @Override
    public void showUpdateImageNameSuccess(long folderId) {
        hideRenameLoadingDialog();
        adapter.cancelMultiSelectMode();
        tv_cancel_multiSelect.setVisibility(View.GONE);
        tv_album_title.setText(getString(R.string.folder_album));
        fl_album_bottom.setVisibility(View.GONE);
        CustomToast.show(this, "重命名成功");
        // Stores the affected folder id so another screen can refresh just that folder after the
        // rename.
        RefreshByFolderId refreshByFolderId = new RefreshByFolderId(true, folderId);
        GlobalSetting.getInstance(this).setRefreshByFolderId(refreshByFolderId);
    }

    @Override
    public void showUserInfo(UserCompositeInfo response) {
        updateUserStorage(response);
    }

    /**
     * Rebuilds the storage record from the composite user info and stamps it with the current
     * time; upload_image reads this record for its space check.
     */
    private void updateUserStorage(UserCompositeInfo info) {
        UserStorageEntity userStorage = new UserStorageEntity();
        userStorage.setActive(info.isActive());
        userStorage.setUpdateTime(System.currentTimeMillis());
        userStorage.setTotalQuota(info.getTotalQuota());
        userStorage.setUsedSpace(info.getUsedSpace());
        userStorage.setVipCloudSpace(info.getVipCloudSpace());
        GlobalSettingSafety.getInstance(this).setUserSpace(userStorage);
    }

    @Override
    public void showUpdateImageNameError(String message) {
        hideRenameLoadingDialog();
        CustomToast.show(this, "重命名失败：" + message);
    }

    @Override
    public void showCosTokenSuccess(CosTokenResponse cosTokenResponse) {
        // 保存cosToken到全局设置
        GlobalSettingSafety.getInstance(this).setCosToken(cosTokenResponse);
        Log.d("cosToken", "相册页面cosToken设置成功");
        isCosTokenValid = true;
    }

    @Override
    public void showCosTokenError(String message) {
        // Only logged; isCosTokenValid stays false, so uploads remain blocked until a later fetch
        // succeeds.
        Log.e("cosToken", "相册页面cosToken设置失败：" + message);
    }

    private void showLoadingDialog() {
        // Built lazily with a deleting message and reused for later deletes.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, "正在删除");
        }
        mLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void showRenameLoadingDialog() {
        if (mRenameLoadingDialog == null) {
            mRenameLoadingDialog = new LoadingDialog(this);
        }
        mRenameLoadingDialog.show();
    }

    private void hideRenameLoadingDialog() {
        if (mRenameLoadingDialog != null && mRenameLoadingDialog.isShowing()) {
            mRenameLoadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(mLoadingView);
    }

    @Override
    public void hideLoading() {
        // Only the initial load shows the full-screen loading view, so responses for pages after 1
        // leave it untouched.
        if (currentPage != 1) {
            return;
        }
        LoadingUtils.dismiss(mLoadingView);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void showErrorView() {
        // Rolls back a failed load-more: after page 3 fails, currentPage returns to 2 and the next
        // scroll asks for page 3 again.
        if (isLoading) {
            isLoading = false;
            currentPage--;
        }
        ErrorViewUtils.show(mErrorView);
    }

    @Override
    public void hideErrorView() {
        ErrorViewUtils.dismiss(mErrorView);
    }

    @Override
    public void showError(String message) {
        CustomToast.show(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters here to match the registration in onCreate, so no further messages reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
