/*
 * Supports a cloud folder screen from the UI side. It opens images in a viewer, asks for folder
 * names and renames and hands the text to a ContentChangeListener, and builds move and soft-delete
 * requests that reach a FolderContract.Presenter only after a confirm dialog. It also checks
 * storage quotas, appends breadcrumbs in a MemoryCache, and opens the gallery or camera through
 * PictureSelector once runtime permissions are granted. The class keeps no instance state, so
 * callers pass the activity, presenter or cache into each call. When a permission is missing, the
 * open methods only request it and return, so the caller's permission-result handling must start
 * the flow again.
 */
package com.bridabex.nebulanotes.util.folder;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.activity.folder.FileTransferActivity;
import com.bridabex.nebulanotes.activity.folder.MoveFileActivity;
import com.bridabex.nebulanotes.activity.folder.PhotoViewerActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.entitys.folder.Breadcrumb;
import com.bridabex.nebulanotes.entitys.folder.FolderEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderItem;
import com.bridabex.nebulanotes.entitys.folder.MoveFileRequest;
import com.bridabex.nebulanotes.entitys.folder.PhotoViewerEntity;
import com.bridabex.nebulanotes.entitys.folder.SoftDeleteFileRequest;
import com.bridabex.nebulanotes.entitys.folder.UpdateImageRequest;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.presenter.folder.FolderContract;
import com.bridabex.nebulanotes.util.NavModeUtil;
import com.bridabex.nebulanotes.util.cos.FileUtils;
import com.bridabex.nebulanotes.util.cos.ImageSelectListener;
import com.bridabex.nebulanotes.util.memory.MemoryCache;
import com.bridabex.nebulanotes.util.ui.GlideEngine;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.dialog.UpdateNickNameDialog;
import com.bridabex.nebulanotes.widget.dialog.diary.DiaryFullSpaceDialog;
import com.bridabex.nebulanotes.widget.dialog.diary.DiaryFullSpaceDialogForVip;
import com.bridabex.nebulanotes.widget.dialog.folder.DeleteImageConfirmDialog;
import com.bridabex.nebulanotes.widget.dialog.folder.DiaryDeleteConfirmDialog;
import com.bridabex.nebulanotes.widget.dialog.folder.FullSpaceDialog;
import com.bridabex.nebulanotes.widget.dialog.folder.FullSpaceDialogForVip;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

public class CloudFileManager {
    /**
     * 1024 * 1024L is 1,048,576 bytes, computed as a long because one operand is long, so
     * checkDiarySpace's 500 * oneMB (524,288,000) stays in long arithmetic.
     */
    private static final long oneMB = 1024 * 1024L;

    /**
     * These codes are passed to ActivityCompat.requestPermissions and come back in the Activity's
     * permission result: 100 for the plain album, 101 for the album when isOcr is true, 102 for
     * both AI-photo entry points, and 99 for openCamera.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    private static final int PERMISSION_REQUEST_CODE_OCR = 101;
    private static final int PERMISSION_REQUEST_CODE_AI_PHOTO = 102;

    // 定义一个权限请求码常量
    private static final int PERMISSION_REQUEST_CODE_OPEN_CAMERA_HOME = 99;

    /**
     * Receives the text the user confirmed in a name dialog; the dialogs here call it only when a
     * non-null listener was supplied.
     */
    public interface ContentChangeListener {
        void onContentChanged(String newName);
    }

