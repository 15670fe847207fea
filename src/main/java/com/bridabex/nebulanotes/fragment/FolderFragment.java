/*
 * Shows the contents of one cloud folder as a single list: subfolders, images, office-type files
 * and locally stored diaries, all behind one FolderAdapter. Initial entities come from the
 * arguments set in newInstance and are flattened into FolderItem lists by initData. Later
 * FolderPresenter callbacks such as showFolderContent and showDiariesFromLocal clear and rebuild
 * those lists and notify the adapter. The folder being shown is the last breadcrumb in the shared
 * MemoryCache, and its id, folderParentId, is the target of every fetch, upload and folder
 * creation. Dialogs, navigation and empty or offline state are handed to FolderViewManager, while
 * GlobalSetting flags read in onResume and EventBus events decide when to reload, pop back to root
 * or clear the list after logout.
 */
package com.bridabex.nebulanotes.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.FilePreviewActivity;
import com.bridabex.nebulanotes.activity.diary.ReadingActivity;
import com.bridabex.nebulanotes.activity.diary.SearchDiaryActivity;
import com.bridabex.nebulanotes.activity.folder.AudioPlayerActivity;
import com.bridabex.nebulanotes.activity.folder.FileTransferActivity;
import com.bridabex.nebulanotes.adapter.folder.FolderAdapter;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.AutoEventMessage;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.folder.Breadcrumb;
import com.bridabex.nebulanotes.entitys.folder.FolderContentEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderItem;
import com.bridabex.nebulanotes.entitys.folder.FolderPermissionEvent;
import com.bridabex.nebulanotes.entitys.folder.FolderTree;
import com.bridabex.nebulanotes.entitys.folder.ImageEntity;
import com.bridabex.nebulanotes.entitys.folder.LoginMessage;
import com.bridabex.nebulanotes.entitys.folder.OfficeDTO;
import com.bridabex.nebulanotes.entitys.folder.RefreshByFolderId;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.login.LoginEvent;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;
import com.bridabex.nebulanotes.fragment.manager.FolderDataManager;
import com.bridabex.nebulanotes.fragment.view.FolderViewManager;
import com.bridabex.nebulanotes.presenter.folder.FolderContract;
import com.bridabex.nebulanotes.presenter.folder.FolderPresenter;
import com.bridabex.nebulanotes.util.cos.FileUtils;
import com.bridabex.nebulanotes.util.cos.TencentCosManager;
import com.bridabex.nebulanotes.util.folder.CloudFileManager;
import com.bridabex.nebulanotes.util.folder.doc.TxtReadUtil;
import com.bridabex.nebulanotes.util.memory.MemoryCache;
import com.bridabex.nebulanotes.util.network.NetworkUtil;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.security.Base64Util;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.folder.CloudBottomSheetListener;
import com.bridabex.nebulanotes.widget.dialog.folder.CloudCreateFileListener;
import com.bridabex.nebulanotes.widget.dialog.folder.CloudFileBottomDialog;
import com.bridabex.nebulanotes.widget.dialog.folder.CloudFileCreateDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the adapter's click listener and the network listener at once.
 * The adapter and viewManager are only created in onCreateView, so callbacks that touch them rely
 * on the view already existing.
 */
public class FolderFragment extends Fragment implements FolderContract.View, FolderAdapter.OnItemClickListener, NetworkUtil.NetworkStateListener {
    private static final String TAG = "FolderFragment";
    /**
     * Argument keys for the three parcelable lists that newInstance stores and receiveData reads
     * back.
     */
    private static final String ARG_FOLDER_ITEMS = "folder_items";
    private static final String ARG_IMAGE_ITEMS = "folder_image_items";
    private static final String ARG_OFFICE_ITEMS = "folder_office_items";
    /**
     * The list the adapter is built over. It holds folders first, then sorted images, then sorted
     * office files, then diaries appended by addDiaryData. The field is final and the adapter
     * holds this same instance, so the list is cleared and refilled in place and followed by
     * notifyDataSetChanged.
     */
    private final List<FolderItem> folderItems = new ArrayList<>();
    /**
     * Rebuilt from scratch on each local diary load and then merged into folderItems.
     */
    private final List<FolderItem> diaryItems = new ArrayList<>();
    /**
     * Kept as a separate sorted list because viewManager.onImageClick receives it along with the
     * tapped item.
     */
    private final List<FolderItem> imageItems = new ArrayList<>();
    private final List<FolderItem> officeItems = new ArrayList<>();
    public FolderDataManager folderDataManager;
    private FolderViewManager viewManager;
    private AuthManager authManager;
    private FolderContract.Presenter presenter;
    private FolderAdapter adapter;
    /**
     * Raw entity lists from the arguments. refreshData clears and refills them in place, so the
     * lists the arguments hold must accept changes.
     */
    private List<FolderEntity> folderTree;
    private List<ImageEntity> imageList;
    private List<OfficeDTO> officeList;
    private MemoryCache cache;
    private CloudFileManager cloudFileManager;
    private TencentCosManager cosManager;
    /**
     * Last logout state pushed by a LoginMessage event; onResume checks it together with
     * GlobalSetting.loggedOut.
     */
    private boolean isLogout;
    /**
     * Counts automatic refetches made after the network returns; hideNoInternetWarning allows one
     * per fragment instance.
     */
    private int requestCount = 0;
    /**
     * Depth of the folder shown here, taken from the last breadcrumb. Creating a subfolder is
     * refused when it is 10 or more.
     */
    private int depth;
    /**
     * Set once the local diary read has been requested in initView, and cleared by
     * showDiariesFromLocal. While it is set, a list that is empty only because diaries are still
     * loading does not update the empty state or trigger a refetch.
     */
    private boolean isReadingLocalDiary;
    //目录名称
    private String folderName = "";
    /**
     * Id of the folder whose contents are shown. It stays 0 when the cache has no breadcrumb, and
     * 0 is also the id popStack gives the root breadcrumb.
     */
    private long folderParentId = 0;
    // 错误视图
    private View mErrorView;

