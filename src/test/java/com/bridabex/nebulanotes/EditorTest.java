/*
 * Drives the diary editor through steps on the driver from DiaryAppTest: text is typed into the
 * WMEditText, a range is selected and a toolbar entry tapped, and the diary is saved. Each test
 * then checks two things. The first is the HTML the server holds for the user. The second, after
 * the diary is reopened, is the spans the editor rebuilt from that HTML, so a format passes only
 * if it survives both the save and the load.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.bridabex.nebulanotes.activity.base.AwardFeedbackActivity;
import com.beldarex.library.span.WMListBulletSpan;
import com.beldarex.library.span.WMListClickToSwitchSpan;
import com.beldarex.library.span.WMListNumberSpan;
import com.beldarex.library.span.WMUnderlineSpan;
import com.beldarex.library.wmview.WMEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rich-text editor's toolbar and links, saved as HTML and loaded back. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest extends DiaryAppTest {

    /**
     * Looked up on whatever screen is on top at each call, so it only finds the editor while a
     * diary screen is showing.
     */
    private WMEditText editor() {
        return driver.screen().findViewById(R.id.WMEditText);
    }

    /** The text a span of this kind covers, or "" when there is none. */
    private String covered(Class<?> kind) {
        Editable text = editor().getText();
        // Takes the first matching span over the whole text. A StyleSpan counts only when bold, so
        // the italic span on 斜体 is skipped and covered(StyleSpan.class) gives 粗体.
        for (Object span : text.getSpans(0, text.length(), kind)) {
            if (!(span instanceof StyleSpan) || ((StyleSpan) span).getStyle() == Typeface.BOLD) {
                return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim();
            }
        }
        return "";
    }

    @Test
    public void eachToolStylesTheSelectionAndTheSavedHtmlKeepsIt() {
        driver.start();
        driver.step("iv_add_diary");
        driver.step("et_diary_detail_title=格式");
        driver.step("WMEditText=粗体斜体下划线删除线大字\n第一项\n第二项\n居中\n待办\n要点");
        // Each pair is a selection written as start-end and the tool label tapped on it. Offsets
        // count the newlines, so 13-20 covers 第一项, its newline and 第二项, and 21-23 is 居中.
        String[][] tools = {{"0-2", "粗体"}, {"2-4", "斜体"}, {"4-7", "下划线"}, {"7-10", "删除线"}, {"10-12", "22"},
                {"13-20", "编号列表"}, {"21-23", "对齐"}, {"24-26", "待办列表"}, {"27-29", "项目列表"}};
        for (String[] tool : tools) {
            driver.step("WMEditText[" + tool[0] + "]");
            driver.step(tool[1]);
        }
        driver.step("iv_diary_detail_save");
        String html = driver.server.diaryRoutes.of(user).get(0).content;
        // </ul><ul><li> holds only if the bullet list is saved as its own list directly after the
        // to-do list.
        for (String part : new String[]{"<b>" + escaped("粗体") + "</b>", "<i>", "<u>", "<s>",
                "font-size:22px", "<ol><li><span>", "text-align:center", "<ul class=\"todo\"><li>", "</ul><ul><li>"}) {
            assertTrue(part + " in " + html, html.contains(part));
        }
        // Taps the diary titled 格式 to reopen it, so the checks below read spans loaded from the
        // saved HTML.
        driver.step("格式");
        assertEquals("粗体", covered(StyleSpan.class));
        assertEquals("下划线", covered(WMUnderlineSpan.class));
        assertEquals("删除线", covered(StrikethroughSpan.class));
        assertEquals("大字", covered(AbsoluteSizeSpan.class));
        assertEquals("第一项", covered(WMListNumberSpan.class));
        assertEquals("居中", covered(AlignmentSpan.class));
        assertEquals(Layout.Alignment.ALIGN_CENTER,
                editor().getText().getSpans(0, editor().length(), AlignmentSpan.class)[0].getAlignment());
        assertEquals("待办", covered(WMListClickToSwitchSpan.class));
        assertEquals("要点", covered(WMListBulletSpan.class));
        assertEquals(html, editor().getHtml());
        driver.step("iv_diary_detail_exit");
        // The version stays 1: reopening and leaving without an edit sends no new version.
        assertEquals(1, driver.server.diaryRoutes.of(user).get(0).version);
    }

    @Test
    public void theLinkToolInsertsALinkThatOpensInTheAppsWebPage() {
        onServer("链接", "官网在此");
        driver.start();
        driver.step("链接");
        driver.step("WMEditText[0-2]");
        driver.step("超链接");
        driver.step("tv_confirm");
        assertEquals("内容不能为空", driver.toast());
        driver.step("ev_hyper_text_title=官网");
        driver.step("ev_hyper_text_path=notes.example");
        driver.step("tv_confirm");
        driver.step("iv_diary_detail_save");
        String html = driver.server.diaryRoutes.of(user).get(0).content;
        assertTrue(html, html.contains("<a href=\"https://notes.example\">" + escaped("官网") + "</a>"));
        driver.step("链接");
        driver.step("WMEditText");
        AwardFeedbackActivity page = driver.screen(AwardFeedbackActivity.class);
        assertNotNull(page);
        assertEquals("https://notes.example", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void theEmptyEditorHoldsOnePlaceholderThatTypingReplaces() {
        driver.start();
        driver.step("iv_add_diary");
        // An empty editor holds one zero-width space; text inserted after it replaces it, and
        // clearing puts it back.
        assertEquals("\u200B", editor().getText().toString());
        editor().getText().insert(1, "写");
        assertEquals("写", editor().getText().toString());
        editor().getText().clear();
        assertEquals("\u200B", editor().getText().toString());
    }
}
