/*
 * Shows a list of activity entries fetched through ActivityPresenter and lets the user claim a
 * newcomer gift from it. onCreate reads the "newComer" extra before initView, because the adapter
 * takes that flag when it is built. initData then asks the presenter for the list and shows the
 * loading view. The presenter answers through the ActivityContract.View callbacks:
 * showActivityResult converts ActivityDTOs into NewsItems in the list the adapter renders. The
 * gift flow runs from the adapter callback to the loading dialog and getNewcomerGift, then to
 * showNewcomerGiftSuccess or showNewcomerGiftError, and both of those dismiss the dialog.
 */
package com.bridabex.nebulanotes.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.adapter.member.BenefitActivityAdapter;
import com.bridabex.nebulanotes.entitys.NewsItem;
import com.bridabex.nebulanotes.entitys.activity.ActivityDTO;
import com.bridabex.nebulanotes.entitys.activity.ActivityResult;
import com.bridabex.nebulanotes.presenter.ActivityContract;
import com.bridabex.nebulanotes.presenter.ActivityPresenter;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知界面
 */
public class NewsActivity extends BaseActivity implements ActivityContract.View {

    private RecyclerView recyclerView;
    /**
     * The adapter is given this same list instance, so rows appear by appending here and calling
     * notifyDataSetChanged; results are only ever appended, never replaced.
     */
    private final List<NewsItem> activityItems = new ArrayList<>();
    private BenefitActivityAdapter adapter;
    private ActivityContract.Presenter mPresenter;
    private TextView activity_empty_title;
    private TextView activity_empty_subtitle;
    private LinearLayout ll_empty;
    private View mLoadingView;
    private View mErrorView;
    /**
     * Defaults to false when the extra is absent; it decides whether an empty result shows the
     * empty-state view, and it is passed to the adapter.
     */
    private boolean newComer;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // 初始化Presenter
        mPresenter = new ActivityPresenter(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Must be read before initView, since the adapter constructor captures this flag.
            newComer = intent.getBooleanExtra("newComer", false);
        }

        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.lighter_gray));
        autoSetStatusBarHeight();

        initView();
        initData();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter invokes this when the gift is claimed; the dialog is shown first so that
        // either presenter callback has something to dismiss.
        adapter = new BenefitActivityAdapter(activityItems, newComer, () -> {
            showLoadingDialog();
            mPresenter.getNewcomerGift();
        });
        recyclerView.setAdapter(adapter);

        activity_empty_title = findViewById(R.id.activity_empty_title);
        activity_empty_subtitle = findViewById(R.id.activity_empty_subtitle);
        ll_empty = findViewById(R.id.ll_empty);
        ImageView ivExit = findViewById(R.id.iv_exit);
        ivExit.setOnClickListener(v -> finish());

        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);
    }

    private void initData() {
        // 使用Presenter获取活动列表
        mPresenter.getActivityList();
        showLoading();
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(mLoadingView);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss(mLoadingView);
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
    public void showActivityResult(ActivityResult response) {
        hideLoading();
        // A null list and an empty list are both treated as no data.
        if (response.getActivity() == null || response.getActivity().isEmpty()) {
            // In newcomer mode an empty result leaves the views as they are: the empty state is
            // not shown and the list is not hidden.
            if (newComer) {
                return;
            }
            // 没有活动数据
            ll_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            activity_empty_title.setText(response.getEmptyTitle());
            activity_empty_subtitle.setText(response.getEmptyDescription());
        } else {
            // 有活动数据，显示列表
            recyclerView.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            List<ActivityDTO> activity = response.getActivity();

            List<NewsItem> newsItems = new ArrayList<>();
            for (ActivityDTO dto : activity) {
                newsItems.add(NewsItem.toNewsItem(dto));
            }
            // Appends to the adapter's list; calling this twice would show the entries twice.
            activityItems.addAll(newsItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNewcomerGiftSuccess() {
        dismissLoadingDialog();
        CustomToast.showLong(this, "领取成功");
        // 清除缓存的用户空间配置
        GlobalSettingSafety settingSafety = GlobalSettingSafety.getInstance(this);
        // After a successful claim, the cached user-space config is cleared and the refresh and
        // claimed flags are set in GlobalSetting; the adapter is then switched out of newcomer
        // mode and redrawn.
        settingSafety.clearUserSpaceCache();
        GlobalSetting.getInstance(this).setMeNeedRefresh(true);
        GlobalSetting.getInstance(this).setClaimNewComerBenefit(true);
        adapter.setNewComer(false);
        adapter.notifyDataSetChanged();

        // 友盟事件
        UMEventUtil.reportEvent(this, "CLAIM_NEW_COMER_GIFT");
    }

    @Override
    public void showNewcomerGiftError(String error) {
        dismissLoadingDialog();
        CustomToast.showLong(this, error);
    }

    @Override
    public void showError(String error) {
        // Only hides the loading view and shows a toast; the error view is not shown here.
        hideLoading();
        CustomToast.showLong(this, error);
    }

    private void showLoadingDialog() {
        // Created lazily on first use and reused for later claims.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        // Guarded so that dismissing is a no-op if the dialog was never created or is already
        // closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
