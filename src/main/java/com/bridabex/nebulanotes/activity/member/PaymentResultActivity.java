/*
 * Shows a payment receipt built from intent extras: a membership price object, an order number, a
 * payment method, an input coin amount and a first-order flag. initView binds the text views,
 * stamps the current time and wires the buttons. After that, onCreate reads the extras and calls
 * updateUIWithMembershipPrice. That method reports the charged price to the Oppo and Xiaomi ad
 * postback utilities when the device matches. It then shows the price minus the coin deduction and
 * maps the payment method to a label. getPrice picks the charged amount from fistOrder, so that
 * flag must be set before the update runs.
 */
package com.bridabex.nebulanotes.activity.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.entitys.membership.MembershipPrice;
import com.bridabex.nebulanotes.util.MiAdPostbackUtil;
import com.bridabex.nebulanotes.util.NetParamUtil;
import com.bridabex.nebulanotes.util.OppoAdPostbackUtil;
import com.bridabex.nebulanotes.util.format.FormatUtil;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;

import java.math.BigDecimal;

public class PaymentResultActivity extends BaseActivity {

    private TextView tv_payment_amount;
    private TextView tv_order_number;
    private TextView tvPaymentResult;
    private TextView tvPaymentResultDescription;
    private View errorView;
    private TextView tv_payment_method;
    // 是否为首单
    private boolean fistOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        initView();

        // 获取传递的数据
        Intent intent = getIntent();
        if (intent != null) {
            MembershipPrice memberMembershipPrice = intent.getParcelableExtra("membership_price");
            String orderNumber = intent.getStringExtra("order_number");
            String payMethodType = intent.getStringExtra("pay_method_type");
            String inputCoin = intent.getStringExtra("input_coin");
            // This must be read before updateUIWithMembershipPrice, because getPrice branches on
            // it. A missing extra counts as false, meaning not a first order.
            fistOrder = intent.getBooleanExtra("first_order", false);
            // 更新UI
            if (memberMembershipPrice != null) {
                // A missing or empty method becomes a fixed label that matches none of WECHAT,
                // ALIPAY or HONOR, so the switch below shows the default method string.
                if (payMethodType == null || payMethodType.isEmpty()) {
                    payMethodType = "默认";
                }
                updateUIWithMembershipPrice(memberMembershipPrice, orderNumber, payMethodType, inputCoin);
            } else {
                showNoAmountMessage();
            }
        } else {
            // 如果没有数据传递过来，直接显示数据读取错误信息
            showErrorView();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        autoSetStatusBarHeight();

        tv_payment_amount = findViewById(R.id.tv_payment_amount);
        tv_order_number = findViewById(R.id.tv_order_number);
        TextView tv_payment_time = findViewById(R.id.tv_payment_time);
        tv_payment_method = findViewById(R.id.tv_payment_method);

        // The time shown is the device clock when this screen opens, not a time carried with the
        // order.
        tv_payment_time.setText(DateUtil.getCurrentTime());

        TextView tvBack = findViewById(R.id.tv_payment_result_exit);
        tvBack.setOnClickListener(v -> finish());

        TextView back = findViewById(R.id.btn_back_home);
        back.setOnClickListener(v -> finish());

        TextView btnOrderDetail = findViewById(R.id.btn_order_detail);
        // The order list is opened and this screen is finished, so pressing back from the list
        // does not return to the receipt.
        btnOrderDetail.setOnClickListener(v -> {
            Intent intent = new Intent(PaymentResultActivity.this, MyOrderActivity.class);
            startActivity(intent);
            finish();
        });
    }