    /**
     * Only items with status 1 reach the viewer, so the start index must count kept items only.
     * For example, with statuses [1, 0, 1] and a click on the third item, i is 2 and deletedCount
     * is 1, so the viewer opens at index 1. The clicked item is found by image URL; if several
     * kept items share that URL, the last one wins, and if none match the viewer opens at 0.
     */
    public void handelImageClick(List<FolderItem> list, FolderItem item, String path, Activity activity) {
        List<PhotoViewerEntity> entities = new ArrayList<>();
        int currentPosition = 0;
        int deletedCount = 0;
        for (int i = 0; i < list.size(); i++) {
            // 跳过状态不为 1 的图片
            if (list.get(i).getStatus() != 1) {
                // At the moment of a match, deletedCount holds only the items skipped before i, so
                // i - deletedCount equals that item's index in entities.
                deletedCount++;
                continue;
            }
            // 拼接缩略图地址，强制webp格式
            String thumbUrl = FileUtils.changeExtension(
                    FileUtils.buildThumbnailUrl(list.get(i).getImageUrl(), false)
            );
            String thumbUrlWebp = FileUtils.convertToWebp(thumbUrl);

            // The entity takes the webp thumbnail URL, then the full image URL, the name and the
            // id, in that order.
            PhotoViewerEntity photoViewerEntity = new PhotoViewerEntity(
                    thumbUrlWebp,
                    list.get(i).getImageUrl(),
                    list.get(i).getName(),
                    list.get(i).getId()
            );
            entities.add(photoViewerEntity);

            // This check sits after the status filter, so a skipped item can never become the
            // start position.
            if (list.get(i).getImageUrl().equals(item.getImageUrl())) {
                // 减去此前跳过的图片数量
                currentPosition = i - deletedCount;
            }
        }
        int adjustedPosition = Math.max(currentPosition, 0);
        PhotoViewerActivity.startPhotoViewerActivity(
                activity,
                entities,
                adjustedPosition,
                "",
                DeleteImageConfirmDialog.CLOUD_IMAGE,
                path,
                false
        );
    }



    /**
     * Shows the name dialog with input capped at 20 characters. It creates nothing itself: the
     * confirmed name goes to the listener, and the caller must pass it on to createFolder.
     */
    public void handelFolderClick(Activity mActivity, ContentChangeListener onContentChangeListener) {
        UpdateNickNameDialog createDialog = new UpdateNickNameDialog(
                mActivity,
                "新建文件夹",
                new InputFilter[]{new InputFilter.LengthFilter(20)}
        );
        createDialog.setTitle("创建文件夹");
        createDialog.setOnButtonClickListener(
                name -> {
                    if (onContentChangeListener != null) {
                        onContentChangeListener.onContentChanged(name);
                    }
                }
        );
        createDialog.show();
    }

    /**
     * The presenter takes the name first and the parent folder id second, the reverse of this
     * method's order.
     */
    public void createFolder(FolderContract.Presenter presenter, long currentFolderId, String name) {
        presenter.createFolder(name, currentFolderId);
    }

    /**
     * Starts the dialog from the current name. Folders are capped at 20 characters and every other
     * type at 80. Like handelFolderClick, it only collects the name, which the caller then passes
     * to reName.
     */
    public void renameItem(FolderItem item, Activity mActivity, ContentChangeListener onContentChangeListener) {
        UpdateNickNameDialog createDialog = new UpdateNickNameDialog(
                mActivity,
                item.getName(),
                item.getType() == FolderItem.Type.FOLDER
                        ? new InputFilter[]{new InputFilter.LengthFilter(20)}
                        : new InputFilter[]{new InputFilter.LengthFilter(80)}
        );
        createDialog.setTitle("重命名");
        createDialog.setOnButtonClickListener(
                name -> {
                    if (onContentChangeListener != null) {
                        onContentChangeListener.onContentChanged(name);
                    }
                }
        );
        createDialog.show();
    }

    /**
     * Images and office files both send an UpdateImageRequest built by updateNameRequest, and
     * folders send only name and id. A DIARY item, or any other type, matches no branch, so
     * nothing is sent.
     */
    public void reName(FolderItem item, FolderContract.Presenter presenter, String name) {
        if (item.getType() == FolderItem.Type.IMAGE) {
            presenter.updateImageName(updateNameRequest(item, name));
        } else if (item.getType() == FolderItem.Type.FOLDER) {
            presenter.renameFolder(name, item.getId());
        } else if (item.getType() == FolderItem.Type.OFFICE) {
            presenter.updateOfficeName(updateNameRequest(item, name));
        }
    }

    /**
     * Shared by the image and office rename paths; only the id and the new file name are set.
     */
    private UpdateImageRequest updateNameRequest(FolderItem item, String name) {
        UpdateImageRequest request = new UpdateImageRequest();
        request.setId(item.getId());
        request.setFileName(name);
        return request;
    }

