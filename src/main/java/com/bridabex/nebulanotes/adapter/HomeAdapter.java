/*
 * Shows a home list whose first row is always a banner placeholder and whose remaining rows are
 * diaries, choosing the row layout by the type of each entry. The constructor and updateData both
 * rebuild the list as one Banner followed by the given diaries, so index 0 is always the banner.
 * updateData diffs the old and new lists with DiaryDiffCallback and sends only the changes to the
 * RecyclerView. Each diary row shows its title, its update date and the text of the first span in
 * its HTML content, and a tap opens DiaryDetailActivity in edit mode for that diary.
 */
package com.bridabex.nebulanotes.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.item.PageType;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.widget.DiaryDiffCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_BANNER = 0;
    private static final int VIEW_TYPE_DIARY = 1;

    /**
     * Holds both Banner and Diary objects; every entry that is not a Banner is cast to Diary when
     * bound.
     */
    private final List<Object> items = new ArrayList<>();

    public static class Banner {
        public Banner() {
        }
    }

    public HomeAdapter(List<Diary> diaries) {
        items.add(new Banner());
        items.addAll(diaries);
    }

    public void updateData(List<Diary> newDiaries) {
        // The old snapshot must be a copy because items is cleared below, while the diff result
        // still describes the old contents.
        List<Object> oldDataCopy = new ArrayList<>(items);
        List<Object> newDataCopy = new ArrayList<>();
        newDataCopy.add(new Banner());
        newDataCopy.addAll(newDiaries);
        // The diff is computed before items is replaced, and the updates are dispatched only after
        // it, so the RecyclerView reads the new contents when it rebinds the changed rows.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiaryDiffCallback(oldDataCopy, newDataCopy));
        items.clear();
        items.addAll(newDataCopy);
        diffResult.dispatchUpdatesTo(this);
    }


    @Override
    public int getItemViewType(int position) {
        // With two diaries, position 0 gives type 0 and positions 1 and 2 give type 1.
        return (items.get(position) instanceof Banner) ? VIEW_TYPE_BANNER : VIEW_TYPE_DIARY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_BANNER) {
            View view = inflater.inflate(R.layout.item_home_default, parent, false);
            return new BannerViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_home_diary, parent, false);
            return new DiaryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The holder type always matches getItemViewType, so the diary branch only ever receives
        // Diary entries.
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.bind(getDiaryCount());
        } else if (holder instanceof DiaryViewHolder) {
            DiaryViewHolder diaryViewHolder = (DiaryViewHolder) holder;
            diaryViewHolder.bind((Diary) item);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    private int getDiaryCount() {
        // Subtracts the banner row: three diaries make items size 4, giving a count of 3.
        return items.size() - 1;
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void bind(int count) {

        }
    }

    static class DiaryViewHolder extends RecyclerView.ViewHolder {
        private final View mItemView;
        private final TextView tvTitle;
        private final TextView tvDescription;
        private final TextView tvTime;


        public DiaryViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvTime = itemView.findViewById(R.id.tvTime);
        }

        public void bind(Diary item) {
            tvTitle.setText(item.getTitle());
            // Shows only the date part of the last update time, formatted by DateUtil.
            tvTime.setText(DateUtil.getDateFromDateTime(item.getUpdatedAt()));

            String html = item.getContent();
            Document doc = Jsoup.parse(html);
            // Only the first span's text becomes the preview; any content before it or outside a
            // span is ignored.
            Element firstSpan = doc.selectFirst("span");
            // Both branches set visibility because holders are recycled: a row hidden for an
            // earlier diary must be shown again. GONE also removes the empty view from the layout.
            if (firstSpan != null) {
                String content = firstSpan.text();
                tvDescription.setText(content);
                tvDescription.setVisibility(View.VISIBLE);
            } else {
                tvDescription.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so a recycled row always opens the diary it
            // currently shows.
            mItemView.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), DiaryDetailActivity.class);
                // This overload only compiles if Diary is Parcelable or Serializable, so the
                // detail screen receives its own copy of the diary.
                intent.putExtra("diary", item); // 将日记对象放入 extra
                Log.d("item", "点击时：" + new Gson().toJson(item));
                intent.putExtra("pageType", PageType.EDIT.getValue());
                view.getContext().startActivity(intent); // 启动日记详情页面
            });
        }
    }
}
