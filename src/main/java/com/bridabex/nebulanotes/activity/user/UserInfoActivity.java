/*
 * Shows the signed-in user's profile and lets the user rename themselves, copy their user id and
 * log out. onCreate wires the views and click handlers, then asks the presenter for the profile;
 * the presenter answers through the view callbacks, and showUserInfo fills the screen and hides
 * the loading view. A nickname edit stores the new name in mNickName before the request finishes,
 * so the success callback can show it and the failure callbacks restore it from the text view.
 * Logout deletes the local database, clears auth and global settings, posts a LoginMessage on the
 * default EventBus and closes the screen.
 */
package com.bridabex.nebulanotes.activity.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.widget.ToastUtils;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.activity.folder.PhotoViewerActivity;
import com.bridabex.nebulanotes.database.AppDatabase;
import com.bridabex.nebulanotes.entitys.folder.LoginMessage;
import com.bridabex.nebulanotes.entitys.folder.PhotoViewerEntity;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.me.UserInfoResult;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;
import com.bridabex.nebulanotes.presenter.userinfo.UserInfoContract;
import com.bridabex.nebulanotes.presenter.userinfo.UserInfoPresenter;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.ui.CircleWithBorderTransform;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;
import com.bridabex.nebulanotes.widget.dialog.LogoutConfirmDialog;
import com.bridabex.nebulanotes.widget.dialog.UpdateNickNameDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity implements UserInfoContract.View {
    private ImageView iv_avatar;
    /**
     * Nickname last shown or submitted; the update callbacks either display it or reset it from
     * tv_nick_name.
     */
    private String mNickName = "";
    private TextView tv_nick_name;
    private TextView tv_phone, tv_phone_title;
    private TextView tv_wechat;
    private TextView tv_user_id;
    private TextView tv_created_time;
    /**
     * Replaced by the id from showUserInfo; until then, tapping the id row copies this initial
     * value.
     */
    private String userId = "";
    private UserInfoContract.Presenter presenter;
    private LoadingDialog loadingDialog;

    private View mLoadingView;
    private View mErrorView;
    private View view_phone_right;
    private AuthManager authManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.lighter_gray));
        autoSetStatusBarHeight();
        autoSetNavigationBarHeight();

        // The presenter gets this activity as its view, so its results come back through the
        // UserInfoContract.View methods below.
        presenter = new UserInfoPresenter(this);
        authManager = new AuthManager(this);
        loadingDialog = new LoadingDialog(this, "更新中");
        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);

        iv_avatar = findViewById(R.id.iv_head);
        tv_nick_name = findViewById(R.id.tvNickName);
        tv_phone = findViewById(R.id.tv_phone);
        tv_wechat = findViewById(R.id.tv_wechat);
        tv_user_id = findViewById(R.id.tv_user_id);
        tv_created_time = findViewById(R.id.tv_created_time);
        view_phone_right = findViewById(R.id.view_phone_right);

        ImageView iv_exit = findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(view -> finish());

        ConstraintLayout cl_nick_name = findViewById(R.id.cl_nick_name);
        cl_nick_name.setOnClickListener(view -> {
            // 创建并显示自定义对话框
            UpdateNickNameDialog dialog = new UpdateNickNameDialog(this, mNickName, new InputFilter[]{new InputFilter.LengthFilter(10)});
            // The lambda parameter shadows the field, so the field is written explicitly through
            // this.mNickName below.
            dialog.setOnButtonClickListener(mNickName -> {
                showLoadingDialog();
                presenter.updateUserInfo("nickname", mNickName);
                // Set before the result arrives, so showUpdateSuccess can put this value in
                // tv_nick_name; the failure callbacks undo it.
                this.mNickName = mNickName;
            });
            dialog.show();
        });

        ConstraintLayout cl_phone = findViewById(R.id.cl_phone);
        ConstraintLayout cl_wechat = findViewById(R.id.cl_wechat);

        ConstraintLayout cl_user_id = findViewById(R.id.cl_user_id);
        cl_user_id.setOnClickListener(view -> {
            // Copies whatever userId holds when tapped, so it reads the field at click time rather
            // than at wiring time.
            copyText(userId);
        });

        // Used by showUserInfo, which relabels the phone row when no phone number is present.
        tv_phone_title = findViewById(R.id.tv_phone_title);

        TextView tv_log_out = findViewById(R.id.tv_log_out);
        tv_log_out.setOnClickListener(view -> {
            LogoutConfirmDialog logoutConfirmDialog = new LogoutConfirmDialog(UserInfoActivity.this);
            logoutConfirmDialog.setOnButtonClickListener(() -> {
                logout();
            });
            logoutConfirmDialog.show();
        });

        loadData();
    }

    private void loadData() {
        // The loading view shown next is hidden again in showUserInfo.
        presenter.getUserInfo();
        showLoading();
    }

    /**
     * The database is deleted before settings are cleared; finish() then runs the overridden
     * finish with its slide animation.
     */
    private void logout() {
        //删除数据库
        deleteAppDatabase();
        //清除SP
        deleteCache();
        finish();
    }

    private void deleteCache() {
        // Each setter runs after clear(), so these flags end up with the values written here
        // whatever clear() resets.
        authManager.logoutHardly();
        GlobalSetting.getInstance(this).clear();
        GlobalSetting.getInstance(this).setMeNeedRefresh(true);
        GlobalSetting.getInstance(this).setFolderFragmentNeedRefresh(true);
        GlobalSetting.getInstance(this).setLoggedOut(true);
        GlobalSetting.getInstance(this).setFirstOpen(false);
        // Subscribers to LoginMessage learn of the logout through the default EventBus before this
        // screen closes.
        EventBus.getDefault().post(new LoginMessage(true));
    }

    /**
     * 删除应用数据库.
     */
    private void deleteAppDatabase() {
        // Any exception is only logged, so logout still clears settings and closes the screen when
        // deletion fails.
        try {
            AppDatabase.deleteDatabase(this);
            android.util.Log.d("UserInfoActivity", "Database deleted successfully.");
        } catch (Exception e) {
            android.util.Log.e("UserInfoActivity", "Error deleting database", e);
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(mLoadingView);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss(mLoadingView);
    }

    @Override
    public void showErrorView() {
        ErrorViewUtils.show(mErrorView);
    }

    @Override
    public void hideErrorView() {
        ErrorViewUtils.dismiss(mErrorView);
    }

    @Override
    public void showUserInfo(UserInfoResult response) {
        hideLoading();
        // On a pad the avatar image is never loaded, so iv_avatar keeps whatever its layout sets.
        if (!DeviceUtil.isPad(this)) {
            Glide.with(this)
                    .load(response.getAvatar() != null && !response.getAvatar().isEmpty() ? response.getAvatar() : R.drawable.user_head) // 图片资源 ID
                    .transform(new CircleWithBorderTransform(6, Color.WHITE)) // 加载时应用变换
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 启用磁盘缓存
                    .placeholder(R.drawable.user_head) // 可选：加载中显示的占位图
                    .error(R.drawable.user_head) // 可选：加载失败时显示的图片
                    .into(iv_avatar); // 目标 ImageView
        }

        List<PhotoViewerEntity> photoViewerEntities = new ArrayList<>();
        String avatar = response.getAvatar();
        // Only avatars with this URL prefix get a click that opens the photo viewer; other avatars
        // get no listener in this call.
        if (avatar != null && avatar.startsWith("https://thirdwx.qlogo.cn/")) {
            // The same URL is passed for both image arguments, and the viewer opens at index 0 of
            // this one-item list.
            PhotoViewerEntity photoViewerEntity1 = new PhotoViewerEntity(response.getAvatar(), response.getAvatar(), "", 0);
            photoViewerEntities.add(photoViewerEntity1);
            iv_avatar.setOnClickListener(view -> PhotoViewerActivity.startPhotoViewerActivity(this, photoViewerEntities, 0, "", 5, "", false));
        }
        mNickName = response.getNickname();
        tv_nick_name.setText(response.getNickname());

        String phone = response.getPhone();
        int gender = response.getGender(); // 假设 response.getGender() 返回的是 1（男）、2（女）或其他值
        // The phone row doubles as a gender row: with a phone the masked number is shown,
        // otherwise gender 1 or 2 relabels the row and fills in the matching text, and any other
        // value keeps the phone title and shows "-".
        if (phone != null && !phone.isEmpty()) {
            // The view_phone_right view is hidden only when a phone number is shown.
            view_phone_right.setVisibility(View.GONE);
            tv_phone.setText(maskMiddleFourDigits(response.getPhone()));
        } else {
            view_phone_right.setVisibility(View.VISIBLE);
            switch (gender) {
                case 1:
                    tv_phone_title.setText("性别");
                    tv_phone.setText("男");
                    break;
                case 2:
                    tv_phone_title.setText("性别");
                    tv_phone.setText("女");
                    break;
                default:
                    tv_phone_title.setText("手机号");
                    tv_phone.setText("-");
                    break;
            }
        }

        tv_wechat.setText(response.getWechatId()); // 微信号

        // Kept for the copy handler on the id row.
        userId = response.getUserId();
        tv_user_id.setText(userId);

        Long registrationDays = response.getRegistrationDays();
        // Null or -1 shows "-"; for example 30 is formatted into the user_created_days string.
        if (registrationDays != null && registrationDays != -1) {
            tv_created_time.setText(String.format(getString(R.string.user_created_days), registrationDays));
        } else {
            tv_created_time.setText("-");
        }
    }

    @Override
    public void showUpdateSuccess() {
        // mNickName already holds the submitted name, so no argument is needed; the Me refresh
        // flag is then raised.
        ToastUtils.showShortToast("修改成功");
        tv_nick_name.setText(mNickName);
        hideLoadingDialog();
        GlobalSetting.getInstance(this).setMeNeedRefresh(true);
    }

    @Override
    public void showNickNameUpdateFail(String error) {
        CustomToast.showLong(this, error);
        // Rolls the optimistic nickname back to the one still shown.
        mNickName = tv_nick_name.getText().toString();
        hideLoadingDialog();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShortToast(error);
        // Same rollback as the nickname failure path.
        mNickName = tv_nick_name.getText().toString();
    }

    @Override
    public void showAiConfigs(AiConfigSetting aiConfigSetting) {

    }

    @Override
    public void finish() {
        // Overridden so every close path, including the exit icon and logout, uses the slide
        // animation.
        super.finish(); // 调用父类 finish() 方法
        // 设置 Activity 关闭时的动画
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * For an 11-character string keeps the first three and last four, e.g. "12345678901" becomes
     * "123****8901"; null or any other length comes back unchanged.
     */
    public static String maskMiddleFourDigits(String phoneNumber) {
        if (phoneNumber != null && phoneNumber.length() == 11) {
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
        }
        return phoneNumber; // 如果不是标准的手机号格式，则原样返回
    }

    private void copyText(String textToCopy) {
        // Puts the text on the system clipboard as plain text and confirms with a short toast.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text label", textToCopy);
        clipboard.setPrimaryClip(clip);

        // 提示用户复制成功
        Toast.makeText(getApplicationContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        // onCreate already creates the dialog; this recreates it only if the field was cleared.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "更新中");
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Dismisses only when showing, so it can be called on paths where the dialog never opened.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void tokenRefresh(TokenResponse response) {

    }
}