    /**
     * Fills only the id list that matches the item's type and hands the request to
     * MoveFileActivity under the "move_file" extra. An item of any other type still starts the
     * activity, with every id list left unset.
     */
    public void moveItem(FolderItem item, Activity mActivity) {
        Intent moveIntent = new Intent(mActivity, MoveFileActivity.class);
        MoveFileRequest moveFileRequest = new MoveFileRequest();
        if (item.getType() == FolderItem.Type.IMAGE) {
            List<Long> imageIds = new ArrayList<>();
            imageIds.add(item.getId());
            moveFileRequest.setImageIds(imageIds);
        } else if (item.getType() == FolderItem.Type.DIARY) {
            List<Long> diaryIds = new ArrayList<>();
            diaryIds.add(item.getDiary().getServerId());
            moveFileRequest.setDiaryIds(diaryIds);
            // The request carries the diary's server id, so its local id travels separately for
            // the move screen to use.
            moveIntent.putExtra("local_diary_id", item.getDiary().getId());
        } else if (item.getType() == FolderItem.Type.FOLDER) {
            List<Long> folderIds = new ArrayList<>();
            folderIds.add(item.getId());
            moveFileRequest.setFolderIds(folderIds);
        }  else if (item.getType() == FolderItem.Type.OFFICE) {
            List<Long> officeIds = new ArrayList<>();
            officeIds.add(item.getId());
            moveFileRequest.setOfficeIds(officeIds);
        }
        moveIntent.putExtra("move_file", moveFileRequest);
        mActivity.startActivity(moveIntent);
    }

    /**
     * Nothing is deleted until the user confirms: each branch builds the request first and
     * captures it in the dialog's button callback. Images and office files share
     * DeleteImageConfirmDialog with different mode constants. Diaries pass true plus their local
     * id list to the presenter. Folders call softDeleteFolder with folderIds unchanged, a list
     * like the one collectAllFolderIdsWithBFS builds.
     */
    public void deleteItem(FolderItem item, List<Long> folderIds, FolderContract.Presenter presenter, Context mContext) {
        List<Long> ids = new ArrayList<>();
        SoftDeleteFileRequest request = new SoftDeleteFileRequest();
        if (item.getType() == FolderItem.Type.IMAGE) {
            ids.add(item.getId());
            request.setImageIds(ids);
            DeleteImageConfirmDialog deleteConfirmDialog = new DeleteImageConfirmDialog(mContext, DeleteImageConfirmDialog.CLOUD_IMAGE);
            deleteConfirmDialog.setOnButtonClickListener(() -> {
                presenter.softDeleteFiles(request, false, null);
            });
            deleteConfirmDialog.show();
        } else if (item.getType() == FolderItem.Type.OFFICE) {
            ids.add(item.getId());
            request.setOfficeIds(ids);
            DeleteImageConfirmDialog deleteConfirmDialog = new DeleteImageConfirmDialog(mContext, DeleteImageConfirmDialog.OFFICE_FILE);
            deleteConfirmDialog.setOnButtonClickListener(() -> {
                presenter.softDeleteFiles(request, false, null);
            });
            deleteConfirmDialog.show();
        } else if (item.getType() == FolderItem.Type.DIARY) {
            // The soft-delete request uses the server id, while the local id goes in the separate
            // list passed with true in the callback.
            ids.add(item.getDiary().getServerId());
            request.setDiaryIds(ids);
            DiaryDeleteConfirmDialog deleteConfirmDialog = new DiaryDeleteConfirmDialog(mContext);
            List<Integer> localDiaryIds = new ArrayList<>();
            localDiaryIds.add(item.getDiary().getId());
            deleteConfirmDialog.setOnButtonClickListener(() -> {
                presenter.softDeleteFiles(request, true, localDiaryIds);
            });
            deleteConfirmDialog.show();
        } else if (item.getType() == FolderItem.Type.FOLDER) {
            DiaryDeleteConfirmDialog deleteConfirmDialog = new DiaryDeleteConfirmDialog(
                    mContext,
                    mContext.getString(R.string.folder_delete_confirm)
            );
            deleteConfirmDialog.setOnButtonClickListener(() ->
                    presenter.softDeleteFolder(item.getId(), folderIds)
            );
            deleteConfirmDialog.show();
        }
    }

    /**
     * Walks the folder trees level by level and returns every id, roots first. For roots A
     * (children B, C) and D (child E), the result is A, D, B, C, E. A null input gives an empty
     * list, null entries and null child lists are skipped, and a folder reached twice is listed
     * twice.
     */
    public List<Long> collectAllFolderIdsWithBFS(List<FolderEntity> rootFolders) {
        List<Long> folderIds = new ArrayList<>();
        if (rootFolders == null) {
            return folderIds;
        }

        // Copying into a new LinkedList means polling never changes the caller's list; LinkedList
        // also accepts null elements, which is why the loop checks for them.
        Queue<FolderEntity> queue = new LinkedList<>(rootFolders);
        while (!queue.isEmpty()) {
            FolderEntity folder = queue.poll();
            if (folder == null) {
                continue;
            }
            folderIds.add(folder.getId());

            List<FolderEntity> children = folder.getChildren();
            if (children != null) {
                queue.addAll(children);
            }
        }
        return folderIds;
    }

