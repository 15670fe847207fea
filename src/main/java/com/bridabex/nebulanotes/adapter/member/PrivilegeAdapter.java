/*
 * Shows VIP privilege tiles, at most 16, with a name, an icon chosen by benefit type and a short
 * description. When there are more than 16 privileges, the last visible slot shows a generated
 * "more" entry instead of the item at that index. Every tile, the generated one included, calls
 * the same argument-free listener, so the host cannot tell which tile was tapped. Icons and the
 * choice between the item's own description and a fixed label come from a switch on the benefit
 * type.
 */
package com.bridabex.nebulanotes.adapter.member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.membership.VipPrivilege;

import java.util.List;

public class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.ViewHolder> {
    /**
     * May be null; getItemCount and onBindViewHolder both check for null and empty before use.
     */
    private final List<VipPrivilege> items;
    public final OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick();
    }

    public PrivilegeAdapter(List<VipPrivilege> items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public PrivilegeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_privilege_child, parent, false);
        return new PrivilegeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrivilegeAdapter.ViewHolder holder, int position) {
        // 超过16项时，第16项显示为“更多功能”
        if (items != null && items.size() > 16 && position == 15) {
            // A new entry is built on each bind, and its type "MORE_6" selects the matching icon
            // case in bind.
            VipPrivilege vipPrivilege = new VipPrivilege();
            vipPrivilege.setBenefitType("MORE_6");
            vipPrivilege.setBenefitName("更多功能");
            vipPrivilege.setBenefitDescription("查看全部权益");
            holder.bind(vipPrivilege, mOnItemClickListener);
        }else if (items != null && !items.isEmpty()) {
            holder.bind(items.get(position), mOnItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) return 0;
        // Caps the row count at 16, which matches the replacement rule in onBindViewHolder.
        return Math.min(items.size(), 16);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_description;
        private final ImageView iv_icon;
        private final ConstraintLayout cl_item;
        private final TextView tv_function_description;

        /**
         * Looks up the tile's views once, so bind only sets their content.
         */
        public ViewHolder(View view) {
            super(view);
            tv_description = view.findViewById(R.id.tv_function);
            iv_icon = view.findViewById(R.id.iv_function);
            cl_item = view.findViewById(R.id.cl_item_tool_child);
            tv_function_description = view.findViewById(R.id.tv_function_description);
        }

        /**
         * Resets the click listener on every bind because holders are recycled; a null listener
         * makes the tap do nothing.
         */
        public void bind(VipPrivilege item, OnItemClickListener onItemClickListener) {
            tv_description.setText(item.getBenefitName());
            cl_item.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick();
            });
            // The benefit type must not be null, since a switch on a null String throws
            // NullPointerException.
            switch (item.getBenefitType()) {
                case "BULK_UPLOAD":// 图片批量上传
                    iv_icon.setImageResource(R.drawable.member_image_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                case "IMAGE_UPLOAD":// 上传原图
                    iv_icon.setImageResource(R.drawable.member_image_origin_new);
                    // This type and ADS, DIARY_STATISTIC and APP_LOCK ignore the item's
                    // description and always show the same fixed label.
                    tv_function_description.setText("支持");
                    break;
                case "ADS":// 无广告
                    // ADS and OFFICE_ONLINE_VIEW share this icon, so the description is what tells
                    // these two tiles apart.
                    iv_icon.setImageResource(R.drawable.ic_online_view2_new);
                    tv_function_description.setText("支持");
                    break;
                case "COIN_REWARD":// 金币赠送
                    iv_icon.setImageResource(R.drawable.member_gift_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                case "NOTES_LIMIT":
                    iv_icon.setImageResource(R.drawable.diary_size_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                case "DIARY_STATISTIC":
                    iv_icon.setImageResource(R.drawable.diary_limit);
                    tv_function_description.setText("支持");
                    break;
                case "AUDIO":
                    iv_icon.setImageResource(R.drawable.ic_member_audio_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                case "TTS":
                    iv_icon.setImageResource(R.drawable.ic_member_tts_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                case "PDF":
                    iv_icon.setImageResource(R.drawable.ic_online_view_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                case "APP_LOCK":
                    iv_icon.setImageResource(R.drawable.app_lock_new);
                    tv_function_description.setText("支持");
                    break;
                case "RECYCLE":
                    iv_icon.setImageResource(R.drawable.member_recycle_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                case "AI":
                    iv_icon.setImageResource(R.drawable.ic_robot_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                case "ASR":
                    iv_icon.setImageResource(R.drawable.ic_asr_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                case "OFFICE_SEARCH":
                    iv_icon.setImageResource(R.drawable.ic_office_search_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                case "OCR":
                    iv_icon.setImageResource(R.drawable.ic_ocr_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                case "OFFICE_ONLINE_VIEW":
                    iv_icon.setImageResource(R.drawable.ic_online_view2_new);
                    tv_function_description.setText( item.getBenefitDescription());
                    break;
                case "CLOUD_STORAGE":
                    iv_icon.setImageResource(R.drawable.member_cloud_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                // Matches the entry generated in onBindViewHolder for lists longer than 16.
                case "MORE_6":
                    iv_icon.setImageResource(R.drawable.ic_more_6_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                case "MORE_7":
                    iv_icon.setImageResource(R.drawable.ic_more_7);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;
                default:
                    // Unknown types reuse the NOTES_LIMIT icon and still show the item's own
                    // description.
                    iv_icon.setImageResource(R.drawable.diary_size_new);
                    tv_function_description.setText(item.getBenefitDescription());
                    break;


            }
        }
    }
}
