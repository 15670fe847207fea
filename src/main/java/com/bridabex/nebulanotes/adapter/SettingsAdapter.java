/*
 * Renders a settings list in which each SettingItem's type picks the row's behaviour: an app-lock
 * switch, a plain arrow row, a cache-clearing row, a link to the AI records screen, or a logout
 * row that opens customer service. Every type uses the same row layout, and bind shows only the
 * widgets and click handlers its type needs. The app-lock row keeps its state under the
 * "isAppLocked" preference and gates changes on login, biometric availability and membership. The
 * Activity given to the adapter starts screens and hosts toasts and dialogs.
 */
package com.bridabex.nebulanotes.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widget.ToastUtils;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.ai.AiModelRecordActivity;
import com.bridabex.nebulanotes.activity.member.CustomerServiceActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.entitys.item.SettingItem;
import com.bridabex.nebulanotes.entitys.login.LoginEvent;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.security.BiometricUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.SwitchButton;
import com.bridabex.nebulanotes.widget.dialog.LockVipConfirmDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<SettingItem> items;
    private final Activity mActivity;
    /**
     * Built once from the Activity and shared by every row to write the app-lock flag.
     */
    private final SharedPreferencesUtil mSharedPreferencesUtil;

    public SettingsAdapter(List<SettingItem> items, Activity activity) {
        this.items = items;
        this.mActivity = activity;
        mSharedPreferencesUtil = new SharedPreferencesUtil(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // The item type is reported as the view type, but onCreateViewHolder inflates the same
        // layout for every type and bind decides the behaviour.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_setting, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SettingViewHolder.
        SettingItem item = items.get(position);
        ((SettingViewHolder) holder).bind(item,mActivity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner, non-static class, so its handlers can call the adapter's notifyItemChanged and use
     * its preferences helper.
     */
    class SettingViewHolder extends RecyclerView.ViewHolder {

        Activity mActivity;
        TextView title,cacheSize;
        TextView top_title;// 标题名称
        ImageView arrow,iv_setting_icon;// 指向箭头
        SwitchButton switchView;// 右侧开关按钮,

        LinearLayout right_cache_layout;
        View mItemView;
        AuthManager authManager;

        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            // title: 标题文本
            title = itemView.findViewById(R.id.title);
            // switchView: 右侧开关按钮
            switchView = itemView.findViewById(R.id.right_switch);
            // cacheSize: 缓存大小文本
            cacheSize = itemView.findViewById(R.id.cache_size);
            // arrow: 指向箭头
            arrow = itemView.findViewById(R.id.right_arrow);
            // right_cache_layout: 右侧缓存布局
            right_cache_layout = itemView.findViewById(R.id.right_cache_layout);
            // top_title: 顶部标题文本
            top_title = itemView.findViewById(R.id.top_title);
            // iv_setting_icon: 设置图标
            iv_setting_icon = itemView.findViewById(R.id.iv_setting_icon);
        }

        void bind(SettingItem item, Activity activity) {
            mActivity = activity;
            title.setText(item.getTitle());
            top_title.setText(item.getTopTitle());
            iv_setting_icon.setImageDrawable(item.getIcon());
            // A new AuthManager is made on every bind; the click handlers use it to check whether
            // the user must log in.
            authManager = new AuthManager(activity);

            switch (item.getType()) {
                //应用锁
                case 0:
                    // Membership is read once per bind, so a change shows only after the row is
                    // bound again. Without membership the switch shows off and the item's flag is
                    // forced to false. Each bind also rewrites "isAppLocked" with the shown state.
                    boolean isVip = GlobalSettingSafety.getInstance(mActivity).isVip();
                    switchView.setVisibility(View.VISIBLE);
                    if (isVip) {
                        switchView.setChecked(item.isEnabled());
                    } else {
                        switchView.setChecked(false);
                    }
                    // 更新 item 的开关状态
                    item.setEnabled(isVip && item.isEnabled());
                    //初始化保存状态
                    mSharedPreferencesUtil.putBoolean("isAppLocked", switchView.isChecked());
                    //点击事件处理
                    switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        mSharedPreferencesUtil.putBoolean("isAppLocked", isChecked);
                    });
                    // Checks run in this order. A logged-out user gets a prompt, a login event is
                    // posted and the screen closes. Next, biometrics must be usable, or the text
                    // left in errorBuilder is shown. Then a non-member sees the membership dialog,
                    // whose confirm opens the members screen. Only after all three does the switch
                    // flip and its new state get saved.
                    switchView.setOnClickListener(v ->{
                        if (authManager.shouldLogin()){
                            CustomToast.showLong(activity,"请先登录");
                            EventBus.getDefault().post(new LoginEvent(2, 3));
                            activity.finish();
                            return;
                        }
                        StringBuilder errorBuilder = new StringBuilder();
                        Boolean isBiometric = BiometricUtil.isBiometricUsable(activity,errorBuilder);
                        if (!isBiometric){
                            CustomToast.showLong(activity,errorBuilder.toString());
                            return;
                        }
                        if (!item.isEnabled() && !isVip){
                            // 非会员时弹出开通会员确认框
                            LockVipConfirmDialog lockVipConfirmDialog = new LockVipConfirmDialog(mActivity, LockVipConfirmDialog.LARGE,() ->{
                                startActivity(MyMembersActivity.class);
                            });
                            lockVipConfirmDialog.show();
                            return;
                        }
                        switchView.setChecked(!switchView.isChecked());
                        //保存状态
                        mSharedPreferencesUtil.putBoolean("isAppLocked", switchView.isChecked());
                    });
                    // Same flow as the switch's handler, so tapping anywhere on the row acts like
                    // tapping the switch.
                    mItemView.setOnClickListener(v ->{
                        if (authManager.shouldLogin()){
                            CustomToast.showLong(activity,"请先登录");
                            EventBus.getDefault().post(new LoginEvent(2, 3));
                            activity.finish();
                            return;
                        }
                        StringBuilder errorBuilder = new StringBuilder();
                        Boolean isBiometric = BiometricUtil.isBiometricUsable(activity,errorBuilder);
                        if (!isBiometric){
                            CustomToast.showLong(activity,errorBuilder.toString());
                            return;
                        }
                        if (!item.isEnabled() && !isVip){
                            // 非会员时弹出开通会员确认框
                            LockVipConfirmDialog lockVipConfirmDialog = new LockVipConfirmDialog(mActivity, LockVipConfirmDialog.LARGE,() ->{
                                startActivity(MyMembersActivity.class);
                            });
                            lockVipConfirmDialog.show();
                            return;
                        }
                        switchView.setChecked(!switchView.isChecked());
                        //保存状态
                        mSharedPreferencesUtil.putBoolean("isAppLocked", switchView.isChecked());
                    });
                    break;
                //只显示箭头
                case 1:
                    // Type 1 only shows the arrow and gets no click handler here.
                    arrow.setVisibility(View.VISIBLE);
                    break;
                //清除缓存
                case 2:
                    right_cache_layout.setVisibility(View.VISIBLE);
                    arrow.setVisibility(View.VISIBLE);
                    cacheSize.setText(item.getSubtitle());
                    // Clearing runs on the main thread in the click. The subtitle is then set to
                    // "0.00MB" and the row is rebound to show it; this happens after clearCache
                    // returns whatever toast it showed.
                    mItemView.setOnClickListener(v -> {
                        clearCache(v);
                        item.setSubtitle("0.00MB");
                        notifyItemChanged(getBindingAdapterPosition());
                    });
                    break;
                //AI建议
                case 3:
                    arrow.setVisibility(View.VISIBLE);
                    // Opens the AI records screen on top of the settings screen.
                    mItemView.setOnClickListener(v -> startActivity(AiModelRecordActivity.class));
                    break;
                //注销账号
                case 4:
                    arrow.setVisibility(View.VISIBLE);
                    mItemView.setOnClickListener(v -> {
                        // Logs out first and then opens the customer service screen; the settings
                        // screen is not finished.
                        authManager.logout();
                        startActivity(CustomerServiceActivity.class);
                    });
                    //更改反馈icon的大小
                    float iconSize = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 25, mItemView.getResources().getDisplayMetrics());
                    // The value set here is 25dp turned into pixels for this display, for example
                    // 75 px at density 3.0, and it becomes the icon's width and height. The cast
                    // needs the icon's parent to be a ConstraintLayout.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_setting_icon.getLayoutParams();
                    params.width = params.height = (int) iconSize;
                    iv_setting_icon.setLayoutParams(params);
                    break;
            }
        }

        /**
         * Starts the screen from the Activity saved by the latest bind.
         */
        private void startActivity(Class<?> cls) {
            Intent intent = new Intent(mActivity,cls);
            mActivity.startActivity(intent);
        }

        /**
         * Deletes the app's cache directory tree, the directory itself included. The failure toast
         * with the exception message appears only when deletion throws. The boolean from
         * deleteDirectory does not change which toast is shown.
         */
        private void clearCache(View view) {
            try {
                File cacheDir = view.getContext().getCacheDir();
                deleteDirectory(cacheDir);
                // 显示清理结果
                showToast("清理成功");
            } catch (Exception e) {
                showToast("清理失败: " + e.getMessage());
                Log.e("CacheUtils", "清理失败", e);
            }
        }

        /**
         * Depth-first delete: children first, then the directory, because File.delete cannot
         * remove a non-empty directory. It returns true for a null or missing path and false when
         * the directory cannot be listed. Example: cache/a.txt and cache/img/b.png delete a.txt,
         * then recurse to delete b.png and img, then cache. One failed delete makes the result
         * false, but the loop still tries the rest.
         */
        private boolean deleteDirectory(File directory) {
            if (directory != null && directory.exists()) {
                File[] files = directory.listFiles();
                if (files == null) {
                    return false;
                }
                boolean success = true;
                for (File file : files) {
                    if (file.isDirectory()) {
                        success &= deleteDirectory(file);
                    } else {
                        success &= file.delete();
                    }
                }
                return success && directory.delete();
            }
            return true;
        }

        // 封装一个方法来显示Toast，确保在主线程中执行
        private void showToast(String message) {
            // Toasts are shown from the main thread; a call from any other thread is posted to the
            // main looper instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // 如果当前线程是主线程，直接显示Toast
                ToastUtils.showShortToast(message);
            } else {
                // 否则，切换到主线程显示Toast
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showShortToast(message));
            }
        }
    }
}
