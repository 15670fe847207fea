/*
 * Drives the AI chat tab through the shared driver, which taps views by id or by shown text, then
 * checks what the bubbles show, which request reached the model service and what the AI routes
 * recorded. Each test sets any server or user state first, such as use counts or VIP expiry,
 * because the chat screen reads it when it opens. It then calls openChat, sends messages with
 * send, reads bubbles by adapter position and inspects lastModelRequest. Position 0 is the
 * greeting, and each turn adds the user's message and its reply, so the reply to turn n sits at
 * position 2n.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.activity.LoginActivity;
import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.ai.AiAssistantResultActivity;
import com.bridabex.nebulanotes.activity.ai.AiModelRecordActivity;
import com.bridabex.nebulanotes.activity.base.SettingsActivity;
import com.bridabex.nebulanotes.activity.folder.PhotoViewerActivity;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.common.widget.util.SharedPreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.AiRoutes;
import backend.DiaryRoutes;

/** The AI chat tab, its model switch and photos, and the model filing page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AiChatTest extends DiaryAppTest {

    private void openChat() {
        driver.start();
        // settleUntil blocks until the main screen exists, so the tab step below does not run
        // against a screen that is not yet MainActivity.
        driver.settleUntil(() -> driver.screen(MainActivity.class) != null);
        driver.step("navigation_ai_model");
        // The dialog is dismissed only when it is up, so the same helper serves signed-in starts
        // and signed-out ones.
        if (driver.dialog() != null) {
            driver.step("iv_cancel"); // the newcomer offer a signed-out start shows
        }
    }

    /**
     * Callers read the reply bubble straight after this returns, so these tests rely on step
     * settling the work that sending starts.
     */
    private void send(String text) {
        driver.step("et_input=" + text);
        driver.step("btn_send");
    }

    private RecyclerView bubbles() {
        return driver.screen().findViewById(R.id.ai_model_recyclerView);
    }

    /** The text the bubble at this position shows (the answer for the AI's, the message for the user's). */
    private String bubble(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // asking for a missing or off-screen bubble fails here with a NullPointerException.
        View item = bubbles().findViewHolderForAdapterPosition(position).itemView;
        TextView answer = item.findViewById(R.id.tv_ai_assistant_result);
        // One layout serves both senders: the AI answer view is read when it is shown, otherwise
        // tv_message holds the user's text, and isShown is false unless every ancestor is visible
        // too.
        return (answer.isShown() ? answer : (TextView) item.findViewById(R.id.tv_message)).getText().toString();
    }

    private JsonObject lastModelRequest() {
        // The model service keeps its requests in arrival order, so the last one comes from the
        // latest send or generate; with no request yet the index is -1 and the get fails.
        return driver.server.modelServices.requests.get(driver.server.modelServices.requests.size() - 1);
    }

    @Test
    public void chatGreetsThenAnswersTurnByTurnAndCountsTheUses() {
        openChat();
        assertEquals("你好！我是你的AI助手，有什么可以帮助你的？", bubble(0));
        // First turn: the user's message lands at position 1 and its answer at 2.
        send("12+30等于几");
        assertEquals("12+30等于几", bubble(1));
        assertEquals("12+30 = 42。", bubble(2));
        send("再乘以2呢");
        // Second turn: the reply at position 4 quotes the first question, which shows the earlier
        // turn reached the model.
        assertTrue(bubble(4), bubble(4).contains("第2轮对话，你上一次问的是：“12+30等于几”"));
        // Three messages go out: the first question, the first answer at index 1 and the new
        // question, so the greeting is not part of the history sent.
        JsonArray messages = lastModelRequest().getAsJsonArray("messages");
        assertEquals(3, messages.size());
        assertEquals("12+30 = 42。", messages.get(1).getAsJsonObject().get("content").getAsString());
        assertEquals("AI对话", driver.server.aiRoutes.history.get(1).get("articleType").getAsString());
        // Two sends count two uses for this user.
        assertEquals(2, (int) driver.server.aiRoutes.used.get(user.id));

        // A message of only spaces is dropped: the count stays at 5, the greeting plus two turns
        // of two bubbles.
        send("   ");
        assertEquals(5, bubbles().getAdapter().getItemCount());
    }

    @Test
    public void aReplyIsCopiedAndSavedOnceWhenDoneKeepingItsLinesAndListedInHome() {
        openChat();
        driver.step("et_input=周末上午去公园散步，看看湖边新开的花\n---\n下午回家读书，晚上给家里人做一顿饭");
        // tap is used instead of step so the test can act while the reply is still being produced,
        // and settleUntil waits only until the reply bubble has begun.
        driver.tap("btn_send");
        driver.settleUntil(() -> bubbles().findViewHolderForAdapterPosition(2) != null && bubble(2).startsWith("你说的是"));
        View reply = bubbles().findViewHolderForAdapterPosition(2).itemView;
        // While the reply is being generated, copy answers with a wait toast and save sends
        // nothing to the diary routes.
        reply.findViewById(R.id.iv_ai_copy).performClick();
        assertEquals("请等待生成完成", driver.toast());
        reply.findViewById(R.id.iv_ai_save).performClick();
        driver.settle();
        assertTrue(driver.server.diaryRoutes.of(user).isEmpty());

        // The list#position/child form clicks a view inside the bubble at adapter position 2, now
        // that the reply has finished.
        driver.step("ai_model_recyclerView#2/iv_ai_copy");
        assertEquals("已复制到剪贴板", driver.toast());
        driver.step("ai_model_recyclerView#2/iv_ai_save");
        // Save is tapped twice, and the single diary on the server shows the second tap saved
        // nothing more.
        driver.step("ai_model_recyclerView#2/iv_ai_save");
        ImageView star = bubbles().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_ai_save);
        // getCreatedFromResId tells which drawable resource the star was last set from, here the
        // yellow one that marks the reply as saved.
        assertEquals(R.drawable.ic_start_yellow, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(1, driver.server.diaryRoutes.of(user).size());
        DiaryRoutes.Diary sent = driver.server.diaryRoutes.of(user).get(0);
        assertEquals("周末上午去公园散步，", sent.title);
        // The end of the first line appears but is never joined to the start of the next, so the
        // line break survived into the saved content.
        assertTrue(sent.content, sent.content.contains(escaped("新开的花")) && !sent.content.contains(escaped("新开的花下午")));
        // The local row records the id the server gave the diary, which links the copy on the
        // device to the server's.
        assertEquals(String.valueOf(sent.id), localRows().get(0).get("serverId"));
        driver.step("navigation_home");
        assertEquals("[周末上午去公园散步，]", titles(R.id.recyclerView).toString());
    }

    @Test
    public void theUseThatEmptiesTheQuotaStopsTheNextMessage() {
        // Starts one use short of the free quota, so the first message is allowed and spends the
        // last use.
        driver.server.aiRoutes.used.put(user.id, AiRoutes.FREE_USES - 1);
        openChat();
        send("你好");
        send("还在吗");
        assertEquals("免费次数已用完，开通会员可继续使用", driver.toast());
        // The second send is refused, leaving three items: the greeting, the first message and its
        // reply.
        assertEquals(3, bubbles().getAdapter().getItemCount());
    }

    @Test
    public void vipWithTheQuotaUsedUpIsToldSo() {
        // VIP stays valid for one more day (86,400,000 ms), while the VIP quota is already fully
        // used.
        user.vipExpiresAt = System.currentTimeMillis() + 86_400_000L;
        driver.server.aiRoutes.used.put(user.id, AiRoutes.VIP_USES);
        openChat();
        send("你好");
        assertEquals("本月可用额度已耗尽", driver.toast());
        // Only the greeting remains, because the refused message is not added as a bubble.
        assertEquals(1, bubbles().getAdapter().getItemCount());
    }

    @Test
    public void signedOutSendAsksForTheLogin() {
        new AuthManager(driver.app).logout();
        openChat();
        send("你好");
        // Sending while signed out opens the login screen instead of asking the model.
        assertNotNull(driver.screen(LoginActivity.class));
    }

    @Test
    public void aModelWithoutParametersIsNotAsked() {
        // Model type 5 is stored before the chat opens; the toast and the empty request list show
        // that the send stops before any model call.
        new SharedPreferencesUtil(driver.app).putInt("ai_model_type", 5);
        openChat();
        send("你好");
        assertEquals("模型参数获取失败", driver.toast());
        assertTrue(driver.server.modelServices.requests.isEmpty());
    }

    @Test
    public void anAnswerWholeInItsFirstFrameFillsItsBubble() {
        new SharedPreferencesUtil(driver.app).putInt("ai_model_type", 1);
        openChat();
        send("1+1");
        // With model type 1 stored, the whole answer fills the reply bubble, and the warning row
        // that a finished reply shows is visible.
        assertEquals("1+1 = 2。", bubble(2));
        assertEquals(View.VISIBLE, bubbles().findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.ll_ai_assistant_warning).getVisibility());
    }

    @Test
    public void switchedModelNamesTheTitleAndServesTheNextWritingTool() {
        openChat();
        driver.step("ll_switch_ai_model");
        driver.step("ll_deep_seek");
        assertEquals("DeepSeek", ((TextView) driver.screen().findViewById(R.id.tv_ai_tools_model_name)).getText().toString());
        // Picking DeepSeek stores type 2 in shared preferences; the 3 here is only getInt's
        // fallback.
        assertEquals(2, new SharedPreferencesUtil(driver.app).getInt("ai_model_type", 3));
        send("你好");
        // The request built for this model carries an input field.
        assertTrue(lastModelRequest().has("input"));
        assertTrue(bubble(2).contains("你说的是“你好”"));

        driver.step("navigation_tools");
        // The writing tool, opened afterwards, uses the same stored choice: its request names
        // deepseek-r1 and its result screen shows a reasoning view that contains the prompt.
        driver.step("ll_ai_tools_write");
        driver.step("et_ai_assistant_config_content=夏天");
        driver.step("tv_start_generating");
        assertNotNull(driver.screen(AiAssistantResultActivity.class));
        assertEquals("deepseek-r1", lastModelRequest().get("model").getAsString());
        TextView thinking = driver.screen().findViewById(R.id.tv_ai_assistant_deep_thinking);
        assertTrue(thinking.isShown() && thinking.getText().toString().contains("以“夏天”为主题写一篇约200字的文章"));
        assertTrue(((TextView) driver.screen().findViewById(R.id.tv_ai_assistant_result)).getText().toString().contains("夏天"));
        // The AI history records the switched model's name for the tool's use.
        assertEquals("deep_seek", driver.server.aiRoutes.history.get(1).get("modelName").getAsString());
    }

    /**
     * Native graphics mode lets the picked photo be decoded and re-encoded as real pixels, which
     * the base64 JPEG part and the pixel size in the reply depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoFromTheCameraOrTheAlbumGoesWithTheMessage() {
        openChat();
        // The first tap asks for the permission, @allow grants it, and only the second tap opens
        // the camera, whose result @camera supplies.
        driver.step("iv_ai_camera");
        driver.step("@allow");
        driver.step("iv_ai_camera");
        driver.step("@camera=春天");
        assertEquals(View.VISIBLE, driver.screen().findViewById(R.id.cv_iv_ai_image_1).getVisibility());
        driver.step("iv_ai_image_1");
        assertNotNull(driver.screen(PhotoViewerActivity.class));
        driver.step("back");
        // Back from the photo viewer, the cancel icon empties the first image slot.
        driver.step("iv_ai_image_1_cancel");
        assertEquals(View.GONE, driver.screen().findViewById(R.id.cv_iv_ai_image_1).getVisibility());

        // The album goes through the same permission-then-retap sequence, and @gallery supplies
        // the pick.
        driver.step("iv_ai_add");
        driver.step("@allow");
        driver.step("iv_ai_add");
        driver.step("@gallery=夏天");
        assertEquals(View.VISIBLE, driver.screen().findViewById(R.id.cv_iv_ai_image_1).getVisibility());
        send("图里是什么");
        JsonObject request = lastModelRequest();
        // A message with a photo is sent to this model, whatever model the chat last used.
        assertEquals("glm-5.3-flash", request.get("model").getAsString());
        JsonArray parts = request.getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonArray("content");
        // The user's text is sent with a request to think and answer in Chinese appended, and the
        // photo goes as a second content part.
        assertEquals("图里是什么，请用中文思考和回答", parts.get(0).getAsJsonObject().get("text").getAsString());
        assertTrue(parts.get(1).getAsJsonObject().getAsJsonObject("image_url").get("url").getAsString()
                .startsWith("data:image/jpeg;base64,"));
        assertTrue(bubble(2), bubble(2).startsWith("图片是一张 1000×210 像素的 JPEG 图片，主色调是白色。"));
        // Once the message is sent, the image slot is cleared for the next one.
        assertEquals(View.GONE, driver.screen().findViewById(R.id.cv_iv_ai_image_1).getVisibility());
    }

    @Test
    public void modelFilingPageShowsAndCloses() {
        driver.start();
        driver.open(new Intent(driver.app, SettingsActivity.class));
        // The settings list entry is found by its shown text.
        driver.step("大模型备案信息");
        assertNotNull(driver.screen(AiModelRecordActivity.class));
        assertEquals("腾讯混元大模型", ((TextView) driver.screen().findViewById(R.id.tv_model_name_1)).getText().toString());
        // Exiting the filing page returns to the settings screen it was opened from.
        driver.step("iv_exit");
        assertNotNull(driver.screen(SettingsActivity.class));
    }
}
