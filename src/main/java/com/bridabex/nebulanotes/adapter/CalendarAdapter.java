/*
 * Fills a calendar-style grid from a list of daily note statistics, one cell per entry. Entries
 * with an empty date act as hidden spacer cells. Other entries show their day number and a
 * background shaded by how many notes fall on that day. Recycled cell views have their visibility
 * set again on every bind.
 */
package com.bridabex.nebulanotes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.diary.DailyNoteStat;

import java.util.List;

public class CalendarAdapter extends BaseAdapter {
    private final Context context;
    private final List<DailyNoteStat> mergedStatList;


    public CalendarAdapter(Context context, List<DailyNoteStat> mergedStatList) {
        this.context = context;
        this.mergedStatList = mergedStatList;
    }

    @Override
    public int getCount() {
        return mergedStatList.size();
    }

    @Override
    public Object getItem(int position) {
        return mergedStatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, since the list holds no separate key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_day, parent, false);
        }

        TextView dayText = convertView.findViewById(R.id.dayText);

        // An empty date marks a cell with nothing to show, so the cell is hidden and returned
        // before any styling.
        String date = mergedStatList.get(position).getDate();
        if (date.isEmpty()) {
            convertView.setVisibility(View.GONE);
            return convertView;
        } else {
            // 复用的视图可能之前被隐藏
            convertView.setVisibility(View.VISIBLE);
            // Shows only the text after the last hyphen, so a value ending in "-07" displays 07.
            // With no hyphen, lastIndexOf gives -1 and the whole string is shown.
            dayText.setText(date.substring(date.lastIndexOf("-") + 1));
        }

        int noteCount;
        noteCount = mergedStatList.get(position).getNoteCount();
        mergedStatList.get(position).getTotalWords();

        // Two or more notes get the deep gradient with white text, exactly one gets the lighter
        // card, and zero gets the plain cell. A negative count matches no branch and leaves
        // whatever styling the recycled view last had.
        if (noteCount > 1) {
            // 深色背景
            dayText.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.white));
            convertView.setBackground(ContextCompat.getDrawable(convertView.getContext(), R.drawable.background_gradient_statistic_day_deep));
        } else if (noteCount == 1) {
            // 浅色背景
            dayText.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.statistic_data));
            convertView.setBackground(ContextCompat.getDrawable(convertView.getContext(), R.drawable.background_16_statistic_normal));
        } else if (noteCount == 0) {
            // 无记录
            dayText.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.statistic_day));
            convertView.setBackground(ContextCompat.getDrawable(convertView.getContext(), R.drawable.item_calendar_origin));
        }

        return convertView;
    }

}
