/*
 * Turns view requests into calls on a network repository (FolderRepository) or a local diary
 * database (HomeLocalDataBaseRepository), and reports each outcome back through the
 * FolderContract.View. Most network replies arrive as a JSON string that Gson parses into
 * ApiResponse<T>. The status field then picks a success or error method on the view. Requests are
 * sent either as a string map or as a Gson-serialized request object. Local diary lists come from
 * LiveData observed without a lifecycle owner. Removal runnables for two of those observers are
 * kept in fields, so a repeat call or detachView can unregister them. All callbacks share mView,
 * which detachView sets to null.
 */
package com.bridabex.nebulanotes.presenter.folder;

import android.util.Log;

import com.bridabex.nebulanotes.database.DatabaseHelper;
import com.bridabex.nebulanotes.database.DiaryOperationCallback;
import com.bridabex.nebulanotes.entitys.OcrCallRecordRequest;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.folder.FolderContentEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderTree;
import com.bridabex.nebulanotes.entitys.folder.MoveFileRequest;
import com.bridabex.nebulanotes.entitys.folder.SaveImageRequest;
import com.bridabex.nebulanotes.entitys.folder.SaveOfficeRequest;
import com.bridabex.nebulanotes.entitys.folder.SoftDeleteFileRequest;
import com.bridabex.nebulanotes.entitys.folder.UpdateImageRequest;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;
import com.bridabex.nebulanotes.model.FolderRepository;
import com.bridabex.nebulanotes.model.HomeLocalDataBaseRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderPresenter implements FolderContract.Presenter {

    public final int IMAGE=1;
    public final int DIARY=2;

    public final int ALL=3;


    /**
     * Not final because detachView clears it. Callbacks read it when they fire, not when the
     * request is made, so they see whatever value it has at that moment.
     */
    private FolderContract.View mView;
    /**
     * Remote data source for folders, files, storage, tokens and AI/OCR settings. It is built
     * here, so it cannot be swapped per instance.
     */
    private final FolderRepository mRepository;
    private final HomeLocalDataBaseRepository mLocalRepository;
    /**
     * Kept so the local repository is built on the same helper this presenter created.
     */
    private final DatabaseHelper databaseHelper;
    /**
     * Unregisters the observer added by getLocalDiaries. It is null when no observer is
     * registered.
     */
    private Runnable mLocalDiariesRemoval;
    /**
     * Unregisters the observer added by getAllDiariesByFolderIdSortedByUpdatedAt. It is
     * independent of mLocalDiariesRemoval, so both observers can be live at the same time.
     */
    private Runnable mFolderDiariesRemoval;

    /**
     * The view must be able to supply a Context at construction, because the database helper is
     * created from it right away.
     */
    public FolderPresenter(FolderContract.View view) {
        mView = view;
        mRepository = new FolderRepository();
        databaseHelper= new DatabaseHelper(view.getContext());
        mLocalRepository=new HomeLocalDataBaseRepository(databaseHelper);
    }


    /**
     * Requests one fixed page of a folder's contents: page "0" with 10 items. A parsed entity
     * reaches the view only if it is non-null and passes its own isValid check.
     */
    @Deprecated
    @Override
    public void getFolderContent(long folderParentId) {
        Map<String,String> map=new HashMap<>();
        map.put("folderId",String.valueOf(folderParentId));
        map.put("page","0");
        map.put("size","10");//每页数量
        mRepository.getFolderContent(map, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // An anonymous TypeToken subclass keeps the full generic type
                // ApiResponse<FolderContentEntity> at runtime. Without it, erasure would leave
                // Gson unable to build the nested data object.
                Type responseType = new TypeToken<ApiResponse<FolderContentEntity>>() {}.getType();
                ApiResponse<FolderContentEntity> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    FolderContentEntity folderContentEntity=apiResponse.getData();
                    // A success status alone is not enough here: missing or invalid data is
                    // reported the same way as a failure, with a message plus the error view.
                    if (folderContentEntity!=null
                            &&folderContentEntity.isValid()){
                        mView.showFolderContent(folderContentEntity);
                    }else {
                        mView.showError("系统繁忙，请稍后再试");
                        mView.showErrorView();
                        // The whole raw response is logged, so the rejected payload can be
                        // inspected.
                        Log.e("getPriceList","response: "+response);
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Parses the same FolderContentEntity shape as getFolderContent, but keyed by parentId and
     * without paging. A transport error shows only the error view, without a message.
     */
    @Override
    public void getFolderContentTree(long parentId) {
        Map<String,String> map=new HashMap<>();
        map.put("parentId",String.valueOf(parentId));
        mRepository.getFolderContentTree(map, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<FolderContentEntity>>() {}.getType();
                ApiResponse<FolderContentEntity> apiResponse = gson.fromJson(response, responseType);
                // Any status other than SUCCESS falls through without any call on the view.
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    FolderContentEntity folderContentEntity=apiResponse.getData();
                    if (folderContentEntity!=null
                            &&folderContentEntity.isValid()){
                        mView.showFolderContent(folderContentEntity);
                    }else {
                        mView.showError("系统繁忙，请稍后再试");
                        mView.showErrorView();
                        Log.e("getPriceList","response: "+response);
                    }
                }
            }

            @Override
            public void onError(String error) {
                mView.showErrorView();
            }
        });
    }

    /**
     * The parameters are serialized into a JSON body instead of being handed over as a map. Both
     * values become JSON strings, so parentId 5 and name "A" produce entries "parentId":"5" and
     * "name":"A".
     */
    @Override
    public void createFolder(String name, long folderParentId) {
        Map<String,String> map=new HashMap<>();
        map.put("parentId",String.valueOf(folderParentId));
        map.put("name",name);

        Gson gson = new Gson();
        String jsonInputString = gson.toJson(map);
        Log.d("createFolder","jsonInputString: "+jsonInputString);
        mRepository.createFolder(jsonInputString,
                new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        // A wildcard type is enough because only the status is read. Gson leaves
                        // the data field as a generic structure that nothing inspects.
                        Type responseType = new TypeToken<ApiResponse<?>>() {}.getType();
                        ApiResponse<?> apiResponse = gson.fromJson(response, responseType);
                        if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                            mView.showCreateFolderSuccess();
                        }else if (apiResponse.getStatus() == 1046){
                            mView.showCreateFolderFail("内容包含违规信息，请调整后保存");
                        }else{
                            mView.showError("服务器开小差了，请稍后再试");
                            Log.e("createFolder","response: "+response);
                        }

                    }

                    @Override
                    public void onError(String error) {
                        mView.showError("服务器开小差了，请稍后再试");
                        Log.e("createFolder","error: "+error);
                    }
                });
    }

    /**
     * Unlike createFolder, the map goes to the repository as is rather than as a JSON string. The
     * status handling is the same, and 1046 also goes through showCreateFolderFail.
     */
    @Override
    public void renameFolder(String newName, long folderId) {
        Map<String,String> map=new HashMap<>();
        map.put("newName",newName);
        map.put("folderId",String.valueOf(folderId));

        mRepository.renameFolder(map, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<?>>() {}.getType();
                ApiResponse<?> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.showRenameFolderSuccess();
                }else if (apiResponse.getStatus() == 1046){
                    mView.showCreateFolderFail("内容包含违规信息，请调整后保存");
                }else{
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("createFolder","response: "+response);
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("renameFolder","renameFolder error: "+error);
            }
        });
    }

    /**
     * The caller-built request object is serialized with Gson as the body. Any field it holds is
     * sent under Gson's default field naming.
     */
    @Override
    public void updateImageName(UpdateImageRequest updateImageRequest) {
        Gson gson=new Gson();
        String jsonRequest=gson.toJson(updateImageRequest);
        mRepository.updateImageName(jsonRequest, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<?>>() {}.getType();
                ApiResponse<?> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.showUpdateImageNameSuccess();
                }else if (apiResponse.getStatus() == 1046){
                    mView.showCreateFolderFail("内容包含违规信息，请调整后保存");
                }else{
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("getPriceList","response: "+response);
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("updateImageName","error: "+error);
            }
        });
    }

    /**
     * Only success and a generic failure are distinguished here. There is no 1046 branch, so every
     * non-success status shows the generic message.
     */
    @Override
    public void saveImages(SaveImageRequest saveImageRequest) {
        Gson gson=new Gson();
        String jsonRequest=gson.toJson(saveImageRequest);
        mRepository.saveImages(jsonRequest, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<?>>() {}.getType();
                ApiResponse<?> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.showSaveImagesSuccess();
                }else{
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("saveImages","response: "+response);
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("saveImages","error: "+error);
            }
        });
    }


    /**
     * Follows the saveImages path but calls the office-file endpoint. Success is reported through
     * showSaveImagesSuccess, so the view treats both saves alike.
     */
    @Override
    public void saveOffice(SaveOfficeRequest saveOfficeRequest) {
        Gson gson=new Gson();
        String jsonRequest=gson.toJson(saveOfficeRequest);
        mRepository.saveOfficeFile(jsonRequest, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<?>>() {}.getType();
                ApiResponse<?> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.showSaveImagesSuccess();
                }else{
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("saveImages","response: "+response);
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("saveImages","error: "+error);
            }
        });
    }

    /**
     * Only the request object is sent. isDiary and ids are captured by the callback and handed
     * back unchanged on success, so the view learns which local items the deletion covered. On
     * failure they are dropped.
     */
    @Override
    public void softDeleteFiles(SoftDeleteFileRequest deleteFilesRequest,boolean isDiary,List<Integer> ids) {
        Gson gson=new Gson();
        String jsonRequest=gson.toJson(deleteFilesRequest);
        mRepository.softDeleteFiles(jsonRequest, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<?>>() {}.getType();
                ApiResponse<?> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    // ids is the caller's list reference. Changes the caller makes to it before
                    // the reply arrives will be visible to the view.
                    mView.showSoftDeleteFilesSuccess(isDiary,ids);
                }else{
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("softDeleteFiles","response: "+response);
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("softDeleteFiles","error: "+error);
            }
        });
    }

    /**
     * Only folderId is sent to the server. The ids list is not sent and goes back to the view only
     * when the status is SUCCESS.
     */
    @Override
    public void softDeleteFolder(long folderId, List<Long> ids) {
        Map<String,String> map=new HashMap<>();
        map.put("folderId",String.valueOf(folderId));
        mRepository.softDeleteFolder(map, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<?>>() {}.getType();
                ApiResponse<?> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.showSoftDeleteFolderSuccess(ids);
                }else{
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("saveImages","response: "+response);
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("softDeleteFolder","error: "+error);
            }
        });
    }


    /**
     * 获取COS临时访问权限
     */
    @Override
    public void getCosToken() {
        // Each of the three outcomes below is guarded by an attached-view check. A reply after
        // detachView is therefore dropped instead of reaching a null or stale view.
        mRepository.getCosToken(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<CosTokenResponse>>() {}.getType();
                ApiResponse<CosTokenResponse> apiResponse = gson.fromJson(response, responseType);

                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    // A success status with no data is treated as an error, and the server's own
                    // message is passed on.
                    CosTokenResponse cosTokenResponse = apiResponse.getData();
                    if (cosTokenResponse!=null){
                        if (mView != null && mView.isViewAttached()) {
                            mView.showCosTokenSuccess(cosTokenResponse);
                        }
                    }else{
                        if (mView != null && mView.isViewAttached()) {
                            mView.showCosTokenError(apiResponse.getMessage());
                        }
                    }
                }else {
                    if (mView != null && mView.isViewAttached()) {
                        mView.showCosTokenError(apiResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A transport failure is logged and reported to the view if it is still attached.
                Log.e("getCosToken","error: "+error);
                if (mView != null && mView.isViewAttached()) {
                    mView.showCosTokenError("服务器开小差了，请稍后再试");
                }
            }
        });
    }


    /**
     * The attached-view check runs before parsing, so a late reply costs nothing and touches no
     * view state.
     */
    @Override
    public void getFolderTree(long parentId){
        Map<String,String> map=new HashMap<>();
        map.put("parentId",String.valueOf(parentId));
        mRepository.getFolderTree(map, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null || !mView.isViewAttached()){
                    return;
                }
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<List<FolderTree>>>() {}.getType();
                ApiResponse<List<FolderTree>> apiResponse = gson.fromJson(response, responseType);
                // A non-null list is required, but an empty list still counts as success and is
                // shown as an empty tree.
                if (apiResponse.getStatus() == StatusCode.SUCCESS && apiResponse.getData()!=null) {
                    mView.showFolderTree(apiResponse.getData());
                }else{
                    mView.showError("服务器开小差了，请稍后再试");
                    mView.showErrorView();
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null || !mView.isViewAttached()){
                    return;
                }
                mView.showError("服务器开小差了，请稍后再试");
                mView.showErrorView();
            }
        });
    }

    /**
     * The server returns one FolderTree node, and only its children are shown. The node itself is
     * discarded, so the view receives the same list type as getFolderTree.
     */
    @Override
    public void getFolderTreeById(long parentId) {
        Map<String,String> map=new HashMap<>();
        map.put("parentId",String.valueOf(parentId));

        mRepository.getFolderTreeById(map, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<FolderTree>>() {}.getType();
                ApiResponse<FolderTree> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS && apiResponse.getData()!=null) {
                    FolderTree folderTree=apiResponse.getData();
                    // getChildren's result is passed to showFolderTree as is, including null if
                    // the node has no children list.
                    List<FolderTree> folderTrees=folderTree.getChildren();
                    mView.showFolderTree(folderTrees);
                }else{
                    mView.showError("服务器开小差了，请稍后再试");
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
            }
        });
    }

    /**
     * The request object is serialized with Gson as the body. On failure, the server message is
     * appended to a fixed prefix so the user sees the reason.
     */
    @Override
    public void moveFiles(MoveFileRequest moveFileRequest) {
        Gson gson = new Gson();
        String jsonRequest = gson.toJson(moveFileRequest);
        mRepository.moveFiles(jsonRequest, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<?>>() {}.getType();
                ApiResponse<?> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.showMoveFilesSuccess();
                } else {
                    mView.showError("移动失败："+apiResponse.getMessage());
                    Log.e("moveFiles", "response: " + response);
                }
            }

            @Override
            public void onError(String error) {
                // The raw transport error text is appended to the user message as well as logged.
                mView.showError("服务器开小差了，请稍后再试："+error);
                Log.e("moveFiles", "error: " + error);
            }
        });
    }

    /**
     * Same list type as getFolderTree, but delivered to showGetChildFolderSuccess. A null data
     * field is reported as a generic error.
     */
    @Override
    public void getChildFolder(long parentId) {
        Map<String,String> map=new HashMap<>();
        map.put("parentId",String.valueOf(parentId));
        mRepository.getChildFolder(map, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<List<FolderTree>>>() {}.getType();
                ApiResponse<List<FolderTree>> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS && apiResponse.getData() != null) {
                    mView.showGetChildFolderSuccess(apiResponse.getData());
                } else {
                    mView.showError("服务器开小差了，请稍后再试");
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
            }
        });
    }

    @Override
    public void getLocalDiaries() {
        // observeForever registers without a lifecycle owner, so the observer keeps receiving
        // updates until it is removed. Each call replaces the previous observer, and detachView
        // removes it.
        if (mLocalDiariesRemoval != null) mLocalDiariesRemoval.run();
        // mView::showDiariesFromLocal binds the current mView when this line runs, so mView must
        // be non-null here. The observer keeps targeting that view object until it is removed.
        mLocalDiariesRemoval = observeLocal(mLocalRepository.getAllLocalDiaries(), mView::showDiariesFromLocal);

    }

    /**
     * Registers the observer and returns a closure that holds that exact LiveData and observer
     * pair. Calling it removes the same instance that was added, which removeObserver needs in
     * order to find it.
     */
    private <T> Runnable observeLocal(LiveData<T> liveData, Observer<T> observer) {
        liveData.observeForever(observer);
        return () -> liveData.removeObserver(observer);
    }

    /**
     * Sorting is left to the repository query. Results go to the same showDiariesFromLocal as
     * getLocalDiaries.
     */
    @Override
    public void getAllLocalDiariesSortedByUpdatedAt() {
        mLocalRepository.getAllLocalDiariesSortedByUpdatedAt().observeForever(mView::showDiariesFromLocal);
    }

    /**
     * The three flags are not sent. They are echoed to showUserSpace along with the storage data,
     * so the view receives them together with the reply.
     */
    @Override
    public void getUserSpace(boolean openAlbum,boolean openOffice, int openFileType) {
        mRepository.getUserSpace(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<UserStorageEntity>>() {}.getType();
                ApiResponse<UserStorageEntity> apiResponse = gson.fromJson(response, responseType);
                // Unlike getFolderTree, parsing happens before the attached check, so a late reply
                // is parsed and then dropped.
                if (mView == null || !mView.isViewAttached()){
                    return;
                }
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    UserStorageEntity userStorageEntity = apiResponse.getData();
                    // A success status with null data is reported through showUserSpaceError with
                    // the server's message, the same as a failed status.
                    if (userStorageEntity!=null){
                        mView.showUserSpace(userStorageEntity, openAlbum, openOffice,openFileType);
                    }else{
                        mView.showUserSpaceError(apiResponse.getMessage());
                    }
                } else {
                    mView.showUserSpaceError(apiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                // The raw error string is shown directly, once the view is known to be attached.
                if (mView == null || !mView.isViewAttached()){
                    return;
                }
                mView.showUserSpaceError(error);
            }
        });
    }

    /**
     * Each call first removes the observer from the previous folder. Switching from folder 3 to
     * folder 7 stops updates for 3 before registering 7, so only one folder's list feeds the view.
     */
    @Override
    public void getAllDiariesByFolderIdSortedByUpdatedAt(long folderId) {
        if (mFolderDiariesRemoval != null) mFolderDiariesRemoval.run();
        mFolderDiariesRemoval = observeLocal(mLocalRepository.getAllDiariesByFolderIdSortedByUpdatedAt(folderId), mView::showDiariesFromLocal);

    }

    /**
     * A purely local update. The result value passed to onSuccess is ignored, and either outcome
     * is reported to the view.
     */
    @Override
    public void updateLocalDiaryFolderIdById(int id, long folderId) {


        mLocalRepository.updateFolderIdById(id, folderId, new DiaryOperationCallback() {
            @Override
            public void onSuccess(long result) {
                mView.showMoveLocalDiarySuccess();
                Log.d("updateLocalFolderIdById","移动成功");
            }

            @Override
            public void onFailure(Exception e) {
                mView.showMoveLocalDiaryError("本地记录移动失败");
                Log.e("updateLocalFolderIdById","本地FolderID更新失败");
            }
        });
    }

    /**
     * On success, the ids are logged as JSON before the view is told. A failure is only logged and
     * the view receives no call.
     */
    @Override
    public void deleteLocalDiaryByIds(List<Integer> ids) {
        mLocalRepository.deleteByIds(ids, new DiaryOperationCallback() {
            @Override
            public void onSuccess(long id) {
                Log.d("deleteByIds","本地删除成功："+new Gson().toJson(ids));
                mView.showDeleteLocalDiarySuccess();
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("deleteByIds","本地删除失败");
            }
        });

    }

    /**
     * Neither outcome reaches the view. Both are only logged.
     */
    @Override
    public void deleteLocalDiaryByFolderIds(List<Long> folderId) {
        mLocalRepository.deleteLocalDiaryByFolderIds(folderId, new DiaryOperationCallback() {
            @Override
            public void onSuccess(long id) {
                Log.d("deleteLocalDiaryByFolderIds","本地删除成功");
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("deleteLocalDiaryByFolderIds","本地删除失败");
            }
        });
    }


    @Override
    public void detachView() {
        // Once this runs, network callbacks still in flight will see a null view. Only getCosToken,
        // getUserSpace and the error path of getFolderTree check for that before touching the view.
        if (mLocalDiariesRemoval != null) {
            // The field is cleared after running, so a later getLocalDiaries call does not run
            // this removal a second time.
            mLocalDiariesRemoval.run();
            mLocalDiariesRemoval = null;
        }
        if (mFolderDiariesRemoval != null) {
            mFolderDiariesRemoval.run();
            mFolderDiariesRemoval = null;
        }
        // Cleared last, after the observers are removed, because the removal closures do not read
        // mView.
        this.mView = null;
    }

    /**
     * Parameters come from createRequests. Only a success status with non-null data reaches the
     * view; any other reply leads to no view call.
     */
    @Override
    public void requireModelConfigs(String modelName) {
        Map<String,String> params = createRequests(modelName);
        mRepository.requireModelConfigs(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<AiConfigSetting>>() {}.getType();
                ApiResponse<AiConfigSetting> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    AiConfigSetting setting = apiResponse.getData();
                    if (setting!=null){
                        mView.showAiConfigs(setting);
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Builds a single-entry map holding the model name. A null modelName is stored as is, because
     * HashMap accepts null values.
     */
    private  Map<String,String> createRequests(String modelName){
        Map<String,String> params = new HashMap<>();
        params.put("modelName",modelName);
        return params;
    }

    /**
     * needConfig is sent as the string "true" or "false". url is never sent: it is captured and
     * passed back with the config so the view receives it alongside the result.
     */
    @Override
    public void getOcrConfig(boolean needConfig,String url) {
        Map<String,String> map= new HashMap<>();
        map.put("needConfig",String.valueOf(needConfig));
        mRepository.getOcrConfigs(map, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<OcrConfigResponse>>() {}.getType();
                ApiResponse<OcrConfigResponse> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    OcrConfigResponse ocrConfigResponse = apiResponse.getData();
                    if (ocrConfigResponse!=null){
                        mView.showOcrConfig(ocrConfigResponse,url);
                    }else{
                        // All three failure paths give the same fixed OCR message, so the view
                        // cannot tell null data, a bad status and a transport error apart.
                        mView.showOcrConfigError("OCR配置获取失败，请稍后再试");
                        Log.e("getOcrConfig","response: "+response);
                    }
                }else{
                    mView.showOcrConfigError("OCR配置获取失败，请稍后再试");
                    Log.e("getOcrConfig","response: "+response);
                }
            }

            @Override
            public void onError(String error) {
                mView.showOcrConfigError("OCR配置获取失败，请稍后再试");
                Log.e("getOcrConfig","error: "+error);
            }
        });
    }

    /**
     * Reports one OCR attempt to the server. The result is only logged on success or on a
     * transport error, and the view is never called.
     */
    @Override
    public void saveOcrRecord(boolean successFlag,String remark) {
        OcrCallRecordRequest request=new OcrCallRecordRequest();
        request.setSuccessFlag(successFlag);
        request.setRemark(remark);
        mRepository.saveOcrRecord(new Gson().toJson(request), new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<?>>() {}.getType();
                ApiResponse<?> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    Log.d("saveOcrRecord","saveOcrRecord: "+response);
                }
            }

            @Override
            public void onError(String error) {
                Log.e("saveOcrRecord","saveOcrRecord: "+error);
            }
        });
    }

    /**
     * Reuses UpdateImageRequest as the body type and showUpdateImageNameSuccess as the success
     * signal, with the same 1046 branch as updateImageName. Only the endpoint differs.
     */
    @Override
    public void updateOfficeName(UpdateImageRequest updateOfficeRequest) {
        Gson gson=new Gson();
        String jsonRequest=gson.toJson(updateOfficeRequest);
        mRepository.updateOfficeName(jsonRequest, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<ApiResponse<?>>() {}.getType();
                ApiResponse<?> apiResponse = gson.fromJson(response, responseType);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.showUpdateImageNameSuccess();
                }else if (apiResponse.getStatus() == 1046){
                    mView.showCreateFolderFail("内容包含违规信息，请调整后保存");
                }else{
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("getPriceList","response: "+response);
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("updateOfficeName","error: "+error);
            }
        });
    }
}
