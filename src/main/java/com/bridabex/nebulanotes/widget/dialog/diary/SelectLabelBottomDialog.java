/*
 * A full-width dialog anchored at the bottom that lists 15 generated labels in a RecyclerView,
 * with cancel, confirm and add actions. The constructor does all setup in order: content view,
 * sample data, view wiring, then window sizing. Add is forwarded to AddLabelListener, cancel
 * closes the dialog, and confirm shows a short toast and closes it.
 */
package com.bridabex.nebulanotes.widget.dialog.diary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.adapter.SelectLabelAdapter;
import com.bridabex.nebulanotes.entitys.item.SelectLabelItem;
import com.bridabex.nebulanotes.util.callback.AddLabelListener;
import com.common.widget.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectLabelBottomDialog extends Dialog {
    private SelectLabelAdapter mSelectLabelAdapter;
    private List<SelectLabelItem> mSelectLabelItems;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private AddLabelListener mAddLabelListener;

    public void setAddLabelListener(AddLabelListener addLabelListener) {
        this.mAddLabelListener = addLabelListener;
    }

    public SelectLabelBottomDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogWithAnimation);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before initView, whose findViewById calls need it, and initData
        // must run before initView, because the adapter is built from mSelectLabelItems and would
        // otherwise get null.
        setContentView(R.layout.select_label_bottom_dialog);
        // 获取数据记录
        mSharedPreferencesUtil = new SharedPreferencesUtil(context);
        // 获取数据
        initData();
        //初始化views
        initView();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        // The height is 90% of the display height, truncated: 2000 px gives 1800, and 2001 also
        // gives 1800.
        int dialogHeight = (int) (point.y * 0.9);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        getWindow().setGravity(Gravity.BOTTOM);

        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            View rootView = decorView.getRootView();
            // A tap that reaches the window's root view closes the dialog.
            rootView.setOnClickListener(v -> {
                // 点击外部时关闭Dialog
                dismiss();
            });
        }
    }

    private void initView() {
        TextView tvCancel = findViewById(R.id.tv_bottom_dialog_cancel);
        RelativeLayout rlAdd = findViewById(R.id.rl_bottom_dialog_add);
        // The listener is called without a null check, so setAddLabelListener has to be called
        // before the user can tap add.
        rlAdd.setOnClickListener(v -> {
            mAddLabelListener.onAddLabel();
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        TextView tvConfirm = findViewById(R.id.tv_bottom_dialog_confirm);
        tvConfirm.setOnClickListener(v -> {
            // Confirm only shows a short toast and closes; the items' selection state isn't read
            // here.
            Toast.makeText(getContext(), "确认", Toast.LENGTH_SHORT).show();
            dismiss();
        });
        // rv
        RecyclerView rvBottom = findViewById(R.id.rv_bottom_dialog);
        mSelectLabelAdapter = new SelectLabelAdapter(mSelectLabelItems);
        rvBottom.setAdapter(mSelectLabelAdapter);
        rvBottom.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initData() {
        mSelectLabelItems = new ArrayList<>();
        // Ids 0 to 14, each named with its index and starting unselected.
        for (int i = 0; i < 15; i++) {
            SelectLabelItem item = new SelectLabelItem(i, "标签:" + i, false);
            mSelectLabelItems.add(item);
        }
    }
}
