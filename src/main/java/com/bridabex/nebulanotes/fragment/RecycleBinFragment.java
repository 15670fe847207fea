/*
 * Shows the contents of a recycle bin (folders, images, office files and diaries) and lets the
 * user restore or permanently delete them one at a time or all at once. The four entity lists
 * arrive as Parcelable arguments and are flattened into FolderItem lists, and the adapter renders
 * the combined list. Long-press actions and the "clean all" and "restore all" requests go to the
 * presenter. Its success callbacks re-fetch the bin for folderParentId and rebuild the lists
 * through clearData then initData. A breadcrumb list kept in MemoryCache under "recycle_bin"
 * supplies the current folder, and back navigation trims it.
 */
package com.bridabex.nebulanotes.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widget.popwindow.listener.RecycleBinFragmentCallback;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.PdfPreviewActivity;
import com.bridabex.nebulanotes.adapter.folder.RecycleBinAdapter;
import com.bridabex.nebulanotes.entitys.diary.DiaryMessage;
import com.bridabex.nebulanotes.entitys.diary.DiaryResult;
import com.bridabex.nebulanotes.entitys.diary.ImageExtension;
import com.bridabex.nebulanotes.entitys.folder.Breadcrumb;
import com.bridabex.nebulanotes.entitys.folder.DeleteCosFileRequest;
import com.bridabex.nebulanotes.entitys.folder.FolderContentEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderItem;
import com.bridabex.nebulanotes.entitys.folder.ImageEntity;
import com.bridabex.nebulanotes.entitys.folder.MoveFileRequest;
import com.bridabex.nebulanotes.entitys.folder.OfficeDTO;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.presenter.folder.RecycleBinContract;
import com.bridabex.nebulanotes.presenter.folder.RecycleBinPresenter;
import com.bridabex.nebulanotes.util.cos.FileUtils;
import com.bridabex.nebulanotes.util.folder.CloudFileManager;
import com.bridabex.nebulanotes.util.memory.MemoryCache;
import com.bridabex.nebulanotes.util.network.NetworkUtil;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.util.ui.GridSpacingItemDecoration;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialogLong;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;
import com.bridabex.nebulanotes.widget.dialog.folder.DeleteImageConfirmDialog;
import com.bridabex.nebulanotes.widget.dialog.folder.RecycleBinBottomDialog;
import com.bridabex.nebulanotes.widget.dialog.folder.RecycleBinBottomSheetListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, the adapter's click listener, a network-state listener and the
 * callback for the bin-wide clean and restore requests.
 */
