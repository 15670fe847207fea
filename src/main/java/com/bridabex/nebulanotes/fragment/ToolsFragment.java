/*
 * Shows a screen of AI tool entries: a fixed row of writing tiles, each opening the assistant
 * configuration screen with its own id and title, plus four two-column grids filled from a
 * presenter. The presenter is created and asked for all four lists in onCreate. Its show callbacks
 * refill the four list fields in place, and initView hands those same list objects to one adapter
 * each. onCreateView also asks the host activity to recolor the status bar and, on API 35 and
 * above, fits placeholder views to the system bars. The presenter is detached again in onDestroy.
 */
package com.bridabex.nebulanotes.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.ai.AiAssistantConfigActivity;
import com.bridabex.nebulanotes.adapter.ToolChildAdapter;
import com.bridabex.nebulanotes.entitys.me.MeFunctionItem;
import com.bridabex.nebulanotes.presenter.tools.ToolsContract;
import com.bridabex.nebulanotes.presenter.tools.ToolsPresenter;
import com.bridabex.nebulanotes.util.NavModeUtil;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.bridabex.nebulanotes.util.ui.GridSpacingItemDecoration;
import com.bridabex.nebulanotes.widget.StatusBarColorControl;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the tools contract, so the presenter pushes data back through the show
 * methods and reports problems through showError.
 */
public class ToolsFragment extends Fragment implements ToolsContract.View {
    private NestedScrollView mScrollView;
    /**
     * Created in onCreate and detached in onDestroy, so each fragment instance owns exactly one
     * presenter for its whole life.
     */
    private ToolsContract.Presenter mPresenter;

