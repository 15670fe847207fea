/*
 * Queues uploads of documents, audio and images to Tencent COS, runs at most three at a time
 * across both queues, and keeps a persisted list of every task for display. The add methods build
 * one UploadProgressBean per Uri, append it to uploadTaskList and to the file or image queue, save
 * and notify, then try to start work. Each start takes a slot in currentConcurrent. The completion
 * callback hands the result to the presenter, frees the slot and tries both queues again, so a
 * slot freed by one kind can be taken by the other. Every change, including updateProgress and
 * updateStatus by task id, rewrites the whole list to SharedPreferences and calls the listener.
 */
package com.bridabex.nebulanotes.util.folder;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bridabex.nebulanotes.MyApplication;
import com.bridabex.nebulanotes.entitys.folder.AudioFileInfo;
import com.bridabex.nebulanotes.entitys.folder.DocumentFileInfo;
import com.bridabex.nebulanotes.entitys.folder.SaveImageEntity;
import com.bridabex.nebulanotes.entitys.folder.SaveImageRequest;
import com.bridabex.nebulanotes.entitys.folder.SaveOfficeRequest;
import com.bridabex.nebulanotes.presenter.folder.FileTransferContract;
import com.bridabex.nebulanotes.util.cos.TencentCosManager;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.memory.UploadProgressBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keeps every upload task ever added in uploadTaskList, which is persisted and shown to the
 * listener. Only tasks not yet started wait in taskQueue or imageTaskQueue, and at most
 * MAX_CONCURRENT uploads are counted as running.
 */
public class MultiUploadTaskManager {

    /**
     * Shared by file and image uploads: three in total across both queues, not three each.
     */
    private static final int MAX_CONCURRENT = 3;
    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile MultiUploadTaskManager instance;

    /**
     * The same bean objects are held here and in the queues, so a status set on a polled task shows
     * in this list too.
     */
    private final List<UploadProgressBean> uploadTaskList = new ArrayList<>();
    /**
     * Pending document and audio tasks in FIFO order; both kinds are uploaded through
     * uploadOffice2.
     */
    private final Queue<UploadProgressBean> taskQueue = new ConcurrentLinkedQueue<>();
    /**
     * Pending image tasks, started through uploadImage.
     */
    private final Queue<UploadProgressBean> imageTaskQueue = new ConcurrentLinkedQueue<>();
    private final Map<String, COSXMLUploadTask> runningTaskMap = new HashMap<>();
    /**
     * Uploads started and not yet finished, counted over both queues; raised before a start and
     * lowered in the callback or when no COS manager is set.
     */
    private int currentConcurrent = 0;
    private final Gson gson = new Gson();
    private final SharedPreferencesUtil spUtil;
    /**
     * SharedPreferences key under which uploadTaskList is stored as a JSON array.
     */
    private static final String KEY_UPLOAD_LIST = "upload_task_list";
    private OnProgressChangeListener listener;

    /**
     * MyApplication.getContext() must already return a context when getInstance is first called.
     * Restored beans go only into uploadTaskList, not into a queue, so they are shown but no
     * upload is started for them here.
     */
    private MultiUploadTaskManager() {
        spUtil = new SharedPreferencesUtil(MyApplication.getContext());
        loadTaskListFromSP();
    }

