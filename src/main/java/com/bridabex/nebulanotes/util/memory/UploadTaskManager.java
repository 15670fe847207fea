/*
 * Keeps a persistent list of upload records and a map from record id to the running COS upload
 * task. startUpload adds a record and returns its id, which the caller passes to bindUploadTask
 * with the live task. updateProgress, updateStatus and removeTask then find the record by id,
 * write the whole list to SharedPreferences as JSON and notify the single listener. The
 * constructor reloads that JSON, so records survive a restart while the task map starts empty.
 */
package com.bridabex.nebulanotes.util.memory;

import android.net.Uri;
import android.text.TextUtils;

import com.bridabex.nebulanotes.MyApplication;
import com.common.widget.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UploadTaskManager {

    private static UploadTaskManager instance;
    /**
     * This is the source of truth for records. The listener receives this same list object, not a
     * copy.
     */
    private final List<UploadProgressBean> uploadTaskList; // 上传任务列表
    /**
     * Held in memory only. Entries leave it only through removeTask, so clearTaskList keeps them.
     */
    private final Map<String, COSXMLUploadTask> taskMap; // 任务管理Map
    /**
     * Holds one listener only: a new setOnProgressChangeListener call replaces it, and null
     * silences notifications.
     */
    private OnProgressChangeListener listener;
    private final Gson gson;
    private final SharedPreferencesUtil spUtil;
    private static final String KEY_UPLOAD_LIST = "upload_task_list";

    // 进度变更监听
    public interface OnProgressChangeListener {
        void onTaskListChange(List<UploadProgressBean> taskList);
    }

    // 单例
    public static UploadTaskManager getInstance() {
        // Checks twice so that only the first caller holding the lock builds the instance.
        if (instance == null) {
            synchronized (UploadTaskManager.class) {
                if (instance == null) {
                    instance = new UploadTaskManager();
                }
            }
        }
        return instance;
    }

    private UploadTaskManager() {
        uploadTaskList = new ArrayList<>();
        taskMap = new HashMap<>();
        gson = new Gson();
        spUtil = new SharedPreferencesUtil(MyApplication.getContext());
        // Loaded before any add, so new records are appended after the saved ones.
        loadTaskListFromSP();
    }

    /**
     * 开始上传任务
     */
    public String startUpload(Uri uri, String fileName, long fileSize, long folderId) {
        UploadProgressBean uploadBean = new UploadProgressBean();
        String taskId = UploadProgressBean.generateTaskId();
        uploadBean.setTaskId(taskId);
        // uri must be non-null here.
        uploadBean.setFileUri(uri.toString());
        uploadBean.setFileName(fileName);
        uploadBean.setFileSize(fileSize);
        uploadBean.setFolderId(folderId);
        uploadBean.setCurrentProgress(0);
        // A new record always starts with status 1 and progress 0, so getTaskList(1) returns it
        // until updateStatus changes it.
        uploadBean.setStatus(1);
        // Stored as month-day text only, with no year or time of day.
        uploadBean.setCreateTime(getCurrentTime());
        uploadTaskList.add(uploadBean);
        // Saved before the listener runs.
        saveTaskListToSP();
        if(listener != null){
            listener.onTaskListChange(uploadTaskList);
        }
        return taskId;
    }

    /**
     * 存储上传任务对象
     */
    public void bindUploadTask(String taskId, COSXMLUploadTask uploadTask) {
        taskMap.put(taskId, uploadTask);
    }

    /**
     * 更新进度
     */
    public void updateProgress(String taskId, long current, long total) {
        // The first record with a matching id wins. An unknown id changes nothing and sends no
        // notification. Each call rewrites the full JSON list in preferences.
        for (UploadProgressBean task : uploadTaskList) {
            if (TextUtils.equals(task.getTaskId(), taskId)) {
                task.setCurrentProgress(current);
                saveTaskListToSP();
                if(listener != null){
                    listener.onTaskListChange(uploadTaskList);
                }
                break;
            }
        }
    }

    /**
     * 更新任务状态
     */
    public void updateStatus(String taskId, int status) {
        // Uses the same lookup, persistence and notification as updateProgress.
        for (UploadProgressBean task : uploadTaskList) {
            if (TextUtils.equals(task.getTaskId(), taskId)) {
                task.setStatus(status);
                saveTaskListToSP();
                if(listener != null){
                    listener.onTaskListChange(uploadTaskList);
                }
                break;
            }
        }
    }

    /**
     * 从SP加载任务列表
     */
    private void loadTaskListFromSP() {
        String json = spUtil.getString(KEY_UPLOAD_LIST, "");
        // An empty or missing value loads nothing, and a saved empty list also leaves the
        // in-memory list as it is.
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<UploadProgressBean>>() {}.getType();
            // Malformed JSON makes Gson throw here, and the exception escapes the constructor.
            List<UploadProgressBean> list = gson.fromJson(json, type);

            if (list != null && !list.isEmpty()) {
                uploadTaskList.clear();
                uploadTaskList.addAll(list);
            }

        }
    }


    /**
     * 保存记录
     */
    private void saveTaskListToSP(){
        String json = gson.toJson(uploadTaskList);
        spUtil.putString(KEY_UPLOAD_LIST, json);
    }

    /**
     * 清空记录
     */
    public void clearTaskList(){
        // Persists the empty list but does not call the listener.
        uploadTaskList.clear();
        saveTaskListToSP();
    }

    /**
     * -1 returns every record, and any other value filters by exact status. The result is a new
     * list holding the same bean objects, so editing one changes the stored record.
     */
    public List<UploadProgressBean> getTaskList(int status){
        List<UploadProgressBean> resultList = new ArrayList<>();
        if(status == -1){
            resultList.addAll(uploadTaskList);
        }else {
            for (UploadProgressBean task : uploadTaskList) {
                if (task.getStatus() == status) {
                    resultList.add(task);
                }
            }
        }
        return resultList;
    }

    /**
     * 移除记录
     */
    public void removeTask(String taskId) {
        // Breaks right after removing, so the shifted indices are never visited.
        for (int i = 0; i < uploadTaskList.size(); i++) {
            if (TextUtils.equals(uploadTaskList.get(i).getTaskId(), taskId)) {
                // 1. 从列表移除
                uploadTaskList.remove(i);
                // 2. 从Map移除
                taskMap.remove(taskId);
                // 3. 更新SP
                saveTaskListToSP();
                // 4. 通知UI更新
                if (listener != null) {
                    listener.onTaskListChange(uploadTaskList);
                }
                break;
            }
        }
    }

    /**
     * 获取当前时间
     */
    private String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return sdf.format(curDate);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }
}
