/*
 * Connects the home screen's view to a local diary database and a remote diary service, driving
 * saves, updates, deletes, sync fetches and account requests. Local writes go through
 * DatabaseHelper with a DiaryOperationCallback, and several of their success handlers chain into a
 * remote call. A new diary is inserted locally, uploaded, and its server id is then written back
 * into the local row before the view is told. Remote calls go through DiaryDetailRepository, and
 * each success handler parses the JSON body with Gson into an ApiResponse and checks its status
 * before calling the view. Local lists reach the view through one LiveData observer, which
 * detachView must remove.
 */
package com.bridabex.nebulanotes.presenter.home;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bridabex.nebulanotes.database.DatabaseHelper;
import com.bridabex.nebulanotes.database.DiaryOperationCallback;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.OcrCallRecordRequest;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.diary.DiaryForSave;
import com.bridabex.nebulanotes.entitys.diary.DiaryIdList;
import com.bridabex.nebulanotes.entitys.diary.DiaryIdListEntity;
import com.bridabex.nebulanotes.entitys.diary.DiaryRemoteUpdate;
import com.bridabex.nebulanotes.entitys.diary.DiaryResult;
import com.bridabex.nebulanotes.entitys.diary.SaveDiaryResult;
import com.bridabex.nebulanotes.entitys.diary.SearchDiaryRequest;
import com.bridabex.nebulanotes.entitys.diary.UpdateDiaryResult;
import com.bridabex.nebulanotes.entitys.folder.TtsCallRecordRequest;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.page.PageData;
import com.bridabex.nebulanotes.model.DiaryDetailRepository;
import com.bridabex.nebulanotes.model.HomeLocalDataBaseRepository;
import com.bridabex.nebulanotes.model.HomePageRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.presenter.BasePresenter;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mView, inherited from BasePresenter, is what every callback below reports to; the base class
 * also receives a new HomePageRepository.
 */
public class HomePresenter extends BasePresenter<HomeContract.View, HomePageRepository> implements HomeContract.Presenter {

    /**
     * Values for getDiariesFromRemote's type argument: ADD sends results to
     * showIncrementingFromRemoteDiary and UPDATE to showUpdatingFromRemoteDiary; any other value
     * parses the response but tells the view nothing.
     */
    private static final int UPDATE = 2;
    private static final int ADD = 1;
    private final HomeLocalDataBaseRepository mLocalRepository;
    private final DiaryDetailRepository diaryDetailRepository;
    private final DatabaseHelper databaseHelper;
    /**
     * The LiveData currently observed, kept so the observer can be detached from it when another
     * query replaces it or the view detaches.
     */
    private LiveData<List<Diary>> localDiaries;
    /**
     * One fixed observer instance, so removeObserver in observeLocal and detachView matches the
     * very instance that observeForever registered.
     */
    private final Observer<List<Diary>> localObserver = diaries -> mView.showDiariesFromLocal(diaries);

    public HomePresenter(HomeContract.View view, HomeLocalDataBaseRepository homeRepository) {
        super(view, new HomePageRepository());
        this.mLocalRepository = homeRepository;
        diaryDetailRepository = new DiaryDetailRepository();
        // DatabaseHelper is built from the view's context, so the view must be able to supply a
        // context at the moment the presenter is constructed.
        databaseHelper = new DatabaseHelper(mView.getContext());
    }

