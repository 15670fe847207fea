/*
 * Shows a comparison of membership benefits. It reads a cached result from the in-memory cache
 * first and asks the presenter only when nothing is cached. On a miss, onCreate shows the loading
 * dialog and hides the header, description and list until the presenter calls showPrivileges with
 * needSave true, which stores the result under the same cache key. On a hit, onCreate calls
 * showPrivileges directly with needSave false. The page also sets its own status and navigation
 * bar colours, choosing light or dark status-bar icons from how bright the colour is.
 */
package com.bridabex.nebulanotes.activity.member;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.adapter.member.EquityComparisonAdapter;
import com.bridabex.nebulanotes.entitys.membership.EquityComparisonItem;
import com.bridabex.nebulanotes.entitys.membership.VipPrivilege;
import com.bridabex.nebulanotes.entitys.membership.VipPrivilegeResult;
import com.bridabex.nebulanotes.presenter.mymember.EquityComparisonContract;
import com.bridabex.nebulanotes.presenter.mymember.EquityComparisonPresenter;
import com.bridabex.nebulanotes.util.memory.MemoryCache;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class EquityComparisonActivity extends BaseActivity implements EquityComparisonContract.View {
    private LoadingDialog mLoadingDialog;
    private View mErrorView;

    private ConstraintLayout cl_equity_compare_rights_view;
    private TextView tv_equity_compare_description;
    private RecyclerView recyclerView;
    private EquityComparisonAdapter mAdapter;
    /**
     * The adapter keeps this same list, so showPrivileges clears and refills it in place instead
     * of replacing it.
     */
    private final List<EquityComparisonItem> equityComparisonItems = new ArrayList<>();

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equity_comparison);
        updateStatusBarColor(ContextCompat.getColor(this, R.color.member_bg), ContextCompat.getColor(this, R.color.member_bg));
        autoSetStatusBarHeight();

        // Kept only in this local variable; it is used just to start the request on a cache miss.
        EquityComparisonContract.Presenter mPresenter = new EquityComparisonPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        mErrorView = findViewById(R.id.error_view);
        cl_equity_compare_rights_view = findViewById(R.id.cl_equity_compare_rights_view);
        tv_equity_compare_description = findViewById(R.id.tv_equity_compare_description);

        findViewById(R.id.iv_equity_compare_exit).setOnClickListener(v -> finish());

        // RecyclerView
        recyclerView = findViewById(R.id.recyclerView_equity_compare);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EquityComparisonAdapter(equityComparisonItems);
        recyclerView.setAdapter(mAdapter);

        // 先从内存缓存中读取权益数据，没有缓存再从网络获取
        VipPrivilegeResult privilegeResult = MemoryCache.getInstance().getObject("equity_comparison", VipPrivilegeResult.class);
        if (privilegeResult != null) {
            // 缓存不为空，那么直接显示
            showPrivileges(privilegeResult, false);
        } else {
            mPresenter.getPrivilegesPublic();
            showLoading();

            // Kept hidden until showPrivileges makes them visible again.
            cl_equity_compare_rights_view.setVisibility(View.GONE);
            tv_equity_compare_description.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 设置进入和退出的过渡动画资源
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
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
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPrivileges(VipPrivilegeResult result, boolean needSave) {
        cl_equity_compare_rights_view.setVisibility(View.VISIBLE);
        tv_equity_compare_description.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

        // The number of privileges is put into the format string; for example, 8 privileges insert
        // "8".
        String desc = String.format(getString(R.string.vip_benefit_comparison), String.valueOf(result.getPrivileges().size()));
        tv_equity_compare_description.setText(desc);
        if (needSave) {
            // 保存到内存缓存
            MemoryCache.getInstance().saveObject("equity_comparison", result);
        }
        hideLoading();

        List<EquityComparisonItem> equityComparisonItemList = new ArrayList<>();
        for (VipPrivilege item : result.getPrivileges()) {
            equityComparisonItemList.add(new EquityComparisonItem(item.getBenefitName(), item.getBenefitDescription(), item.getRegisterUser()));
        }
        // The old size is read before clearing so the removal notice covers the old rows. With 5
        // old and 7 new rows, rows 0 to 4 are reported removed and 0 to 6 inserted.
        int sizeBeforeClear = equityComparisonItems.size();
        equityComparisonItems.clear();
        mAdapter.notifyItemRangeRemoved(0, sizeBeforeClear);
        equityComparisonItems.addAll(equityComparisonItemList);
        mAdapter.notifyItemRangeInserted(0, equityComparisonItemList.size());
    }

    /**
     * 设置状态栏颜色
     * @param statusBarColor 状态栏颜色
     * @param navigationBarColor 导航栏颜色
     */
    public void updateStatusBarColor(int statusBarColor, int navigationBarColor) {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // 确保Window支持设置状态栏颜色（适用于API 21及以上）
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 设置状态栏背景颜色
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);

        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // On a dark colour the light-status-bar flag is cleared so the icons are light; on a light
        // colour it is set so the icons are dark.
        flags = isColorDark(statusBarColor) ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 判断一个颜色是深色还是浅色
     * @param color 颜色值
     * @return 如果是深色则返回true，否则返回false
     */
    private boolean isColorDark(int color) {
        final double Rr = 0.299;   // 红色像素亮度系数
        final double Rg = 0.587;   // 绿色像素亮度系数
        final double Rb = 0.114;   // 蓝色像素亮度系数
        final double luminanceFactor = 0.5; // 亮度阈值

        // The weights add up to 1, so darkness runs from 0 to 1. White (255,255,255) gives 0, so
        // it is light. Pure red (255,0,0) gives 1 minus 0.299, which is 0.701, so it is dark.
        double darkness = 1 - (Rr * Color.red(color) + Rg * Color.green(color) + Rb * Color.blue(color)) / 255;
        // The threshold is inclusive: a darkness of exactly 0.5 counts as dark.
        return darkness >= luminanceFactor;
    }
}
