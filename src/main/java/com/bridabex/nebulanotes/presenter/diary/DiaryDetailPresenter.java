/*
 * Drives the diary detail screen from two sources: a DiaryDetailRepository for network requests,
 * whose JSON replies are parsed into ApiResponse objects with Gson, and a DatabaseHelper whose
 * LiveData carries the locally stored diary. Network methods map a SUCCESS status with non-null
 * data to the view's success call and most other outcomes to its error call. The local path keeps
 * one LiveData and one observer registered from getDiaryByLocalId until detachView, since with
 * observeForever nothing else removes the observer.
 */
package com.bridabex.nebulanotes.presenter.diary;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bridabex.nebulanotes.database.DatabaseHelper;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.diary.DiaryResult;
import com.bridabex.nebulanotes.entitys.folder.TtsConvertConfigDTO;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.moderation.ModerationRequest;
import com.bridabex.nebulanotes.entitys.moderation.ModerationResponse;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;
import com.bridabex.nebulanotes.model.DiaryDetailRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a final view reference, so every callback calls the view given at construction. detachView
 * only stops the local diary updates.
 */
public class DiaryDetailPresenter implements DiaryDetailContract.Presenter {
    private final DiaryDetailContract.View mView;
    private final DiaryDetailRepository mRepository;
    private final DatabaseHelper databaseHelper;
    /**
     * The LiveData currently observed; null until the first getDiaryByLocalId and replaced on each
     * later call.
     */
    private LiveData<Diary> localDiary;
    /**
     * Created once so that removeObserver receives the same instance that observeForever
     * registered.
     */
    private final Observer<Diary> localObserver;

    public DiaryDetailPresenter(DiaryDetailContract.View view) {
        mView = view;
        mRepository = new DiaryDetailRepository();
        // The view's context must already be available when the presenter is constructed.
        databaseHelper = new DatabaseHelper(view.getContext());
        // Each value the observed LiveData emits is passed straight to showDiaryByLocalId.
        localObserver = view::showDiaryByLocalId;
    }

    @Override
    public void getCosToken() {
        mRepository.getCosToken(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ApiResponse<CosTokenResponse> diaryResultApiResponse = new Gson().fromJson(result, new TypeToken<ApiResponse<CosTokenResponse>>() {
                }.getType());
                // A success status with no data still reports failure, using whatever message the
                // reply carries.
                if(diaryResultApiResponse.getStatus() == StatusCode.SUCCESS){
                    CosTokenResponse data = diaryResultApiResponse.getData();
                    if (data != null) {
                        mView.showCosTokenSuccess(data);
                    } else {
                        mView.showCosTokenError(diaryResultApiResponse.getMessage());
                    }
                }else {
                    mView.showCosTokenError(diaryResultApiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.showCosTokenError(error);
            }
        });
    }

