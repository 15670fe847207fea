/*
 * Drives the views of one folder screen for its fragment and turns taps into work for the
 * presenter, the cloud file manager and the upload manager. The list, empty, network-error and
 * upload-indicator views are bound once in initView; later calls only switch their visibility. The
 * upload paths read the storage plan, VIP state and OCR config from GlobalSettingSafety, pick a
 * size limit, start the upload, and pass the resulting save request to the presenter. A shared
 * isImageUploading flag blocks the back icon, system back and folder taps while a batch runs.
 * Breadcrumbs in the MemoryCache are added before a folder fragment is pushed and trimmed before
 * one is popped.
 */
package com.bridabex.nebulanotes.fragment.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.OcrResultActivity;
import com.bridabex.nebulanotes.activity.base.PdfPreviewActivity;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.activity.folder.FileTransferActivity;
import com.bridabex.nebulanotes.adapter.folder.FolderAdapter;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.diary.DiaryMessage;
import com.bridabex.nebulanotes.entitys.folder.AudioFileInfo;
import com.bridabex.nebulanotes.entitys.folder.Breadcrumb;
import com.bridabex.nebulanotes.entitys.folder.DocumentFileInfo;
import com.bridabex.nebulanotes.entitys.folder.DocumentType;
import com.bridabex.nebulanotes.entitys.folder.FolderEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderItem;
import com.bridabex.nebulanotes.entitys.folder.RefreshByFolderId;
import com.bridabex.nebulanotes.entitys.folder.SaveImageEntity;
import com.bridabex.nebulanotes.entitys.folder.SaveImageRequest;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.item.PageType;
import com.bridabex.nebulanotes.entitys.login.LoginEvent;
import com.bridabex.nebulanotes.fragment.FolderFragment;
import com.bridabex.nebulanotes.fragment.manager.FolderReloadDataListener;
import com.bridabex.nebulanotes.fragment.manager.OcrSaveListener;
import com.bridabex.nebulanotes.presenter.folder.FolderContract;
import com.bridabex.nebulanotes.util.DoubleClickExitUtil;
import com.bridabex.nebulanotes.util.NavModeUtil;
import com.bridabex.nebulanotes.util.cos.FileUtils;
import com.bridabex.nebulanotes.util.cos.ImageUploadListener;
import com.bridabex.nebulanotes.util.cos.ImageUrlConverter;
import com.bridabex.nebulanotes.util.cos.PermissionHelper;
import com.bridabex.nebulanotes.util.cos.TencentCosManager;
import com.bridabex.nebulanotes.util.folder.CloudFileManager;
import com.bridabex.nebulanotes.util.folder.audio.AudioFileValidator;
import com.bridabex.nebulanotes.util.folder.audio.AudioSelectorHelper;
import com.bridabex.nebulanotes.util.folder.doc.DocumentSelectorHelper;
import com.bridabex.nebulanotes.util.folder.doc.PdfSelectorHelper;
import com.bridabex.nebulanotes.util.folder.doc.TxtSelectorHelper;
import com.bridabex.nebulanotes.util.memory.MemoryCache;
import com.bridabex.nebulanotes.util.memory.UploadTaskManager;
import com.bridabex.nebulanotes.util.ocr.BaiduOcrManager;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.ui.BottomMarginDecoration;
import com.bridabex.nebulanotes.util.ui.GridSpacingItemDecoration;
import com.bridabex.nebulanotes.util.ui.ImageDownloader;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.ProgressBarView;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every requireContext and requireActivity call below needs the fragment to be attached, so public
 * methods must be called while it is; only the download callbacks check isAdded first.
 */
public class FolderViewManager {
    private LoadingDialog loadingDialog;
    /**
     * A second dialog with its own loading text, created on first use by showOcrLoading so that it
     * never shares state with loadingDialog.
     */
    private LoadingDialog ocrLoadingDialog;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private LinearLayout networkErrorView;
    private final Fragment fragment;
    /**
     * Called on a successful pull-to-refresh; when it is null the refresh still finishes, but
     * nothing reloads.
     */
    public ReloadDataListener listener;
    private LottieAnimationView lottie_upload_view;
    private RelativeLayout rl_upload_size;
    public ImageView iv_back;
    private ImageView iv_add;
    private final AuthManager authManager;
    private final CloudFileManager cloudFileManager;
    public PdfSelectorHelper pdfSelector;
    public DocumentSelectorHelper documentSelectorHelper;
    private final AudioSelectorHelper audioSelectorHelper;
    public TxtSelectorHelper txtSelectorHelper;
    private ProgressBarView progressBarView;
    private final MemoryCache cache;
    private TextView tv_upload_size;
    /**
     * Default limit in bytes: 200 × 1024 × 1024 = 209,715,200. onOpenAudio and onOpenPdf overwrite
     * this field from the OCR config when one is cached, and the new value stays for later calls;
     * openDocument2 uses its own parameter instead.
     */
    private long maxSize = 200 * 1024 * 1024; // 200M
    /**
     * Recomputed at the start of each upload method from the stored VIP flag, and forced to true
     * by an active storage plan; the picker callbacks read this field when they run.
     */
    private boolean isVip = false;
    private static final String TAG = "FolderFragment";
    /**
     * While true, a pull-to-refresh ends as failed and nothing reloads.
     */
    private boolean isOffline;
    /**
     * Navigation guard: while true, the back icon, system back and folder taps show a wait toast
     * instead of acting. Image batches and PDF uploads set it.
     */
    private boolean isImageUploading = false;