    /**
     * Inserts the diary locally, then on success uploads a copy built from it, passing the
     * inserted row id so the server id can later be written into that row; changedSize is not used
     * on this path. If the insert fails, the chain stops and the view gets no callback.
     */
    @Override
    public void saveDiaryToLocal(Diary diary, long changedSize, List<String> cosKeys) {
        databaseHelper.insertDiary(
                diary, new DiaryOperationCallback() {
                    @Override
                    public void onSuccess(long insertedId) {
                        Log.d("SaveDiary", "本地保存成功 id:" + insertedId);

                        DiaryForSave diaryData = new DiaryForSave();
                        diaryData.setContent(diary.getContent());
                        diaryData.setTitle(diary.getTitle());
                        diaryData.setWordCount(diary.getWordCount());
                        diaryData.setPrivateDiary(diary.isPrivate());
                        diaryData.setStarred(diary.isStarred());
                        // New diaries are always sent as version 1, while updates through
                        // buildUpdateBody send the locally stored version instead.
                        diaryData.setVersion(1);
                        diaryData.setSize(diary.getSize());
                        diaryData.setImageExtension(diary.getImageExtension());
                        // Image keys are set only here; the other saveDiaryToRemote overload
                        // leaves them unset.
                        diaryData.setImageKeys(cosKeys);
                        diaryData.setReservedFields(diary.getReservedFields());
                        // isLocal is true here, so the view later receives the non-empty
                        // completion message with a true flag.
                        saveDiaryToRemote(diaryData, insertedId, true);
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                }
        );
    }

    /**
     * Bulk insert; the view hears only of success, and a failure is logged. The insertedId a batch
     * insert reports is not read.
     */
    @Override
    public void saveAllDiaryToLocal(List<Diary> diaryList) {
        databaseHelper.insertAllDiary(
                diaryList,
                new DiaryOperationCallback() {
                    @Override
                    public void onSuccess(long insertedId) {
                        Log.d("SaveDiary", "批量本地保存成功");
                        mView.showSyncToLocalSuccess();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.d("SaveDiary", "批量本地保存失败");
                    }
                }
        );
    }

    /**
     * Updates the local row first and pushes to the server only after that succeeds, and only when
     * the diary has a server id; a serverId of 0 means the diary stays local-only and no request
     * is made.
     */
    @Override
    public void updateLocalDiary(Diary diary, long changedSize, List<String> cosKeys) {
        databaseHelper.updateDiary(
                diary, new DiaryOperationCallback() {
                    @Override
                    public void onSuccess(long result) {
                        Log.d("SaveDiary", "本地更新成功 id:" + diary.getId());
                        long serverId = diary.getServerId();
                        if (serverId != 0) {
                            // size 0 selects the quiet branch in updateRemoteDiary: an empty
                            // message, plus a storage refresh when the change is large.
                            updateRemoteDiary(diary, 0, changedSize, cosKeys);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.d("SaveDiary", "本地更新失败 id:" + diary.getId());
                    }
                }
        );
    }

    /**
     * Writes a batch of diaries over their local rows with updateAllDiary; success is reported to
     * the view and failure is only logged.
     */
    @Override
    public void autoSyncLocalDiary(List<Diary> diaryList) {
        databaseHelper.updateAllDiary(
                diaryList, new DiaryOperationCallback() {
                    @Override
                    public void onSuccess(long result) {
                        mView.showAutoSyncToLocalSuccess();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.d("SaveDiary", "本地更新失败");
                    }
                }
        );
    }

    /**
     * Removes the local row, then requests the remote delete from both the success and the failure
     * handler, so the server-side delete is attempted whatever the local outcome.
     */
    @Override
    public void deleteLocalDiary(Diary diary, long changedSize) {
        databaseHelper.deleteDiary(
                diary, new DiaryOperationCallback() {
                    @Override
                    public void onSuccess(long deletedCount) {
                        Log.d("Home", "本地删除成功 id:" + diary.getId());
                        deleteRemoteDiary(diary.getServerId(), changedSize);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.d("Home", "本地删除失败 id:" + diary.getId());
                        deleteRemoteDiary(diary.getServerId(), changedSize);
                    }
                }
        );
    }

    /**
     * Removes the local rows that match the given server ids; the view is told of both success and
     * failure.
     */
    @Override
    public void deleteLocalDiaryByServerIds(List<Long> serverId) {
        databaseHelper.deleteDiaryByServerIds(
                serverId, new DiaryOperationCallback() {
                    @Override
                    public void onSuccess(long result) {
                        mView.deleteLocalDiaryByServerIdsSuccess();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.deleteLocalDiaryByServerIdsFailure();
                    }
                }
        );
    }

    /**
     * Goes through observeLocal, so switching to the other ordering replaces the previous
     * subscription instead of adding a second one that would keep pushing the other list.
     */
    @Override
    public void getLocalDiaries() {
        observeLocal(mLocalRepository.getAllLocalDiaries());
    }

    /**
     * Same as getLocalDiaries but with the list ordered by update time; the last of the two called
     * decides what the view receives.
     */
    @Override
    public void getAllLocalDiariesSortedByUpdatedAt() {
        observeLocal(mLocalRepository.getAllLocalDiariesSortedByUpdatedAt());
    }

    /**
     * One query is observed at a time, so the list keeps the order chosen last.
     */
    private void observeLocal(LiveData<List<Diary>> diaries) {
        // Detach from the old query first; observeForever is not bound to a lifecycle, so an
        // observer left attached would keep delivering to the view.
        if (localDiaries != null) {
            localDiaries.removeObserver(localObserver);
        }
        localDiaries = diaries;
        // observeForever delivers the current value when one is set and every later change until
        // the observer is removed.
        diaries.observeForever(localObserver);
    }

    /**
     * Only unsubscribes localObserver; no repository request is cancelled in this method.
     */
    @Override
    public void detachView() {
        if (localDiaries != null) {
            localDiaries.removeObserver(localObserver);
        }
    }


    /**
     * Delegates to BasePresenter's handleTokenRefresh, passing the view method that is to receive
     * the result.
     */
    @Override
    public void tokenRefresh(String refreshToken) {
        handleTokenRefresh(refreshToken, HomeContract.View::tokenRefresh);
    }

    /**
     * Uploads a diary and, when the server returns its id, writes that id into the local row
     * localId before notifying the view. A transport error, a failed status, missing data or a
     * failed local write leads only to logging or nothing, and the view gets no callback.
     */
    @Override
    public void saveDiaryToRemote(DiaryForSave diaryData, long localId, boolean isLocal) {
        String diaryJsonData = new Gson().toJson(diaryData);

        diaryDetailRepository.saveDiary(
                diaryJsonData, new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {

                        // The anonymous TypeToken subclass keeps the full generic type, which Gson
                        // needs to build the data field as SaveDiaryResult rather than as a
                        // generic map.
                        Type type = new TypeToken<ApiResponse<SaveDiaryResult>>() {
                        }.getType();
                        ApiResponse<SaveDiaryResult> apiResponse = new Gson().fromJson(response, type);
                        if (apiResponse.getStatus() == StatusCode.SUCCESS && apiResponse.getData() != null) {
                            SaveDiaryResult saveDiaryResult = apiResponse.getData();
                            if (saveDiaryResult != null) {
                                // localId is narrowed to int for this call; the true argument is
                                // passed unchanged to updateLocalDiaryServerId.
                                databaseHelper.updateLocalDiaryServerId(
                                        (int) localId, saveDiaryResult.getId(), true,
                                        new DiaryOperationCallback() {
                                            @Override
                                            public void onSuccess(long insertedId) {
                                                // The flag is true when the uploaded size exceeds
                                                // 500 * 1024 = 512000; for example, a size of 600000
                                                // gives true and 400000 gives false.
                                                mView.showSaveRemoteDiarySuccess(diaryData.getSize() > 500 * 1024);
                                                // With isLocal false, the message is an empty string
                                                // and the flag is false.
                                                mView.showMessageOnUiThread(isLocal ? "同步完成" : "", isLocal);
                                            }

                                            @Override
                                            public void onFailure(Exception e) {
                                            }
                                        }
                                );
                            } else {
                                Log.d("SaveDiary", "云端保存失败");
                            }
                        } else {
                            Log.d("SaveDiary", "云端保存失败");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.d("SaveDiaryWorker", "保存失败");
                    }
                }
        );
    }

    /**
     * Builds the upload body from an already stored diary and uses the diary's own id as the local
     * row that will receive the server id.
     */
    @Override
    public void saveDiaryToRemote(Diary diary, boolean isLocal) {
        Log.d("SaveDiary", "本地保存成功 id:" + diary.getId());

        // Same field copy as in saveDiaryToLocal, so a field added to one copy also needs adding
        // to the other and to buildUpdateBody.
        DiaryForSave diaryData = new DiaryForSave();
        diaryData.setContent(diary.getContent());
        diaryData.setTitle(diary.getTitle());
        diaryData.setWordCount(diary.getWordCount());
        diaryData.setPrivateDiary(diary.isPrivate());
        diaryData.setStarred(diary.isStarred());
        diaryData.setVersion(1);
        diaryData.setSize(diary.getSize());
        diaryData.setImageExtension(diary.getImageExtension());
        diaryData.setReservedFields(diary.getReservedFields());

        // isLocal is passed through, so it chooses the message the view gets. No image keys are
        // set on this path.
        saveDiaryToRemote(diaryData, diary.getId(), isLocal);
    }


    /**
     * Sends a local diary's changes to the server under its server id, then stores the version the
     * server returns. size is not sent; it only picks which view callback fires. Non-success
     * responses and transport errors produce no callback.
     */
    @Override
    public void updateRemoteDiary(Diary diary, int size, long changedSize, List<String> cosKeys) {
        String diaryJsonData = buildUpdateBody(diary, changedSize, cosKeys);
        diaryDetailRepository.updateDiary(
                diaryJsonData, new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Type type = new TypeToken<ApiResponse<UpdateDiaryResult>>() {
                        }.getType();

                        ApiResponse<UpdateDiaryResult> apiResponse = new Gson().fromJson(response, type);
                        if (apiResponse.getStatus() == StatusCode.SUCCESS && apiResponse.getData() != null) {
                            UpdateDiaryResult result = apiResponse.getData();
                            // Both version arguments of updateDiaryVersion receive the version the
                            // server returned.
                            databaseHelper.updateDiaryVersion(
                                    diary.getId(), result.getVersion(), result.getVersion(),
                                    new DiaryOperationCallback() {
                                        @Override
                                        public void onSuccess(long insertedId) {
                                            // size 0 is the value updateLocalDiary passes; any
                                            // other value reports a visible update success
                                            // instead.
                                            if (size == 0) {
                                                mView.showMessageOnUiThread("", true);
                                                // abs makes shrinking count too: a changedSize of
                                                // -600000 gives 600000 > 512000, so the view is
                                                // asked to refresh storage, while 100000 is not
                                                // enough.
                                                if (Math.abs(changedSize) > 500 * 1024) {
                                                    mView.userSpaceNeedUpdate();
                                                }
                                            } else {
                                                mView.showUpdateRemoteDiarySuccess();
                                            }
                                            Log.d(
                                                    "UpdateDiary",
                                                    "云端更新成功 id:" + diary.getId()
                                            );
                                        }

                                        @Override
                                        public void onFailure(Exception e) {
                                            Log.d(
                                                    "UpdateDiary",
                                                    "云端更新失败 id:" + diary.getId()
                                            );
                                        }
                                    }
                            );
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                }
        );
    }

    /**
     * Deletes by server id, sent as a string parameter; the response body is not parsed, so any
     * reply the repository reports as success shows the success message.
     */
    @Override
    public void deleteRemoteDiary(long requestId, long changedSize) {
        Map<String, String> idMap = new HashMap<>();
        idMap.put("id", String.valueOf(requestId));
        diaryDetailRepository.deleteDiary(
                idMap, new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        mView.showMessageOnUiThread("删除成功", true);
                    }

                    @Override
                    public void onError(String error) {
                        mView.showMessageOnUiThread("", false);
                    }
                }
        );
    }

