/*
 * Runs the membership purchase screen. It loads plans and privileges through MyMemberPresenter
 * (public endpoints for guests, member endpoints otherwise), shows them in a horizontal plan list
 * and a four-column privilege grid, and lets the user pick a plan, offset part of its price with
 * gold coins and pay through Alipay, WeChat or the Honor IAP SDK. The shown and charged amounts
 * both come from getPrice, which applies channel and first-order rules, minus a coin discount in
 * which 1000 coins count as one unit of price. Each payment first asks the presenter for an order,
 * keeps its number in mOrderNumber and opens the SDK. When the SDK reports success,
 * updateSelectedPrice and presenter.purchase run, and showPurchaseSuccess flags other screens for
 * refresh and moves on to the result page.
 */
package com.bridabex.nebulanotes.activity.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.AlipayApi;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.activity.base.AwardFeedbackActivity;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.adapter.member.PriceSelectorAdapter;
import com.bridabex.nebulanotes.adapter.member.PrivilegeAdapter;
import com.bridabex.nebulanotes.entitys.login.LoginEvent;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.membership.MembershipPrice;
import com.bridabex.nebulanotes.entitys.membership.MembershipPriceResult;
import com.bridabex.nebulanotes.entitys.membership.PayResult;
import com.bridabex.nebulanotes.entitys.membership.VipInfoDTO;
import com.bridabex.nebulanotes.entitys.membership.VipPrivilege;
import com.bridabex.nebulanotes.entitys.membership.VipPrivilegeResult;
import com.bridabex.nebulanotes.entitys.membership.WechatOrderResult;
import com.bridabex.nebulanotes.entitys.membership.WechatSdkPayResult;
import com.bridabex.nebulanotes.presenter.mymember.MyMemberContract;
import com.bridabex.nebulanotes.presenter.mymember.MyMemberPresenter;
import com.bridabex.nebulanotes.util.HonorPayUtil;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.bridabex.nebulanotes.util.format.FormatUtil;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.bridabex.nebulanotes.util.ui.CircleWithBorderTransform;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.util.ui.SystemUiManager;
import com.bridabex.nebulanotes.widget.ClickableTextView;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;
import com.bridabex.nebulanotes.widget.dialog.VipClaimCoinCompleteDialog;
import com.bridabex.nebulanotes.widget.dialog.VipConfirmAgreementDialog;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.utils.IapUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter view for the membership page; most presenter callbacks either refill the shared lists
 * and toggle views, or continue a payment step started by the activate button.
 */
public class MyMembersActivity extends BaseActivity implements MyMemberContract.View {

    /**
     * Message code the Alipay worker thread in showOrderResult uses to hand its result map to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * App id passed to AlipayApi.registerApp in onCreate.
     */
    private static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";

    /**
     * Created in onCreate before any request is made; every data load, order and purchase call
     * goes through it.
     */
    private MyMemberContract.Presenter mPresenter;

    private ImageView iv_head;

    private ImageView iv_head_vip_label;
    private ImageView iv_head_vip_label_2;
    private TextView tv_name;
    private TextView tv_expire_time;
    private TextView tv_vip_description;
    private TextView tv_my_members_rights;
    private TextView tv_payment_method;
    private TextView tv_continuous_payment_cancel;
    private TextView tv_coin_input_alert;
    private EditText et_coin;
    private TextView tv_coin_use_all;
    private View coin_deduction_layout;
    private View cl_soda_music;
    /**
     * Shows the payable total; the selection listener, the coin watcher, the use-all button and
     * showPriceList all rewrite it.
     */
    private TextView mTotalAmountTv;
    private TextView tv_renewal_label;
    /**
     * Created in onCreate; showLoadingDialog recreates it if it has become null.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Registered by initHonorPay during onCreate; startHonorPay launches the Honor payment intent
     * through it.
     */
    private ActivityResultLauncher<Intent> paymentResultLauncher;
    /**
     * Hidden for guests in initView; handelClaimCoin decides its visibility once privileges
     * arrive.
     */
    private View claimCoinView;
    private TextView tv_claim_coin_title;
    private TextView tv_claim_coin_subTitle;
    private TextView tv_claim_coin;
    private TextView tv_remain_coin;
    private NestedScrollView mScrollView;
    /**
     * finalPrice is written only by updateSelectedPrice and is the amount sent when an order is
     * generated; coinDiscountAmount is input coins divided by 1000 and stays null until the coin
     * field is first edited or the use-all button is pressed.
     */
    private BigDecimal finalPrice, coinDiscountAmount;
    /**
     * Parsed purchase details from the last successful Honor payment result; the consume callbacks
     * read its order id for logging.
     */
    private PurchaseProductInfo mPurchaseProductInfo;
    private AuthManager authManager;

    /**
     * Public and static, so it is shared by all instances and other classes can read it; set in
     * initWechatSDK and used by showWechatOrderResult to open WeChat payment.
     */
    public static IWXAPI api;
    private static final String appId = "YOUR_WECHAT_APP_ID";

    /**
     * Comes from the server in showPriceList; it changes getPrice, the price formatting, whether
     * the coin section shows and which Honor product id is used for monthly plans.
     */
    private boolean firstOrder;

    private BigDecimal maxCoinDiscountAmount;//最大抵扣金额
    /**
     * Derived as ratio × plan price × 1000 rounded down, e.g. a ratio of 0.2 on a 19.9 plan gives
     * 3.98 × 1000 = 3980 coins.
     */
    private int max_coin_limit;//当前最大抵扣金币上限

    /**
     * Set when an order comes back (Alipay, WeChat or Honor) and sent again with purchase after
     * the SDK reports success, so it must belong to the payment in progress.
     */
    private String mOrderNumber;
    /**
     * Starts as ALIPAY; initView switches it to HONOR on the Honor channel. The payment switches
     * have no default branch, so any other value starts no payment.
     */
    private String paymentMethodType = "ALIPAY";
    /**
     * Plan that getPrice reads, so it must be set before getPrice runs; the selection listener and
     * showPriceList assign it.
     */
    private MembershipPrice price;

