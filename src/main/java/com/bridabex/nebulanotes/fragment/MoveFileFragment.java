/*
 * Lets the user pick a destination folder one tree level at a time, either to move files or to
 * record a chosen folder in settings. Each level is a new instance holding that level's children.
 * Clicking a folder appends a breadcrumb to a list kept in MemoryCache under "folder_path_move"
 * and pushes a child instance on the back stack; going back removes the last breadcrumb before
 * popping. The last breadcrumb is the current folder, and its id, name and depth drive confirm and
 * folder creation. Server work goes through the presenter, whose callbacks refill the list or
 * finish the activity.
 */
package com.bridabex.nebulanotes.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.adapter.folder.MoveFileAdapter;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.PdfSelectedFolder;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.diary.MoveDiaryMessage;
import com.bridabex.nebulanotes.entitys.folder.AiSelectedFolder;
import com.bridabex.nebulanotes.entitys.folder.Breadcrumb;
import com.bridabex.nebulanotes.entitys.folder.FolderContentEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderItem;
import com.bridabex.nebulanotes.entitys.folder.FolderTree;
import com.bridabex.nebulanotes.entitys.folder.MoveFileMessage;
import com.bridabex.nebulanotes.entitys.folder.MoveFileRequest;
import com.bridabex.nebulanotes.entitys.folder.RefreshByFolderId;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;
import com.bridabex.nebulanotes.presenter.folder.FolderContract;
import com.bridabex.nebulanotes.presenter.folder.FolderPresenter;
import com.bridabex.nebulanotes.util.memory.MemoryCache;
import com.bridabex.nebulanotes.util.network.NetworkUtil;
import com.bridabex.nebulanotes.util.ui.GridSpacingItemDecoration;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.UpdateNickNameDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for FolderPresenter, as the row click listener of MoveFileAdapter and as a
 * network state listener, so it renders presenter results and reacts to both taps and connectivity
 * changes.
 */
public class MoveFileFragment extends Fragment implements FolderContract.View , MoveFileAdapter.OnItemClickListener, NetworkUtil.NetworkStateListener{

    // 文件夹树
    private List<FolderTree> folderTree;
    /**
     * Rows given to the adapter, built from folderTree in the same order, so a row position is
     * also an index into folderTree; it is cleared and refilled in place and never replaced.
     */
    private final List<FolderItem> folderItems = new ArrayList<>();

    /**
     * Argument keys written by newInstance and read back in onCreate; each key must match on both
     * sides.
     */
    private static final String ARG_FOLDER_ITEMS = "folder_items";
    private static final String ARG_MOVE_FOLDER = "move_folder";
    private static final String ARG_LOCAL_DIARY_ID = "local_diary_id";
    private static final String ARG_SELECT_FOLDER = "select_folder";
    private static final String ARG_SELECT_PDF = "select_pdf";
    private static final String ARG_MOVE_ALBUM_IMAGE = "move_album_image";
    private RecyclerView recyclerView;
    private TextView emptyView;
    private MoveFileAdapter adapter;
    private LoadingDialog loadingDialog;
    // 当前选择的文件夹id和名字
    private long folderParentId;
    /**
     * Set from the last breadcrumb in onViewCreated; with no breadcrumb the id stays 0, the name
     * stays empty and depth stays 0.
     */
    private String folderName = "";
    private int depth;
    private int localDiaryId;

    /**
     * Parcelled request handed unchanged from level to level; only its target folder id is set, on
     * confirm.
     */
    private MoveFileRequest moveFileRequest;
    private FolderContract.Presenter presenter;
    private MemoryCache cache;
    private View error_view;
    /**
     * Set by the network handlers; while true the exit button finishes the activity instead of
     * stepping back one level.
     */
    private boolean isOffline;
    /**
     * Mode flags copied into every child instance, so each level of the navigation keeps the same
     * confirm behaviour.
     */
    private boolean selectFolder = false;
    private boolean selectPdf = false;
    private boolean move_album_image = false;