    /**
     * Helpers are assigned before initView because initView reads authManager; initView also needs
     * the fragment's context and parent FragmentManager, so the fragment must already be attached.
     */
    public FolderViewManager(Fragment fragment,final View rootView, MemoryCache cache,CloudFileManager cloudFileManager) {
        this.fragment = fragment;
        authManager=new AuthManager(fragment.getActivity());
        this.cache=cache;
        this.cloudFileManager=cloudFileManager;
        pdfSelector=PdfSelectorHelper.getInstance(fragment);
        audioSelectorHelper=new AudioSelectorHelper(fragment);
        txtSelectorHelper=TxtSelectorHelper.getInstance(fragment);
        documentSelectorHelper=new DocumentSelectorHelper(fragment);
        initView(rootView);
    }
    public void setReloadDataListener(ReloadDataListener listener) {
        this.listener = listener;
    }
    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    private void initView(final View rootView) {
        recyclerView = rootView.findViewById(R.id.folder_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        recyclerView.setHasFixedSize(true); // 固定高度
        recyclerView.setItemViewCacheSize(20); // 缓存 20 个 ViewHolder
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, fragment.getResources().getDimensionPixelSize(R.dimen.dp_12), true));
        // Gesture navigation leaves a different amount of room at the bottom, so the extra bottom
        // margin of the list is 65 there and 95 with button navigation.
        int bottomSpacing=NavModeUtil.isGestureNavigation(requireContext())?65:95;
        recyclerView.addItemDecoration(new BottomMarginDecoration(fragment.requireContext(), bottomSpacing));
        loadingDialog = new LoadingDialog(fragment.requireContext());
        emptyView = rootView.findViewById(R.id.ll_empty);
        networkErrorView = rootView.findViewById(R.id.ll_network_error);
        lottie_upload_view = rootView.findViewById(R.id.lottie_upload_view);
        rl_upload_size = rootView.findViewById(R.id.rl_upload_size);
        tv_upload_size = rootView.findViewById(R.id.tv_upload_size);
        iv_back = rootView.findViewById(R.id.iv_exit);
        iv_add = rootView.findViewById(R.id.iv_add_file);
        progressBarView = rootView.findViewById(R.id.progress_bar_down_load);
        RefreshLayout refreshLayout = rootView.findViewById(R.id.folder_refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(rootView.getContext()));
        // A refresh succeeds only when the device is online and the user is logged in: it finishes
        // after 1000 ms and asks the listener to reload. Every other case falls through to
        // finishRefresh(false).
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            if(!isOffline){
                if(!authManager.shouldLogin()){
                    refreshLayout1.finishRefresh(1000); // 刷新延时 1000 毫秒
                    if (listener != null) {
                        listener.onReloadData();
                    }
                    return;
                }
            }
            refreshLayout1.finishRefresh(false); // 结束刷新
        });
        iv_back = rootView.findViewById(R.id.iv_exit);
        // The back-stack depth is read once here. The back icon shows for nested folders (depth ≥
        // 1) and stays hidden at the root.
        fragmentSize = fragment.getParentFragmentManager().getBackStackEntryCount();
        iv_back.setVisibility(fragmentSize >=1 ? View.VISIBLE : View.GONE);
        // The back icon is refused during an upload so that popBackStack, which trims breadcrumbs
        // and pops the fragment, does not run while a batch is in progress.
        iv_back.setOnClickListener(v -> {
            if(isImageUploading){
                CustomToast.showLong(fragment.requireContext(), "正在上传中，请稍候...");
                return;
            }
            popBackStack();
        });
    }

    /**
     * Back-stack entry count captured in initView when this manager was built.
     */
    public int fragmentSize;

    /**
     * With an empty back stack, Back becomes a double-press exit: the first press shows a tip, and
     * a press that DoubleClickExitUtil accepts finishes the activity. Otherwise the last
     * breadcrumb is removed and saved under "folder_content" before the fragment is popped.
     * Example: [Root, Work, Trips] becomes [Root, Work].
     */
    public void popBackStack(){
        if (fragment.getParentFragmentManager().getBackStackEntryCount() < 1) {
           if (DoubleClickExitUtil.shouldExitApp()) {
               // 第二次点击，执行关闭 APP
               requireActivity().finish();
           }else{
               // 第一次点击，提示再按一次退出
               DoubleClickExitUtil.showExitTip(requireActivity());
           }
            return;
        }
        // A null or empty list is left as it is, and the fragment is still popped.
        List<Breadcrumb> breadcrumbList = cloudFileManager.getBreadcrumbList(cache);
        if (breadcrumbList != null && !breadcrumbList.isEmpty()) {
            breadcrumbList.remove(breadcrumbList.size() - 1);
            cache.saveObject("folder_content", breadcrumbList);
        }
        fragment.getParentFragmentManager().popBackStack();
    }

    public void setRecyclerViewAdapter(FolderAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Acts only while the indicator is hidden. If a batch is already showing, the count is not
     * reset here; handelImageUpload keeps it current.
     */
    public void updateUploadState(List<LocalMedia> uriList) {
        // 更新上传状态
        if (lottie_upload_view != null && lottie_upload_view.getVisibility() == View.GONE) {
            lottie_upload_view.setVisibility(View.VISIBLE);
            lottie_upload_view.playAnimation();
            rl_upload_size.setVisibility(View.VISIBLE);
            tv_upload_size.setText(String.valueOf(uriList.size()));
        }

    }
    /**
     * Single-file variant used by the PDF path: the same visibility check, with the count fixed at
     * 1.
     */
    public void updateUploadState() {
        // 更新上传状态
        if (lottie_upload_view != null && lottie_upload_view.getVisibility() == View.GONE) {
            lottie_upload_view.setVisibility(View.VISIBLE);
            lottie_upload_view.playAnimation();
            rl_upload_size.setVisibility(View.VISIBLE);
            tv_upload_size.setText("1");
        }
    }
    /**
     * Checks visibility first, so calls made while the indicator is already hidden do nothing.
     */
    public void hideUploadState() {
        // 隐藏上传状态
        if (lottie_upload_view != null && lottie_upload_view.getVisibility() == View.VISIBLE) {
            lottie_upload_view.cancelAnimation();
            lottie_upload_view.setVisibility(View.GONE);
            tv_upload_size.setText("0");
            rl_upload_size.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the list, the add and back icons and any empty view, so only the error view stays
     * visible.
     */
    public void showNoInternetWarning() {
        Log.d(TAG, "网络断开了");
        recyclerView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
        iv_add.setVisibility(View.GONE);
        iv_back.setVisibility(View.GONE);
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Restores the list and the add icon; the back icon and the empty view keep whatever state
     * they have.
     */
    public void hideNoInternetWarning() {
        Log.d(TAG, "网络恢复了");
        recyclerView.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
        iv_add.setVisibility(View.VISIBLE);
    }

    /**
     * Exactly one of the list and the empty view shows. Both branches hide the network error view,
     * so calling this after data arrives also clears the error view.
     */
    public void updateEmptyState(boolean isEmpty) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            networkErrorView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the dialog only if it is missing, although initView already creates it;
     * showLoadingDialog does the same with the same dialog.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(fragment.requireContext());
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 处理图片上传逻辑，根据上传进度更新界面显示，并在全部上传完成后执行保存操作
     *
     * @param presenter          文件夹内容展示的Presenter，用于协调界面与数据交互
     * @param imageIdList        已上传的图片
     * @param uriList            包含所有上传图片URI的列表
     * @param moderationFail     审核未通过或上传失败的图片数量
     */
    public void handelImageUpload(FolderContract.Presenter presenter, Map<String, SaveImageEntity> imageIdList, List<LocalMedia> uriList,
                                  int moderationFail) {
        // 计算当前剩余未上传的图片数量
        int imageSize = uriList.size() - imageIdList.size();

        // 更新界面上显示的上传状态数字
        tv_upload_size.setText(String.valueOf(imageSize));

        // 当全部文件都完成上传时，执行保存操作
        if (imageIdList.size() + moderationFail == uriList.size()) {
            // 全部上传完成，隐藏相关动画和UI元素
            lottie_upload_view.cancelAnimation();
            // This branch runs when uploaded plus rejected equals the number picked. Example: 5
            // picked, 3 uploaded, 2 rejected gives 3 + 2 = 5; the counter just set reads 5 − 3 = 2
            // until this branch resets it to 0.
            lottie_upload_view.setVisibility(View.GONE);
            tv_upload_size.setText("0");
            rl_upload_size.setVisibility(View.GONE);

            // Only the map values go into the request, in the map's iteration order; the keys are
            // dropped.
            List<SaveImageEntity> imageIdListList = new ArrayList<>();
            for (Map.Entry<String, SaveImageEntity> entry : imageIdList.entrySet()) {
                imageIdListList.add(entry.getValue());
            }

            // This runs once per batch, when the totals match. A batch with nothing to save (every
            // image failed) ends with the failure toast instead of an empty save.
            if (imageIdListList.isEmpty()) {
                CustomToast.showLong(requireContext(), "上传失败");
                return;
            }
            // The request holds only images that uploaded; rejected ones are counted in
            // moderationFail and never saved.
            presenter.saveImages(new SaveImageRequest(imageIdListList));

        }
    }

    public void setImageUploading(boolean imageUploading) {
        isImageUploading = imageUploading;
    }

    public boolean isImageUploading() {
        return isImageUploading;
    }

    /**
     * onOcrClick shows this dialog before it asks for config, and showOcrConfig dismisses it on
     * its first line.
     */
    public void showOcrLoading() {
        if (ocrLoadingDialog == null) {
            ocrLoadingDialog = new LoadingDialog(fragment.requireContext(),"资源加载中...");
        }
        ocrLoadingDialog.show();
    }

    public void dismissOcrLoading() {
        if (ocrLoadingDialog != null && ocrLoadingDialog.isShowing()) {
            ocrLoadingDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext());
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Kept so that each new registration first removes the previous callback; otherwise every
     * resume would add another enabled callback.
     */
    private OnBackPressedCallback backCallback;

    /**
     * The callback is tied to the view's lifecycle. It is active only while the fragment is
     * started and is removed when its view is destroyed. It is enabled from creation, so it
     * always takes over system back. Called on every resume: coming back from another screen, the
     * activity's own callback is registered again after this one and would take Back first.
     */
    public void initOnBackPressedDispatcher() {
        if (backCallback != null) {
            backCallback.remove();
        }
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The same guard as the back icon: a wait toast during an upload, otherwise
                // popBackStack, which at the root turns into the double-press exit.
                if(isImageUploading()){
                    CustomToast.showLong(requireContext(), "正在上传中，请稍候...");
                    return;
                }
                popBackStack();

            }
        };
        // Bound to the view lifecycle owner, so this must run after the fragment's view exists;
        // getViewLifecycleOwner throws before that.
        requireActivity().getOnBackPressedDispatcher().addCallback(fragment.getViewLifecycleOwner(), backCallback);
    }


    /**
     * Throws IllegalStateException when the fragment is detached, as does requireContext below.
     */
    private FragmentActivity requireActivity(){
        return fragment.requireActivity();
    }
    private Context requireContext(){
        return fragment.requireContext();
    }

    /**
     * A guest gets a LoginEvent posted on the EventBus instead of the editor. A logged-in user
     * opens the diary editor in add mode, with the target folder id in the intent.
     */
    public void onCreateNoteClick(long finalFolderParentId) {
        if(authManager.shouldLogin()){
            EventBus.getDefault().post(new LoginEvent(2,1));
            return;
        }
        Intent intent = new Intent(requireActivity(), DiaryDetailActivity.class);
        intent.putExtra("pageType", PageType.ADD.getValue());
        intent.putExtra("folderId", finalFolderParentId);
        requireActivity().startActivity(intent);
    }

    /**
     * Without cached storage info the album does not open here. A wait toast is shown and the
     * presenter is asked for the data; showUserSpace opens the album when it gets a result with
     * isImage set.
     */
    public void onCreateImageClick(FolderContract.Presenter presenter, TencentCosManager cosManager, long folderParentId) {
        UserStorageEntity userSpace = GlobalSettingSafety.getInstance(requireContext()).getUserSpace();
        if (userSpace != null) {
            openAlbum(presenter, cosManager, folderParentId, userSpace);
        } else {
            CustomToast.show(requireContext(), "正在加载配置，请稍候");
            presenter.getUserSpace(true, false, 0);
        }
    }

    /**
     * Without cached storage info this only shows a wait toast and requests nothing. With the info
     * cached, checkSpace must approve before the audio picker opens.
     */
    public void onCreateAudioClick(FolderContract.Presenter presenter, TencentCosManager cosManager, long folderParentId) {
        UserStorageEntity userSpace = GlobalSettingSafety.getInstance(requireContext()).getUserSpace();
        if (userSpace != null) {
            if(cloudFileManager.checkSpace(userSpace, requireActivity(), requireActivity().getSupportFragmentManager())){
                onOpenAudio(presenter, cosManager, folderParentId);
            }
        } else {
            CustomToast.show(requireContext(), "正在加载配置，请稍候");
        }
    }

    /**
     * Passes 200 MB (209,715,200 bytes) as the fallback limit; openDocument2 uses it only when no
     * OCR config is cached.
     */
    public void onDocumentSelectClick(FolderContract.Presenter presenter, TencentCosManager cosManager, long folderParentId,DocumentType documentType) {
        UserStorageEntity userSpace = GlobalSettingSafety.getInstance(requireContext()).getUserSpace();
        if (userSpace != null) {
            if(cloudFileManager.checkSpace(userSpace, requireActivity(), requireActivity().getSupportFragmentManager())){
                openDocument2(presenter, cosManager, folderParentId,documentType,200 * 1024 * 1024L);
            }
        } else {
            CustomToast.show(requireContext(), "正在加载配置，请稍候");
        }
    }

    /**
     * The limit is settled before the picker opens. With OCR config cached, the non-VIP limit
     * applies only when neither the user nor the config is VIP; otherwise the VIP limit applies.
     * finalMaxSize freezes the value for the callback.
     */
    public void openDocument2(FolderContract.Presenter presenter, TencentCosManager cosManager, Long folderParentId,DocumentType documentType,long maxSize) {
        OcrConfigResponse ocrConfigResponse = GlobalSettingSafety.getInstance(requireContext()).getOcrConfigResponse();
        isVip = GlobalSettingSafety.getInstance(requireContext()).isVip();
        UserStorageEntity userSpace = GlobalSettingSafety.getInstance(requireContext()).getUserSpace();
        if (userSpace != null&&userSpace.isActive()) {
            isVip = true;
        }
        if (ocrConfigResponse != null) {
            if (!isVip && !ocrConfigResponse.isVip()) {
                maxSize = ocrConfigResponse.getPdfSizeNonVip();
            } else {
                maxSize = ocrConfigResponse.getPdfSizeVip();
            }
        }
        long finalMaxSize = maxSize;
        documentSelectorHelper.selectDocument(documentType,new DocumentSelectorHelper.OnDocumentSelectedListener() {
            @Override
            public void onDocumentSelected(Uri uri, DocumentFileInfo info) {
                if (info != null) {
                    String fileName = info.getFileName();
                    long fileSize = info.getFileSize();
                    // Both over-limit branches refuse the file; only the toast differs, and
                    // non-VIP users are pointed to membership. A size equal to the limit passes.
                    // Example: with a limit of 20,971,520, a file of 20,971,521 bytes is refused.
                    if (!isVip && fileSize > finalMaxSize) {
                        CustomToast.showLong(requireActivity(), "文件超过大小限制，开通会员即可上传");
                    } else if (isVip && fileSize > finalMaxSize) {
                        CustomToast.showLong(requireActivity(), "文件超过大小限制，请重新选择");
                    } else {
                        // The task is registered with UploadTaskManager first, and its id goes to
                        // uploadOffice2. The transfer screen opens before the upload call.
                        String uploadId = UploadTaskManager.getInstance().startUpload(uri, fileName, fileSize, folderParentId);
                        Intent intent = new Intent(requireContext(), FileTransferActivity.class);
                        requireActivity().startActivity(intent);
                        // Toasts here go through runOnUiThread, so the callback may run on any
                        // thread. A null request means the upload failed and nothing is saved.
                        cosManager.uploadOffice2(uploadId, uri,requireActivity(), folderParentId, fileName, fileSize, saveImageRequest -> {
                            if (saveImageRequest == null) {
                                requireActivity().runOnUiThread(() -> CustomToast.showLong(requireContext(), "上传失败"));
                                return;
                            }
                            presenter.saveOffice(saveImageRequest);
                        });
                    }
                }
            }

            @Override
            public void onDocumentSelectFailed(String error) {

            }
        });
    }


    /**
     * Uses the same limit rule as openDocument2, but writes the result into the maxSize field. The
     * limits come from the OCR config's PDF sizes here too.
     */
    public void onOpenAudio(FolderContract.Presenter presenter, TencentCosManager cosManager, Long folderParentId) {
        OcrConfigResponse ocrConfigResponse = GlobalSettingSafety.getInstance(requireContext()).getOcrConfigResponse();
        isVip = GlobalSettingSafety.getInstance(requireContext()).isVip();
        UserStorageEntity userSpace = GlobalSettingSafety.getInstance(requireContext()).getUserSpace();
        if (userSpace != null&&userSpace.isActive()) {
            isVip = true;
        }
        if (ocrConfigResponse != null) {
            if (!isVip && !ocrConfigResponse.isVip()) {
                maxSize = ocrConfigResponse.getPdfSizeNonVip();
            } else {
                maxSize = ocrConfigResponse.getPdfSizeVip();
            }
        }
        long finalMaxSize = maxSize;
        audioSelectorHelper.selectAudio(new AudioSelectorHelper.OnAudioSelectedListener() {
            @Override
            public void onAudioSelected(Uri uri, AudioFileInfo info) {
                // The picked file must pass a playability check before its size is looked at; a
                // file that fails stops here with a toast.
                if (!AudioFileValidator.isValidPlayableAudio(requireContext(), uri)) {
                    CustomToast.showLong(requireContext(), "请选择正确的音频文件");
                    return;
                }
                if (info != null) {
                    String fileName = info.getFileName();
                    long fileSize = info.getFileSize();
                    if (!isVip && fileSize > finalMaxSize) {
                        CustomToast.showLong(requireActivity(), "文件超过大小限制，开通会员即可上传");
                    } else if (isVip && fileSize > finalMaxSize) {
                        CustomToast.showLong(requireActivity(), "文件超过大小限制，请重新选择");
                    } else {
                        String uploadId = UploadTaskManager.getInstance().startUpload(uri, fileName, fileSize, folderParentId);
                        Intent intent = new Intent(requireContext(), FileTransferActivity.class);
                        requireActivity().startActivity(intent);
                        cosManager.uploadOffice2(uploadId, uri,requireActivity(), folderParentId, fileName, fileSize, saveImageRequest -> {
                            // The indicator is hidden for every outcome, before the null check.
                            requireActivity().runOnUiThread(() -> hideUploadState());
                            if (saveImageRequest == null) {
                                requireActivity().runOnUiThread(() -> CustomToast.showLong(requireActivity(), "上传失败"));
                                return;
                            }
                            presenter.saveOffice(saveImageRequest);
                        });
                    }
                }

            }

            @Override
            public void onAudioSelectFailed(String error) {
                // The helper's error text is shown as it is.
                CustomToast.showLong(requireContext(),error);

            }
        });
    }

    /**
     * Allows up to 100 images per pick with an active storage plan and 10 otherwise, and only
     * after checkSpace passes. Each pick sets the upload listener on cosManager for its own list
     * before the upload starts.
     */
    public void openAlbum(FolderContract.Presenter presenter, TencentCosManager cosManager, long folderParentId, UserStorageEntity userSpace) {
        if(cloudFileManager.checkSpace(userSpace, requireActivity(), requireActivity().getSupportFragmentManager())){
            int maxSelectNum=userSpace.isActive()?100:10;
            cloudFileManager.openAlbum(requireContext(), maxSelectNum, false, list -> {
                // The flag is set before the upload starts, so back and folder navigation stay
                // blocked until every image is either saved, rejected or failed.
                setImageUploading(true);
                updateUploadState(list);
                CosTokenResponse cosToken = GlobalSettingSafety.getInstance(requireContext()).getCosToken();
                // Moderation stays off when no token is cached; otherwise the token's setting
                // decides.
                boolean contentModeration = false;
                if (cosToken != null) {
                    contentModeration = cosToken.getContentModeration();
                }
                cosManager.setImageUploadListener(new ImageUploadListener() {
                    @Override
                    public void onImageUploading(Map<String, SaveImageEntity> imageUriMap, int moderationFail) {
                        requireActivity().runOnUiThread(() -> {
                            // Once uploaded plus rejected equals the batch size, the guard is
                            // lifted before handelImageUpload saves the images or reports the
                            // failure.
                            if(imageUriMap.size()+moderationFail==list.size()){
                                setImageUploading(false);
                            }
                            handelImageUpload(presenter, imageUriMap, list,moderationFail);
                        });
                    }

                    @Override
                    public void onModerationFail(Map<String,SaveImageEntity> imageUriMap,int size) {
                        requireActivity().runOnUiThread(() -> {
                            // A batch that ends on a rejected image ends here: the images that
                            // passed are saved and navigation is unblocked.
                            if (imageUriMap.size() + size == list.size()) {
                                setImageUploading(false);
                                hideUploadState();
                                if (!imageUriMap.isEmpty()) {
                                    handelImageUpload(presenter, imageUriMap, list, size);
                                }
                            }
                            // The toast shows only while hasShowModerationAlert is false, and
                            // showing it sets the flag. A single-image batch gets the whole-image
                            // message; larger batches get the partial one.
                            if (!hasShowModerationAlert) {
                                if (imageUriMap.size() + size == list.size()) {
                                    hasShowModerationAlert = true;
                                    hideUploadState();
                                    int fileSize = list.size();
                                    if (fileSize == 1) {
                                        CustomToast.showLong(requireContext(), "图片内容违规，无法保存");
                                    } else {
                                        CustomToast.showLong(requireContext(), "部分图片内容违规，无法保存");
                                    }
                                }
                            }
                        });
                    }
                });
                // The upload starts only after the listener is set, so no early callback is lost.
                cosManager.uploadImage(list, requireActivity(), folderParentId, contentModeration);

            });
        }
    }
    /**
     * Package-private flag, read and set by the moderation callback in openAlbum.
     */
    boolean hasShowModerationAlert = false;

    /**
     * position is an index into folderTree; with an empty tree, or a position past its end, the
     * tap is ignored. The breadcrumb is added before the transaction, which matches popBackStack
     * removing one breadcrumb per pop.
     */
    public void onFolderClick(FolderItem item, int position, List<FolderEntity> folderTree) {
        if (folderTree.isEmpty() || position >= folderTree.size()) {
            return;
        }
        if(isImageUploading()){
            CustomToast.showLong(requireActivity(), "正在上传中，请稍候...");
            return;
        }
        long folderId = folderTree.get(position).getId();
        Breadcrumb breadcrumb = new Breadcrumb(folderId, item.getName(), item.getDepth());
        cloudFileManager.addPath(cache, breadcrumb);
        // The new fragment receives the tapped folder's sub-folders, images and office files
        // straight from the tree.
        FolderFragment folderFragment = FolderFragment.newInstance(
                folderTree.get(position).getChildren(),
                folderTree.get(position).getImages(), folderTree.get(position).getOffices());
        fragment.getParentFragmentManager().beginTransaction()
                .replace(R.id.folder_base_fragment_container, folderFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Status 2 shows an under-review toast and status 3 a rejected toast, and neither opens the
     * image. Any other status passes the whole image list and the tapped item to handelImageClick.
     */
    public void onImageClick(FolderItem item, int status, List<FolderItem> imageItemList) {
        if (status == 2) {
            CustomToast.show(requireActivity().getApplicationContext(), "图片审核中");
            return;
        } else if (status == 3) {
            CustomToast.show(requireActivity().getApplicationContext(), "审核未通过，图片将会被删除");
            return;
        }
        cloudFileManager.handelImageClick(imageItemList, item, "", requireActivity());

    }

    /**
     * Same VIP and limit rule as onOpenAudio, and it also writes the maxSize field. Without cached
     * config, the limit is whatever maxSize already holds, which is 209,715,200 at the start.
     */
    public void onOpenPdf(FolderContract.Presenter presenter, TencentCosManager cosManager, Long folderParentId) {
        OcrConfigResponse ocrConfigResponse = GlobalSettingSafety.getInstance(requireContext()).getOcrConfigResponse();
        isVip = GlobalSettingSafety.getInstance(requireContext()).isVip();
        UserStorageEntity userSpace = GlobalSettingSafety.getInstance(requireContext()).getUserSpace();
        if (userSpace != null&&userSpace.isActive()) {
            isVip = true;
        }
        if (ocrConfigResponse != null) {
            if (!isVip && !ocrConfigResponse.isVip()) {
                maxSize = ocrConfigResponse.getPdfSizeNonVip();
            } else {
                maxSize = ocrConfigResponse.getPdfSizeVip();
            }
        }
        pdfSelector.selectPdf(new PdfSelectorHelper.OnPdfSelectedListener() {
            @Override
            public void onPdfSelected(Uri pdfUri) {
                // The indicator shows before the file is inspected, and every early exit below
                // hides it again.
                updateUploadState();
                Log.d(TAG, "PDF Uri: " + pdfUri);
                // 获取PDF文件名和大小
                com.bridabex.nebulanotes.entitys.folder.PdfFileInfo pdfFileInfo = PdfSelectorHelper.getPdfFileInfo(requireContext(), pdfUri);
                if (pdfFileInfo != null) {

                    String pdfFileName = pdfFileInfo.getFileName();
                    long pdfFileSize = pdfFileInfo.getFileSize();
                    if (!isVip && pdfFileSize > maxSize) {
                        hideUploadState();
                        CustomToast.showLong(requireActivity(), "PDF文件已超过20MB限制，开通会员即可上传");
                        return;
                    } else if (isVip && pdfFileSize > maxSize) {
                        hideUploadState();
                        CustomToast.showLong(requireActivity(), "PDF文件超过大小限制，请重新选择");
                        return;
                    }
                    // The guard is raised only after the size check passes, so a refused file
                    // never blocks navigation.
                    setImageUploading(true);
                    cosManager.uploadOffice(pdfUri, requireActivity(), folderParentId, pdfFileName, pdfFileSize, saveImageRequest -> {
                        // Cleared for every outcome, including a null request that signals a
                        // failed upload.
                        setImageUploading(false);
                        requireActivity().runOnUiThread(() -> hideUploadState());
                        Log.d(TAG, "PDF文件名：" + pdfFileName);
                        Log.d(TAG, "PDF文件大小（字节）：" + pdfFileSize);
                        if (saveImageRequest == null) {
                            requireActivity().runOnUiThread(() -> CustomToast.showLong(requireActivity(), "上传失败"));
                            return;
                        }
                        presenter.saveOffice(saveImageRequest);
                    });
                } else {
                    requireActivity().runOnUiThread(() -> hideUploadState());
                    Log.d(TAG, "解析PDF文件名称/大小失败");
                }
            }

            @Override
            public void onPdfSelectFailed(String error) {
                hideUploadState();
                CustomToast.showLong(requireActivity(), "PDF文件选择失败");
                Log.d(TAG, "PDF Select Failed: " + error);
            }
        });
    }

    /**
     * Only status 1 opens the preview; anything else shows a review toast. The stored path is
     * expanded to a full URL and sent to the preview screen along with the name.
     */
    public void onPdfClick(FolderItem item, int status) {
        String originalPdfUrl;
        if (status != 1) {
            CustomToast.show(requireActivity().getApplicationContext(), "资源审核中");
            return;
        }
        originalPdfUrl = FileUtils.buildOriginalFullPath(item.getImageUrl());
        Intent intent = new Intent(requireActivity(), PdfPreviewActivity.class);
        intent.putExtra("pdf_url", originalPdfUrl);
        intent.putExtra("fileName", item.getName());
        fragment.startActivity(intent);
    }

    /**
     * Keys are read from settings again rather than from the response, so empty keys still stop
     * here. The quota test is callCount ≥ callLimit for VIP and non-VIP alike; only the toast
     * differs. Example: with a limit of 50, a count of 50 is refused and 49 goes ahead.
     */
    public void showOcrConfig(OcrConfigResponse ocrConfigResponse, String imageUrl, OcrSaveListener ocrSaveListener) {
        // 隐藏Loading
        dismissOcrLoading();
        String ocrAk = GlobalSettingSafety.getInstance(requireContext()).getOcrAk();
        String ocrSk = GlobalSettingSafety.getInstance(requireContext()).getOcrSk();
        if (ocrAk.isEmpty() || ocrSk.isEmpty()) {
            CustomToast.showLong(requireContext(), "OCR配置获取失败");
            return;
        }
        // 次数限制
        if (ocrConfigResponse.isVip()) {
            if (ocrConfigResponse.getCallCount() >= ocrConfigResponse.getCallLimit()) {
                CustomToast.showLong(requireContext(), "本月OCR次数已用完");
                return;
            }
        } else {
            if (ocrConfigResponse.getCallCount() >= ocrConfigResponse.getCallLimit()) {
                CustomToast.showLong(requireContext(), "OCR体验次数已用完，请开通会员");
                return;
            }
        }
        Log.d("openImage", "已使用次数：" + ocrConfigResponse.getCallCount() + "，总额度：" + ocrConfigResponse.getCallLimit());
        // 使用工具类构建原图完整路径
        String originalFullUrl = FileUtils.buildOriginalFullPath(imageUrl);
        // 转换为WebP格式的URL
        String webpUrl = new ImageUrlConverter().convertToWebpFormat(originalFullUrl);
        Log.d("webpUrl", "originalFullUrl：" + originalFullUrl);
        // A local dialog, separate from both fields, dismissed in both result callbacks.
        LoadingDialog loadingDialog = new LoadingDialog(requireActivity(), "正在识别中...");
        loadingDialog.show();
        Long currentTimeMillis = System.currentTimeMillis();
        // 百度OCR 识别
        BaiduOcrManager.getInstance(requireContext(), ocrAk, ocrSk)
                .recognizeOnlineImage(webpUrl, new BaiduOcrManager.OcrResultListener() {
                    @Override
                    public void onSuccess(String text) {
                        loadingDialog.dismiss();
                        // A blank result returns here, before any record is saved or the result
                        // screen opens.
                        if (text == null || text.trim().isEmpty()) {
                            CustomToast.show(requireContext(), "未识别到文字内容");
                            return;
                        }
                        Long duration = System.currentTimeMillis() - currentTimeMillis;
                        Log.d("", "OCR耗时：" + duration + "ms");
                        // Success is recorded with at most 200 characters of the text; a failure
                        // records its error message the same way.
                        if (ocrSaveListener != null)
                            ocrSaveListener.saveOcrRecord(true, getRemark(text));
                        // 跳转到 OcrResultActivity
                        OcrResultActivity.startOcrResultActivity(requireActivity(), text);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        loadingDialog.dismiss();
                        if (ocrSaveListener != null)
                            ocrSaveListener.saveOcrRecord(false, getRemark(errorMsg));
                        Log.e("TAG", "OCR 识别失败：" + errorMsg);
                        CustomToast.show(requireContext(), "识别失败");
                    }
                });
    }

    /**
     * Example: a 350-character text keeps characters 0–199. Null and shorter text are returned
     * unchanged.
     */
    private String getRemark(String text) {
        // 截取前200个字符
        if (text != null && text.length() > 200) {
            return text.substring(0, 200);
        }
        return text;
    }

    /**
     * Returns early when the star state is unchanged, so repeated taps post no extra events.
     * Otherwise the diary is updated in place and a local-update message is posted on the
     * EventBus.
     */
    public void onFavoriteClick(FolderItem item, boolean isStarred) {
        if (item.getDiary().isStarred() == isStarred) {
            return;
        }
        item.getDiary().setStarred(isStarred);
        EventBus.getDefault().post(new DiaryMessage(DiaryMessage.UPDATE_TO_LOCAL, null, 0L, item.getDiary()));
    }

    /**
     * Only images and office files are blocked in status 2 or 3; other types always reach the
     * rename dialog. The loading dialog appears once a name is submitted, and this method does not
     * hide it.
     */
    public void onRenameClick(FolderContract.Presenter presenter, FolderItem item) {
        // 审核中或审核未通过的资源不允许重命名
        if (item.getType() == FolderItem.Type.IMAGE || item.getType() == FolderItem.Type.OFFICE) {
            if (item.getStatus() == 2 || item.getStatus() == 3) {
                CustomToast.show(requireActivity().getApplicationContext(), "资源不可用");
                return;
            }
        }
        cloudFileManager.renameItem(item, requireActivity(), s -> {
            showLoadingDialog();
            cloudFileManager.reName(item, presenter, s);
        });
    }

    /**
     * Asks for a key fetch only when either stored key is empty; the image URL is passed along for
     * recognition.
     */
    public void onOcrClick(FolderContract.Presenter presenter, FolderItem item) {
        showOcrLoading();
        String ocrAk = GlobalSettingSafety.getInstance(requireContext()).getOcrAk();
        String ocrSk = GlobalSettingSafety.getInstance(requireContext()).getOcrSk();
        boolean fetchConfig = ocrAk.isEmpty() || ocrSk.isEmpty();
        String imageUrl = item.getImageUrl();
        presenter.getOcrConfig(fetchConfig, imageUrl);

    }

    /**
     * Acts only on a pending refresh aimed at this folder: the listener reloads, then the flag is
     * reset to (false, 0) so it fires once. A flag for another folder is left in place.
     */
    public void reloadDataOnTargetFolder(long folderParentId, FolderReloadDataListener listener) {
        RefreshByFolderId refreshByFolderId = GlobalSetting.getInstance(requireContext()).getRefreshByFolderId();
        if (refreshByFolderId != null && refreshByFolderId.isRefresh()) {
            if (refreshByFolderId.getFolderId() == folderParentId) {
                if (listener != null) {
                    listener.reloadData("");
                }
                GlobalSetting.getInstance(requireContext()).setRefreshByFolderId(new RefreshByFolderId(false, 0));

            }
        }
    }

    /**
     * Requests storage info only when it is missing or its cache has expired and the user is
     * logged in; otherwise nothing happens.
     */
    public void refreshUserSpace(FolderContract.Presenter presenter) {
        UserStorageEntity userSpace = GlobalSettingSafety.getInstance(requireContext()).getUserSpace();
        if ((userSpace == null || userSpace.isCacheExpired())) {
            if(!authManager.shouldLogin()){
                presenter.getUserSpace(false, false, 0);
            }
        }
    }

    /**
     * Stamps the entity with the current time before storing it, so its update time reflects this
     * fetch.
     */
    public void showUserSpace(FolderContract.Presenter presenter, TencentCosManager cosManager, long folderParentId, UserStorageEntity userStorageEntity, boolean isImage, boolean isUpFile, int officeType) {
        hideLoading();
        userStorageEntity.setUpdateTime(System.currentTimeMillis());
        GlobalSettingSafety.getInstance(requireContext()).setUserSpace(userStorageEntity);
        // isImage and isUpFile are independent. When both are true, the album and the transfer
        // screen both open; the transfer screen, like the album, only when there is space left.
        if (isImage) {
            openAlbum(presenter, cosManager, folderParentId, userStorageEntity);
        }
        if (isUpFile && cloudFileManager.checkSpace(userStorageEntity, requireActivity(), requireActivity().getSupportFragmentManager())) {
            Intent intent = new Intent(requireContext(), FileTransferActivity.class);
            intent.putExtra("open_file_type", officeType);
            intent.putExtra("upload_file", true);
            intent.putExtra("folder_id", folderParentId);
            requireActivity().startActivity(intent);
        }
    }

    /**
     * Only images in status 2 or 3 are blocked here; office files can be moved in any status.
     */
    public void onMoveClick(FolderItem item) {
        // 审核中或审核未通过的图片不允许移动
        if (item.getType() == FolderItem.Type.IMAGE) {
            if (item.getStatus() == 2 || item.getStatus() == 3) {
                CustomToast.show(requireActivity().getApplicationContext(), "资源不可用");
                return;
            }
        }
        cloudFileManager.moveItem(item, requireActivity());
    }

    /**
     * For a folder, the list holds the folder's own id followed by the ids that the collector
     * gathers from its children. Example: folder A with B and C under it and D under B gives A
     * first, then the ids returned for B, C and D. If longClickPosition is −1 or out of range, the
     * list stays empty.
     */
    public void onDeleteClick(FolderContract.Presenter presenter, FolderItem item, List<FolderEntity> folderTree, int longClickPosition) {
        List<Long> folderIdList = new ArrayList<>();
        // 如果是文件夹
        if (item.getType() == FolderItem.Type.FOLDER) {
            // 只有小于本地数据长度才允许删除
            if (!folderTree.isEmpty() && longClickPosition < folderTree.size() && longClickPosition != -1) {
                // 获取该文件夹的folderId进行删除
                folderIdList.add(folderTree.get(longClickPosition).getId());
                // 收集后代
                folderIdList.addAll(cloudFileManager.collectAllFolderIdsWithBFS(folderTree.get(longClickPosition).getChildren()));
            }
        }
        cloudFileManager.deleteItem(item, folderIdList, presenter, requireContext());
    }

    public void onDownloadClick(FolderItem item) {
        if (item.getType() == FolderItem.Type.IMAGE) {
            if (item.getStatus() == 2 || item.getStatus() == 3) {
                CustomToast.show(requireActivity().getApplicationContext(), "资源不可用");
                return;
            }
        }
        ImageDownloader imageDownloader = new ImageDownloader();

        // 权限检查
        PermissionHelper permissionHelper = new PermissionHelper(requireActivity());
        // If the write-permission request returns false, nothing is downloaded.
        if (!permissionHelper.requestPermissionsForWriteAlbum()) return;

        String originalFullUrl = FileUtils.buildOriginalFullPath(item.getImageUrl());

        // The bar is reset to 0 and shown before the download starts.
        progressBarView.setVisibility(View.VISIBLE);
        progressBarView.setProgress(0);

        imageDownloader.downloadToGallery(requireContext(), originalFullUrl,item.getName());
        imageDownloader.setImageDownLoadListener(new ImageDownloader.ImageDownLoadListener() {
            @Override
            public void onImageDownloading(int curDownloadLength, int totalDownloadLength, boolean isFinished) {
                // Each callback checks isAdded on the calling thread and again inside the posted
                // task, because the fragment can detach in between and requireActivity would then
                // throw.
                if(!fragment.isAdded()){
                    return;
                }
                requireActivity().runOnUiThread(() -> {
                    if(!fragment.isAdded()){
                        return;
                    }
                    // Zero progress is skipped. Otherwise the bar shows cur / total × 100; for
                    // example, 512 of 2048 bytes gives 25.
                    if (curDownloadLength == 0)
                        return;
                    progressBarView.setProgress((float) (curDownloadLength * 1.0 / totalDownloadLength) * 100);
                });
            }

            @Override
            public void onFailed(String error) {
                if(!fragment.isAdded()){
                    return;
                }
                requireActivity().runOnUiThread(() -> {
                    if(!fragment.isAdded()){
                        return;
                    }
                    progressBarView.setProgress(0);
                    progressBarView.setVisibility(View.GONE);
                    Toast.makeText(requireContext(), "下载失败", Toast.LENGTH_LONG).show();

                });
                Log.e(TAG, "on DownLoad Failed: " + error);
            }

            @Override
            public void onDownloadSuccess(String filePath) {
                if(!fragment.isAdded()){
                    return;
                }
                requireActivity().runOnUiThread(() -> {
                    if(!fragment.isAdded()){
                        return;
                    }
                    // Set to 100 on success and hidden 500 ms later, so the full bar shows
                    // briefly.
                    progressBarView.setProgress(100);
                    Toast.makeText(requireContext(), "已保存到相册", Toast.LENGTH_LONG).show();
                    Log.d(TAG, "成功保存到相册: " + filePath);
                    // 隐藏进度条
                    progressBarView.postDelayed(
                            () -> progressBarView.setVisibility(View.GONE), 500);
                });
            }
        });
    }
}
