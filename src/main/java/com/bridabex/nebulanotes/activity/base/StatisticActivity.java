/*
 * Shows the current month's diary statistics as day, note and word totals, a calendar grid and a
 * bar chart. onCreate pre-fills a shared list, binds it to CalendarAdapter, checks the tokens and
 * asks StatisticPresenter for the month's results while a loading view is shown. The presenter
 * calls back showStatisticResult, which merges the results into that same list, updates the totals
 * and the grid, and builds the chart from it. The activity also stores refreshed tokens and shows
 * errors passed back by the presenter.
 */
package com.bridabex.nebulanotes.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.widget.ToastUtils;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.adapter.CalendarAdapter;
import com.bridabex.nebulanotes.entitys.diary.DailyNoteStat;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.presenter.statistic.StatisticContract;
import com.bridabex.nebulanotes.presenter.statistic.StatisticPresenter;
import com.bridabex.nebulanotes.util.callback.TokenRefreshCallback;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.statistic.StatisticUtils;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.util.ui.AnimationUtil;
import com.bridabex.nebulanotes.util.ui.BarChartHelper;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 日记统计页面
 */
public class StatisticActivity extends BaseActivity implements StatisticContract.View {

    private TextView mTvStatisticDays;
    private TextView mTvStatisticWords;
    private TextView mTvStatisticNoteCount;
    private BarChart mBarChart;
    private View mLoadingView;
    private View mErrorView;
    private StatisticContract.Presenter mPresenter;
    private AuthManager mAuthManager;
    private CalendarAdapter mCalendarAdapter;
    // 数据
    private final List<DailyNoteStat> mergedStatList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window flags and the transparent status bar are in
        // place when the layout is laid out.
        initStatusBarAndNavigationBar();
        mPresenter = new StatisticPresenter(this);
        mAuthManager = new AuthManager(this);
        setContentView(R.layout.activity_statistic);
        TextView mTvStatisticTitle = findViewById(R.id.tv_statistic_title);
        mTvStatisticDays = findViewById(R.id.tv_statistic_days);
        mTvStatisticWords = findViewById(R.id.tv_statistic_words);
        mTvStatisticNoteCount = findViewById(R.id.tv_statistic_notes);
        mBarChart = findViewById(R.id.statistic_barChart);
        mBarChart.setNoDataText(getString(R.string.statistic_no_data));
        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);
        // The title is formatted with the current year and with the month from
        // getCurrentMonthForSingleDigit.
        mTvStatisticTitle.setText(String.format(Locale.getDefault(), getString(R.string.statistic_write_title), DateUtil.getCurrentYear(), DateUtil.getCurrentMonthForSingleDigit()));

        GridView gridView = findViewById(R.id.statistic_gridView);
        // The list is prepared before the adapter wraps it, so the grid has cells to measure
        // below.
        StatisticUtils.initData(mergedStatList);
        mCalendarAdapter = new CalendarAdapter(this, mergedStatList);
        gridView.setAdapter(mCalendarAdapter);
        // The height is measured once, from the initial cells. It is not measured again after
        // results are merged.
        setGridViewHeightBasedOnChildren(gridView);

        AnimationUtil mAnimationUtil = new AnimationUtil();

        ImageView iv_statistic_exit = findViewById(R.id.iv_statistic_exit);
        iv_statistic_exit.setOnClickListener(v -> finish());

        ImageView iv_statistic = findViewById(R.id.iv_statistic);
        iv_statistic.setOnClickListener(v -> mAnimationUtil.addAnimToView(iv_statistic));

        checkAndRefreshTokens();
        // The request goes out right after the token check. Loading is shown until
        // showStatisticResult hides it.
        mPresenter.getStatisticResult(DateUtil.getCurrentYearMonth());
        showLoading();
    }

    private void initStatusBarAndNavigationBar() {
        // 状态栏使用深色字体，内容延伸到状态栏下
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // 设置状态栏颜色为透明
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * token检查，token刷新
     */
    private void checkAndRefreshTokens() {
        mAuthManager.checkAndRefreshTokens(new TokenRefreshCallback() {
            @Override
            public void onTokenRefreshNeeded(String refreshToken) {
                mPresenter.tokenRefresh(refreshToken);
            }

            @Override
            public void onLoginNeeded() {

            }
        });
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
    public void showErrorView(String error) {
        ErrorViewUtils.show(mErrorView);
    }

    @Override
    public void hideErrorView() {
        ErrorViewUtils.dismiss(mErrorView);
    }

    @Override
    public void tokenRefresh(TokenResponse result) {
        mAuthManager.setAccessToken(result.getAccessToken());
        mAuthManager.setRefreshToken(result.getRefreshToken());
    }

    @Override
    public void showStatisticResult(List<DailyNoteStat> result) {
        hideLoading();

        // A null or empty result leaves the pre-filled grid, the default texts and the "no data"
        // chart in place. The loading view is still hidden above.
        if (result == null || result.isEmpty()) {
            return;
        }

        // 数据处理
        Map<String, DailyNoteStat> processedStats = StatisticUtils.processStatList(result);
        // Writes the processed entries into mergedStatList in place, which is why
        // notifyDataSetChanged below is enough to redraw the grid.
        StatisticUtils.mergeData(processedStats, mergedStatList);
        int[] totals = StatisticUtils.calculateTotals(mergedStatList);
        // Counts recorded days as the number of keys from processStatList, not the length of the
        // merged list.
        int totalRecordDays = processedStats.size();// 获取总记录天数

        // 更新UI
        updateUI(totals, totalRecordDays);
        mCalendarAdapter.notifyDataSetChanged();

        // 初始化图表
        initChartView();
    }

    /**
     * Sizes the grid to fit every cell instead of scrolling. Each cell is measured unconstrained
     * and the heights are summed. With the spacing gaps added, the sum is divided by 7, one row
     * per seven cells, and 1.3 times the last cell height is added. For example, 35 cells of 100
     * px with 10 px spacing give (3500 + 340) / 7 = 548, plus 130, for 678 px.
     */
    public void setGridViewHeightBasedOnChildren(GridView gridView) {
        // 获取GridView的适配器
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            // 适配器为空，不操作
            return;
        }

        // 计算总高度
        int totalHeight = 0;
        int lastViewHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, gridView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each cell reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            if (i == adapter.getCount() - 1) {
                lastViewHeight = listItem.getMeasuredHeight();
            }
        }

        // 获取布局参数
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = (totalHeight + gridView.getVerticalSpacing() * (adapter.getCount() - 1))
                / 7 + (int) (lastViewHeight * 1.3);

        // 设置布局参数并请求布局更新
        gridView.setLayoutParams(params);
        gridView.requestLayout();
    }

    private void updateUI(int[] totals, int totalRecordDays) {
        // The totals array holds the note count at index 0 and the word count at index 1.
        int totalNotes = totals[0];
        int totalWords = totals[1];
        mTvStatisticDays.setText(String.format(Locale.getDefault(), getString(R.string.statistic_days_suffix), totalRecordDays));
        mTvStatisticNoteCount.setText(String.format(Locale.getDefault(), getString(R.string.statistic_notes_suffix), totalNotes));
        mTvStatisticWords.setText(String.format(Locale.getDefault(), getString(R.string.statistic_words_suffix), totalWords));
    }

    @Override
    public void showError(String message) {
        // The presenter's error message is shown as a short toast. The error view is not used on
        // this path.
        ToastUtils.showShortToast(message);
    }

    private void initChartView() {
        // Chart entries are taken from the merged list, so the chart must be built after mergeData
        // has run.
        BarChartHelper.ChartDataPackage cdp = BarChartHelper.processChartData(mergedStatList);
        BarData data = BarChartHelper.configureChart(this, cdp.entries, R.color.statistic_data);
        BarChartHelper.initChart(mBarChart, data, cdp);
    }
}
