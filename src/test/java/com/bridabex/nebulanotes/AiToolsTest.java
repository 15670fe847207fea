/*
 * Exercises the tools tab and each writing tool's config and result screens through the shared
 * driver. The tests check the extras the screens receive, the prompts that reach the model
 * service, the diaries saved and the message shown for each refusal. openTool starts the app only
 * when no screen is up, so a test can first prepare state or visit another screen and then open
 * the tab and a tile. Quota, VIP, moderation and connectivity are set on the server, the user or
 * Robolectric shadows before the tool opens, because the config screen shows the remaining uses as
 * it starts.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.activity.LoginActivity;
import com.bridabex.nebulanotes.activity.ai.AiAssistantConfigActivity;
import com.bridabex.nebulanotes.activity.ai.AiAssistantResultActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.entitys.folder.AiSelectedFolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.AiRoutes;
import backend.DiaryRoutes;

/** The tools tab and the writing tools, through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AiToolsTest extends DiaryAppTest {

    private String text(int id) {
        // Reads a TextView on the current screen by id; an id that belongs to another kind of view
        // fails with a ClassCastException.
        return ((TextView) driver.screen().findViewById(id)).getText().toString();
    }

    /** The tools tab, then the tool of this tile or title. */
    private void openTool(String tile) {
        // The app is started only when nothing is shown, which lets the moderation test pass
        // through the diary editor first and keep the same run.
        if (driver.screen() == null) {
            driver.start();
        }
        driver.step("navigation_tools");
        if (driver.dialog() != null) {
            driver.step("iv_cancel"); // the newcomer offer a signed-out start shows
        }
        driver.step(tile);
        // Every tile, whether named by view id or by shown title, must end on the config screen.
        assertNotNull(driver.screen(AiAssistantConfigActivity.class));
    }

    private JsonObject lastModelRequest() {
        // Returns the newest request the model service received; it fails when none has been sent.
        return driver.server.modelServices.requests.get(driver.server.modelServices.requests.size() - 1);
    }

    @Test
    public void eachTileAndGridItemOpensItsTool() {
        driver.start();
        driver.step("navigation_tools");
        // Each row pairs what to tap (a view id for the top tiles, the shown title for grid items)
        // with the id extra the config screen must receive and the title it must show.
        String[][] tools = {{"ll_ai_tools_write", "1", "智能写作"}, {"ll_ai_tools_translate", "9", "AI翻译"},
                {"ll_ai_tools_polish", "2", "润色"}, {"ll_ai_tools_continued", "3", "续写"},
                {"ll_ai_tools_correct", "4", "纠正"}, {"ll_ai_tools_elaborate", "5", "扩写"},
                {"ll_ai_tools_abbreviation", "6", "缩写"}, {"摘要生成", "7", "摘要生成"}, {"风格转换", "8", "风格转换"},
                {"作文助手", "20", "作文助手"}, {"学习计划", "21", "学习计划"}, {"金句收集", "22", "金句收集"},
                {"文言文翻译", "23", "文言文翻译"}, {"工作总结", "30", "工作总结"}, {"工作计划", "31", "工作计划"},
                {"朋友圈文案", "40", "朋友圈文案"}, {"祝福语", "41", "祝福语"}};
        for (String[] tool : tools) {
            driver.step(tool[0]);
            AiAssistantConfigActivity config = driver.screen(AiAssistantConfigActivity.class);
            assertEquals(Integer.parseInt(tool[1]), config.getIntent().getIntExtra("id", 0));
            assertEquals(tool[2], text(R.id.tv_ai_assistant_config_title));
            // iv_exit returns to the tools tab so the next row's tile can be tapped.
            driver.step("iv_exit");
        }
    }

    @Test
    public void writingToolStreamsTheArticleAndRecordsTheUse() {
        openTool("ll_ai_tools_write");
        // A signed-in user with no recorded uses sees five left.
        assertEquals("剩余次数：5", text(R.id.tv_ai_assistant_remain));
        RecyclerView styles = driver.screen().findViewById(R.id.rv_ai_assistant_config);
        assertEquals(7, styles.getAdapter().getItemCount());
        // A style and a length are picked by their shown text, as a user would tap them.
        driver.step("幽默");
        driver.step("500字");
        driver.step("et_ai_assistant_config_content=春天");
        driver.step("tv_start_generating");

        assertNotNull(driver.screen(AiAssistantResultActivity.class));
        String article = text(R.id.tv_ai_assistant_result);
        // The article starts with the topic on its own line and carries the humorous style's
        // phrase, and 400 to 600 characters brackets the 500 asked for.
        assertTrue(article, article.startsWith("春天\n") && article.contains("开个玩笑"));
        assertTrue(article.length() > 400 && article.length() < 600);
        assertEquals(View.VISIBLE, driver.screen().findViewById(R.id.ll_ai_assistant_warning).getVisibility());
        // One history entry records the write type, the topic as title and the model name used
        // when none has been switched.
        JsonObject record = driver.server.aiRoutes.history.get(0);
        assertEquals("写文章", record.get("articleType").getAsString());
        assertEquals("春天", record.get("title").getAsString());
        assertEquals("hun_yuan_new", record.get("modelName").getAsString());
        // Exactly one use is spent: the free quota minus the recorded uses leaves four.
        assertEquals(4, AiRoutes.FREE_USES - driver.server.aiRoutes.used.get(user.id));

        driver.step("ai_assistant_copy");
        assertEquals("已复制到剪贴板", driver.toast());
    }

    @Test
    public void copyBeforeTheAnswerIsDoneWaitsAndStopEndsTheAnswer() {
        openTool("ll_ai_tools_write");
        driver.step("自定义");
        // A custom size of 3000 is used, the largest the dialog accepts, so the answer is still
        // streaming when the test acts on it.
        driver.step("et_word_size=3000");
        driver.step("确定");
        driver.step("et_ai_assistant_config_content=秋天");
        // tap does not wait for generation, and settleUntil returns once the result holds more
        // than 100 characters, mid-stream.
        driver.tap("tv_start_generating");
        driver.settleUntil(() -> driver.screen(AiAssistantResultActivity.class) != null
                && ((TextView) driver.screen().findViewById(R.id.tv_ai_assistant_result)).length() > 100);
        driver.tap("ai_assistant_copy");
        // Copying a partial answer is refused with a wait toast.
        assertEquals("请等待片刻", driver.toast());
        driver.tap("ai_assistant_stop");
        driver.settle();
        // Stopping leaves well under the 3000 asked for, hides the warning row that a finished
        // answer shows and writes no history entry.
        assertTrue(text(R.id.tv_ai_assistant_result).length() < 2000);
        assertEquals(View.GONE, driver.screen().findViewById(R.id.ll_ai_assistant_warning).getVisibility());
        assertTrue(driver.server.aiRoutes.history.isEmpty());
    }

    @Test
    public void resultIsSavedOnceAsADiaryInTheKeptFolderAndListedInHome() {
        // The kept AI save folder, id 7, is written before the tool opens, so the save dialog
        // starts on it.
        GlobalSetting.getInstance(driver.app).setAiSelectedFolder(new Gson().toJson(new AiSelectedFolder(7, "读书笔记")));
        openTool("ll_ai_tools_write");
        driver.step("et_ai_assistant_config_content=春天的公园里开满了花，孩子们在草地上放风筝");
        driver.step("tv_start_generating");
        driver.step("ai_assistant_save");
        // The suggested title is the first 15 characters of the input, cut at 孩子们在 out of a longer
        // sentence.
        assertEquals("春天的公园里开满了花，孩子们在", ((TextView) driver.dialog().findViewById(R.id.ev_title)).getText().toString());
        assertEquals("读书笔记", ((TextView) driver.dialog().findViewById(R.id.tv_folder_name)).getText().toString());
        driver.step("tv_confirm");
        DiaryRoutes.Diary sent = driver.server.diaryRoutes.of(user).get(0);
        assertEquals("春天的公园里开满了花，孩子们在", sent.title);
        assertTrue(sent.content, sent.content.contains(escaped("也教会我们坚持。")));
        Map<String, String> row = localRows().get(0);
        assertEquals(String.valueOf(sent.id), row.get("serverId"));
        // The local row carries the kept folder's id, 7.
        assertEquals("7", row.get("folderId"));

        driver.step("ai_assistant_save");
        // A second save is refused with a toast before any dialog opens.
        assertEquals("不可重复操作哦", driver.toast());
        assertNull(driver.dialog());
        driver.step("iv_ai_assistant_result_exit");
        driver.step("iv_exit");
        driver.step("navigation_home");
        // Home lists the saved title once, and the server still holds a single diary.
        assertEquals("[春天的公园里开满了花，孩子们在]", titles(R.id.recyclerView).toString());
        assertEquals(1, driver.server.diaryRoutes.of(user).size());
    }

    @Test
    public void savingUnderModerationTellsARefusedTitleFromAFailedCheck() {
        driver.server.mediaRoutes.contentModeration = true;
        driver.start();
        // Opening the editor is what makes the moderation setting take effect for the save below.
        driver.step("iv_add_diary"); // the editor fetches the COS keys, which ask for moderation
        driver.step("iv_diary_detail_exit");
        openTool("ll_ai_tools_write");
        driver.step("et_ai_assistant_config_content=夏天");
        driver.step("tv_start_generating");
        driver.step("ai_assistant_save");
        driver.step("ev_title=网络赌博");
        driver.step("tv_confirm");
        // A title the moderation refuses gives the content-violation toast.
        assertEquals("内容包含违规信息，请调整后再试", driver.toast());
        // Offline, the save fails with the interface-error toast and nothing reaches the local
        // table.
        driver.step("@offline");
        driver.step("ai_assistant_save");
        driver.step("tv_confirm");
        assertEquals("接口异常", driver.toast());
        assertTrue(localRows().isEmpty());
        // Back online, the reopened dialog offers the topic as title again and the save reaches
        // both the server and the local table.
        driver.step("@online");
        driver.step("ai_assistant_save");
        driver.step("tv_confirm");
        assertEquals("夏天", driver.server.diaryRoutes.of(user).get(0).title);
        assertEquals(1, localRows().size());
    }

    @Test
    public void customSizeIsCheckedAndACancelledOneKeepsTheSizeBefore() {
        openTool("ll_ai_tools_elaborate");
        driver.step("自定义");
        driver.step("确定");
        // The custom size is checked in order: empty, below 10, above 3000.
        assertEquals("字数不能为空", driver.toast());
        driver.step("et_word_size=9");
        driver.step("确定");
        assertEquals("字数不能小于10", driver.toast());
        driver.step("et_word_size=3001");
        driver.step("确定");
        assertEquals("字数不能大于3000", driver.toast());
        // A value beyond int range still gets the above-3000 message rather than an error.
        driver.step("et_word_size=12345678901");
        driver.step("确定");
        assertEquals("字数不能大于3000", driver.toast());
        // Cancelling closes the dialog and keeps the size chosen before, so none of the refused
        // entries is used.
        driver.step("取消");
        assertNull(driver.dialog());
        driver.step("et_ai_assistant_config_content=今天在公园散步，看见花开了。");
        driver.step("tv_start_generating");
        String prompt = lastModelRequest().getAsJsonArray("messages").get(0).getAsJsonObject().get("content").getAsString();
        // The prompt asks for 300 characters, the size in force before the custom dialog was
        // opened.
        assertTrue(prompt, prompt.contains("控制在300字 左右"));

        // Back on the config screen with the same input, a custom size of 50 is accepted.
        driver.step("back");
        driver.step("自定义");
        driver.step("et_word_size=50");
        driver.step("确定");
        driver.step("tv_start_generating");
        String answer = text(R.id.tv_ai_assistant_result);
        // With 50 asked for, the answer starts with the input and stays under 70 characters.
        assertTrue(answer, answer.startsWith("今天在公园散步，看见花开了。") && answer.length() < 70);
    }

    @Test
    public void offlineIsCheckedBeforeTheLogin() {
        new AuthManager(driver.app).logout();
        ConnectivityManager connectivity = (ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports no active network while the user is also signed out.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openTool("ll_ai_tools_polish");
        driver.step("tv_start_generating");
        // The network toast appears and the config screen stays, rather than the login screen
        // opening, so connectivity is checked before sign-in.
        assertEquals("网络连接失败，请检查网络", driver.toast());
        assertNotNull(driver.screen(AiAssistantConfigActivity.class));
    }

    @Test
    public void signedOutGenerateAsksForTheLogin() {
        new AuthManager(driver.app).logout();
        openTool("ll_ai_tools_polish");
        // Signed out, the remaining-uses line and the button both ask for a login.
        assertEquals("登录后即可使用", text(R.id.tv_ai_assistant_remain));
        assertEquals("立即登录", text(R.id.tv_start_generating));
        driver.step("tv_start_generating");
        assertNotNull(driver.screen(LoginActivity.class));
    }

    @Test
    public void emptyInputIsRefused() {
        openTool("ll_ai_tools_polish");
        driver.step("tv_start_generating");
        // Generating with an empty input is refused with a toast and the screen stays.
        assertEquals("请输入内容", driver.toast());
        assertNotNull(driver.screen(AiAssistantConfigActivity.class));
    }

    @Test
    public void vipWithTheQuotaUsedUpIsToldSo() {
        user.vipExpiresAt = System.currentTimeMillis() + 86_400_000L;
        driver.server.aiRoutes.used.put(user.id, AiRoutes.VIP_USES);
        openTool("ll_ai_tools_write");
        // A VIP with every VIP use spent sees zero of thirty left this month.
        assertEquals("本月剩余次数：0/30", text(R.id.tv_ai_assistant_remain));
        driver.step("et_ai_assistant_config_content=春天");
        driver.step("tv_start_generating");
        assertEquals("本月可用额度已耗尽", driver.toast());
        assertNotNull(driver.screen(AiAssistantConfigActivity.class));
    }

    @Test
    public void nonVipWithTheFreeUsesUsedUpIsSentToTheMembership() {
        // Every free use is spent for a non-VIP user, so the button turns into a membership link.
        driver.server.aiRoutes.used.put(user.id, AiRoutes.FREE_USES);
        openTool("ll_ai_tools_write");
        assertEquals("免费次数已用完，开通会员可继续使用", text(R.id.tv_ai_assistant_remain));
        assertEquals("开通会员", text(R.id.tv_start_generating));
        driver.step("tv_start_generating");
        assertNotNull(driver.screen(MyMembersActivity.class));
    }

    @Test
    public void refusedTextIsNotGeneratedAndAReviewVerdictEndsTheWait() {
        openTool("ll_ai_tools_write");
        driver.step("et_ai_assistant_config_content=网络赌博的危害");
        driver.step("tv_start_generating");
        // A refused topic changes the button text and shows the content-violation toast without
        // opening a dialog.
        assertEquals("请修改内容后再点击", text(R.id.tv_start_generating));
        assertEquals("内容包含违规信息，请调整后再试", driver.toast());
        assertNull(driver.dialog());
        driver.step("et_ai_assistant_config_content=加微信领红包");
        driver.step("tv_start_generating");
        assertEquals("请修改内容后再点击", text(R.id.tv_start_generating));
        assertNull(driver.dialog());
        // Neither refused text produced a model request.
        assertTrue(driver.server.modelServices.requests.isEmpty());
    }

    @Test
    public void photoTranslateEndsInTheTranslateToolPrefilled() {
        // The config screen is opened directly with tool id 9 and a content extra, which it puts
        // into the input box.
        Intent intent = new Intent(driver.app, AiAssistantConfigActivity.class)
                .putExtra("id", 9).putExtra("title", "AI翻译").putExtra("content", "你好，世界。我喜欢春天。");
        driver.start();
        driver.open(intent);
        assertEquals("你好，世界。我喜欢春天。", text(R.id.et_ai_assistant_config_content));
        driver.step("tv_start_generating");
        assertEquals("Hello, world. I like spring.", text(R.id.tv_ai_assistant_result));
        // The translation is logged in the history under the translate type.
        assertEquals("翻译", driver.server.aiRoutes.history.get(0).get("articleType").getAsString());
    }
}
