/*
 * Displays the recycle bin contents as one mixed RecyclerView list of folders, diaries, images and
 * office files, choosing a row layout and holder from each FolderItem's type. getItemViewType
 * returns the type's ordinal and onCreateViewHolder turns it back into the enum, so both sides
 * stay in step whatever the enum order. onBindViewHolder casts the holder to the class made for
 * that type and hands it the item plus the shared OnItemClickListener; diary rows also get the
 * from tag. Folder, image and office rows report taps and long presses through the listener, while
 * diary taps open the detail screen directly and office taps only show a hint.
 */
package com.bridabex.nebulanotes.adapter.folder;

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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RecycleBinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and read at bind time, so the caller must notify the adapter after
     * changing the list.
     */
    private final List<FolderItem> itemList;
    private final OnItemClickListener listener;
    private final Context context;
    /**
     * Used only by diary rows, which forward it as the "from" extra to the detail screen.
     */
    private final String from;

    public RecycleBinAdapter(Context context, List<FolderItem> itemList, String from, OnItemClickListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.from = from;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is turned back into the enum with values()[viewType] in onCreateViewHolder,
        // so the same constant comes out on both sides.
        return itemList.get(position).getType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Only four types have layouts; any other constant reaches default and throws, so a new
        // FolderItem.Type needs a case here and in onBindViewHolder.
        switch (FolderItem.Type.values()[viewType]) {
            case FOLDER:
                View folderView = inflater.inflate(R.layout.item_folder, parent, false);
                return new FolderViewHolder(folderView);
            case DIARY:
                View diaryView = inflater.inflate(R.layout.item_diary_for_folder, parent, false);
                return new DiaryViewHolder(diaryView);
            case IMAGE:
                View imageView = inflater.inflate(R.layout.item_image, parent, false);
                return new ImageViewHolder(imageView);
            case OFFICE:
                View officeView = inflater.inflate(R.layout.item_office, parent, false);
                return new OfficeViewHolder(officeView);
            default:
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderItem item = itemList.get(position);

        // The cast holds because the holder was created from this same item's type via
        // getItemViewType; a type without a case binds nothing.
        switch (item.getType()) {
            case FOLDER:
                ((FolderViewHolder) holder).bind(item, position, listener);
                break;
            case DIARY:
                ((DiaryViewHolder) holder).bind(item, from, listener);
                break;
            case IMAGE:
                ((ImageViewHolder) holder).bind(item, listener);
                break;
            case OFFICE:
                ((OfficeViewHolder) holder).bind(item, listener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Folder and diary rows always send status 1, while image and office rows send the item's own
     * status; every row except folders sends position -1.
     */
    public interface OnItemClickListener {
        void onFolderClick(FolderItem folder, int position);

        void onDiaryClick(FolderItem diary);

        void onPdfClick(FolderItem pdf, int status);

        void onImageClick(FolderItem image, int status);

        void onItemLongClick(FolderItem item, int position, int status);
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvTime;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tvTime);
        }

        /**
         * The lambdas capture the position passed at bind time, which stays fixed until the row is
         * bound again. The long click always reports status 1 and returns true, which consumes the
         * gesture so a plain click does not follow.
         */
        public void bind(@NonNull final FolderItem folder, int position, final OnItemClickListener listener) {
            tvName.setText(folder.getName());
            itemView.setOnClickListener(v -> listener.onFolderClick(folder, position));
            itemView.setOnLongClickListener(v -> {
                listener.onItemLongClick(folder, position, 1);
                return true;
            });
            // The folder's update time is shown, formatted through DateUtil.getDateFromDateTime.
            String date = DateUtil.getDateFromDateTime(folder.getUpdatedAt());

            tvTime.setText(date);
        }
    }

    /**
     * Three fixed image slots, each an ImageView inside a CardView, show at most the first three
     * image sources found in the diary's HTML.
     */
    public static class DiaryViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle, tvTime, tvDescription;
        private final ImageView iv_home_item_sync;
        private final LinearLayout ll_images;
        private final ImageView iv_images_1, iv_images_2, iv_images_3;
        private final CardView cv_image_1, cv_image_2, cv_image_3;
        private final View mItemView;

        public DiaryViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            this.tvTitle = itemView.findViewById(R.id.tvTitle);
            this.tvDescription = itemView.findViewById(R.id.tvDescription);
            this.tvTime = itemView.findViewById(R.id.tvTime);
            this.iv_home_item_sync = itemView.findViewById(R.id.iv_home_item_sync);
            this.ll_images = itemView.findViewById(R.id.ll_images);
            this.iv_images_1 = itemView.findViewById(R.id.iv_images_1);
            this.iv_images_2 = itemView.findViewById(R.id.iv_images_2);
            this.iv_images_3 = itemView.findViewById(R.id.iv_images_3);
            this.cv_image_1 = itemView.findViewById(R.id.cv_image_1);
            this.cv_image_2 = itemView.findViewById(R.id.cv_image_2);
            this.cv_image_3 = itemView.findViewById(R.id.cv_image_3);
        }

        public void bind(@NonNull final FolderItem folderItem, String from, final OnItemClickListener listener) {
            // Holders are recycled, so loads from the previously bound diary are cleared first;
            // otherwise an old image could land in a slot this diary leaves empty.
            Glide.with(itemView.getContext()).clear(iv_images_1);
            Glide.with(itemView.getContext()).clear(iv_images_2);
            Glide.with(itemView.getContext()).clear(iv_images_3);

            final Diary diary = folderItem.getDiary();

            tvTitle.setVisibility(View.VISIBLE);
            // A null or empty title shows the fallback text, and the description then gets two
            // lines instead of one.
            String title = (diary.getTitle() != null && !diary.getTitle().isEmpty()) ? diary.getTitle() : "无标题";
            tvTitle.setText(title);
            tvDescription.setMaxLines((diary.getTitle() != null && !diary.getTitle().isEmpty()) ? 1 : 2);

            String date = DateUtil.getDateFromDateTime(diary.getUpdatedAt());

            tvTime.setText(date);
            // The sync icon shows only while getLocalVersion is greater than getVersion; equal or
            // lower hides it.
            if (diary.getLocalVersion() > diary.getVersion()) {
                iv_home_item_sync.setVisibility(View.VISIBLE);
            } else {
                iv_home_item_sync.setVisibility(View.GONE);
            }
            // Img sources are first rewritten to thumbnail form and then collected in document
            // order. A source with neither /thumbnail/ nor /webp/ becomes an empty string but
            // still counts toward numberOfImages.
            List<String> images = getImageUrlList(getContainThumbnailHtml(diary.getContent()));
            int numberOfImages = images.size();
            // 根据图片数量设置布局的可见性
            ll_images.setVisibility(numberOfImages > 0 ? View.VISIBLE : View.GONE);
            // 先隐藏所有 ImageView
            iv_images_1.setVisibility(View.GONE);
            iv_images_2.setVisibility(View.GONE);
            iv_images_3.setVisibility(View.GONE);
            // Cards go INVISIBLE rather than GONE, so they keep their space in the layout; with
            // one image, card 1 shows and cards 2 and 3 still reserve room.
            cv_image_1.setVisibility(View.INVISIBLE);
            cv_image_2.setVisibility(View.INVISIBLE);
            cv_image_3.setVisibility(View.INVISIBLE);
            // 根据实际图片数量配置 ImageView
            if (numberOfImages >= 1) {
                cv_image_1.setVisibility(View.VISIBLE);
                iv_images_1.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(HostSetting.url(images.get(0)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.background_8_place_holder)
                        .error(R.drawable.background_8_place_holder)
                        .into(iv_images_1);
            }
            if (numberOfImages >= 2) {
                cv_image_2.setVisibility(View.VISIBLE);
                iv_images_2.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(HostSetting.url(images.get(1)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.background_8_place_holder)
                        .error(R.drawable.background_8_place_holder)
                        .into(iv_images_2);
            }
            if (numberOfImages >= 3) {
                cv_image_3.setVisibility(View.VISIBLE);
                iv_images_3.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(HostSetting.url(images.get(2)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.background_8_place_holder)
                        .error(R.drawable.background_8_place_holder)
                        .into(iv_images_3);
            }

            // The raw content is parsed again here, separate from the thumbnail rewrite above. The
            // description is the text of the first span if one exists, otherwise the text of the
            // whole document.
            Document doc = Jsoup.parse(diary.getContent());

            // 尝试获取第一个 <span> 元素
            Element firstSpan = doc.selectFirst("span");

            // 获取内容文本
            String description = (firstSpan != null) ? firstSpan.text() : doc.text();

            // Content holding only images has no span and empty text, so the description view is
            // hidden.
            if (!TextUtils.isEmpty(description)) {
                tvDescription.setText(description);
                tvDescription.setVisibility(View.VISIBLE);
            } else {
                tvDescription.setVisibility(View.GONE);
            }

            // A diary under review only shows a toast. Any other diary opens DiaryDetailActivity
            // in EDIT page mode, with the diary object and the from tag as extras.
            mItemView.setOnClickListener(view -> {
                if (diary.isUnderReview()) {
                    CustomToast.show(view.getContext(), "此笔记正在审核中");
                } else {
                    Intent intent = new Intent(view.getContext(), DiaryDetailActivity.class);
                    intent.putExtra("diary", diary);
                    intent.putExtra("from", from);
                    Log.d("item", "点击时：" + new Gson().toJson(diary));
                    intent.putExtra("pageType", PageType.EDIT.getValue());
                    view.getContext().startActivity(intent);
                }
            });
            // Diary long presses report position -1 and status 1 whatever the diary's state.
            mItemView.setOnLongClickListener(view -> {
                listener.onItemLongClick(folderItem, -1, 1);
                return true; // 返回true表示事件已被处理
            });
        }

        /**
         * Returns every img src in document order; an img without src adds an empty string, so the
         * list size equals the number of img tags.
         */
        public List<String> getImageUrlList(String content) {
            List<String> imageUrls = new ArrayList<>();

            // 解析 HTML 内容
            Document doc = Jsoup.parse(content);

            // 选择所有 <img> 标签
            Elements images = doc.select("img");

            // 遍历所有 <img> 标签，提取 src 属性
            for (Element img : images) {
                String src = img.attr("src");

                // 添加到列表中
                imageUrls.add(src);
            }

            return imageUrls;
        }


        /**
         * Rewrites each img src with convertToThumbnail and serialises the whole document again.
         * Jsoup wraps even a fragment in html and body, and getImageUrlList then parses that
         * output once more.
         */
        public String getContainThumbnailHtml(String content) {
            Document doc = Jsoup.parse(content);

            // 选择所有 <img> 标签
            Elements images = doc.select("img");

            // 遍历所有 <img> 标签，提取 src 属性
            for (Element img : images) {
                String src = img.attr("src");

                // 转换为缩略图地址
                String thumbnailSrc = convertToThumbnail(src);

                // 更新 <img> 标签的 src 属性
                img.attr("src", thumbnailSrc);
            }

            // 返回包含缩略图的新 HTML 内容
            return doc.html();
        }

        /**
         * Keeps a src that already has /thumbnail/, otherwise replaces every /webp/ with
         * /thumbnail/ (a/webp/x.webp becomes a/thumbnail/x.webp), and returns an empty string for
         * any other src.
         */
        public static String convertToThumbnail(String imageSrc) {
            // 已包含 "/thumbnail/" 时直接返回
            if (imageSrc.contains("/thumbnail/")) {
                return imageSrc;
            }

            // 如果这个图片源包含 "/webp/"，则需要替换为 "/thumbnail/"
            if (imageSrc.contains("/webp/")) {
                return imageSrc.replace("/webp/", "/thumbnail/");
            }
            return "";
        }
    }

    /**
     * Image rows show a name, creation date, formatted size and a thumbnail loaded from a
     * rewritten URL.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName, tvTime, tvSize;
        private final ImageView ivIcon;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvSize = itemView.findViewById(R.id.tvSize);
        }

        /**
         * With no stored name, one is derived from the URL and written back into the item with
         * setName, so later binds and listener callbacks see it.
         */
        public void bind(@NonNull final FolderItem image, final OnItemClickListener listener) {
            String name = image.getName();
            if (name != null && !name.isEmpty()) {
                tvName.setText(name);
            } else {
                // For a URL ending in photo_12_3456.png the name becomes IMG3456; a file name with
                // no digits is used whole, as in IMGcover.png.
                Map<String, String> fileNameAndExtension = parseFileNameAndExtension(image.getImageUrl());
                String coreName = "IMG" + fileNameAndExtension.get("coreName");

                tvName.setText(coreName);
                image.setName(coreName);
            }

            // Statuses 2 and 3 replace only the displayed text; the item keeps its real or derived
            // name.
            if (image.getStatus() == 2) {
                tvName.setText("图片审核中");
            } else if (image.getStatus() == 3) {
                tvName.setText("图片审核未通过");
            }

            String date = DateUtil.getDateFromDateTime(image.getCreatedAt());

            tvTime.setText(date);
            long size = image.getSize();
            tvSize.setText(formatSizeToKBOrMB(size));

            // The URL is built in two steps: buildThumbnailUrl inserts the thumbnail segment, then
            // changeExtension forces a .webp suffix, so images/abcdef/cat.png ends as
            // images/abcdef/thumbnail/cat.webp after the base prefix. An empty image URL comes out
            // as just .webp.
            String thumbnail = buildThumbnailUrl(image.getImageUrl());
            thumbnail = changeExtension(thumbnail);
            Glide.with(itemView.getContext())
                    .load(HostSetting.url(thumbnail))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.background_8_place_holder)
                    .error(R.drawable.ic_glide_error)
                    .into(ivIcon);

            // For statuses 2 and 3, loading the error drawable into the same view replaces the
            // thumbnail request, because Glide cancels the earlier load on that target.
            if (image.getStatus() == 2 || image.getStatus() == 3) {
                Glide.with(itemView.getContext())
                        .load(R.drawable.ic_glide_error)
                        .into(ivIcon);
            }

            // The status is read when the tap happens, not at bind time, and passed to both
            // callbacks.
            itemView.setOnClickListener(v -> listener.onImageClick(image, image.getStatus()));
            itemView.setOnLongClickListener(v -> {
                listener.onItemLongClick(image, -1, image.getStatus());
                return true;
            });
        }

        /**
         * Sizes below 1024 KB show in KB, larger ones in MB, with two decimals and a trailing .00
         * dropped. For example, 1536 bytes gives 1.50 KB, 2048 gives 2 KB, 1048576 gives 1 MB and
         * 0 gives 0 KB.
         */
        public static String formatSizeToKBOrMB(long sizeInBytes) {
            DecimalFormat df = new DecimalFormat("0.00");
            double sizeInKB = sizeInBytes / 1024.0;

            if (sizeInKB < 1024) {
                String formatted = df.format(sizeInKB);
                return formatted.endsWith(".00") ? formatted.replace(".00", "") + " KB" : formatted + " KB";
            } else {
                double sizeInMB = sizeInKB / 1024.0;
                String formatted = df.format(sizeInMB);
                return formatted.endsWith(".00") ? formatted.replace(".00", "") + " MB" : formatted + " MB";
            }
        }


        /**
         * Null or empty input returns an empty string. Otherwise the base prefix is added unless
         * already present, and /thumbnail is inserted six characters after the first images/, so
         * images/abcdef/a.png becomes images/abcdef/thumbnail/a.png. At least six characters must
         * follow images/ or substring throws.
         */
        public String buildThumbnailUrl(String rawUrl) {
            if (rawUrl == null || rawUrl.isEmpty()) {
                return "";
            }

            // Prepend the CDN base if it is not present
            String baseUrl = "https://cdn.notes-app.example/";
            String url = rawUrl.startsWith(baseUrl) ? rawUrl : baseUrl + rawUrl;

            // 检查并追加"/thumbnail"
            String searchKey = "images/";
            if (url.contains(searchKey)) {
                int imagesIndex = url.indexOf(searchKey) + searchKey.length();
                String password = url.substring(imagesIndex, imagesIndex + 6);
                String remaining = url.substring(imagesIndex + 6);
                url = url.substring(0, imagesIndex + 6) + "/thumbnail" + remaining;
            }

            return url;
        }

        /**
         * Replaces the text after the last dot of the final path segment with .webp, or appends
         * .webp when that segment has no usable dot. For example, x/a.png becomes x/a.webp, x/a
         * becomes x/a.webp and x/a.WEBP stays as it is. The slash test keeps a dot in the host
         * name from being taken as the extension.
         */
        private String changeExtension(String url) {
            // 空值检查
            if (url == null) {
                return null;
            }

            // 找到最后一个点的位置
            int lastDotIndex = url.lastIndexOf('.');

            // 未找到点或点在首或尾，直接返回原URL加上".webp"
            if (lastDotIndex == -1 || lastDotIndex == 0 || lastDotIndex == url.length() - 1
                    || lastDotIndex < url.lastIndexOf('/')) {
                return url + ".webp";
            }

            // 提取点后的内容作为扩展名
            String extension = url.substring(lastDotIndex);

            // 检查扩展名是否为".webp"（忽略大小写）
            if (!extension.toLowerCase().equals(".webp")) {
                return url.substring(0, lastDotIndex) + ".webp";
            }

            // 如果已经是".webp"，返回原URL
            return url;
        }

        /**
         * Keeps a URL that already has /webp/; otherwise replaces every /thumbnail/ with /webp/,
         * leaving strings with neither unchanged.
         */
        public static String convertToWebp(String imageUrl) {
            // 已包含 /webp/ 时直接返回
            if (imageUrl.contains("/webp/")) {
                return imageUrl;
            }

            // 替换 /thumbnail/ 为 /webp/
            return imageUrl.replace("/thumbnail/", "/webp/");
        }

        /**
         * The returned map holds only a coreName entry. Input without a slash is used whole, since
         * lastIndexOf gives -1 and substring starts at 0.
         */
        private Map<String, String> parseFileNameAndExtension(String input) {
            // 提取文件名部分
            int lastSlash = input.lastIndexOf("/");
            String fileName = input.substring(lastSlash + 1);

            // 提取文件名中的核心数字部分
            String coreName = extractCoreNumberFromFileName(fileName);

            // 构建结果 Map
            return new HashMap<String, String>() {
                {
                    put("coreName", coreName);
                }
            };
        }

        /**
         * Picks the longest digit run and keeps the first one on ties, because the length test is
         * strict. For example, a_12_34_567.txt gives 567 and a_12_34.txt gives 12; with no digits
         * the whole name is returned.
         */
        private String extractCoreNumberFromFileName(String fileName) {
            // 匹配文件名中的最长数字部分
            java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("\\d+");
            java.util.regex.Matcher matcher = pattern.matcher(fileName);
            String maxNumber = "";
            while (matcher.find()) {
                String currentNumber = matcher.group();
                if (currentNumber.length() > maxNumber.length()) {
                    maxNumber = currentNumber;
                }
            }
            return maxNumber.isEmpty() ? fileName : maxNumber;
        }
    }

    /**
     * Office rows follow image rows for name, date and size, but take a static icon from the
     * extension and cannot be opened from the bin.
     */
    public static class OfficeViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName, tvTime, tvSize;
        private final ImageView iv_icon;

        public OfficeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvSize = itemView.findViewById(R.id.tvSize);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }

        public void bind(@NonNull final FolderItem office, final OnItemClickListener listener) {
            String name = office.getName();
            if (name != null && !name.isEmpty()) {
                tvName.setText(name);
            } else {
                // A missing name is derived as File plus the longest digit run of the URL's file
                // name, and stored back into the item.
                Map<String, String> fileNameAndExtension = parseFileNameAndExtension(office.getImageUrl());
                String coreName = "File" + fileNameAndExtension.get("coreName");

                tvName.setText(coreName);
                office.setName(coreName);
            }

            // The tests are substring matches taken in order, and the first hit wins. An unmatched
            // extension, or a null one treated as empty, clears the icon so a recycled row shows
            // none.
            String imageExtension = office.getImageExtension() == null ? "" : office.getImageExtension();
            if (imageExtension.contains("pdf")) {
                iv_icon.setImageResource(R.drawable.iv_pdf);
            } else if (imageExtension.contains("doc") || imageExtension.contains("docx")) {
                iv_icon.setImageResource(R.drawable.ic_word_8);
            } else if (imageExtension.contains("xls") || imageExtension.contains("xlsx")) {
                iv_icon.setImageResource(R.drawable.ic_exl_8);
            } else if (imageExtension.contains("ppt") || imageExtension.contains("pptx")) {
                iv_icon.setImageResource(R.drawable.ic_ppt_8);
            } else if (imageExtension.contains("txt")) {
                iv_icon.setImageResource(R.drawable.ic_txt_8);
            } else if (AudioFileValidator.isSupportedExtension(imageExtension)) {
                iv_icon.setImageResource(R.drawable.ic_audio_8);
            } else {
                iv_icon.setImageDrawable(null);
            }

            // As with images, statuses 2 and 3 override only the displayed name.
            if (office.getStatus() == 2) {
                tvName.setText("文件审核中");
            } else if (office.getStatus() == 3) {
                tvName.setText("文件审核未通过");
            }

            String date = DateUtil.getDateFromDateTime(office.getCreatedAt());

            tvTime.setText(date);
            long size = office.getSize();
            tvSize.setText(formatSizeToKBOrMB(size));
            // A tap only shows a hint to restore the file first; a long press sends the status
            // read at that moment, with position -1.
            itemView.setOnClickListener(v -> CustomToast.show(itemView.getContext(), "请恢复文件后预览"));
            itemView.setOnLongClickListener(v -> {
                listener.onItemLongClick(office, -1, office.getStatus());
                return true;
            });
        }

        /**
         * Same formatting as in the image holder: 3072 bytes shows as 3 KB and 5767168 as 5.50 MB.
         */
        public static String formatSizeToKBOrMB(long sizeInBytes) {
            DecimalFormat df = new DecimalFormat("0.00");
            double sizeInKB = sizeInBytes / 1024.0;

            if (sizeInKB < 1024) {
                String formatted = df.format(sizeInKB);
                return formatted.endsWith(".00") ? formatted.replace(".00", "") + " KB" : formatted + " KB";
            } else {
                double sizeInMB = sizeInKB / 1024.0;
                String formatted = df.format(sizeInMB);
                return formatted.endsWith(".00") ? formatted.replace(".00", "") + " MB" : formatted + " MB";
            }
        }

        /**
         * Same parsing as in the image holder; the map carries only coreName.
         */
        private Map<String, String> parseFileNameAndExtension(String input) {
            // 提取文件名部分
            int lastSlash = input.lastIndexOf("/");
            String fileName = input.substring(lastSlash + 1);

            // 提取文件名中的核心数字部分
            String coreName = extractCoreNumberFromFileName(fileName);

            // 构建结果 Map
            return new HashMap<String, String>() {
                {
                    put("coreName", coreName);
                }
            };
        }

        /**
         * The longest digit run wins, the first one on ties, and the whole file name is returned
         * when there are no digits.
         */
        private String extractCoreNumberFromFileName(String fileName) {
            // 匹配文件名中的最长数字部分
            java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("\\d+");
            java.util.regex.Matcher matcher = pattern.matcher(fileName);
            String maxNumber = "";
            while (matcher.find()) {
                String currentNumber = matcher.group();
                if (currentNumber.length() > maxNumber.length()) {
                    maxNumber = currentNumber;
                }
            }
            return maxNumber.isEmpty() ? fileName : maxNumber;
        }
    }
}