    private boolean isArgumentChecked = false;
    /**
     * Kept across reloads; showPriceList only uses it when it is still inside the new list.
     */
    private int selectedSubscriptionType = 0; // 当前选中的价格下标

    /**
     * The user's gold coin balance from the price list's vip info; getInputCoin and the watcher
     * cap entered coins at this value.
     */
    private int remainCoins;

    /**
     * Each is set once by its callback; handelLoading hides the loading overlay only after both
     * are true.
     */
    private boolean isPriceListLoaded,isPrivilegesLoaded;

    /**
     * Shared by reference with PriceSelectorAdapter, so it is cleared and refilled in place
     * instead of being replaced.
     */
    private final List<MembershipPrice> priceList = new ArrayList<>();

    private PriceSelectorAdapter priceSelectorAdapter;

    /**
     * Shared by reference with PrivilegeAdapter in the same way as priceList.
     */
    private final List<VipPrivilege> vipPrivilegeList = new ArrayList<>();

    private PrivilegeAdapter rightsAdapter;

    private View mLoadingView;

    private View mErrorView;

    /**
     * Built with the no-argument Handler constructor while the activity is created on the main
     * thread, so handleMessage runs on the main thread even though the Alipay result is posted
     * from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // payV2 returns a String map, which PayResult wraps to read the result and
                    // status fields.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d("handleMessage", "支付成功");
                        // Recomputes the selected plan and finalPrice before reporting, because
                        // the coin discount is capped again inside updateSelectedPrice.
                        MembershipPrice price = updateSelectedPrice();
                        if (price != null) {
                            showLoadingDialog();
                            // Reports the paid order with the current plan, the capped coin count,
                            // the payment method and the order number stored in showOrderResult.
                            mPresenter.purchase(price, getInputCoin(), false, paymentMethodType, mOrderNumber);
                        } else {
                            Toast.makeText(MyMembersActivity.this, "网络不稳定，如支付成功后会员未生效请联系客服", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Any other status, including a user cancel, is only logged; no order
                        // state is reset.
                        Log.d("handleMessage", "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_members);
        // SDKs are registered before any button can start a payment.
        AlipayApi.registerApp(this,ALIPAY_APP_ID);
        initWechatSDK();
        // Needed so onLoginEvent receives WechatSdkPayResult; onDestroy unregisters it.
        EventBus.getDefault().register(this);//注册eventbus
        mPresenter = new MyMemberPresenter(this);
        authManager = new AuthManager(this);
        mLoadingDialog = new LoadingDialog(this);
        // Guests get the public plan and privilege lists; logged-in users get the member versions,
        // whose price result carries vip info and coins.
        if (authManager.shouldLogin()) {
            //获取公共会员数据
            mPresenter.getPriceListPublic(false);
            mPresenter.getPrivilegesPublic();
        } else {
            //获取会员价格列表
            mPresenter.getPriceList(true);
            //获取会员特权列表
            mPresenter.getPrivileges();
        }
        // View setup runs after the requests are fired; onResume reads tv_expire_time, so initView
        // has to have run within onCreate.
        initEssentialViews();
        // Colours the status bar and sizes the bottom spacer to the navigation bar inset.
        updateStatusBar();
        UMEventUtil.reportEvent(this, "MY_MEMBER");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so the expiry line follows the current login state.
        tv_expire_time.setVisibility(authManager.shouldLogin() ? View.GONE : View.VISIBLE);
        // Clearing the flag before reloading makes each request for a refresh trigger only one
        // reload.
        if (GlobalSetting.getInstance(this).membersActivityNeedRefresh()) {
            GlobalSetting.getInstance(this).setMembersActivityNeedRefresh(false);
            mPresenter.getPriceList(true);
            mPresenter.getPrivileges();
        }
    }

    /**
     * Order matters: the loading and error views are looked up before showLoading uses them, and
     * initHonorPay registers the result launcher while the activity is still being created, as
     * AndroidX requires registerForActivityResult to run before the activity starts.
     */
    private void initEssentialViews() {
        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);

        ImageView iv_my_presenter_exit = findViewById(R.id.iv_my_members_exit);
        iv_my_presenter_exit.setOnClickListener(view -> finish());

