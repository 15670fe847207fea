/*
 * Runs the home screen: a diary list with a two-way sync between the local database and the cloud,
 * plus shortcuts for creating files, OCR, sign-in, search and layout or sort options. A sync
 * starts in getDiaryFromLocalAndRemote, which asks the presenter for local rows.
 * showDiariesFromLocal then requests cloud page 0, and showRemoteDiary either pages through the
 * cloud when nothing is stored locally or asks for the cloud's id and version list.
 * showDiariesIdFromRemote compares that list with diaryItems and issues inserts, updates, deletes
 * and uploads. Presenter callbacks re-enter through the HomeContract.View methods. diaryItems, the
 * two update queues, remoteDiaryResults, page and remoteAfterLocal carry state between those
 * callbacks.
 */
package com.bridabex.nebulanotes.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widget.ToastUtils;
import com.common.widget.popwindow.HomePopupWindow;
import com.common.widget.popwindow.listener.HomePopupItemClickListener;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.VersionCalculator;
import com.bridabex.nebulanotes.activity.base.OcrResultActivity;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.activity.diary.SearchDiaryActivity;
import com.bridabex.nebulanotes.activity.folder.FileTransferActivity;
import com.bridabex.nebulanotes.activity.folder.MoveFileActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.activity.task.TaskCenterActivity;
import com.bridabex.nebulanotes.adapter.HomeRecyclerViewAdapter;
import com.bridabex.nebulanotes.database.DatabaseHelper;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.AutoEventMessage;
import com.bridabex.nebulanotes.entitys.HomeItemClickListener;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.PdfSelectedFolder;
import com.bridabex.nebulanotes.entitys.diary.DiaryIdList;
import com.bridabex.nebulanotes.entitys.diary.DiaryMessage;
import com.bridabex.nebulanotes.entitys.diary.DiaryResult;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.item.PageType;
import com.bridabex.nebulanotes.entitys.login.LoginEvent;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.page.PageData;
import com.bridabex.nebulanotes.model.HomeLocalDataBaseRepository;
import com.bridabex.nebulanotes.presenter.home.HomeContract;
import com.bridabex.nebulanotes.presenter.home.HomePresenter;
import com.bridabex.nebulanotes.util.NavModeUtil;
import com.bridabex.nebulanotes.util.callback.TokenRefreshCallback;
import com.bridabex.nebulanotes.util.diary.DiaryEventHandler;
import com.bridabex.nebulanotes.util.diary.HomeDiaryUtil;
import com.bridabex.nebulanotes.util.folder.CloudFileManager;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.network.NetworkUtil;
import com.bridabex.nebulanotes.util.ocr.BaiduOcrManager;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.util.ui.AnimationUtil;
import com.bridabex.nebulanotes.util.ui.BottomMarginDecoration;
import com.bridabex.nebulanotes.util.ui.RotateAnimationUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.StatusBarColorControl;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.NewcomerDialog;
import com.bridabex.nebulanotes.widget.dialog.SelectPdfFolderDialog;
import com.bridabex.nebulanotes.widget.dialog.folder.FirstWeekDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页布局
 */

public class HomeFragment extends Fragment implements HomeContract.View, NetworkUtil.NetworkStateListener {
    private static final String TAG = "HomeFragment";
    /**
     * ADD marks cloud ids missing from the local list and UPDATE marks ids whose cloud version is
     * newer; both are passed to getDiariesFromRemote with the id list they describe.
     */
    private static final int ADD = 1;
    private static final int UPDATE = 2;

    private HomeRecyclerViewAdapter adapter;
    /**
     * Written only by the network-state handlers; pull-to-refresh refuses to start a sync while it
     * is true.
     */
    private boolean isOffline;
    /**
     * The list handed to the adapter at construction. It is final, so it is always cleared and
     * refilled in place, and notifyDataSetChanged follows a change that must show at once.
     */
    private final List<Diary> diaryItems = new ArrayList<>();
    /**
     * Local diaries whose cloud version is newer while their local edits are not ahead. They are
     * collected by the id comparison and later handed to HomeDiaryUtil.updateDiaryFromRemote
     * together with the fetched cloud results.
     */
    private final List<Diary> needUpdateList = new ArrayList<>();
    /**
     * Upload queue drained one diary at a time from its end: the comparison sends the first, and
     * each showUpdateRemoteDiarySuccess sends the next until the list is empty.
     */
    private final List<Diary> needUpdateToRemote = new ArrayList<>();
    private LinearLayout emptyView;
    private HomePopupWindow mPopupWindow;
    private RecyclerView recyclerView;
    private HomeContract.Presenter mPresenter;
    private DatabaseHelper databaseHelper;
    private AuthManager mAuthManager;
    private DiaryEventHandler eventHandler;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * Index of the next cloud page to request while paging into an empty local list; reset to 0
     * once the last page has been merged.
     */
    private int page;
    /**
     * Accumulates page contents across successive showRemoteDiary calls until the last page
     * arrives or the comparison path discards them.
     */
    List<DiaryResult> remoteDiaryResults = new ArrayList<>();
    private ImageView iv_home_sign_dot, iv_home_sync, iv_network_warning;
    private RotateAnimationUtil rotateAnimationUtil;
    /**
     * Target folder for a new file upload. It is refreshed from the saved folder choice each time
     * the create dialog opens, and 0 keeps the root label.
     */
    private long folderId = 0;
    private AnimationUtil animationUtil;
    /**
     * Set just before the folder picker opens so that onResume reopens the create dialog when the
     * user comes back.
     */
    private boolean needShowSaveDialog;
    private CloudFileManager cloudFileManager;
    //1PDF，2word，3PPT，4TXT，5音频
    private int openFileType;
    /**
     * Created lazily by showOcrLoading and reused; dismissed when the OCR config request succeeds
     * with openOcr set, or when it fails.
     */
    private LoadingDialog ocrLoadingDialog;
    /**
     * Raised when a diary's cloud version and its local edits have both moved past the synced
     * version; reset by the next showMessageOnUiThread.
     */
    private boolean exitConflictCopy;
    /**
     * One-shot flag: only a load started by getDiaryFromLocalAndRemote goes on to request the
     * cloud. Sort changes from the popup reload local rows without starting a sync.
     */
    private boolean remoteAfterLocal;

