/*
 * Hosts the app's bottom-navigation screens in a ViewPager2 and starts the phone-verification,
 * analytics and crash-report SDKs once, in onCreate. onCreate creates the UI and permission
 * helpers before initView, which needs the fragments from SystemUiManager, and registers with
 * EventBus last; onDestroy unregisters it. Page changes and outside StatusBarColorControl calls
 * both end in SystemUiManager.updateStatusBarColor. A login event starts a chain that runs
 * preLogin, then getToken on result code 7000, then showResult; the chain stops on the
 * CHANNEL_HONOR channel or on an unsupported network. Permission results become
 * FolderPermissionEvent posts chosen by request code, or go to DiaryDetailManager on denial.
 */
package com.bridabex.nebulanotes.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.VersionCalculator;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.adapter.MainPagerAdapter;
import com.bridabex.nebulanotes.entitys.folder.FolderPermissionEvent;
import com.bridabex.nebulanotes.entitys.login.LoginEvent;
import com.bridabex.nebulanotes.util.DoubleClickExitUtil;
import com.bridabex.nebulanotes.util.cos.PermissionHelper;
import com.bridabex.nebulanotes.util.diary.DiaryDetailManager;
import com.bridabex.nebulanotes.util.ui.SystemUiManager;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.StatusBarColorControl;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements StatusBarColorControl {

    // 权限请求码
    private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * These codes, together with 100, are only compared in onRequestPermissionsResult, where each
     * one selects different FolderPermissionEvent arguments, so any request must use the same
     * values.
     */
    private static final int PERMISSION_REQUEST_CODE_OCR = 101;

    private static final int PERMISSION_REQUEST_CODE_OPEN_CAMERA_HOME = 99;

    private final String TAG = MainActivity.class.getSimpleName();

    private ViewPager2 viewPager;

    private SystemUiManager mSystemUiManager;

    // 使用 PermissionHelper 统一管理权限请求
    private PermissionHelper permissionHelper;

    /**
     * Used only on permission denial, where it receives the denied permissions, this activity, the
     * helper and the fragment manager.
     */
    private DiaryDetailManager diaryDetailManager;

    /**
     * 当 Activity 被创建时调用的方法。
     * 此方法在创建时被调用，负责初始化界面、管理器和监听器。
     *
     * @param savedInstanceState 用于保存 Activity 状态的数据包
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because the findViewById calls there return
        // views from this layout.
        setContentView(R.layout.activity_main);
        // 初始化 SystemUiManager 管理系统 UI 控件
        mSystemUiManager = new SystemUiManager(this);
        // 初始化 PermissionHelper
        permissionHelper = new PermissionHelper(this);
        // Both helpers exist before initView and before any permission callback that uses them.
        // Registering with EventBus comes last, so login events reach this activity only after the
        // pager and SDKs are set up.
        diaryDetailManager = new DiaryDetailManager();
        // 初始化刷新状态
        initRefresh();
        // 设置 ViewPager 位置
        initView();
        // 初始化 JPush
        initJPush();
        // 初始化 UM
        initUM();
        // 初始化 bugly
        initBugly();
        initDoubleClickExit();
        // init EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * 重置刷新状态。
     * 将 "我的" 和 "任务中心" 的刷新状态设置为 true。
     */
    private void initRefresh() {
        // Both flags are set on every creation of this activity, so a recreated activity also
        // forces the two screens to refresh.
        GlobalSetting.getInstance(this).setMeNeedRefresh(true);
        GlobalSetting.getInstance(this).setTaskCenterNeedRefresh(true);
    }

    /**
     * 初始化双击返回退出功能。
     * 监听返回按键事件，在用户双击返回键时退出当前 Activity。
     */
    private void initDoubleClickExit() {
        // The callback is registered with this activity as lifecycle owner and enabled from the
        // start, so it replaces the default back behaviour. A press finishes the activity only
        // when DoubleClickExitUtil.shouldExitApp returns true; otherwise it shows the exit tip.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 调用 DoubleClickExitUtil 实现双击退出逻辑
                if (DoubleClickExitUtil.shouldExitApp()) {
                    finish(); // 退出应用
                } else {
                    DoubleClickExitUtil.showExitTip(MainActivity.this); // 显示提示
                }
            }
        });
    }


    /**
     * 设置ViewPager位置。
     * 初始化底部导航视图和ViewPager，设置适配器和页面切换监听。
     */
    private void initView() {
        // 初始化底部导航视图
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        // 初始化 ViewPager2
        viewPager = findViewById(R.id.home_view_pager);
        // 设置适配器
        MainPagerAdapter adapter = new MainPagerAdapter(this, mSystemUiManager.getFragments());
        viewPager.setAdapter(adapter);
        // With a limit of 4 on each side, pages up to four positions away from the current one
        // stay created, so positions 0 to 4 all remain alive whichever page is shown.
        viewPager.setOffscreenPageLimit(4); // 缓存4个页面
        // 设置底部导航点击和 ViewPager 同步
        mSystemUiManager.setUpBottomNavigation(viewPager, bottomNavigationView);

        // 设置 ViewPager 页面切换监听
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 根据当前选中的页面更新状态栏颜色
                switch (position) {
                    // Position 0 uses the home top colour and positions 1 to 3 use white. Position
                    // 4 reads the VIP flag on every selection, so a change in membership shows on
                    // the next visit. Any other position leaves the colour unchanged.
                    case 0:
                        // 第一页
                        updateStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.color_home_top));
                        break;
                    case 1:
                        // 白色
                        updateStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                        break;
                    case 2:
                        // 白色
                        updateStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                        break;
                    case 3:
                        // 白色
                        updateStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                        break;
                    case 4:
                        // 根据会员状态设置状态栏颜色
                        boolean isVip = GlobalSettingSafety.getInstance(MainActivity.this).isVip();
                        if (isVip) {
                            updateStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.me_vip_bg_end));
                        } else {
                            updateStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.me_card_end));
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        // Applies white straight away as the starting colour; a later onPageSelected call replaces
        // it with the colour for the selected page.
        updateStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.white));

        // 禁用 ViewPager 的滑动
        disableViewPagerSwiping();
    }

    /**
     * 禁用 ViewPager 的滑动功能。
     * 设置 ViewPager 的 `setUserInputEnabled` 属性为 false，使 ViewPager 不可滑动，仅允许通过标签切换。
     */
    private void disableViewPagerSwiping() {
        // Swipes are ignored, so pages change only from code, such as the wiring made in
        // setUpBottomNavigation.
        viewPager.setUserInputEnabled(false);
    }

    /**
     * 初始化友盟 SDK。
     * 友盟是一个统计工具，用于跟踪应用的用户行为、性能及其他关键指标。
     * 在调用该方法时，友盟 SDK 将被初始化，并通过提供的应用密钥 (APP_KEY)、渠道号和设备类型进行配置。
     */
    private void initUM() {
        // 初始化友盟统计SDK，配置应用的关键信息，方便后续的数据统计和分析
        UMStatisticManager umStatisticManager = new UMStatisticManager(this);
        // Runs after initJPush and before initBugly. The channel it reports is the same one
        // initBugly gives to crash reports, since both read getChannel.
        umStatisticManager.initUM();
    }

    /**
     * 初始化 JPush 认证 SDK。
     * 荣耀渠道跳过初始化，其余渠道初始化后在回调中打印结果与耗时。
     */
    private void initJPush() {
        //荣耀渠道包不包含JPush
        if (UMStatisticManager.isHonor()) {
            // preLogin has the same guard, so on this channel the verification SDK is neither
            // initialized nor called.
            return;
        }

        // 记录当前时间，用于调试和性能监控
        long currentTimeMillis = System.currentTimeMillis();

        // 关闭 JPush 的调试模式，避免生产环境中的调试日志输出
        JVerificationInterface.setDebugMode(false);

        // 初始化 JPush SDK，并设置回调监听器来处理初始化过程中的信息
        JVerificationInterface.init(this, (code, result) -> {
            // 计算从调用到初始化完成的时间
            long consists = System.currentTimeMillis() - currentTimeMillis;

            // 打印当前的初始化状态与耗时
            Log.d("JPush", "[init] code = " + code + " result = " + result + " consists = " + consists);
        });
    }

    /**
     * 初始化腾讯bugly。
     * 设置上报的版本信息和渠道信息。
     */
    private void initBugly() {
        Context context = getApplicationContext();
        // 设置上报的版本信息和渠道信息
        String version = VersionCalculator.generateVersionName();
        // The reported version comes from VersionCalculator, for example 2.1.6. Version and
        // channel are set on CrashReport after initCrashReport.
        String channel = UMStatisticManager.getChannel();

        // 初始化崩溃上报
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
        // app版本信息
        CrashReport.setAppVersion(getApplicationContext(), version);
        // app渠道
        CrashReport.setAppChannel(getApplicationContext(), channel);

    }

    @Override
    public void updateStatusBarColor(int color) {
        // Page selections and outside callers using StatusBarColorControl both go through here.
        mSystemUiManager.updateStatusBarColor(color);
    }

    /**
     * 事件接收方法，处理登录相关的事件。
     * 根据接收到的 LoginEvent 事件类型，执行不同的操作。
     *
     * @param loginEvent 登录事件对象，包含事件的类型。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        // 检查事件对象是否为空
        if (loginEvent == null) {
            // Returning here keeps getActionType from being called on a null event.
            return;
        }

        // 根据事件类型执行不同操作
        switch (loginEvent.getActionType()) {
            // Action type 1 starts the pre-login chain, 2 opens LoginActivity directly, and any
            // other type is ignored.
            case 1:
                // 执行预登录操作
                preLogin();
                break;
            case 2:
                // 跳转到登录界面
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 执行预登录操作，判断当前网络环境并决定后续操作。
     * 该方法验证当前设备的网络环境是否支持预登录功能，如果支持，则进行实际的预登录操作。
     */
    private void preLogin() {
        //荣耀渠道包不包含JPush
        if (UMStatisticManager.isHonor()) {
            return;
        }

        // 判断当前网络环境是否支持预登录功能
        if (!JVerificationInterface.checkVerifyEnable(requireContext())) {
            Log.d("MainActivity", "[checkVerifyEnable] [2016],msg =  " + "当前网络环境不支持认证");
            // On an unsupported network nothing is requested, and the only trace is this debug log
            // line.
            return;
        }

        // 如果 JPush SDK 初始化成功，则进行预登录操作
        if (JVerificationInterface.isInitSuccess()) {
            // If isInitSuccess is false when the event arrives, nothing is requested and no retry
            // is scheduled. The result callback moves to the UI thread before logging and before
            // it may call getToken.
            JVerificationInterface.preLogin(this.getApplicationContext(), 5000, (code, content, object) -> {
                // 在主线程中显示预登录结果
                runOnUiThread(() -> {
                    showResult(code, content, "");

                    // 预取号成功后，获取token
                    if (code == 7000) {
                        // Only code 7000 continues to getToken; every other code stops after
                        // showResult logs it.
                        getToken();
                    }
                });
            });
        }
    }

    /**
     * 获取运营商提供的认证token。
     * 该方法在预登录成功后调用。
     */
    private void getToken() {
        // 判断当前网络环境是否支持获取token的功能
        if (!JVerificationInterface.checkVerifyEnable(requireContext())) {
            // 如果当前网络环境不支持认证功能，显示Toast提示
            Toast.makeText(requireContext(), "当前网络环境不支持认证", Toast.LENGTH_SHORT).show();
            // Unlike preLogin, this path also shows a Toast, which works because getToken is
            // reached on the UI thread. The token result is then passed to showResult, which logs
            // only code 2000 as success and does not use the operator argument.
            Log.d("MainActivity", "[checkVerifyEnable][2016],msg =  " + "当前网络环境不支持认证");
            return;
        }

        // 如果网络环境支持获取token的功能，进行获取操作
        JVerificationInterface.getToken(requireContext(), 5000, (i, s, s1, o) -> runOnUiThread(() -> {
            // 在UI线程中显示获取到的token结果
            showResult(i, s, s1);
        }));
    }


    /**
     * 显示验证结果的方法。
     * 根据验证码来区分操作结果的成功与失败，成功时记录成功信息，失败时记录验证码和消息。
     *
     * @param code     验证结果的代码
     * @param content  验证结果的内容
     * @param operator 运营商名称
     */
    private void showResult(int code, String content, String operator) {
        // 检查是否成功获取token
        if (code == 2000) {
            // 成功获取token
            Log.d("MainActivity", "获取token成功");
        } else {
            // 获取token失败
            Log.d("MainActivity", "[" + code + "]message=" + content);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call at the end of onCreate. Without it the bus would keep
        // the destroyed activity and still deliver login events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After super, PermissionHelper judges grant or denial from grantResults and calls exactly
        // one of the listener methods below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 使用 PermissionHelper 处理权限回调
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults, new PermissionHelper.OnPermissionResultListener() {
            @Override
            public void onPermissionGranted() {
                // 权限被授予后的处理
                Log.d("MainActivity", "onPermissionGranted: 权限已授予,requestCode = " + requestCode);
                // Code 101 posts (1, false, true), 100 posts (1, true, false) and 99 posts (2,
                // false, false); a grant for any other code posts nothing.
                if (requestCode == PERMISSION_REQUEST_CODE_OCR) {
                    EventBus.getDefault().post(new FolderPermissionEvent(1, false, true));
                } else if (requestCode == PERMISSION_REQUEST_CODE) {
                    EventBus.getDefault().post(new FolderPermissionEvent(1, true, false));
                } else if (requestCode == PERMISSION_REQUEST_CODE_OPEN_CAMERA_HOME) {
                    EventBus.getDefault().post(new FolderPermissionEvent(2, false, false));
                }
            }

            @Override
            public void onPermissionDenied() {
                // 权限被拒绝后的处理
                Log.d("MainActivity", "onPermissionDenied: 权限被拒绝");
                // Every request code shares this denial path, which passes the requested
                // permission names along with this activity, the helper and the fragment manager.
                diaryDetailManager.handlePermissionDenial(permissions,MainActivity.this,permissionHelper,getSupportFragmentManager());

            }
        });
    }


    // 检查图片读取权限状态
    private void checkAndRefreshMediaPermission() {
        // On Android 13 (TIRAMISU) and later the check uses READ_MEDIA_IMAGES, and on earlier
        // versions READ_EXTERNAL_STORAGE. Either way a missing grant returns without posting, and
        // a grant posts the same event as request code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 当前系统为Android 13及以上版本
            int readImagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            if (readImagePermission != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        } else {
            // 当前系统为Android 13以下版本
            int readImagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readImagePermission != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // 权限已授予，发送权限事件
        EventBus.getDefault().post(new FolderPermissionEvent(1, true, false));
    }

    private Context requireContext() {
        // preLogin and getToken call this for their Context, which is the activity itself, while
        // preLogin passes the application context to JVerificationInterface.preLogin.
        return this;
    }
}
