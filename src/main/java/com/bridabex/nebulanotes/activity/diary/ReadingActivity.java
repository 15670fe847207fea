/*
 * Read-only viewer for one diary entry passed in through Intent extras. onCreate fills the header
 * from the title, time and word count. It then shows the body in exactly one of two views:
 * markdown is rendered into a plain TextView through Markwon, and anything else is loaded as HTML
 * into a WMEditText that cannot be edited. initStatusBar runs right after setContentView because
 * it looks up a spacer view in that layout.
 */
package com.bridabex.nebulanotes.activity.diary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.beldarex.library.wmview.WMEditText;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.image.glide.GlideImagesPlugin;

public class ReadingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);
        initStatusBar();
        // Markwon is built with the HTML, table and Glide image plugins, so markdown bodies may
        // carry inline HTML, tables and images.
        Markwon markwon = Markwon.builder(this)
                .usePlugin(HtmlPlugin.create())
                .usePlugin(TablePlugin.create(this))
                .usePlugin(GlideImagesPlugin.create(this))
                .build();

        // Format time and word count
        String timeAndWord = getResources().getString(R.string.diary_detail_time_and_word);

        // Exit button
        ImageView btExit = findViewById(R.id.iv_reading_exit);
        btExit.setOnClickListener(v -> finish());


        TextView show_diary_result_TV = findViewById(R.id.tv_show_diary_result); // readOnly Text
        TextView time_and_word = findViewById(R.id.tv_reading_time_and_word);
        TextView title_T = findViewById(R.id.tv_reading_title);
        WMEditText content_Editor = findViewById(R.id.reading_WMEditText);
        // Editing is switched off before any content is loaded, so the HTML branch below stays
        // read-only.
        content_Editor.setEditable(false);

        Intent intent = getIntent();
        if(intent != null){
            // Get data from intent
            String title = intent.getStringExtra("title");
            // A missing or empty title hides the title view; setText below still runs with the
            // null or empty value.
            if(title == null || title.isEmpty()){
                title_T.setVisibility(View.GONE);
            }


            String content = intent.getStringExtra("content");
            String time = intent.getStringExtra("time");

            // With no time extra, the header falls back to the current date from DateUtil.
            if( time == null || time.isEmpty() ){
                time = DateUtil.getCurrentYearMonthDay();
            }

            // The header format string receives the time first and the word count second; a
            // missing word extra shows as 0.
            int word = intent.getIntExtra("word", 0);
            boolean isMarkDown = intent.getBooleanExtra("isMarkDown", false);


            // Set data
            time_and_word.setText(String.format(timeAndWord, time, word));
            title_T.setText(title);

            if(content == null){content = "";}

            Log.d("ReadingActivity", "isMarkdown: " + isMarkDown);
            Log.d("ReadingActivity", "content: " + content);

            // Each branch sets both visibilities, so which body view shows does not depend on how
            // the layout declares them.
            if(isMarkDown){
                content_Editor.setVisibility(View.GONE);
                show_diary_result_TV.setVisibility(View.VISIBLE);
                markwon.setMarkdown(show_diary_result_TV, content);

            }else {
                content_Editor.setVisibility(View.VISIBLE);
                show_diary_result_TV.setVisibility(View.GONE);
                content_Editor.fromHtml(content);
            }


        }


    }


    private void initStatusBar() {
        Window window = getWindow();

        // 确保状态栏文字颜色适应背景
        int flags = window.getDecorView().getSystemUiVisibility();
        // OR-ing in the light flag keeps any existing UI flags and asks for dark status bar icons.
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);

        View statusBarGradient = findViewById(R.id.status_bar_gradient);
        int statusBarHeight = getStatusBarHeight();
        // The spacer gets full width and exactly the status bar height, so the content starts
        // below the bar once the window is allowed to draw under it.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarGradient.setLayoutParams(params);

        // 设置状态栏透明色
        window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );

    }

}