        showLoading();
        initHonorPay();
        initRecyclerView();
        initRightsView();
        initView();
    }


    /**
     * Sets up the horizontal plan list; its selection listener is where a change of plan updates
     * the total, the coin limit and the extra music privilege.
     */
    private void initRecyclerView() {
        RecyclerView rvPriceSelect = findViewById(R.id.rv_price_select);
        rvPriceSelect.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        priceSelectorAdapter = new PriceSelectorAdapter(priceList);
        rvPriceSelect.setAdapter(priceSelectorAdapter);
        priceSelectorAdapter.setOnItemSelectedListener(position -> {
            // Guards against a position left over from a list that has since shrunk.
            if (priceList.size() > position) {
                //选择监听
                price = priceList.get(position);
                // Only a plan the adapter has marked selected becomes current; price is assigned
                // even when it is not.
                if (price.isSelected()) {
                    selectedSubscriptionType = position;
                    //更新价格
                    if (coinDiscountAmount != null) {
                        BigDecimal s = getPrice().subtract(coinDiscountAmount);
                        String priceStr = FormatUtil.formatPrice2(s);
                        mTotalAmountTv.setText(priceStr);
                    } else {
                        String priceStr = FormatUtil.formatPrice(getPrice());
                        mTotalAmountTv.setText(priceStr);
                    }

                    //金币最大抵扣比例
                    BigDecimal discountRatio = price.getMaxCoinDiscount();

                    //更新最大抵扣上限
                    max_coin_limit = discountRatio.multiply(getPrice()).multiply(new BigDecimal("1000")).setScale(0, RoundingMode.DOWN).intValue();
                    //更新金币抵扣额度
                    et_coin.setText("");

                    //更新soda音乐展示权益
                    boolean isSodaMusic = price.isSodaMusic();
                    cl_soda_music.setVisibility(isSodaMusic ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    //获取价格（荣耀渠道价格和首单价格特殊逻辑）
    private BigDecimal getPrice() {
        boolean isHonor = UMStatisticManager.isHonor();
        if (isHonor && price.getHonorPrice() != null) {
            //月度会员并且是新人专享的场景
            if (firstOrder && price.getMemberType().equals("MONTHLY")) {
                return getFirstOrderPrice();
            } else {
                return price.getHonorPrice();
            }
        } else {
            if (firstOrder) {
                return getFirstOrderPrice();
            } else {
                return price.getPrice();
            }
        }
    }

    /**
     * Falls back to 2.99 when the server sends no first-order price or one that is zero or below,
     * e.g. a first-order price of 0 yields 2.99.
     */
    private BigDecimal getFirstOrderPrice() {
        BigDecimal firstOrderPrice = price.getFirstOrderPrice();
        if (firstOrderPrice != null && firstOrderPrice.compareTo(BigDecimal.ZERO) > 0) {
            return firstOrderPrice;
        } else {
            return new BigDecimal("2.99");
        }
    }

    /**
     * Four-column privilege grid; tapping an item opens the same comparison page as the entrance
     * row.
     */
    private void initRightsView() {
        RecyclerView rvMyRights = findViewById(R.id.rv_my_member_rights);
        rvMyRights.setLayoutManager(new GridLayoutManager(this, 4));
        rightsAdapter = new PrivilegeAdapter(vipPrivilegeList, this::openEquityComparison);
        rvMyRights.setAdapter(rightsAdapter);
    }

    /**
     * Binds every view field, then wires login prompts, the coin watcher, payment method choice,
     * the agreement check and the activate button, which all share paymentMethodType,
     * isArgumentChecked and the coin fields.
     */
    private void initView() {
        LinearLayout llEquityComparisonEntrance = findViewById(R.id.ll_my_members_equity_comparison_entrance);
        llEquityComparisonEntrance.setOnClickListener(v -> openEquityComparison());
        iv_head = findViewById(R.id.iv_profile_picture);
        iv_head_vip_label = findViewById(R.id.iv_head_vip_label);
        iv_head_vip_label_2 = findViewById(R.id.iv_head_vip_label_2);
        tv_name = findViewById(R.id.tv_user_nick_name);
        tv_expire_time = findViewById(R.id.tv_expire_time);
        tv_remain_coin = findViewById(R.id.tv_remain_coin);
        tv_vip_description = findViewById(R.id.tv_vip_description);
        tv_my_members_rights = findViewById(R.id.tv_my_members_rights);

        tv_coin_input_alert = findViewById(R.id.tv_coin_input_alert);
        et_coin = findViewById(R.id.et_coin);
        tv_coin_use_all = findViewById(R.id.tv_coin_confirm);
        coin_deduction_layout = findViewById(R.id.coin_deduction_layout);
        cl_soda_music = findViewById(R.id.cl_soda_music);
        mTotalAmountTv = findViewById(R.id.tv_my_members_total_amount);
        tv_payment_method = findViewById(R.id.tv_payment_method);
        tv_continuous_payment_cancel = findViewById(R.id.tv_continuous_payment_cancel);
        tv_renewal_label = findViewById(R.id.tv_renewal_label);
        mScrollView = findViewById(R.id.member_nested_scroll_view);

        //查看帮助文档
        ConstraintLayout cl_help_center_faq = findViewById(R.id.cl_my_members_help_center_faq);
        cl_help_center_faq.setOnClickListener(v -> {
            //跳转到帮助文档
            Intent intent = new Intent(MyMembersActivity.this, FAQActivity.class);
            startActivity(intent);
        });

        ConstraintLayout cl_contact_service = findViewById(R.id.cl_my_members_help_center_contact_service);
        cl_contact_service.setOnClickListener(v -> {
            //跳转联系客服
            Intent intent = new Intent(MyMembersActivity.this, CustomerServiceActivity.class);
            startActivity(intent);
        });

        // The avatar and the name act as login entries only for guests; for logged-in users the
        // click does nothing.
        iv_head.setOnClickListener(view -> {
            if (authManager.shouldLogin())
                EventBus.getDefault().post(new LoginEvent(2, 3));
        });

        tv_name.setOnClickListener(view -> {
            if (authManager.shouldLogin())
                EventBus.getDefault().post(new LoginEvent(2, 3));
        });

        //抵扣金额变化时动态更新抵扣金额和总金额，并校验范围
        et_coin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //检验抵扣金额范围
                if (!s.toString().isEmpty() && Integer.parseInt(s.toString()) > remainCoins) {
                    et_coin.setText(String.valueOf(remainCoins));
                }
                // An empty field means no discount: the discount becomes zero, the full price is
                // shown and any coin alert is hidden.
                if (s.toString().isEmpty()) {
                    coinDiscountAmount = new BigDecimal(0);
                    if (price != null && getPrice() != null) {
                        String priceStr = firstOrder ? FormatUtil.formatPrice2(getPrice()) : FormatUtil.formatPrice(getPrice());
                        mTotalAmountTv.setText(priceStr);
                    }
                    if (tv_coin_input_alert.getVisibility() == View.VISIBLE) {
                        tv_coin_input_alert.setVisibility(View.GONE);
                    }
                } else {
                    if (getInputCoin() > remainCoins) {
                        et_coin.setText(String.valueOf(remainCoins));
                    }
                    //当前抵扣上限
                    float am = (float) max_coin_limit / 1000;
                    maxCoinDiscountAmount = new BigDecimal(am);
                    //当前输入抵扣金额
                    float value = Float.parseFloat(getInputStringCoin()) / 1000;
                    coinDiscountAmount = new BigDecimal(value);
                    //通过金币抵扣总金额，并更新数据
                    if (getInputCoin() < 10) {
                        tv_coin_input_alert.setVisibility(View.VISIBLE);
                        tv_coin_input_alert.setText(getString(R.string.coin_input_alert));
                    } else if (getInputCoin() > max_coin_limit) {
                        tv_coin_input_alert.setVisibility(View.VISIBLE);
                        et_coin.setText(String.valueOf(max_coin_limit));
                        String str = String.format(getString(R.string.coin_input_alert_max), max_coin_limit);
                        tv_coin_input_alert.setText(str);
                    } else {
                        tv_coin_input_alert.setVisibility(View.VISIBLE);
                        String priceFormat = String.format(getString(R.string.coin_input_deduction_amount), Float.parseFloat(getInputStringCoin()) / 1000);
                        tv_coin_input_alert.setText(priceFormat);
                        if (priceList.size() > selectedSubscriptionType) {
                            MembershipPrice price = priceList.get(selectedSubscriptionType);
                            if (coinDiscountAmount != null) {
                                BigDecimal s1 = getPrice().subtract(coinDiscountAmount);
                                String priceStr = FormatUtil.formatPrice2(s1);
                                mTotalAmountTv.setText(priceStr);
                            } else {
                                String priceStr = firstOrder ? FormatUtil.formatPrice2(getPrice()) : FormatUtil.formatPrice(getPrice());
                                mTotalAmountTv.setText(priceStr);
                            }
                        }
                    }
                }
            }
        });
        ConstraintLayout cl_wechat_pay = findViewById(R.id.cl_wechat_pay);
        ConstraintLayout cl_ali_pay = findViewById(R.id.cl_ali_pay);
        ConstraintLayout cl_honor_pay = findViewById(R.id.cl_honor_pay);
        //如果是荣耀渠道，只显示荣耀支付
        if (UMStatisticManager.isHonor()) {
            cl_honor_pay.setVisibility(View.VISIBLE);
            cl_ali_pay.setVisibility(View.GONE);
            cl_wechat_pay.setVisibility(View.GONE);
            paymentMethodType = "HONOR";
        } else {
            cl_honor_pay.setVisibility(View.GONE);
            cl_ali_pay.setVisibility(View.VISIBLE);
            cl_wechat_pay.setVisibility(View.VISIBLE);
        }

        ImageView iv_ali_pay = findViewById(R.id.iv_ali_pay);
        ImageView iv_wechat_pay = findViewById(R.id.iv_wechat_pay);

        //切换支付方式
        cl_ali_pay.setOnClickListener(view -> {
            iv_ali_pay.setImageResource(R.drawable.iv_check_new);
            iv_wechat_pay.setImageResource(R.drawable.iv_un_check_new);
            paymentMethodType = "ALIPAY";
        });

        cl_wechat_pay.setOnClickListener(view -> {
            iv_wechat_pay.setImageResource(R.drawable.iv_check_new);
            iv_ali_pay.setImageResource(R.drawable.iv_un_check_new);
            paymentMethodType = "WECHAT";
        });

        ImageView iv_argument = findViewById(R.id.iv_my_members_agreement_check);

        //点击协议
        iv_argument.setOnClickListener(view -> {
            if (isArgumentChecked) {
                iv_argument.setImageResource(R.drawable.iv_un_check_new);
                isArgumentChecked = false;
            } else {
                isArgumentChecked = true;
                iv_argument.setImageResource(R.drawable.iv_check_new);
            }
        });

        TextView tv_activate_now = findViewById(R.id.tv_activate_now);
        //不同金额生成订单
        tv_activate_now.setOnClickListener(v -> {
            if (authManager.shouldLogin()) {
                EventBus.getDefault().post(new LoginEvent(2, 3));
            } else {
                if (!isArgumentChecked) {
                    VipConfirmAgreementDialog dialog = new VipConfirmAgreementDialog(this, new VipConfirmAgreementDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            isArgumentChecked = true;
                            iv_argument.setImageResource(R.drawable.iv_check_new);
                            MembershipPrice price = updateSelectedPrice();
                            if (price != null) {
                                switch (paymentMethodType) {
                                    case "ALIPAY":
                                        // finalPrice has two decimals after updateSelectedPrice,
                                        // so toString gives values such as 18.40; the Alipay order
                                        // reply arrives in showOrderResult, which sets no loading
                                        // dialog here.
                                        mPresenter.generateOrder(finalPrice.toString(), price.getTypeName());
                                        break;
                                    case "HONOR":
                                        //荣耀支付
                                        showLoadingDialog();
                                        // The Honor environment is checked first; only when it is
                                        // ready is an Honor order requested, and its reply arrives
                                        // in showHonorOrderResult.
                                        HonorPayUtil.getIapClient(MyMembersActivity.this).checkEnvReady()
                                                .addOnSuccessListener(result -> {
                                                    mPresenter.generateHonorOrder(finalPrice.toString(), price.getTypeName());
                                                })
                                                .addOnFailureListener(e -> {
                                                    Toast.makeText(MyMembersActivity.this, "当前支付环境不可用", Toast.LENGTH_SHORT).show();
                                                    Log.d("iap", "iap is unavailable code =" + e.errorCode + " message=" + e.message);
                                                });
                                        break;
                                    case "WECHAT":
                                        showLoadingDialog();
                                        // The WeChat order reply arrives in showWechatOrderResult,
                                        // which dismisses this dialog.
                                        mPresenter.generateWechatOrder(finalPrice.toString(), price.getTypeName());
                                        break;
                                }
                            } else {
                                Toast.makeText(MyMembersActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void renewalAgreement() {
                            Toast.makeText(MyMembersActivity.this, "打开自动续费协议", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void membershipAgreement() {
                            // Opens the membership agreement in the same page the agreement text
                            // link below uses.
                            Intent intent = new Intent(MyMembersActivity.this, AwardFeedbackActivity.class);
                            intent.putExtra("from", "about_us");
                            intent.putExtra("title", getString(R.string.about_vip_service));
                            intent.putExtra("url", "https://cdn.notes-app.example/about/vip_service.html");
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                } else {
                    MembershipPrice price = updateSelectedPrice();
                    if (price != null) {
                        switch (paymentMethodType) {
                            case "ALIPAY":
                                mPresenter.generateOrder(finalPrice.toString(), price.getTypeName());
                                break;
                            case "HONOR":
                                //荣耀支付
                                showLoadingDialog();
                                HonorPayUtil.getIapClient(this).checkEnvReady()
                                        .addOnSuccessListener(result -> mPresenter.generateHonorOrder(finalPrice.toString(), price.getTypeName()))
                                        .addOnFailureListener(e -> {
                                            Toast.makeText(this, "当前支付环境不可用", Toast.LENGTH_SHORT).show();
                                            Log.d("iap", "iap is unavailable code =" + e.errorCode + " message=" + e.message);
                                        });
                                break;
                            case "WECHAT":
                                showLoadingDialog();
                                mPresenter.generateWechatOrder(finalPrice.toString(), price.getTypeName());
                                break;
                        }
                    } else {
                        Toast.makeText(this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Order history requires login, like the activate button.
        ConstraintLayout clMyOrder = findViewById(R.id.cl_my_members_help_center_my_order);
        clMyOrder.setOnClickListener(view -> {
            if (authManager.shouldLogin()) {
                EventBus.getDefault().post(new LoginEvent(2, 3));
            } else {
                startActivity(new Intent(this, MyOrderActivity.class));
            }
        });

        claimCoinView = findViewById(R.id.claim_coin_layout);
        tv_claim_coin_title = findViewById(R.id.tvTitle);
        tv_claim_coin_subTitle = findViewById(R.id.tvSubTitle);
        tv_claim_coin = findViewById(R.id.tv_claim);

        // Guests never see the coin claim card; for other users handelClaimCoin sets it when
        // privileges load.
        if (authManager.shouldLogin()) {
            claimCoinView.setVisibility(View.GONE);
        }

        // The highlight array and the listener array are passed side by side, one listener for the
        // single highlighted agreement title.
        TextView tvAgreement = findViewById(R.id.tv_member_agreement);
        String text2 = "开通代表同意 《会员服务协议》";
        int highLightColor = ContextCompat.getColor(this, R.color.color_vip_agreement_click_2);
        String[] highLightStrings = {"《会员服务协议》"};
        ClickableTextView.ClickListener agreementClickListener = view -> {
            //开通协议
            Intent intent = new Intent(this, AwardFeedbackActivity.class);
            intent.putExtra("from", "about_us");
            intent.putExtra("title", getString(R.string.about_vip_service));
            intent.putExtra("url", "https://cdn.notes-app.example/about/vip_service.html");
            startActivity(intent);
        };
        ClickableTextView.ClickListener[] clickListeners2 = {agreementClickListener};
        ClickableTextView.setupClickableText(tvAgreement, text2, highLightStrings, clickListeners2, highLightColor);
    }

    /**
     * Creates the shared WeChat API object used by showWechatOrderResult to open payment.
     */
    private void initWechatSDK() {
        // 通过WXAPIFactory工厂，生成IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, appId);
    }

    /**
     * Returns the plan at selectedSubscriptionType, or null when the list is empty or the index is
     * out of range, and as a side effect sets finalPrice. When a discount exists, the coin limit
     * is computed here if the watcher never did, and the discount is capped at it before it is
     * subtracted. Callers treat null as a network problem and start no payment.
     */
    private MembershipPrice updateSelectedPrice() {

        if (priceList.isEmpty()) {
            return null;
        } else if (priceList.size() > selectedSubscriptionType) {
            MembershipPrice price = priceList.get(selectedSubscriptionType);
            if (coinDiscountAmount != null) {
                if (maxCoinDiscountAmount == null) {
                    BigDecimal discountRatio = price.getMaxCoinDiscount();
                    max_coin_limit = discountRatio.multiply(getPrice()).multiply(new BigDecimal("1000")).setScale(0, RoundingMode.DOWN).intValue();
                    float am = (float) max_coin_limit / 1000;
                    maxCoinDiscountAmount = new BigDecimal(am);
                }
                if (coinDiscountAmount.compareTo(maxCoinDiscountAmount) > 0) {
                    coinDiscountAmount = maxCoinDiscountAmount;
                }
                // Subtracts from getPrice, which reads the price field rather than the local plan;
                // e.g. 1234 coins become about 1.2339999 as a float, so 19.9 minus that is about
                // 18.666, which the rounding below turns into 18.67.
                finalPrice = getPrice().subtract(coinDiscountAmount);
            } else {
                finalPrice = getPrice();
            }
            // 确保finalPrice保留两位小数并四舍五入
            finalPrice = finalPrice.setScale(2, RoundingMode.HALF_UP);
            return price;
        }
        return null;
    }

    /**
     * Opened from both the entrance row and the privilege grid, with a forward slide animation.
     */
    private void openEquityComparison() {
        startActivity(new Intent(this, EquityComparisonActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The overlay is shown once during setup and hidden by handelLoading once both lists have
     * arrived.
     */
    @Override
    public void showLoading() {
        LoadingUtils.show(mLoadingView);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss(mLoadingView);
    }

    /**
     * Error view toggles are presenter callbacks; nothing else in this activity calls them.
     */
    @Override
    public void showErrorView() {
        ErrorViewUtils.show(mErrorView);
    }

    @Override
    public void hideErrorView() {
        ErrorViewUtils.dismiss(mErrorView);
    }

    /**
     * Stores the first-order flag locally and in GlobalSetting, then refills the plan list. When
     * there is more than one plan, the entry at the remembered index, clamped to the list, is
     * flagged selected, e.g. index 3 with two plans flags index 1. selectedSubscriptionType itself
     * is not changed, so the guards below skip the plan when it is out of range. A list with a
     * single plan gets no selected flag.
     */
    @Override
    public void showPriceList(MembershipPriceResult statList) {
        isPriceListLoaded = true;
        firstOrder = statList.isFirstOrder();
        GlobalSetting.getInstance(this).setFirstOrder(firstOrder);
        handelLoading();
        //更新价格列表
        priceList.clear();
        if (statList.getPrices().size() > 1) {
            statList.getPrices().get(Math.min(selectedSubscriptionType, statList.getPrices().size() - 1)).setSelected(true);
        }
        priceList.addAll(statList.getPrices());
        if (!priceList.isEmpty() && priceList.size() > selectedSubscriptionType) {
            boolean isSodaMusic = priceList.get(selectedSubscriptionType).isSodaMusic();
            //显示soda音乐权益
            cl_soda_music.setVisibility(isSodaMusic ? View.VISIBLE : View.GONE);
        }
        // Vip info is present only for a user the server knows, and it drives the avatar, name,
        // expiry, VIP badge and coin balance.
        VipInfoDTO vipInfoDTO = statList.getVipInfo();
        if (vipInfoDTO != null) {
            //更新用户信息
            boolean isVip = statList.isVip();
            // The avatar is not loaded on tablets; on phones its border is the member colour for
            // VIPs and white otherwise.
            if (!DeviceUtil.isPad(this)) {
                Glide.with(this).
                        load(statList.getVipInfo().getAvatar())
                        .transform(new CircleWithBorderTransform(DensityUtil.dip2px(this, 1), isVip ? ContextCompat.getColor(this, R.color.color_member_head_border) : Color.WHITE))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.user_head)
                        .error(R.drawable.user_head)
                        .into(iv_head);
            }
            tv_name.setText(statList.getVipInfo().getNickname());
            // The coin section starts hidden and is shown only when the current plan's coin
            // discount status equals 1, which also loads the coin balance and the coin limit.
            coin_deduction_layout.setVisibility(View.GONE);
            if (statList.isVip()) {
                String expire = String.format(getString(R.string.vip_expire_time), FormatUtil.formatTimeToDay(statList.getVipInfo().getExpireTime()));
                tv_expire_time.setText(expire);
                iv_head_vip_label_2.setVisibility(View.VISIBLE);
            } else {
                tv_expire_time.setText(getString(R.string.payment_not_a_member));
                iv_head_vip_label_2.setVisibility(View.GONE);
            }
            if (!priceList.isEmpty() && priceList.size() > selectedSubscriptionType) {
                price = priceList.get(selectedSubscriptionType);
                if (price.getCoinDiscountStatus() == 1) {
                    coin_deduction_layout.setVisibility(View.VISIBLE);
                    remainCoins = vipInfoDTO.getGoldCoins();
                    updateCoinDeduction();
                } else {
                    coin_deduction_layout.setVisibility(View.GONE);
                }
            } else {
                coin_deduction_layout.setVisibility(View.GONE);
            }
            // Both branches set the total from getPrice, after price has been pointed at the
            // current plan.
            String priceStr = firstOrder ? FormatUtil.formatPrice2(getPrice()) : FormatUtil.formatPrice(getPrice());
            mTotalAmountTv.setText(priceStr);
        } else {
            coin_deduction_layout.setVisibility(View.GONE);
            if (!priceList.isEmpty() && priceList.size() > selectedSubscriptionType) {
                price = priceList.get(selectedSubscriptionType);
                String priceStr = firstOrder ? FormatUtil.formatPrice2(getPrice()) : FormatUtil.formatPrice(getPrice());
                mTotalAmountTv.setText(priceStr);
            }
        }

        //首单时不显示金币抵扣
        if (firstOrder) {
            coin_deduction_layout.setVisibility(View.GONE);
        }
        // The adapter is told about the first-order state before it redraws the refilled list.
        priceSelectorAdapter.updateOnFirstOrder(firstOrder);
        priceSelectorAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the coin balance, recomputes the coin limit for the current plan, and rebinds the
     * use-all button, which runs against the balance and limit current at click time.
     */
    private void updateCoinDeduction() {
        String remainCoin = String.format(getString(R.string.remain_coins), remainCoins);
        tv_remain_coin.setText(remainCoin);

        //更新最大抵扣上限
        BigDecimal discountRatio = price.getMaxCoinDiscount();
        max_coin_limit = discountRatio.multiply(getPrice()).multiply(new BigDecimal("1000")).setScale(0, RoundingMode.DOWN).intValue();
        //使用全部按钮
        tv_coin_use_all.setOnClickListener(view -> {
            // With at least 10 coins the field gets the smaller of balance and limit, e.g. 5000
            // coins against a 3980 limit fills 3980, gives a 3.98 discount and runs the watcher
            // again.
            if (remainCoins >= 10) {
                if (remainCoins > max_coin_limit) {
                    et_coin.setText(String.valueOf(max_coin_limit));
                } else {
                    et_coin.setText(String.valueOf(remainCoins));
                }
                float value = Float.parseFloat(getInputStringCoin()) / 1000;
                coinDiscountAmount = new BigDecimal(value);
                BigDecimal s = getPrice().subtract(coinDiscountAmount);
                String priceStr = FormatUtil.formatPrice2(s);
                mTotalAmountTv.setText(priceStr);
            } else {
                // With fewer than 10 coins, getInputCoin is capped at the balance and so is also
                // below 10, which shows the minimum-coin alert.
                if (getInputCoin() < 10) {
                    tv_coin_input_alert.setVisibility(View.VISIBLE);
                    tv_coin_input_alert.setText(getString(R.string.coin_input_alert));
                } else if (getInputCoin() > max_coin_limit) {
                    tv_coin_input_alert.setVisibility(View.VISIBLE);
                    String str = String.format(getString(R.string.coin_input_alert_max), max_coin_limit);
                    tv_coin_input_alert.setText(str);
                    et_coin.setText(String.valueOf(max_coin_limit));
                } else {
                    tv_coin_input_alert.setVisibility(View.GONE);
                    et_coin.setText(String.valueOf(remainCoins));
                }
            }
        });
    }

    /**
     * An empty field counts as 0, and the result is capped at the balance, e.g. 800 typed with 300
     * coins returns 300.
     */
    private int getInputCoin() {
        int inputCoin = et_coin.getText().toString().isEmpty() ? 0 : Integer.parseInt(et_coin.getText().toString());
        return Math.min(inputCoin, remainCoins);
    }

    /**
     * An empty field gives "0" so the Float.parseFloat callers never receive an empty string;
     * otherwise it is the capped count as text.
     */
    private String getInputStringCoin() {
        return et_coin.getText().toString().isEmpty() ? "0" : String.valueOf(getInputCoin());
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showPrivileges(VipPrivilegeResult vipPrivilegeResult) {
        isPrivilegesLoaded = true;
        Log.d("showPrivileges", "权益列表请求成功: " + System.currentTimeMillis());
        handelLoading();
        //更新权益列表
        vipPrivilegeList.clear();
        vipPrivilegeList.addAll(vipPrivilegeResult.getPrivileges());
        rightsAdapter.notifyDataSetChanged();
        handelClaimCoin(vipPrivilegeResult);
        //更新文案
        String top = String.format(getString(R.string.member_comparison_top), String.valueOf(vipPrivilegeResult.getPrivileges().size()));
        tv_vip_description.setText(top);
        String centre = String.format(getString(R.string.member_comparison_center), String.valueOf(vipPrivilegeResult.getPrivileges().size()));
        tv_my_members_rights.setText(centre);
    }

    @Override
    public void showOrderResult(String orderNumber, String aliPayParams) {
        mOrderNumber = orderNumber;
        Runnable payRunnable = () -> {
            //选择的是支付宝支付
            PayTask alipay = new PayTask(this);
            @SuppressLint({"NewApi", "LocalSuppress"})
            Map<String, String> result = alipay.payV2(aliPayParams, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信订单返回
    @Override
    public void showWechatOrderResult(WechatOrderResult wechatOrderResult) {
        dismissLoadingDialog();
        mOrderNumber = wechatOrderResult.getOrderNumber();
        PayReq payReq = new PayReq();
        payReq.appId = wechatOrderResult.getAppid(); // 应用APPID
        payReq.partnerId = wechatOrderResult.getPartnerId(); // 商户号
        payReq.prepayId = wechatOrderResult.getPrepayId(); // 预支付交易会话ID
        payReq.packageValue = wechatOrderResult.getPackageVal(); // 扩展字段
        payReq.nonceStr = wechatOrderResult.getNonceStr(); // 随机字符串
        payReq.timeStamp = wechatOrderResult.getTimestamp(); // 时间戳
        payReq.sign = wechatOrderResult.getSign(); // 签名
        api.sendReq(payReq);//拉起微信支付
    }

    //荣耀订单返回
    @Override
    public void showHonorOrderResult(String orderId) {
        mOrderNumber = orderId;
        MembershipPrice price = updateSelectedPrice();
        if (price != null) {
            startHonorPay(price);
        }
    }

    //荣耀支付
    private void startHonorPay(MembershipPrice price) {
        ProductOrderIntentReq productOrderReq = new ProductOrderIntentReq();
        productOrderReq.setProductType(0); // 商品类型：消耗型商品
        productOrderReq.setProductId(getHonorPayProductId(price)); // 商品ID
        productOrderReq.setNeedSandboxTest(0); // 设置是否为沙盒测试，0:正式环境
        HonorPayUtil.getIapClient(this).createProductOrderIntent(productOrderReq)
                .addOnSuccessListener(result -> {
                    Intent intent = result.getIntent();
                    if (intent != null) {
                        Log.d("iap", "createProductOrderIntent success");
                        runOnUiThread(this::dismissLoadingDialog);
                        paymentResultLauncher.launch(intent);
                    }
                })
                .addOnFailureListener(e -> {
                    runOnUiThread(this::dismissLoadingDialog);
                    Log.d("iap", "createProductOrderIntent error:" + e.errorCode + " message=" + e.message);
                });
    }

    /**
     * Maps the plan's member type to a product id; a MONTHLY plan uses the first-order product
     * when firstOrder is set, in line with getPrice's Honor rule, and an unknown type gives an
     * empty id.
     */
    private String getHonorPayProductId(MembershipPrice price) {
        String typeName = price.getMemberType();
        String id;
        switch (typeName) {
            case "WEEKLY":
                id = "weekly";
                break;
            case "MONTHLY":
                if (firstOrder) {
                    //首单月卡
                    id = "first_month_order";
                } else {
                    id = "monthly";
                }
                break;
            case "QUARTERLY":
                id = "quarterly";
                break;
            case "YEARLY":
                id = "yearly_128";
                break;
            default:
                id = "";
                break;
        }
        return id;
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(WechatSdkPayResult response) {
        if (response.isSuccess()) {
            Log.d("handleMessage", "支付成功");
            MembershipPrice price = updateSelectedPrice();
            if (price != null) {
                showLoadingDialog();
                mPresenter.purchase(price, getInputCoin(), false, paymentMethodType, mOrderNumber);
            } else {
                Toast.makeText(MyMembersActivity.this, "网络不稳定，如支付成功后会员未生效请联系客服", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showPurchaseSuccess(MembershipPrice price) {
        dismissLoadingDialog();
        GlobalSetting.getInstance(this).setHomeNeedRefresh(true);
        GlobalSetting.getInstance(this).setMeNeedRefresh(true);
        GlobalSettingSafety.getInstance(this).setVip(true);
        GlobalSetting.getInstance(this).setSettingNeedRefresh(true);
        GlobalSetting.getInstance(this).setAiModelFragmentNeedRefresh(true);
        Intent intent = new Intent(this, PaymentResultActivity.class);
        intent.putExtra("membership_price", price);
        intent.putExtra("order_number", mOrderNumber);
        intent.putExtra("pay_method_type", paymentMethodType);
        // Passed as text from getInputStringCoin, so it is "0" when no coins were entered and
        // never exceeds the balance.
        intent.putExtra("input_coin", getInputStringCoin());
        intent.putExtra("first_order", firstOrder);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * Shared by all payment steps; a null dialog is recreated before showing.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing, so calling it repeatedly or with nothing shown does
     * no harm.
     */
    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showClaimCoinSuccess() {
        hasClaimCoin(getString(R.string.claimed));
        VipClaimCoinCompleteDialog dialog = new VipClaimCoinCompleteDialog(this);
        dialog.show();
        //标记“我的”页面需要刷新
        GlobalSetting.getInstance(this).setMeNeedRefresh(true);
        //更新会员列表
        mPresenter.getPriceList(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showContinuousPaymentResultSuccess() {
        tv_renewal_label.setVisibility(View.GONE);
        String payment_method = String.format(getString(R.string.payment_method), "-");
        tv_payment_method.setText(payment_method);
        tv_continuous_payment_cancel.setEnabled(false);
        tv_continuous_payment_cancel.setText(getString(R.string.renewal_canceled));
        tv_continuous_payment_cancel.setTextColor(ContextCompat.getColor(this, R.color.me_card_claimed));
        tv_continuous_payment_cancel.setBackgroundResource(R.drawable.background_2a2131_corner_16);
        Toast.makeText(this, getString(R.string.continuous_payment_cancel_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by both list callbacks; whichever arrives second hides the overlay.
     */
    void handelLoading() {
        if (isPriceListLoaded && isPrivilegesLoaded) {
            hideLoading();
        }
    }

    /**
     * Uses the first privilege whose benefit type is COIN_REWARD. The card is hidden when there is
     * none or the user is a guest. Non-VIPs see a disabled button with the renewal-off label, VIPs
     * who can claim get an enabled button that calls presenter.claimCoin, and others see the
     * disabled claimed state.
     */
    void handelClaimCoin(VipPrivilegeResult vipPrivilegeResult) {
        VipPrivilege claimCoin = null;
        for (VipPrivilege privilege : vipPrivilegeResult.getPrivileges()) {
            if (privilege.getBenefitType().equals("COIN_REWARD")) {
                claimCoin = privilege;
                break;
            }
        }
        if (claimCoin == null || authManager.shouldLogin()) {
            claimCoinView.setVisibility(View.GONE);
        } else {
            claimCoinView.setVisibility(View.VISIBLE);
            tv_claim_coin_title.setText(getString(R.string.vip_coin_per_month));
            tv_claim_coin_subTitle.setText(String.format(getString(R.string.claim_coin_subtitle), claimCoin.getBenefitValue()));
            if (!vipPrivilegeResult.isVip()) {
                hasClaimCoin(getString(R.string.continuous_payment_off));
            } else if (vipPrivilegeResult.canClaimCoin()) {
                tv_claim_coin.setText(getString(R.string.claim));
                tv_claim_coin.setEnabled(true);
                //领取金币
                tv_claim_coin.setOnClickListener(view -> mPresenter.claimCoin());
            } else {
                hasClaimCoin(getString(R.string.claimed));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void hasClaimCoin(String str) {
        tv_claim_coin.setText(str);
        tv_claim_coin.setEnabled(false);
        tv_claim_coin.setTextColor(ContextCompat.getColor(this, R.color.me_card_claimed));
        tv_claim_coin.setBackgroundResource(R.drawable.background_2a2131_corner_16);
    }

    @Override
    public void showError(String errorMessage) {
        dismissLoadingDialog();
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Colours the status bar and adjusts its height, then sizes the bottom nav_bar view to the
     * navigation bar inset plus one pixel, e.g. a 48 px inset gives 49 px; the insets are returned
     * unchanged.
     */
    private void updateStatusBar() {
        SystemUiManager systemUiManager = new SystemUiManager(this);
        int bgColor = ContextCompat.getColor(this, R.color.my_members_2);
        systemUiManager.updateStatusBarColor(bgColor, bgColor);
        autoSetStatusBarHeight();

        final View navBar = findViewById(R.id.nav_bar);
        final View rootView = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
            int navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            Log.d("MyMembersActivity", "-------navBarHeight: " + navBarHeight);
            if (navBar != null) {
                ViewGroup.LayoutParams layoutParams = navBar.getLayoutParams();
                layoutParams.height = navBarHeight + 1;
                navBar.setLayoutParams(layoutParams);
            }
            return insets;
        });
    }

    /**
     * Registers the launcher for the Honor payment page. On RESULT_OK the purchase info is parsed:
     * a null result is a cancel, a purchase state other than 0 is only logged, and a consumable
     * product (type 0) must be consumed before the purchase is reported with the order id stored
     * in showHonorOrderResult. Parsing or handling errors are caught and logged.
     */
    private void initHonorPay() {
        paymentResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            // 解析支付结果
                            PurchaseResultInfo purchaseResultInfo = IapUtil.parsePurchaseResultInfoFromIntent(
                                    result.getData());
                            if (purchaseResultInfo == null) {
                                Log.d("iap", "支付取消");
                            } else {
                                try {
                                    // requireNonNull turns a failed parse into an exception that
                                    // the catch below logs, so no purchase is reported.
                                    mPurchaseProductInfo = (PurchaseProductInfo) Objects.requireNonNull(JsonUtil.parse(
                                            purchaseResultInfo.getPurchaseProductInfo(), PurchaseProductInfo.class));
                                    int purchaseState = mPurchaseProductInfo.getPurchaseState();
                                    if (purchaseState != 0) {
                                        // 支付失败处理
                                        Log.d("iap", "payment failed, orderId:" + mPurchaseProductInfo.getOrderId());
                                    } else {
                                        // 支付成功处理
                                        if (mPurchaseProductInfo.getProductType() == 0) {
                                            // 如果是消耗品，需要调用消耗接口
                                            ConsumeReq consumeReq = new ConsumeReq();
                                            consumeReq.setPurchaseToken(mPurchaseProductInfo.getPurchaseToken());
                                            HonorPayUtil.getIapClient(MyMembersActivity.this).consumeProduct(
                                                    consumeReq).addOnSuccessListener(consumeResult -> {
                                                // The purchase is reported only after consumption
                                                // succeeds; if consumption fails the failure is
                                                // logged and no purchase call is made.
                                                Log.d("handleMessage", "支付成功");
                                                MembershipPrice price = updateSelectedPrice();
                                                if (price != null) {
                                                    showLoadingDialog();
                                                    mPresenter.purchase(price, getInputCoin(), false, paymentMethodType, mOrderNumber);
                                                } else {
                                                    Toast.makeText(MyMembersActivity.this, "网络不稳定，如支付成功后会员未生效请联系客服", Toast.LENGTH_LONG).show();
                                                }
                                                // 消耗成功处理
                                                Log.d("", "payment success,消耗成功，orderId:" + mPurchaseProductInfo.getOrderId() + "consumeResp:" + consumeResult.getConsumeData());

                                            }).addOnFailureListener(e -> {
                                                Log.e("", "payment failed,消耗失败，orderId:" + mPurchaseProductInfo.getOrderId() + "Message:" + e.getMessage());
                                            });
                                        } else {
                                            Log.d("", "payment success, orderId:" + mPurchaseProductInfo.getOrderId());
                                        }
                                    }
                                } catch (Throwable t) {
                                    Log.e("iap", "payment failed, t = " + t.getMessage());
                                }
                            }
                        } else if (result.getResultCode() == RESULT_CANCELED) {
                            Log.d("iap", "支付取消或失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so EventBus no longer calls this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void tokenRefresh(TokenResponse response) {

    }
}
