/*
 * Shows a benefit list whose first row is a fixed header card, followed by one row per NewsItem,
 * so item indexes are always the adapter position minus one. Tapping the header opens a
 * NewcomerDialog whose variant depends on the newComer flag; only the newcomer variant's button
 * reports back through OnIBenefitClickListener. Item rows load their icon with Glide and label the
 * action button from the item id and participation status. Tapping a row or its button routes by
 * the item's URL: links ending in html open a web screen, image links open the photo viewer, and
 * id 1 items can instead jump to the task center or show a toast.
 */
package com.bridabex.nebulanotes.adapter.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.AwardFeedbackActivity;
import com.bridabex.nebulanotes.activity.folder.PhotoViewerActivity;
import com.bridabex.nebulanotes.activity.task.TaskCenterActivity;
import com.bridabex.nebulanotes.entitys.NewsItem;
import com.bridabex.nebulanotes.entitys.folder.PhotoViewerEntity;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.dialog.NewcomerDialog;

import java.util.ArrayList;
import java.util.List;

public class BenefitActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned only for adapter position 0, so the header stays first and is shown even when the
     * list is empty.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Stored as passed, so the owner must call a notify method after changing it; index i here is
     * adapter position i + 1.
     */
    private final List<NewsItem> activityItems;
    /**
     * The header click lambda reads this field when tapped, not when bound, so setNewComer takes
     * effect on the next tap without rebinding.
     */
    private boolean newComer;
    private final OnIBenefitClickListener mOnIBenefitClickListener;

    public void setNewComer(boolean newComer) {
        this.newComer = newComer;
    }

    /**
     * Fired only from the button of the newcomer variant of the header dialog.
     */
    public interface OnIBenefitClickListener{
        void onNewComer();
    }

    public BenefitActivityAdapter(List<NewsItem> activityItems, boolean newComer, OnIBenefitClickListener onIBenefitClickListener) {
        this.activityItems = activityItems;
        this.newComer = newComer;
        this.mOnIBenefitClickListener = onIBenefitClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_benefit_activity_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
            return new ActivityViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The dialog is created fresh on every tap, so each tap reflects the current newComer
            // value.
            headerViewHolder.cardView.setOnClickListener(v -> {
                NewcomerDialog dialog;
                Context context = v.getContext();
                if (newComer) {
                    dialog = new NewcomerDialog(context, 4, true);
                    dialog.setOnButtonClickListener(() -> {
                        if(mOnIBenefitClickListener!=null){
                            mOnIBenefitClickListener.onNewComer();
                        }
                    });
                } else {
                    dialog = new NewcomerDialog(context, 3, true);
                    // The non-newcomer button does nothing beyond the dialog's own handling.
                    dialog.setOnButtonClickListener(() -> {
                        // 关闭
                    });
                }
                dialog.show();

            });

        } else if (holder instanceof ActivityViewHolder) {
            // The header takes position 0, so position 1 binds activityItems.get(0) and position 3
            // binds activityItems.get(2).
            NewsItem entity = activityItems.get(position - 1);
            ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
            Glide.with(activityViewHolder.itemView.getContext())
                    .load(HostSetting.url(entity.getIconRes()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.background_8_place_holder)
                    .error(R.drawable.ic_glide_error)
                    .into(activityViewHolder.ivIcon);
            activityViewHolder.tvTitle.setText(entity.getTitle());
            activityViewHolder.tvDesc.setText(entity.getDesc());
            long id = entity.getId();
            // Stays empty for any id other than 1 or 2, and for id 1 with a status other than 0 or
            // 1, so the button then shows no text.
            String buttonTitle = "";
            if (id == 1) {
                if (entity.getParticipationStatus() == 0) {
                    buttonTitle = "未参与";
                } else if (entity.getParticipationStatus() == 1) {
                    buttonTitle = "已参与";
                }
            } else if (id == 2) {
                buttonTitle = "查看结果";
            }

            activityViewHolder.btnAction.setText(buttonTitle);
            // The cast requires the item view to be inflated with an Activity context; the button
            // branch needs it for finish().
            Activity context = (Activity) activityViewHolder.cardView.getContext();
            activityViewHolder.cardView.setOnClickListener(v -> {
                if (context == null) return;
                // A URL that is neither html nor an image extension also passes this check but
                // then does nothing in openPageByType.
                if (entity.getActivityUrl() == null || entity.getActivityUrl().isEmpty()) return;

                openPageByType(context, entity);
            });
            activityViewHolder.btnAction.setOnClickListener(v -> {
                if (context == null) return;
                // The same URL check gates the button, so an id 1 item with no URL will not open
                // the task center or show the toast either.
                if (entity.getActivityUrl() == null || entity.getActivityUrl().isEmpty()) return;
                if (id == 1) {
                    if (entity.getParticipationStatus() == 0) {//未参与【去参与】 -> 跳转至积分与活动页面
                        Intent intent = new Intent(context, TaskCenterActivity.class);
                        context.startActivity(intent);
                        // Finishing after the launch removes this screen, so going back from the
                        // task center does not return here.
                        context.finish();
                    } else if (entity.getParticipationStatus() == 1) {//已参与
                        CustomToast.showLong(context, "已成功参与抽奖活动，敬请期待开奖结果");
                    }
                } else if (id == 2) {
                    openPageByType(context, entity);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // 多返回1个，作为头部进行展示
        return Math.max((activityItems.size() + 1), 1);
    }

    /**
     * The html suffix test is case-sensitive while the image test is not: "a.html" opens the web
     * screen, "b.PNG" opens the viewer, and "c.pdf" or "d.HTML" does nothing.
     */
    private void openPageByType(Activity activity, NewsItem entity) {
        if (entity.getActivityUrl().endsWith("html")) {//web页面
            openWeb(activity, entity);
        } else if (isImageFile(entity.getActivityUrl())) {
            showImage(activity, entity.getActivityUrl());
        }
    }

    private void openWeb(Activity activity, NewsItem entity) {
        // AwardFeedbackActivity reads these three extras; "from" is always the same fixed value
        // here.
        Intent intent = new Intent(activity, AwardFeedbackActivity.class);
        intent.putExtra("from", "about_us");
        intent.putExtra("title", entity.getTitle());
        intent.putExtra("url", entity.getActivityUrl());
        activity.startActivity(intent);
    }

    private void showImage(Activity activity, String path) {
        List<PhotoViewerEntity> list = new ArrayList<>();
        // The URL is passed as both of the first two fields, because a remote link is the only
        // source available.
        list.add(new PhotoViewerEntity(path, path, "", 0L));
        // Index 0 selects the single photo placed in the list.
        PhotoViewerActivity.startPhotoViewerActivity(activity, list, 0, "", 5, "", false);
    }

    private boolean isImageFile(String path) {
        if (path == null) return false;
        // Lowercasing first lets ".JPG" and ".Png" match; a null path is already rejected above.
        String lower = path.toLowerCase();
        return lower.endsWith(".jpg") ||
                lower.endsWith(".jpeg") ||
                lower.endsWith(".png") ||
                lower.endsWith(".gif") ||
                lower.endsWith(".webp") ||
                lower.endsWith(".bmp");
    }
    @Override
    public int getItemViewType(int position) {
        // Every position after 0 is a regular item row.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    /**
     * Holds the views of an item_news row; cardView and btnAction carry separate click listeners.
     */
    static class ActivityViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cardView;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvDesc;
        TextView btnAction;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.ll_news);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            btnAction = itemView.findViewById(R.id.btn_action);
        }
    }

    /**
     * Holds the views of the header layout; only cardView is given a listener in onBindViewHolder.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cardView;
        TextView tvTitle;
        TextView tvDesc;
        ImageView ivIcon;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.ll_news_header);
            tvTitle = itemView.findViewById(R.id.tv_title_header);
            tvDesc = itemView.findViewById(R.id.tv_desc_header);
            ivIcon = itemView.findViewById(R.id.iv_icon_header);
        }
    }
}
