/*
 * Shows images grouped by date in a RecyclerView, flattening each DateGroup into one header row
 * followed by one row per image. Each adapter position is mapped back to a group and an image
 * index by walking the groups in order, and that same mapping drives the view type, binding and
 * the click handlers. A long press on an image turns on multi-select mode and toggles that image
 * in a selection set shared with the listener; while the mode is on, taps toggle selection.
 * Otherwise a tap builds a flat list of every image and opens the photo viewer at the tapped one.
 * Thumbnails load through Glide from paths rewritten into a thumbnail folder with a .webp
 * extension.
 */
package com.bridabex.nebulanotes.adapter.folder;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.folder.PhotoViewerActivity;
import com.bridabex.nebulanotes.entitys.folder.DateGroup;
import com.bridabex.nebulanotes.entitys.folder.ImageEntity;
import com.bridabex.nebulanotes.entitys.folder.PhotoViewerEntity;
import com.bridabex.nebulanotes.util.cos.FileUtils;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.widget.dialog.folder.DeleteImageConfirmDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header is also the fallback type: getItemViewType returns it for any position the group
     * mapping cannot resolve.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_IMAGE = 1;

    private final Context context;
    private final List<DateGroup> dateGroups = new ArrayList<>();
    /**
     * Selection is by set membership, so a recycled row shows the right state, and a toggle
     * depends on ImageEntity equality; getSelectedItems hands out this same live set.
     */
    private final Set<ImageEntity> selectedItems = new HashSet<>();
    /**
     * Set to true by a long press and reset by cancelMultiSelectMode.
     */
    public boolean isMultiSelectMode = false;

    public ItemSelectedListener itemSelectedListener;

    public AlbumAdapter(Context context, ItemSelectedListener itemSelectedListener) {
        this.context = context;
        this.itemSelectedListener = itemSelectedListener;
    }

    // ---------------- 数据设置 ----------------
    public void setData(List<DateGroup> dateGroups) {
        // The rows are copied into this adapter's own list, so later changes to the caller's list
        // do not alter the rows, though the DateGroup objects themselves are shared.
        this.dateGroups.clear();
        this.dateGroups.addAll(dateGroups);
        notifyDataSetChanged();
    }

    public void addData(List<DateGroup> additionalDateGroups) {
        // The old count is read before appending so the insertion starts at the old end; with
        // groups of 3 and 2 images (7 rows), adding one group of 4 images inserts 5 rows at
        // position 7.
        int previousSize = getItemCount();
        this.dateGroups.addAll(additionalDateGroups);
        notifyItemRangeInserted(previousSize, calculateAddItemCount(additionalDateGroups));
    }

    public List<DateGroup> getDateGroups() {
        return dateGroups;
    }

    // 存所有图片（扁平）
    private final List<ImageEntity> allImages = new ArrayList<>();

    public void updateAllImages() {
        allImages.clear();
        dateGroups.forEach(dateGroup -> {
            allImages.addAll(dateGroup.getImages());
        });
    }

    // ---------------- 多选操作 ----------------
    public void cancelMultiSelectMode() {
        // A full refresh is used because every visible image row must hide its check mark and
        // overlay.
        isMultiSelectMode = false;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public Set<ImageEntity> getSelectedItems() {
        return selectedItems;
    }

    public interface ItemSelectedListener {
        void onItemSelected(Set<ImageEntity> items, boolean isMultiSelect);
    }

    // ---------------- 辅助方法 ----------------
    private int calculateAddItemCount(List<DateGroup> dateGroups) {
        int totalAdditionalItems = 0;
        for (DateGroup dateGroup : dateGroups) {
            // Each group counts one header row plus its images, the same rule getItemCount uses,
            // so the inserted range matches the new count.
            totalAdditionalItems += 1 + dateGroup.getImages().size();
        }
        return totalAdditionalItems;
    }

    @Override
    public int getItemViewType(int position) {
        Pair<DateGroup, Integer> groupAndIndex = getGroupAndIndex(position);
        return (groupAndIndex != null && groupAndIndex.second != -1) ? TYPE_IMAGE : TYPE_HEADER;
    }

    /**
     * Walks the groups, counting a header and then the images of each. With group A of 2 images
     * and group B of 3: position 0 gives (A,-1), 1 and 2 give (A,0) and (A,1), 3 gives (B,-1), 4
     * to 6 give (B,0) to (B,2), and 7 or any negative position gives null. Each call is linear in
     * the number of groups.
     */
    private Pair<DateGroup, Integer> getGroupAndIndex(int position) {
        int currentIndex = 0;
        for (DateGroup dateGroup : dateGroups) {
            if (position == currentIndex) {
                return new Pair<>(dateGroup, -1);
            }
            currentIndex++;
            if (position >= currentIndex && position < currentIndex + dateGroup.getImages().size()) {
                return new Pair<>(dateGroup, position - currentIndex);
            }
            currentIndex += dateGroup.getImages().size();
        }
        return null;
    }

    // ---------------- RecyclerView 核心方法 ----------------
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_album_date_header, parent, false);
            return new DateHeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_album_image, parent, false);
            return new ImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Pair<DateGroup, Integer> groupAndIndex = getGroupAndIndex(position);
        if (groupAndIndex == null) {
            // An unresolvable position leaves the holder as it is.
            return;
        }
        DateGroup dateGroup = groupAndIndex.first;
        int imageIndex = groupAndIndex.second;

        // Dispatch is on the holder class; it agrees with the view type because both come from the
        // same position mapping.
        if (holder instanceof DateHeaderViewHolder) {
            // 绑定日期标题
            ((DateHeaderViewHolder) holder).bind(dateGroup.getDate());
        } else if (holder instanceof ImageViewHolder) {
            // 绑定图片项
            ImageEntity image = dateGroup.getImages().get(imageIndex);
            boolean isSelected = selectedItems.contains(image);
            ((ImageViewHolder) holder).bind(image, isSelected, isMultiSelectMode);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (DateGroup dateGroup : dateGroups) {
            count += 1 + dateGroup.getImages().size();
        }
        return count;
    }

    // ---------------- ViewHolder 定义 ----------------
    class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDate;

        public DateHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
        }

        public void bind(String date) {
            // 格式化日期
            String formattedDate = DateUtil.formatAlbumDate(date);
            tvDate.setText(formattedDate);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        private final ImageView cbSelect;
        private final View overlay;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            cbSelect = itemView.findViewById(R.id.cb_select);
            overlay = itemView.findViewById(R.id.overlay);

            itemView.setOnClickListener(v -> {
                // getBindingAdapterPosition gives -1 when the holder is no longer bound, and
                // getGroupAndIndex returns null for it, so such a click is ignored.
                int position = getBindingAdapterPosition();
                Pair<DateGroup, Integer> groupAndIndex = getGroupAndIndex(position);

                if (groupAndIndex != null && groupAndIndex.second != -1) {
                    ImageEntity image = groupAndIndex.first.getImages().get(groupAndIndex.second);
                    if (isMultiSelectMode) {
                        // 多选模式：切换选中状态
                        toggleSelection(image, position);
                    } else {
                        // 单选模式：预览或打开图片
                        previewImage(position);
                    }
                }
            });

            itemView.setOnLongClickListener(v -> {
                // Only the first long press does work: it enters multi-select mode before
                // toggling, so the listener already receives true for isMultiSelect.
                if (!isMultiSelectMode) {
                    int position = getBindingAdapterPosition();
                    Pair<DateGroup, Integer> groupAndIndex = getGroupAndIndex(position);

                    if (groupAndIndex == null || groupAndIndex.second == -1) {
                        return false;
                    }
                    ImageEntity image = groupAndIndex.first.getImages().get(groupAndIndex.second);
                    isMultiSelectMode = true;
                    toggleSelection(image, position);
                }
                // Returning true consumes the long press, including while already in multi-select
                // mode, so no click follows it.
                return true;
            });
        }

        public void bind(ImageEntity image, boolean isSelected, boolean isMultiSelectMode) {
            // 转换路径
            String webpUrl = buildThumbnailUrl(image.getFilePath());
            // The folder is rewritten first and the extension second, so the thumbnail file is the
            // .webp version of the original name.
            webpUrl = changeExtension(webpUrl);

            // DiskCacheStrategy.ALL caches both the source and the decoded result; the placeholder
            // shows while loading and the error drawable on failure.
            Glide.with(itemView.getContext())
                    .load(HostSetting.url(webpUrl))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.background_8_place_holder)
                    .error(R.drawable.ic_glide_error)
                    .into(ivImage);

            // The check mark and overlay follow only the selection flag.
            cbSelect.setVisibility(isSelected ?  View.VISIBLE : View.GONE);
            // 蒙层
            overlay.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }

        private void toggleSelection(ImageEntity image, int position) {
            // Toggles membership, then passes the live set and current mode to the listener.
            if (selectedItems.contains(image)) {
                selectedItems.remove(image);
            } else {
                selectedItems.add(image);
            }
            // 通知选中项回调
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(selectedItems, isMultiSelectMode);
            }

            // 通知 UI 更新
            notifyItemChanged(position);
        }

        private void previewImage(int position) {
            // 更新 updateAllImages
            updateAllImages();

            // 构建 PhotoViewerEntity 列表
            List<PhotoViewerEntity> photoViewerEntityList = new ArrayList<>();
            allImages.forEach(image -> {
                String webpUrl = buildThumbnailUrl(image.getFilePath());
                webpUrl = changeExtension(webpUrl);

                webpUrl = FileUtils.convertToWebp(webpUrl);
                photoViewerEntityList.add(new PhotoViewerEntity(webpUrl,
                                                               image.getFilePath(),
                                                               image.getFileName(),
                                                               image.getId()));
            });

            // 打开图片查看页面
            int targetIndex = 0;
            Pair<DateGroup, Integer> groupAndIndex = getGroupAndIndex(position);
            if (groupAndIndex != null && groupAndIndex.second != -1) {
                ImageEntity image = groupAndIndex.first.getImages().get(groupAndIndex.second);
                for (int i = 0; i < allImages.size(); i++) {
                    // The flat list has no header rows, so the tapped image's index there is found
                    // by matching its id rather than by using the adapter position.
                    if (allImages.get(i).getId() == image.getId()) {
                        targetIndex = i;
                        break;
                    }
                }
            }

            // The cast requires the item view's context to be an Activity.
            PhotoViewerActivity.startPhotoViewerActivity((Activity) itemView.getContext(),
                                                         photoViewerEntityList,
                                                         targetIndex,
                                                         "",
                                                         DeleteImageConfirmDialog.CLOUD_IMAGE,
                                                         "",
                                                         true);
        }

        /**
         * Null or empty input gives "". Otherwise, for "images/abc123/photo.jpg" the base prefix
         * is added, the six characters after "images/" are taken as the folder, and "/thumbnail"
         * is inserted after them: base + "images/abc123/thumbnail/photo.jpg".
         */
        public String buildThumbnailUrl(String originalUrl) {
            if (originalUrl == null || originalUrl.isEmpty()) {
                return "";
            }
            // 构建完整的 URL (如果尚未包含基础域名)
            String FILE_URL = "https://cdn.notesapp.example/";
            String processedUrl = originalUrl;
            // A path that already carries the base prefix is not prefixed again.
            if (!processedUrl.startsWith(FILE_URL)) {
                processedUrl = FILE_URL + processedUrl;
            }
            // 2. 提取并修改路径
            // 查找 "images/" 的位置
            int imagesIndex = processedUrl.indexOf("images/");
            // Without "images/", the path is returned with only the prefix added.
            if (imagesIndex != -1) {
                // "images/" 之后的位置
                int insertIndex = imagesIndex + "images/".length();

                // 文件夹名取 "images/" 之后的 6 个字符
                int folderEndIndex = insertIndex + 6;

                // 获取文件夹名
                String folderName = processedUrl.substring(insertIndex, folderEndIndex);

                // 获取剩余的文件名部分
                String remainingPath = processedUrl.substring(folderEndIndex);

                // 3. 构建最终 URL
                // 基础部分 + 原始文件夹名 + /thumbnail + 剩余的文件名部分
                processedUrl = processedUrl.substring(0, folderEndIndex) + "/thumbnail" + remainingPath;
            }

            return processedUrl;
        }

        /**
         * 修改路径扩展名为 .webp
         */
        private String changeExtension(String imageUrl) {
            if (imageUrl == null) {
                return imageUrl;
            }

            // A dot that sits before the last slash belongs to a directory, so "a.b/c" becomes
            // "a.b/c.webp" rather than "a.webp"; a trailing dot, as in "x.", gives "x..webp".
            int lastDotIndex = imageUrl.lastIndexOf('.');

            // 如果找不到 . 或者 . 在路径开头/结尾，则默认给整个路径加上 .webp
            if (lastDotIndex == -1 || lastDotIndex == 0 || lastDotIndex == imageUrl.length() - 1
                    || lastDotIndex < imageUrl.lastIndexOf('/')) {
                return imageUrl + ".webp";
            } else {
                // 检查是否已经是 .webp
                if (!imageUrl.substring(lastDotIndex).toLowerCase().equals(".webp")) {
                    // 替换 . 后面的所有内容为 .webp
                    String newImageUrl = imageUrl.substring(0, lastDotIndex) + ".webp";
                    return newImageUrl;
                } else {
                    // 已经是 .webp，不需要替换
                    return imageUrl;
                }
            }
        }
    }
    // ---------------- 选中项操作 ----------------
    private void deleteSelectedImages() {
        for (Iterator<DateGroup> iterator = dateGroups.iterator(); iterator.hasNext();) {
            DateGroup dateGroup = iterator.next();
            List<ImageEntity> images = dateGroup.getImages();

            // 移除选中的图片
            images.removeAll(selectedItems);

            // 如果分组中没有图片了，移除该分组
            if (images.isEmpty()) {
                iterator.remove();
            }
        }

        // 清空选中集合
        selectedItems.clear();
        isMultiSelectMode = false;

        // 刷新视图
        notifyDataSetChanged();
    }

    /**
     * Only shows a toast, then clears the selection and leaves multi-select mode.
     */
    private void moveSelectedImages() {
        // "移动选中图片"
        Toast.makeText(context, "移动选中图片", Toast.LENGTH_SHORT).show();
        selectedItems.clear();
        isMultiSelectMode = false;
    }
}