    @Override
    public void getRemoteDiaryById(long id) {
        Map<String, String> queryParamsMaps = new HashMap<>();
        // The server id travels as a query parameter, for example id=42 for
        // getRemoteDiaryById(42).
        queryParamsMaps.put("id", String.valueOf(id));
        mRepository.getDiaryById(queryParamsMaps, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ApiResponse<DiaryResult> diaryResultApiResponse = new Gson().fromJson(result, new TypeToken<ApiResponse<DiaryResult>>() {
                }.getType());
                if(diaryResultApiResponse.getStatus() == StatusCode.SUCCESS){
                    DiaryResult data = diaryResultApiResponse.getData();
                    if (data != null) {
                        mView.showRemoteDiaryById(data);
                    } else {
                        // Missing data, a failed status and a network error all show the same
                        // message, so the view cannot tell them apart.
                        mView.showRemoteDiaryError("笔记获取失败");
                    }
                }else {
                    mView.showRemoteDiaryError("笔记获取失败");
                }
            }

            @Override
            public void onError(String error) {
                mView.showRemoteDiaryError("笔记获取失败");
            }
        });
    }

    @Override
    public void getUserSpace(boolean openAlbum) {
        mRepository.getUserSpace(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ApiResponse<UserStorageEntity> ApiResponse = new Gson().fromJson(result, new TypeToken<ApiResponse<UserStorageEntity>>() {
                }.getType());
                if(ApiResponse.getStatus() == StatusCode.SUCCESS){
                    UserStorageEntity data = ApiResponse.getData();
                    if (data != null) {
                        // openAlbum is not used here, only forwarded so the view knows what to do
                        // with the result.
                        mView.showUserSpace(data,openAlbum);
                    }else {
                        // Server-side failures pass the reply's own message to the view.
                        mView.showUserSpaceError(ApiResponse.getMessage());
                    }
                }else {
                    mView.showUserSpaceError(ApiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.showUserSpaceError(error);
            }
        });
    }

    @Override
    public void getDiaryByLocalId(int localId) {
        // One diary is observed at a time: a new load drops the previous one's observer, and
        // detachView drops it when the screen closes.
        detachView();
        localDiary = databaseHelper.getDiaryById(localId);
        // observeForever is not tied to any lifecycle, so the observer stays registered, and keeps
        // calling the view, until detachView removes it.
        localDiary.observeForever(localObserver);
    }

    @Override
    public void detachView() {
        if (localDiary != null) {
            // Only the observer is removed and localDiary keeps its reference, so calling
            // detachView twice does nothing more.
            localDiary.removeObserver(localObserver);
        }
    }

    @Override
    public void saveLocalDiary(Diary diary) {

    }

    @Override
    public void updateLocalDiary(Diary diary) {

    }

    @Override
    public void deleteLocalDiary(Diary diary) {

    }

    @Override
    public void requireModelConfigs(String modelName) {
        // The model name is sent as the single query entry modelName.
        mRepository.requireModelConfigs(createRequests(modelName), new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ApiResponse<AiConfigSetting> apiResponse = new Gson().fromJson(result, new TypeToken<ApiResponse<AiConfigSetting>>() {
                }.getType());
                // Only a success status with data reaches the view; every other reply and any
                // network error lead to no view call.
                if(apiResponse.getStatus() == StatusCode.SUCCESS){
                    AiConfigSetting data = apiResponse.getData();
                    if (data != null) {
                        mView.showAiConfigs(data);
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private Map<String, String> createRequests(String modelName) {
        Map<String, String> map = new HashMap<>();
        map.put("modelName", modelName);
        return map;
    }

    @Override
    public void contentModeration(String content) {
        ModerationRequest moderationRequest = new ModerationRequest();
        moderationRequest.setText(content);
        // The event type is fixed to "nickname" for every call, whatever the content is.
        moderationRequest.setEventType("nickname");
        String moderationRequestJson = new Gson().toJson(moderationRequest);
        mRepository.contentModeration(moderationRequestJson, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ApiResponse<ModerationResponse> apiResponse = new Gson().fromJson(result, new TypeToken<ApiResponse<ModerationResponse>>() {
                }.getType());
                // Worked cases: success with suggestion "pass" reports true; success with
                // suggestion "block" reports a violation; success with null data reports a service
                // error.
                if(apiResponse.getStatus() == StatusCode.SUCCESS){
                    ModerationResponse response = apiResponse.getData();
                    // Only an explicit "pass" suggestion counts as success. Any other suggestion
                    // reports a violation, and null data reports a service error.
                    if (response != null && response.getSuggestion() != null && response.getSuggestion().equals("pass")){
                        mView.showContentModerationResult(true, "");
                    } else if (response == null || response.getSuggestion() == null) {
                        mView.showContentModerationResult(false, "内容审核服务异常，请稍后再试");
                    } else {
                        mView.showContentModerationResult(false, "内容包含违规信息，请调整后再保存");
                    }
                }else if(apiResponse.getStatus() == 1046){
                    mView.showContentModerationResult(false, "内容包含违规信息，请调整后再保存");
                }else if(apiResponse.getStatus() == 1047){
                    mView.showContentModerationResult(false, "内容审核服务异常，请稍后再试");
                }
            }

            @Override
            public void onError(String error) {
                // Transport failures report false with a short fixed message that differs from the
                // two server-side messages.
                mView.showContentModerationResult(false, "接口异常");
            }
        });
    }

    @Override
    public void getTtsConfigs() {
        mRepository.getTtsConfigs(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Parses and branches the same way as PdfPreviewPresenter.getTtsConfigs: a null
                // config or failed status reports the server message, and a network failure
                // reports the raw error.
                ApiResponse<TtsConvertConfigDTO> apiResponse = new Gson().fromJson(result, new TypeToken<ApiResponse<TtsConvertConfigDTO>>() {
                }.getType());

                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    TtsConvertConfigDTO config = apiResponse.getData();
                    if (config != null) {
                        mView.showTtsConfigs(config);
                    } else {
                        mView.showTtsConfigsError(apiResponse.getMessage());
                    }
                } else {
                    mView.showTtsConfigsError(apiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.showTtsConfigsError(error);
            }
        });
    }
}
