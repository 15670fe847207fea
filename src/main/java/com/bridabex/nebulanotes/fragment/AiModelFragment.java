/*
 * Runs a chat screen where the user types text or attaches one photo, sends it to a remote model,
 * and watches the reply fill a bubble in a RecyclerView. The config presenter first reports the
 * usage quota. A positive remaining usage calls updateModelParams, which fills platformId,
 * platformKey and modelParams from MemoryCache or requests them; showAiConfigs then stores them,
 * and the send button refuses to send while any of the three is empty. sendMessage appends a user
 * bubble and a placeholder AI bubble. showGenerationResult and showDeepThinkingResult then update
 * the bubble at currentAiMessagePosition, batching redraws through refreshRunnable and
 * isRefreshing, and a finished result resets the position to -1. A global layout listener on the
 * window's decor view hides the bottom navigation while the soft keyboard is open.
 */
package com.bridabex.nebulanotes.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widget.popwindow.SwitchAiPopupWindow;
import com.common.widget.popwindow.listener.SwitchAiPopupItemClickListener;
import com.common.widget.util.AiModelType;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.folder.PhotoViewerActivity;
import com.bridabex.nebulanotes.adapter.AiModelMessageAdapter;
import com.bridabex.nebulanotes.entitys.AiModelMessage;
import com.bridabex.nebulanotes.entitys.AutoScrollHelper;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.folder.PhotoViewerEntity;
import com.bridabex.nebulanotes.entitys.item.TypeItem;
import com.bridabex.nebulanotes.entitys.login.LoginEvent;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.qwen.AIUsagePermissionsResponse;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;
import com.bridabex.nebulanotes.entitys.qwen.AiTokenRecord;
import com.bridabex.nebulanotes.entitys.qwen.GenerateInstructionsEntity;
import com.bridabex.nebulanotes.presenter.ai.AiAssistantConfigContract;
import com.bridabex.nebulanotes.presenter.ai.AiAssistantConfigPresenter;
import com.bridabex.nebulanotes.presenter.ai.AiAssistantResultContract;
import com.bridabex.nebulanotes.presenter.ai.AiAssistantResultPresenter;
import com.bridabex.nebulanotes.util.folder.CloudFileManager;
import com.bridabex.nebulanotes.util.memory.MemoryCache;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.ocr.ImageUriCompressUtil;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.bridabex.nebulanotes.util.ui.AnimationUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.StatusBarColorControl;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.entity.LocalMedia;
import com.qcloud.cos.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for both presenters created in initData. Only the quota, model config, OCR
 * config and generation callbacks do work; the remaining interface methods are empty bodies.
 */
public class AiModelFragment extends Fragment implements AiAssistantConfigContract.View, AiAssistantResultContract.View {
    private RecyclerView recyclerView;
    private EditText etInput;
    private ImageView btnSend, iv_ai_add, btn_send_icon, iv_ai_image_1;
    private BottomNavigationView bottomNavigationView;
    /**
     * The single pending attachment. While it is non-null the send button stays visible even with
     * empty text. The cancel button and a completed sendMessage set it back to null.
     */
    private Uri imageUri;

    private List<AiModelMessage> messageList;
    private AiModelMessageAdapter adapter;
    /**
     * Index in messageList of the AI bubble being filled, or -1 when no bubble is bound. The first
     * result callback binds it to the last item, and the finished result resets it.
     */
    private int currentAiMessagePosition = -1;
    private LinearLayoutManager layoutManager;
    private CardView cv_ai_image_1;

    private MemoryCache cache;

    private AuthManager mAuthManager;

    /**
     * Set only when the account is VIP and remaining usage is at most zero. Both flags are reset
     * on every permissions response, and the send click checks needBecomeAMember before this one.
     */
    private boolean vipNoRemainUsage;//余额不足
    /**
     * Set only when the account is not VIP and remaining usage is at most zero; the send click
     * then shows the zero-quota toast.
     */
    private boolean needBecomeAMember;//余额不足

    /**
     * initDependency reads this from shared preferences under "ai_model_type", defaulting to
     * HUN_YUAN. The popup handlers assign it in memory only, and getModelName turns it into the
     * key used for the cache and for requests.
     */
    private int aiModelType; // 1：通义千问 2：DeepSeek 3：混元（默认） 4：混元 Pro（深度思考）
    private TextView mTileTv;
    private SwitchAiPopupWindow mPopupWindow;

