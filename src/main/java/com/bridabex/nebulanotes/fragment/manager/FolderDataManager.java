/*
 * Builds the flat list shown for one folder: subfolders first, then images and then office
 * documents, each file group sorted by the file manager, with diary entries appended last. Callers
 * pass in the raw folder, image and office lists with receiveData, call initFolderItems to rebuild
 * the display list, and only then call addDiaryData, because initFolderItems also drops diary
 * rows. refreshFolderContent refills the raw lists in place and empties the display lists, so
 * initFolderItems must run again afterwards. The current folder's name, id and depth come from the
 * last breadcrumb read through the cache, and going back pops that breadcrumb.
 */
package com.bridabex.nebulanotes.fragment.manager;

import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.folder.Breadcrumb;
import com.bridabex.nebulanotes.entitys.folder.FolderContentEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderItem;
import com.bridabex.nebulanotes.entitys.folder.ImageEntity;
import com.bridabex.nebulanotes.entitys.folder.OfficeDTO;
import com.bridabex.nebulanotes.util.folder.CloudFileManager;
import com.bridabex.nebulanotes.util.memory.MemoryCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class FolderDataManager {
    /**
     * Holds the breadcrumb data. It is read through cloudFileManager and written directly by the
     * clear and back methods.
     */
    private final MemoryCache cache;
    private final CloudFileManager cloudFileManager;

    // 文件夹内容列表
    private List<FolderEntity> folderTree;
    /**
     * These raw lists are the caller's own objects from receiveData, and refreshFolderContent
     * changes them in place, so the caller sees the new contents too.
     */
    private List<ImageEntity> imageList;
    private List<OfficeDTO> officeList;

    /**
     * Rebuilt by initFolderItems in the order folders, images, documents; addDiaryData then
     * appends the diaries.
     */
    private final List<FolderItem> folderItems = new ArrayList<>();  // 最终展示的列表(包含日记)
    /**
     * Not cleared by initFolderItems or refreshFolderContent. Only a non-empty addDiaryData
     * replaces it.
     */
    private final List<FolderItem> diaryItems = new ArrayList<>();  // 日记列表
    private final List<FolderItem> imageItems = new ArrayList<>();  // 图片列表
    private final List<FolderItem> officeItems = new ArrayList<>();  // 文档列表(office支持的文件格式)

    // 文件夹路径
    private String folderName = ""; // 当前选中的文件夹名称
    /**
     * Stays 0, with an empty name and depth 0, until initBreadcrumb finds at least one breadcrumb.
     */
    private long folderParentId = 0; // 当前选中的文件夹ID值
    private int depth; // 当前文件夹的深度
    // 标志变量区域
    private boolean isReadingLocalDiary; // 是否处于阅读本地日记模式（true=在日记中，false=在文件夹中）

    public FolderDataManager(MemoryCache cache, CloudFileManager cloudFileManager) {
        this.cache = cache;
        this.cloudFileManager = cloudFileManager;
    }

    // 接收数据并初始化
    public void receiveData(List<FolderEntity> folderEntities,
                            List<ImageEntity> imageEntityList,
                            List<OfficeDTO> officeDTOList) {
        // The references are stored as they are, not copied.
        this.folderTree = folderEntities;
        this.imageList = imageEntityList;
        this.officeList = officeDTOList;
    }

    // 初始化文件夹路径，从面包屑获取最后一个文件夹值
    public void initBreadcrumb() {
        List<Breadcrumb> breadCrumbs = cloudFileManager.getBreadcrumbList(cache);
        if (breadCrumbs != null && !breadCrumbs.isEmpty()) {
            // Only the last breadcrumb counts, so a path root > A > B yields B's name, id and
            // depth. With a null or empty list, all four fields keep their previous values.
            this.folderName = breadCrumbs.get(breadCrumbs.size() - 1).getFolderName();
            this.folderParentId = breadCrumbs.get(breadCrumbs.size() - 1).getFolderId();
            this.depth = breadCrumbs.get(breadCrumbs.size() - 1).getDeepth();
            // Set to true whenever a breadcrumb exists; otherwise the flag is left unchanged.
            this.isReadingLocalDiary = true;
        }
    }

    // 初始化文件夹项列表
    public void initFolderItems() {
        // diaryItems is left alone, but diary rows inside folderItems are dropped here, so
        // addDiaryData must run after this to show them again.
        folderItems.clear();  // 清空现有数据文件夹数据,不清空会导致文件内容追加重复显示
        imageItems.clear();
        officeItems.clear();

        // With no folder tree received, the display list stays empty and the image and office
        // lists are not read.
        if (folderTree != null) {
            // 1. 将文件夹列表转换为FolderItem
            for (FolderEntity folder : folderTree) {
                // The seven-argument constructor is the folder form, and the empty string fills
                // the file name slot.
                FolderItem folderItem = new FolderItem(
                        folder.getId(),
                        folder.getName(),
                        "",  // 文件夹没有文件名
                        folder.getParentId(),
                        folder.getDepth(),
                        folder.getCreatedAt(),
                        folder.getUpdatedAt()
                );
                folderItems.add(folderItem);
            }

            // 2. 将图片列表转换为FolderItem并添加到列表中
            for (ImageEntity image : imageList) {
                // Image items put the file path in the second slot, the slot where the folder form
                // puts the name.
                FolderItem imageItem = new FolderItem(
                        image.getId(),  // 使用图片自身的ID
                        image.getFilePath(),  // 使用图片路径作为URL
                        image.getFileName(),    // 文件名(包含扩展名)
                        image.getFolderId(),
                        image.getFileType(),    // 文件类型(包含扩展名)
                        image.getFileSize(),    // 文件大小
                        image.getStatus(),      // 文件状态
                        image.getCreatedAt(),
                        image.getUpdatedAt()
                );
                imageItems.add(imageItem);
            }
            // 对当前图片类型集合进行排序
            cloudFileManager.sortFolderItems(imageItems);
            // Each group is sorted on its own before being appended, so images never mix with
            // folders or documents.
            folderItems.addAll(imageItems);

            // 3. 将Office文件列表转换为FolderItem并添加到列表末尾
            for (OfficeDTO office : officeList) {
                // The trailing true selects the document form of the constructor, which is the
                // only difference from the image form.
                FolderItem officeItem = new FolderItem(
                        office.getId(),
                        office.getFilePath(),  // Office文件路径 - URL地址
                        office.getFileName(),    // 文件名(包含扩展名)
                        office.getFolderId(),  // 文件夹ID值
                        office.getFileType(),    // 文件类型(包含扩展名)
                        office.getFileSize(),    // 文件大小
                        office.getStatus(),      // 文件状态
                        office.getCreatedAt(),
                        office.getUpdatedAt(),
                        true //标识是否为文档类型（office文件）
                );
                officeItems.add(officeItem);
            }
            // 对当前文档类型集合进行排序
            cloudFileManager.sortFolderItems(officeItems);
            folderItems.addAll(officeItems);
        }
    }

    // 接收最新的文件内容信息
    // 更新文件夹内容
    public void refreshFolderContent(FolderContentEntity folderContentEntity) {
        // 1. 清空原有数据
        folderTree.clear();
        // Clearing before addAll replaces the contents rather than appending; these are the same
        // objects given to receiveData.
        imageList.clear();
        officeList.clear();

        // 2. 将新的数据添加进去
        folderTree.addAll(folderContentEntity.getFolders());
        imageList.addAll(folderContentEntity.getImages());
        officeList.addAll(folderContentEntity.getOffices());

        // 3. 清空最终展示的列表，因为接收的数据原有顺序，需要清空重新生成
        folderItems.clear();
        // The display lists are left empty here, so there is nothing to show until initFolderItems
        // rebuilds them.
        imageItems.clear();
        officeItems.clear();
    }

    // 添加日记数据
    public void addDiaryData(List<Diary> diaryList) {
        // 更新日记列表
        if (diaryList != null && !diaryList.isEmpty()) {
            // Only a non-empty input replaces the previous diary set.
            diaryItems.clear();  // 清空原有日记数据

            // 转换日记数据为FolderItem
            for (Diary diary : diaryList) {
                FolderItem diaryItem = new FolderItem();
                diaryItem.setDiaryItem(diary);
                diaryItems.add(diaryItem);
            }

            // 从folderItems中删除已存在的日记项
            Set<Long> diaryIds = diaryItems.stream()
                    .map(FolderItem::getId)
                    .collect(Collectors.toSet());
            // Only diary rows whose ids appear in the new list are removed before appending, so
            // repeating a call does not duplicate them. For example, existing diaries 1 and 2 with
            // a new list 2 and 3 keep 1, and then 2 and 3 are appended at the end.
            folderItems.removeIf(item ->
                    item.getType() == FolderItem.Type.DIARY &&
                            diaryIds.contains(item.getId())
            );

            // 添加去重后的日记项
            folderItems.addAll(diaryItems);

        } else {
            // 如果diaryList为null或者空，则删除现有的日记项
            folderItems.removeIf(item ->
                    item.getType() == FolderItem.Type.DIARY
            );
        }
    }

    // 清除面包屑缓存
    public void clearBreadcrumbCache() {
        // Removes only the "folder_path_move" entry, leaving other cached data in place.
        cache.remove("folder_path_move");
    }
    // 更新返回时的面包屑
    public void updateBreadcrumbOnBack() {
        List<Breadcrumb> breadCrumbs = cloudFileManager.getBreadcrumbList(cache);
        if (breadCrumbs != null && !breadCrumbs.isEmpty()) {
            // Drops the innermost folder, so root > A > B becomes root > A, and the shortened list
            // is then written under "folder_content". With no breadcrumbs, nothing is saved.
            breadCrumbs.remove(breadCrumbs.size() - 1); // 移除当前文件夹面包屑路径
            // 当面包屑路径删除后，更新存储
            cache.saveObject("folder_content", breadCrumbs);
        }
    }

    // Getter 方法
    public List<FolderItem> getFolderItems() { return folderItems; }
    public String getFolderName() { return folderName; }
    public long getFolderParentId() { return folderParentId; }
    public int getDepth() { return depth; }
    /**
     * Set to true by initBreadcrumb; otherwise it changes only through the setter below.
     */
    public boolean isReadingLocalDiary() { return isReadingLocalDiary; }
    // 设置标志
    public void setReadingLocalDiary(boolean readingLocalDiary) {
        this.isReadingLocalDiary = readingLocalDiary;
    }
}
