/*
 * Collects the user's input and options for one AI writing tool, chosen by the intent's "id", then
 * hands them to AiAssistantResultActivity for generation. onCreate builds the presenter, which
 * fills the option lists, hint and word-limit flag through its View callbacks; the views are then
 * bound to those lists. Each onResume checks the network and login and asks the presenter for the
 * user's usage permissions. The start button runs a fixed chain of checks before requesting the
 * model config. The config reply launches generation directly, or first goes through content
 * moderation, whose result decides whether to launch.
 */
package com.bridabex.nebulanotes.activity.ai;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widget.ToastUtils;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.adapter.TypeSelectorAdapter;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.item.TypeItem;
import com.bridabex.nebulanotes.entitys.login.LoginEvent;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.qwen.AIUsagePermissionsResponse;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;
import com.bridabex.nebulanotes.entitys.qwen.GenerateInstructionsEntity;
import com.bridabex.nebulanotes.presenter.ai.AiAssistantConfigContract;
import com.bridabex.nebulanotes.presenter.ai.AiAssistantConfigPresenter;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.network.NetworkUtil;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.dialog.InputWordSizeDialog;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AiAssistantConfigActivity extends BaseActivity implements AiAssistantConfigContract.View, NetworkUtil.NetworkStateListener {
    /**
     * Set to true only in showPermissionsResponse, so generation stays blocked until a usage reply
     * has arrived.
     */
    private boolean isDataLoaded = false;
    private final List<TypeItem> typeItems = new ArrayList<>();
    private final List<TypeItem> wordLimitItems = new ArrayList<>();
    private final List<TypeItem> composeLimitItems = new ArrayList<>();
    private AuthManager mAuthManager;
    /**
     * Read from preferences with a default of 3, and mapped to a model name by getModelName.
     */
    private int aiModelType;
    /**
     * Tool id from the intent, defaulting to 0. It picks the labels in initSubtitles and is passed
     * into the generation request.
     */
    private int id;
    private String mDescription = "";
    private EditText mInputEt;
    private String mHint = "";
    /**
     * articleStyle and articleWord keep "0", and composeWord keeps "", unless their option list
     * has at least one item when initRecyclerView runs.
     */
    private String articleStyle = "0";
    private String articleWord = "0";
    private String composeWord = "";
    private TextView mWordLimitTv;
    private TextView mRemainTv;
    private TextView tv_style;
    private TextView tv_compose_limit;
    private EditText et_ai_assistant_config_2;
    private RecyclerView recyclerView_word_limit;
    private RecyclerView recyclerView_compose_limit;
    private TextView tv_et_title;
    /**
     * Only ever assigned true, so once a VIP's quota reads as used up, generation stays blocked
     * for the rest of this activity's life.
     */
    private boolean vipNoRemainUsage;
    /**
     * Starts true and is cleared only by a usage reply, which can set it back to true for a
     * non-VIP with no uses left.
     */
    private boolean needBecomeAMember = true;
    private AiAssistantConfigContract.Presenter mPresenter;
    private TextView mStartGeneratingTv;
    private boolean isSelectWordLimit;
    private LoadingDialog mLoadingDialog;
    private LoadingDialog mLoadingDialogGenerating;
    private boolean isNetworkAvailable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_assistant_config);
        autoSetStatusBarHeight();
        // The status bar colour is changed only below API level 35.
        if (Build.VERSION.SDK_INT < 35) { // Android 15 (API 35)
            DeviceUtil.changeStatusBarColorForDark(this, ContextCompat.getColor(this, R.color.color_ai_setting_bg));
        }
        mPresenter = new AiAssistantConfigPresenter(this);
        mAuthManager = new AuthManager(this);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialogGenerating = new LoadingDialog(this, "生成中");
        // With no stored value, the type is 3, which getModelName maps to "hun_yuan_new".
        aiModelType = new SharedPreferencesUtil(this).getInt("ai_model_type", 3);
        // initData must run before initView, because initView reads mDescription, the hint, the
        // option lists and the word-limit flag that initData and the presenter supply.
        initData();
        initView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        //1.0检测网络
        NetworkUtil.getInstance().addListener(this);
        isNetworkAvailable = NetworkUtil.getInstance().isNetworkAvailable();
        if (!isNetworkAvailable) {
            Toast.makeText(this, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
        //2.0 判断用户是否登录
        if (!mAuthManager.shouldLogin() && isNetworkAvailable) {
            mStartGeneratingTv.setText(getString(R.string.ai_tool_start_generate));
            mPresenter.requireUsageConfig(getModelName());
            showLoading();
        }
        // This is a separate check rather than an else, so the logged-out labels are set whatever
        // the network state.
        if (mAuthManager.shouldLogin()) {
            mRemainTv.setText(getString(R.string.ai_tool_no_login));
            mStartGeneratingTv.setText(getString(R.string.ai_tool_login_now));
        }
        // 3.0 开始生成
        mStartGeneratingTv.setOnClickListener(v -> {
            // 3.1 检查网络
            if (!isNetworkAvailable) {
                Toast.makeText(this, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
                return;
            }
            // 3.2 检查登录
            if (mAuthManager.shouldLogin()) {
                EventBus.getDefault().post(new LoginEvent(2, 0));
                return;
            }
            // 3.3 检查数据加载
            if (!isDataLoaded) {
                Toast.makeText(this, "数据未加载成功，请重新进入页面", Toast.LENGTH_SHORT).show();
                return;
            }
            // 3.4 检查会员额度
            if (vipNoRemainUsage) {
                Toast.makeText(this, "本月可用额度已耗尽", Toast.LENGTH_SHORT).show();
                return;
            }
            // 3.5 检查是否需要成为会员
            if (needBecomeAMember) {
                startActivity(new Intent(this, MyMembersActivity.class));
                return;
            }
            // 3.6 检查输入内容
            String content = mInputEt.getText().toString();
            if (content.isEmpty()) {
                ToastUtils.showShortToast("请输入内容");
                return;
            }
            // 3.7 请求模型配置
            mPresenter.requireModelConfigs(getModelName());
            // 3.8 开始生成
            mStartGeneratingTv.setText("即将生成...");
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing the general loading dialog here keeps it from showing over the next screen.
        // The "generating" dialog is not touched.
        hideLoading();
        NetworkUtil.getInstance().removeListener(this);
    }

    @Override
    public void onNetworkStateChanged(NetworkUtil.NetworkState state) {
        // 当网络状态变化时调用
        isNetworkAvailable = state != NetworkUtil.NetworkState.NO_INTERNET;
    }
    
    private void initData() {
        Intent intent = getIntent();
        // With the default 0, none of the id branches in initSubtitles match, so only the
        // word-limit flag affects the labels.
        id = intent.getIntExtra("id", 0);
        mDescription = intent.getStringExtra("title");
        // The presenter is given the tool id to produce this tool's options, hint and word-limit
        // flag.
        mPresenter.initData(id);
    }

    private void initView() {
        ImageView exit = findViewById(R.id.iv_exit);
        exit.setOnClickListener(v -> finish());
        mStartGeneratingTv = findViewById(R.id.tv_start_generating);
        TextView title = findViewById(R.id.tv_ai_assistant_config_title);
        title.setText(mDescription);
        mInputEt = findViewById(R.id.et_ai_assistant_config_content);
        // mHint is read only here, so a hint the presenter sends after initView never reaches the
        // field.
        mInputEt.setHint(mHint);
        // 外部复制进来的文章内容
        String content = getIntent().getStringExtra("content");
        if (content != null && !content.isEmpty()) {
            // 限制字数
            if (content.length() > 2000) {
                content = content.substring(0, 2000);
            }
            mInputEt.setText(content);
        }
        mWordLimitTv = findViewById(R.id.tv_ai_assistant_config_word_limit);
        mRemainTv = findViewById(R.id.tv_ai_assistant_remain);
        // Shows a remaining count of 0 until a usage reply or the logged-out text replaces it.
        mRemainTv.setText(String.format(getString(R.string.ai_tool_remain), 0));
        tv_style = findViewById(R.id.tv_ai_assistant_config_style);
        tv_compose_limit = findViewById(R.id.tv_ai_assistant_config_compose_limit);
        recyclerView_compose_limit = findViewById(R.id.rv_ai_assistant_config_compose_limit);
        tv_et_title = findViewById(R.id.tv_et_title);
        et_ai_assistant_config_2 = findViewById(R.id.et_ai_assistant_config_2);
        // initRecyclerView must run before initSubtitles, because it assigns
        // recyclerView_word_limit, which initSubtitles changes the visibility of.
        initRecyclerView();
        initSubtitles();
    }

    /**
     * Reads both text fields at the moment of the call and packs them with the current selections
     * and the platform credentials, model params and model name from the config into one entity.
     * That entity is the only data the result screen receives.
     */
    private void jumpToGenerate(String accessId, String secretKey, String arguments, String modelType) {
        String articleContent = mInputEt.getText().toString();
        String article2 = et_ai_assistant_config_2.getText().toString();
        GenerateInstructionsEntity generateInstructionsEntity = new GenerateInstructionsEntity(id, articleContent,
                articleStyle, articleWord, composeWord, article2, accessId, secretKey, arguments, modelType);
        Intent intent = new Intent(AiAssistantConfigActivity.this, AiAssistantResultActivity.class);
        intent.putExtra("instructions", generateInstructionsEntity);
        startActivity(intent);
    }

    /**
     * The word-limit row is first shown or hidden by the presenter's flag, and then the per-id
     * branches can override it. For example, ids 22 and 23 force the label visible even when the
     * flag is false. Ids 21 and 40 only change its text.
     */
    private void initSubtitles() {
        if (isSelectWordLimit) {
            recyclerView_word_limit.setVisibility(View.VISIBLE);
            mWordLimitTv.setVisibility(View.VISIBLE);
            if (id == 3 || id == 5 || id == 6) {
                mWordLimitTv.setText(getString(R.string.ai_tools_write_word_limit));
            } else if (id == 9) {
                mWordLimitTv.setText(getString(R.string.ai_tools_write_language));
            } else if (id == 20) {
                mWordLimitTv.setText(getString(R.string.ai_tools_write_type));
            }
        } else {
            recyclerView_word_limit.setVisibility(View.GONE);
            mWordLimitTv.setVisibility(View.GONE);
        }
        if (id == 9) {
            tv_style.setText(getString(R.string.ai_tools_write_origen_language));
        } else if (id == 20) {
            tv_style.setText(getString(R.string.ai_tools_student_type));
            tv_compose_limit.setVisibility(View.VISIBLE);
            recyclerView_compose_limit.setVisibility(View.VISIBLE);
        } else if (id == 23) {
            tv_style.setText(getString(R.string.ai_tools_write_language));
            mWordLimitTv.setVisibility(View.VISIBLE);
            mWordLimitTv.setText(getString(R.string.ai_tool_select_style));
        } else if (id == 21) {
            tv_style.setText(getString(R.string.ai_tools_study_aim));
            mWordLimitTv.setText(getString(R.string.ai_tools_study_time));
        }else if (id == 22) {
            tv_style.setText(getString(R.string.ai_tools_golden_sentence_language));
            mWordLimitTv.setVisibility(View.VISIBLE);
            mWordLimitTv.setText(getString(R.string.ai_tools_golden_sentence_size));
            tv_compose_limit.setVisibility(View.VISIBLE);
            recyclerView_compose_limit.setVisibility(View.VISIBLE);
            tv_compose_limit.setText(getString(R.string.ai_tools_golden_sentence_mood));
        } else if (id == 30 || id == 31) {
            tv_et_title.setVisibility(View.VISIBLE);
            et_ai_assistant_config_2.setVisibility(View.VISIBLE);
            tv_style.setText(getString(R.string.ai_tools_input_work_time));
        } else if (id == 40) {
            mWordLimitTv.setText(getString(R.string.ai_tools_friend_circle_mood));
        } else if (id == 41) {
            tv_et_title.setVisibility(View.VISIBLE);
            tv_et_title.setText(getString(R.string.ai_tools_blessing_object));
            et_ai_assistant_config_2.setVisibility(View.VISIBLE);
            et_ai_assistant_config_2.setHint(getString(R.string.ai_tools_blessing_object_hint));
        }
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_ai_assistant_config);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        TypeSelectorAdapter typeSelectorAdapter = new TypeSelectorAdapter(typeItems);
        recyclerView.setAdapter(typeSelectorAdapter);
        // The first item in each list is the initial choice. A list that is empty at this point
        // leaves the field's default in place.
        if (!typeItems.isEmpty()) {
            articleStyle = typeItems.get(0).getText();
        }
        typeSelectorAdapter.setOnItemSelectedListener(position -> {
            articleStyle = typeItems.get(position).getText();
        });

        recyclerView_word_limit = findViewById(R.id.rv_ai_assistant_config_word_limit);
        recyclerView_word_limit.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        TypeSelectorAdapter wordLimitAdapter = new TypeSelectorAdapter(wordLimitItems);
        recyclerView_word_limit.setAdapter(wordLimitAdapter);
        if (!wordLimitItems.isEmpty()) {
            articleWord = wordLimitItems.get(0).getText();
        }
        wordLimitAdapter.setOnItemSelectedListener(position -> {
            // Item type 1 opens InputWordSizeDialog. Other types are stored as soon as they are
            // tapped.
            int type = wordLimitItems.get(position).getItemType();
            // Stored immediately, except the custom placeholder "自定义", which is no size: closing
            // its dialog without a value keeps the size chosen before.
            if (type != 1 || !"自定义".equals(wordLimitItems.get(position).getText())) {
                articleWord = wordLimitItems.get(position).getText();
            }
            if (type == 1) {
                new InputWordSizeDialog(AiAssistantConfigActivity.this, word -> {
                    // The entered value gets "字" appended, for example 500 becomes "500字". The
                    // item is replaced by a selected type-1 item with that text, so a later tap
                    // stores it directly and also reopens the dialog.
                    articleWord = word + "字";
                    TypeItem typeItem = new TypeItem(1, articleWord);
                    typeItem.setSelected(true);
                    wordLimitItems.set(position, typeItem);
                    wordLimitAdapter.notifyItemChanged(position);
                }).show();
            }
            Log.d("TAG", "onItemSelected: " + wordLimitItems.get(position).getText());
        });

        // recyclerView_compose_limit was already found in initView. Unlike the word-limit list, it
        // is not looked up here.
        recyclerView_compose_limit.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        TypeSelectorAdapter composeLimitAdapter = new TypeSelectorAdapter(composeLimitItems);
        recyclerView_compose_limit.setAdapter(composeLimitAdapter);
        if (!composeLimitItems.isEmpty()) {
            composeWord = composeLimitItems.get(0).getText();
        }
        composeLimitAdapter.setOnItemSelectedListener(position -> {
            int type = composeLimitItems.get(position).getItemType();
            // Same rule as the word-limit list: the "自定义" placeholder is never stored as a value.
            if (type != 1 || !"自定义".equals(composeLimitItems.get(position).getText())) {
                composeWord = composeLimitItems.get(position).getText();
            }
            if (type == 1) {
                new InputWordSizeDialog(AiAssistantConfigActivity.this, word -> {
                    composeWord = word + "字";
                    TypeItem typeItem = new TypeItem(1, composeWord);
                    typeItem.setSelected(true);
                    composeLimitItems.set(position, typeItem);
                    composeLimitAdapter.notifyItemChanged(position);
                }).show();
            }
            Log.d("TAG", "onItemSelected: " + composeLimitItems.get(position).getText());
        });
    }

    @Override
    public void showLoading() {
        // The dialog is rebuilt if missing, so showLoading can be called at any time after
        // onCreate.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showGenerationLoading() {
        if (mLoadingDialogGenerating == null) {
            mLoadingDialogGenerating = new LoadingDialog(this, "生成中");
        }
        mLoadingDialogGenerating.show();
    }

    public void hideGenerationLoading() {
        if (mLoadingDialogGenerating != null && mLoadingDialogGenerating.isShowing()) {
            mLoadingDialogGenerating.dismiss();
        }
    }

    /**
     * Only the general loading dialog is hidden here. The "generating" dialog is closed only by
     * showContentModerationResult.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(msg);
        hideLoading();
    }

    @Override
    public void showAiConfigs(AiConfigSetting aiConfigSetting) {
        // A contentModeration value of 1 sends the current input through moderation before
        // generation. Any other value launches generation directly.
        if (1 == aiConfigSetting.getContentModeration()) {
            // 内容审核
            String content = mInputEt.getText().toString();
            mPresenter.contentModeration(content, aiConfigSetting);
            // The "generating" dialog stays up until showContentModerationResult hides it.
            showGenerationLoading();
        } else {
            jumpToGenerate(aiConfigSetting.getPlatformId(), aiConfigSetting.getPlatformKey(),
                    aiConfigSetting.getModelParams(), aiConfigSetting.getModelName());
        }
    }

    @Override
    public void showContentModerationResult(boolean pass, String msg, AiConfigSetting aiConfigSetting) {
        // The dialog is hidden first, so it closes whether moderation passes or fails.
        hideGenerationLoading();
        if (pass) {
            // 审核通过
            jumpToGenerate(aiConfigSetting.getPlatformId(), aiConfigSetting.getPlatformKey(),
                    aiConfigSetting.getModelParams(), aiConfigSetting.getModelName());
        } else {
            // 审核不通过
            mStartGeneratingTv.setText("请修改内容后再点击");
            ToastUtils.showLongToast(msg);
        }
    }

    @Override
    public void showOcrConfig(OcrConfigResponse ocrConfigResponse) {

    }

    @Override
    public void showOcrConfigError(String message) {

    }

    @Override
    public void showTypeItems(List<TypeItem> typeItems) {
        // Copies into the final list instance that initRecyclerView gives to its adapter, so the
        // contents change without the reference changing.
        this.typeItems.clear();
        this.typeItems.addAll(typeItems);
    }


    @Override
    public void showPermissionsResponse(AIUsagePermissionsResponse response) {
        // Marks the data as loaded and closes the dialog shown in onResume.
        isDataLoaded = true;
        hideLoading();
        // 获取剩余的使用次数
        int remainingUsage = response.getRemainingUsage();
        // 获取最大使用上限
        int maxUsageLimit = response.getMaxUsageLimit();
        boolean ifVip = response.isVip();
        // Cleared before the checks, so a fresh reply decides membership. For example, a non-VIP
        // with remainingUsage 0 sets it back to true and gets the zero-remaining text and the
        // "become a member" button. A VIP with 0 instead sets vipNoRemainUsage.
        needBecomeAMember = false;
        if (ifVip) {
            mRemainTv.setText(String.format(getString(R.string.ai_tool_remain_vip), remainingUsage, maxUsageLimit));
            if (remainingUsage <= 0) {
                vipNoRemainUsage = true;
            }
        } else {
            mRemainTv.setText(String.format(getString(R.string.ai_tool_remain), remainingUsage));
            if (remainingUsage<= 0) {
                needBecomeAMember = true;
                mRemainTv.setText(getString(R.string.ai_tool_remain_zero));
                mStartGeneratingTv.setText(getString(R.string.become_a_member));
            }
        }
    }

    @Override
    public void showWordLimitItems(List<TypeItem> wordLimitItems) {
        this.wordLimitItems.clear();
        this.wordLimitItems.addAll(wordLimitItems);
    }

    @Override
    public void showComposeWordLimit(List<TypeItem> composeWordItems) {
        this.composeLimitItems.clear();
        this.composeLimitItems.addAll(composeWordItems);
    }

    @Override
    public void tokenRefresh(TokenResponse tokenResponse) {
        // Both the refreshed access token and the refresh token are stored through AuthManager.
        mAuthManager.setAccessToken(tokenResponse.getAccessToken());
        mAuthManager.setRefreshToken(tokenResponse.getRefreshToken());
    }

    @Override
    public void showHint(String hint) {
        mHint = hint;
    }

    @Override
    public void showWordLimit(boolean select) {
        // Read only by initSubtitles, which runs once from initView.
        isSelectWordLimit = select;
    }

    /**
     * Maps the stored model type to the name sent to the presenter: 1 is "q_wen", 2 is
     * "deep_seek", 3 is "hun_yuan_new", 4 is "hun_yuan_pro_new", and any other value gives "".
     */
    private String getModelName() {
        return switch (aiModelType){
            case 3-> "hun_yuan_new";
            case 4-> "hun_yuan_pro_new";
            case 1->"q_wen";
            case 2->"deep_seek";
            default -> "";
        };
    }
}