    /**
     * Read-modify-write of the whole trail under "folder_content": the stored list, or a new one
     * if nothing is stored, gets the crumb appended at the end and is saved back in full. The
     * TypeToken keeps the element type as Breadcrumb when the list is read back.
     */
    public void addPath(MemoryCache memoryCache, Breadcrumb breadcrumbs) {
        List<Breadcrumb> list = (List<Breadcrumb>) memoryCache.getObject("folder_content", new TypeToken<List<Breadcrumb>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(breadcrumbs);
        memoryCache.saveObject("folder_content", list);
    }

    /**
     * Unlike addPath, this returns whatever getObject yields for "folder_content", null included,
     * without putting an empty list in its place.
     */
    public List<Breadcrumb> getBreadcrumbList(MemoryCache memoryCache) {
        return (List<Breadcrumb>) memoryCache.getObject("folder_content", new TypeToken<List<Breadcrumb>>() {
        }.getType());
    }

    /**
     * Sorts in place, newest updatedAt first. The parsed dates are compared in reverse on purpose
     * (parsedDate2.compareTo(parsedDate1)), which turns the ascending compareTo into descending order.
     * Items with a null date go last. A parse failure counts as a tie, and List.sort keeps ties in
     * their original order.
     */
    public void sortFolderItems(List<FolderItem> array) {
        // The pattern has no zone field, so both strings are parsed in the same default zone, and
        // their relative order does not depend on which zone that is.
        array.sort((o1, o2) -> {
            // 创建日期格式化器
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

            // 处理可能的null值
            String date1 = o1.getUpdatedAt();
            String date2 = o2.getUpdatedAt();
            if (date1 == null && date2 == null) {
                return 0;
            }
            if (date1 == null) {
                return 1;
            }
            if (date2 == null) {
                return -1;
            }

            try {
                // 将字符串转换为日期对象进行比较，较新的排在前面
                Date parsedDate2 = dateFormat.parse(date2);
                Date parsedDate1 = dateFormat.parse(date1);
                return parsedDate2.compareTo(parsedDate1);
            } catch (Exception e) {
                // 如果解析失败，记录错误并返回0（保持原有顺序）
                Log.e("FolderFragment", "Error parsing date: " + e.getMessage());
                return 0;
            }
        });
    }

    /**
     * A VIP's limit is the base quota plus the VIP cloud space; everyone else gets the base quota
     * alone. For example, with totalQuota 1000, vipCloudSpace 500 and usedSpace 1200, a VIP passes
     * (limit 1500), but a non-VIP hits the limit of 1000 and sees FullSpaceDialog. Usage equal to
     * the limit also counts as full. On false the dialog is already showing, and the non-VIP
     * dialog's action opens MyMembersActivity.
     */
    public boolean checkSpace(UserStorageEntity storageInfo, Activity mActivity, FragmentManager fragmentManager) {
        long usedSpace = storageInfo.getUsedSpace();
        long totalQuota = storageInfo.getTotalQuota();
        boolean isVip = storageInfo.isActive();
        long maxSpace = isVip ? totalQuota + storageInfo.getVipCloudSpace() : totalQuota;
        if (usedSpace >= maxSpace) {
            if (isVip) {
                FullSpaceDialogForVip fullSpaceDialogForVip = new FullSpaceDialogForVip(usedSpace);
                fullSpaceDialogForVip.show(fragmentManager, "FullSpaceDialogForVip");
            } else {
                FullSpaceDialog fullSpaceDialog = new FullSpaceDialog(usedSpace, () -> {
                    mActivity.startActivity(new Intent(mActivity, MyMembersActivity.class));
                });
                fullSpaceDialog.show(fragmentManager, "FullSpaceDialog");
            }
            return false;
        }
        return true;
    }

    /**
     * Uses fixed limits instead of server quotas: 500 MB for VIP and 50 MB otherwise. A non-VIP
     * storageSize of exactly 52,428,800 bytes equals 50 * oneMB, so it counts as full, shows the
     * dialog and returns false.
     */
    public boolean checkDiarySpace(long storageSize, boolean isVip, Activity mActivity, FragmentManager fragmentManager) {
        long maxSpace = isVip ? 500 * oneMB : 50 * oneMB;
        if (storageSize >= maxSpace) {
            if (isVip) {
                DiaryFullSpaceDialogForVip diaryFullSpaceDialogForVip = new DiaryFullSpaceDialogForVip(storageSize);
                diaryFullSpaceDialogForVip.show(fragmentManager, "DiaryFullSpaceDialogForVip");
            } else {
                DiaryFullSpaceDialog diaryFullSpaceDialog = new DiaryFullSpaceDialog(storageSize, () -> {
                    mActivity.startActivity(new Intent(mActivity, MyMembersActivity.class));
                });
                diaryFullSpaceDialog.show(fragmentManager, "FullSpaceDialog");
            }
            return false;
        }
        return true;
    }

    /**
     * Collects every missing permission, the camera included, and asks for them in one request
     * with code 100. Unlike openAlbum it has no partial-access branch, so on API 34 and above a
     * user with only selected-photo access is asked for READ_MEDIA_IMAGES again. The context must
     * be an Activity because of the cast.
     */
    public void openAlbum2(Context context, int maxCount, ImageSelectListener listener) {
        List<String> permissionsNeeded = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 (API 33) 及以上
            if (!checkPermission(context, Manifest.permission.READ_MEDIA_IMAGES)) {
                permissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            // Android 12 及以下
            if (!checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        // 相机权限（通常需要）
        if (!checkPermission(context, Manifest.permission.CAMERA)) {
            permissionsNeeded.add(Manifest.permission.CAMERA);
        }

        // The picker opens here only when nothing is missing; otherwise this call ends after the
        // request, and the result arrives in the Activity with code 100.
        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                    (Activity) context,
                    permissionsNeeded.toArray(new String[0]),
                    PERMISSION_REQUEST_CODE
            );
        } else {
            performFileOperations(context, maxCount, listener);
        }
    }

    /**
     * On API 33 and above, full photo access opens the picker at once, skipping the camera check.
     * Partial access shows showPartialAccessDialog, and no access adds READ_MEDIA_IMAGES to the
     * request. Below API 33 it checks read and write storage. The camera is requested whenever it
     * is missing, and isOcr picks code 101 instead of 100 so the result handler can resume the
     * right flow.
     */
    public void openAlbum(Context context, int maxCount, boolean isOcr, ImageSelectListener listener) {
        List<String> permissionsNeeded = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 (API 33) 及以上
            boolean hasFullAccess = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            // The && short-circuits, so READ_MEDIA_VISUAL_USER_SELECTED is checked only on API 34
            // and above.
            boolean hasPartialAccess = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED;

            // Full access is tested first, so a device holding both grants never sees the
            // partial-access dialog.
            if (hasFullAccess) {
                // 已授予选择本地图片权限，直接进行操作
                performFileOperations(context, maxCount, listener);
                return;
            } else if (hasPartialAccess) {
                // 只有部分照片访问权限
                showPartialAccessDialog(context, maxCount, listener);
                return;
            } else {
                // 如果还没有获得照片权限，将其添加到需要请求的权限列表中
                permissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            // Android 12 及以下
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        // 相机权限（通常需要）
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                    (Activity) context,
                    permissionsNeeded.toArray(new String[0]),
                    isOcr ? PERMISSION_REQUEST_CODE_OCR : PERMISSION_REQUEST_CODE
            );
        } else {
            performFileOperations(context, maxCount, listener);
        }
    }