    /**
     * Packs the level's folders, the shared request and the flags into arguments so they survive
     * recreation. The list is cast to ArrayList, so callers must pass an ArrayList or null; any
     * other List type throws ClassCastException here.
     */
    public static MoveFileFragment newInstance(List<FolderTree> folderTree,
                                               MoveFileRequest moveFileRequest,
                                               int localDiaryId,
                                               boolean selectFolder,
                                               boolean selectPdf, boolean move_album_image) {
        MoveFileFragment fragment = new MoveFileFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_FOLDER_ITEMS, (ArrayList<? extends Parcelable>) folderTree);
        args.putParcelable(ARG_MOVE_FOLDER, moveFileRequest);
        args.putInt(ARG_LOCAL_DIARY_ID, localDiaryId);
        args.putBoolean(ARG_SELECT_FOLDER, selectFolder);
        args.putBoolean(ARG_SELECT_PDF, selectPdf);
        args.putBoolean(ARG_MOVE_ALBUM_IMAGE, move_album_image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu runs, where the up arrow is enabled.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // The presenter is only created when arguments exist, so this fragment must always be
            // made through newInstance.
            presenter = new FolderPresenter(this);
            folderTree = getArguments().getParcelableArrayList(ARG_FOLDER_ITEMS);
            moveFileRequest = getArguments().getParcelable(ARG_MOVE_FOLDER);
            localDiaryId = getArguments().getInt(ARG_LOCAL_DIARY_ID);
            selectFolder = getArguments().getBoolean(ARG_SELECT_FOLDER);
            selectPdf = getArguments().getBoolean(ARG_SELECT_PDF);
            move_album_image = getArguments().getBoolean(ARG_MOVE_ALBUM_IMAGE);
            cache = MemoryCache.getInstance();
            // Rows are built in folderTree order, which keeps adapter position i pointing at
            // folderTree.get(i).
            if (folderTree != null) {
                for (FolderTree folder : folderTree) {
                    FolderItem folderItem = new FolderItem(
                            folder.getId(),
                            folder.getName(),
                            "",
                            folder.getParentId(),
                            folder.getDepth(),
                            folder.getCreatedAt(),
                            folder.getUpdatedAt());
                    folderItems.add(folderItem);
                }
            }
        }
        // 注册返回
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(this,
                        new OnBackPressedCallback(true) {
                            @Override
                            public void handleOnBackPressed() {
                                popBackStack();
                            }
                        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_move_file, container, false);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.folder_recycler_view);
        emptyView = view.findViewById(R.id.folder_empty_view);
        error_view = view.findViewById(R.id.error_view);
        // Without a folder list for this level the error view is shown; onResume later runs the
        // network check, which sets the same view's visibility again.
        if (folderTree == null) {
            error_view.setVisibility(View.VISIBLE);
        }else {
            error_view.setVisibility(View.GONE);
        }
        ImageView iv_exit = view.findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(v -> {
            if (isOffline){
                requireActivity().finish();
                return;
            }
            popBackStack();
        });
        loadingDialog = new LoadingDialog(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MoveFileAdapter(getContext(), folderItems, this);
        recyclerView.setAdapter(adapter);
        // One column with dp_12 spacing between the rows of the linear list.
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_12);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, spacing, true));

        TextView tv_folder_path = view.findViewById(R.id.tv_folder_path);
        List<Breadcrumb> breadcrumbList = getBreadcrumbList();
        // Joins breadcrumb names with " / " and no separator after the last; for breadcrumbs 根目录,
        // Work and Notes the path reads "根目录 / Work / Notes".
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < breadcrumbList.size(); i++) {
            path.append(breadcrumbList.get(i).getFolderName());
            if (breadcrumbList.size() - 1 != i) {
                path.append(" / ");
            }
        }
        tv_folder_path.setText(path.toString());

        // The last breadcrumb is the folder currently open: the target for confirm and the parent
        // for new folders.
        if (!breadcrumbList.isEmpty()) {
            folderParentId = breadcrumbList.get(breadcrumbList.size()-1).getFolderId();
            folderName = breadcrumbList.get(breadcrumbList.size()-1).getFolderName();
            depth = breadcrumbList.get(breadcrumbList.size()-1).getDeepth();
        }

        // 确认按钮
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        // In selectFolder mode nothing is moved. The chosen folder is only stored as JSON (also as
        // the PDF folder with selectPdf), and the picker closes so the screen that asked shows it.
        tv_confirm.setOnClickListener(v -> {
            // 选择ai总结目录
            if (selectFolder) {
                // 选中的文件保存到gson，然后写回到GlobalSetting中
                AiSelectedFolder aiSelectedFolder = new AiSelectedFolder(
                        folderParentId,
                        folderName
                );
                String gson = new Gson().toJson(aiSelectedFolder);
                GlobalSetting.getInstance(getContext()).setAiSelectedFolder(gson);
                if (selectPdf){
                    PdfSelectedFolder pdfSelectedFolder = new PdfSelectedFolder(
                            folderParentId,
                            folderName
                    );
                    GlobalSetting.getInstance(getContext()).setPdfSelectedFolder(new Gson().toJson(pdfSelectedFolder) );
                }
                requireActivity().finish();
                return;
            }
            // 移动文件
            if (moveFileRequest != null) {
                // The target is the folder currently open, not a clicked row, since rows only
                // navigate; a successful move arrives in showMoveFilesSuccess.
                moveFileRequest.setTargetFolderId(folderParentId);
                presenter.moveFiles(moveFileRequest);
            }
        });
        // 新建文件夹
        TextView tv_create_folder = view.findViewById(R.id.tv_create_folder);
        tv_create_folder.setOnClickListener(v -> {
            // Depth is the current folder's depth from its breadcrumb; at 10 or more no dialog
            // opens, so at depth 9 a folder can still be created and at depth 10 it cannot.
            if (depth >= 10) {
                CustomToast.show(getContext(), "文件夹套娃已达上限，再深手机要晕啦~");
                return;
            }
            // 长度只能20字符
            InputFilter[] filters = new InputFilter[] {
                    new InputFilter.LengthFilter(20)
            };
            // The LengthFilter caps the typed name at 20 characters; on confirm the folder is
            // created under the current folder, and showCreateFolderSuccess or
            // showCreateFolderFail closes the loading dialog.
            UpdateNickNameDialog dialog = new UpdateNickNameDialog(requireContext(), "新建文件夹",filters);
            dialog.setTitle("创建文件夹");
            dialog.setOnButtonClickListener(s -> {
                showLoadingDialog();
                presenter.createFolder(s, folderParentId);
            });
            dialog.show();
        });
        // Runs after the adapter is set so the empty view matches the rows built in onCreate.
        checkEmptyState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening only between onResume and onPause keeps hidden instances on the back stack
        // from toggling their views; the immediate check reflects the state at the moment of
        // resuming.
        NetworkUtil.getInstance().addListener(this);
        checkNetworkState();
    }

    @Override
    public void onPause() {
        super.onPause();
        NetworkUtil.getInstance().removeListener(this);
    }

    /**
     * Steps one level up. With nothing on the back stack this is the first level, so the activity
     * finishes. Otherwise the last breadcrumb is dropped and saved before popping, e.g. 根目录, A, B
     * becomes 根目录, A, so the level shown again reads the right path when its view is rebuilt in
     * onViewCreated.
     */
    private void popBackStack() {
        if (getParentFragmentManager().getBackStackEntryCount() < 1) {
            requireActivity().finish();
            return;
        }

        List<Breadcrumb> oldList = getBreadcrumbList();
        if (oldList != null && !oldList.isEmpty()) {
            oldList.remove(oldList.size()-1);
            cache.saveObject("folder_path_move", oldList);
        }
        getParentFragmentManager().popBackStack();
    }

    private List<Breadcrumb> getBreadcrumbList() {
        // The TypeToken passes the generic type List<Breadcrumb> to the cache so entries come back
        // as Breadcrumb objects.
        return (List<Breadcrumb>)cache.getObject("folder_path_move", new TypeToken<List<Breadcrumb>>(){}.getType());
    }

    @Override
    public void showCosTokenSuccess(CosTokenResponse cosTokenResponse) {
        // Stores the storage token from the presenter; this screen only saves it and logs.
        GlobalSettingSafety.getInstance(requireContext()).setCosToken(cosTokenResponse);
        Log.d("cosToken","cosToken设置成功");
    }

    @Override
    public void showCosTokenError(String error) {
        Log.d("cosToken","get cosToken error:" + error);
    }

    private void initData(FolderContentEntity folderContentEntity) {
        // Adds nothing for a null or invalid entity or one without folders, leaving the caller's
        // cleared list empty so checkEmptyState shows the empty view.
        if (folderContentEntity == null || !folderContentEntity.isValid()) return;
        if (folderContentEntity.getFolders().isEmpty()) return;
        for (FolderEntity folderEntity : folderContentEntity.getFolders()) {
            FolderItem folderItem = new FolderItem(
                    folderEntity.getId(),
                    folderEntity.getName(),
                    "",
                    folderEntity.getParentId(),
                    folderEntity.getDepth(),
                    folderEntity.getCreatedAt(),
                    folderEntity.getUpdatedAt());
            folderItems.add(folderItem);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The up arrow is enabled unless the current folder name equals "根目录"; it is never turned
        // off here.
        if (!"根目录".equals(folderName)) {
            if (getActivity() instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public void onFolderClick(FolderItem folder, int position) {
        // Position indexes folderTree directly, relying on rows having been built in folderTree
        // order; the breadcrumb takes its id from folderTree and its name and depth from the
        // clicked row.
        if (!folderTree.isEmpty() && position < folderTree.size()) {
            long folderId = folderTree.get(position).getId();
            Breadcrumb breadcrumb = new Breadcrumb(
                    folderId,
                    folder.getName(),
                    folder.getDepth()
                    );
            addPath(breadcrumb);
        }

       // The child level gets the clicked folder's children plus the same request and mode flags;
       // replacing the container and adding to the back stack lets popBackStack return to this
       // level.
       MoveFileFragment fragment = MoveFileFragment.newInstance(
                folderTree.get(position).getChildren(),
                moveFileRequest,
                localDiaryId,
                selectFolder,
                selectPdf,
                move_album_image
        );
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.move_file_fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void addPath(Breadcrumb breadcrumb) {
        // Read, append and write back the cached list; if the cache holds no list yet, a new one
        // starts with this breadcrumb.
        List<Breadcrumb> oldList = (List<Breadcrumb>)
                cache.getObject("folder_path_move",
                new TypeToken<List<Breadcrumb>>(){}.getType());
        if (oldList == null) {
            oldList = new ArrayList<>();
        }
        oldList.add(breadcrumb);
        cache.saveObject("folder_path_move", oldList);
    }

    private void checkEmptyState() {
        // Shows either the list or the empty view, never both, judged on folderItems alone.
        if (folderItems.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }





    /**
     * No-op here, like the other empty callbacks: the picker reacts only to folder, create and
     * move results.
     */
    @Override
    public void showDiariesFromLocal(List<Diary> diaries) {

    }

    @Override
    public void showError(String message) {
        // Leaves the loading dialog as it is; only showCreateFolderSuccess and
        // showCreateFolderFail hide it.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showCreateFolderSuccess() {
        hideLoadingDialog();
        // Sets the folder-refresh flag in GlobalSetting, then reloads this level so the new folder
        // appears; the result arrives in showFolderTree.
        GlobalSetting.getInstance(requireContext()).setFolderFragmentNeedRefresh(true);
        Toast.makeText(requireContext(), "创建文件夹成功", Toast.LENGTH_SHORT).show();
        presenter.getFolderTree(folderParentId);
    }

    @Override
    public void showRenameFolderSuccess() {

    }

    @Override
    public void showSoftDeleteFolderSuccess(List<Long> folderIds) {

    }

    @Override
    public void showCreateFolderFail(String message) {
        hideLoadingDialog();
        CustomToast.showLong(requireContext(), message);
    }

    @Override
    public void showFolderTree(List<FolderTree> folderTrees) {
        // Refills folderTree and folderItems together from the same list in the same order,
        // keeping row positions valid indexes for onFolderClick; folderTree is created if this
        // level started without one.
        if (folderTree == null) {
            folderTree = new ArrayList<>();
        }
        folderTree.clear();
        folderTree.addAll(folderTrees);
        folderItems.clear();
        folderTrees.forEach(folderEntity -> {
            FolderItem folderItem = new FolderItem(
                    folderEntity.getId(),
                    folderEntity.getName(),
                    "",
                    folderEntity.getParentId(),
                    folderEntity.getDepth(),
                    folderEntity.getCreatedAt(),
                    folderEntity.getUpdatedAt());
            folderItems.add(folderItem);
        });
        checkEmptyState();
        adapter.notifyDataSetChanged();


    }

    @Override
    public void showFolderContent(FolderContentEntity folderContentEntity) {
        // 获取文件夹内容
        folderItems.clear();
        // folderItems was just cleared, so an empty or invalid result leaves the empty view
        // showing; folderTree is not changed here.
        initData(folderContentEntity);
        checkEmptyState();
        adapter.notifyDataSetChanged();


    }

    @Override
    public void showSoftDeleteFilesSuccess(boolean isDiary, List<Integer> ids) {

    }

    @Override
    public void showMoveFilesSuccess() {
        Toast.makeText(requireContext(), "移动成功", Toast.LENGTH_SHORT).show();
        // Three outcomes: album image moves post MoveFileMessage and close; a nonzero local diary
        // id also updates that diary's folder locally, with the result arriving in
        // showMoveLocalDiarySuccess or showMoveLocalDiaryError; otherwise refresh flags for the
        // target folder are set and the activity closes.
        if(move_album_image){
            EventBus.getDefault().post(new MoveFileMessage(true, true));
            requireActivity().finish();
            return;
        }
        Log.d("moveFiles", "移动成功,getLocalDiaryId :" + localDiaryId);
        if (localDiaryId != 0) {
            presenter.updateLocalDiaryFolderIdById(localDiaryId, folderParentId);
        } else {
            GlobalSetting.getInstance(requireContext()).setFolderFragmentNeedRefresh(true);
            GlobalSetting.getInstance(requireContext())
                    .setRefreshByFolderId(new RefreshByFolderId(true, folderParentId));
            requireActivity().finish();
        }
    }

    @Override
    public void showMoveLocalDiarySuccess() {
        // Sets the same refresh flags as a plain move and posts MoveDiaryMessage with the target
        // id before closing; the toast goes through runOnUiThread while the rest runs on the
        // calling thread.
        GlobalSetting.getInstance(requireContext()).setFolderFragmentNeedRefresh(true);
        GlobalSetting.getInstance(requireContext())
                .setRefreshByFolderId(
                        new RefreshByFolderId(true, folderParentId)
                );
        EventBus.getDefault().post(new MoveDiaryMessage(folderParentId));
        requireActivity().runOnUiThread(()->{
            Toast.makeText(requireContext(), "移动成功", Toast.LENGTH_SHORT).show();
        });
        requireActivity().finish();
    }

    @Override
    public void showMoveLocalDiaryError(String message) {
        // Even on failure the refresh flags for the target are set and the activity closes,
        // because the local update is requested only from showMoveFilesSuccess, after the server
        // move succeeded.
        requireActivity().runOnUiThread(()->{
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        });
        GlobalSetting.getInstance(requireContext()).setFolderFragmentNeedRefresh(true);
        GlobalSetting.getInstance(requireContext())
                .setRefreshByFolderId(
                        new RefreshByFolderId(true, folderParentId)
                );
        requireActivity().finish();
    }

    @Override
    public void showDeleteLocalDiarySuccess() {

    }

    @Override
    public void showGetFolderTreeById(List<FolderTree> folderTrees) {

    }

    @Override
    public void showSaveImagesSuccess() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void hideErrorView() {

    }

    @Override
    public void showUserSpace(UserStorageEntity userSpace,
                              boolean openAlbum,
                              boolean openOffice,
                              int openFileType) {

    }

    @Override
    public void showUserSpaceError(String message) {

    }

    @Override
    public void showUpdateImageNameSuccess() {

    }

    @Override
    public boolean isViewAttached() {
        // True only while the fragment is added, not detached, has an activity and has not saved
        // its state.
        return isAdded() && !isDetached() && getActivity() != null && !isStateSaved();
    }

    @Override
    public void showAiConfigs(AiConfigSetting aiConfigSetting) {

    }



    private void checkNetworkState() {
        // Reads the current connection type once; later changes come through
        // onNetworkStateChanged.
        NetworkUtil.NetworkState state =
                NetworkUtil.getCurrentNetworkType(requireContext());
        handleNetworkState(state);
    }

    @Override
    public void onNetworkStateChanged(NetworkUtil.NetworkState state) {
        handleNetworkState(state);
    }

    private void handleNetworkState(NetworkUtil.NetworkState state) {
        // Only NO_INTERNET counts as offline; every other state hides the warning and clears
        // isOffline.
        if (state == NetworkUtil.NetworkState.NO_INTERNET) {
            showNoInternetWarning();
        } else {
            hideNoInternetWarning();
        }
    }

    private void showNoInternetWarning() {
        isOffline = true;
        error_view.setVisibility(View.VISIBLE);
    }

    private void hideNoInternetWarning() {
        isOffline = false;
        error_view.setVisibility(View.GONE);
    }


    @Override
    public void showOcrConfig(OcrConfigResponse config, String jsonUrl) {
    }

    @Override
    public void showOcrConfigError(String error){}

    @Override
    public void showGetChildFolderSuccess(List<FolderTree> folderTrees) {

    }

    public void showLoadingDialog() {
        // Creates the dialog lazily when no instance exists.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext());
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Dismisses only a showing dialog, so calling it with no dialog open does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
