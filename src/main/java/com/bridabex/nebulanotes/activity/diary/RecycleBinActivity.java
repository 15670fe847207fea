package com.bridabex.nebulanotes.activity.diary;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.common.widget.popwindow.RecycleBinPopupWindow;
import com.common.widget.popwindow.listener.RecycleBinPopupClickListener;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.entitys.folder.Breadcrumb;
import com.bridabex.nebulanotes.entitys.folder.FolderContentEntity;
import com.bridabex.nebulanotes.fragment.RecycleBinFragment;
import com.bridabex.nebulanotes.presenter.folder.RecycleBinContract;
import com.bridabex.nebulanotes.presenter.folder.RecycleBinPresenter;
import com.bridabex.nebulanotes.util.memory.MemoryCache;
import com.bridabex.nebulanotes.util.ui.AnimationUtil;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * This activity is for check the list of deleted folders and files.
 * Use this activity for show deleted folders and files.
 * The MVP mode.
 * implements RecycleBinContract.View
 *
 */
public class RecycleBinActivity extends BaseActivity implements RecycleBinContract.View {

    private ConstraintLayout fragment_top_view; // shold reset top bar, when error view display
    private RecycleBinContract.Presenter presenter;
    // get data from cache
    private MemoryCache cache;

    /**
     * Set only by showFolderContent. showRootFolder reads it, so it must not run before data has
     * arrived.
     */
    private FolderContentEntity folderContent;

    /* The more icon image button */
    private ImageView iv_more_icon;

    /* The view of error */
    private View mErrorView;

    /* The view of progress*/
    private View mLoadingView;


    private AnimationUtil animationUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_bin);

        // set status bar color
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.lighter_gray));
        autoSetStatusBarHeight();
        autoSetNavigationBarHeight();


        // Initialize of these properties
        cache = MemoryCache.getInstance();
        // Initialize of Presenter
        presenter = new RecycleBinPresenter(this);
        // Initialize of AnimationUtil
        animationUtil = new AnimationUtil();

        // Initialize of error view
        mErrorView = findViewById(R.id.error_view);

        // Initialize of loading view
        mLoadingView = findViewById(R.id.loading_view);

        // Shown together with the error view and hidden again by hideErrorView.
        fragment_top_view = findViewById(R.id.fragment_top_view);

        // 退出按钮
        ImageView iv_exit = findViewById(R.id.iv_exit);
        // Set more icon view
        iv_more_icon = findViewById(R.id.iv_more_icon);

        // Each tap builds and shows a new popup.
        iv_more_icon.setOnClickListener(v -> {
            animationUtil.addAnimToView(iv_more_icon);
            initPopupWindow(iv_more_icon);
        });

        // Set listeners for buttons or views
        iv_exit.setOnClickListener(v -> finish());

        // Fetch folder contents
        fetchFolderData();
    }

    /**
     * The loading view stays up until showFolderContent hides it. 0L matches the id of the root
     * breadcrumb added there.
     */
    private void fetchFolderData() {
        // Use Presenter to fetch data
        showLoading(); // Start showing the loading indicator
        presenter.getRecyclerBinContent(0L);
    }


    /**
     * Popup actions are forwarded to whatever fragment is in the container. Before the first load
     * commits one, the taps do nothing.
     */
    private void initPopupWindow(View view){
        // 构造View
        RecycleBinPopupWindow popupWindow = new RecycleBinPopupWindow(this);
        // 设置位置
        popupWindow.showPopupWindow(view);
        // 设置监听事件
        popupWindow.setOnItemClickListener(new RecycleBinPopupClickListener() {
            @Override
            public void cleanAll() {
                RecycleBinFragment currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.onCleanAllRequested();
                }
            }

            @Override
            public void recoveryAll() {
                RecycleBinFragment currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.onRecoveryAllRequested();
                }
            }
        });
    }


    /**
     * Returns null until showRootFolder has committed a fragment. The cast assumes the container
     * only ever holds a RecycleBinFragment.
     */
    private RecycleBinFragment getCurrentFragment(){
        return (RecycleBinFragment) getSupportFragmentManager()
                .findFragmentById(R.id.recycler_bin_base_fragment_container);
    }


    @Override
    public void showLoading(){
        LoadingUtils.show(mLoadingView);

    }

    @Override
    public void hideLoading(){
        LoadingUtils.dismiss(mLoadingView);
    }

    /**
     * The error view and the top bar go together: showing the error brings fragment_top_view back,
     * and hiding the error hides it.
     */
    @Override
    public void showErrorView() {
        ErrorViewUtils.show(mErrorView);
        // 重置顶部
        fragment_top_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        ErrorViewUtils.dismiss(mErrorView);
        fragment_top_view.setVisibility(View.GONE);
    }


    @Override
    public void showError(String err){
        // todo convert error message to user-friendly message
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRecoveryFileSuccess(boolean needSync) {

    }

    @Override
    public void showDeleteFileSuccess() {

    }

    
    /**
     * Each successful load resets the cached "recycle_bin" path to a single root breadcrumb and
     * replaces the fragment.
     */
    @Override
    public void showFolderContent(FolderContentEntity folderContentEntity) {
        hideLoading(); // Hide loading when data fetching is complete

        this.folderContent = folderContentEntity;
        cache.saveObject("recycle_bin", new ArrayList<Breadcrumb>());
        addPath(new Breadcrumb(0L, "根目录", 1));
        showRootFolder(); // Show the root folder
    }

    private void showRootFolder() {
        // Get folders and files from memory to show
        RecycleBinFragment recycleBinFragment = RecycleBinFragment.newInstance(
                folderContent.getFolders(),
                folderContent.getImages(),
                folderContent.getDiaries(),
                folderContent.getOffices()
        );

        // replace() drops any fragment already in the container. commit() is asynchronous, so
        // getCurrentFragment may still return the old fragment right after this.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.recycler_bin_base_fragment_container, recycleBinFragment)
                .commit();
    }


    /**
     * The breadcrumb path lives in MemoryCache under "recycle_bin", so it outlives this activity
     * instance. It is read, appended to and written back, with duplicates kept.
     */
    private void addPath(Breadcrumb breadcrumb) {
        // (1) Get the breadcrumbs from the cache
        // The full generic type is needed to read the list back from the cache
        Type listBreadcrumbType = new TypeToken<List<Breadcrumb>>(){}.getType();

        // A missing cache entry starts a new empty list.
        List<Breadcrumb> breadcrumbs = (List<Breadcrumb>) cache.getObject("recycle_bin", listBreadcrumbType);
        if (breadcrumbs == null) {
            breadcrumbs = new ArrayList<>();
        }

        // (2) Add the breadcrumb
        breadcrumbs.add(breadcrumb);

        // (3) Save the data to the memory
        cache.saveObject("recycle_bin", breadcrumbs);
    }

    @Override
    public void clearRecycleBinFailure(String msg){

    }
    @Override
    public void clearRecycleBinSuccess(String msg){

    }

    @Override
    public void recoveryRecycleBinFailure(String msg){

    }
    @Override
    public void recoveryRecycleBinSuccess(String msg){

    }
}