    /**
     * The four lists are final and are only cleared and refilled, never replaced, so each adapter
     * built in initView keeps pointing at the object its show method updates.
     */
    private final List<MeFunctionItem> aiToolsItems = new ArrayList<>();
    private final List<MeFunctionItem> aiToolsItems_study = new ArrayList<>();
    private final List<MeFunctionItem> aiToolsItems_work = new ArrayList<>();
    private final List<MeFunctionItem> aiToolsItems_life = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建 ToolsPresenter 实例，并将当前 ToolsFragment 封装进去。
        mPresenter = new ToolsPresenter(this);
        //然后调用 getAiToolsItems() 方法，拉取工具列表数据。
        mPresenter.getAiToolsItems();
        // The three section requests are issued one after another, and each answer comes back
        // through its own show method rather than a shared one.
        mPresenter.getAiToolsItemsStudy();
        mPresenter.getAiToolsItemsWork();
        mPresenter.getAiToolsItemsLife();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tools, container, false);

        // Runs on every onCreateView, so coming back to this screen reapplies the tool background
        // color to the status bar.
        updateStatusBar(ContextCompat.getColor(requireContext(), R.color.tool_bg));

        // 自动适配状态栏
        autoSetStatusBarHeight(view);
        // 自动适配导航栏
        autoSetNavigationBarHeight(view);

        // 页面视图绑定操作事件
        initView(view);

        return view;
    }

    // 页面视图绑定操作事件
    private void initView(View view) {

        // Kept in a field because addPaddingToBottom reads it later from a layout callback, after
        // initView has run.
        mScrollView = view.findViewById(R.id.tools_fragment_scrollView);

        //区域一（智能写作）
        LinearLayout intelligent_writing = view.findViewById(R.id.ll_ai_tools_write);
        // Each tile sends a fixed integer id and a display title, and the ids do not follow screen
        // order (translation uses 9), so moving a tile must keep its id and title paired.
        intelligent_writing.setOnClickListener(v -> start_Activity(1,"智能写作"));

        LinearLayout translation = view.findViewById(R.id.ll_ai_tools_translate);
        translation.setOnClickListener(v -> start_Activity(9,"AI翻译"));

        LinearLayout discolored = view.findViewById(R.id.ll_ai_tools_polish);
        discolored.setOnClickListener(v -> start_Activity(2,"润色"));

        LinearLayout continued_writing = view.findViewById(R.id.ll_ai_tools_continued);
        continued_writing.setOnClickListener(v -> start_Activity(3,"续写"));

        LinearLayout correcting = view.findViewById(R.id.ll_ai_tools_correct);
        correcting.setOnClickListener(v -> start_Activity(4,"纠正"));

        LinearLayout extension = view.findViewById(R.id.ll_ai_tools_elaborate);
        extension.setOnClickListener(v -> start_Activity(5,"扩写"));

        LinearLayout abbreviation = view.findViewById(R.id.ll_ai_tools_abbreviation);
        abbreviation.setOnClickListener(v -> start_Activity(6,"缩写"));

        // 获取宿主页面的 BottomNavigationView
        final BottomNavigationView bottomNavigation = requireActivity().findViewById(R.id.bottom_navigation);

        //区域二（智能写作）
        RecyclerView rv_ai_tools_study_article = view.findViewById(R.id.ai_tools_study_article);
        // The layout manager and the spacing decoration are both given 2 as the column count, so
        // changing the number of columns means changing both.
        rv_ai_tools_study_article.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // All four grids read the same spacing dimension, so one resource change respaces every
        // section.
        int spacing2 = getResources().getDimensionPixelSize(R.dimen.select_bg_grid_spacing);
        rv_ai_tools_study_article.addItemDecoration(new GridSpacingItemDecoration(2, spacing2, true));
        // 设置适配器
        ToolChildAdapter aiToolsChildAdapter = new ToolChildAdapter(aiToolsItems, requireContext());
        rv_ai_tools_study_article.setAdapter(aiToolsChildAdapter);

        //区域二（学习工具）
        RecyclerView rv_ai_tools_study_recyclerView = view.findViewById(R.id.ai_tools_study_recyclerView);
        rv_ai_tools_study_recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        int spacing3 = getResources().getDimensionPixelSize(R.dimen.select_bg_grid_spacing);
        rv_ai_tools_study_recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing3, true));
        // 设置适配器
        ToolChildAdapter aiToolsStudyChildAdapter = new ToolChildAdapter(aiToolsItems_study, requireContext());
        rv_ai_tools_study_recyclerView.setAdapter(aiToolsStudyChildAdapter);

        //区域三（职场助手）
        RecyclerView rv_ai_tools_work_recyclerView = view.findViewById(R.id.ai_tools_work_recyclerView);
        rv_ai_tools_work_recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        int spacing4 = getResources().getDimensionPixelSize(R.dimen.select_bg_grid_spacing);
        rv_ai_tools_work_recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing4, true));
        // 设置适配器
        ToolChildAdapter aiToolsWorkChildAdapter = new ToolChildAdapter(aiToolsItems_work, requireContext());
        rv_ai_tools_work_recyclerView.setAdapter(aiToolsWorkChildAdapter);

        //区域四（生活场景）
        RecyclerView rv_ai_tools_life_recyclerView = view.findViewById(R.id.ai_tools_life_recyclerView);
        rv_ai_tools_life_recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        int spacing5 = getResources().getDimensionPixelSize(R.dimen.select_bg_grid_spacing);
        rv_ai_tools_life_recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing5, true));
        // 设置适配器
        ToolChildAdapter aiToolsLifeChildAdapter = new ToolChildAdapter(aiToolsItems_life, requireContext());
        rv_ai_tools_life_recyclerView.setAdapter(aiToolsLifeChildAdapter);

    }

    // 页面跳转/执行操作
    // 绑定智能工具小助手ID → config上下文参数供大模型使用
    private void start_Activity(int id,String title) {
        // 启动配置页（无论何种情况都启动）
        Intent intent = new Intent(requireContext(), AiAssistantConfigActivity.class);
        // Extras are stored under the literal keys "id" and "title", and any reader must use the
        // same strings.
        intent.putExtra("id",id); // 模型 config上下文参数
        intent.putExtra("title",title); // 标题
        startActivity(intent);

        //优化页面跳转动画（Android 14 及以下（API <= 34）执行自定义动画）
        if (Build.VERSION.SDK_INT <= 34) {
            // overridePendingTransition applies to the launch just started, so it must follow
            // startActivity. It is limited to API 34 and below, so newer versions play the system
            // default transition.
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    // 设置状态栏颜色
    private void updateStatusBar(int color) {
        FragmentActivity activity = getActivity();
        // getActivity returns null once the fragment is detached, so instanceof is then false and
        // the call is skipped. A host that does not implement StatusBarColorControl is also left
        // untouched.
        if (activity instanceof StatusBarColorControl) {
            ((StatusBarColorControl) activity).updateStatusBarColor(color);
        }
    }

    // Android 15 适配 → 自动设置状态栏高度
    protected void autoSetStatusBarHeight(View view) {
        // Below API 35 the status_bar view keeps the height given in its XML, and a layout without
        // that id is skipped by the null check.
        if (Build.VERSION.SDK_INT >= 35) {
            View statusBarView = view.findViewById(R.id.status_bar);
            if (statusBarView != null) {
                // For example, a platform value of 24dp on a density 3.0 screen gives 72 px, or 0
                // when the dimension cannot be found.
                int statusBarHeight = getStatusBarHeight();
                // The new params carry only a match-parent width and the measured height, so any
                // constraints or margins the view had in XML are not carried over.
                ViewGroup.LayoutParams layoutParams = new ConstraintLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusBarView.setLayoutParams(layoutParams);
            }

        }
    }
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own dimen by name at runtime. An identifier of 0 means it was
        // not found, so the result stays 0 px.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // Android 15 适配 → 自动设置底部导航栏高度
    protected void autoSetNavigationBarHeight(View view) {
        // 根据导航栏模式，设置导航栏可见性
        boolean isNavigation = NavModeUtil.isGestureNavigation(requireContext());
        // The nav_bar placeholder is made visible only on API 35 and above with button navigation.
        // With gesture navigation, or on older versions, its XML visibility is left as is.
        if (Build.VERSION.SDK_INT >= 35 && !isNavigation) {
            View navBarView = view.findViewById(R.id.nav_bar);
            if (navBarView != null) {
                navBarView.setVisibility(View.VISIBLE);
            }
        }
    }


    private void addPaddingToBottom(final BottomNavigationView bottomNavigationView) {
        // A one-shot global layout listener, because the bar's height is only known once a layout
        // pass has measured it.
        bottomNavigationView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback, so the padding is computed once from the first
                // measured height and not reset on every later layout.
                bottomNavigationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Read inside the callback because getHeight is 0 before the first layout pass.
                int bottomNavHeight = bottomNavigationView.getHeight(); // 获取底部导航栏的高度
                // 获取5dp对应的像素值
                int padding5dp = DensityUtil.dip2px(requireContext(), 5.0F);
                // 获取 NestedScrollView 左侧（start）和顶部内边距
                int startPadding = mScrollView.getPaddingStart();
                // Start, top and end padding are kept and only the bottom is replaced. For
                // example, a 56dp bar at density 3.0 gives 168 px plus 15 px, so the bottom
                // padding becomes 183 px whatever it was before.
                int topPadding = mScrollView.getPaddingTop();
                int endPadding = mScrollView.getPaddingEnd();

                // 设置 NestedScrollView 的底部内边距 → 5dp+底部导航栏高度
                ViewCompat.setPaddingRelative(mScrollView, startPadding, topPadding,
                        endPadding, bottomNavHeight + padding5dp);
            }
        });
    }

    // 加载工具数据列表
    @Override
    public void showAiToolsItems(List<MeFunctionItem> items) {
        // clear then addAll keeps the same list object the adapter holds, and no notify call is
        // made here.
        aiToolsItems.clear();
        aiToolsItems.addAll(items);
    }
    /**
     * Same in-place refill, applied to the study section's list.
     */
    @Override
    public void showAiToolsItemsStudy(List<MeFunctionItem> items) {
        aiToolsItems_study.clear();
        aiToolsItems_study.addAll(items);

    }
    /**
     * Same in-place refill, applied to the work section's list.
     */
    @Override
    public void showAiToolsItemsWork(List<MeFunctionItem> items) {
        aiToolsItems_work.clear();
        aiToolsItems_work.addAll(items);

    }
    /**
     * Same in-place refill, applied to the life section's list.
     */
    @Override
    public void showAiToolsItemsLife(List<MeFunctionItem> items) {
        aiToolsItems_life.clear();
        aiToolsItems_life.addAll(items);

    }
    //错误处理和生命周期
    @Override
    public void showError(String message) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in onCreate. Nothing reattaches it, so a new fragment
        // instance builds its own presenter.
        mPresenter.detachView();  // 防止内存泄漏
    }

}
