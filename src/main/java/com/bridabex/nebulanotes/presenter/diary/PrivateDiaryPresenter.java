/*
 * Fetches one page of diaries from the server for the diary list view. The page number and a fixed
 * page size go to the repository. The callback parses the JSON reply with Gson and passes the page
 * to showRemoteDiary, or else calls showGetRemoteDiaryFail with no error text.
 */
package com.bridabex.nebulanotes.presenter.diary;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.diary.DiaryResult;
import com.bridabex.nebulanotes.entitys.page.PageData;
import com.bridabex.nebulanotes.model.PrivateDiaryLocalDataBaseRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 日记列表界面的Presenter，负责数据获取逻辑
 */
public class PrivateDiaryPresenter implements PrivateDiaryContract.Presenter {
    private final PrivateDiaryContract.View mView;//定义变量方便存储
    private final PrivateDiaryLocalDataBaseRepository mRepository;

    public PrivateDiaryPresenter(PrivateDiaryContract.View view, PrivateDiaryLocalDataBaseRepository repository) {
        this.mView = view;
        this.mRepository = repository;
    }

    @Override
    public void getDiaryFromRemote(int page) {
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        // Every request asks for 25 entries, so only the page number changes from call to call.
        param.put("size", "25");
        mRepository.getDiary(param, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type at runtime. Gson
                // needs it because erasure would otherwise lose the PageData<DiaryResult>
                // parameter.
                Type type = new TypeToken<ApiResponse<PageData<DiaryResult>>>() {
                }.getType();
                ApiResponse<PageData<DiaryResult>> apiResponse =
                        gson.fromJson(response, type);
                // A page is shown only when the status equals StatusCode.SUCCESS and both the data
                // and its content list are non-null. An empty content list still counts as a
                // success.
                if (apiResponse.getStatus() == StatusCode.SUCCESS && apiResponse.getData() != null) {
                    PageData<DiaryResult> pageData = apiResponse.getData();
                    if (pageData != null && pageData.getContent() != null) {
                        mView.showRemoteDiary(pageData);
                    } else {
                        mView.showGetRemoteDiaryFail();
                        Log.d("GetDiary", "获取云端数据失败");
                    }
                } else {
                    Log.d("GetDiary", "获取云端数据失败");
                    mView.showGetRemoteDiaryFail();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Transport errors end in the same failure call as a bad status, and errorMsg is
                // not passed on.
                mView.showGetRemoteDiaryFail();
            }
        });
    }
}
