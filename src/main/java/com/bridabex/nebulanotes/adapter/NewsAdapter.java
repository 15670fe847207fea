/*
 * Shows a list of news or activity cards, each with an icon, title, description and an action
 * button whose label and click result depend on the item's id and participation status. Binding
 * reads each NewsItem from the list passed in at construction. The card and the button react only
 * when the item has a non-empty activity URL. A URL is routed by its ending: one ending in "html"
 * opens an in-app web page, a common image suffix opens the photo viewer, and any other URL does
 * nothing.
 */
package com.bridabex.nebulanotes.adapter;

import android.app.Activity;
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
import com.bridabex.nebulanotes.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ActivityViewHolder> {

    private final List<NewsItem> activityItems;

    public NewsAdapter(List<NewsItem> activityItems) {
        this.activityItems = activityItems;
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        NewsItem newsItem = activityItems.get(position);

        // Glide shows the placeholder while the icon loads and the error drawable if loading
        // fails; ALL caches both the source data and the decoded result on disk.
        Glide.with(holder.itemView.getContext()).load(newsItem.getIconRes())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.background_8_place_holder)
                .error(R.drawable.ic_glide_error)
                .into(holder.ivIcon);

        holder.tvTitle.setText(newsItem.getTitle());
        holder.tvDesc.setText(newsItem.getDesc());
        long id = newsItem.getId();
        // Only ids 1 and 2 get a label. Id 1 shows "not joined" for status 0 and "joined" for
        // status 1, and id 2 shows "view results". Any other id or status leaves the button text
        // empty.
        String buttonText = "";
        if (id == 1){
            if (newsItem.getParticipationStatus() == 0){
                buttonText = "未参与";
            }else if (newsItem.getParticipationStatus() == 1){
                buttonText = "已参与";
            }
        }else if (id == 2){
            buttonText = "查看结果";
        }
        holder.btnAction.setText(buttonText);
        // The cast needs the item view to live in an Activity context, or binding throws
        // ClassCastException; the Activity is needed for finish() below.
        Activity context = (Activity) holder.cardView.getContext();
        //卡片跳转
        holder.cardView.setOnClickListener(v -> {
            if (context != null && newsItem.getActivityUrl() != null && !newsItem.getActivityUrl().isEmpty()) {
                openPageByType(context,newsItem);
            }
        });
        //按钮跳转
        holder.btnAction.setOnClickListener(v -> {
            if (context != null && newsItem.getActivityUrl() != null && !newsItem.getActivityUrl().isEmpty()) {
                // For id 1, status 0 opens the task center and closes the current screen, while
                // status 1 only shows a toast saying the user has joined the draw and should wait
                // for the result. Id 2 opens the URL like the card does.
                if (id == 1) {
                    if (newsItem.getParticipationStatus() == 0){
                        //未参与，去参与
                        Intent intent = new Intent(context, TaskCenterActivity.class);
                        context.startActivity(intent);
                        context.finish();
                    }else if (newsItem.getParticipationStatus() == 1){
                        CustomToast.showLong(context,"已成功参与抽奖活动，敬请期待开奖结果");
                    }
                } else if (id == 2) {
                    //抽奖结果页
                    openPageByType(context,newsItem);
                }
            }
        });
    }

    private void openPageByType(Activity context,NewsItem newsItem) {
        // The two checks are independent but cannot both hold, since a URL ending in "html" has no
        // image suffix. The "html" test is case-sensitive and needs no dot, so "page.HTML" matches
        // neither branch and the tap does nothing.
        if (newsItem.getActivityUrl().endsWith("html")){
            openWeb(context,newsItem);
        }
        if (isImageFile(newsItem.getActivityUrl())){
            showImage(context,newsItem.getActivityUrl());
        }
    }

    // 打开H5页面
    private void openWeb(Activity context, NewsItem newsItem) {
        // The web page opens on top of the current screen, which stays alive; the title and URL
        // travel as the "title" and "url" extras.
        Intent intent = new Intent(context, AwardFeedbackActivity.class);
        intent.putExtra("from", "about_us");
        intent.putExtra("title", newsItem.getTitle());
        intent.putExtra("url",newsItem.getActivityUrl());
        context.startActivity(intent);
    }

    private void showImage(Activity context, String url) {
        // Wraps the single URL in a one-element list for the shared photo viewer.
        List<PhotoViewerEntity> list = new ArrayList<>();
        PhotoViewerEntity entity = new PhotoViewerEntity(url,url,"",0);
        list.add(entity);
        PhotoViewerActivity.startPhotoViewerActivity(context,list,0,"",5,"",false);
    }

    /**
     * 判断 URL 是否为图片格式（宽松版：只看后缀）
     *
     * @param url 图片 URL
     * @return true: 是图片, false: 不是
     */
    private boolean isImageFile(String url) {

        // A null URL counts as not an image.
        if (url == null) {
            return false;
        }

        // Lower-casing makes the suffix test case-insensitive: "a/b.PNG" becomes "a/b.png" and
        // matches. A URL with a query, such as "b.jpg?w=1", has no matching suffix.
        String lowerUrl = url.toLowerCase();

        // 只判断常见图片后缀
        return lowerUrl.endsWith(".jpg")
                || lowerUrl.endsWith(".jpeg")
                || lowerUrl.endsWith(".png")
                || lowerUrl.endsWith(".gif")
                || lowerUrl.endsWith(".webp")
                || lowerUrl.endsWith(".bmp");
    }

    @Override
    public int getItemCount() {
        return activityItems.size();
    }

    static class ActivityViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cardView;
        ImageView ivIcon;
        TextView tvTitle, tvDesc;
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
}
