/*
 * Fetches text-to-speech settings for the PDF preview. The repository returns a JSON string, Gson
 * turns it into an ApiResponse, and the view gets the settings only for a success status with
 * non-null data.
 */
package com.bridabex.nebulanotes.presenter.diary;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.folder.TtsConvertConfigDTO;
import com.bridabex.nebulanotes.model.PdfPreviewRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class PdfPreviewPresenter implements PdfPreviewContract.Presenter {
    /**
     * Held for the presenter's whole life with no way to detach, so each reply reaches this view.
     */
    private final PdfPreviewContract.View mView;
    private final PdfPreviewRepository mRepository;

    public PdfPreviewPresenter(PdfPreviewContract.View view) {
        mView = view;
        mRepository = new PdfPreviewRepository();
    }

    @Override
    public void getTtsConfigs() {
        mRepository.getTtsConfigs(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ApiResponse<TtsConvertConfigDTO> apiResponse = new Gson().fromJson(result, new TypeToken<ApiResponse<TtsConvertConfigDTO>>() {
                }.getType());

                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    TtsConvertConfigDTO config = apiResponse.getData();
                    if (config != null) {
                        mView.showTtsConfigs(config);
                    } else {
                        // A success status without data is reported like a failed one, with the
                        // reply's own message.
                        mView.showTtsConfigsError(apiResponse.getMessage());
                    }
                } else {
                    mView.showTtsConfigsError(apiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                // A network failure passes the repository's raw error string instead of a server
                // message.
                mView.showTtsConfigsError(error);
            }
        });
    }
}
