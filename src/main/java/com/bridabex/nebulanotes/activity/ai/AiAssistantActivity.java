/*
 * Shows the AI assistant screen: it tints the status bar, lays out a two-column grid of assistant
 * entries from aiAssistantItems through AiAssistantAdapter, and closes when the exit icon is
 * tapped.
 */
package com.bridabex.nebulanotes.activity.ai;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.adapter.AiAssistantAdapter;
import com.bridabex.nebulanotes.entitys.qwen.AiAssistantItem;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class AiAssistantActivity extends BaseActivity {
    /**
     * The adapter is built over this same list instance, so the entries it holds when onCreate
     * runs are the ones the grid shows.
     */
    private List<AiAssistantItem> aiAssistantItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUtil.changeStatusBarColor(AiAssistantActivity.this, ContextCompat.getColor(this, R.color.lighter_gray));
        setContentView(R.layout.activity_ai_assistant);
        // Runs before the adapter is created, so anything initData adds to the list is already
        // present when the grid is first bound.
        initData();
        RecyclerView recyclerView = findViewById(R.id.recyclerViewAiAssistant);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new AiAssistantAdapter(aiAssistantItems));
        findViewById(R.id.iv_ai_assistant_exit).setOnClickListener(v -> finish());
    }

    private void initData() {
    }
}
