/*
 * One node of a folder tree, tagged by type as a folder, diary, image or office document. Each
 * constructor fills the fields for one kind, and setDiaryItem or setDiaryItemFromRemote turn an
 * item into a diary and attach its data. Children sit in a mutable list, so callers build the tree
 * with addChild or setChildren. Two converters map between the local Diary record and the remote
 * DiaryResult; both read only their argument, not this item's fields.
 */
package com.bridabex.nebulanotes.entitys.folder;

import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.diary.DiaryResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FolderItem implements Serializable {

    public enum Type {
        FOLDER, DIARY, IMAGE,OFFICE
    }

    /**
     * Null after the default constructor until one of the diary setters runs.
     */
    private Type type;

    private long id;
    private String name;
    private String description;
    private long parentId;
    private int depth;
    /**
     * Defaults to an empty string; image and office items store their file path here, while folder
     * items keep it empty.
     */
    private String imageUrl="";
    /**
     * Holds the file type for image items and the extension for office items; empty for folders
     * and null after the default constructor.
     */
    private String imageExtension;
    private long size; // 文件大小
    private int status;
    private boolean isDeleted;
    private String createdAt;
    private String updatedAt;

    /**
     * Starts empty rather than null so addChild works at once; setChildren replaces it with the
     * caller's list, and after setChildren(null) addChild throws NullPointerException.
     */
    private List<FolderItem> children = new ArrayList<>();

    private Diary diary;

    private DiaryResult diaryResult;
    // Default constructor
    public FolderItem() {
    }

    // Constructor for a folder item
    public FolderItem(long id, String name, String description, long parentId, int depth, String createdAt, String updatedAt) {
        // Folder items keep description and depth; size and status stay 0 and both image fields
        // are set to empty strings.
        type = Type.FOLDER;
        this.id = id;
        this.name = name;
        this.description = description;
        this.parentId = parentId;
        this.depth = depth;
        this.imageUrl="";
        this.imageExtension="";
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    // Constructor for an image item
    public FolderItem(long id, String filePath, String fileName, long folderId, String fileType, long fileSize, int status, String createdAt, String updatedAt) {
        // Image items get depth 0 and no description; folderId becomes parentId, placing the image
        // under that folder.
        type = Type.IMAGE;
        this.id = id;
        this.imageUrl=filePath;
        this.imageExtension=fileType;
        this.name = fileName;
        this.parentId = folderId;
        this.size = fileSize;
        this.depth = 0;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    // Constructor for an office document item
    public FolderItem(long id, String filePath, String name, long folderId, String extension, long size, int status, String createdAt, String updatedAt, boolean isOffice) {
        // Passing the trailing boolean picks this overload over the image one, which shares every
        // earlier parameter type; fields are filled the same way, but the type is OFFICE.
        type = Type.OFFICE;
        this.id = id;
        this.imageUrl=filePath;
        this.imageExtension=extension;
        this.name = name;
        this.parentId = folderId;
        this.size = size;
        this.depth=0;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Switches the type to DIARY without touching diaryResult, which keeps any earlier value or
     * stays null.
     */
    public void setDiaryItem(Diary diary) {
        this.type = Type.DIARY;
        this.diary = diary;
    }
    // set diary from remote
    public void setDiaryItemFromRemote(DiaryResult diary){
        this.type = Type.DIARY;
        this.diaryResult = diary;
        // Stores both the remote object and its local conversion, so getDiary returns a value for
        // remote and local diary items alike.
        this.diary = convertFromDiaryResult(diary);
    }

    public Type getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public int getDepth() {
        return depth;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageExtension() {
        return imageExtension;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public String getDescription() {
        return description;
    }

    public Diary getDiary() {
        return diary;
    }

    public DiaryResult getDiaryResult() { return diaryResult; }

    public List<FolderItem> getChildren() {
        return children;
    }

    public void setChildren(List<FolderItem> children) {
        this.children = children;
    }

    public void addChild(FolderItem child) {
        children.add(child);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * 从 Diary 转换为 DiaryResult
     * @param diary 本地日记数据库对象
     * @return 转换后的 DiaryResult 对象
     */
    public DiaryResult convertFromDiary(Diary diary) {
        // Copies each field one to one and sets the deleted flag to false rather than copying it;
        // a null argument throws NullPointerException at the first getter call.
        DiaryResult result = new DiaryResult();
        
        // 基本字段转换
        result.setId(diary.getId());
        result.setServerId(diary.getServerId());
        result.setTitle(diary.getTitle());
        result.setContent(diary.getContent());
        result.setLabel(diary.getLabel());
        result.setCreatedAt(diary.getCreatedAt());
        result.setUpdatedAt(diary.getUpdatedAt());
        result.setPrivate(diary.isPrivate());
        result.setStarred(diary.isStarred());
        result.setUnderReview(diary.isUnderReview());
        result.setWordCount(diary.getWordCount());
        result.setVersion(diary.getVersion());
        result.setSize(diary.getSize());
        result.setFolderId(diary.getFolderId());
        result.setImageExtension(diary.getImageExtension());
        
        // 设置默认值
        result.setDeleted(false);
        
        return result;
    }

    /**
     * 从 DiaryResult 转换为 Diary
     * @param remoteDiary 远程服务器日记对象
     * @return 转换后的 Diary 对象
     */
    public Diary convertFromDiaryResult(DiaryResult remoteDiary) {
        Diary diary = new Diary();
        
        // 基本字段转换
        diary.setId((int) remoteDiary.getId());  // 注意：这里假设服务器ID可以直接作为本地ID
        // The remote id fills both the local id and serverId; for example, remote id 42 gives id
        // 42 and serverId 42.
        diary.setServerId(remoteDiary.getId());
        diary.setTitle(remoteDiary.getTitle());
        diary.setContent(remoteDiary.getContent());
        diary.setLabel(remoteDiary.getLabel());
        diary.setCreatedAt(remoteDiary.getCreatedAt());
        diary.setUpdatedAt(remoteDiary.getUpdatedAt());
        
        // 设置同步状态（从远程获取的数据默认为已同步）
        diary.setSynced(true);
        
        // 设置其他状态标志
        diary.setPrivate(remoteDiary.isPrivate());
        diary.setStarred(remoteDiary.isStarred());
        diary.setVersion(remoteDiary.getVersion());
        // localVersion is set equal to version, so remote version 5 yields version 5 and
        // localVersion 5.
        diary.setLocalVersion(remoteDiary.getVersion());
        diary.setSize(remoteDiary.getSize());
        diary.setFolderId(remoteDiary.getFolderId());
        diary.setImageExtension(remoteDiary.getImageExtension());
        diary.setWordCount( remoteDiary.getWordCount());
        diary.setUnderReview(remoteDiary.isUnderReview());


        return diary;
    }
}