    /**
     * The helpers are built first because initRecyclerView reads mSharedPreferencesUtil and
     * initSyncAnimation reads mAuthManager. initManagers must run before EventBus registration,
     * which needs eventHandler, and every view must be bound before getDiaryFromLocalAndRemote
     * touches the adapter and the empty view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 更新状态栏颜色
        updateStatusBar(ContextCompat.getColor(requireContext(), R.color.color_home_top));

        mSharedPreferencesUtil = new SharedPreferencesUtil(requireContext());
        mAuthManager = new AuthManager(requireContext());
        animationUtil = new AnimationUtil();
        cloudFileManager = new CloudFileManager();

        // 初始化视图
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        autoSetStatusBarHeight(view);
        initManagers();
        initSyncAnimation(view);
        initRecyclerView(view);
        initView(view);

        // 加载主页数据
        checkAndRefreshTokens();
        // Registration is balanced by the unregister in onDestroy and by the one in initManagers.
        EventBus.getDefault().register(eventHandler);
        getDiaryFromLocalAndRemote();
        return view;
    }


    /**
     * If the view is rebuilt, the previous handler is unregistered and the previous database
     * helper shut down before replacements are made, so no old handler keeps receiving events. On
     * the first call both are null and nothing is released.
     */
    private void initManagers() {
        if (eventHandler != null) {
            EventBus.getDefault().unregister(eventHandler);
        }
        if (databaseHelper != null) {
            databaseHelper.shutdown();
        }
        databaseHelper = new DatabaseHelper(requireContext());
        HomeLocalDataBaseRepository repository = new HomeLocalDataBaseRepository(databaseHelper);
        // The presenter reports back through this fragment, and the event handler shares the same
        // presenter instance.
        mPresenter = new HomePresenter(this, repository);
        eventHandler = new DiaryEventHandler(this, mPresenter);
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // Column count persisted by toggleColumnCount; 1 gives a single-column list and 2 a
        // two-column grid.
        int spanCount = mSharedPreferencesUtil.getInt("span_count_home", 1);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // Diaries cached at the end of the last clean comparison are shown at once;
        // showDiariesFromLocal replaces them when the database query returns.
        List<Diary> homeDiaryData = GlobalSetting.getInstance(requireContext()).getHomeDiaryData();
        if (homeDiaryData != null && !homeDiaryData.isEmpty()) {
            Log.d(TAG,"读取缓存");
            diaryItems.addAll(homeDiaryData);
        }
        adapter = new HomeRecyclerViewAdapter(diaryItems, requireActivity().getSupportFragmentManager(), true, "", true);
        adapter.setHomeItemClickListener(new HomeItemClickListener() {
            @Override
            public void onPdfClick() {

                // Each tile callback stores its type code (see the field comment) before the
                // shared create flow, which forwards it as the open_file_type extra.
                openFileType = 1;
                onCreateFileClick();
            }

            @Override
            public void onWordClick() {

                openFileType = 2;
                onCreateFileClick();
            }

            @Override
            public void onPPTClick() {

                openFileType = 3;
                onCreateFileClick();
            }

            @Override
            public void onTXTClick() {

                openFileType = 4;

                onCreateFileClick();
            }

            @Override
            public void onAudioClick() {
                openFileType = 5;

                onCreateFileClick();

            }

            @Override
            public void onExcelClick() {

            }

        });
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.home_item);
        // Bottom spacing handed to BottomMarginDecoration is 65 with gesture navigation and 95
        // with button navigation.
        int margin = NavModeUtil.isGestureNavigation(requireContext()) ? 65 : 95;
        recyclerView.addItemDecoration(new BottomMarginDecoration(requireContext(), margin));
        recyclerView.setAdapter(adapter);
        // 启用固定大小优化
        recyclerView.setHasFixedSize(true);
        // 设置缓存大小
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

    }

    /**
     * 点击创建文件,进入选择存储目录对话框
     */
    public void onCreateFileClick() {
        //判断空间是否充足
        UserStorageEntity userStorageEntity = GlobalSettingSafety.getInstance(requireContext()).getUserSpace();
        // A null result means the storage quota has not been fetched yet: the else branch shows a
        // wait message and requests it, and the user must tap again once it is cached.
        if (userStorageEntity != null) {
            //能获取到空间数据
            boolean sufficient = cloudFileManager.checkSpace(userStorageEntity, requireActivity(), requireActivity().getSupportFragmentManager());
            // The folder dialog opens only when checkSpace returns true; on false this method does
            // nothing further.
            if (sufficient) {
                //空间充足
                PdfSelectedFolder pdfSelectedFolder = GlobalSetting.getInstance(requireContext()).getPdfSelectedFolder();
                // The root label stays when no folder was saved or the saved id is 0. When nothing
                // is saved, folderId keeps whatever value it already held.
                String folderName = "根目录";
                if (pdfSelectedFolder != null) {
                    folderId = pdfSelectedFolder.getFolderId();
                    Log.d(TAG, "Home选择文件夹ID：" + folderId);
                    if (folderId != 0) {
                        folderName = pdfSelectedFolder.getFolderName();
                        Log.d(TAG, "Home选择文件夹名称：" + folderName);
                    }

                }
                SelectPdfFolderDialog selectPdfFolderDialog = new SelectPdfFolderDialog(requireActivity(), folderName);
                selectPdfFolderDialog.setOnButtonClickListener(new SelectPdfFolderDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        //确认添加到上次选择的文件夹
                        Intent intent = new Intent(requireContext(), FileTransferActivity.class);
                        // The type code, an upload flag and the chosen folder id tell
                        // FileTransferActivity what to pick and where to store it.
                        intent.putExtra("open_file_type", openFileType);
                        intent.putExtra("upload_file", true);
                        intent.putExtra("folder_id", folderId);
                        requireActivity().startActivity(intent);
                        EventBus.getDefault().post(new AutoEventMessage(100, 0L));
                    }


                    @Override
                    public void selectFolder() {
                        //去选择文件夹
                        needShowSaveDialog = true;
                        // needShowSaveDialog makes onResume call onCreateFileClick again, which
                        // builds a fresh dialog showing the newly saved folder name; that is why
                        // this one is dismissed here.
                        Intent intent = new Intent(requireContext(), MoveFileActivity.class);
                        intent.putExtra("select_folder", true);
                        intent.putExtra("select_pdf", true);
                        startActivity(intent);
                        selectPdfFolderDialog.dismiss();
                    }
                });

                selectPdfFolderDialog.show();
            }


        } else {
            CustomToast.show(requireContext(), "正在加载配置，请稍候");
            // Requests the quota; showUserSpace caches it for the next tap.
            mPresenter.getUserSpace(false, false);
        }
    }

    private void initView(View view) {
        ConstraintLayout rv_home_search = view.findViewById(R.id.rv_home_search);
        rv_home_search.setOnClickListener(v -> startActivity(new Intent(requireContext(), SearchDiaryActivity.class)));
        iv_network_warning = view.findViewById(R.id.iv_network_warning);
        emptyView = view.findViewById(R.id.ll_empty);
        RelativeLayout rv_home_more = view.findViewById(R.id.rv_home_more);
        // A new popup is built on every tap and kept in mPopupWindow so onDestroy can dismiss it.
        rv_home_more.setOnClickListener((v) -> {
            animationUtil.addAnimToView(rv_home_more);
            initPopupWindow(rv_home_more);
        });
        rv_home_more.setVisibility(UMStatisticManager.isHuawei() ? View.GONE : View.VISIBLE);
        ImageView iv_home_sign = view.findViewById(R.id.iv_home_sign);
        iv_home_sign.setOnClickListener(v -> {
            // A logged-out user gets a LoginEvent instead of the task center; the add button below
            // follows the same rule.
            if (mAuthManager.shouldLogin()) {
                EventBus.getDefault().post(new LoginEvent(2, 1));
            } else {
                UMEventUtil.reportEvent(requireContext(), "HOME_SIGN_CLICK");
                startActivity(new Intent(requireContext(), TaskCenterActivity.class));
            }
        });
        iv_home_sign_dot = view.findViewById(R.id.iv_home_sign_dot);
        ImageView iv_add_diary = view.findViewById(R.id.iv_add_diary);
        iv_add_diary.setOnClickListener(v -> {
            if (mAuthManager.shouldLogin()) {
                EventBus.getDefault().post(new LoginEvent(2, 1));
            } else {
                UMEventUtil.reportEvent(requireContext(), "HOME_ADD_DIARY");
                Intent intent = new Intent(v.getContext(), DiaryDetailActivity.class);
                intent.putExtra("pageType", PageType.ADD.getValue());
                startActivity(intent);
            }
        });
        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            //登陆判断
            if (!isOffline && !mAuthManager.shouldLogin()) {
                // The pull indicator closes after 1000 ms while the real sync runs through the
                // DiaryMessage.SYNC event. The sync icon keeps spinning until stopSyncAnimation
                // hides it.
                refreshLayout1.finishRefresh(1000);
                iv_home_sync.setVisibility(View.VISIBLE);
                rotateAnimationUtil.startRotateAnimation();
                EventBus.getDefault().post(new DiaryMessage(DiaryMessage.SYNC, null, 0L, null));
                Log.d(TAG, "onRefresh");
            } else {
                // Offline or logged out, the pull ends as failed and no sync starts.
                refreshLayout1.finishRefresh(false);
            }
        });
        //新人礼包&首周优惠弹窗
        showNewComerDialog();
        //首周WeekDialog
        showFirstWeekDialog();
    }

    /**
     * True only when the stored sign-in day string equals today's string from DateUtil; onResume
     * hides the reminder dot in that case.
     */
    private boolean isSignInToday() {
        String lastSignDay = mSharedPreferencesUtil.getString("last_sign_day", "");
        String today = DateUtil.getCurrentYearMonthDay();
        return lastSignDay.equals(today);
    }

    private void showNewComerDialog() {
        // Shown only to logged-out users, when the main flag allows it and the dialog was not
        // dismissed today. Its button marks today as dismissed and posts a login request.
        if (!GlobalSetting.getInstance(requireContext()).mainNewcomerDialogCanceledToday()) {
            boolean showNewComer = GlobalSetting.getInstance(requireContext()).mainShowNewcomer();
            if (mAuthManager.shouldLogin() && showNewComer) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    // The 500 ms delay can outlive the fragment; without this check,
                    // requireContext would throw after the fragment is removed.
                    if (!isAdded()) {
                        return;
                    }
                    NewcomerDialog dia = new NewcomerDialog(requireContext(), 1, false);
                    dia.setOnButtonClickListener(() -> {
                        //当日不再弹窗
                        GlobalSetting.getInstance(requireContext()).cancelMainNewcomerDialogToday();
                        EventBus.getDefault().post(new LoginEvent(2, 1));
                        dia.dismiss();
                    });
                    dia.show();
                }, 500);
            }
        }

    }

    private void showFirstWeekDialog() {
        // Shown only when calculateVersionCode exceeds 20_103, the user is logged in and the
        // dialog was never cancelled. Both the upgrade and cancel buttons cancel it for good.
        if (VersionCalculator.calculateVersionCode() > 20_103) {
            if (!mAuthManager.shouldLogin() && !GlobalSetting.getInstance(requireContext()).firstWeekDialogCanceled()) {
                FirstWeekDialog dialog = new FirstWeekDialog(new FirstWeekDialog.UpGradeListener() {
                    @Override
                    public void upGrade() {
                        UMEventUtil.reportEvent(requireContext(), "FIRST_WEEK_DIALOG_CLICK");
                        GlobalSetting.getInstance(requireContext()).cancelFirstWeekDialog();
                        Intent intent = new Intent(requireContext(), MyMembersActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {
                        GlobalSetting.getInstance(requireContext()).cancelFirstWeekDialog();
                    }
                });
                //埋点：弹窗弹出
                UMEventUtil.reportEvent(requireContext(), "FIRST_WEEK_DIALOG");
                dialog.show(requireActivity().getSupportFragmentManager(), "FirstWeekDialog");
            }
        }
    }

    /**
     * When logged in, local rows load and cloud page 0 is requested once they are in, so the
     * comparison never runs against a list that has not loaded yet. When logged out, the list is
     * emptied instead of showing the previous user's diaries.
     */
    public void getDiaryFromLocalAndRemote() {
        if (!mAuthManager.shouldLogin()) {
            Log.d(TAG, "本地查询开始");
            // Set before the query because showDiariesFromLocal consumes it.
            remoteAfterLocal = true;
            loadLocalDiaries();

        } else {
            // Logged out: any running sync icon is stopped, and the list and empty view are reset.
            stopSyncAnimation("同步完成");
            if (!diaryItems.isEmpty()) {
                diaryItems.clear();
                adapter.notifyDataSetChanged();
            }
            checkEmptyState();
        }
    }

    private void loadLocalDiaries() {
        // Sort type 1 (the default) orders by update time and 2 by creation time, matching the
        // popup. Any other value loads nothing, so no cloud request follows either.
        int sortType = mSharedPreferencesUtil.getInt("sort_type_home", 1);
        if (sortType == 1) {
            mPresenter.getAllLocalDiariesSortedByUpdatedAt();
        } else if (sortType == 2) {
            mPresenter.getLocalDiaries();
        }
    }

    /**
     * A null result is treated as an empty list. The adapter is refreshed, and the flag is cleared
     * before the cloud request so later local reloads do not start another one.
     */
    @Override
    public void showDiariesFromLocal(List<Diary> localDiaries) {
        Log.d("Home", "本地查询完成");
        if (localDiaries == null) {
            Log.d("Home", "diaries is null");
            localDiaries = new ArrayList<>();
        }
        Log.d("Home", "local diaries size: " + localDiaries.size());
        diaryItems.clear();
        diaryItems.addAll(localDiaries);

        checkEmptyState();
        adapter.notifyDataSetChanged();
        if (remoteAfterLocal) {
            remoteAfterLocal = false;
            mPresenter.getDiaryFromRemote(0);
        }
    }

    @Override
    public void showRemoteDiary(PageData<DiaryResult> pageData) {
        // An empty cloud leaves the local list and page counter untouched; local rows still go
        // up through the comparison.
        if (pageData.getTotalElements() == 0 && diaryItems.isEmpty()) {
            Log.d("Home", "云端数据为空");
            return;
        }
        // With local rows present, the page content is discarded in handelHasDataInLocal in favour
        // of the id list. For example, a cloud total of 0 with 5 local rows goes there, and the
        // comparison uploads those rows.
        remoteDiaryResults.addAll(pageData.getContent());
        Log.d("Home", "云数据库查询成功: " + remoteDiaryResults.size() + " 页数：" + page);
        if (diaryItems.isEmpty()) {
            handelNoDataInLocal(pageData);
        } else {
            handelHasDataInLocal();
        }
    }

    /**
     * Paging example: with three cloud pages, page 0 is stored and page becomes 1, then page 1 is
     * requested 100 ms later, and so on. When the page marked last arrives, every accumulated
     * result is converted, appended to diaryItems and saved, and the counters are reset.
     */
    private void handelNoDataInLocal(PageData<DiaryResult> pageData) {
        if (!pageData.isLast()) {
            page++;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> mPresenter.getDiaryFromRemote(page), 100);
        } else {
            Log.d("Home", "云端有数据加载完毕");
            List<Diary> pulled = new ArrayList<>();
            remoteDiaryResults.forEach(diaryResult -> pulled.add(HomeDiaryUtil.buildLocalDiary(diaryResult)));
            diaryItems.addAll(pulled);
            remoteDiaryResults.clear();
            page = 0;
            savePulled(pulled);
        }
    }

    /**
     * Only ids and versions are compared when local rows exist; full diaries are fetched later for
     * just the ids that need them.
     */
    private void handelHasDataInLocal() {
        remoteDiaryResults.clear();
        mPresenter.getDiaryIdsFromRemote();
    }

    @Override
    public void showDiariesIdFromRemote(List<DiaryIdList> remoteDiaries, List<Long> deletedIdInRemote) {
        List<Long> addIds = new ArrayList<>();
        List<Long> updateIds = new ArrayList<>();
        List<Long> localIds = new ArrayList<>();
        List<Diary> locals = new ArrayList<>();
        // Both queues belong to one comparison, so entries from an earlier run are dropped.
        needUpdateToRemote.clear();
        needUpdateList.clear();
        //处理本地数据
        diaryItems.forEach(diary -> {
            if (diary.getServerId() == 0L) {
                locals.add(diary);
            }
            if (deletedIdInRemote != null && deletedIdInRemote.contains(diary.getServerId())) {
                localIds.add(diary.getServerId());
            }
        });
        for (DiaryIdList remote : remoteDiaries) {
            // A mutable holder is needed because the lambda cannot assign a local boolean; it
            // records whether any local row carries this cloud id.
            AtomicBoolean add = new AtomicBoolean(false);
            diaryItems.forEach(local -> {
                // Rows about to be deleted locally are never matched, so they are neither updated
                // nor uploaded.
                if (deletedIdInRemote != null && deletedIdInRemote.contains(local.getServerId())) {
                    return;
                }
                if (remote.getId() == local.getServerId()) {
                    add.set(true);
                    // Cases with remote version 5 and local version 4: a local edit version of 4
                    // queues a local update, while 5 marks a conflict and queues an upload. With
                    // both versions at 4 and a local edit version of 5, the row is only queued for
                    // upload.
                    if (remote.getVersion() > local.getVersion()) {
                        if (local.getLocalVersion() == local.getVersion()) {
                            //本地版本正常,处理更新(仅需更新本地数据)
                            updateIds.add(remote.getId());
                            needUpdateList.add(local);
                        } else if (local.getLocalVersion() > local.getVersion()) {
                            //本地版本异常
                            exitConflictCopy = true;
                            needUpdateToRemote.add(local);
                        }
                    }
                    if (remote.getVersion() == local.getVersion() && local.getLocalVersion() > local.getVersion()) {
                        //需更新到云端
                        needUpdateToRemote.add(local);
                    }
                }
            });

            // A cloud id that no local row matched is fetched and inserted.
            if (!add.get()) {
                addIds.add(remote.getId());
            }
        }
        if (!localIds.isEmpty()) {
            Log.d(TAG, "需要从本地删除的笔记条数: " + localIds.size() + " ,ID是: " + new Gson().toJson(localIds));
            //按serverId删除本地表中对应记录
            mPresenter.deleteLocalDiaryByServerIds(localIds);
        }
        if (!addIds.isEmpty()) {
            Log.d(TAG, "存在" + addIds.size() + "条需要同步插入至本地的记录");
            mPresenter.getDiariesFromRemote(addIds, ADD);
        } else {
            Log.d(TAG, "本地数据与云端数据一致");
        }
        if (!updateIds.isEmpty()) {
            Log.d(TAG, "存在" + updateIds.size() + "条需要同步更新到本地的记录");
            mPresenter.getDiariesFromRemote(updateIds, UPDATE);
        } else {
            Log.d(TAG, "本地数据无需更新");
        }
        if (!needUpdateToRemote.isEmpty()) {
            Log.d(TAG, "存在" + needUpdateToRemote.size() + "条需要同步更新到云端的记录");
            // The last queued diary goes first, with the remaining count;
            // showUpdateRemoteDiarySuccess continues the chain.
            Diary diary = needUpdateToRemote.get(needUpdateToRemote.size() - 1);
            needUpdateToRemote.remove(diary);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> mPresenter.updateRemoteDiary(diary, needUpdateToRemote.size(), 0L, null), 150);
        } else {
            Log.d(TAG, "云端数据无需更新");
        }

        int localCount = locals.size();
        if (localCount != 0) {
            Log.d(TAG, "存在" + localCount + "条同步插入到云端的数据");
            //数据达到10条时适当加大同步时间间隔
            int delay = localCount < 10 ? 100 : 200;
            int count = 0;
            Iterator<Diary> iterator = locals.iterator();
            while (iterator.hasNext()) {
                // The index runs from 1, so index == localCount is true only for the final diary;
                // with 3 diaries only the third save passes true.
                int index = ++count;
                Diary local = iterator.next();
                iterator.remove();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> mPresenter.saveDiaryToRemote(local, index == localCount), delay);
            }
        }

        // The sync is finished here only when nothing has to be fetched; uploads and deletions may
        // still be in progress. diaryItems is cached for the next cold start.
        if (addIds.isEmpty() && updateIds.isEmpty()) {
            //执行主页数据更新
            Toast.makeText(requireContext(), "同步完成", Toast.LENGTH_SHORT).show();
            stopSyncAnimation("同步完成");
            Log.d(TAG, "同步完成了");
            GlobalSetting.getInstance(requireContext()).setHomeDiaryData(diaryItems);
        }
    }

    @Override
    public void showUpdateRemoteDiarySuccess() {
        if (!needUpdateToRemote.isEmpty()) {
            Log.d(TAG, "存在" + needUpdateToRemote.size() + "条需要同步更新到云端的记录");
            Diary diary = needUpdateToRemote.get(needUpdateToRemote.size() - 1);
            needUpdateToRemote.remove(diary);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> mPresenter.updateRemoteDiary(diary, needUpdateToRemote.size(), 0L, null), 300);
        }
    }

    @Override
    public void showIncrementingFromRemoteDiary(List<DiaryResult> diaryResults) {
        Log.d("Home", "添加云端增量数据查询成功: " + diaryResults.size());
        List<Diary> localDiaries = new ArrayList<>();
        diaryResults.forEach(diaryResult -> {
            Diary diary = HomeDiaryUtil.buildLocalDiary(diaryResult);
            localDiaries.add(diary);
        });
        savePulled(localDiaries);

    }

    /**
     * Syncs overlap (each one's writes start another), so two may pull the same new diary: a row
     * another one already stored under that server id is replaced, not doubled.
     */
    private void savePulled(List<Diary> pulled) {
        // serverIds holds one id per pulled diary. The delete is requested before the save so an
        // older copy does not sit beside the new one.
        List<Long> serverIds = new ArrayList<>();
        pulled.forEach(diary -> serverIds.add(diary.getServerId()));
        mPresenter.deleteLocalDiaryByServerIds(serverIds);
        mPresenter.saveAllDiaryToLocal(pulled);
    }

    @Override
    public void showUpdatingFromRemoteDiary(List<DiaryResult> diaryResults) {
        Log.d("Home", "更新云端数据到本地成功: " + diaryResults.size());
        List<Diary> replacements = HomeDiaryUtil.updateDiaryFromRemote(diaryResults, needUpdateList);
        mPresenter.autoSyncLocalDiary(replacements);
        Log.d("Home", "需更新至本地的的数据：" + new Gson().toJson(replacements));
    }

    @Override
    public void deleteLocalDiaryByServerIdsSuccess() {
        Log.d(TAG, "按ServerID删除成功");
    }

    @Override
    public void deleteLocalDiaryByServerIdsFailure() {
        Log.d(TAG, "按ServerID删除失败");
    }

    /**
     * Both local-write callbacks reload the list, which also starts a fresh comparison against the
     * cloud.
     */
    @Override
    public void showAutoSyncToLocalSuccess() {
        showMessageOnUiThread("同步完成", true);
        Log.d("diaryManager", "同步更新完成");
    }

    @Override
    public void showSyncToLocalSuccess() {
        showMessageOnUiThread("同步完成", true);
        Log.d("diaryManager", "同步拉取完成");
    }

    @Override
    public void showGetRemoteDiaryFail() {
        Log.d(TAG, "获取云端数据失败");
        stopSyncAnimation("同步完成");
    }

    @Override
    public void showSaveRemoteDiarySuccess(boolean needGetUserSpace) {
        if (!GlobalSetting.getInstance(requireContext()).writeDiaryToday()) {
            mPresenter.completeTask("WRITE");
        }
        if (needGetUserSpace) {
            mPresenter.getUserSpace(false, false);
        }

    }

    @Override
    public void showMessageOnUiThread(String messageStr, boolean refresh) {
        Log.d(TAG, "同步结果: " + messageStr);
        requireActivity().runOnUiThread(() -> {
            if (!messageStr.isEmpty()) {
                Toast.makeText(requireContext(), messageStr, Toast.LENGTH_SHORT).show();
            }
            if (exitConflictCopy) {
                exitConflictCopy = false;
                Log.d(TAG,"同步到云端已完成---存在冲突笔记、开始重新刷新列表数据");


            }

            if (refresh) {
                getDiaryFromLocalAndRemote();
                stopSyncAnimation(messageStr);
            }
        });
    }

    /**
     * 初始化PopupWindow
     *
     * @param anchor 指定某View下方位置
     */
    private void initPopupWindow(View anchor) {
        mPopupWindow = new HomePopupWindow(requireContext());
        mPopupWindow.showPopupWindow(anchor);
        mPopupWindow.setOnItemClickListener("home", new HomePopupItemClickListener() {
            @Override
            public void list() {

                // The list and grid items both toggle, so the result depends on the current span
                // count, not on which item was chosen.
                toggleColumnCount();
            }

            @Override
            public void grid() {

                toggleColumnCount();

            }

            @Override
            public void updatedAt() {
                // Reloads local rows in the new order and stores the choice that loadLocalDiaries
                // reads next time; no cloud sync follows.
                mPresenter.getAllLocalDiariesSortedByUpdatedAt();
                mSharedPreferencesUtil.putInt("sort_type_home", 1);
            }

            @Override
            public void createdAt() {
                mPresenter.getLocalDiaries();
                mSharedPreferencesUtil.putInt("sort_type_home", 2);
            }
        });

    }


    private void toggleColumnCount() {
        // Flips between 1 and 2 columns and persists the value that initRecyclerView reads.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int spanCount = layoutManager.getSpanCount();
            if (spanCount == 1) {
                layoutManager.setSpanCount(2);
                mSharedPreferencesUtil.putInt("span_count_home", 2);
            } else {
                layoutManager.setSpanCount(1);
                mSharedPreferencesUtil.putInt("span_count_home", 1);
            }
            // Setting the layout manager and adapter again makes the RecyclerView lay out and
            // rebind every row under the new span count.
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void tokenRefresh(TokenResponse tokenResponse) {
        Log.d(TAG, "token刷新成功");
        mAuthManager.setAccessToken(tokenResponse.getAccessToken());
        mAuthManager.setRefreshToken(tokenResponse.getRefreshToken());
    }

    @Override
    public void showCompleteTaskSuccess() {
        mPresenter.claimTaskReward("WRITE");
    }

    @Override
    public void showUserSpace(UserStorageEntity data, boolean openAlbum, boolean openPdf) {
        data.setUpdateTime(System.currentTimeMillis());
        GlobalSettingSafety.getInstance(requireContext()).setUserSpace(data);
        GlobalSetting.getInstance(requireContext()).setMeNeedRefresh(true);
    }

    @Override
    public void showUserSpaceError(String messageError) {
        Log.d(TAG, "获取用户空间信息失败，请稍后再试");
    }

    @Override
    public boolean isViewAttached() {
        // False once the fragment is detached, has no activity or has saved its state, which is
        // when fragment transactions and dialogs are unsafe.
        return isAdded() && !isDetached() && getActivity() != null && !isStateSaved();
    }

    @Override
    public void showClaimTaskRewardSuccess() {
        GlobalSetting.getInstance(requireContext()).setWriteDiaryToday();
        GlobalSetting.getInstance(requireContext()).setMeNeedRefresh(true);

    }

    @Override
    public void userSpaceNeedUpdate() {
        mPresenter.getUserSpace(false, false);

    }

    @Override
    public void showOcrConfig(OcrConfigResponse ocrConfigResponse, boolean openOcr) {
        // The keys are stored only when both are present, and only then is the pending-request
        // flag set in onResume cleared. The full response is cached either way.
        String ak = ocrConfigResponse.getOcrConfig().getAk();
        String sk = ocrConfigResponse.getOcrConfig().getSk();

        if (ak != null && !ak.isEmpty() && sk != null && !sk.isEmpty()) {
            GlobalSettingSafety.getInstance(requireContext()).setOcrAk(ak);
            GlobalSettingSafety.getInstance(requireContext()).setOcrSk(sk);
            GlobalSettingSafety.getInstance(requireContext()).setHomeOcrConfigRequiring(false);
        }


        GlobalSettingSafety.getInstance(requireContext()).setOcrConfigResponse(ocrConfigResponse);
        // openOcr means the user is waiting, so the loading dialog closes and the image picker
        // opens.
        if (openOcr) {
            dismissOcrLoading();
            openImage(requireContext(), ocrConfigResponse);
        }
    }

    @Override
    public void showOcrConfigError(String message, boolean showError) {
        //获取配置失败
        dismissOcrLoading();
        if (showError) {
            CustomToast.showLong(requireContext(), message);
        }
    }

    /**
     * Uses the stored keys, not those in the response, and stops at the first failed check. The
     * VIP and trial checks share one rule and differ only in the message: with a limit of 20, a
     * count of 20 is refused.
     */
    private void openImage(Context context, OcrConfigResponse ocrConfigResponse) {
        String ak = GlobalSettingSafety.getInstance(requireContext()).getOcrAk();
        String sk = GlobalSettingSafety.getInstance(requireContext()).getOcrSk();
        if (ak.isEmpty() || sk.isEmpty()) {
            CustomToast.showLong(requireContext(), "OCR配置获取失败");
            return;
        }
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
        CloudFileManager cloudFileManager = new CloudFileManager();
        int maxImageCount = 1;
        // At most one image is picked, and only the first result is read.
        cloudFileManager.openAlbum(context, maxImageCount, true, result -> {
            if (!result.isEmpty()) {
                Uri imageUri = Uri.parse(((LocalMedia) result.get(0)).getPath());
                // 显示加载样式
                LoadingDialog loadingDialog = new LoadingDialog(context, "正在识别中...");
                loadingDialog.show();

                // 启动计时
                Long startTime = System.currentTimeMillis();
                BaiduOcrManager manager = BaiduOcrManager.getInstance(context, ak, sk);
                manager.recognizeLocalImageByUri(imageUri, new BaiduOcrManager.OcrResultListener() {
                    @Override
                    public void onSuccess(String result) {

                        // 结束计时 关闭加载动画，显示结果
                        loadingDialog.dismiss();

                        // A blank result closes the dialog and shows a message without saving an
                        // OCR record.
                        if (result == null || result.trim().isEmpty()) {
                            Toast.makeText(context, "未识别到文字内容", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Long endTime = System.currentTimeMillis();
                        long paintTime = endTime - startTime;
                        Log.d("", "OCR耗时：" + paintTime + "ms");
                        Log.d("", "OCR结果：" + result);

                        // The record keeps at most the first 200 characters of the text.
                        mPresenter.saveOcrRecord(true, getRemark(result));
                        // 跳转OCR结果页展示识别文字
                        OcrResultActivity.startOcrResultActivity((Activity) context, result);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        loadingDialog.dismiss();
                        Log.e("TAG", "OCR 识别失败：" + errorMsg);
                        // A failure is recorded with the error message as its remark.
                        mPresenter.saveOcrRecord(false, getRemark(errorMsg));
                        Toast.makeText(context, "识别失败", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

    }

    /**
     * Public so other code can show the shared loading dialog before requesting OCR config.
     */
    public void showOcrLoading() {
        if (ocrLoadingDialog == null) {
            ocrLoadingDialog = new LoadingDialog(requireContext(), "资源加载中...");
        }
        ocrLoadingDialog.show();
    }

    private void dismissOcrLoading() {
        if (ocrLoadingDialog != null && ocrLoadingDialog.isShowing()) {
            ocrLoadingDialog.dismiss();
        }
    }

    /**
     * Example: a 250-character string returns its first 200 characters; null or anything up to 200
     * characters comes back unchanged.
     */
    private String getRemark(String result) {
        if (result != null && result.length() > 200) {
            return result.substring(0, 200);
        } else {
            return result;
        }
    }

    private void initSyncAnimation(View view) {
        iv_home_sync = view.findViewById(R.id.iv_home_sync);
        rotateAnimationUtil = new RotateAnimationUtil(iv_home_sync);
        rotateAnimationUtil.setAnimationListener(new RotateAnimationUtil.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
            }
        });
        // For a logged-in user the icon spins from startup until a sync path calls
        // stopSyncAnimation; otherwise it keeps its layout visibility.
        if (mAuthManager.shouldLogin()) {
            return;
        }
        iv_home_sync.setVisibility(View.VISIBLE);

        rotateAnimationUtil.startRotateAnimation();

    }

    private void updateStatusBar(int colorId) {
        // 通知宿主Activity更新状态栏颜色
        if (getActivity() instanceof StatusBarColorControl) {
            ((StatusBarColorControl) getActivity()).updateStatusBarColor(colorId);
        }
    }

    protected void autoSetStatusBarHeight(View view) {
        // Only on VANILLA_ICE_CREAM and later is the placeholder view resized to the system status
        // bar height; earlier versions keep the layout's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 获取状态栏容器视图并自动设置高度
            View statusBar = view.findViewById(R.id.status_bar);
            if (statusBar != null) {
                int statusBarHeight = getStatusBarHeight();
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        statusBarHeight
                );
                statusBar.setLayoutParams(params);
            }
        }
    }

    public int getStatusBarHeight() {
        // Looks up the framework dimension by name; returns 0 when it is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private void checkAndRefreshTokens() {
        // A LoginEvent is posted when login is required, but the token check below still runs
        // either way.
        if (mAuthManager.shouldLogin()) {
            //需要重新登录
            EventBus.getDefault().post(new LoginEvent(1, 2));
        }
        // A refresh result comes back through tokenRefresh, which stores both tokens.
        mAuthManager.checkAndRefreshTokens(new TokenRefreshCallback() {
            @Override
            public void onTokenRefreshNeeded(String refreshToken) {
                // 需要刷新token
                mPresenter.tokenRefresh(refreshToken);
            }

            @Override
            public void onLoginNeeded() {
                // 需要重新登录
                ToastUtils.showShortToast("登录状态已失效,请重新登录");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        BottomNavigationView bottomNavigationView = requireActivity().findViewById(R.id.bottom_navigation);
        bottomNavigationView.setVisibility(View.VISIBLE);

        // 注册网络状态监听器
        NetworkUtil.getInstance().addListener(this);
        checkNetworkState();
        //检查主页日记数据是否需要刷新
        if (GlobalSetting.getInstance(requireContext()).homeNeedRefresh()) {
            GlobalSetting.getInstance(requireContext()).setHomeNeedRefresh(false);
            getDiaryFromLocalAndRemote();
        }

        //从选择文件夹页返回后重新弹出保存对话框
        if (needShowSaveDialog) {
            needShowSaveDialog = false;
            onCreateFileClick();
        }
        // 检查今日是否签到
        if (iv_home_sign_dot != null) {
            iv_home_sign_dot.setVisibility(isSignInToday() ? View.GONE : View.VISIBLE);
        }
        // Logged in, OCR config is prefetched when the keys are missing, the config is invalid or
        // no response is cached. The requiring flag stays set until showOcrConfig receives valid
        // keys.
        if (!mAuthManager.shouldLogin()) {
            //检查ocr配置 用户登录状态下
            String ak = GlobalSettingSafety.getInstance(requireContext()).getOcrAk();
            String sk = GlobalSettingSafety.getInstance(requireContext()).getOcrSk();
            OcrConfigResponse ocrConfigResponse = GlobalSettingSafety.getInstance(requireContext()).getOcrConfigResponse();
            boolean configValid = GlobalSettingSafety.getInstance(requireContext()).isOcrConfigValid();

            if (ak.isEmpty() || sk.isEmpty() || !configValid || ocrConfigResponse == null) {
                mPresenter.getOcrConfig(true, false,false);
                GlobalSettingSafety.getInstance(requireContext()).setHomeOcrConfigRequiring(true);
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        NetworkUtil.getInstance().removeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            databaseHelper.shutdown();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // 在界面销毁时注销 EventBus
        EventBus.getDefault().unregister(eventHandler);
    }

    /**
     * Acts only on the exact message "同步完成" and only while the icon is visible. The icon then
     * hides and stops 1500 ms later, and any other message leaves it spinning.
     */
    private void stopSyncAnimation(String messageStr) {
        if (rotateAnimationUtil != null) {
            Log.d(TAG, "同步完成,隐藏同步动画");

            if (messageStr.equals("同步完成")) {
                if (iv_home_sync.getVisibility() == View.VISIBLE) {
                    iv_home_sync.postDelayed(() -> {
                        iv_home_sync.setVisibility(View.GONE);
                        rotateAnimationUtil.stopRotateAnimation();
                    }, 1500);


                }

            }


        }
    }

    /**
     * An empty list shows the empty view and ends any sync animation; the RecyclerView's
     * visibility is left unchanged in that case.
     */
    private void checkEmptyState() {
        if (diaryItems.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            stopSyncAnimation("同步完成");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void checkNetworkState() {
        handleNetworkState(NetworkUtil.getCurrentNetworkType(requireContext()));
    }

    @Override
    public void onNetworkStateChanged(NetworkUtil.NetworkState state) {
        handleNetworkState(state);
    }

    /**
     * Only NO_INTERNET counts as offline; every other state clears the warning.
     */
    private void handleNetworkState(NetworkUtil.NetworkState state) {
        if (state == NetworkUtil.NetworkState.NO_INTERNET) {
            showNoInternetWarning();
        } else {
            hideNoInternetWarning();
        }
    }

    private void showNoInternetWarning() {
        // The flag is set before the null check, so the refresh gate works even before the views
        // are bound.
        isOffline = true;
        if (iv_network_warning != null) {
            iv_network_warning.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoInternetWarning() {
        isOffline = false;
        if (iv_network_warning != null) {
            iv_network_warning.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

}
