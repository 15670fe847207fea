/*
 * Lists upload tasks, each row showing the file name, size and creation time, a progress bar and a
 * status label picked from the task's numeric status. The caller supplies the list through
 * setTaskList, which redraws every row, and may register a click listener at any time. Until a
 * list is set the adapter reports zero rows.
 */
package com.bridabex.nebulanotes.adapter.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.util.memory.UploadProgressBean;

import java.util.List;

public class UploadTaskAdapter extends RecyclerView.Adapter<UploadTaskAdapter.TaskViewHolder> {
    private final Context context;
    /**
     * Null until setTaskList is called; getItemCount treats null as empty.
     */
    private List<UploadProgressBean> taskList;
    private OnItemClickListener itemClickListener;

    private int filterStatus = -1;

    public UploadTaskAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and redraws all rows; later changes to that list need another
     * call or a notify to show.
     */
    public void setTaskList(List<UploadProgressBean> taskList) {
        this.taskList = taskList;
        notifyDataSetChanged();
    }

    public void setFilterStatus(int filterStatus) {
        this.filterStatus = filterStatus;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_task, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        UploadProgressBean task = taskList.get(position);
        if (task == null) {
            return;
        }
        holder.tvFileName.setText(task.getFileName());
        holder.tvFileInfo.setText(task.getFormatFileSize() + " " + task.getCreateTime());
        // The bar gets the percent for every status and is then hidden below for finished or
        // failed tasks.
        holder.progressBar.setProgress(task.getProgressPercent());
        // 根据状态更新界面
        switch (task.getStatus()) {
            case 1:
                holder.tvProgress.setText(task.getProgressPercent() + "%");
                holder.tvStatus.setText("上传中");
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.ll_transfer_progress.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                holder.tvProgress.setText("");
                holder.tvStatus.setText("上传失败");
                holder.progressBar.setVisibility(View.GONE);
                holder.ll_transfer_progress.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvProgress.setText("");
                holder.tvStatus.setText("已完成");
                holder.progressBar.setVisibility(View.GONE);
                holder.ll_transfer_progress.setVisibility(View.GONE);
                break;
            default:
                holder.tvProgress.setText("0%");
                holder.tvStatus.setText("等待上传");
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.ll_transfer_progress.setVisibility(View.VISIBLE);
                break;
        }
        // The listener field is read at tap time, so a listener set after binding still works, and
        // with none set a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(task);
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskList == null ? 0 : taskList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(UploadProgressBean task);
    }

    /**
     * Views are looked up once per holder and reused on every later bind.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView tvFileName, tvFileInfo, tvProgress, tvStatus;
        ProgressBar progressBar;

        LinearLayout ll_transfer_progress;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvFileInfo = itemView.findViewById(R.id.tv_file_info);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            tvStatus = itemView.findViewById(R.id.tv_status);
            progressBar = itemView.findViewById(R.id.progress_bar);
            ll_transfer_progress = itemView.findViewById(R.id.ll_transfer_progress);
        }
    }
}
