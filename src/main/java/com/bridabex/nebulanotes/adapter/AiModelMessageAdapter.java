/*
 * Binds a chat list of user and AI-model messages into RecyclerView rows. Type 0 rows are
 * right-aligned user bubbles with an optional image; every other type is drawn as a left-aligned
 * model reply whose thinking and result text go through Markwon, with HTML and table support, and
 * type 1 additionally swaps the bubble container for the ll_ai_model_out block. Copy and save act
 * only once a message is finished; saving builds a Diary from the previous message as title and
 * this reply as HTML content, and posts it in a DiaryMessage on the default EventBus. Each holder
 * owns a lazily created spin animator, started while a message generates, stopped when it finishes
 * or the row detaches or is recycled, and restarted on attach from the message's animating flag.
 */
package com.bridabex.nebulanotes.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.folder.PhotoViewerActivity;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.AiModelMessage;
import com.bridabex.nebulanotes.entitys.diary.DiaryMessage;
import com.bridabex.nebulanotes.entitys.diary.ReservedField;
import com.bridabex.nebulanotes.entitys.folder.PhotoViewerEntity;
import com.bridabex.nebulanotes.util.cos.ImageUploadHelper;
import com.bridabex.nebulanotes.util.statistic.StringSizeCalculator;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.beldarex.library.util.WMHtml;
import com.google.gson.Gson;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.html.HtmlPlugin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AiModelMessageAdapter extends RecyclerView.Adapter<AiModelMessageAdapter.MessageViewHolder> {
    /**
     * Held as passed in, so the caller's later changes to the list are what the adapter reads and
     * counts.
     */
    private final List<AiModelMessage> messageList;
    private final Markwon markwon;

    public AiModelMessageAdapter(List<AiModelMessage> messageList, Context context) {
        this.messageList = messageList;
        // One Markwon instance serves every row; the HTML and table plugins let replies carry HTML
        // tags and tables.
        this.markwon = Markwon.builder(context)
                .usePlugin(HtmlPlugin.create())
                .usePlugin(TablePlugin.create(context)) // 使用 TablePlugin
                .build();
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        AiModelMessage message = messageList.get(position);
        // tvMessage and tvTime are filled for every type, even where the container holding them is
        // hidden.
        holder.tvMessage.setText(message.getContent());
        holder.tvTime.setText(message.getTime());

        // Type 1 shows the model block and hides the bubble container; all other types do the
        // reverse.
        holder.ll_ai_model_out.setVisibility(message.getType() == 1 ? View.VISIBLE : View.GONE);
        holder.llMessageContainer.setVisibility(message.getType() == 1 ? View.GONE : View.VISIBLE);

        // The params object is edited in place, and tvTime gravity changes only when the container
        // sits in a LinearLayout.
        ViewGroup.LayoutParams layoutParams = holder.llMessageContainer.getLayoutParams();
        if (message.getType() == 0) {
            // 用户消息右对齐
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.END;
                holder.tvTime.setGravity(Gravity.END);
            }
            holder.tvMessage.setBackgroundResource(R.drawable.bg_message_user);
            holder.tvMessage.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            // A recycled holder may still show an older image, so both branches set the image
            // views' visibility.
            if (message.getImageUri() != null) {
                holder.cv_ai_message_image.setVisibility(View.VISIBLE);
                holder.iv_message_image.setImageURI(message.getImageUri());
                holder.view_image_message.setVisibility(View.VISIBLE);
                holder.cv_ai_message_image.setOnClickListener(v -> {
                    List<PhotoViewerEntity> photoViewerEntities = new ArrayList<>();
                    PhotoViewerEntity photoViewerEntity1 = new PhotoViewerEntity(message.getImageUri().toString(), message.getImageUri().toString(), "", 0);
                    photoViewerEntities.add(photoViewerEntity1);
                    // Casts the row's context to Activity, so rows must be inflated from an
                    // Activity context.
                    PhotoViewerActivity.startPhotoViewerActivity((Activity) holder.itemView.getContext(), photoViewerEntities, 0, "", 5, "", false);
                });
            } else {
                holder.cv_ai_message_image.setVisibility(View.GONE);
                holder.view_image_message.setVisibility(View.GONE);
            }
        } else {
            // 机器人消息左对齐
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.START;
                holder.tvTime.setGravity(Gravity.START);
            }
            // The star icon mirrors the saved flag on every bind, since holders are reused between
            // messages.
            if (message.isSaved()) {
                holder.iv_ai_save.setImageResource(R.drawable.ic_start_yellow);
            } else {
                holder.iv_ai_save.setImageResource(R.drawable.ic_start_gray);
            }
            holder.tvMessage.setBackgroundResource(R.drawable.bg_message_model);
            holder.tvMessage.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));

            //深度思考内容
            if (message.getDeepThinkContent().isEmpty()) {
                holder.tv_ai_assistant_deep_thinking.setVisibility(View.GONE);
            } else {
                holder.tv_ai_assistant_deep_thinking.setVisibility(View.VISIBLE);
                markwon.setMarkdown(holder.tv_ai_assistant_deep_thinking, message.getDeepThinkContent());
            }

            // Makes the rendered result long-press selectable so parts of it can be copied by
            // hand.
            holder.tv_ai_assistant_result.setTextIsSelectable(true);
            holder.tv_ai_assistant_result.setFocusable(true);
            holder.tv_ai_assistant_result.setFocusableInTouchMode(true);
            holder.tv_ai_assistant_result.setLongClickable(true);

            //最终结果内容
            if (message.getContent().isEmpty()) {
                holder.tv_ai_assistant_result.setVisibility(View.GONE);
            } else {
                holder.tv_ai_assistant_result.setVisibility(View.VISIBLE);
                markwon.setMarkdown(holder.tv_ai_assistant_result, message.getContent());
            }

            holder.iv_ai_copy.setOnClickListener(v -> {
                // Unfinished replies are still streaming, so copying shows a wait toast instead.
                if (message.isFinished()) {
                    copyText(message.getContent(), holder.itemView.getContext());
                } else {
                    CustomToast.show(holder.itemView.getContext(), "请等待生成完成");
                }
            });

            holder.iv_ai_save.setOnClickListener(v -> {
                if (message.isFinished()) {
                    // A reply can be saved once; a saved one ignores further taps.
                    if (!message.isSaved()) {
                        message.setSaved(true);
                        // position is the bind-time index; position > 0 ensures a preceding
                        // message exists to serve as the title.
                        if (position < messageList.size() && position > 0) {
                            AiModelMessage aiModelMessage = messageList.get(position - 1);
                            String title = aiModelMessage.getContent();
                            // The diary goes to folder id 0 with the SAVE_TO_LOCAL action;
                            // subscribers on the default EventBus store it.
                            EventBus.getDefault().post(new DiaryMessage(DiaryMessage.SAVE_TO_LOCAL, null, 0, getDiaryForSave(processTitle(title), message.getContent(), 0)));
                        }
                        holder.iv_ai_save.setImageResource(R.drawable.ic_start_yellow);
                    }
                } else {
                    CustomToast.show(holder.itemView.getContext(), "请等待生成完成");
                }
            });

            if (message.isFinished()) {
                // 先停止旧的旋转动画
                stopAnimator(holder);
                // A finished reply stops its spinner first, so the "done" title never shows beside
                // a spinning icon.
                holder.tv_ai_assistant_deep_thinking_title.setText("已完成");
                // 不是默认回答时才展示提示标签
                if (!message.isDefaultMessage()) {
                    holder.ll_ai_assistant_warning.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_ai_assistant_warning.setVisibility(View.GONE);
                }
                // Cleared so onViewAttachedToWindow does not restart the spinner for this message.
                message.setAnimating(false);
            } else {
                holder.tv_ai_assistant_deep_thinking_title.setText("生成中");
                holder.ll_ai_assistant_warning.setVisibility(View.GONE);
                // The holder's animator decides whether spinning must start, so rebinding keeps a
                // running spinner and starts a stopped one.
                if (holder.rotateAnimator == null || !holder.rotateAnimator.isRunning()) {
                    startAnimator(holder);
                }
                // Read by onViewAttachedToWindow to restart spinning after the row is detached and
                // reattached.
                message.setAnimating(true);
            }
        }
    }

    private void copyText(String textToCopy, Context context) {
        // Same clipboard copy as elsewhere, but confirmed with CustomToast in the passed context.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text label", textToCopy);
        clipboard.setPrimaryClip(clip);
        CustomToast.show(context, "已复制到剪贴板");
    }

    /**
     * Builds an unsynced, unstarred, public diary at version 1 whose content is the reply
     * converted to HTML.
     */
    public Diary getDiaryForSave(String title, String aiResult, long id) {
        Diary diary = new Diary();
        diary.setTitle(title);
        diary.setContent(getLastContent(aiResult));
        diary.setLabel("");
        diary.setCreatedAt(DateUtil.getCurrentTime());
        diary.setUpdatedAt(DateUtil.getCurrentTime());
        diary.setSynced(false);
        diary.setPrivate(false);
        diary.setStarred(false);
        diary.setFolderId(id);
        diary.setImageExtension(getImageExtension());
        diary.setLocalVersion(1);
        diary.setVersion(1);
        // Counts characters of the raw reply, not of the HTML content, e.g. "abc" gives 3.
        int wordCount = aiResult.length();
        diary.setWordCount(wordCount);
        // Size is measured on the HTML form, so getLastContent runs a second time here.
        diary.setSize(StringSizeCalculator.calculateStringSizeInBytes(getLastContent(aiResult)));
        diary.setReservedFields(new Gson().toJson(new ReservedField(true)));
        return diary;
    }

    /**
     * A null or empty title becomes a fixed placeholder title; anything longer than ten characters
     * is cut to its first ten, e.g. a 12-character question keeps characters 0 to 9.
     */
    public String processTitle(String title) {
        if (title == null || title.isEmpty()) {
            // 如果为空，返回 "无标题"
            return "无标题";
        }
        if (title.length() > 10) {
            // 如果字符串长度超过 10，截取前 10 个字
            return title.substring(0, 10);
        }
        // 否则直接返回原字符串
        return title;
    }


    /**
     * 获取全部的内容
     */
    private String getLastContent(String aiResult) {
        //当空的时候直接返回
        if (aiResult.isEmpty()) {
            return "";
        }
        //当不是空的时候
        String tempResultText = aiResult;

        //去除带换行的分隔线 ---
        String patternString = "\n---\n";
        // Only the separator the answer opens with after deep thinking goes; a "---" line inside
        // the answer stays with its line breaks.
        tempResultText = tempResultText.replaceFirst("^" + patternString, "");
        // A SpannedString of plain text carries no spans, so the HTML comes only from the text
        // itself.
        Spanned spanned = new SpannedString(tempResultText);
        return getHtml(spanned);
    }

    public String getHtml(Spanned text) {
        // Wraps the WMHtml output in html and body tags for the diary content.
        return "<html><body>" + WMHtml.toHtml(text, 1) + "</body></html>";
    }

    /**
     * 获取图片格式的字符串
     */
    private String getImageExtension() {
        // An empty list is passed, since a saved reply has no images.
        return ImageUploadHelper.convertImageExtensionToString(new ArrayList<>());
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage, tvTime;
        LinearLayout llMessageContainer;
        LinearLayout ll_ai_model_out;
        TextView tv_ai_assistant_deep_thinking, tv_ai_assistant_result, tv_ai_assistant_deep_thinking_title;

        ImageView iv_deep;

        ConstraintLayout ll_ai_assistant_warning;

        ImageView iv_ai_copy, iv_ai_save;

        /**
         * Created lazily in startAnimator and dropped in onViewRecycled, so each holder has at
         * most one spinner.
         */
        ObjectAnimator rotateAnimator = null;

        CardView cv_ai_message_image;

        ImageView iv_message_image;

        View view_image_message;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvTime = itemView.findViewById(R.id.tv_time);
            llMessageContainer = itemView.findViewById(R.id.ll_message_container);
            ll_ai_model_out = itemView.findViewById(R.id.ll_ai_model_out);
            tv_ai_assistant_deep_thinking = itemView.findViewById(R.id.tv_ai_assistant_deep_thinking);
            tv_ai_assistant_result = itemView.findViewById(R.id.tv_ai_assistant_result);
            tv_ai_assistant_deep_thinking_title = itemView.findViewById(R.id.tv_ai_assistant_deep_thinking_title);
            iv_deep = itemView.findViewById(R.id.iv_deep);
            ll_ai_assistant_warning = itemView.findViewById(R.id.ll_ai_assistant_warning);
            iv_ai_copy = itemView.findViewById(R.id.iv_ai_copy);
            iv_ai_save = itemView.findViewById(R.id.iv_ai_save);
            rotateAnimator = null;
            cv_ai_message_image = itemView.findViewById(R.id.cv_ai_message_image);
            iv_message_image = itemView.findViewById(R.id.iv_message_image);
            view_image_message = itemView.findViewById(R.id.view_image_message);
        }
    }

    /**
     * Creates the spinner once per holder: one 360-degree turn per 2000 ms, linear, repeating
     * forever; auto-cancel stops other ObjectAnimators on the same target and property when this
     * one starts.
     */
    private void startAnimator(MessageViewHolder holder) {
        if (holder.rotateAnimator == null) {
            holder.rotateAnimator = ObjectAnimator.ofFloat(holder.iv_deep, "rotation", 0f, 360f);
            holder.rotateAnimator.setDuration(2000); // 旋转一次的时间
            holder.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
            holder.rotateAnimator.setInterpolator(new LinearInterpolator()); // 线性插值
            holder.rotateAnimator.setRepeatMode(ValueAnimator.RESTART); // 每次循环重新开始
            holder.rotateAnimator.setAutoCancel(true);
        }
        // 重置旋转角度
        holder.iv_deep.setRotation(0f);
        if (!holder.rotateAnimator.isRunning()) {
            holder.rotateAnimator.start();
        }
    }

    private void stopAnimator(MessageViewHolder holder) {
        // Only a running spinner is cancelled, and only then is the icon put back to 0 degrees.
        if (holder.rotateAnimator != null && holder.rotateAnimator.isRunning()) {
            holder.rotateAnimator.cancel();
            // 重置为初始角度（可选）
            holder.iv_deep.setRotation(0f);
        }
    }

    @Override
    public void onViewRecycled(@NonNull MessageViewHolder holder) {
        super.onViewRecycled(holder);
        // 停止并清理动画,确保 holder 的动画在回收时被停止
        stopAnimator(holder);
        // Cleared after stopping so the next message bound to this holder gets a fresh animator.
        holder.rotateAnimator = null; // 避免动画重复使用
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MessageViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A holder attached without an adapter position is left alone.
        int currentPosition = holder.getAdapterPosition();
        if (currentPosition != RecyclerView.NO_POSITION) {
            AiModelMessage message = messageList.get(currentPosition);
            // Restarts only holders whose animator is missing or stopped, i.e. ones recycled or
            // detached while their message was still generating.
            if (!message.isFinished() && message.isAnimating()
                    && (holder.rotateAnimator == null || !holder.rotateAnimator.isRunning())) {
                startAnimator(holder);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MessageViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops spinning off screen but leaves the message's animating flag set, which is what
        // lets attach restart it.
        stopAnimator(holder);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count follows the caller's changes.
        return messageList.size();
    }
}