    /**
     * Loads one page of the remote list; page is sent as given with a fixed page size. A failed
     * status and missing content both show the same error text, while a transport error uses
     * showGetRemoteDiaryFail instead.
     */
    @Override
    public void getDiaryFromRemote(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", "25");  // 每页加载25个
        diaryDetailRepository.getDiary(
                params, new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Type type = new TypeToken<ApiResponse<PageData<DiaryResult>>>() {
                        }.getType();

                        ApiResponse<PageData<DiaryResult>> apiResponse = new Gson().fromJson(response, type);
                        if (apiResponse.getStatus() == StatusCode.SUCCESS && apiResponse.getData() != null) {
                            PageData<DiaryResult> pageData = apiResponse.getData();
                            // A page whose content list is null is treated like a failed response.
                            if (pageData != null && pageData.getContent() != null) {
                                mView.showRemoteDiary(pageData);
                            } else {
                                mView.showError("获取云端数据失败");
                                Log.d("GetDiary", "获取云端数据失败");
                            }
                        } else {
                            Log.d("GetDiary", "获取云端数据失败");
                            mView.showError("获取云端数据失败");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        mView.showGetRemoteDiaryFail();
                    }
                }
        );
    }

    /**
     * Fetches two lists, diary id entries and deleted ids. A null list becomes an empty list, so
     * the view never receives null for either; failures and transport errors give the view no
     * callback.
     */
    @Override
    public void getDiaryIdsFromRemote() {
        diaryDetailRepository.getDiaryIdList(
                new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Type type = new TypeToken<ApiResponse<DiaryIdListEntity>>() {
                        }.getType();

                        ApiResponse<DiaryIdListEntity> apiResponse = new Gson().fromJson(response, type);
                        if (apiResponse.getStatus() == StatusCode.SUCCESS && apiResponse.getData() != null) {
                            DiaryIdListEntity data = apiResponse.getData();
                            if (data != null) {
                                List<DiaryIdList> idList = data.getIdList();
                                List<Long> deletedIdList = data.getDeletedIdList();
                                idList = idList == null ? new ArrayList<>() : idList;
                                deletedIdList = deletedIdList == null ? new ArrayList<>() : deletedIdList;
                                mView.showDiariesIdFromRemote(idList, deletedIdList);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                }
        );
    }

    /**
     * Requests the full diaries for the given ids in one call; type routes the result as described
     * at ADD and UPDATE.
     */
    @Override
    public void getDiariesFromRemote(List<Long> ids, int type) {
        // SearchDiaryRequest wraps the id list so it goes out as a JSON body rather than as map
        // parameters.
        SearchDiaryRequest req = new SearchDiaryRequest(ids);
        String reqJson = new Gson().toJson(req);
        diaryDetailRepository.getDiaries(
                reqJson, new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Type responseType = new TypeToken<ApiResponse<List<DiaryResult>>>() {
                        }.getType();

                        ApiResponse<List<DiaryResult>> apiResponse = new Gson().fromJson(response, responseType);
                        if (apiResponse.getStatus() == StatusCode.SUCCESS && apiResponse.getData() != null) {
                            List<DiaryResult> diaries = apiResponse.getData();
                            if (type == ADD) {
                                mView.showIncrementingFromRemoteDiary(diaries);
                            } else if (type == UPDATE) {
                                mView.showUpdatingFromRemoteDiary(diaries);
                            }

                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                }
        );
    }

    /**
     * Marks a task complete by name; only a success status is reported, and the data is never
     * read, so ApiResponse<?> is enough for the parse.
     */
    @Override
    public void completeTask(String taskName) {
        Map<String, String> params = new HashMap<>();
        params.put("taskName", taskName);
        diaryDetailRepository.completeTask(
                params, new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Type type = new TypeToken<ApiResponse<?>>() {
                        }.getType();

                        ApiResponse<?> apiResponse = new Gson().fromJson(response, type);
                        if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                            mView.showCompleteTaskSuccess();
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                }
        );
    }

    /**
     * Same flow as completeTask but for claiming the reward, with parameters from buildParams,
     * which also carry a dayNumber entry.
     */
    @Override
    public void claimTaskReward(String taskName) {
        diaryDetailRepository.claimTaskReward(
                buildParams(taskName), new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Type type = new TypeToken<ApiResponse<?>>() {
                        }.getType();

                        ApiResponse<?> apiResponse = new Gson().fromJson(response, type);
                        if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                            mView.showClaimTaskRewardSuccess();
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                }
        );
    }

    /**
     * Fetches storage usage; clickAlbum and clickPdf are not sent and are only passed back to
     * showUserSpace unchanged.
     */
    @Override
    public void getUserSpace(boolean clickAlbum, boolean clickPdf) {
        diaryDetailRepository.getUserSpace(
                new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Type type = new TypeToken<ApiResponse<UserStorageEntity>>() {
                        }.getType();
                        ApiResponse<UserStorageEntity> apiResponse = new Gson().fromJson(response, type);
                        // Checked after parsing and before any view call on the response path, so
                        // a detached view gets nothing from a server reply.
                        if (!mView.isViewAttached()) return;
                        if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                            UserStorageEntity data = apiResponse.getData();
                            if (data != null) {
                                mView.showUserSpace(data, clickAlbum, clickPdf);
                            } else {
                                mView.showUserSpaceError(apiResponse.getMessage());
                            }
                        } else {
                            // A failed status and missing data both show the server's own message.
                            mView.showUserSpaceError(apiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        mView.showUserSpaceError(error);
                    }
                }
        );
    }

    /**
     * Only claimTaskReward uses this; completeTask builds its own map with taskName alone.
     */
    private Map<String, String> buildParams(String taskName) {
        Map<String, String> params = new HashMap<>();
        params.put("taskName", taskName);
        params.put("dayNumber", "");
        return params;
    }

    /**
     * Unlike the create body, the update body carries the server id, label, stored version,
     * cosKeys and changedSize.
     */
    private String buildUpdateBody(Diary diary, long changedSize, List<String> cosKeys) {
        DiaryRemoteUpdate data = new DiaryRemoteUpdate();
        data.setId(diary.getServerId());
        data.setContent(diary.getContent());
        data.setTitle(diary.getTitle());
        data.setWordCount(diary.getWordCount());
        data.setPrivate(diary.isPrivate());
        data.setStarred(diary.isStarred());
        data.setLabel(diary.getLabel());
        data.setVersion(diary.getVersion());
        data.setSize(diary.getSize());
        data.setImageExtension(diary.getImageExtension());
        data.setCosKeys(cosKeys);
        data.setChangedSize(changedSize);
        data.setReservedFields(diary.getReservedFields());
        return new Gson().toJson(data);
    }

    /**
     * Requests OCR configuration, sending isLanSou as the needConfig parameter; isShowOcrDialog
     * goes to showOcrConfig and isShowToast to showOcrConfigError. A non-success status is only
     * logged with the raw response, while null data and transport errors both show the same error
     * text.
     */
    @Override
    public void getOcrConfig(boolean isLanSou, boolean isShowOcrDialog, boolean isShowToast) {
        Map<String, String> idMap = new HashMap<>();
        idMap.put("needConfig", String.valueOf(isLanSou));
        diaryDetailRepository.getOcrConfigs(
                idMap, new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        final Type type = new TypeToken<ApiResponse<OcrConfigResponse>>() {
                        }.getType();
                        ApiResponse<OcrConfigResponse> apiResponse = new Gson().fromJson(response, type);
                        if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                            OcrConfigResponse ocrConfigResponse = apiResponse.getData();
                            if (ocrConfigResponse != null) {
                                mView.showOcrConfig(
                                        ocrConfigResponse, isShowOcrDialog);
                            } else {
                                mView.showOcrConfigError(
                                        "OCR配置获取失败，请稍后再试", isShowToast);
                                Log.e(
                                        "getOcrConfig", "response: " + response);
                            }
                        } else {
                            Log.e(
                                    "getOcrConfig", "response: " + response);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        mView.showOcrConfigError(
                                "OCR配置获取失败，请稍后再试", isShowToast);
                        Log.e("getOcrConfig", "error: " + error);
                    }
                }
        );
    }

    /**
     * Records one OCR call result and its remark; the outcome is only logged and never reaches the
     * view.
     */
    @Override
    public void saveOcrRecord(boolean status, String remark) {
        OcrCallRecordRequest ocrCallRecordRequest = new OcrCallRecordRequest();
        ocrCallRecordRequest.setSuccessFlag(status);
        ocrCallRecordRequest.setRemark(remark);
        String req = new Gson().toJson(ocrCallRecordRequest);
        diaryDetailRepository.saveOcrRecord(
                req, new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Type type = new TypeToken<ApiResponse<?>>() {
                        }.getType();

                        ApiResponse<?> apiResponse = new Gson().fromJson(response, type);
                        if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                            Log.d(
                                    "saveOcrRecord", "saveOcrRecord: " + response);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("saveOcrRecord", "saveOcrRecord: " + error);
                    }
                }
        );
    }

    /**
     * Sends a prepared TTS record as JSON; success and failure are logged at different levels with
     * the server message, and the view is not involved.
     */
    @Override
    public void saveTtsRecord(TtsCallRecordRequest request) {
        diaryDetailRepository.saveTtsRecord(
                new Gson().toJson(request), new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Type type = new TypeToken<ApiResponse<?>>() {
                        }.getType();

                        ApiResponse<?> apiResponse = new Gson().fromJson(response, type);
                        if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                            Log.d(
                                    "saveTtsRecord", "saveTtsRecord: " + apiResponse.getMessage());
                        } else {
                            Log.e(
                                    "saveTtsRecord", "saveTtsRecord: " + apiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("saveTtsRecord", "saveTtsRecord: " + error);
                    }
                }
        );
    }
}