    public static MultiUploadTaskManager getInstance() {
        if (instance == null) {
            synchronized (MultiUploadTaskManager.class) {
                if (instance == null) {
                    instance = new MultiUploadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 新增文件上传任务
     */
    public void addBatchTasks(List<Uri> uriList, List<DocumentFileInfo> documentFileInfos, long folderId, FileTransferContract.Presenter presenter) {
        // uriList drives the loop; documentFileInfos is read by the same index and must be at
        // least as long, or get throws IndexOutOfBoundsException. An empty uriList still saves,
        // notifies and tries to start queued work.
        for (int i = 0; i < uriList.size(); i++) {
            Uri uri = uriList.get(i);
            DocumentFileInfo documentFileInfo = documentFileInfos.get(i);

            UploadProgressBean bean = new UploadProgressBean();
            bean.setTaskId(UploadProgressBean.generateTaskId());
            bean.setFileUri(uri.toString());
            bean.setFileName(documentFileInfo.getFileName());
            bean.setFileSize(documentFileInfo.getFileSize());
            bean.setFolderId(folderId);
            bean.setCurrentProgress(0L);
            // New tasks carry status 5 until executeNextTask sets 1 when their upload begins.
            bean.setStatus(5);
            bean.setCreateTime(getCurrentTime());

            uploadTaskList.add(bean);
            // The same bean object goes into the list and the queue, so later status changes show
            // in both.
            taskQueue.offer(bean);
        }
        saveTaskListToSP();
        notifyTaskChange();
        // Starts at most one file task per call; other queued tasks start only as callbacks free
        // slots.
        executeNextTask(presenter);
    }

    /**
     * 新增音频上传任务
     */
    public void addAudioBatchTasks(List<Uri> uriList, List<AudioFileInfo> documentFileInfos, long folderId, FileTransferContract.Presenter presenter) {
        // Audio shares taskQueue with documents; the info list must be at least as long as
        // uriList.
        for (int i = 0; i < uriList.size(); i++) {
            Uri uri = uriList.get(i);
            AudioFileInfo documentFileInfo = documentFileInfos.get(i);

            UploadProgressBean bean = new UploadProgressBean();
            bean.setTaskId(UploadProgressBean.generateTaskId());
            bean.setFileUri(uri.toString());
            bean.setFileName(documentFileInfo.getFileName());
            bean.setFileSize(documentFileInfo.getFileSize());
            bean.setFolderId(folderId);
            bean.setCurrentProgress(0L);
            bean.setStatus(5);
            bean.setCreateTime(getCurrentTime());

            uploadTaskList.add(bean);
            taskQueue.offer(bean);
        }
        saveTaskListToSP();
        notifyTaskChange();
        executeNextTask(presenter);
    }

    /**
     * 图片上传任务
     */
    public void addImageBatchTasks(List<Uri> uriList, List<LocalMedia> list, long folderId, FileTransferContract.Presenter presenter) {
        // list is read by index alongside uriList, so it must be at least as long; the size comes
        // from LocalMedia.getSize.
        for (int i = 0; i < uriList.size(); i++) {
            Uri uri = uriList.get(i);
            LocalMedia localMedia = list.get(i);

            UploadProgressBean bean = new UploadProgressBean();
            bean.setTaskId(UploadProgressBean.generateTaskId());
            bean.setFileUri(uri.toString());
            bean.setFileName(localMedia.getFileName());
            bean.setFileSize(localMedia.getSize());
            bean.setFolderId(folderId);
            bean.setCurrentProgress(0L);
            bean.setStatus(5);
            bean.setCreateTime(getCurrentTime());

            uploadTaskList.add(bean);
            imageTaskQueue.offer(bean);
        }
        saveTaskListToSP();
        notifyTaskChange();
        // This fills every free slot at once: with 2 uploads running and 5 images added, one image
        // starts and four wait.
        executeNextTaskForImage(presenter);
    }



    /**
     * 执行下一个文件任务
     */
    private synchronized void executeNextTask(FileTransferContract.Presenter presenter) {
        // Runs under the manager's lock, which the callbacks also take to lower the count; with 3
        // uploads running or nothing queued it returns without change.
        if (currentConcurrent >= MAX_CONCURRENT || taskQueue.isEmpty()) {
            return;
        }

        UploadProgressBean task = taskQueue.poll();
        if (task == null) return;

        // The slot is taken before the COS manager is looked up, so the failure branch below gives
        // it back.
        currentConcurrent++;
        task.setStatus(1);
        saveTaskListToSP();
        notifyTaskChange();

        TencentCosManager cosManager = TencentCosManagerHolder.getCosManager();
        // Without a manager the task is marked with status 3 and is not requeued, and this call
        // starts no further task.
        if (cosManager == null) {
            Log.e("", "COSManager is null");
            currentConcurrent--;
            task.setStatus(3);
            saveTaskListToSP();
            notifyTaskChange();
            return;
        }

        // The lambda runs when the upload reports its result; the handleTaskFinish overload is
        // picked by the callback's parameter type.
        cosManager.uploadOffice2(
                task.getTaskId(),
                Uri.parse(task.getFileUri()),
                MyApplication.getContext(),
                task.getFolderId(),
                task.getFileName(),
                task.getFileSize(),
                bean -> {
                    handleTaskFinish(bean, presenter);
                    synchronized (MultiUploadTaskManager.this) {
                        // Clamped at zero because clearTaskList resets the count to 0 while
                        // earlier uploads may still finish and call back.
                        currentConcurrent = Math.max(0, currentConcurrent - 1);
                    }
                    // A freed slot is offered first to the file queue, then to the image queue.
                    executeNextTask(presenter);
                    executeNextTaskForImage(presenter);
                }
        );
    }

    /**
     * 执行下一个图片任务
     */
    private synchronized void executeNextTaskForImage(FileTransferContract.Presenter presenter) {
        // Loops until the slots are full or the queue is empty; with no COS manager each pass
        // returns its slot and continues, so every queued image gets status 3 in one call.
        while (currentConcurrent < MAX_CONCURRENT && !imageTaskQueue.isEmpty()) {
            UploadProgressBean task = imageTaskQueue.poll();
            if (task == null) break;

            currentConcurrent++;
            task.setStatus(1);
            saveTaskListToSP();
            notifyTaskChange();

            TencentCosManager cosManager = TencentCosManagerHolder.getCosManager();
            if (cosManager == null) {
                Log.e("MultiUploadTaskManager", "COSManager is null");
                currentConcurrent--;
                task.setStatus(3);
                saveTaskListToSP();
                notifyTaskChange();
                continue;
            }

            cosManager.uploadImage(
                    task.getTaskId(),
                    Uri.parse(task.getFileUri()),
                    MyApplication.getContext(),
                    task.getFolderId(),
                    task.getFileName(),
                    task.getFileSize(),
                    bean -> {
                        handleTaskFinish(bean, presenter);
                        synchronized(MultiUploadTaskManager.this) {
                            currentConcurrent = Math.max(0, currentConcurrent - 1);
                        }
                        // Here the image queue gets the first chance at the freed slot.
                        executeNextTaskForImage(presenter);
                        executeNextTask(presenter);
                    }
            );
        }
    }

    /**
     * 任务完成后处理逻辑，交给 presenter 保存
     */
    private void handleTaskFinish(SaveOfficeRequest bean, FileTransferContract.Presenter presenter) {
        // With a null presenter the upload result is not passed on for saving.
        if (presenter != null) {
            presenter.saveOffice(bean);
        }
    }

    /**
     * 任务完成后处理逻辑，交给 presenter 保存
     */
    private void handleTaskFinish(SaveImageEntity bean, FileTransferContract.Presenter presenter) {
        if (presenter != null) {
            /* 添加非空判断，避免空指针 */
            if (bean == null) {
                Log.e("MultiUploadTaskManager", "SaveImageEntity bean is null");
                return;
            }
            // The single entity is wrapped in a one-element list because saveImages takes a
            // SaveImageRequest.
            List<SaveImageEntity> saveImageEntityList = new ArrayList<>();
            saveImageEntityList.add(bean);
            SaveImageRequest imageRequestData = new SaveImageRequest(saveImageEntityList);
            presenter.saveImages(imageRequestData);
        }
    }

    /**
     * 更新上传进度
     */
    public void updateProgress(String taskId, long complete, long target) {
        // Linear search by task id; only the first match is updated, and an unknown id changes and
        // saves nothing. The whole list is re-serialized on every progress event.
        for (UploadProgressBean task : uploadTaskList) {
            if (TextUtils.equals(task.getTaskId(), taskId)) {
                task.setCurrentProgress(complete);
                saveTaskListToSP();
                notifyTaskChange();
                break;
            }
        }
    }

    /**
     * 更新上传状态
     */
    public void updateStatus(String taskId, int status) {
        // Same lookup as updateProgress; the status is stored as given, without checking its
        // value.
        for (UploadProgressBean task : uploadTaskList) {
            if (TextUtils.equals(task.getTaskId(), taskId)) {
                task.setStatus(status);
                saveTaskListToSP();
                notifyTaskChange();
                break;
            }
        }
    }

    /**
     * 加载保存到SP中的列表数据
     */
    private void loadTaskListFromSP() {
        // An empty or missing value leaves the list empty; a null parse result keeps the current
        // contents.
        String json = spUtil.getString(KEY_UPLOAD_LIST, "");
        if (!TextUtils.isEmpty(json)) {
            // TypeToken keeps the generic element type, which Gson needs to build
            // UploadProgressBean objects rather than maps.
            Type type = new TypeToken<List<UploadProgressBean>>() {}.getType();
            List<UploadProgressBean> list = gson.fromJson(json, type);
            if (list != null) {
                uploadTaskList.clear();
                uploadTaskList.addAll(list);
            }
        }
    }

    /**
     * 保存到SP中
     */
    private void saveTaskListToSP() {
        spUtil.putString(KEY_UPLOAD_LIST, gson.toJson(uploadTaskList));
    }

    /**
     * 获取某状态的上传列表，status 为 -1 时返回全部
     */
    public List<UploadProgressBean> getTaskList(int status) {
        // Returns a new list, so callers may change it without affecting uploadTaskList, though
        // its beans are the live ones.
        List<UploadProgressBean> result = new ArrayList<>();
        if (status == -1) {
            result.addAll(uploadTaskList);
            return result;
        }
        for (UploadProgressBean task : uploadTaskList) {
            if (task.getStatus() == status) {
                result.add(task);
            }
        }
        return result;
    }

    /**
     * 清空所有任务和缓存
     */
    public void clearTaskList() {
        // Only the bookkeeping is cleared: uploads already handed to the COS manager still call
        // back, pass results to the presenter and try to start queued work.
        uploadTaskList.clear();
        taskQueue.clear();
        imageTaskQueue.clear();
        runningTaskMap.clear();
        currentConcurrent = 0;
        saveTaskListToSP();
        notifyTaskChange();
    }

    private String getCurrentTime() {
        // Month and day only, with no year or time.
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date());
    }

    private void notifyTaskChange() {
        if (listener != null) {
            // Passes the live list, not a copy, so the listener sees later changes to it.
            listener.onTaskListChange(uploadTaskList);
        }
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangeListener {
        void onTaskListChange(List<UploadProgressBean> taskList);
    }

}
