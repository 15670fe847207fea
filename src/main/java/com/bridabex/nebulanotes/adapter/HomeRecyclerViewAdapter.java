/*
 * Feeds a RecyclerView with a list of diaries, optionally preceded by one header row of feature
 * shortcuts. When showHeader is set, adapter position 0 is the header and every other position p
 * shows diaryItems[p - 1]. Diary rows parse each diary's HTML content with Jsoup to build a
 * plain-text preview and up to three thumbnail images loaded through Glide. Most actions are not
 * carried out here: taps start activities, while favorite, move, delete, OCR and login requests
 * are posted as messages on the default EventBus. Header import buttons call the
 * HomeItemClickListener instead.
 */
package com.bridabex.nebulanotes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.ai.AiAssistantConfigActivity;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.activity.folder.AlbumActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.activity.user.StorageActivity;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.HomeItemClickListener;
import com.bridabex.nebulanotes.entitys.diary.DiaryMessage;
import com.bridabex.nebulanotes.entitys.item.PageType;
import com.bridabex.nebulanotes.entitys.login.LoginEvent;
import com.bridabex.nebulanotes.util.folder.CloudFileManager;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bridabex.nebulanotes.util.network.NetworkUtil;
import com.bridabex.nebulanotes.util.ocr.BaiduOcrManager;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.diary.BottomSheetFragmentDialog;
import com.bridabex.nebulanotes.widget.dialog.diary.HomeBottomSheetListener;
import com.bridabex.nebulanotes.widget.dialog.folder.DiaryDeleteConfirmDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned only for position 0, and only when showHeader is true; every other row uses
     * VIEW_TYPE_NEWS.
     */
    private static final int VIEW_TYPE_DEFAULT = 0; // 默认展示
    private static final int VIEW_TYPE_NEWS = 1;    // 日记展示
    /**
     * Kept by reference, not copied, so the caller's later edits appear once the adapter is
     * notified. Toggling a favorite in a row also changes the Diary objects in this same list.
     */
    private final List<Diary> diaryItems;
    private final FragmentManager fragmentManager;
    /**
     * When false, a long press on a diary row returns false and opens no menu.
     */
    private final boolean showBottomSheet;

    /**
     * Handed to every diary row and sent as the "resource" extra when a diary detail screen is
     * opened.
     */
    private final String from;

    private final boolean showHeader;
    /**
     * May stay null, in which case the header's import buttons only report their event. It is read
     * at bind time, so a listener set after the header was bound takes effect only when the header
     * is bound again.
     */
    private HomeItemClickListener homeItemClickListener;

    public void setHomeItemClickListener(HomeItemClickListener listener) {
        this.homeItemClickListener = listener;
    }

    public HomeRecyclerViewAdapter(List<Diary> diaryItems, FragmentManager fragmentManager, boolean showBottomSheet, String from) {
        this(diaryItems, fragmentManager, showBottomSheet, from, false);
    }

    public HomeRecyclerViewAdapter(List<Diary> diaryItems, FragmentManager fragmentManager, boolean showBottomSheet, String from, boolean showHeader) {
        this.diaryItems = diaryItems;
        this.fragmentManager = fragmentManager;
        this.showBottomSheet = showBottomSheet;
        this.from = from;
        this.showHeader = showHeader;
    }

    // 根据列表位置选择不同的viewType
    @Override
    public int getItemViewType(int position) {
        // With the header on, positions 0, 1, 2 give DEFAULT, NEWS, NEWS. With it off, every
        // position is a diary row.
        if (showHeader) {
            if (position == 0) {
                return VIEW_TYPE_DEFAULT;
            } else {
                return VIEW_TYPE_NEWS;
            }
        } else {
            return VIEW_TYPE_NEWS;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DEFAULT) {
            // 创建展示首页功能栏的视图
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false);
            return new DefaultViewHolder(view);
        } else {
            // 创建日记列表项视图
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_diary, parent, false);
            // The holder stores its own copies of these three values, so they stay fixed for the
            // life of that holder.
            return new DiaryViewHolder(view, fragmentManager, showBottomSheet, from);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (showHeader) {
            // Shifts adapter positions to list indexes: position 1 becomes diaryItems index 0. The
            // header's own position becomes -1, which is why the header branch is chosen by holder
            // type rather than by index.
            position--;
        }

        if (holder instanceof DefaultViewHolder) {
            // A fresh AuthManager is built on every header bind and passed to the second-row
            // listeners.
            AuthManager mAuthManager = new AuthManager(holder.itemView.getContext());

            ((DefaultViewHolder) holder).bind(mAuthManager, homeItemClickListener);
        } else if (position >= 0 && position < diaryItems.size()) {
            Diary diary = diaryItems.get(position);
            ((DiaryViewHolder) holder).bind(diary);
        }
    }

    @Override
    public int getItemCount() {
        if (showHeader) {
            // For any size n the result is n + 1, so the header still appears on an empty list.
            // For example, 0 diaries give 1 item and 5 diaries give 6.
            return Math.max(diaryItems.size() + 1, 1);
        } else {
            return diaryItems.size();
        }
    }

    /**
     * Renders one diary row: title, text preview, date, sync marker and up to three images. It
     * also wires the tap and long-press actions for the bound diary.
     */
    static class DiaryViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvDescription, tvTime;

        private final ImageView iv_home_item_sync, iv_images_1, iv_images_2, iv_images_3;

        private final LinearLayout ll_images;

        private final CardView cv_image_1, cv_image_2, cv_image_3;

        private final FragmentManager fragmentManager;
        private final boolean showBottomSheet;
        private final String from;

        private final View mItemView;

        /**
         * Child views are looked up once here, while data and listeners are applied again on every
         * bind.
         */
        public DiaryViewHolder(@NonNull View mItemView, FragmentManager fragmentManager, boolean showBottomSheet, String from) {
            super(mItemView);
            this.mItemView = mItemView;
            tvTitle = mItemView.findViewById(R.id.tvTitle);
            tvDescription = mItemView.findViewById(R.id.tvDescription);
            tvTime = mItemView.findViewById(R.id.tvTime);

            iv_home_item_sync = mItemView.findViewById(R.id.iv_home_item_sync);

            ll_images = mItemView.findViewById(R.id.ll_images);

            iv_images_1 = mItemView.findViewById(R.id.iv_images_1);
            iv_images_2 = mItemView.findViewById(R.id.iv_images_2);
            iv_images_3 = mItemView.findViewById(R.id.iv_images_3);

            cv_image_1 = mItemView.findViewById(R.id.cv_image_1);
            cv_image_2 = mItemView.findViewById(R.id.cv_image_2);
            cv_image_3 = mItemView.findViewById(R.id.cv_image_3);

            this.fragmentManager = fragmentManager;
            this.showBottomSheet = showBottomSheet;
            this.from = from;
        }

        /**
         * First cancels any pending Glide loads on the three image views. Holders are recycled, so
         * without this a slow request for an earlier diary could land in this row. After that it
         * sets the text, the sync marker, the images and the listeners for this item.
         */
        public void bind(Diary item) {

            // 清除之前的加载内容
            Glide.with(itemView.getContext()).clear(iv_images_1);
            Glide.with(itemView.getContext()).clear(iv_images_2);
            Glide.with(itemView.getContext()).clear(iv_images_3);

            tvTitle.setText(item.getTitle());

            tvTime.setText(DateUtil.getDateFromDateTime(item.getUpdatedAt()));

            // The marker is hidden only when the local version is not ahead of the stored one and
            // a server id exists. For example, localVersion 3, version 3 and serverId 12 hide it,
            // while localVersion 4 or serverId 0 show it.
            if (item.getLocalVersion() <= item.getVersion() && item.getServerId() != 0) {
                iv_home_item_sync.setVisibility(View.GONE);
            } else {
                iv_home_item_sync.setVisibility(View.VISIBLE);

            }

            // 1.获取图片列表
            List<String> imgList = getImageUrlList(getContainThumbnailHtml(item.getContent()));
            // 1.1判断是否有图片
            int numberOfImages = imgList.size();
            // The count is taken after the thumbnail rewrite, so every img tag counts, including
            // any whose src was turned into an empty string by convertToThumbnail.
            if (numberOfImages > 0) {
                ll_images.setVisibility(View.VISIBLE);
            } else {
                ll_images.setVisibility(View.GONE);
            }
            // Resets all six views before applying the count, because a recycled holder may still
            // show another diary's layout. With zero images the cards stay INVISIBLE inside the
            // hidden container.
            iv_images_1.setVisibility(View.GONE);
            iv_images_2.setVisibility(View.GONE);
            iv_images_3.setVisibility(View.GONE);
            cv_image_1.setVisibility(View.INVISIBLE);
            cv_image_2.setVisibility(View.INVISIBLE);
            cv_image_3.setVisibility(View.INVISIBLE);

            // 2.获取图片显示区域的大小
            float dpToPx = itemView.getContext().getResources().getDisplayMetrics().density;
            // One LayoutParams object is read from the first card and later applied to all three,
            // so the three cards always share a height.
            ViewGroup.LayoutParams dimension = cv_image_1.getLayoutParams();

            // At most three images are loaded. A diary with five img tags shows only indexes 0 to
            // 2, and the 1- and 2-image cases mark the unused cards GONE so the remaining ones can
            // take the row's width.
            if (numberOfImages == 1) {
                cv_image_1.setVisibility(View.VISIBLE);
                iv_images_1.setVisibility(View.VISIBLE);
                cv_image_2.setVisibility(View.GONE);
                iv_images_2.setVisibility(View.GONE);
                cv_image_3.setVisibility(View.GONE);
                iv_images_3.setVisibility(View.GONE);

                // The same drawable serves as placeholder and error image, so a failed load looks
                // like one still in progress.
                Glide.with(itemView.getContext()).load(imgList.get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.background_8_place_holder)
                        .error(R.drawable.background_8_place_holder)
                        .into(iv_images_1);
            } else if (numberOfImages == 2) {
                cv_image_1.setVisibility(View.VISIBLE);
                iv_images_1.setVisibility(View.VISIBLE);
                cv_image_2.setVisibility(View.VISIBLE);
                iv_images_2.setVisibility(View.VISIBLE);
                cv_image_3.setVisibility(View.GONE);
                iv_images_3.setVisibility(View.GONE);

                Glide.with(itemView.getContext()).load(imgList.get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.background_8_place_holder)
                        .error(R.drawable.background_8_place_holder)
                        .into(iv_images_1);
                Glide.with(itemView.getContext()).load(imgList.get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.background_8_place_holder)
                        .error(R.drawable.background_8_place_holder)
                        .into(iv_images_2);
            } else if (numberOfImages >= 3) {
                cv_image_1.setVisibility(View.VISIBLE);
                iv_images_1.setVisibility(View.VISIBLE);
                cv_image_2.setVisibility(View.VISIBLE);
                iv_images_2.setVisibility(View.VISIBLE);
                cv_image_3.setVisibility(View.VISIBLE);
                iv_images_3.setVisibility(View.VISIBLE);

                Glide.with(itemView.getContext()).load(imgList.get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.background_8_place_holder)
                        .error(R.drawable.background_8_place_holder)
                        .into(iv_images_1);
                Glide.with(itemView.getContext()).load(imgList.get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.background_8_place_holder)
                        .error(R.drawable.background_8_place_holder)
                        .into(iv_images_2);
                Glide.with(itemView.getContext()).load(imgList.get(2))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.background_8_place_holder)
                        .error(R.drawable.background_8_place_holder)
                        .into(iv_images_3);
            }

            // With zero images none of these branches runs, and the shared params keep the height
            // they last held.
            if (numberOfImages == 1) {
                // Converts dp to pixels, truncating the result: at density 2.0 this gives 300 px,
                // and at 1.5 the 80 dp case gives 120 px.
                dimension.height = (int) (150 * dpToPx);
            } else if (numberOfImages == 2) {
                dimension.height = (int) (100 * dpToPx);
            } else if (numberOfImages >= 3) {
                dimension.height = (int) (80 * dpToPx);
            }

            cv_image_1.setLayoutParams(dimension);
            cv_image_2.setLayoutParams(dimension);
            cv_image_3.setLayoutParams(dimension);

            // 3.设置文字内容描述
            Document doc = Jsoup.parse(item.getContent());
            // When any span exists, only the first span's text is used. For example,
            // "<p><span>a</span><span>b</span></p>" gives "a", while content without a span yields
            // all of its text.
            Element span = doc.selectFirst("span");
            String text = "";
            if (span != null) {
                // 如果存在 <span>，获取其中的文本
                text = span.text();
            } else {
                // 如果没有 <span>，获取整个 HTML 内容的纯文本
                text = doc.text();
            }

            if (!TextUtils.isEmpty(text)) {
                tvDescription.setText(text);
                tvDescription.setVisibility(View.VISIBLE);
            } else {
                tvDescription.setVisibility(View.GONE);
            }

            // 4.设置标题
            String title = item.getTitle();
            // When the title is empty, its line goes to the preview, which gets two lines;
            // otherwise the preview gets one.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
                tvDescription.setMaxLines(2);
            } else {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
                tvDescription.setMaxLines(1);
            }

            // 此处设置点击查看详情
            mItemView.setOnClickListener(view -> {
                // A diary under review is not opened. The preview is masked with "***" until the
                // next bind rewrites it.
                if (item.isUnderReview()) {
                    tvDescription.setText("***");
                    CustomToast.show(view.getContext(), "此笔记正在审核中");
                } else {
                    Intent intent = new Intent(view.getContext(), DiaryDetailActivity.class);
                    // This putExtra overload needs Diary to be Parcelable or Serializable.
                    intent.putExtra("diary", item);
                    Log.d("item", "点击时：" + new Gson().toJson(item));
                    intent.putExtra("pageType", PageType.EDIT.getValue());
                    intent.putExtra("resource", from);
                    view.getContext().startActivity(intent);
                }
            });

            // 长按弹出操作菜单
            Activity mActivity = (Activity) mItemView.getContext();
            // The Activity cast above runs at bind time, so every row's context must be an
            // Activity, even when showBottomSheet is false. Network state is sampled once when the
            // menu opens and is not checked again when an option is picked.
            mItemView.setOnLongClickListener(view -> {

                if (showBottomSheet) {
                    boolean isOffline = NetworkUtil.getCurrentNetworkType(mActivity) == NetworkUtil.NetworkState.NO_INTERNET;

                    // The sheet gets the diary's current starred state so it can show the matching
                    // favorite option.
                    BottomSheetFragmentDialog bottomSheetFragmentDialog = new BottomSheetFragmentDialog(item.isStarred());
                    bottomSheetFragmentDialog.show(fragmentManager, bottomSheetFragmentDialog.getTag());
                    bottomSheetFragmentDialog.setHomeBottomSheetListener(new HomeBottomSheetListener() {

                        @Override
                        public void onFavoriteClick(boolean isStarred) {
                            if (isOffline) {
                                Toast.makeText(mActivity, "当前网络不可用", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Picking the state the item already has does nothing. Otherwise the
                            // shared Diary is changed in place and its timestamp refreshed before
                            // posting, so the subscriber receives the updated object.
                            if (item.isStarred() == isStarred) return;
                            item.setStarred(isStarred);
                            item.setUpdatedAt(DateUtil.getCurrentTime());
                            // No notify call is made here, so the row only redraws when something
                            // else refreshes the list.
                            EventBus.getDefault().post(new DiaryMessage(DiaryMessage.UPDATE_TO_LOCAL, null, 0L, item));
                        }

                        @Override
                        public void onLockClick(boolean isLocked) {
                        }

                        @Override
                        public void onSyncClick() {
                        }

                        @Override
                        public void onReadingModeClick() {
                        }

                        @Override
                        public void onShareClick() {
                        }

                        @Override
                        public void onMoveClick() {
                            if (isOffline) {
                                Toast.makeText(mActivity, "当前网络不可用", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The move is only requested here; the subscriber that handles
                            // MOVE_DIARY decides where the diary goes.
                            EventBus.getDefault().post(new DiaryMessage(DiaryMessage.MOVE_DIARY, null, 0L, item));
                        }

                        @Override
                        public void onCopyClick() {
                        }

                        @Override
                        public void onDeleteClick() {
                            if (isOffline) {
                                Toast.makeText(mActivity, "当前网络不可用", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Nothing is posted unless the user presses the dialog's button, so
                            // dismissing the dialog leaves the diary in place.
                            DiaryDeleteConfirmDialog diaryDeleteConfirmDialog = new DiaryDeleteConfirmDialog(itemView.getContext());
                            diaryDeleteConfirmDialog.setOnButtonClickListener(() -> {
                                EventBus.getDefault().post(new DiaryMessage(DiaryMessage.DELETE_FROM_LOCAL, null, 0L, item));
                            });
                            diaryDeleteConfirmDialog.show();
                        }

                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onBackGroundClick() {
                        }
                    });
                    // Consuming the long press stops the tap listener from also firing and opening
                    // the detail screen.
                    return true;
                }
                // Returning false leaves the long press unhandled when menus are disabled for this
                // list.
                return false;
            });
        }

        /**
         * Returns every img src in document order, each passed through HostSetting.url. An img
         * without src contributes Jsoup's empty attribute value, and content without images gives
         * an empty list.
         */
        public List<String> getImageUrlList(String htmlContent) {
            List<String> imageUrls = new ArrayList<>();

            // 使用 Jsoup 解析 HTML
            Document doc = Jsoup.parse(htmlContent);

            // 查找所有 <img> 标签
            Elements imgElements = doc.select("img");

            // 提取 src 属性并添加到列表中
            for (Element imgElement : imgElements) {
                String src = imgElement.attr("src");
                imageUrls.add(HostSetting.url(src));
            }

            return imageUrls;
        }

        /**
         * Rewrites each img src on a freshly parsed document and serializes it back. The diary's
         * stored content is not touched, and the html, head and body wrappers Jsoup adds do not
         * affect the later img lookup.
         */
        public String getContainThumbnailHtml(String htmlContent) {
            // 使用 Jsoup 解析 HTML
            Document doc = Jsoup.parse(htmlContent);

            // 查找所有 <img> 标签
            Elements imgElements = doc.select("img");

            // 遍历所有 <img> 标签并转换为缩略图地址
            for (Element imgElement : imgElements) {
                String originalSrc = imgElement.attr("src");
                String thumbnailSrc = convertToThumbnail(originalSrc);
                imgElement.attr("src", thumbnailSrc);
            }

            // 返回修改后的 HTML
            return doc.html();
        }

        /**
         * For example, ".../webp/a.jpg" becomes ".../thumbnail/a.jpg", a URL already under
         * "/thumbnail/" is returned unchanged, and "/img/a.png" yields an empty string.
         */
        public static String convertToThumbnail(String originalUrl) {
            if (originalUrl.contains("/thumbnail/")) {
                return originalUrl;// 已经是缩略图地址
            } else if (originalUrl.contains("/webp/")) {
                // 将 webp 转换为 thumbnail
                return originalUrl.replace("/webp/", "/thumbnail/");
            } else {
                return "";
            }
        }
    }


    // 默认样式ViewHolder
    static class DefaultViewHolder extends RecyclerView.ViewHolder {

        /**
         * Wires the first-row buttons and the timed banner once, at creation, since they need no
         * diary data. The login state is still checked on each click rather than here.
         */
        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);

            // 第一行功能按钮
            AuthManager mAuthManager = new AuthManager((itemView.getContext()));
            LinearLayout ll_write_diary = itemView.findViewById(R.id.ll_write_diary);
            ll_write_diary.setOnClickListener(view -> {
                // When login is required, a LoginEvent is posted and navigation is skipped. Every
                // shortcut in both rows uses this same guard; the banner and its close button do
                // not.
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 1));
                    return;
                }
                UMEventUtil.reportEvent(itemView.getContext(), "HOME_ADD_DIARY_TOP");
                Intent intent = new Intent(view.getContext(), DiaryDetailActivity.class);
                intent.putExtra("pageType", PageType.ADD.getValue());
                itemView.getContext().startActivity(intent);
            });
            LinearLayout ll_album = itemView.findViewById(R.id.ll_album);
            ll_album.setOnClickListener(view -> {
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 1));
                    return;
                }
                UMEventUtil.reportEvent(itemView.getContext(), "HOME_ALBUM");
                Intent intent = new Intent(view.getContext(), AlbumActivity.class);
                itemView.getContext().startActivity(intent);
            });

            LinearLayout ll_cloud_space = itemView.findViewById(R.id.ll_cloud_space);
            ll_cloud_space.setOnClickListener(view -> {
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 1));
                    return;
                }
                UMEventUtil.reportEvent(itemView.getContext(), "HOME_CLOUD_SPACE");
                Intent intent = new Intent(view.getContext(), StorageActivity.class);
                itemView.getContext().startActivity(intent);
            });

            // 时效活动
            ConstraintLayout ll_home_first_order = itemView.findViewById(R.id.ll_home_first_order);
            ImageView iv_activity_cancel = itemView.findViewById(R.id.iv_activity_cancel);

            // The window is 259200000 ms, which is 3 × 24 × 3600 × 1000, or three days. A stored
            // close time of zero or less leaves the banner as the layout defines it.
            long firstOrderCloseTime = GlobalSetting.getInstance(itemView.getContext()).firstOrderCloseTime();
            long currentTimeMillis = System.currentTimeMillis();

            // 关闭后三天内不再显示
            if (firstOrderCloseTime > 0 && currentTimeMillis - firstOrderCloseTime < 259200000) {
                // The code only ever hides the banner, and the check runs only when a holder is
                // created, not when it is bound again.
                ll_home_first_order.setVisibility(View.GONE);
            }

            iv_activity_cancel.setOnClickListener(v -> {
                // Storing the click time starts the three-day window that later holders check in
                // the constructor.
                GlobalSetting.getInstance(itemView.getContext()).setFirstOrderCloseTime(System.currentTimeMillis());
                ll_home_first_order.setVisibility(View.GONE);

                UMEventUtil.reportEvent(itemView.getContext(), "HOME_FIRST_ORDER_CLOSE");
            });

            // The banner opens the members screen with no login check.
            ll_home_first_order.setOnClickListener(v -> {
                UMEventUtil.reportEvent(itemView.getContext(), "HOME_FIRST_ORDER");
                Intent intent = new Intent(v.getContext(), MyMembersActivity.class);
                itemView.getContext().startActivity(intent);
            });
        }

        /**
         * The second-row listeners are replaced on every bind, so each click uses the AuthManager
         * and listener from the latest bind.
         */
        public void bind(AuthManager mAuthManager, HomeItemClickListener listener) {
            // 第二行功能按钮

            // 云OCR
            LinearLayout ll_cloud_ocr = itemView.findViewById(R.id.ll_cloud_ocr);
            ll_cloud_ocr.setOnClickListener(view -> {
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 1));
                    return;
                }

                UMEventUtil.reportEvent(itemView.getContext(), "HOME_OCR");
                // Posts HOME_OCR_CLICKED with no diary attached; the subscriber handling that
                // message does the OCR work.
                EventBus.getDefault().post(new DiaryMessage(DiaryMessage.HOME_OCR_CLICKED, null, 0L, null));
            });

            // 翻译
            LinearLayout ll_translate = itemView.findViewById(R.id.ll_translate);
            ll_translate.setOnClickListener(view -> {
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 1));
                    return;
                }

                UMEventUtil.reportEvent(itemView.getContext(), "HOME_TRANSLATE");
                openCamera(view.getContext());
            });

            // 导入PDF
            ConstraintLayout ll_home_pdf = itemView.findViewById(R.id.ll_home_pdf);
            ll_home_pdf.setOnClickListener(view -> {
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 1));
                    return;
                }

                UMEventUtil.reportEvent(itemView.getContext(), "HOME_PDF");
                // With a null listener the click only reports its statistics event.
                if (listener != null)
                    listener.onPdfClick();
            });

            // 导入Word
            ConstraintLayout ll_home_word = itemView.findViewById(R.id.ll_home_word);
            ll_home_word.setOnClickListener(view -> {
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 1));
                    return;
                }

                UMEventUtil.reportEvent(itemView.getContext(), "HOME_WORD");
                if (listener != null)
                    listener.onWordClick();
            });

            // 导入PPT
            ConstraintLayout ll_home_ppt = itemView.findViewById(R.id.ll_home_ppt);
            ll_home_ppt.setOnClickListener(view -> {
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 1));
                    return;
                }

                UMEventUtil.reportEvent(itemView.getContext(), "HOME_PPT");
                if (listener != null)
                    listener.onPPTClick();
            });

            // 导入TXT
            ConstraintLayout ll_home_txt = itemView.findViewById(R.id.ll_home_txt);
            ll_home_txt.setOnClickListener(view -> {
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 1));
                    return;
                }

                UMEventUtil.reportEvent(itemView.getContext(), "HOME_TXT");
                if (listener != null)
                    listener.onTXTClick();
            });

            // 导入语音
            ConstraintLayout ll_home_audio = itemView.findViewById(R.id.ll_home_audio);
            ll_home_audio.setOnClickListener(view -> {
                if (mAuthManager.shouldLogin()) {
                    EventBus.getDefault().post(new LoginEvent(2, 1));
                    return;
                }

                UMEventUtil.reportEvent(itemView.getContext(), "HOME_AUDIO");
                if (listener != null)
                    listener.onAudioClick();
            });
        }

        /**
         * 打开相机以进行拍照翻译
         */
        private void openCamera(Context context) {
            // Both keys come from GlobalSettingSafety and are read on each call, so keys fetched
            // after the header was built are still picked up.
            String ocrAk = GlobalSettingSafety.getInstance(context).getOcrAk();
            String ocrSk = GlobalSettingSafety.getInstance(context).getOcrSk();

            // The order of checks matters. While the config fetch is still flagged as pending, a
            // missing key gets the please-wait message. Only after that flag clears does a missing
            // key get the failure message.
            if (GlobalSettingSafety.getInstance(context).isHomeOcrConfigRequiring() && (ocrAk.isEmpty() || ocrSk.isEmpty())) {
                CustomToast.showLong(context, "正在获取OCR配置，请稍等片刻");
                return;
            }

            if (ocrAk.isEmpty() || ocrSk.isEmpty()) {
                CustomToast.showLong(context, "OCR配置获取失败，请稍后再试");
                return;
            }

            // Only the first picked media item is used, and its path is parsed as a Uri. An empty
            // result does nothing.
            CloudFileManager fileManager = new CloudFileManager();
            fileManager.openCamera(context, result -> {
                if (!result.isEmpty()) {
                    Uri imageUri = Uri.parse(((LocalMedia) result.get(0)).getPath());

                    LoadingDialog loadingDialog = new LoadingDialog(context, "正在识别中...");
                    loadingDialog.show();

                    // Used only to log how long recognition took.
                    Long startTime = System.currentTimeMillis();
                    // 使用百度 OCR 识别图片内容
                    BaiduOcrManager.getInstance(context, ocrAk, ocrSk).recognizeLocalImageByUri(imageUri, new BaiduOcrManager.OcrResultListener() {
                        @Override
                        public void onSuccess(String content) {
                            // Both callbacks dismiss the loading dialog first, so it closes
                            // whether recognition succeeds or fails.
                            loadingDialog.dismiss();

                            // Null or whitespace-only text counts as nothing recognized and opens
                            // no screen.
                            if (content != null && !content.trim().isEmpty()) {
                                Long endTime = System.currentTimeMillis();
                                Long costTime = endTime - startTime;
                                Log.d("", "OCR耗时：" + (costTime) + "ms");

                                // The recognized text is sent as the "content" extra along with a
                                // fixed id and title to the assistant screen.
                                Intent intent = new Intent(context, AiAssistantConfigActivity.class);
                                intent.putExtra("id", 9);
                                intent.putExtra("title", "AI翻译");
                                intent.putExtra("content", content);
                                context.startActivity(intent);

                            } else {
                                Toast.makeText(context, "未识别到文字内容", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            loadingDialog.dismiss();
                            Log.e("TAG", "OCR 识别失败：" + errorMessage);
                            Toast.makeText(context, "照片内容提取失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }
    }
}
