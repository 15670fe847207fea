/*
 * Backs the profile page. Network reads for composite user info, the newcomer gift, TTS settings
 * and transcription settings go through getApiService() and the inherited sendRequest.
 * initItemData builds the fixed menu entries locally, without any request.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.me.MeItemEntity;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.QueryMap;

public class MeUserInfoRepository extends BaseOriginRepository {
    /**
     * 获取用户信息
     */
    public void getUserInfo(final NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/users/compositeInfo");
        sendRequest(call, callback);
    }

    /**
     * A GET with no parameters; whatever the server returns arrives only as the callback string.
     */
    public void getNewcomerGift(final NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/users/newcomerGift");
        sendRequest(call, callback);
    }

    /**
     * Builds a new list on every call, so a caller may modify it without affecting later calls.
     * List order is display order and is independent of the item ids.
     */
    public List<MeItemEntity> initItemData() {
        List<MeItemEntity> list = new ArrayList<>();
        MeItemEntity itemEntity = new MeItemEntity();
        itemEntity.setItemName("福利活动");
        itemEntity.setItemId(1);
        itemEntity.setItemIcon(R.drawable.gift_4);
        list.add(itemEntity);

        MeItemEntity itemEntity2 = new MeItemEntity();
        itemEntity2.setItemName("笔记统计");
        // Id 4 is placed second: the list reads ids 1, 4, 2, 3. Code reacting to a tapped entry
        // should therefore use getItemId, not its position; for example, position 1 holds id 4.
        itemEntity2.setItemId(4);
        itemEntity2.setItemIcon(R.drawable.ic_statistic_normal_2);
        list.add(itemEntity2);

        MeItemEntity itemEntity3 = new MeItemEntity();
        itemEntity3.setItemName("关于我们");
        itemEntity3.setItemId(2);
        itemEntity3.setItemIcon(R.drawable.about_us_icon);
        list.add(itemEntity3);

        MeItemEntity itemEntity4 = new MeItemEntity();
        itemEntity4.setItemName("设置");
        itemEntity4.setItemId(3);
        itemEntity4.setItemIcon(R.drawable.setting_icon);
        list.add(itemEntity4);

        // Returns four entries, so a new entry needs an id outside 1 to 4.
        return list;
    }

    /**
     * 获取tts的配置
     */
    public void getTtsConfigs(NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/folder/tts/config");
        sendRequest(call, callback);
    }

    /**
     * 获取录音转写的配置
     */
    public void getConfig(@QueryMap Map<String, String> params, NetworkCallback<String> callback) {
        // Transcription settings take a query map, while getTtsConfigs above sends none.
        Call<String> call = getApiService().sendGetRequest("/api/folder/voiceTranscription/config", params);
        sendRequest(call, callback);
    }
}