    //Ai模型依赖
    private AiAssistantConfigContract.Presenter mPresenter;
    private AiAssistantResultContract.Presenter mResultPresenter;

    //每次发送ai信息的大模型需要使用的信息
    private String platformId = "";
    private String platformKey = "";
    private String modelParams = "";

    /**
     * True while a refreshRunnable is waiting to run. The streaming callbacks post a new one only
     * when this is false, so many chunks arriving within 50 ms cause a single notifyItemChanged.
     */
    private boolean isRefreshing = false;

    /**
     * Kept in a field so onDestroyView can remove the exact instance that was added to the decor
     * view's observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    // 刷新任务
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before redrawing so that a chunk arriving after this point
            // schedules the next refresh. The bounds check skips the redraw once a finished result
            // has reset the position to -1.
            isRefreshing = false;
            if (currentAiMessagePosition >= 0 && currentAiMessagePosition < messageList.size()) {
                // The helper is told about the pending change before notifyItemChanged, and the
                // auto-scroll is scheduled after it, in that order.
                autoScrollHelper.recordPreUpdateState();
                adapter.notifyItemChanged(currentAiMessagePosition);
                autoScrollHelper.scheduleAutoScroll();
            }
        }
    };

    private int aiSendTime = 0;

    // 自动滚动帮助类
    private AutoScrollHelper autoScrollHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The call order matters. initDependency must run first because initData uses mAuthManager
        // and getModelName needs aiModelType. initView finds recyclerView before setupRecyclerView
        // uses it, initData creates the adapter that setupRecyclerView attaches, and
        // setupListeners needs btnSend from initView.
        View view = inflater.inflate(R.layout.fragment_ai_model, container, false);
        updateStatusBar(ContextCompat.getColor(requireContext(), R.color.white));
        autoSetStatusBarHeight(view);

        initDependency(view);
        initView(view);
        initData();
        setupRecyclerView();
        setupListeners(view);
        return view;
    }

    /**
     * Reads the saved model type, shows its title, and wires the title row to the model-switch
     * popup.
     */
    private void initDependency(View view) {
        this.cache = MemoryCache.getInstance();
        mAuthManager = new AuthManager(requireContext());
        AnimationUtil animationUtil = new AnimationUtil();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(requireContext());
        mPopupWindow = new SwitchAiPopupWindow(requireContext());
        this.mTileTv = view.findViewById(R.id.tv_ai_tools_model_name);
        this.aiModelType = sharedPreferencesUtil.getInt("ai_model_type", AiModelType.HUN_YUAN);
        // Types without a case here leave the title text as the layout supplies it.
        switch (this.aiModelType) {
            case AiModelType.Q_WEN:
                this.mTileTv.setText(getString(R.string.ai_tool_alibaba_tong_yi));
                break;
            case AiModelType.DEEP_SEEK:
                this.mTileTv.setText(getString(R.string.ai_tool_deep_seek));
                break;
            case AiModelType.HUN_YUAN:
                this.mTileTv.setText(getString(R.string.ai_tool_hunyuan));
                break;
            case AiModelType.HUN_YUAN_DEEP_THINK:
                this.mTileTv.setText(getString(R.string.ai_tool_hunyuan_pro));
                break;
        }
        ImageView switchIcon = view.findViewById(R.id.ai_model_switch_icon);
        LinearLayout layout = view.findViewById(R.id.ll_switch_ai_model);
        // Each click registers the item listener again on the same popup. The icon rotates once
        // when the popup opens and once more in the dismiss listener.
        layout.setOnClickListener((v) -> {
            animationUtil.rotateImageView(switchIcon, 400);
            //切换AI模型
            mPopupWindow.showPopupWindow(layout);
            mPopupWindow.setOnItemClickListener(new SwitchAiPopupItemClickListener() {
                @Override
                public void deepSeek() {
                    aiModelType = AiModelType.DEEP_SEEK;
                    mTileTv.setText(getString(R.string.ai_tool_deep_seek));
                    // Switching model swaps the credentials to the new model's set, either from
                    // the cache or by a request whose answer arrives in showAiConfigs.
                    updateModelParams();
                }

                @Override
                public void hunYuan() {
                    aiModelType = AiModelType.HUN_YUAN;
                    mTileTv.setText(getString(R.string.ai_tool_hunyuan));
                    updateModelParams();
                }

                @Override
                public void hunyuanDeepThink() {
                    aiModelType = AiModelType.HUN_YUAN_DEEP_THINK;
                    mTileTv.setText(getString(R.string.ai_tool_hunyuan_pro));
                    updateModelParams();
                }
            });
        });
        mPopupWindow.setOnDismissListener(() -> {
            animationUtil.rotateImageView(switchIcon, 400);
        });
    }