    /**
     * Follows the same permission branches as openAlbum but always uses code 102, which
     * openCameraForAiPhoto also uses.
     */
    public void openAlbumForAiPhoto(Context context, int maxCount, ImageSelectListener listener) {
        List<String> permissionsNeeded = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 (API 33) 及以上
            boolean hasFullAccess = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            boolean hasPartialAccess = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED;

            if (hasFullAccess) {
                // 已授予选择本地图片权限，直接进行操作
                performFileOperations(context, maxCount, listener);
                return;
            } else if (hasPartialAccess) {
                // 只有部分照片访问权限
                showPartialAccessDialog(context, maxCount, listener);
                return;
            } else {
                // 如果还没有获得照片权限，将其添加到需要请求的权限列表中
                permissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            // Android 12 及以下
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        // 相机权限（通常需要）
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                    (Activity) context,
                    permissionsNeeded.toArray(new String[0]),
                    PERMISSION_REQUEST_CODE_AI_PHOTO
            );
        } else {
            performFileOperations(context, maxCount, listener);
        }
    }

    /**
     * Needs only the camera permission; when it is missing, the request goes out with code 99 and
     * the camera is not opened by this call.
     */
    public void openCamera(Context context, ImageSelectListener listener) {
        List<String> permissionsNeeded = new ArrayList<>();

        if (!checkPermission(context, Manifest.permission.CAMERA)) {
            // 相机权限
            permissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                    (Activity) context,
                    permissionsNeeded.toArray(new String[0]),
                    PERMISSION_REQUEST_CODE_OPEN_CAMERA_HOME
            );
        } else {
            performFileOperationsByCamera(context, listener);
        }
    }

    /**
     * Shares code 102 with openAlbumForAiPhoto, so the result code alone does not show whether the
     * camera or the album asked.
     */
    public void openCameraForAiPhoto(Context context, ImageSelectListener listener) {
        List<String> permissionsNeeded = new ArrayList<>();

        if (!checkPermission(context, Manifest.permission.CAMERA)) {
            // 相机权限
            permissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                    (Activity) context,
                    permissionsNeeded.toArray(new String[0]),
                    PERMISSION_REQUEST_CODE_AI_PHOTO
            );
        } else {
            performFileOperationsByCamera(context, listener);
        }
    }

    // 按导航栏模式调整底栏高度后打开相册选择图片
    private void performFileOperations(Context context, int maxCount, ImageSelectListener listener) {
        Activity activity = (Activity) context;
        // View.post runs the block later on the UI thread, and if the decor view is not yet
        // attached it waits until attachment, so the navigation-bar queries see a live window.
        activity.getWindow().getDecorView().post(() -> {
            boolean isGestureNavigation = NavModeUtil.isGestureNavigation(context);
            int navHeight = NavModeUtil.getNavBarHeight(activity);
            String modeDesc = NavModeUtil.getNavModeDesc(activity);
            Log.d("CloudFileManager", modeDesc);
            BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
            PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

            // Extra height is added only with button navigation, a positive bar height and API 35
            // or later. For example, navHeight 126 gives a bottom bar height of 326; otherwise the
            // style keeps its default.
            if (!isGestureNavigation && navHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                int paddingHeight = 200;
                bottomNavBarStyle.setBottomNarBarHeight(navHeight + paddingHeight);
            }
            selectorStyle.setBottomBarStyle(bottomNavBarStyle);
            // maxCount caps how many images can be picked. On success the result list goes to the
            // listener unchanged; on cancel nothing is called, so the listener never hears of a
            // cancel.
            PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(maxCount)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(selectorStyle)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(java.util.ArrayList<LocalMedia> result) {
                            listener.onImageSelect(result);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        });
    }

    /**
     * Opens the camera with no style or count limit and forwards results and cancels the same way
     * as the gallery path.
     */
    private void performFileOperationsByCamera(Context context, ImageSelectListener listener) {
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(java.util.ArrayList<LocalMedia> result) {
                        listener.onImageSelect(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The positive button first sets a per-screen flag in GlobalSetting, but only for
     * FileTransferActivity or DiaryDetailActivity, then opens this app's system settings page. The
     * negative button goes ahead with the limited photo set through performFileOperations.
     * Dismissing the dialog does neither.
     */
    private void showPartialAccessDialog(Context context, int maxCount, ImageSelectListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("部分照片访问受限")
                .setMessage("当前仅能访问您之前选定的照片。若要访问全部图片，请授予完整相册权限。")
                .setPositiveButton("去设置全部授权", (dialogInterface, i) -> {
                    if (context instanceof FileTransferActivity) {
                        GlobalSetting.getInstance(context).setFileTransferRefreshPermission(true);
                    } else if (context instanceof DiaryDetailActivity) {
                        GlobalSetting.getInstance(context).setDiaryDetailRefreshPermission(true);
                    }
                    // 跳转到应用设置页面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package:" URI with this app's package name points the settings screen at
                    // this app's own details page.
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                })
                .setNegativeButton("仅使用已选照片", (dialogInterface, i) -> {
                    performFileOperations(context, maxCount, listener);
                })
                .setCancelable(true)
                .show();
    }
}