    private void updateUIWithMembershipPrice(MembershipPrice membershipPrice, String orderNumber, String payMethod, String inputCoin) {
        // 上报支付价格
        reportToOppo(getPrice(membershipPrice));
        // Both reports send the full getPrice amount, before the coin deduction below. Each report
        // does nothing unless its device check passes.
        reportToMiAd(getPrice(membershipPrice));

        String typeName = membershipPrice.getTypeName();
        // 从inputCoin计算抵扣金额
        float floatInputCoin = Float.parseFloat(inputCoin) / 1000f;
        // The coin input is divided by 1000 to get the deduction. For example, "1500" gives 1.5,
        // so a price of 9.90 leaves 8.40 before FormatUtil.formatPrice2 formats it.
        BigDecimal discountAmount = new BigDecimal(floatInputCoin);
        BigDecimal actualAmount = getPrice(membershipPrice).subtract(discountAmount);

        String price = FormatUtil.formatPrice2(actualAmount);
        tv_payment_amount.setText(price);
        tv_order_number.setText(orderNumber);

        switch (payMethod) {
            case "WECHAT":
                tv_payment_method.setText(getString(R.string.payment_method_wechat));
                break;
            case "ALIPAY":
                tv_payment_method.setText(getString(R.string.payment_method_alipay));
                break;
            case "HONOR":
                tv_payment_method.setText(getString(R.string.payment_method_honor));
                break;
            default:
                tv_payment_method.setText(getString(R.string.payment_method_default));
        }

        // 根据不同的 memberType 生成支付成功的描述
        String successDescription;
        // Continuous member types fill in only the type name. Monthly, quarterly and yearly types
        // also fill in getDuration. Any other type uses the generic string.
        switch (membershipPrice.getMemberType()) {
            case "CONTINUOUS_MONTHLY":
            case "CONTINUOUS_YEARLY":
                successDescription = getString(R.string.payment_result_content, typeName);
                break;
            case "MONTHLY":
            case "QUARTERLY":
            case "YEARLY":
                successDescription = getString(R.string.payment_result_success_with_fixed_period, typeName, membershipPrice.getDuration());
                break;
            default:
                successDescription = getString(R.string.payment_result_success_unknown, typeName);
                break;
        }
    }

    // 上报到OppoAd
    private void reportToOppo(BigDecimal finalPrice) {
        // Runs only when UMStatisticManager.isOppo() is true. The OAID arrives asynchronously, the
        // report is sent from inside that callback, and success or error is only logged.
        if (UMStatisticManager.isOppo()) {
            OppoAdPostbackUtil.getOppoOaid(this, oaid -> {
                Log.d("PaymentResultActivity", "oppo OAID: ");
                OppoAdPostbackUtil.reportPay(oaid, finalPrice, new OppoAdPostbackUtil.OppoPostbackCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        // 回调成功处理
                        Log.d("PaymentResultActivity", "onSuccess: " + responseBody);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // 回调错误处理
                        Log.d("PaymentResultActivity", "onError: " + errorMessage);
                    }
                });
            });
        }
    }

    private void reportToMiAd(BigDecimal finalPrice) {
        if (UMStatisticManager.isXiaomi()) {
            String miUniqueId = GlobalSettingSafety.getInstance(this).getUniqueId();
            // 判断是否有小米广告OAID
            String miOaid = MiAdPostbackUtil.getMiOaid(this);
            // When a Xiaomi OAID exists, it is sent with empty ip and ua. Otherwise ip and ua are
            // fetched asynchronously and sent with an empty OAID. The unique ID from
            // GlobalSettingSafety goes out in both cases.
            if (!miOaid.isEmpty()) {
                MiAdPostbackUtil.reportMiAdConversion(miOaid, "", "", miUniqueId, finalPrice);
                Log.d("PaymentResultActivity", "---oaid---");
            } else {
                NetParamUtil.getIpAndUaParams(this, result -> {
                    String localIp = result.get("ip");
                    String ua = result.get("ua");
                    Log.d("PaymentResultActivity", "---ip---");
                    Log.d("PaymentResultActivity", "---ua---");
                    MiAdPostbackUtil.reportMiAdConversion("", localIp, ua, miUniqueId, finalPrice);
                });
            }
        }
    }


    // 获取实际的支付价格
    private BigDecimal getPrice(MembershipPrice membershipPrice) {
        // A first order uses getFirstOrderPrice when it is above zero, and otherwise falls back to
        // a fixed price. The Honor and list prices are checked only when the order is not a first
        // order.
        if (fistOrder) {
            BigDecimal firstOrderPrice = membershipPrice.getFirstOrderPrice();
            if (firstOrderPrice != null && firstOrderPrice.compareTo(BigDecimal.ZERO) > 0) {
                return firstOrderPrice;
            }
            return new BigDecimal("2.99");
        }
        // 判断是否是荣耀支付的
        boolean honorFlag = UMStatisticManager.isHonor();

        // On Honor devices the Honor price overrides the list price when it is non-null. For
        // example, a Honor price of 12 beats a list price of 15, but a null Honor price falls back
        // to 15.
        if (honorFlag && membershipPrice.getHonorPrice() != null) {
            return membershipPrice.getHonorPrice();
        }
        return membershipPrice.getPrice();
    }

    private void showErrorView() {
    }

    private void showNoAmountMessage() {
    }

}