public class RecycleBinFragment extends Fragment implements RecycleBinContract.View,
        RecycleBinAdapter.OnItemClickListener, NetworkUtil.NetworkStateListener, RecycleBinFragmentCallback {

    /**
     * Bundle keys for the four argument lists; receiveData reads them with identical string
     * literals, so a rename has to change both places.
     */
    private static final String ARG_FOLDER_ITEMS = "folder_items";
    private static final String ARG_IMAGE_ITEMS = "folder_image_items";
    private static final String ARG_DIARY_ITEMS = "folder_diary_items";
    private static final String ARG_OFFICE_ITEMS = "folder_office_items";
    /**
     * The same list instance is handed to the adapter, so it is only ever cleared and refilled in
     * place and the adapter is told with notifyDataSetChanged. Order is folders, then images,
     * office files and diaries.
     */
    private final List<FolderItem> folderItems = new ArrayList<>();
    private final List<FolderItem> diaryItems = new ArrayList<>();
    /**
     * Kept separately because image clicks pass only this list to CloudFileManager.
     */
    private final List<FolderItem> imageItems = new ArrayList<>();
    private final List<FolderItem> officeItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecycleBinAdapter adapter;
    /**
     * Raw argument lists; clearData empties and refills them in place on every refresh, so each
     * must be a non-null, mutable list.
     */
    private List<FolderEntity> folderTree;
    private List<ImageEntity> imageList;
    private List<OfficeDTO> officeList;
    private List<DiaryResult> diaryList;
    private LinearLayout emptyView;
    private TextView folder_empty_sub;
    private LoadingDialog mLoadingDialog;
    private LoadingDialog mRecoveryLoadingDialog;
    private LoadingDialogLong mLoadingDialogLong;
    private View mLoadingView;
    private View mErrorView;
    /**
     * Taken from the last breadcrumb in initView; with no breadcrumbs they stay "" and 0, and
     * every refresh after a delete, restore or clean asks the presenter for folderParentId.
     */
    private String folderName = "";
    private long folderParentId = 0;
    private RecycleBinContract.Presenter presenter;
    private MemoryCache cache;
    private CloudFileManager cloudFileManager;
    // 为 true 时，销毁时发送同步事件
    private boolean needSync;

    /**
     * The casts succeed only for ArrayList instances; any other List implementation throws
     * ClassCastException here.
     */
    public static RecycleBinFragment newInstance(List<FolderEntity> folderEntity,
                                                 List<ImageEntity> imageEntities,
                                                 List<DiaryResult> diaryResults,
                                                 List<OfficeDTO> officeDTOs) {
        RecycleBinFragment fragment = new RecycleBinFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_FOLDER_ITEMS, (ArrayList<? extends Parcelable>) folderEntity);
        args.putParcelableArrayList(ARG_IMAGE_ITEMS, (ArrayList<? extends Parcelable>) imageEntities);
        args.putParcelableArrayList(ARG_DIARY_ITEMS, (ArrayList<? extends Parcelable>) diaryResults);
        args.putParcelableArrayList(ARG_OFFICE_ITEMS, (ArrayList<? extends Parcelable>) officeDTOs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts in to onCreateOptionsMenu, where the up arrow is enabled.
        setHasOptionsMenu(true);
        // receiveData also creates the presenter, cache and CloudFileManager, so those exist only
        // when arguments were set.
        if (getArguments() != null) {
            receiveData();
            initData();
        }

        // Registered with this fragment as lifecycle owner, so system back goes through
        // popBackStack and trims the breadcrumb only while this fragment is active.
        requireActivity().getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        popBackStack();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DeviceUtil.changeStatusBarColor(
                requireActivity(), ContextCompat.getColor(
                        requireContext(), R.color.lighter_gray)
        );

        View view = inflater.inflate(R.layout.fragment_recycle_bin, container, false);
        initView(view);
        // Runs after initView because it needs recyclerView and emptyView; the item lists were
        // already built in onCreate.
        checkEmptyState();
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycle_bin_recyclerView);
        emptyView = view.findViewById(R.id.ll_empty);
        folder_empty_sub = view.findViewById(R.id.folder_empty_sub);
        mLoadingView = view.findViewById(R.id.loading_view);
        mErrorView = view.findViewById(R.id.error_view);

        ImageView iv_exit = view.findViewById(R.id.iv_exit);
        // Read before the title is chosen: the folder name is shown only when at least one
        // back-stack entry exists.
        int stackCount = requireActivity().getSupportFragmentManager().getBackStackEntryCount();
        iv_exit.setOnClickListener(v -> popBackStack());

        // The last breadcrumb is taken as the current folder for both the title and the refresh
        // id.
        List<Breadcrumb> breadcrumbList = getBreadcrumbList();
        if (breadcrumbList != null && !breadcrumbList.isEmpty()) {
            folderName = breadcrumbList.get(breadcrumbList.size() - 1).getFolderName();
            folderParentId = breadcrumbList.get(breadcrumbList.size() - 1).getFolderId();
        }
        Log.d("", "folderName:" + folderName);
        Log.d("", "folderParentId:" + folderParentId);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecycleBinAdapter(getContext(), folderItems, "RecycleBin", this);
        recyclerView.setAdapter(adapter);
        int spaceInPixels = getResources().getDimensionPixelSize(R.dimen.dp_12);
        // A span count of 1 gives the single-column list its 12dp spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, spaceInPixels, true));

        TextView tv_cloud_file_title = view.findViewById(R.id.tv_cloud_file_title);
        // Example: breadcrumbs ending in "根目录", no breadcrumbs (folderName "") or an empty back
        // stack all fall back to the generic recycle-bin title.
        if (folderName != null
                && !folderName.isEmpty()
                && !folderName.equals("根目录")
                && stackCount >= 1) {
            tv_cloud_file_title.setText(folderName);
        } else {
            tv_cloud_file_title.setText(getString(R.string.recycle_bin));
        }
    }

    private void receiveData() {
        presenter = new RecycleBinPresenter(this);
        cache = MemoryCache.getInstance();
        cloudFileManager = new CloudFileManager();

        folderTree = getArguments().getParcelableArrayList("folder_items");
        imageList = getArguments().getParcelableArrayList("folder_image_items");
        officeList = getArguments().getParcelableArrayList("folder_office_items");
        diaryList = getArguments().getParcelableArrayList("folder_diary_items");
    }

    private void initData() {
        // Only when the folder list is present are the image, office and diary lists walked, and
        // each of them must then be non-null. Nothing is cleared here, so a second call without
        // clearData would duplicate every item.
        if (folderTree != null) {
            for (FolderEntity folderEntity : folderTree) {
                FolderItem item = new FolderItem(folderEntity.getId(), folderEntity.getName(), "",
                        folderEntity.getParentId(), folderEntity.getDepth(),
                        folderEntity.getCreatedAt(), folderEntity.getUpdatedAt());
                folderItems.add(item);
            }
            for (ImageEntity imageEntity : imageList) {
                FolderItem item = new FolderItem(imageEntity.getId(), imageEntity.getFilePath(),
                        imageEntity.getFileName(), imageEntity.getFolderId(), imageEntity.getFileType(),
                        imageEntity.getFileSize(), imageEntity.getStatus(),
                        imageEntity.getCreatedAt(), imageEntity.getUpdatedAt());
                imageItems.add(item);
            }
            for (OfficeDTO officeDTO : officeList) {
                FolderItem item = new FolderItem(officeDTO.getId(), officeDTO.getFilePath(),
                        officeDTO.getFileName(), officeDTO.getFolderId(), officeDTO.getFileType(),
                        officeDTO.getFileSize(), officeDTO.getStatus(),
                        officeDTO.getCreatedAt(), officeDTO.getUpdatedAt(), true);
                officeItems.add(item);
            }
            for (DiaryResult diaryResult : diaryList) {
                FolderItem item = new FolderItem();
                // Diary items are filled from the remote result rather than built through a
                // constructor.
                item.setDiaryItemFromRemote(diaryResult);
                diaryItems.add(item);
            }
        } else {
            Log.d("folderTree", "数据为空");
        }
        // Appending after the folder loop fixes the display order as folders, images, office
        // files, diaries.
        folderItems.addAll(imageItems);
        folderItems.addAll(officeItems);
        folderItems.addAll(diaryItems);
    }

    /**
     * With no back-stack entries the host activity is finished. Otherwise the last breadcrumb is
     * removed and written back to the cache before popping, so the previous screen reads a list
     * that ends with its own folder.
     */
    private void popBackStack() {
        if (getParentFragmentManager().getBackStackEntryCount() < 1) {
            requireActivity().finish();
        } else {
            List<Breadcrumb> currentList = getBreadcrumbList();
            if (currentList != null && !currentList.isEmpty()) {
                currentList.remove(currentList.size() - 1);
                cache.saveObject("recycle_bin", currentList);
            }
            getParentFragmentManager().popBackStack();
        }
    }

    /**
     * Gson needs the TypeToken to rebuild the generic list type; callers treat a null result as no
     * breadcrumbs.
     */
    private List<Breadcrumb> getBreadcrumbList() {
        Type breadcrumbListType = new TypeToken<List<Breadcrumb>>() {
        }.getType();
        return (List<Breadcrumb>) cache.getObject("recycle_bin", breadcrumbListType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is held only while resumed. The current state is applied at once rather
        // than waiting for a change callback.
        NetworkUtil.getInstance().addListener(this);
        checkNetworkState();
    }

    @Override
    public void onPause() {
        super.onPause();
        NetworkUtil.getInstance().removeListener(this);
    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy when any restore in this session reported that a sync is
        // needed.
        if (needSync) {
            EventBus.getDefault().post(new DiaryMessage(DiaryMessage.SYNC, null, 0, null));
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The up arrow is enabled for any name other than the root name, including the default ""
        // when no breadcrumbs exist.
        if (folderName != null
                && !"根目录".equals(folderName)
                && getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(mLoadingView);
    }

    /**
     * Each loading dialog is created lazily on first use and then reused; the hide methods check
     * isShowing, so calling them when nothing is shown has no effect.
     */
    private void showDeleteLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(requireContext(), "正在删除");
        }
        mLoadingDialog.show();
    }

    private void hideDeleteLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void showRecoveryLoadingDialog() {
        if (mRecoveryLoadingDialog == null) {
            mRecoveryLoadingDialog = new LoadingDialog(requireContext(), "正在恢复");
        }
        mRecoveryLoadingDialog.show();
    }

    private void hideRecoveryLoadingDialog() {
        if (mRecoveryLoadingDialog != null && mRecoveryLoadingDialog.isShowing()) {
            mRecoveryLoadingDialog.dismiss();
        }
    }

    /**
     * The long dialog covers folder deletion and emptying the whole bin.
     */
    private void showLongLoadingDialog() {
        if (mLoadingDialogLong == null) {
            mLoadingDialogLong = new LoadingDialogLong(requireContext());
        }
        mLoadingDialogLong.show();
    }

    private void hideLongLoadingDialog() {
        if (mLoadingDialogLong != null && mLoadingDialogLong.isShowing()) {
            mLoadingDialogLong.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss(mLoadingView);
    }


    @Override
    public void showErrorView() {
        // Both short dialogs are closed so a failure does not leave a spinner over the error view.
        hideDeleteLoadingDialog();
        hideRecoveryLoadingDialog();
        ErrorViewUtils.show(mErrorView);
    }

    @Override
    public void hideErrorView() {
        ErrorViewUtils.dismiss(mErrorView);
    }

    @Override
    public void showError(String error) {
        hideDeleteLoadingDialog();
        hideRecoveryLoadingDialog();
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Order matters: clearData swaps in the fresh lists, initData rebuilds the items, then the
     * adapter is notified and the empty view is updated.
     */
    @Override
    public void showFolderContent(FolderContentEntity folderContentEntity) {
        hideLoading();
        clearData(folderContentEntity);
        initData();
        adapter.notifyDataSetChanged();
        checkEmptyState();
    }

    @Override
    public void showDeleteFileSuccess() {
        hideDeleteLoadingDialog();
        hideLongLoadingDialog();
        Toast.makeText(requireContext(), "删除成功", Toast.LENGTH_SHORT).show();
        // 清除用户空间缓存并标记刷新，以更新空间显示
        GlobalSettingSafety.getInstance(requireContext()).clearUserSpaceCache();
        GlobalSetting.getInstance(requireContext()).setMeNeedRefresh(true);
        presenter.getRecyclerBinContent(folderParentId);
    }

    @Override
    public void showRecoveryFileSuccess(boolean needSync) {
        hideRecoveryLoadingDialog();
        Toast.makeText(requireContext(), "恢复成功", Toast.LENGTH_SHORT).show();
        // Flags the folder screen for a hard refresh because restored items reappear there.
        GlobalSetting.getInstance(requireContext()).setFolderFragmentNeedRefreshHardly(true);
        presenter.getRecyclerBinContent(folderParentId);
        // Once any recovery needs a sync, the flag stays set so onDestroy posts the sync event.
        this.needSync = this.needSync || needSync;
    }

    /**
     * Clears the raw lists and the four item lists, then refills only the raw lists; initData must
     * follow to rebuild the items. The entity getters must return non-null lists.
     */
    private void clearData(FolderContentEntity entity) {
        folderTree.clear();
        imageList.clear();
        officeList.clear();
        diaryList.clear();
        folderItems.clear();
        diaryItems.clear();
        imageItems.clear();
        officeItems.clear();

        folderTree.addAll(entity.getFolders());
        imageList.addAll(entity.getImages());
        officeList.addAll(entity.getOffices());
        diaryList.addAll(entity.getDiaries());
    }

    @Override
    public void onImageClick(FolderItem image, int status) {
        // Status 2 and status 3 each show a toast and stop, so only other statuses open the image.
        if (status == 2) {
            CustomToast.show(requireActivity().getApplicationContext(), "图片审核中");
            return;
        } else if (status == 3) {
            CustomToast.show(requireActivity().getApplicationContext(), "审核未通过，图片将会被删除");
            return;
        }

        // Passing imageItems rather than folderItems limits browsing to the bin's images.
        cloudFileManager.handelImageClick(imageItems, image,
                "RECYCLE_BIN", requireActivity());
    }

    @Override
    public void onPdfClick(FolderItem office, int status) {
        if (status == 2) {
            CustomToast.show(requireActivity().getApplicationContext(), "文件审核中");
            return;
        } else if (status == 3) {
            CustomToast.show(requireActivity().getApplicationContext(), "文件未通过，文件将会被删除");
            return;
        }

        // The item's getImageUrl value is expanded to a full path and sent to the PDF preview as
        // the "pdf_url" extra.
        String originalPathToDiaryImg = FileUtils.buildOriginalFullPath(office.getImageUrl());
        Intent intent = new Intent(requireActivity(), PdfPreviewActivity.class);
        intent.putExtra("pdf_url", originalPathToDiaryImg);
        startActivity(intent);
    }

    /**
     * Opens a bottom sheet with restore and delete actions for the pressed item.
     */
    @Override
    public void onItemLongClick(FolderItem item, int position, int status) {
        RecycleBinBottomDialog dialog = new RecycleBinBottomDialog(requireContext());
        dialog.setBottomSheetListener(new RecycleBinBottomSheetListener() {
            @Override
            public void onRecoveryClick() {
                // Restore is refused for images and office files with status 2 or 3 and for
                // diaries still under review; folders skip this check.
                if (item.getType() == FolderItem.Type.IMAGE
                        || item.getType() == FolderItem.Type.OFFICE) {
                    if (item.getStatus() == 2 || item.getStatus() == 3) {
                        CustomToast.show(requireActivity().getApplicationContext(), "资源不可用");
                        return;
                    }
                } else if (item.getType() == FolderItem.Type.DIARY) {
                    if (item.getDiary().isUnderReview()) {
                        CustomToast.show(requireActivity().getApplicationContext(), "此笔记正在审核中");
                        return;
                    }
                }

                // Only the non-folder branches use this request; each restores to the item's own
                // parentId and shows the recovery dialog after the call.
                MoveFileRequest request = new MoveFileRequest();
                if (item.getType() == FolderItem.Type.FOLDER) {
                    // Folders are restored by id alone and show no loading dialog.
                    presenter.recoveryFolder(item.getId());
                } else if (item.getType() == FolderItem.Type.DIARY) {
                    List<Long> diaryIds = new ArrayList<>();
                    diaryIds.add(item.getDiaryResult().getId());
                    request.setDiaryIds(diaryIds);
                    request.setTargetFolderId(item.getParentId());
                    presenter.restore(request);
                    showRecoveryLoadingDialog();
                } else if (item.getType() == FolderItem.Type.IMAGE) {
                    List<Long> imageIds = new ArrayList<>();
                    imageIds.add(item.getId());
                    request.setImageIds(imageIds);
                    request.setTargetFolderId(item.getParentId());
                    presenter.restore(request);
                    showRecoveryLoadingDialog();
                } else if (item.getType() == FolderItem.Type.OFFICE) {
                    List<Long> officeIds = new ArrayList<>();
                    officeIds.add(item.getId());
                    request.setOfficeIds(officeIds);
                    request.setTargetFolderId(item.getParentId());
                    presenter.restore(request);
                    showRecoveryLoadingDialog();
                }
            }

            @Override
            public void onDeleteClick() {
                // A second confirmation is required before anything is deleted permanently.
                DeleteImageConfirmDialog dialog = new DeleteImageConfirmDialog(
                        requireContext(), DeleteImageConfirmDialog.RECYCLE_BIN);
                dialog.setOnButtonClickListener(() -> {
                    // Folders send only their ids. Diaries send their id, the image URLs parsed
                    // from their extension JSON and their size, and images and office files send
                    // one key (getImageUrl) and their size. deleteFiles runs after whichever
                    // branch matched.
                    DeleteCosFileRequest request = new DeleteCosFileRequest();
                    if (item.getType() == FolderItem.Type.FOLDER) {
                        List<Long> folderIds = new ArrayList<>();
                        folderIds.add(item.getId());
                        request.setFolderIds(folderIds);
                        showLongLoadingDialog();
                    } else if (item.getType() == FolderItem.Type.DIARY) {
                        List<Long> diaryIds = new ArrayList<>();
                        diaryIds.add(item.getDiaryResult().getId());
                        request.setDiaryIds(diaryIds);
                        request.setCosKeys(deletedKeys(item.getDiaryResult().getImageExtension()));
                        request.setFileSize(item.getDiaryResult().getSize());
                        showDeleteLoadingDialog();
                    } else if (item.getType() == FolderItem.Type.IMAGE) {
                        List<Long> imageIds = new ArrayList<>();
                        List<String> cosKeys = new ArrayList<>();
                        imageIds.add(item.getId());
                        request.setImageIds(imageIds);
                        cosKeys.add(item.getImageUrl());
                        request.setCosKeys(cosKeys);
                        request.setFileSize(item.getSize());
                        showDeleteLoadingDialog();
                    } else if (item.getType() == FolderItem.Type.OFFICE) {
                        List<Long> officeIds = new ArrayList<>();
                        List<String> cosKeys = new ArrayList<>();
                        officeIds.add(item.getId());
                        request.setOfficeIds(officeIds);
                        cosKeys.add(item.getImageUrl());
                        request.setCosKeys(cosKeys);
                        request.setFileSize(item.getSize());
                        showDeleteLoadingDialog();
                    }
                    presenter.deleteFiles(request);
                });
                dialog.show();
            }
        });
        dialog.show(requireActivity().getSupportFragmentManager(), "");
    }

    /**
     * Parses the JSON array and returns each entry's URL in order, so a two-entry array yields two
     * keys. Any failure, including a null string that Gson maps to a null list, returns null, so
     * the request then carries no keys.
     */
    private List<String> deletedKeys(String imageExtension) {
        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<ImageExtension>>() {
            }.getType();
            List<ImageExtension> objectList = gson.fromJson(imageExtension, listType);

            return objectList.stream()
                    .map(ImageExtension::getUrl)
                    .collect(Collectors.toList());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onFolderClick(FolderItem item, int position) {
        // Do nothing
    }

    @Override
    public void onDiaryClick(FolderItem item) {
        // Do nothing
    }

    /**
     * Empty bins hide the list and show the empty view. Its subtitle depends on the cached user
     * space: null uses the general text, an active space uses the VIP text and any other space
     * uses the plain text.
     */
    private void checkEmptyState() {
        if (folderItems.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            UserStorageEntity userSpace = GlobalSettingSafety.getInstance(requireContext())
                    .getUserSpace();
            if (userSpace != null) {
                if (userSpace.isActive()) {
                    folder_empty_sub.setText(getString(
                            R.string.cloud_file_recycle_bin_empty_sub_title_vip));
                } else {
                    folder_empty_sub.setText(getString(
                            R.string.cloud_file_recycle_bin_empty_sub_title));
                }
            } else {
                folder_empty_sub.setText(getString(
                        R.string.cloud_file_recycle_bin_empty_sub_title_all));
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the state current at resume time; later changes arrive through
     * onNetworkStateChanged.
     */
    private void checkNetworkState() {
        NetworkUtil.NetworkState networkState = NetworkUtil.getCurrentNetworkType(requireContext());
        handleNetworkState(networkState);
    }

    @Override
    public void onNetworkStateChanged(NetworkUtil.NetworkState networkState) {
        handleNetworkState(networkState);
    }

    private void handleNetworkState(NetworkUtil.NetworkState networkState) {
        // Any state other than NO_INTERNET counts as online.
        if (networkState == NetworkUtil.NetworkState.NO_INTERNET) {
            showNoInternetWarning();
        } else {
            hideNoInternetWarning();
        }
    }

    private void showNoInternetWarning() {
        recyclerView.setVisibility(View.GONE);
        showErrorView();
    }

    private void hideNoInternetWarning() {
        recyclerView.setVisibility(View.VISIBLE);
        hideErrorView();
    }

    @Override
    public void onCleanAllRequested() {
        // Checked against the combined list, so a bin holding only diaries still counts as
        // non-empty.
        if (folderItems.isEmpty()) {
            CustomToast.show(requireActivity().getApplicationContext(), "回收站为空");
            return;
        }

        DeleteImageConfirmDialog dialog = new DeleteImageConfirmDialog(
                requireContext(), DeleteImageConfirmDialog.RECYCLE_BIN_DELETE_ALL);
        // The long dialog appears only after the user confirms.
        dialog.setOnButtonClickListener(() -> {
            presenter.clearRecycleBin();
            showLongLoadingDialog();
        });
        dialog.show();
    }

    @Override
    public void onRecoveryAllRequested() {
        if (folderItems.isEmpty()) {
            CustomToast.show(requireActivity().getApplicationContext(), "回收站为空");
            return;
        }

        // Unlike clean all, restore all asks for no confirmation.
        showRecoveryLoadingDialog();
        presenter.recoveryRecycleBin();
    }

    /**
     * Mirrors showDeleteFileSuccess: drops the cached user space, flags the Me screen for refresh
     * and re-fetches the bin.
     */
    @Override
    public void clearRecycleBinSuccess(String message) {
        hideLongLoadingDialog();
        CustomToast.show(requireActivity().getApplicationContext(), message);
        GlobalSettingSafety.getInstance(requireContext()).clearUserSpaceCache();
        GlobalSetting.getInstance(requireContext()).setMeNeedRefresh(true);
        presenter.getRecyclerBinContent(folderParentId);
    }

    @Override
    public void clearRecycleBinFailure(String message) {
        hideLongLoadingDialog();
        CustomToast.show(requireActivity().getApplicationContext(), message);
    }

    @Override
    public void recoveryRecycleBinSuccess(String message) {
        hideRecoveryLoadingDialog();
        // Always passes true, so restoring the whole bin triggers the sync event on destroy. The
        // server message is not shown, because showRecoveryFileSuccess shows its own toast.
        showRecoveryFileSuccess(true);
    }

    @Override
    public void recoveryRecycleBinFailure(String message) {
        hideRecoveryLoadingDialog();
        CustomToast.show(requireActivity().getApplicationContext(), message);
    }
}
