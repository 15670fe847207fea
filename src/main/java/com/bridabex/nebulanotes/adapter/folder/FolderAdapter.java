/*
 * Lists a folder's contents in a RecyclerView whose first row is always a search header, followed
 * by one row per entry of the supplied item list. Each entry is drawn as a subfolder, diary note,
 * image or office/audio file. Adapter positions are shifted by one against the list, both when
 * picking a view type and when binding, so list index i appears at adapter position i + 1. Each
 * view holder fills its row from a FolderItem and forwards taps and long presses to the single
 * OnItemClickListener, except diary taps, which start the diary detail screen directly. Image and
 * diary rows load thumbnails with Glide from paths passed through HostSetting.url.
 */
package com.bridabex.nebulanotes.adapter.folder;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.folder.FolderItem;
import com.bridabex.nebulanotes.entitys.item.PageType;
import com.bridabex.nebulanotes.util.folder.audio.AudioFileValidator;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The list is kept by reference. Edits made by the caller, or by the image and office holders when
 * they write back derived names, show up on the next bind. The caller must still notify the
 * adapter of structural changes.
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A non-header row's view type is its item type's enum ordinal plus one. The constants 1 to 4
     * therefore only line up if the FOLDER, DIARY, IMAGE and OFFICE constants keep that same order
     * in the enum.
     */
    private static final int VIEW_TYPE_SEARCH_HEADER = 0;
    private static final int VIEW_TYPE_FOLDER = 1;
    private static final int VIEW_TYPE_DIARY = 2;
    private static final int VIEW_TYPE_IMAGE = 3;
    private static final int VIEW_TYPE_OFFICE = 4;
    private final List<FolderItem> itemList;
    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Tag handed through unchanged to the diary detail screen as the "from" extra; the adapter
     * itself never inspects it.
     */
    private final String from;

    /**
     * The context is used only to obtain the LayoutInflater. The listener is called by every
     * holder without a null check, so it must not be null.
     */
    public FolderAdapter(Context context, List<FolderItem> itemList, String from, OnItemClickListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.from = from;
        this.listener = listener;
    }

    // 确定视图类型，根据 FolderItem 类型
    @Override
    public int getItemViewType(int position) {
        // Position 0 is reserved for the header whatever the list holds, so with an empty list
        // only this branch runs. Example: position 3 reads itemList.get(2), and an ordinal of 2
        // there gives view type 3, the image layout.
        if (position == 0) {
            return VIEW_TYPE_SEARCH_HEADER;
        } else {
            // 偏移一下position，因为第一个是搜索头
            return itemList.get(position - 1).getType().ordinal() + 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        switch (viewType) {
            case VIEW_TYPE_SEARCH_HEADER:
                view = inflater.inflate(R.layout.item_search_header, parent, false);
                return new SearchHeaderViewHolder(view);
            case VIEW_TYPE_FOLDER:
                view = inflater.inflate(R.layout.item_folder, parent, false);
                return new FolderViewHolder(view);
            case VIEW_TYPE_DIARY:
                view = inflater.inflate(R.layout.item_diary_for_folder, parent, false);
                return new DiaryViewHolder(view);
            case VIEW_TYPE_IMAGE:
                view = inflater.inflate(R.layout.item_image, parent, false);
                return new ImageViewHolder(view);
            case VIEW_TYPE_OFFICE:
                view = inflater.inflate(R.layout.item_office, parent, false);
                return new OfficeViewHolder(view);
            default:
                // Reached only if an item type's ordinal plus one falls outside 1 to 4, that is,
                // if the enum gains constants this adapter has no layout for.
                throw new IllegalArgumentException("Invalid view type: " + viewType);
        }
    }

    /**
     * Binding relies on onCreateViewHolder having built the holder class that matches the item's
     * type. If view type and item type ever disagreed, the casts below would throw
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 如果是搜索头部视图类型，直接绑定并返回
        if (holder instanceof SearchHeaderViewHolder) {
            ((SearchHeaderViewHolder) holder).bind(listener);
            // Returning is required because position 0 has no list entry; falling through would
            // read index -1.
            return;
        }

        // 偏移一下position，因为第一个是搜索头部
        int actualPosition = position - 1;
        // actualPosition is what folder rows report to the listener, so callers receive the list
        // index, not the adapter position.
        FolderItem currentItem = itemList.get(actualPosition);
        // There is no default branch, so an unrecognised type leaves a recycled holder showing
        // whatever it was last bound to.
        switch (currentItem.getType()) {
            case FOLDER:
                ((FolderViewHolder) holder).bind(currentItem, actualPosition, listener);
                break;
            case DIARY:
                ((DiaryViewHolder) holder).bind(currentItem, from, listener);
                break;
            case IMAGE:
                ((ImageViewHolder) holder).bind(currentItem, listener);
                break;
            case OFFICE:
                ((OfficeViewHolder) holder).bind(currentItem, listener);
                break;
        }
    }

    /**
     * Must stay in step with the minus-one offsets in getItemViewType and onBindViewHolder; n
     * items give n + 1 rows.
     */
    @Override
    public int getItemCount() {
        // 加1 是因为增加了一个搜索头部
        return itemList.size() + 1;
    }

    /**
     * The header row has no content to fill; it only forwards taps to onSearchClick.
     */
    static class SearchHeaderViewHolder extends RecyclerView.ViewHolder {

        public SearchHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(OnItemClickListener listener) {
            // Each bind replaces the previous click listener, so a recycled header never holds two
            // handlers.
            itemView.setOnClickListener(v -> listener.onSearchClick());
        }
    }

    // ViewHolder for Folder
    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvTime;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tvTime);
        }

        /**
         * The long press reports a fixed status of 1 for folders, whereas image and office rows
         * pass the item's own status. The position captured in both lambdas is the list index at
         * bind time.
         */
        public void bind(FolderItem item, int position, OnItemClickListener listener) {
            tvName.setText(item.getName());
            itemView.setOnClickListener(v -> listener.onFolderClick(item, position));
            // 处理长按事件
            itemView.setOnLongClickListener(v -> {
                listener.onItemLongClick(item, position,1);
                return true;
            });
            // Folder rows show the update time, while image and office rows show the creation
            // time.
            String date = DateUtil.getDateFromDateTime(item.getUpdatedAt());
            tvTime.setText(date);
        }

    }

    // ViewHolder for Diary
    public static class DiaryViewHolder extends RecyclerView.ViewHolder {
        /**
         * mItemView is the same object as the inherited itemView; the diary tap and long-press
         * handlers are attached through it.
         */
        private final View mItemView;
        private final TextView tvTitle;
        private final TextView tvTime;
        private final TextView tvDescription;
        private final ImageView iv_home_item_sync;
        private final ImageView iv_images_1;
        private final ImageView iv_images_2;
        private final ImageView iv_images_3;
        private final LinearLayout ll_images;
        private final CardView cv_image_1;
        private final CardView cv_image_2;
        private final CardView cv_image_3;

        public DiaryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvTime = itemView.findViewById(R.id.tvTime);
            iv_home_item_sync = itemView.findViewById(R.id.iv_home_item_sync);
            ll_images = itemView.findViewById(R.id.ll_images);
            iv_images_1 = itemView.findViewById(R.id.iv_images_1);
            iv_images_2 = itemView.findViewById(R.id.iv_images_2);
            iv_images_3 = itemView.findViewById(R.id.iv_images_3);
            // Card
            cv_image_1 = itemView.findViewById(R.id.cv_image_1);
            cv_image_2 = itemView.findViewById(R.id.cv_image_2);
            cv_image_3 = itemView.findViewById(R.id.cv_image_3);
        }


        /**
         * Fills a diary row in a fixed order: cancel old image loads, set title and date, toggle
         * the sync badge, extract up to three thumbnail URLs from the HTML body, derive a text
         * preview, then install the handlers. Every view's visibility is set explicitly on each
         * bind because the holder is recycled between diaries.
         */
        public void bind(FolderItem item, String from, OnItemClickListener listener) {

            // 最关键的部分, 否则会出现张冠李戴的现象
            Glide.with(itemView.getContext()).clear(iv_images_1);
            Glide.with(itemView.getContext()).clear(iv_images_2);
            Glide.with(itemView.getContext()).clear(iv_images_3);

            Diary diary = item.getDiary();

            tvTitle.setText(diary.getTitle());
            String date = DateUtil.getDateFromDateTime(diary.getUpdatedAt());
            tvTime.setText(date);
            // 显示同步图标的逻辑
            if (diary.getLocalVersion() > diary.getVersion()) {
                iv_home_item_sync.setVisibility(VISIBLE);
            } else {
                iv_home_item_sync.setVisibility(GONE);
            }

            // 下面是图片显示的逻辑
            String imageHtml = getContainThumbnailHtml(diary.getContent());
            List<String> imageUrlList = getImageUrlList(imageHtml);
            // Only the first three URLs are shown; any further images in the body are ignored for
            // this row.
            int size = imageUrlList.size();
            if (size > 0) {
                ll_images.setVisibility(VISIBLE);
            } else {
                ll_images.setVisibility(GONE);
            }

            // All slots are reset before the checks below, so a recycled row that showed three
            // images but now needs one does not keep stale slots. Cards go INVISIBLE rather than
            // GONE, so empty slots still take their space in the row.
            iv_images_1.setVisibility(GONE);
            iv_images_2.setVisibility(GONE);
            iv_images_3.setVisibility(GONE);

            cv_image_1.setVisibility(INVISIBLE);
            cv_image_2.setVisibility(INVISIBLE);
            cv_image_3.setVisibility(INVISIBLE);

            // 使用 Glide 加载图片
            if (size >= 1) {
                // ------ 第一张图片 -------
                cv_image_1.setVisibility(VISIBLE);
                iv_images_1.setVisibility(VISIBLE);
                // DiskCacheStrategy.ALL keeps both the fetched data and the transformed result on
                // disk, so scrolling back to the row can reuse them.
                Glide.with(itemView.getContext())
                        .load(HostSetting.url(imageUrlList.get(0))) // 启动网络请求
                        .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存图片
                        .placeholder(R.drawable.background_8_place_holder) // 占位符
                        .error(R.drawable.background_8_place_holder) // 错误占位符
                        .into(iv_images_1); // 目标视图
            }

            if (size >= 2) {
                // ------ 第二张图片 -------
                cv_image_2.setVisibility(VISIBLE);
                iv_images_2.setVisibility(VISIBLE);
                Glide.with(itemView.getContext())
                        .load(HostSetting.url(imageUrlList.get(1))) // 启动网络请求
                        .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存图片
                        .placeholder(R.drawable.background_8_place_holder) // 占位符
                        .error(R.drawable.background_8_place_holder) // 错误占位符
                        .into(iv_images_2); // 目标视图

            }

            if (size >= 3) {
                // ------ 第三张图片 -------
                cv_image_3.setVisibility(VISIBLE);
                iv_images_3.setVisibility(VISIBLE);
                Glide.with(itemView.getContext())
                        .load(HostSetting.url(imageUrlList.get(2))) // 启动网络请求
                        .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存图片
                        .placeholder(R.drawable.background_8_place_holder) // 占位符
                        .error(R.drawable.background_8_place_holder) // 错误占位符
                        .into(iv_images_3); // 目标视图
            }

            // 处理对Html的内容的解析，以判断出对内容的展示
            Document document = Jsoup.parse(diary.getContent());
            Element firstSpan = document.selectFirst("span");

            String content = "";
            // Only the first span's text is previewed, even if later spans hold more. A body
            // without spans falls back to the whole document's text, so "<p>Hi</p>" previews as
            // "Hi".
            if (firstSpan != null) {
                // 如果找到了<span>元素，获取其文本
                content = firstSpan.text();
            } else {
                // 如果没有找到<span>元素，获取整个文档的文本
                content = document.text();
            }
            // 处理描述逻辑
            if (!TextUtils.isEmpty(content)) {
                tvDescription.setText(content);
                tvDescription.setVisibility(VISIBLE);
            } else {
                tvDescription.setVisibility(GONE);
            }

            // 处理标题和描述显示的逻辑
            String title = diary.getTitle();
            // Without a title the description gets two lines; with one, the title takes a line and
            // the description is cut to one. The line limit is set on every bind because a
            // recycled row may carry the other setting.
            if (TextUtils.isEmpty(title)) {
                // 没有标题
                tvTitle.setVisibility(GONE);
                tvDescription.setMaxLines(2);
            } else {
                // 有标题
                tvTitle.setText(title);
                tvTitle.setVisibility(VISIBLE);
                tvDescription.setMaxLines(1);
            }


            // 设置点击事件的跳转
            mItemView.setOnClickListener(v -> {
                // 这里执行点击事件的操作
                if (diary.isUnderReview()) {
                    tvDescription.setText("***");
                    CustomToast.show(v.getContext(), "此笔记正在审核中");
                } else {
                    // putExtra with a Diary compiles only because Diary is Parcelable or
                    // Serializable. The detail screen also receives the from tag and the EDIT page
                    // type value.
                    Intent intent = new Intent(v.getContext(), DiaryDetailActivity.class);
                    intent.putExtra("diary", diary);
                    intent.putExtra("from", from);
                    Log.d("item", "点击时：" + new Gson().toJson(diary));
                    intent.putExtra("pageType", PageType.EDIT.getValue());
                    v.getContext().startActivity(intent);
                }

            });

            // 处理长按事件
            mItemView.setOnLongClickListener(v -> {
                // Diary rows report position -1 and a fixed status of 1 on long press, so the
                // listener cannot locate them by position.
                listener.onItemLongClick(item, -1, 1);
                return true;
            });
        }



        /**
         * Collects every img src in document order, including empty ones, with no filtering or
         * de-duplication. Two identical sources appear twice, and a body with no img tags gives an
         * empty list.
         */
        public List<String> getImageUrlList(String content) {
            List<String> imageUrlList = new ArrayList<>();
            Document doc = Jsoup.parse(content);
            Elements images = doc.select("img");
            for (Element image : images) {
                String src = image.attr("src");
                imageUrlList.add(src);
            }
            return imageUrlList;

        }

        /**
         * Returns the re-serialized Jsoup document, so the result includes the html, head and body
         * wrappers Jsoup adds. Only getImageUrlList reads it, and that method looks only at img
         * tags.
         */
        public String getContainThumbnailHtml(String html) {
            Document doc = Jsoup.parse(html);

            // 转换图片 URL 为缩略图
            Elements images = doc.select("img");
            for (Element image : images) {
                String src = image.attr("src");
                String thumbnailSrc = convertToThumbnail(src);
                image.attr("src", thumbnailSrc);
            }

            // 返回修改后的 HTML 内容
            return doc.html();
        }

        /**
         * 得到缩略图路径：已是缩略图路径则原样返回，包含 "/webp/" 则替换为 "/thumbnail/"，否则返回空字符串。
         */
        public static String convertToThumbnail(String originalPath) {
            // Testing "/thumbnail/" first keeps an already converted path unchanged even if it
            // also contains "/webp/". Example: "x/webp/a.webp" becomes "x/thumbnail/a.webp".
            if (originalPath.contains("/thumbnail/")) {
                // 如果路径中已经包含 "/thumbnail/"，则直接返回原始路径
                return originalPath;
            } else {
                // 如果路径中包含 "/webp/"，则替换为 "/thumbnail/"
                if (originalPath.contains("/webp/")) {
                    return originalPath.replace("/webp/", "/thumbnail/");
                } else {
                    return "";
                }
            }
        }

    }

    // ViewHolder for Image
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivIcon;
        private final TextView tvName;
        private final TextView tvSize;
        private final TextView tvTime;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvSize = itemView.findViewById(R.id.tvSize);
        }

        /**
         * Derives a display name when the item has none, overlays a review-state label, then shows
         * the date, the formatted size and a thumbnail.
         */
        public void bind(FolderItem item, OnItemClickListener listener) {
            String imageName = item.getName();
            // The derived name is written back to the item, so later binds of the same item take
            // the else branch. Example: an image URL ending in "a12b345.png" yields core "345" and
            // the name "IMG345". getImageUrl must not be null on this path.
            if (imageName == null || imageName.isEmpty()) {
                // 从item里面获取图片路径
                String imagePath = item.getImageUrl();
                // 获取图片名字
                imageName = "IMG" + parseFileNameAndExtension(imagePath).get("coreName");
                // 给名字赋值
                tvName.setText(imageName);
                // 同时设置 FolderItem 中的名字值
                item.setName(imageName);
            } else {
                tvName.setText(imageName);
            }

            // Status 2 or 3 replaces only the displayed text with a review-state label; the name
            // stored on the item stays the real or derived one.
            if (item.getStatus() == 2) {
                String reviewedName = "图片审核中";
                tvName.setText(reviewedName);
            } else if (item.getStatus() == 3) {
                String reviewedName = "图片审核未通过";
                tvName.setText(reviewedName);
            }

            String date = DateUtil.getDateFromDateTime(item.getCreatedAt());

            tvTime.setText(date);

            // 展示图片大小的逻辑，需要格式化
            // 格式化文件大小
            String formatedSize = formatSizeToKBOrMB(item.getSize());
            tvSize.setText(formatedSize);

            // The icon URL is built in two steps: buildThumbnailUrl adds the base URL and the
            // thumbnail folder, then changeExtension forces a .webp suffix. Example:
            // "images/ab12cd/x.png" ends as the base URL followed by
            // "images/ab12cd/thumbnail/x.webp".
            String iconPath = item.getImageUrl();
            String iconPathThumbnail = buildThumbnailUrl(iconPath);
            String iconPathThumbnailWebp = changeExtension(iconPathThumbnail);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.background_8_place_holder) // 占位符
                    .error(R.drawable.ic_glide_error);

            // 使用 Glide 加载图片
            Glide.with(itemView.getContext())
                    .load(HostSetting.url(iconPathThumbnailWebp)) // 启动网络请求
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .into(ivIcon); // 目标视图

            // For status 2 or 3, this second request into the same ImageView replaces the
            // thumbnail request started just above, so the error drawable shows instead.
            if (item.getStatus() == 2 || item.getStatus() == 3) {
                // 重新加载图片地址
                Glide.with(itemView.getContext())
                        .load(R.drawable.ic_glide_error)
                        .into(ivIcon);
            }

            // 跳转显示的逻辑
            itemView.setOnClickListener(v -> listener.onImageClick(item, item.getStatus())); // 处理点击事件


            // 处理长按事件
            itemView.setOnLongClickListener(v -> {
                listener.onItemLongClick(item, -1, item.getStatus());
                return true;
            });
        }

        // 格式化文件大小
        public static String formatSizeToKBOrMB(long sizeInByte) {
            // Divides by 1024 at each step and prints two decimals, dropping a trailing ".00".
            // Example: 1536 bytes gives 1.5 KB and "1.50 KB"; 2048 gives "2 KB"; 1048576 gives
            // 1024 KB, which is not below 1024, so it becomes "1 MB". Zero bytes gives "0 KB".
            DecimalFormat df = new DecimalFormat("0.00");
            double sizeInKB = sizeInByte / 1024.0;

            if (sizeInKB < 1024) {
                // 如果大小小于 1MB，直接以 KB 显示
                String formattedSize = df.format(sizeInKB);
                // 去掉 .00
                if (formattedSize.endsWith(".00")) {
                    formattedSize = formattedSize.replace(".00", "");
                }
                return formattedSize + " KB";
            } else {
                // 如果大小大于或等于 1MB，则将其转换为 MB
                double sizeInMB = sizeInKB / 1024.0;
                String formattedSize = df.format(sizeInMB);
                if (formattedSize.endsWith(".00")) {
                    formattedSize = formattedSize.replace(".00", "");
                }
                return formattedSize + " MB";
            }
        }

        public String buildThumbnailUrl(String imagePath) {
            // 第一步：判断路径是否为空
            if (imagePath == null || imagePath.isEmpty()) {
                return "";
            }

            // 第二步：判断是否包含指定的头部地址，如果没有，则拼接头部地址
            String baseUrl = "https://cdn.files.example/";
            // A path that already starts with the base URL is left alone; any other path, relative
            // or not, gets the base prepended in front.
            if (!imagePath.startsWith(baseUrl)) {
                imagePath = baseUrl + imagePath;
            }

            // 第三步：在 "images/" 之后的 6 个字符后插入 "/thumbnail"
            String thumbnailPath = "/thumbnail";
            // Only the first "images/" is used, and at least six characters must follow it.
            // Example: base plus "images/ab12cd/x.png" gets "/thumbnail" inserted six characters
            // past "images/", giving base plus "images/ab12cd/thumbnail/x.png".
            if (imagePath.contains("images/")) {
                // 找到要拼接的位置
                int startIndex = imagePath.indexOf("images/") + "images/".length();
                int endIndex = startIndex + 6; // 6位数字或字符

                String firstSixChars = imagePath.substring(startIndex, endIndex);
                String remainingPath = imagePath.substring(endIndex);

                imagePath = imagePath.substring(0, endIndex) + thumbnailPath + remainingPath;

            }

            return imagePath;
        }

        // 将文件扩展名修改为 webp
        private String changeExtension(String path) {
            // The check uses the last dot of the file name. Null comes back as null, an
            // existing ".webp" (any case) is kept, and "a/b.png" becomes "a/b.webp".
            if (path != null) {
                int dotIndex = path.lastIndexOf('.');
                // These cases mean the last segment has no usable extension, so ".webp" is
                // appended. That covers no dot, a leading dot (".png" becomes ".png.webp"), a
                // trailing dot ("a/b." becomes "a/b..webp") and a dot only in a directory
                // ("v1.2/file" becomes "v1.2/file.webp").
                if (dotIndex == -1 || dotIndex == 0 || dotIndex == path.length() - 1
                        || dotIndex < path.lastIndexOf('/')) {
                    return path + ".webp";
                } else {
                    String extension = path.substring(dotIndex);
                    // The comparison lowercases the extension, so "x.WEBP" is returned untouched,
                    // while "x.JPG" becomes "x.webp".
                    if (!extension.toLowerCase().equals(".webp")) {
                        return path.substring(0, dotIndex) + ".webp";
                    }
                }
            }
            return path;
        }

        /**
         * Turns the "/thumbnail/" segment into "/webp/". Paths that already contain "/webp/" come
         * back unchanged, and paths with neither marker come back as given.
         */
        public static String convertToWebp(String originalPath) {
            if (originalPath.contains("/webp/")) {
                // 如果路径中已经包含 "/webp/"，则直接返回原始路径
                return originalPath;
            } else {
                return originalPath.replace("/thumbnail/", "/webp/");
            }
        }


        /**
         * Returns a map with the single key "coreName". Only the text after the last slash is
         * searched; with no slash, lastIndexOf gives -1 and the whole string is used.
         */
        private Map<String, String> parseFileNameAndExtension(String url) {
            String fileNameWithExtension = url.substring(url.lastIndexOf("/") + 1);

            // 只从文件名中提取核心数字部分（不使用URL中的任何数字）
            String coreNumber = extractCoreNumberFromFileName(fileNameWithExtension);

            Map<String, String> result = new HashMap<>();
            result.put("coreName", coreNumber);

            return result;
        }

        /**
         * Keeps the longest digit run, and on a tie the first one, since only a strictly longer
         * match replaces it. Example: "a12b345c678.png" yields "345". With no digits the whole
         * name comes back, so "photo.png" becomes "IMGphoto.png".
         */
        private String extractCoreNumberFromFileName(String fileName) {
            // 从文件名中提取最长的数字部分
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(fileName);
            String longestNumber = "";

            while (matcher.find()) {
                String matchedNumber = matcher.group();
                if (matchedNumber.length() > longestNumber.length()) {
                    longestNumber = matchedNumber;
                }
            }

            // 如果文件名中没有找到数字，直接返回文件名
            return longestNumber.isEmpty() ? fileName : longestNumber;
        }
    }

    // ViewHolder for Office
    public static class OfficeViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvTime;

        private final TextView tvSize;

        private final ImageView iv_icon;

        public OfficeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvSize = itemView.findViewById(R.id.tvSize);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }

        /**
         * Chooses the icon and the tap callback from substring matches on the stored extension.
         * "docx" is already caught by the "doc" test, and a null extension is treated as empty.
         */
        public void bind(FolderItem item, OnItemClickListener listener) {
            String officeName = item.getName();

            // Derived names use the "PDF" prefix for every office type, including word, text and
            // audio files, and are stored back on the item as image names are.
            if (officeName == null || officeName.isEmpty()) {
                // 从item里面获取文件路径
                String imagePath = item.getImageUrl();
                // 获取文件名字
                officeName = "PDF" + parseFileNameAndExtension(imagePath).get("coreName");
                // 给名字赋值
                tvName.setText(officeName);
                // 同时设置 FolderItem 中的名字值
                item.setName(officeName);
            } else {
                tvName.setText(officeName);
            }
            // 根据item中的文件后缀，展示如下相应的效果
            String officeExtension = item.getImageExtension(); // 从 FolderItem 中获取文件扩展名

            if (officeExtension == null) {
                officeExtension = "";
            }

            // 判断文件类型并设置图标
            if (officeExtension.contains("pdf")) {
                // 设置 pdf 图标
                iv_icon.setImageResource(R.drawable.iv_pdf);
            } else if (officeExtension.contains("doc") || officeExtension.contains("docx")) {
                // 设置 word 图标
                iv_icon.setImageResource(R.drawable.ic_word_8);
            } else if (officeExtension.contains("xls") || officeExtension.contains("xlsx")) {
                // 设置 excel 图标
                iv_icon.setImageResource(R.drawable.ic_exl_8);
            } else if (officeExtension.contains("ppt") || officeExtension.contains("pptx")) {
                // 设置 ppt 图标
                iv_icon.setImageResource(R.drawable.ic_ppt_8);
            } else if (officeExtension.contains("txt")) {
                // 设置 txt 图标
                iv_icon.setImageResource(R.drawable.ic_txt_8);
            } else if (AudioFileValidator.isSupportedExtension(officeExtension)) {
                iv_icon.setImageResource(R.drawable.ic_audio_8);
            } else {
                // With no match at all, this bind clears the icon.
                iv_icon.setImageDrawable(null);
            }

            // Same overlay as image rows, with file wording; any status other than 2 or 3 keeps
            // the name.
            if (item.getStatus() == 2) {
                String reviewedName = "文件审核中";
                tvName.setText(reviewedName);
            } else if (item.getStatus() == 3) {
                String reviewedName = "文件审核未通过";
                tvName.setText(reviewedName);
            }

            String date = DateUtil.getDateFromDateTime(item.getCreatedAt());
            tvTime.setText(date);
            // 格式化文件大小
            String formattedSize = formatSizeToKBOrMB(item.getSize()); // 调用 OfficeViewHolder 中的格式化方法

            tvSize.setText(formattedSize); // 设置格式化后的大小

            // 跳转显示的逻辑
            itemView.setOnClickListener(v -> {
                // 根据item中的文件后缀，执行相应的点击回调
                String ofExtension = item.getImageExtension(); // 从 FolderItem 中获取文件扩展名
                if (ofExtension == null) {
                    ofExtension = "";
                }

                if (ofExtension.contains("pdf")) {

                    listener.onPdfClick(item, item.getStatus());
                } else if (ofExtension.contains("txt")) {
                    // 打开 txt 文件
                    listener.onTxtClick(item, item.getStatus());
                } else if (ofExtension.contains("doc") || ofExtension.contains("docx")) {
                    // 打开 word 文件
                    listener.onWordClick(item, item.getStatus());
                } else if (ofExtension.contains("xls") || ofExtension.contains("xlsx")) {
                    // 打开 excel 文件
                    listener.onExcelClick(item, item.getStatus());

                } else if (ofExtension.contains("ppt") || ofExtension.contains("pptx")) {
                    // 打开 ppt 文件
                    listener.onPPTClick(item, item.getStatus());
                } else if (AudioFileValidator.isSupportedExtension(ofExtension)) {
                    listener.onAudioClick(item, item.getStatus());
                }

            });

            // 处理长按事件
            itemView.setOnLongClickListener(v -> {
                // Office rows report position -1 with the item's own status, as image rows do.
                listener.onItemLongClick(item, -1, item.getStatus());
                return true;
            });
        }

        // 格式化文件大小
        public static String formatSizeToKBOrMB(long sizeInByte) {
            // Same conversion as the image holder. Example: 5242880 bytes gives 5120 KB, which
            // becomes "5 MB".
            DecimalFormat df = new DecimalFormat("0.00");
            double sizeInKB = sizeInByte / 1024.0;

            if (sizeInKB < 1024) {
                // 如果大小小于 1MB，直接以 KB 显示
                String formattedSize = df.format(sizeInKB);
                // 去掉 .00
                if (formattedSize.endsWith(".00")) {
                    formattedSize = formattedSize.replace(".00", "");
                }
                return formattedSize + " KB";
            } else {
                // 如果大小大于或等于 1MB，则将其转换为 MB
                double sizeInMB = sizeInKB / 1024.0;
                String formattedSize = df.format(sizeInMB);
                if (formattedSize.endsWith(".00")) {
                    formattedSize = formattedSize.replace(".00", "");
                }
                return formattedSize + " MB";
            }
        }


        /**
         * Same parsing as in the image holder: the last path segment is reduced to its longest
         * digit run under the "coreName" key.
         */
        private Map<String, String> parseFileNameAndExtension(String url) {
            String fileNameWithExtension = url.substring(url.lastIndexOf("/") + 1);

            // 只从文件名中提取核心数字部分（不使用URL中的任何数字）
            String coreNumber = extractCoreNumberFromFileName(fileNameWithExtension);

            Map<String, String> result = new HashMap<>();
            result.put("coreName", coreNumber);

            return result;
        }

        /**
         * Example: "doc_7_88.pdf" has runs "7" and "88", so "88" is kept and the derived name
         * becomes "PDF88".
         */
        private String extractCoreNumberFromFileName(String fileName) {
            // 从文件名中提取最长的数字部分
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(fileName);
            String longestNumber = "";

            while (matcher.find()) {
                String matchedNumber = matcher.group();
                if (matchedNumber.length() > longestNumber.length()) {
                    longestNumber = matchedNumber;
                }
            }

            // 如果文件名中没有找到数字，直接返回文件名
            return longestNumber.isEmpty() ? fileName : longestNumber;
        }
    }

    /**
     * A single implementation receives every row event. Folder callbacks carry the list index with
     * the header excluded, while image and office callbacks carry the item's status.
     * onItemLongClick gets the list index for folders and -1 otherwise, plus status 1 for folders
     * and diaries or the item's own status for images and files.
     */
    public interface OnItemClickListener {
        // 点击效果的监听事件，用于处理笔记的点击交互
        void onDiaryClick(FolderItem item);

        /**
         * position is the list index, already reduced by one for the header row.
         */
        void onFolderClick(FolderItem item, int position);

        void onImageClick(FolderItem item, int status);

        void onPdfClick(FolderItem item, int status);

        void onTxtClick(FolderItem item, int status);

        void onWordClick(FolderItem item,  int status);

        void onExcelClick(FolderItem item, int status);

        void onPPTClick(FolderItem item, int status);

        void onAudioClick(FolderItem item, int status);

        void onSearchClick();

        // 处理长按事件
        void onItemLongClick(FolderItem item, int position, int status);
    }
}
