/*
 * Builds the "me" screen as a RecyclerView adapter with one header row at position 0, followed by
 * one row per list entry. The header shows the profile, the coin count, the VIP card, cloud
 * storage usage and a four-column function grid; the rows are menu entries that open other
 * screens. The user and storage data all come from the UserCompositeInfo of the first list entry,
 * so the list must not be empty when rows are bound. VIP styling is decided by
 * GlobalSettingSafety.isVip() on every bind. Actions that need a signed-in user post a LoginEvent
 * on EventBus instead of starting their screen.
 */
package com.bridabex.nebulanotes.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.AboutUsActivity;
import com.bridabex.nebulanotes.activity.base.NewsActivity;
import com.bridabex.nebulanotes.activity.base.SettingsActivity;
import com.bridabex.nebulanotes.activity.base.StatisticActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.activity.task.TaskCenterActivity;
import com.bridabex.nebulanotes.activity.user.StorageActivity;
import com.bridabex.nebulanotes.activity.user.UserInfoActivity;
import com.bridabex.nebulanotes.entitys.login.LoginEvent;
import com.bridabex.nebulanotes.entitys.me.MeFunctionItem;
import com.bridabex.nebulanotes.entitys.me.MeItemEntity;
import com.bridabex.nebulanotes.entitys.me.UserCompositeInfo;
import com.bridabex.nebulanotes.util.callback.LoginStatusListener;
import com.bridabex.nebulanotes.util.format.FontUtil;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.util.ui.CircleWithBorderTransform;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Menu entries are shifted one slot down behind the header, so entry i is shown at adapter
     * position i + 1; entry 0 also supplies the shared user data for the header and for every row.
     */
    private final List<MeItemEntity> itemEntities;
    private final AuthManager authManager;
    private final Activity mActivity;
    //登录状态的监听
    public LoginStatusListener loginStatusListener;


    public void setLoginStatusListener(LoginStatusListener loginStatusListener) {
        this.loginStatusListener = loginStatusListener;
    }

    public MeAdapter(List<MeItemEntity> itemEntities, AuthManager authManager,
                     Activity activity) {
        this.itemEntities = itemEntities;
        this.authManager = authManager;
        this.mActivity = activity;
    }

    /**
     * Picks the layout from the type that getItemViewType gives: me_header for position 0 and
     * item_me for every other position.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据viewType创建不同的ViewHolder
        if (viewType == VIEW_TYPE_HEADER) {
            // 创建HeaderViewHolder
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.me_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            // 创建ItemViewHolder
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_me, parent, false);
            return new MeItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 根据position和viewType绑定不同的数据
        if (holder instanceof HeaderViewHolder) {
            // 绑定HeaderViewHolder
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The header always reads the UserCompositeInfo from entry 0, so an empty list throws
            // here.
            headerHolder.bind(position, itemEntities.get(0).getUserCompositeInfo(), authManager, mActivity);
        } else {
            // 绑定ItemViewHolder
            MeItemViewHolder itemViewHolder = (MeItemViewHolder) holder;
            // Subtracting 1 undoes the header offset; for example, adapter position 3 shows entry
            // 2.
            MeItemEntity itemEntity = itemEntities.get(position - 1);
            itemEntity.setPosition(position);
            // Position 1 is the first menu row and position size() is the last one. Both flags are
            // only ever set to true here, and the row holder chooses its rounded background from
            // them.
            if (position == 1) {
                itemEntity.setFirstItem(true);
            } else if (position == itemEntities.size()) {
                itemEntity.setLastItem(true);
            }
            // Every row gets the benefit subtitle and the newcomer flag from entry 0, but only the
            // row with item id 1 makes use of them.
            String benefitSubtitle = itemEntities.get(0).getUserCompositeInfo().getBenefitSubtitle();
            boolean newComer = itemEntities.get(0).getUserCompositeInfo().isNewcomer();
            itemViewHolder.bind(itemEntity, authManager, mActivity, benefitSubtitle, newComer);
        }
    }

    /**
     * One extra slot for the header, so a list of 4 entries gives 5 adapter positions.
     */
    @Override
    public int getItemCount() {
        // 加上HeaderViewHolder的数量
        return itemEntities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 根据position返回不同的viewType
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Holds the header views. The click listeners set in the constructor read mActivity and
     * mAuthManager, and those are only assigned in bind, so a tap only works after the first bind.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_sign_in;
        private final TextView tv_activate_now;
        private final ConstraintLayout cl_cloud;
        private final ConstraintLayout cl_ai;
        private final ConstraintLayout cl_task_center;

        private final ImageView iv_user_head;
        private final ImageView iv_head_vip_label;
        private final TextView tv_user_nick_name;
        private final ImageView iv_me_vip_icon;
        private final TextView tv_me_coin;
        private final TextView tv_cloud_use;
        private final ProgressBar pb_usage;
        private final ConstraintLayout cl_user_face;
        private final View view_me_card_back;
        private final TextView tv_active_vip;
        private final TextView tv_vip_description;
        private final ConstraintLayout cl_me_card;
        private final ImageView iv_cloud;
        private final TextView tv_cloud_space_title;
        private Activity mActivity;
        private AuthManager mAuthManager;

        // 功能菜单
        private final ManageDiaryAdapter manageDiaryAdapter;
        private final List<MeFunctionItem> meFunctionItems = new ArrayList<>();

        /**
         * Finds the views, sets up the function grid and attaches the listeners that do not depend
         * on bound data. Listeners that need the bound user data, such as the nickname and cloud
         * space taps, are attached in bind instead.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            // 初始化日记管理栏数据
            initDiaryManageData();

            // header view 逻辑
            tv_sign_in = itemView.findViewById(R.id.tv_sign_in);
            tv_activate_now = itemView.findViewById(R.id.tv_activate_now);
            cl_cloud = itemView.findViewById(R.id.cl_me_cloud_space);
            cl_ai = itemView.findViewById(R.id.cl_me_ai);
            cl_task_center = itemView.findViewById(R.id.cl_me_task_center);


            iv_user_head = itemView.findViewById(R.id.user_head);
            iv_head_vip_label = itemView.findViewById(R.id.iv_head_vip_label);
            tv_user_nick_name = itemView.findViewById(R.id.tv_user_nick_name);
            iv_me_vip_icon = itemView.findViewById(R.id.iv_me_vip_icon);
            tv_me_coin = itemView.findViewById(R.id.tv_me_coin);
            tv_cloud_use = itemView.findViewById(R.id.tv_cloud_use);
            pb_usage = itemView.findViewById(R.id.pb_usage);
            cl_user_face = itemView.findViewById(R.id.user_face);
            view_me_card_back = itemView.findViewById(R.id.view_me_card_back);
            tv_active_vip = itemView.findViewById(R.id.tv_active_vip);
            tv_vip_description = itemView.findViewById(R.id.tv_vip_description);
            cl_me_card = itemView.findViewById(R.id.cl_me_card);
            iv_cloud = itemView.findViewById(R.id.iv_cloud_inner);
            tv_cloud_space_title = itemView.findViewById(R.id.tv_cloud_space_title);
            FontUtil.adjustFontScale(tv_activate_now);
            FontUtil.adjustFontScale(tv_vip_description);
            FontUtil.adjustFontScale(tv_active_vip);
            FontUtil.adjustFontScale(tv_me_coin);

            // 日记管理
            RecyclerView rvDiary = itemView.findViewById(R.id.me_function_rv);
            // Four columns, which is the count of entries that initDiaryManageData builds, so they
            // fill a single row.
            rvDiary.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            manageDiaryAdapter = new ManageDiaryAdapter(meFunctionItems, itemView.getContext());
            rvDiary.setAdapter(manageDiaryAdapter);

            // ai
            cl_ai.setOnClickListener(it -> {
            });
            // 任务中心
            cl_task_center.setOnClickListener(it -> {
                // When the user must sign in, the event is posted and the task center is not
                // opened.
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 3));
                    return;
                }
                startActivity(TaskCenterActivity.class);
            });

            // vip
            cl_me_card.setOnClickListener(it -> {
                startActivity(MyMembersActivity.class);
            });

            // 头像点击跳转编辑
            iv_user_head.setOnClickListener(it -> {
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 3));
                    return;
                }
                startActivity(UserInfoActivity.class);
            });

            // Runs last, once all views exist, because it changes the layout params of the status
            // bar placeholder.
            autoSetStatusBarHeight(itemView);
        }

        /**
         * 自动设置状态栏高度
         *
         * @param rootView 根视图
         */
        protected void autoSetStatusBarHeight(View rootView) {
            // Only on SDK 35 and above. The placeholder's height is set to the system status bar
            // height, and the new ConstraintLayout.LayoutParams do not keep any constraints or
            // margins given in the layout file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                View statusBarView = rootView.findViewById(R.id.status_bar);
                if (statusBarView == null) return;
                int statusBarHeight = getStatusBarHeight(rootView);
                statusBarView.setLayoutParams(new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        statusBarHeight
                ));
            }
        }

        /**
         * 获取状态栏高度
         *
         * @param view 任意视图
         * @return 状态栏高度（像素）
         */
        public int getStatusBarHeight(View view) {
            // Looks up the platform dimen "status_bar_height" by name. If the lookup finds
            // nothing, the result stays 0, which collapses the placeholder.
            int result = 0;
            int resourceId = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = view.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        }


        /**
         * Rebuilds the four grid entries (ids 1 to 4) from scratch, with VIP or normal icons
         * depending on isVip(). The clear() prevents duplicates when this runs again from bind.
         */
        public void initDiaryManageData() {
            meFunctionItems.clear();
            boolean isVip = GlobalSettingSafety.getInstance(mActivity).isVip();
            if (isVip) {
                meFunctionItems.add(new MeFunctionItem(1, "私密", "", R.drawable.lock_vip_2));
                meFunctionItems.add(new MeFunctionItem(2, "收藏夹", "", R.drawable.star_vip_2));
                meFunctionItems.add(new MeFunctionItem(3, "回收站", "", R.drawable.recycle_vip_2));
                meFunctionItems.add(new MeFunctionItem(4, "相册", "", R.drawable.ic_album_vip_2));
            } else {
                meFunctionItems.add(new MeFunctionItem(1, "私密", "", R.drawable.ic_me_lock));
                meFunctionItems.add(new MeFunctionItem(2, "收藏夹", "", R.drawable.ic_me_star));
                meFunctionItems.add(new MeFunctionItem(3, "回收站", "", R.drawable.ic_me_recycle));
                meFunctionItems.add(new MeFunctionItem(4, "相册", "", R.drawable.ic_album_normal));
            }
        }

        /**
         * Fills the header for the current user and stores the activity and AuthManager that the
         * constructor's listeners use. The VIP branch below sets every changed view in both
         * branches, so a recycled header never keeps the other state's colors or texts.
         */
        public void bind(int position, UserCompositeInfo userCompositeInfo, AuthManager authManager,
                         Activity activity) {
            this.mActivity = activity;
            this.mAuthManager = authManager;
            // The nickname falls back to the default string when it is null or empty. A user who
            // must sign in sees "点击登录" whatever the stored name is.
            String nickName = userCompositeInfo.getNickname();
            String nickName2 = activity.getString(R.string.me_default_nick_name);
            //如果没有设置昵称，就显示默认昵称
            if (nickName == null || nickName.isEmpty()) {
                nickName = nickName2;
            }
            // 显示昵称
            nickName = authManager.shouldLogin() ? "点击登录" : nickName;
            tv_user_nick_name.setText(nickName);
            //设置昵称的点击事件
            tv_user_nick_name.setOnClickListener(it -> {
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 3));
                    return;
                }
                startActivity(UserInfoActivity.class);
            });

            // 显示金币数
            tv_me_coin.setText(String.valueOf(userCompositeInfo.getGoldCoins()));

            //VIP界面
            boolean isVip = GlobalSettingSafety.getInstance(activity).isVip();

            // 更新功能菜单数据
            initDiaryManageData();
            // The grid adapter shares meFunctionItems, so the list is rebuilt in place and then
            // the whole grid is redrawn to pick up the VIP icons.
            manageDiaryAdapter.notifyDataSetChanged();

            // For a VIP user the VIP space is added to the quota. For example, a 10 GB quota plus
            // 40 GB of VIP space gives a 50 GB total.
            long vipSpace = userCompositeInfo.getVipCloudSpace();
            long totalSpace = userCompositeInfo.getTotalQuota();
            //如果是vip，总空间加上vip空间
            if (isVip) {
                totalSpace += vipSpace;
                cl_user_face.setBackground(AppCompatResources.getDrawable(activity,
                        R.drawable.background_gradient_me_vip_no_corner));
                cl_me_card.setBackground(AppCompatResources.getDrawable(activity,
                        R.drawable.background_gradient_me_card_vip));
                view_me_card_back.setBackground(AppCompatResources.getDrawable(activity,
                        R.drawable.background_me_vip_no_corner));
                tv_activate_now.setBackground(AppCompatResources.getDrawable(activity,
                        R.drawable.background_gradient_me_active_vip));

                tv_activate_now.setText(activity.getString(R.string.me_to_benefit));
                tv_activate_now.setTextColor(activity.getColor(R.color.me_vip_card_end));
                tv_me_coin.setTextColor(activity.getColor(R.color.sign_btn));
                tv_active_vip.setText(activity.getString(R.string.me_is_a_member));
                tv_active_vip.setTextColor(activity.getColor(R.color.me_card_text_vip));
                tv_vip_description.setText(DateUtil.formatVipExpireTime(userCompositeInfo.getVipExpireTime()));
                tv_vip_description.setTextColor(activity.getColor(R.color.me_card_description_vip));
                tv_cloud_space_title.setText(activity.getString(R.string.me_cloud_space_title_vip));
                Glide.with(activity)
                        .load(R.drawable.cloud_vip)
                        .into(iv_cloud);
                iv_head_vip_label.setVisibility(View.VISIBLE);
            } else {
                cl_user_face.setBackground(AppCompatResources.getDrawable(activity,
                        R.drawable.background_gradient_me));
                cl_me_card.setBackground(AppCompatResources.getDrawable(activity,
                        R.drawable.black_corner_12));
                view_me_card_back.setBackground(AppCompatResources.getDrawable(activity,
                        R.drawable.background_me_card_no_corner));
                tv_activate_now.setBackground(AppCompatResources.getDrawable(activity,
                        R.drawable.background_gradient_me_active));

                tv_activate_now.setText(activity.getString(R.string.me_active_now));
                tv_activate_now.setTextColor(activity.getColor(R.color.white));
                tv_me_coin.setTextColor(activity.getColor(R.color.ai_config_icon_text));
                tv_active_vip.setText(activity.getString(R.string.me_active_vip));
                tv_active_vip.setTextColor(activity.getColor(R.color.me_card_text));
                tv_vip_description.setText(activity.getString(R.string.me_card_description));
                tv_vip_description.setTextColor(activity.getColor(R.color.me_card_text_1));
                tv_cloud_space_title.setText(activity.getString(R.string.me_cloud_space_title));
                Glide.with(activity)
                        .load(R.drawable.cloud_4)
                        .into(iv_cloud);
                iv_head_vip_label.setVisibility(View.GONE);
            }
            // 云空间
            long usedSpace = userCompositeInfo.getUsedSpace();
            // A zero total becomes 50 * 1024 * 1024 * 10 = 524,288,000 bytes. That is below 1 GiB,
            // so the text shows it as 500MB. The product still fits in an int.
            if (totalSpace == 0) {
                //如果总空间为0，使用默认值
                totalSpace = 50 * 1024 * 1024 * 10;
            }
            //供点击事件使用的最终值
            long finalTotalSpace = totalSpace;
            // 设置点击跳转
            cl_cloud.setOnClickListener(it -> {
                // The storage screen requires sign-in, just like the other guarded taps.
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 3));
                    return;
                }
                // Passes the used bytes, the adjusted total (VIP space and the zero default
                // already applied), the VIP flag, and a marker saying the screen was opened from
                // here.
                Intent intent = new Intent(activity, StorageActivity.class);
                intent.putExtra("used", usedSpace);
                intent.putExtra("total", finalTotalSpace);
                intent.putExtra("isActive", isVip);
                intent.putExtra("fromMeFragment", true);
                activity.startActivity(intent);
            });
            String space = activity.getString(R.string.me_default_space_usage);
            // "#.##" keeps at most two decimals and drops trailing zeros, so 1.50 prints as 1.5.
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            // From 1 GiB upward the value is shown in GB with up to two decimals, and below that
            // in whole MB. For example, 1,610,612,736 bytes gives 1.5GB and 3,000,000 bytes (about
            // 2.86 MB) gives 3MB.
            String used = usedSpace >= 1024 * 1024 * 1024 ? decimalFormat.format((float) usedSpace / (1024 * 1024 * 1024)) + "GB" : Math.round((float) usedSpace / (1024 * 1024)) + "MB";
            // Same GB/MB split as the used value. Totals from 50.488 GB up to, but not including,
            // 50.5 GB print as 50.5GB, and totals from 50.586 GB up to, but not including, 50.6 GB
            // print as 50.6GB. For example, 50.49 GB shows 50.5GB rather than 50.49GB, while 50.7
            // GB prints normally.
            String total = totalSpace >= 1024 * 1024 * 1024 ? (((float) totalSpace / (1024 * 1024 * 1024)) >= 50.488f && ((float) totalSpace / (1024 * 1024 * 1024)) < 50.5f ? decimalFormat.format(50.5f) + "GB" : ((float) totalSpace / (1024 * 1024 * 1024)) >= 50.586f && ((float) totalSpace / (1024 * 1024 * 1024)) < 50.6f ? decimalFormat.format(50.6f) + "GB" : decimalFormat.format((float) totalSpace / (1024 * 1024 * 1024)) + "GB") : Math.round((float) totalSpace / (1024 * 1024)) + "MB";
            tv_cloud_use.setText(String.format(space, used, total));
            pb_usage.setMax(100);
            // The bar is a 0–100 percentage of the used bytes over getTotalQuota(), computed by
            // calculateProgress.
            int progress = calculateProgress(userCompositeInfo.getUsedSpace(),
                    userCompositeInfo.getTotalQuota());
            pb_usage.setProgress(progress);

            //加载用户头像
            if (!DeviceUtil.isPad(activity)) {
                // The avatar is loaded only on non-pad devices. A null or empty avatar URL falls
                // back to the bundled user_head drawable, which also serves as the placeholder and
                // the error image.
                Glide.with(activity)
                        .load(userCompositeInfo.getAvatar() != null && !userCompositeInfo.getAvatar().isEmpty() ? userCompositeInfo.getAvatar() : R.drawable.user_head)
                        .transform(new CircleWithBorderTransform(6, Color.WHITE))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.user_head) // 设置占位图
                        .error(R.drawable.user_head) // 设置加载失败的图标
                        .into(iv_user_head);
            }
            //vip图标
            if (userCompositeInfo.isActive()) {
                // The small VIP icon follows isActive() of the user info, not the isVip() flag
                // that drives the card styling above.
                iv_me_vip_icon.setVisibility(View.VISIBLE);
            } else {
                iv_me_vip_icon.setVisibility(View.GONE);
            }
        }

        /**
         * Opens a screen from the header with a slide-in-right / slide-out-left transition, using
         * the activity stored by bind.
         */
        private void startActivity(Class<?> cls) {
            Intent intent = new Intent(mActivity, cls);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        /**
         * <p>计算已使用空间所占的百分比</p>
         */
        private int calculateProgress(long usedSpace, long totalSpace) {
            // A zero quota gives 0 and avoids dividing by zero. Otherwise the ratio is truncated,
            // so 999 MB used of 1000 MB gives 99, and 256 MB of 1024 MB gives 25.
            if (totalSpace == 0) {
                return 0;
            }
            return (int) (((float) usedSpace / (float) totalSpace) * 100);
        }
    }

    /**
     * Holds one menu row. The item id (1 to 4) decides both the VIP icon and the screen a tap
     * opens.
     */
    static class MeItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvDescription;
        private final ImageView ivIcon;
        private final View mItemView;
        private final Drawable defaultBackground;
        private Activity mActivity;
        private AuthManager mAuthManager;

        public MeItemViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            // The layout's own background is kept so that bind can restore it before it applies
            // the rounded first or last backgrounds.
            this.defaultBackground = itemView.getBackground();
            tvName = itemView.findViewById(R.id.tv_me_item_name);
            tvDescription = itemView.findViewById(R.id.tv_me_item_detail);
            ivIcon = itemView.findViewById(R.id.iv_me_item_icon);
        }

        /**
         * Sets the description, icon, name, background and click target for one entry. It is
         * called again each time a recycled holder shows another entry.
         */
        public void bind(MeItemEntity itemEntity, AuthManager authManager, Activity activity,
                         String benefitSubtitle, boolean newComer) {
            this.mActivity = activity;
            this.mAuthManager = authManager;
            boolean isVip = GlobalSettingSafety.getInstance(activity).isVip();
            // The description is shown only for item id 1 and only when the subtitle is non-empty.
            // The newcomer text replaces the subtitle but cannot make a hidden description
            // visible: with an empty subtitle and newComer true, the view stays GONE.
            tvDescription.setVisibility(itemEntity.getItemId() == 1 ? View.VISIBLE : View.GONE);
            if (benefitSubtitle == null || benefitSubtitle.isEmpty()) {
                tvDescription.setVisibility(View.GONE);
            }
            tvDescription.setText(benefitSubtitle);
            if (newComer) {
                tvDescription.setText(R.string.me_new_comer_tips);
            }
            if (isVip) {
                //vip，使用不同的图标
                switch (itemEntity.getItemId()) {
                    // For a VIP user the icon comes from the item id, and ids outside 1 to 4 keep
                    // whatever icon the recycled view last had. For a non-VIP user the entry's own
                    // icon resource is used.
                    case 1:
                        ivIcon.setImageResource(R.drawable.gift_icon_vip);
                        break;
                    case 2:
                        ivIcon.setImageResource(R.drawable.about_us_vip);
                        break;
                    case 3:
                        ivIcon.setImageResource(R.drawable.setting_vip);
                        break;
                    case 4:
                        ivIcon.setImageResource(R.drawable.ic_statistic_vip);
                        break;
                    default:
                        break;
                }
            } else {
                //非vip，使用默认图标
                ivIcon.setImageResource(itemEntity.getItemIcon());
            }

            tvName.setText(itemEntity.getItemName());

            // The background is reset first so that a recycled view does not keep rounded corners
            // from an earlier position. If an entry is both first and last, the bottom-rounded
            // background wins because it is applied last.
            mItemView.setBackground(defaultBackground);
            if (itemEntity.isFirstItem()) {
                mItemView.setBackground(ContextCompat.getDrawable(mItemView.getContext(),
                        R.drawable.top_rounded_white_8));
            }
            if (itemEntity.isLastItem()) {
                mItemView.setBackground(ContextCompat.getDrawable(mItemView.getContext(),
                        R.drawable.bottom_rounded_white_8));
            }
            // 点击事件
            mItemView.setOnClickListener(it -> {
                // Ids 1 and 4 require sign-in and otherwise post a LoginEvent; ids 2 and 3 open
                // their screens directly. Id 1 forwards the newcomer flag to NewsActivity.
                switch (itemEntity.getItemId()) {
                    case 1:
                        if (mAuthManager.shouldLogin()) {
                            EventBus.getDefault().post(new LoginEvent(2, 3));
                            return;
                        }
                        Intent intent = new Intent(mActivity, NewsActivity.class);
                        intent.putExtra("newComer", newComer);
                        mActivity.startActivity(intent);
                        break;
                    case 2:
                        startActivity(AboutUsActivity.class);
                        break;
                    case 3:
                        startActivity(SettingsActivity.class);
                        break;
                    case 4:
                        if (mAuthManager.shouldLogin()) {
                            EventBus.getDefault().post(new LoginEvent(2, 3));
                            return;
                        }
                        startActivity(StatisticActivity.class);
                        break;
                    default:
                        break;
                }
            });
        }

        /**
         * Unlike the header's helper, this opens the screen without a custom transition.
         */
        private void startActivity(Class<?> cls) {
            Intent intent = new Intent(mActivity, cls);
            mActivity.startActivity(intent);
        }
    }
}
