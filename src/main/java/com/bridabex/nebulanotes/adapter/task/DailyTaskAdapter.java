/*
 * Turns each UserTaskResponse in the list into a task card, picking the icon, title, reward line
 * and button state from the task's name and status. For a task that is not done, a tap on the
 * button posts a MessageEvent on the default EventBus. Whatever subscribes to that bus opens the
 * sign-in dialog, the writer or the feedback screen; the adapter does nothing more on click. The
 * holder keeps the button's inflated text, colors and background, so a recycled card that last
 * showed a completed task can get back its unfinished look. Binding a completed FEED_BACK task
 * also marks feedback as done today in GlobalSetting, on every bind of that row.
 */
package com.bridabex.nebulanotes.adapter.task;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.taskCenter.MessageEvent;
import com.bridabex.nebulanotes.entitys.taskCenter.UserTaskResponse;
import com.bridabex.nebulanotes.widget.GlobalSetting;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DailyTaskAdapter extends RecyclerView.Adapter<DailyTaskAdapter.DailyTaskViewHolder> {
    /**
     * The list is kept by reference, not copied, so getItemCount and binding always read the
     * caller's current contents.
     */
    private final List<UserTaskResponse> taskList;

    public DailyTaskAdapter(List<UserTaskResponse> taskList) {
        this.taskList = taskList;
    }

    @NonNull
    @Override
    public DailyTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载单个 item 的布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_task, parent, false);
        return new DailyTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyTaskViewHolder holder, int position) {
        // 绑定数据到 ViewHolder
        UserTaskResponse task = taskList.get(position);
        Context context = holder.tvTaskTitle.getContext();
        // Only the three known task names set an icon; any other name leaves the image view as it
        // is.
        switch (task.getTaskName()) {
            case "SIGN" -> holder.iv_common_task_icon.setImageResource(R.drawable.task_sign);
            case "WRITE" -> holder.iv_common_task_icon.setImageResource(R.drawable.write);
            case "FEED_BACK" -> holder.iv_common_task_icon.setImageResource(R.drawable.feed_back);
            default -> {
            }
        }
        // 格式化任务标题，包含完成进度
        int maxTimes = task.getMaxCompletion();
        // Progress is shown only for tasks that can be done more than once. For example,
        // maxCompletion 3 with 1 done fills task_sub_title_format with the subtitle, 1 and 3,
        // while maxCompletion 1 or less shows the bare subtitle.
        if (maxTimes > 1){
            String taskTitle = String.format(
                    holder.tvTaskTitle.getContext().getString(R.string.task_sub_title_format),
                    task.getSubTitle(),
                    task.getCompletedTimes(), // 已完成次数
                    maxTimes // 最大完成次数
            );
            holder.tvTaskTitle.setText(taskTitle);
        }else{
            holder.tvTaskTitle.setText(task.getSubTitle());
        }
        // 如果任务是签到
        if (task.getTaskName().equals("SIGN")) holder.tvCoinAmount.setText(String.format(context.getString(R.string.highest_coins), task.getMaxReward()));
        else holder.tvCoinAmount.setText(String.format(context.getString(R.string.reward_coins_amount), task.getRewardAmount()));

        // 设置任务状态和按钮事件
        if (task.getStatus() == 2) {  // 已完成
            // Only status 2 counts as completed; every other status value goes to the unfinished
            // branch below.
            holder.tvTask.setText(context.getString(R.string.completed));
            // A disabled button gets no clicks, so a listener left from an earlier bind never
            // fires while the task is shown as completed.
            holder.tvTask.setEnabled(false);
            holder.tvTask.setTextColor(ContextCompat.getColor(context, R.color.gray_8a));
            holder.tvTask.setBackgroundResource(R.drawable.background_32_gray);
            // This runs each time the row is bound, so scrolling a completed feedback row back
            // into view sets the flag again.
            if (task.getTaskName().equals("FEED_BACK")){
                // 代表今日反馈过了
                GlobalSetting.getInstance(context).setFeedBackToday();
            }
        } else {  // 未完成
            // The defaults go back first because the holder may last have shown a completed task;
            // the per-task switch below then overrides only what it needs.
            holder.tvTask.setText(holder.defaultTaskText);
            holder.tvTask.setEnabled(true);
            holder.tvTask.setTextColor(holder.defaultTaskTextColors);
            holder.tvTask.setBackground(holder.defaultTaskBackground);
            // 根据任务类型设置按钮事件
            switch (task.getTaskName()) {
                case "SIGN" -> {
                    // This runs after the reset above, so the sign-in label replaces the layout's
                    // default text; WRITE and FEED_BACK keep the default text.
                    holder.tvTask.setText(context.getString(R.string.task_center_open_sign_in_dialog));
                    holder.tvTask.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent("OPEN_SIGN_DIALOG")));
                }
                // The event string is the only thing that tells subscribers which action to take,
                // so it has to match what they compare against.
                case "WRITE" -> holder.tvTask.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent("WRITE")));
                case "FEED_BACK" -> holder.tvTask.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent("FEED_BACK")));
                default -> {
                }
            }
        }
    }



    @Override
    public int getItemCount() {
        return taskList.size();
    }

    // 内部类 ViewHolder
    static class DailyTaskViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTaskTitle;
        public TextView tvCoinAmount;
        public TextView tvTask;
        public ImageView iv_common_task_icon;
        /**
         * Read once from the freshly inflated tv_do_task in the constructor, before any bind
         * changes it, so these always hold the layout's own look.
         */
        private final CharSequence defaultTaskText;
        private final ColorStateList defaultTaskTextColors;
        private final Drawable defaultTaskBackground;

        public DailyTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTaskTitle = itemView.findViewById(R.id.tv_common_task);
            tvCoinAmount = itemView.findViewById(R.id.tv_coin_amount);
            tvTask = itemView.findViewById(R.id.tv_do_task);
            iv_common_task_icon = itemView.findViewById(R.id.iv_common_task_icon);
            defaultTaskText = tvTask.getText();
            defaultTaskTextColors = tvTask.getTextColors();
            defaultTaskBackground = tvTask.getBackground();
        }
    }
}
