/*
 * Shows an editable nickname, prefilled from the constructor argument, and hands the typed text
 * back through OnButtonClickListener. The constructors and setters only store values. onCreate
 * reads them once to fill the layout, so setTitle must be called before the dialog is first shown.
 * The listener is read at click time. onStart then sizes the window to full width and centers it.
 */
package com.bridabex.nebulanotes.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.widget.ToastUtils;
import com.bridabex.nebulanotes.R;

public class UpdateNickNameDialog extends Dialog {
    private OnButtonClickListener listener;
    private String mTitle = "";
    private String mNickName;
    private EditText et_nick_name;
    /**
     * Optional filters, null when the two-argument constructor is used; in that case the field
     * keeps the layout's own filters.
     */
    private InputFilter[] mFilters;

    public UpdateNickNameDialog(@NonNull Context context, String nickName) {
        super(context);
        this.mNickName = nickName;
        setCanceledOnTouchOutside(false); // 禁止点击外部关闭
    }

    public UpdateNickNameDialog(@NonNull Context context, String nickName, InputFilter[] filters) {
        super(context);
        this.mNickName = nickName;
        this.mFilters = filters;
        setCanceledOnTouchOutside(false); // 禁止点击外部关闭
    }

    /**
     * Adds a String overload beside Dialog's title setters that only stores the text; because
     * onCreate reads it once, calls made after the dialog is created do not change the shown
     * title.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_nick_name);

        et_nick_name = findViewById(R.id.ev_nick_name);
        et_nick_name.setText(mNickName);
        // These are set after setText, so they limit later edits but do not cut down the prefilled
        // nickname.
        if (mFilters != null)
            et_nick_name.setFilters(mFilters);

        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        // An empty mTitle leaves whatever title the layout defines.
        if (!mTitle.isEmpty()) {
            tvTitle.setText(mTitle);
        }
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener(view -> {
            // No trimming happens here: a nickname of only spaces, such as "  ", passes this check
            // and reaches the listener.
            if (et_nick_name.getText().toString().isEmpty()) {
                ToastUtils.showShortToast(getContext().getString(R.string.user_nickname_alert));
                return;
            }
            // With no listener set, a valid confirm neither reports nor closes, and the dialog
            // stays open.
            if (listener != null) {
                listener.onConfirm(et_nick_name.getText().toString());
                cancel();
            }
        });
        tvCancel.setOnClickListener(view -> cancel());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // 设置透明背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置宽度为屏幕宽度
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public interface OnButtonClickListener {
        void onConfirm(String content);
    }
}
