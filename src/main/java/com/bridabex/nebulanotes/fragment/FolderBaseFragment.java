/*
 * Hosts a child FolderFragment for the root folder. When login is required, it shows an empty
 * FolderFragment at once. Otherwise it asks the presenter for folder 0. The reply appends a root
 * breadcrumb to the cached path list under "folder_content" and swaps in a FolderFragment built
 * from the reply's folders, images and offices. An error shows the empty FolderFragment, and most
 * other view callbacks do nothing here.
 */
package com.bridabex.nebulanotes.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.folder.Breadcrumb;
import com.bridabex.nebulanotes.entitys.folder.FolderContentEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderTree;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;
import com.bridabex.nebulanotes.presenter.folder.FolderContract;
import com.bridabex.nebulanotes.presenter.folder.FolderPresenter;
import com.bridabex.nebulanotes.util.memory.MemoryCache;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FolderBaseFragment extends Fragment implements FolderContract.View {

    /**
     * Created in onCreate, so it exists before onCreateView calls fetchFolderData.
     */
    private FolderContract.Presenter presenter;
    private MemoryCache cache;
    private FolderContentEntity folderContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FolderPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_folder_base, container, false);
        // Assigned before the fetch starts, since addPath reads it when the presenter answers.
        cache = MemoryCache.getInstance();

        AuthManager authManager = new AuthManager(requireContext());
        // The logged-out path commits the empty child and returns before the fetch, so the
        // presenter is never asked for content.
        if (authManager.shouldLogin()) {
            FolderFragment folder = FolderFragment.newInstance(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            getChildFragmentManager().beginTransaction().replace(R.id.folder_base_fragment_container, folder)
                    .commitAllowingStateLoss();
            Log.e("FolderBaseFragment", "需要登录");
            return rootView;
        }

        fetchFolderData();
        return rootView;
    }

    private void fetchFolderData() {
        // 0 为根目录
        presenter.getFolderContentTree(0L);
    }


    @Override
    public void showFolderTree(List<FolderTree> response) {

    }

    @Override
    public void showGetFolderTreeById(List<FolderTree> response) {

    }

    @Override
    public void showFolderContent(FolderContentEntity response) {
        // Kept in a field because showRootFolder reads it right after addPath.
        folderContent = response;
        // 展示根目录的路径
        Breadcrumb breadcrumb = new Breadcrumb(0L, "根目录", 1);
        // addPath appends to whatever breadcrumb list is already cached, so this root entry lands
        // after any entries stored before.
        addPath(breadcrumb);
        showRootFolder();
    }

    private void addPath(Breadcrumb breadcrumb) {
        Type type = new TypeToken<List<Breadcrumb>>() {
        }.getType();
        // Read-modify-write of the shared cache: a null result starts a new list, the breadcrumb
        // is appended, and the whole list is saved back under the same key.
        List<Breadcrumb> breadcrumbs = (List<Breadcrumb>) cache.getObject("folder_content", type);
        if (breadcrumbs == null) {
            breadcrumbs = new ArrayList<>();
        }
        breadcrumbs.add(breadcrumb);
        cache.saveObject("folder_content", breadcrumbs);
    }

    @Override
    public void showDeleteLocalDiarySuccess() {

    }

    @Override
    public void showMoveLocalDiarySuccess() {

    }

    @Override
    public void showMoveLocalDiaryError(String error) {

    }

    @Override
    public void showDiariesFromLocal(List<Diary> diaries) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showErrorView() {
        // Skips the swap when the fragment can't safely run a transaction, for example after its
        // state was saved, when isViewAttached is false.
        if (!isViewAttached()) {
            return;
        }
        FolderFragment folder = FolderFragment.newInstance(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        getChildFragmentManager().beginTransaction().replace(R.id.folder_base_fragment_container, folder)
                .commitAllowingStateLoss();
    }

    @Override
    public void hideErrorView() {

    }

    @Override
    public boolean isViewAttached() {
        // All four must hold. isStateSaved turns true once state has been saved, so errors
        // arriving then are dropped instead of committing.
        return isAdded() && !isDetached() && getActivity() != null && !isStateSaved();
    }

    @Override
    public void showGetChildFolderSuccess(List<FolderTree> response) {

    }

    @Override
    public void showCosTokenSuccess(CosTokenResponse cosTokenResponse) {

    }

    @Override
    public void showCosTokenError(String error) {

    }

    @Override
    public void showOcrConfig(OcrConfigResponse response, String category) {

    }

    @Override
    public void showOcrConfigError(String errorMessage) {

    }

    @Override
    public void showAiConfigs(AiConfigSetting response) {

    }

    @Override
    public void showSaveImagesSuccess() {

    }

    @Override
    public void showUserSpace(UserStorageEntity response, boolean active, boolean needToCheck, int usedFiles) {

    }

    @Override
    public void showUserSpaceError(String error) {

    }

    @Override
    public void showSoftDeleteFolderSuccess(List<Long> folderIds) {

    }

    @Override
    public void showUpdateImageNameSuccess() {

    }

    @Override
    public void showCreateFolderSuccess() {

    }

    @Override
    public void showCreateFolderFail(String error) {

    }

    @Override
    public void showSoftDeleteFilesSuccess(boolean needDecreaseUsedImage, List<Integer> image_ids) {

    }

    private void showRootFolder() {
        // folderContent is set just before this call in showFolderContent, its only caller.
        FolderFragment folder = FolderFragment.newInstance(folderContent.getFolders(), folderContent.getImages(), folderContent.getOffices());
        getChildFragmentManager().beginTransaction().replace(R.id.folder_base_fragment_container, folder)
                .commitAllowingStateLoss();
    }

    @Override
    public void showRenameFolderSuccess() {

    }

    @Override
    public void showMoveFilesSuccess() {

    }

}
