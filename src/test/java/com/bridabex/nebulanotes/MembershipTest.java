/*
 * Robolectric tests of the membership page against the driver's test server. They seed a user and
 * open the page from the me tab or by intent. They then pick plans, enter gold coins and pay
 * through Alipay or WeChat Pay. Finally they check the shown prices, the orders the server
 * recorded and the user's membership. Setup marks the first open as done and cancels the home
 * offers before any test signs in.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.activity.LoginActivity;
import com.bridabex.nebulanotes.activity.member.EquityComparisonActivity;
import com.bridabex.nebulanotes.activity.member.FAQActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.activity.member.MyOrderActivity;
import com.bridabex.nebulanotes.activity.member.PaymentResultActivity;
import com.bridabex.nebulanotes.launch.Driver;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.VipClaimCoinCompleteDialog;
import com.bridabex.nebulanotes.widget.dialog.VipConfirmAgreementDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import backend.Accounts;
import backend.VipRoutes;

/** The membership page: plans, coin deduction, buying through Alipay and WeChat Pay, orders, monthly coins. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest extends AppTest {
    private Driver driver;

    @Before
    public void startServer() throws Exception {
        driver = new Driver();
        GlobalSetting.getInstance(driver.app).setFirstOpen(false);
        GlobalSetting.getInstance(driver.app).cancelFirstWeekDialog();
        GlobalSetting.getInstance(driver.app).cancelMainNewcomerDialogToday();
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /** Signed in as a former member (so no first-order price) with these coins. */
    private Accounts.User formerMember(int coins) {
        Accounts.User user = driver.signedIn("13800138000");
        // An expiry one day ago makes the user a former member: not a member now, yet not offered
        // the first-order price.
        user.vipExpiresAt = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        user.goldCoins = coins;
        return user;
    }

    private void openMembersPage() {
        driver.start();
        driver.open(new Intent(driver.app, MyMembersActivity.class));
    }

    private String text(int id) {
        View root = driver.dialog() != null ? driver.dialog().getWindow().getDecorView() : driver.screen().getWindow().getDecorView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Fails unless exactly one order was placed, then returns it.
     */
    private VipRoutes.Order onlyOrder() {
        assertEquals(1, driver.server.vipRoutes.orders.size());
        return driver.server.vipRoutes.orders.get(0);
    }

    @Test
    public void signedOutPageShowsPublicPricesAndBuyingAsksToLogIn() {
        driver.start();
        driver.step("navigation_profile");
        driver.step("cl_me_card");
        // Signed out, the page still lists four plans and a 2.99 total and hides the coin claim
        // section.
        assertEquals(4, ((RecyclerView) driver.screen().findViewById(R.id.rv_price_select)).getAdapter().getItemCount());
        assertEquals("2.99", text(R.id.tv_my_members_total_amount));
        assertEquals("开通会员，尊享12项特权", text(R.id.tv_vip_description));
        assertEquals(View.GONE, driver.screen().findViewById(R.id.claim_coin_layout).getVisibility());
        driver.step("tv_activate_now");
        assertNotNull(driver.screen(LoginActivity.class));
    }

    @Test
    public void planAndCoinsSetTheTotalWithinTheirBounds() {
        formerMember(5000);
        openMembersPage();
        assertEquals("剩余金币：5000", text(R.id.tv_remain_coin));
        // A former member's default plan costs 6.8, against 2.99 for a user who never was a
        // member.
        assertEquals("6.8", text(R.id.tv_my_members_total_amount));
        driver.step("月卡会员");
        assertEquals("12.8", text(R.id.tv_my_members_total_amount));
        driver.step("et_coin=5");
        // Fewer than 10 coins is refused with the minimum notice.
        assertEquals("至少使用10金币抵扣", text(R.id.tv_coin_input_alert));
        driver.step("et_coin=5000");
        // 30% of 12.80 at 1000 coins a yuan
        assertEquals("3840", text(R.id.et_coin));
        assertEquals("最多可使用3840金币抵扣", text(R.id.tv_coin_input_alert));
        // 3840 coins take 3.84 off 12.80, leaving 8.96.
        assertEquals("8.96", text(R.id.tv_my_members_total_amount));
        driver.step("et_coin=2000");
        // 2000 coins are 2.00 yuan, so the total is 12.80 − 2.00 = 10.80, with two decimals once
        // coins apply, against 12.8 before.
        assertEquals("可抵扣2.00元", text(R.id.tv_coin_input_alert));
        assertEquals("10.80", text(R.id.tv_my_members_total_amount));
    }

    @Test
    public void coinsBeyondTheBalanceAreCappedToIt() {
        formerMember(1500);
        openMembersPage();
        driver.step("季卡会员");
        driver.step("et_coin=3000");
        // The quarterly plan is 29.90, whose 30% cap is 8970 coins, so here the 1500-coin balance
        // is the limit: 3000 becomes 1500 and the total is 29.90 − 1.50 = 28.40.
        assertEquals("1500", text(R.id.et_coin));
        driver.step("tv_coin_confirm");
        assertEquals("1500", text(R.id.et_coin));
        assertEquals("28.40", text(R.id.tv_my_members_total_amount));
    }

    @Test
    public void unpaidAlipayOrderLeavesTheUserNoMember() {
        Accounts.User user = driver.signedIn("13800138000");
        openMembersPage();
        // With the agreement unticked, activating first shows the agreement dialog; confirming it
        // places the order with Alipay, the default method.
        driver.step("tv_activate_now");
        assertTrue(driver.dialog() instanceof VipConfirmAgreementDialog);
        driver.step("tv_confirm");
        VipRoutes.Order order = onlyOrder();
        assertEquals("ALIPAY", order.method);
        assertEquals("2.99", order.amount);
        assertFalse(order.paid);
        assertFalse(user.isVip());
        // The order is never paid, so the user stays on the members page.
        assertNotNull(driver.screen(MyMembersActivity.class));
    }

    @Test
    public void unpaidWechatOrderLeavesTheUserNoMember() {
        Accounts.User user = driver.signedIn("13800138000");
        openMembersPage();
        driver.step("cl_wechat_pay");
        // Ticking the agreement before activating skips the dialog, so the order is placed
        // straight away.
        driver.step("iv_my_members_agreement_check");
        driver.step("tv_activate_now");
        assertEquals("WECHAT", onlyOrder().method);
        // Returns from WeChat Pay while the order is still unpaid; neither the server record nor
        // the local setting becomes a member.
        driver.wechatPays();
        assertFalse(user.isVip());
        assertFalse(GlobalSettingSafety.getInstance(driver.app).isVip());
        assertNotNull(driver.screen(MyMembersActivity.class));
    }

    @Test
    public void paidWechatOrderMakesTheUserAMember() {
        Accounts.User user = formerMember(5000);
        openMembersPage();
        driver.step("月卡会员");
        // Confirming with no amount typed applies the most the plan allows, 3840 coins.
        driver.step("tv_coin_confirm");
        driver.step("cl_wechat_pay");
        driver.step("iv_my_members_agreement_check");
        driver.step("tv_activate_now");
        VipRoutes.Order order = onlyOrder();
        assertEquals("8.96", order.amount);
        // The order is marked paid on the server before the return from WeChat Pay, so the return
        // finds it paid.
        assertTrue(driver.server.vipRoutes.markPaid(order.number));
        driver.wechatPays();
        assertTrue(user.isVip());
        // 5000 − 3840 leaves 1160 coins.
        assertEquals(5000 - 3840, user.goldCoins);
        // A month card bought on top of an expired membership ends more than 30 days from now.
        assertTrue(user.vipExpiresAt > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
        assertNotNull(driver.screen(PaymentResultActivity.class));
        assertEquals("8.96", text(R.id.tv_payment_amount));
        assertEquals(order.number, text(R.id.tv_order_number));
        assertEquals("微信支付", text(R.id.tv_payment_method));
        driver.step("btn_order_detail");
        assertNotNull(driver.screen(MyOrderActivity.class));
        // The order page shows the paid order with its price in yuan.
        assertEquals("已支付", text(R.id.tv_status));
        assertEquals("¥8.96", text(R.id.tv_price));
    }

    @Test
    public void membersClaimTheirMonthlyCoinsOnce() {
        Accounts.User user = driver.signedIn("13800138000");
        user.vipExpiresAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10);
        openMembersPage();
        driver.step("季卡会员");
        assertEquals("领取", text(R.id.tv_claim));
        driver.step("tv_claim");
        assertTrue(driver.dialog() instanceof VipClaimCoinCompleteDialog);
        // The balance started at zero, so it now equals the monthly grant.
        assertEquals(VipRoutes.MONTHLY_COINS, user.goldCoins);
        driver.step("tv_confirm");
        assertEquals("已领取", text(R.id.tv_claim));
        assertFalse(driver.screen().findViewById(R.id.tv_claim).isEnabled());
        // the price list the claim reloads keeps the plan picked, highlighted and priced
        RecyclerView plans = driver.screen().findViewById(R.id.rv_price_select);
        // Position 2 is the quarterly plan picked before the claim; position 0 is not highlighted.
        assertTrue(plans.getLayoutManager().findViewByPosition(2).isSelected());
        assertFalse(plans.getLayoutManager().findViewByPosition(0).isSelected());
        assertEquals("29.9", text(R.id.tv_my_members_total_amount));
    }

    @Test
    public void nonMembersCannotClaimCoins() {
        driver.signedIn("13800138000");
        openMembersPage();
        assertEquals("未开通", text(R.id.tv_claim));
        // With no membership the claim button reads not opened and is disabled.
        assertFalse(driver.screen().findViewById(R.id.tv_claim).isEnabled());
    }

    @Test
    public void helpCenterOpensComparisonFaqServiceAndOrders() {
        driver.signedIn("13800138000");
        openMembersPage();
        driver.step("ll_my_members_equity_comparison_entrance");
        assertNotNull(driver.screen(EquityComparisonActivity.class));
        // Twelve rows, matching the twelve privileges in the page's headline.
        assertEquals(12, ((RecyclerView) driver.screen().findViewById(R.id.recyclerView_equity_compare)).getAdapter().getItemCount());
        driver.step("back");
        driver.step("cl_my_members_help_center_faq");
        assertNotNull(driver.screen(FAQActivity.class));
        driver.step("会员服务的退款政策是怎样的？");
        // Tapping one question expands only its own answer.
        assertEquals(1, visibleAnswers());
        driver.step("back");
        driver.step("cl_my_members_help_center_contact_service");
        // Long-pressing the service image saves it; settle lets the save finish before the toast
        // is read.
        driver.screen().findViewById(R.id.iv_about_us).performLongClick();
        driver.settle();
        assertEquals("已保存到相册", driver.toast());
        driver.step("back");
        driver.step("cl_my_members_help_center_my_order");
        assertNotNull(driver.screen(MyOrderActivity.class));
        // With no orders the order page shows its empty view.
        assertEquals(View.VISIBLE, driver.screen().findViewById(R.id.empty_view).getVisibility());
    }

    /**
     * Counts expanded answers among the laid-out child rows only; rows not attached to the list
     * are not counted.
     */
    private int visibleAnswers() {
        RecyclerView list = driver.screen().findViewById(R.id.rv_faq);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            shown += list.getChildAt(i).findViewById(R.id.tv_answer).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }
}