    /**
     * 初始化UI视图
     */
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.ai_model_recyclerView);
        etInput = view.findViewById(R.id.et_input);
        btnSend = view.findViewById(R.id.btn_send);
        if (getActivity() != null) {
            bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
        }
        btn_send_icon = view.findViewById(R.id.btn_send_icon);
        iv_ai_add = view.findViewById(R.id.iv_ai_add);
        ImageView iv_ai_camera = view.findViewById(R.id.iv_ai_camera); // 相机按钮

        iv_ai_image_1 = view.findViewById(R.id.iv_ai_image_1);
        // Opens the full-screen viewer on a one-item list built from imageUri, starting at index
        // 0.
        iv_ai_image_1.setOnClickListener((v) -> {
            List<PhotoViewerEntity> data = new ArrayList<>();
            PhotoViewerEntity photoViewerEntity = new PhotoViewerEntity(imageUri.toString(), imageUri.toString(), "", 0);
            data.add(photoViewerEntity);
            PhotoViewerActivity.startPhotoViewerActivity(requireActivity(), data, 0, "", 5, "", false);
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 根据是否有输入内容控制按钮显示
                if (editable.length() > 0 || imageUri != null) {
                    btnSend.setVisibility(View.VISIBLE);
                    btn_send_icon.setVisibility(View.VISIBLE);
                    iv_ai_add.setVisibility(View.GONE);
                } else {
                    btnSend.setVisibility(View.GONE);
                    btn_send_icon.setVisibility(View.GONE);
                    iv_ai_add.setVisibility(View.VISIBLE);
                }
            }
        });
        cv_ai_image_1 = view.findViewById(R.id.cv_iv_ai_image_1);
        ImageView iv_ai_image_1_cancel = view.findViewById(R.id.iv_ai_image_1_cancel);
        // Removes the attachment but restores the add button only when the text box is also empty;
        // otherwise send stays visible for the text.
        iv_ai_image_1_cancel.setOnClickListener((v) -> {
            cv_ai_image_1.setVisibility(View.GONE);
            imageUri = null;
            if (etInput.getText().length() == 0) {
                btnSend.setVisibility(View.GONE);
                btn_send_icon.setVisibility(View.GONE);
                iv_ai_add.setVisibility(View.VISIBLE);
            }
        });
        iv_ai_camera.setOnClickListener((v) -> {
            // Not logged in: posts the same login event as the other gates and opens nothing.
            if (mAuthManager.shouldLogin()) {
                EventBus.getDefault().post(new LoginEvent(2, 0));
                return;
            }
            // 处理相机点击
            UMEventUtil.reportEvent(requireContext(), "AI_CAMERA");
            String ak = GlobalSettingSafety.getInstance(requireContext()).getOcrAk();
            String sk = GlobalSettingSafety.getInstance(requireContext()).getOcrSk();
            // When the stored ak or sk is empty, OCR config is requested, but the camera opens at
            // once without waiting; the answer lands in showOcrConfig.
            if (ak.isEmpty() || sk.isEmpty()) {
                mPresenter.getOcrConfig(true);
            }
            CloudFileManager cloudFileManager = new CloudFileManager();
            cloudFileManager.openCameraForAiPhoto(requireContext(), result -> {
                // An empty result, as when the user backs out, leaves the current attachment and
                // buttons untouched. Otherwise only the first item is used.
                if (!result.isEmpty()) {
                    LocalMedia localMedia = result.get(0);
                    imageUri = Uri.parse(localMedia.getPath());
                    cv_ai_image_1.setVisibility(View.VISIBLE);
                    iv_ai_image_1.setImageURI(imageUri);
                    // 根据是否有输入内容控制按钮显示
                    btnSend.setVisibility(View.VISIBLE);
                    btn_send_icon.setVisibility(View.VISIBLE);
                    iv_ai_add.setVisibility(View.GONE);
                }
            });
        });
        iv_ai_add.setOnClickListener((v) -> {
            openImage(requireContext());
        });
    }

    /**
     * Same gate and OCR check as the camera button, but opens the album picker with 1 passed as
     * the selection count. The picked image replaces any earlier attachment.
     */
    private void openImage(Context context) {
        if (mAuthManager.shouldLogin()) {
            EventBus.getDefault().post(new LoginEvent(2, 0));
            return;
        }
        // 处理相册点击
        UMEventUtil.reportEvent(requireContext(), "AI_PHOTO");
        String ak = GlobalSettingSafety.getInstance(requireContext()).getOcrAk();
        String sk = GlobalSettingSafety.getInstance(requireContext()).getOcrSk();
        if (ak.isEmpty() || sk.isEmpty()) {
            mPresenter.getOcrConfig(true);
        }
        CloudFileManager cloudFileManager = new CloudFileManager();
        cloudFileManager.openAlbumForAiPhoto(context, 1, result -> {
            if (!result.isEmpty()) {
                LocalMedia localMedia = result.get(0);
                imageUri = Uri.parse(localMedia.getPath());
                cv_ai_image_1.setVisibility(View.VISIBLE);
                iv_ai_image_1.setImageURI(imageUri);
                // 根据是否有输入内容控制按钮显示
                btnSend.setVisibility(View.VISIBLE);
                btn_send_icon.setVisibility(View.VISIBLE);
                iv_ai_add.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Creates both presenters and seeds the list with one greeting bubble flagged as the
        // default message, so the list never starts empty. Quota is requested only when logged in;
        // a positive quota then leads on to updateModelParams.
        mPresenter = new AiAssistantConfigPresenter(this);
        mResultPresenter = new AiAssistantResultPresenter(this);
        messageList = new ArrayList<>();
        AiModelMessage defaultMessage = new AiModelMessage(1, "", "你好！我是你的AI助手，有什么可以帮助你的？", getCurrentTime(), true, false, null);
        defaultMessage.setDefaultMessage(true);
        messageList.add(defaultMessage);
        adapter = new AiModelMessageAdapter(messageList,requireContext());
        if (!mAuthManager.shouldLogin()) {
            mPresenter.requireUsageConfig(getModelName());
        }
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        // 关键：禁用滑动过程中的增量预取
        layoutManager.setItemPrefetchEnabled(false);//禁用新项预取

        // 设置初始预取数量为0
        layoutManager.setInitialPrefetchItemCount(0);//设置预取项数为零

        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares messageList with this fragment, so every add or change below must be
        // followed by the matching notify call on this adapter.
        recyclerView.setAdapter(adapter);
        // ++++++ 退化模式优化 ++++++
        recyclerView.setHasFixedSize(false);           // 确保动态高度
        // Without an item animator, the frequent notifyItemChanged calls during streaming redraw
        // in place instead of running change animations on each chunk.
        recyclerView.setItemAnimator(null);            // 禁用默认动画

        // 初始化自动滚动帮助类
        autoScrollHelper = new AutoScrollHelper(recyclerView);
    }

    /**
     * 设置监听器
     */
    private void setupListeners(View view) {
        Window window = requireActivity().getWindow();
        View decorView = window.getDecorView();
        View view_ai_model_bottom = view.findViewById(R.id.view_ai_model_bottom);
        // Treats a large gap below the visible frame as the keyboard. Example: root height 2400
        // and visible bottom 1500 give 900 > 288, so the spacer and bottom navigation hide; a
        // 130-pixel navigation bar stays under 288 and both stay shown.
        keyboardLayoutListener = () -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int screenHeight = decorView.getRootView().getHeight();
            int keypadHeight = screenHeight - rect.bottom;
            if (keypadHeight > screenHeight * 0.12) { // 键盘高度占屏幕 12%以上
                view_ai_model_bottom.setVisibility(View.GONE);
                hideBottomNavigation();
            } else {
                view_ai_model_bottom.setVisibility(View.VISIBLE);
                showBottomNavigation();
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        // The gates run in order: login, non-member with no quota, VIP with no quota, then missing
        // model config. Only when all pass is the navigation restored, the keyboard hidden and the
        // message sent.
        btnSend.setOnClickListener(v -> {
            if (mAuthManager.shouldLogin()) {
                EventBus.getDefault().post(new LoginEvent(2, 0));
                return;
            }
            if (needBecomeAMember) {
                CustomToast.showLong(requireContext(), getString(R.string.ai_tool_remain_zero));
                return;
            }
            if (vipNoRemainUsage) {
                CustomToast.showLong(requireContext(), "本月可用额度已耗尽");
                return;
            }
            if (isConfigInvalid()) {
                CustomToast.showLong(requireContext(), "模型参数获取失败");
                return;
            }
            showBottomNavigation();
            hideKeyboard();
            sendMessage();
        });
    }

    private void hideBottomNavigation() {
        // The layout listener fires on every global layout pass, so checking the current
        // visibility first avoids setting the same value again and again.
        if (bottomNavigationView != null && bottomNavigationView.getVisibility() != View.GONE) {
            bottomNavigationView.setVisibility(View.GONE);
        }
    }

    private void showBottomNavigation() {
        if (bottomNavigationView != null && bottomNavigationView.getVisibility() != View.VISIBLE) {
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && etInput != null) {
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * 获取当前时间
     */
    private String getCurrentTime() {
        // Uses a 24-hour pattern, so a message sent at 2:05 pm is stamped "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(new Date());
    }

    private void updateStatusBar(int statusBarColor) {
        if (getActivity() instanceof StatusBarColorControl) {
            StatusBarColorControl control = (StatusBarColorControl) getActivity();
            control.updateStatusBarColor(statusBarColor);
        }
    }

    /**
     * Runs only on API 35 and up. It draws the layout under a transparent status bar with dark
     * icons, then uses window insets to size the status_bar placeholder and lift the input row.
     * For example, a top inset of 96 makes the placeholder 96 pixels tall, and a bottom inset of
     * 48 becomes the input row's bottom margin.
     */
    protected void autoSetStatusBarHeight(View rootView) {
        if (Build.VERSION.SDK_INT < 35) {
            return; // 旧版本直接退出
        }
        // ========== Android 15+ 逻辑 ==========
        View statusBar = rootView.findViewById(R.id.status_bar);
        if (statusBar == null) {
            return;
        }
        View view_ll_ai_model_input = rootView.findViewById(R.id.ll_ai_model_input);

        // 设置沉浸式和透明状态栏
        Window window = requireActivity().getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  // 内容延伸到状态栏下
        );
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(
                window,
                window.getDecorView()
        );
        // 设置状态栏图标为深色
        windowInsetsController.setAppearanceLightStatusBars(true);

        // 设置状态栏高度
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            int statusBarHeight = insets.getSystemWindowInsetTop();
            int navigationBarHeight = insets.getSystemWindowInsetBottom();

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) statusBar.getLayoutParams();
            params.height = statusBarHeight;
            statusBar.setLayoutParams(params);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view_ll_ai_model_input.getLayoutParams();
            layoutParams.bottomMargin = navigationBarHeight;
            view_ll_ai_model_input.setLayoutParams(layoutParams);
            return insets;
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Does work only when the global refresh flag is set, and consumes the flag first, so
        // later resumes return early until something sets it again.
        if (GlobalSetting.getInstance(requireContext()).aiModelFragmentNeedRefresh()) {
            GlobalSetting.getInstance(requireContext()).setAiModelFragmentNeedRefresh(false);
        } else {
            return;
        }
        if (!mAuthManager.shouldLogin()) {
            mPresenter.requireUsageConfig(getModelName());
            String ak = GlobalSettingSafety.getInstance(requireContext()).getOcrAk();
            String sk = GlobalSettingSafety.getInstance(requireContext()).getOcrSk();
            if (ak.isEmpty() || sk.isEmpty()) {
                mPresenter.getOcrConfig(true);
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void tokenRefresh(TokenResponse tokenResponse) {

    }

    /**
     * Recomputes both quota flags from scratch. Example: VIP with 0 left sets vipNoRemainUsage;
     * non-VIP with 3 left sets neither and loads the model params. With zero or less left, the
     * params stay whatever they were before.
     */
    @Override
    public void showPermissionsResponse(AIUsagePermissionsResponse aiUsagePermissionsResponse) {
        int remainingUsage = aiUsagePermissionsResponse.getRemainingUsage();//剩余额度
        boolean vip = aiUsagePermissionsResponse.isVip(); // 是否是VIP
        needBecomeAMember = false;
        vipNoRemainUsage = false;
        if (vip) {
            if (remainingUsage <= 0) {
                vipNoRemainUsage = true;
            }
        } else {
            if (remainingUsage <= 0) {
                needBecomeAMember = true;
            }
        }
        if (remainingUsage > 0) {
            updateModelParams();
        } else {
            Log.d("AiAssistantConfigActivity", "remainingUsage <= 0");
        }
    }

    private void updateModelParams() {
        // Configs are cached per model name. On a miss the fields are cleared until
        // showAiConfigs delivers the new ones.
        AiConfigSetting aiConfigSetting = (AiConfigSetting) cache.getObject(getModelName(), AiConfigSetting.class);
        if (aiConfigSetting != null) {
            this.platformId = aiConfigSetting.getPlatformId();
            this.platformKey = aiConfigSetting.getPlatformKey();
            this.modelParams = aiConfigSetting.getModelParams();
        } else {
            this.platformId = "";
            this.platformKey = "";
            this.modelParams = "";
            // The request carries the current model key; its answer is handled by showAiConfigs.
            mPresenter.requireModelConfigs(getModelName());
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showAiConfigs(AiConfigSetting aiConfigSetting) {
        // Stored under the model key current at arrival, so switching back to this model later is
        // answered from the cache without a request.
        cache.saveObject(getModelName(), aiConfigSetting);
        this.platformId = aiConfigSetting.getPlatformId();
        this.platformKey = aiConfigSetting.getPlatformKey();
        this.modelParams = aiConfigSetting.getModelParams();
    }

    @Override
    public void showContentModerationResult(boolean pass, String pic, AiConfigSetting aiConfigSetting) {

    }

    @Override
    public void showTypeItems(List<TypeItem> items) {

    }

    @Override
    public void showWordLimit(boolean isSoken) {

    }

    @Override
    public void showComposeWordLimit(List<TypeItem> wordLimits) {

    }

    @Override
    public void showWordLimitItems(List<TypeItem> typeItems) {

    }

    @Override
    public void showContentModerationResult(boolean pass, String content, String title) {

    }

    @Override
    public void showHint(String message) {

    }
    /**
     * TextUtils.isEmpty counts both null and "" as empty, so a config with a null field also
     * blocks sending.
     */
    private boolean isConfigInvalid() {
        return TextUtils.isEmpty(platformId) || TextUtils.isEmpty(platformKey) || TextUtils.isEmpty(modelParams);
    }

    // 创建基本实体
    private GenerateInstructionsEntity generateInstructionsEntity(String prompt) {
        // The fixed first argument and the four empty strings are passed exactly as they stand.
        // Only the prompt, the three credential fields and the model key vary between calls.
        return new GenerateInstructionsEntity(
                999,
                prompt,
                "",
                "",
                "",
                "",
                platformId,
                platformKey,
                modelParams,
                getModelName()
        );
    }

    @Override
    public void showOcrConfig(OcrConfigResponse ocrConfigResponse) {
        // Both values are stored only when both are non-empty, so a partial response never
        // overwrites a stored pair.
        String ak = ocrConfigResponse.getOcrConfig().getAk();
        String sk = ocrConfigResponse.getOcrConfig().getSk();
        if (ak != null && !ak.isEmpty() && sk != null && !sk.isEmpty()) {
            GlobalSettingSafety.getInstance(requireContext()).setOcrAk(ak);
            GlobalSettingSafety.getInstance(requireContext()).setOcrSk(sk);
        }
    }

    @Override
    public void showOcrConfigError(String message) {

    }

    /**
     * Sending needs text or an image. Text is trimmed first, so input made only of spaces counts
     * as empty, and an image-only send gets a fixed placeholder caption.
     */
    private void sendMessage() {
        String content = etInput.getText().toString().trim();
        if (content.isEmpty() && imageUri == null) return;
        UMEventUtil.reportEvent(requireContext(), "AI_SEND");
        if (content.isEmpty()) {
            content = "附带一张图片";
        }
        // 添加用户消息
        messageList.add(new AiModelMessage(
                0,
                "",
                content,
                getCurrentTime(),
                false,
                false, imageUri));
        // With only the greeting in the list, the user bubble lands at index 1 and the AI
        // placeholder at index 2, which is the aiMessagePosition computed below.
        adapter.notifyItemInserted(messageList.size() - 1);
        recyclerView.scrollToPosition(messageList.size() - 1);
        etInput.setText("");

        // 添加AI消息气泡
        AiModelMessage aiMessage = new AiModelMessage(
                1,
                "",
                "正在生成，请稍等...",
                getCurrentTime(),
                false,
                false, null);
        int aiMessagePosition = messageList.size();
        messageList.add(aiMessage);
        adapter.notifyItemInserted(aiMessagePosition);
        scrollToBottom2();
        // Reset here because the finished branch of showGenerationResult cancels the pending
        // runnable that would have cleared this flag; otherwise the next reply could never
        // schedule a refresh.
        this.isRefreshing = false;
        String imageBase64 = null;
        if (imageUri != null) {
            // A URI with no path is sent as a text-only request with an empty MIME type.
            String path = imageUri.getPath();
            if (path != null) {
                try {
                    // On failure the placeholder bubble is marked finished with an error text, and
                    // the method returns early, leaving the attachment and send button in place.
                    imageBase64 = ImageUriCompressUtil.uriToScaledBase64(requireContext(), imageUri);
                } catch (Exception e) {
                    Log.e("TAG", "uriToScaledBase64 error: " + e.getMessage());
                    CustomToast.showLong(requireContext(), "图片处理失败");
                    aiMessage.setContent("图片处理失败");
                    aiMessage.setFinished(true);
                    adapter.notifyItemChanged(aiMessagePosition);
                    return;
                }
                mResultPresenter.generateInstructions(generateInstructionsEntity(content), imageBase64, getMimeType(requireContext(), imageUri));
            } else {
                mResultPresenter.generateInstructions(generateInstructionsEntity(content), null, "");
            }
        } else {
            mResultPresenter.generateInstructions(generateInstructionsEntity(content), null, "");
        }
        // After the request is handed off, the attachment is dropped and the add button returns;
        // the text box was already cleared above.
        cv_ai_image_1.setVisibility(View.GONE);
        imageUri = null;
        btnSend.setVisibility(View.GONE);
        btn_send_icon.setVisibility(View.GONE);
        iv_ai_add.setVisibility(View.VISIBLE);
    }

    /**
     * Falls back to "image/jpeg" when the resolver reports no type or a blank one.
     */
    private static String getMimeType(Context context, Uri uri) {
        ContentResolver cr = context.getContentResolver();
        String mimeType = cr.getType(uri);
        if (mimeType == null || mimeType.isBlank()) {
            return "image/jpeg";
        }
        return mimeType;
    }


    /**
     * Reads the whole stream into memory and encodes it with NO_WRAP, giving one line with no line
     * breaks. The finally block closes the stream even when reading throws.
     */
    private String uriToBase64(Uri imageUri) throws IOException {
        InputStream inputStream = null;
        try {
            ContentResolver contentResolver = requireContext().getContentResolver();
            inputStream = contentResolver.openInputStream(imageUri);
            byte[] fileBytes = IOUtils.toByteArray(inputStream);
            return Base64.encodeToString(fileBytes, Base64.NO_WRAP);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    @Override
    public void showDeepThinkingResult(String result) {
        // Work is moved to the UI thread because it touches messageList and the adapter. It fills
        // the deep-thinking text of the same bubble and shares the 50 ms batching with
        // showGenerationResult.
        requireActivity().runOnUiThread(() -> {
            if (currentAiMessagePosition == -1) {
                currentAiMessagePosition = messageList.size() - 1;
            }
            if (currentAiMessagePosition >= 0 && currentAiMessagePosition < messageList.size()) {
                AiModelMessage aiMsg = messageList.get(currentAiMessagePosition);
                aiMsg.setDeepThinkContent(result);
                // ++++++ 安全刷新逻辑 ++++++
                if (!isRefreshing) {
                    isRefreshing = true;
                    recyclerView.removeCallbacks(refreshRunnable);
                    recyclerView.postDelayed(refreshRunnable, 50); // 50ms防抖
                }
            }
        });
    }

    @Override
    public void onAiMessageFinished(AiTokenRecord aiTokenRecord) {
        // Asks for quota again after a reply so the two quota flags reflect what the reply used.
        if (!mAuthManager.shouldLogin()) {
            mPresenter.requireUsageConfig(getModelName());
        }
    }

    @Override
    public void showGenerationResult(String result, boolean isFinish) {

        requireActivity().runOnUiThread(() -> {
            if (this.currentAiMessagePosition == -1) {
                // Bound lazily on the first chunk, or on the finished result when it comes first,
                // on the assumption that the AI bubble added by sendMessage is still the last item.
                this.currentAiMessagePosition = this.messageList.size() - 1;
            }
            // The final text is applied and drawn at once, without batching. The pending runnable
            // is cancelled so it cannot redraw later, and the position is reset so the next send
            // binds its own bubble.
            if (isFinish) {
                // 标记消息完成
                if (currentAiMessagePosition >= 0 && currentAiMessagePosition < messageList.size()) {
                    AiModelMessage aiMsg = messageList.get(currentAiMessagePosition);
                    aiMsg.setFinished(true);
                    aiMsg.setAnimating(false);
                    aiMsg.setContent(result);
                    adapter.notifyItemChanged(currentAiMessagePosition);
                }
                scrollToBottom(); // 结束后触发自动滚动
                currentAiMessagePosition = -1;
                recyclerView.removeCallbacks(refreshRunnable);
                return;
            }

            if (this.currentAiMessagePosition >= 0 && this.currentAiMessagePosition < this.messageList.size()) {
                AiModelMessage aiMsg = this.messageList.get(this.currentAiMessagePosition);
                // The bubble's content is replaced with each result rather than appended to, and
                // the redraw is delayed through refreshRunnable.
                aiMsg.setContent(result);
                // ++++++ 安全刷新逻辑 ++++++
                if (!this.isRefreshing) {
                    this.isRefreshing = true;
                    recyclerView.removeCallbacks(refreshRunnable);
                    recyclerView.postDelayed(refreshRunnable, 50); // 50ms防抖
                }
            }
        });
    }

    // ++++++ 滚动方法 ++++++
    private void scrollToBottom() {
        // Posting waits for pending layout, so the count includes items just inserted. It then
        // jumps straight to the last item.
        if (recyclerView == null || adapter == null) return; // 添加null检查
        recyclerView.post(() -> {
            int lastPos = adapter.getItemCount() - 1;
            if (lastPos >= 0) {
                recyclerView.scrollToPosition(lastPos); // 直接跳转
            }
        });
    }

    /**
     * Jumps to the last item, then 40 ms later smooth-scrolls any part of it that is still hidden.
     * Example: item bottom 1900, height 1800, bottom padding 50, translation 0 give dy = 1900 -
     * 1750 = 150, scrolled over 300 ms.
     */
    private void scrollToBottom2() {
        if (recyclerView == null || adapter == null || layoutManager == null) return;
        recyclerView.post(() -> {
            int lastPosition = adapter.getItemCount() - 1;
            if (lastPosition < 0) return;
            recyclerView.scrollToPosition(lastPosition); // 跳转到位
            recyclerView.postDelayed(() -> {
                View view = layoutManager.findViewByPosition(lastPosition);
                if (view != null) {
                    // 需滚动距离 = item 底部 - recyclerview 可见内容区底部
                    int dy = view.getBottom() - (int) (recyclerView.getHeight()
                            - recyclerView.getPaddingBottom()
                            - recyclerView.getTranslationY());
                    if (dy > 0) {  // 内容超出可见区域时才需要滚动
                        recyclerView.smoothScrollBy(0, dy,
                                new AccelerateDecelerateInterpolator(),
                                300);
                    }
                }
            }, 40); // 稍微延迟再执行滚动动画
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener from the same decor view stops it from touching this fragment's
        // views after they are destroyed; the field is nulled so a second call does nothing.
        if (keyboardLayoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }
        autoScrollHelper.release(); // 清理资源
    }

    /**
     * Maps aiModelType to the key used both as the MemoryCache key and as the model name in
     * requests; any unknown type yields "".
     */
    private String getModelName() {
        switch (aiModelType) {
            case AiModelType.Q_WEN:
                return "q_wen";
            case AiModelType.DEEP_SEEK:
                return "deep_seek";
            case AiModelType.HUN_YUAN:
                return "hun_yuan_new";
            case AiModelType.HUN_YUAN_DEEP_THINK:
                return "hun_yuan_pro_new";
            default:
                return "";
        }
    }
}