    /**
     * The casts need ArrayList instances, so callers must pass ArrayLists; any other List type
     * throws ClassCastException here.
     */
    public static FolderFragment newInstance(List<FolderEntity> folderEntity, List<ImageEntity> imageEntities, List<OfficeDTO> officeEntities) {
        FolderFragment fragment = new FolderFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_FOLDER_ITEMS, (ArrayList<? extends Parcelable>) folderEntity);
        args.putParcelableArrayList(ARG_IMAGE_ITEMS, (ArrayList<? extends Parcelable>) imageEntities);
        args.putParcelableArrayList(ARG_OFFICE_ITEMS, (ArrayList<? extends Parcelable>) officeEntities);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 显式声明 Fragment 需要处理菜单事件
        setHasOptionsMenu(true);
        // receiveData has to run before initData, because initData reads the entity lists and the
        // cloudFileManager that receiveData sets up.
        if (getArguments() != null) {
            authManager = new AuthManager(requireContext());
            receiveData();
            initData();
        }
        // Registered in onCreate and removed in onDestroy, so an instance still sitting on the
        // back stack keeps receiving events.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_folder, container, false);
        // Uses the cache and cloudFileManager built in receiveData, so onCreate must already have
        // run with arguments.
        viewManager = new FolderViewManager(this, view, cache, cloudFileManager);
        // 初始化视图
        initView(view);
        return view;
    }

    private void initView(View view) {
        //无网络提示
        mErrorView = view.findViewById(R.id.error_view);
        RelativeLayout rlOpenTransfer = view.findViewById(R.id.rl_open_transfer);
        // Sends the user to login instead of the transfer page while authManager says a login is
        // required.
        rlOpenTransfer.setOnClickListener(v -> {
            if (authManager.shouldLogin()) {
                EventBus.getDefault().post(new LoginEvent(2, 3));
                return;
            }
            Intent intent = new Intent(requireContext(), FileTransferActivity.class);
            startActivity(intent);
        });

        // The last breadcrumb is the folder this instance shows. Its id, name and depth are copied
        // here before the adapter, title and add-button handler use them.
        List<Breadcrumb> breadcrumbList = cloudFileManager.getBreadcrumbList(cache);
        if (breadcrumbList != null && !breadcrumbList.isEmpty()) {
            folderName = breadcrumbList.get(breadcrumbList.size() - 1).getFolderName();
            folderParentId = breadcrumbList.get(breadcrumbList.size() - 1).getFolderId();
            depth = breadcrumbList.get(breadcrumbList.size() - 1).getDeepth();
            presenter.getAllDiariesByFolderIdSortedByUpdatedAt(folderParentId);
            // Set after the local diary request is issued. hideNoInternetWarning then holds off
            // empty-state updates until showDiariesFromLocal clears the flag.
            isReadingLocalDiary = true;
        }

        // folderItems already holds the folders and files that initData added in onCreate, so the
        // first render needs no request.
        adapter = new FolderAdapter(getContext(), folderItems, "", this);
        viewManager.setRecyclerViewAdapter(adapter);
        //添加按钮点击事件
        ImageView ivAddFile = view.findViewById(R.id.iv_add_file);
        // The lambda needs an effectively final copy of the id. The other dialog callbacks read
        // the folderParentId field when clicked.
        long finalFolderParentId = folderParentId;
        ivAddFile.setOnClickListener(v -> {
                    if (authManager.shouldLogin()) {
                        EventBus.getDefault().post(new LoginEvent(2, 3));
                        return;
                    }
                    // Space info that is missing, past its cache time, or requested on the first
                    // open triggers a background getUserSpace. It passes false for both flags that
                    // showUserSpace receives as isCloudOpen and isTransOpen. The create dialog
                    // still opens without waiting for the reply.
                    UserStorageEntity userSpace = GlobalSettingSafety.getInstance(requireContext()).getUserSpace();
                    boolean isFirstOpen = GlobalSettingSafety.getInstance(requireContext()).isFirstOpen2_0_4();
                    if (userSpace == null || userSpace.isCacheExpired() || isFirstOpen) {
                        presenter.getUserSpace(false, false, 0);
                    }

                    UMEventUtil.reportEvent(requireContext(), "CLOUD_ADD");
                    CloudFileCreateDialog dialog = new CloudFileCreateDialog();
                    dialog.show(requireActivity().getSupportFragmentManager(), "CloudFileCreateDialog");
                    dialog.setBottomSheetListener(new CloudCreateFileListener() {
                        @Override
                        public void onNoteClick() {
                            viewManager.onCreateNoteClick(finalFolderParentId);
                        }

                        @Override
                        public void onImageClick() {
                            viewManager.onCreateImageClick(presenter, cosManager, folderParentId);
                        }

                        @Override
                        public void onPdfClick() {
                            selectFile(1);
                        }

                        @Override
                        public void onFolderClick() {
                            // depth is the current folder's level, so with a limit of 10 a folder
                            // at depth 9 can still get a child, while one at depth 10 gets a toast
                            // instead.
                            if (depth >= 10) {
                                CustomToast.show(getContext(), "文件夹套娃已达上限，再深手机要晕啦~");
                            } else {
                                // The lambda parameter is the new folder's name and hides the
                                // folderName field inside the lambda. The loading dialog shown
                                // here is hidden by showCreateFolderSuccess or
                                // showCreateFolderFail.
                                cloudFileManager.handelFolderClick(requireActivity(), folderName -> {
                                    viewManager.showLoadingDialog();
                                    cloudFileManager.createFolder(presenter, folderParentId, folderName);
                                });
                            }
                        }

                        @Override
                        public void onExcelClick() {
                        }

                        @Override
                        public void onAudioClick() {
                            selectFile(5);
                        }

                        @Override
                        public void onTxtClick() {
                            selectFile(4);
                        }

                        @Override
                        public void onWordClick() {
                            selectFile(2);
                        }

                        @Override
                        public void onPPTClick() {
                            selectFile(3);
                        }
                    });
                }
        );
        TextView tv_cloud_file_title = view.findViewById(R.id.tv_cloud_file_title);
        // The folder's own name is used only for a named, non-root folder while
        // viewManager.fragmentSize is at least 1; otherwise the generic folder title string is
        // shown.
        if (folderName != null && !folderName.isEmpty() && !folderName.equals("根目录") && viewManager.fragmentSize >= 1) {
            tv_cloud_file_title.setText(folderName);
        } else {
            tv_cloud_file_title.setText(getString(R.string.folder_base));
        }

        // A user who must log in sees the empty state straight away, whatever initData loaded.
        if (authManager.shouldLogin()) {
            viewManager.updateEmptyState(true);
        }
        viewManager.setReloadDataListener(() -> {
            // The cached folder_path_move entry is dropped first so it is rebuilt after the
            // reload. The empty message makes reloadData refetch without a toast.
            cache.remove("folder_path_move");
            reloadData("");
        });
        autoSetStatusBarHeight(view);
    }

    /**
     * Only on API level 35 and above is the status_bar view resized to the system status bar
     * height; on older versions it keeps its layout height.
     */
    protected void autoSetStatusBarHeight(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View statusBar = view.findViewById(R.id.status_bar);
            if (statusBar != null) {
                int statusBarHeight = getStatusBarHeight();
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        statusBarHeight
                );
                statusBar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the system dimension is missing, so the height then stays
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Opens the transfer page in upload mode for one file type: 1 PDF, 2 Word, 3 PPT, 4 TXT, 5
     * audio, as the create dialog maps them.
     */
    private void selectFile(int type) {
        UserStorageEntity userSpace = GlobalSettingSafety.getInstance(requireContext()).getUserSpace();
        if (userSpace == null || userSpace.isCacheExpired()) {
            // 1、请求用户空间信息
            presenter.getUserSpace(false, true, type);
            Log.d("selectFile", "userSpace 已过期，正在重新请求数据");
            return;
        }
        // When checkSpace reports the user has no space left, nothing opens; checkSpace gets the
        // activity and fragment manager for its own UI.
        boolean isOwn = cloudFileManager.checkSpace(userSpace, requireActivity(), requireActivity().getSupportFragmentManager());
        if (!isOwn) {
            return;
        }
        // 2、如果userSpace存在并且没有过期则直接打开文件传输页
        Intent intent = new Intent(requireContext(), FileTransferActivity.class);
        intent.putExtra("open_file_type", type);
        intent.putExtra("upload_file", true);
        // Uploads from the transfer page land in the folder shown here.
        intent.putExtra("folder_id", folderParentId);
        requireActivity().startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    private void receiveData() {
        presenter = new FolderPresenter(this);
        cosManager = new TencentCosManager();
        cloudFileManager = new CloudFileManager();
        cache = MemoryCache.getInstance();
        folderTree = getArguments().getParcelableArrayList(ARG_FOLDER_ITEMS);
        imageList = getArguments().getParcelableArrayList(ARG_IMAGE_ITEMS);
        officeList = getArguments().getParcelableArrayList(ARG_OFFICE_ITEMS);
        folderDataManager = new FolderDataManager(cache, cloudFileManager);
    }

    @Override
    public void showCosTokenSuccess(CosTokenResponse cosTokenResponse) {
        // The client is set up first, then the token is saved so onResume can reuse it until it
        // expires instead of asking the presenter again.
        cosManager.initTencentCos(cosTokenResponse, true, requireActivity());
        // 保存 CosToken 到本地
        GlobalSettingSafety.getInstance(requireContext()).setCosToken(cosTokenResponse);
        Log.d("cosToken", "cosToken设置成功");
    }

    @Override
    public boolean isViewAttached() {
        Fragment fragment = this;
        // Returns false after onSaveInstanceState as well as when the fragment is detached or has
        // no activity.
        return fragment.isAdded() && !fragment.isDetached() && fragment.getActivity() != null && !fragment.isStateSaved();
    }

    @Override
    public void showCosTokenError(String error) {
        Log.d("cosToken", "get cosToken error:" + error);
    }

    /**
     * Turns the entity lists into FolderItems: folders in their given order, then images and
     * office files, each sorted by cloudFileManager before being appended. It runs in onCreate and
     * again after refreshData has cleared the item lists, so entries are not doubled. Diaries are
     * not added here; they come later through addDiaryData.
     */
    private void initData() {
        // Only folderTree is null-checked; the image and office loops run whenever it is present.
        if (folderTree != null) {
            for (FolderEntity folderEntity : folderTree) {
                FolderItem item = new FolderItem(folderEntity.getId(), folderEntity.getName(), "", folderEntity.getParentId(), folderEntity.getDepth(), folderEntity.getCreatedAt(), folderEntity.getUpdatedAt());
                folderItems.add(item);
            }
            for (ImageEntity imageEntity : imageList) {
                FolderItem item = new FolderItem(imageEntity.getId(), imageEntity.getFilePath(), imageEntity.getFileName(), imageEntity.getFolderId(), imageEntity.getFileType(), imageEntity.getFileSize(), imageEntity.getStatus(), imageEntity.getCreatedAt(), imageEntity.getUpdatedAt());
                imageItems.add(item);
            }
            cloudFileManager.sortFolderItems(imageItems);
            folderItems.addAll(imageItems);
            for (OfficeDTO officeDTO : officeList) {
                // The trailing true picks the constructor used only for office files.
                FolderItem item = new FolderItem(officeDTO.getId(), officeDTO.getFilePath(), officeDTO.getFileName(), officeDTO.getFolderId(), officeDTO.getFileType(), officeDTO.getFileSize(), officeDTO.getStatus(), officeDTO.getCreatedAt(), officeDTO.getUpdatedAt(), true);
                officeItems.add(item);
            }
            cloudFileManager.sortFolderItems(officeItems);
            folderItems.addAll(officeItems);
        }
    }

    /**
     * Merges a fresh local diary list into folderItems by id. Example: folderItems holds diaries 1
     * and 2 and the new list is 2 and 3; diary 2 is removed, then 2 and 3 are appended, so the
     * result is 1, 2, 3 with diary 1 left in place.
     */
    private void addDiaryData(List<Diary> diaryList) {
        if (diaryList != null && !diaryList.isEmpty()) {
            diaryItems.clear();
            for (Diary diary : diaryList) {
                FolderItem item = new FolderItem();
                item.setDiaryItem(diary);
                diaryItems.add(item);
            }

            // 先从 folderItems 中移除所有 DIARY 类型且 ID 存在于 diaryItems 中的项
            Set<?> newIds = diaryItems.stream().map(FolderItem::getId).collect(Collectors.toSet());
            folderItems.removeIf(
                    item -> item.getType() == FolderItem.Type.DIARY &&
                            newIds.contains(item.getId())
            );

            // 添加新笔记，保持原顺序
            folderItems.addAll(diaryItems);
        } else {
            // 如果本地无笔记，清空所有 DIARY 类型项
            folderItems.removeIf(item -> item.getType() == FolderItem.Type.DIARY);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // 1. 仅当 folderName 不为空且不是根目录时，显示返回按钮
        if (folderName != null && !folderName.isEmpty() && !"根目录".equals(folderName)) {
            // 2. 确认当前 Activity 是 AppCompatActivity
            if (getActivity() instanceof AppCompatActivity) {
                // 3. 获取 Activity 的 ActionBar，并设置返回按钮
                ActionBar actionBar = getActivity() != null ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
        }
    }

    @Override
    public void onSearchClick() {
        startActivity(new Intent(getActivity(), SearchDiaryActivity.class));
    }

    @Override
    public void onFolderClick(FolderItem item, int position) {
        // folderTree, the raw folder entities, is passed along with the tapped item.
        viewManager.onFolderClick(item, position, folderTree);
    }

    @Override
    public void onImageClick(FolderItem item, int status) {
        viewManager.onImageClick(item, status, imageItems);
    }

    @Override
    public void onPdfClick(FolderItem item, int status) {
        // Status 1 is the only status that opens a file; any other status shows a pending-review
        // toast. The same check guards audio, text, PPT, Excel and Word.
        if (status != 1) {
            CustomToast.show(requireActivity().getApplicationContext(), "资源审核中");
            return;
        }
        viewManager.onPdfClick(item, status);
    }

    @Override
    public void onAudioClick(FolderItem item, int status) {
        if (status != 1) {
            CustomToast.show(requireActivity().getApplicationContext(), "资源审核中");
            return;
        }
        // The stored path is turned into a full URL before it is handed to the player.
        String url = FileUtils.buildOriginalFullPath(item.getImageUrl());
        Intent intent = new Intent(getActivity(), AudioPlayerActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("url", url);
        intent.putExtra("title", item.getName());
        startActivity(intent);
    }

    @Override
    public void onTxtClick(FolderItem item, int status) {
        if (status != 1) {
            CustomToast.show(requireActivity().getApplicationContext(), "资源审核中");
            return;
        }
        String url = FileUtils.buildOriginalFullPath(item.getImageUrl());
        // Per the comment below, the callbacks can run off the main thread, so each one moves its
        // work to the UI thread through the activity.
        TxtReadUtil.readOnlineTxt(
                url,
                new TxtReadUtil.OnTxtReadCallback() {
                    @Override
                    public void onSuccess(String content) {
                        // 回到主线程更新 UI
                        FragmentActivity activity = getActivity();
                        // Checks getActivity before posting and isAdded inside the runnable,
                        // because the fragment can be detached between the post and the run.
                        if (activity == null) return;
                        activity.runOnUiThread(() -> {
                            if (!isAdded()) return;
                            // 跳转阅读页展示内容
                            Intent intent = new Intent(requireActivity(), ReadingActivity.class);
                            intent.putExtra("title", "阅读页面");
                            intent.putExtra("content", content);
                            intent.putExtra("time", DateUtil.convertServerTime(item.getUpdatedAt()));
                            // The word count passed on is the character count of the downloaded
                            // text.
                            intent.putExtra("word", content.length());
                            intent.putExtra("isMarkDown", true);
                            startActivity(intent);
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        FragmentActivity activity = getActivity();
                        if (activity == null) return;
                        activity.runOnUiThread(() -> {
                            if (isAdded()) {
                                Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
        );
    }

    @Override
    public void onPPTClick(FolderItem item, int status) {
        if (status != 1) {
            CustomToast.show(requireActivity().getApplicationContext(), "资源审核中");
            return;
        }
        openFileViewer(item);
    }

    @Override
    public void onExcelClick(FolderItem item, int status) {
        if (status != 1) {
            CustomToast.show(requireActivity().getApplicationContext(), "资源审核中");
            return;
        }
        openFileViewer(item);
    }

    @Override
    public void onWordClick(FolderItem item, int status) {
        if (status != 1) {
            CustomToast.show(requireActivity().getApplicationContext(), "资源审核中");
            return;
        }
        openFileViewer(item);
    }

    /**
     * Word, PPT and Excel files all go through this. It Base64-encodes the full file URL into the
     * url parameter of a fixed online-preview address, and passes both URLs and the file name to
     * FilePreviewActivity.
     */
    private void openFileViewer(FolderItem item) {
        String fileUrl = FileUtils.buildOriginalFullPath(item.getImageUrl());
        String fileName = item.getName();
        //生成文件预览地址
        String previewUrl = "https://file.preview.example/onlinePreview?url=" + Base64Util.encode(fileUrl);
        Log.d("fileUrl", "previewUrl:" + previewUrl);
        Intent intent = new Intent(requireContext(), FilePreviewActivity.class);
        intent.putExtra("url", previewUrl);
        intent.putExtra("fileUrl", fileUrl);
        intent.putExtra("fileName", fileName);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(FolderItem item, int position, int type) {
        // Only diary items carry a starred flag; every other item opens the sheet as not
        // collected.
        boolean isCollect = item.getDiary() != null ? item.getDiary().isStarred() : false;
        CloudFileBottomDialog dialog = new CloudFileBottomDialog(requireContext(), isCollect, item.getType());

        dialog.setBottomSheetListener(new CloudBottomSheetListener() {
            @Override
            public void onMoveClick() {
                viewManager.onMoveClick(item);
            }

            @Override
            public void onFavoriteClick(boolean isUnLike) {
                viewManager.onFavoriteClick(item, isUnLike);
            }

            @Override
            public void onRenameClick() {
                viewManager.onRenameClick(presenter, item);
            }

            @Override
            public void onOcrClick() {
                viewManager.onOcrClick(presenter, item);
            }

            @Override
            public void onDownloadClick() {
                viewManager.onDownloadClick(item);
            }

            @Override
            public void onDeleteClick() {
                // The folder entities and the adapter position go along so viewManager can find
                // what to delete.
                viewManager.onDeleteClick(presenter, item, folderTree, position);
            }
        });
        dialog.show(requireActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void onDiaryClick(FolderItem item) {
    }

    @Override
    public void showFolderTree(List<FolderTree> folderTree) {
    }

    @Override
    public void showGetFolderTreeById(List<FolderTree> folderTree) {
    }

    @Override
    public void showAiConfigs(AiConfigSetting aiConfigSetting) {
    }

    @Override
    public void showGetChildFolderSuccess(List<FolderTree> folderTrees) {
    }

    @Override
    public void showErrorView() {
        ErrorViewUtils.show(mErrorView);
    }

    @Override
    public void hideErrorView() {
        ErrorViewUtils.dismiss(mErrorView);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpdateImageNameSuccess() {
        viewManager.hideLoadingDialog();
        // Rename success reuses the standard reload, which refetches this folder and shows the
        // message as a toast.
        reloadData("重命名成功");
    }

    @Override
    public void showCreateFolderSuccess() {
        viewManager.hideLoadingDialog();
        // folder_path_move is dropped whenever folders are created, renamed, deleted or moved, so
        // its cached value is rebuilt afterwards.
        cache.remove("folder_path_move");
        reloadData("创建文件夹成功");
    }

    @Override
    public void showCreateFolderFail(String message) {
        viewManager.hideLoadingDialog();
        CustomToast.showLong(requireContext(), message);
    }

    @Override
    public void showRenameFolderSuccess() {
        viewManager.hideLoadingDialog();
        cache.remove("folder_path_move");
        reloadData("重命名成功");
    }

    @Override
    public void showSaveImagesSuccess() {
        // The upload uses cloud space, so besides the reload the Me tab is flagged to refresh and
        // user space is fetched again.
        reloadData("上传成功");
        // 1. 【设置标志位】通知“我的”标签页刷新
        GlobalSetting.getInstance(requireContext()).setMeNeedRefresh(true);
        // 消耗云盘空间，重新获取用户空间
        presenter.getUserSpace(false, false, 0);
    }

    @Override
    public void showSoftDeleteFilesSuccess(boolean hasDiary, List<Integer> diaryFileIds) {
        cache.remove("folder_path_move");
        // 1. 如果包含笔记，先处理笔记的本地删除
        if (hasDiary && diaryFileIds != null && !diaryFileIds.isEmpty()) {
            Log.d("TAG", "需要删除的ID: " + new Gson().toJson(diaryFileIds));
            // With diaries involved, the refresh waits for showDeleteLocalDiarySuccess, which
            // re-reads local diaries instead of refetching the folder.
            presenter.deleteLocalDiaryByIds(diaryFileIds);
            // 注意：此处不要提示删除成功，也不要刷新
        } else {
            // 2. 如果只删除了图片/文件，直接提示并刷新
            reloadData("删除成功");
        }
    }

    @Override
    public void showSoftDeleteFolderSuccess(List<Long> folderIds) {
        reloadData("删除成功");
        // Local diaries stored under the deleted folders are removed as well, once the cloud
        // reload has been requested.
        presenter.deleteLocalDiaryByFolderIds(folderIds);
    }

    /**
     * Order matters: refreshData clears every list, initData rebuilds folders and files, and the
     * adapter and empty state update. Local diaries are then requested and appended in
     * showDiariesFromLocal, so for a moment the list has no diaries.
     */
    @Override
    public void showFolderContent(FolderContentEntity folderContentEntity) {
        refreshData(folderContentEntity);
        initData();
        adapter.notifyDataSetChanged();
        checkNetworkState();
        viewManager.updateEmptyState(folderItems.isEmpty());
        presenter.getAllDiariesByFolderIdSortedByUpdatedAt(folderParentId);
    }

    /**
     * Clears the three entity lists in place and refills them from the response, then empties the
     * item lists that initData refills. diaryItems is left alone because addDiaryData rebuilds it.
     */
    private void refreshData(FolderContentEntity folderContentEntity) {
        folderTree.clear();
        imageList.clear();
        officeList.clear();
        folderTree.addAll(folderContentEntity.getFolders());
        imageList.addAll(folderContentEntity.getImages());
        officeList.addAll(folderContentEntity.getOffices());
        folderItems.clear();
        imageItems.clear();
        officeItems.clear();
    }

    @Override
    public void showMoveLocalDiarySuccess() {
    }

    @Override
    public void showMoveFilesSuccess() {
        cache.remove("folder_path_move");
        // Instead of reloading here, the folder id is stored so that the instance showing that
        // folder reloads in its next onResume.
        GlobalSetting.getInstance(requireContext()).setRefreshByFolderId(new RefreshByFolderId(true, folderParentId));
    }

    @Override
    public void showMoveLocalDiaryError(String message) {
    }

    @Override
    public void showDeleteLocalDiarySuccess() {
        // After local diary deletion only the diary part is re-read; folder content stays as
        // fetched.
        presenter.getAllDiariesByFolderIdSortedByUpdatedAt(folderParentId);
    }

    @Override
    public void showDiariesFromLocal(List<Diary> diaries) {
        // Cleared before the null check, so even a null result ends the wait that
        // hideNoInternetWarning respects.
        isReadingLocalDiary = false;
        if (diaries == null) {
            Log.d("DiaryManager", "Folder 笔记为空");
            return;
        }
        addDiaryData(diaries);
        viewManager.updateEmptyState(folderItems.isEmpty());
        checkNetworkState();
        adapter.notifyDataSetChanged();
    }

    //拿到用户空间数据
    @Override
    public void showUserSpace(UserStorageEntity body, boolean isCloudOpen, boolean isTransOpen, int fileType) {
        // The first-open flag is cleared once any space reply arrives, so later add-button taps
        // fetch space only when it is missing or expired.
        GlobalSettingSafety.getInstance(requireContext()).setFirstOpen2_0_4(false);
        viewManager.showUserSpace(presenter, cosManager, folderParentId, body, isCloudOpen, isTransOpen, fileType);
    }

    //获取用户空间失败，请稍后重试
    @Override
    public void showUserSpaceError(String error) {
        viewManager.hideLoading();
        Log.d("FolderFragment", "获取用户空间信息失败，请稍后再试");
    }

    /**
     * Always refetches the current folder. The toast is skipped when the message is empty or the
     * fragment is not attached, so an empty string means a silent reload.
     */
    private void reloadData(final String message) {
        Log.d(TAG, "重新请求数据: " + message);
        presenter.getFolderContentTree(folderParentId);
        if (!isAdded() || isDetached() || TextUtils.isEmpty(message)) return;
        // 主线程已保证，直接显示Toast
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The back handler and the network listener are set up on each resume and the listener is
        // removed in onPause, so only the visible instance reacts to network changes.
        viewManager.initOnBackPressedDispatcher();
        NetworkUtil.getInstance().addListener(this);
        boolean loggedOut = GlobalSetting.getInstance(requireContext()).loggedOut();

        // A hard refresh pops every pushed folder back to root, reloads and returns at once. This
        // skips the per-folder refresh, user space refresh, token check and network check further
        // down.
        if (GlobalSetting.getInstance(requireContext()).folderFragmentNeedRefreshHardly()) {
            // 弹出Fragment栈的所有数据
            popStack();
            GlobalSetting.getInstance(requireContext()).setFolderFragmentNeedRefreshHardly(false);
            reloadData("");
            return;
        } else if (GlobalSetting.getInstance(requireContext()).folderFragmentNeedRefresh()) {
            // A normal refresh clears the list if a logout was seen, otherwise it reloads; the
            // flag is reset in both cases.
            if (isLogout || loggedOut) {
                handelLogout();
            } else {
                reloadData("");
            }
            GlobalSetting.getInstance(requireContext()).setFolderFragmentNeedRefresh(false);
        }
        //单独返回刷新
        RefreshByFolderId refreshByFolderId = GlobalSetting.getInstance(requireContext()).getRefreshByFolderId();
        // Only the instance whose folderParentId equals the stored id reloads; it then resets the
        // entry to false and 0 so it fires once.
        if (refreshByFolderId != null && refreshByFolderId.isRefresh()
                && refreshByFolderId.getFolderId() == folderParentId) {
            // 如果文件夹ID相同，则刷新当前文件夹
            reloadData("");
            Log.d(TAG, "返回指定文件夹时刷新");
            GlobalSetting.getInstance(requireContext()).setRefreshByFolderId(new RefreshByFolderId(false, 0));
        } else {
            Log.d(TAG, "普通刷新不满足刷新条件");
        }

        viewManager.refreshUserSpace(presenter);
        // 从本地获取CosToken
        if (!authManager.shouldLogin()) {
            CosTokenResponse savedToken = GlobalSettingSafety.getInstance(requireContext()).getCosToken();
            // Expiry is compared in seconds: a token with expiredTime 1000 is refetched once
            // currentTimeMillis reaches 1000000, since 1000000 / 1000 = 1000 and 1000 <= 1000.
            if (savedToken == null || savedToken.getExpiredTime() <= System.currentTimeMillis() / 1000) {
                // 保存的token为空或者过期了，重新请求
                presenter.getCosToken();
            } else {
                cosManager.initTencentCos(savedToken, true, requireActivity());
            }
        }
        checkNetworkState();
    }

    /**
     * Pops back to root and empties the diary, image and folder item lists, so the adapter shows
     * nothing and the empty state appears.
     */
    private void handelLogout() {
        popStack();
        diaryItems.clear();
        imageItems.clear();
        folderItems.clear();
        adapter.notifyDataSetChanged();
        viewManager.updateEmptyState(folderItems.isEmpty());
    }

    /**
     * Calls popBackStack once per back-stack entry. With three entries the log shows 2, 1 and 0.
     * Afterwards it drops the cached folder content and adds a root breadcrumb with id 0 and depth
     * 1 to the cached path.
     */
    private void popStack() {
        int backStackEntryCount = getParentFragmentManager().getBackStackEntryCount();

        for (int i = backStackEntryCount; i >= 1; i--) {
            getParentFragmentManager().popBackStack();
            Log.d(TAG, "Fragment出栈操作：" + (i - 1));
        }
        // 清除目录内容缓存
        cache.remove("folder_content");
        Breadcrumb breadcrumb = new Breadcrumb(0L, "根目录", 1);
        cloudFileManager.addPath(cache, breadcrumb);
    }

    @Override
    public void onPause() {
        super.onPause();
        NetworkUtil.getInstance().removeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps back-stack instances subscribed
        // until they are destroyed.
        EventBus.getDefault().unregister(this);
        // pdfSelector belongs to viewManager and is released only if it was created.
        if (viewManager.pdfSelector != null) {
            viewManager.pdfSelector.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 确保在主线程接收，方便做Toast或Dialog弹窗
    public void onMessageEvent(LoginMessage event) {
        // Only records the state; onResume acts on it when a refresh is pending.
        isLogout = event.isLogout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 确保在主线程接收，方便做Toast或Dialog弹窗
    public void onAutoMessageEvent(AutoEventMessage event) {
        if (event == null) return;
        Log.d(TAG, "FolderFragment收到消息，documentType: " + event.getAutoMessage() + "哈希码：" + this.hashCode());
        // 100：自动返回根目录
        if (event.getAutoMessage() == 100) {
            Log.d(TAG, "自动返回根目录");
            popStack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 确保在主线程接收，方便做Toast或Dialog弹窗
    public void onFolderPermissionEvent(FolderPermissionEvent event) {
        //拍照拿权限（只由显示着的那一层文件夹打开相册）
        if (isResumed() && event.getPermission() == 1 && !event.isOcr() && event.isUploadImage()) {
            viewManager.onCreateImageClick(presenter, cosManager, folderParentId);
        }
    }

    private void checkNetworkState() {
        // requireContext would throw once the fragment is detached, so the check is skipped then.
        if (!isAdded()) {
            return;
        }
        handleNetworkState(NetworkUtil.getCurrentNetworkType(requireContext()));
    }

    @Override
    public void onNetworkStateChanged(NetworkUtil.NetworkState state) {
        handleNetworkState(state);
    }

    /**
     * Any state other than NO_INTERNET is treated as online.
     */
    private void handleNetworkState(NetworkUtil.NetworkState state) {
        if (state == NetworkUtil.NetworkState.NO_INTERNET) {
            viewManager.showNoInternetWarning();
            viewManager.setOffline(true);
        } else {
            // 恢复网络后的处理
            viewManager.setOffline(false);
            hideNoInternetWarning();
        }
    }

    private void hideNoInternetWarning() {
        viewManager.hideNoInternetWarning();
        // 有网络的情况下更新空数据状态
        if (!isReadingLocalDiary) {
            viewManager.updateEmptyState(folderItems.isEmpty());
        }
        // The back arrow follows the back stack: it is shown when at least one folder is pushed.
        int backStackEntryCount = getParentFragmentManager().getBackStackEntryCount();
        // Back-stack entries stand for pushed subfolders, so the back arrow is shown only when at
        // least one is present.
        if (backStackEntryCount >= 1) {
            viewManager.iv_back.setVisibility(View.VISIBLE);
        } else {
            viewManager.iv_back.setVisibility(View.GONE);
        }
        // One automatic retry per instance: the first recovery with an empty list, no pending
        // diary read and a logged-in user sends a request and sets requestCount to 1, and later
        // recoveries skip it.
        if (folderItems.isEmpty() && !isReadingLocalDiary && requestCount < 1 && !authManager.shouldLogin()) {
            // 网络恢复后再次请求数据
            Log.d("FolderFragment", "网络恢复后重新请求数据");
            presenter.getFolderContentTree(folderParentId);
            requestCount++;
        }
    }

    @Override
    public void showOcrConfig(OcrConfigResponse config, String ocrUrl) {
        // When viewManager finishes OCR, it reports success and result back, and the presenter
        // saves them as a record.
        viewManager.showOcrConfig(config, ocrUrl, (success, ocrResult) -> presenter.saveOcrRecord(success, ocrResult));
    }

    @Override
    public void showOcrConfigError(String error) {
        // Closes the OCR loading view before showing the error, so it does not stay on screen.
        viewManager.dismissOcrLoading();
        CustomToast.showLong(requireContext(), error);
    }
}
