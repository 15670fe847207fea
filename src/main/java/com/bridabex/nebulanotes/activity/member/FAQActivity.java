/*
 * Shows the fixed list of frequently asked questions from FAQData in a vertical RecyclerView, and
 * closes with a slide animation.
 */
package com.bridabex.nebulanotes.activity.member;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.adapter.member.FAQAdapter;
import com.bridabex.nebulanotes.entitys.faq.FAQData;
import com.bridabex.nebulanotes.util.ui.BottomMarginDecoration;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;

/**
 * 常见问题页面
 */
public class FAQActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqactivity);
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        autoSetStatusBarHeight();

        setupRecyclerView();

        ImageView ivExit = findViewById(R.id.iv_exit);
        ivExit.setOnClickListener(v -> finish());
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_faq);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets the list straight from FAQData; nothing is loaded from the network.
        FAQAdapter adapter = new FAQAdapter(FAQData.getFAQList());
        recyclerView.setAdapter(adapter);

        // Passes 10 to BottomMarginDecoration as the spacing added below each item.
        recyclerView.addItemDecoration(new BottomMarginDecoration(this, 10));
    }

    @Override
    public void finish() {
        // super.finish() runs first, and overriding the pending transition right after it replaces
        // the default close animation with the two slide resources.
        super.finish();
        // 设置进入和退出的过渡动画资源
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
