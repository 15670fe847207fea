/*
 * Receives EventBus events on the main thread and turns them into presenter calls or fragment
 * actions. Diary messages are routed by their operation code: local save, update and delete,
 * remote save, a move that opens MoveFileActivity, a sync reload, and OCR setup. TTS record events
 * are forwarded only when they carry a positive duration. Both handlers rely on the fragment and
 * presenter given to the constructor, and they fire only while this object is registered with
 * EventBus.
 */
package com.bridabex.nebulanotes.util.diary;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bridabex.nebulanotes.activity.folder.MoveFileActivity;
import com.bridabex.nebulanotes.entitys.diary.DiaryMessage;
import com.bridabex.nebulanotes.entitys.folder.MoveFileRequest;
import com.bridabex.nebulanotes.entitys.folder.TtsCallRecordRequest;
import com.bridabex.nebulanotes.fragment.HomeFragment;
import com.bridabex.nebulanotes.presenter.home.HomeContract;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日记事件处理器
 *
 * 负责处理来自日记编辑器的各种事件：
 * - 日记保存（本地/远端）
 * - 日记更新
 * - 日记删除
 * - 日记移动
 * - OCR识别
 * - TTS录音保存
 */
public class DiaryEventHandler {
    private static final String TAG = "DiaryEventHandler";

    /**
     * Supplies the activity and context for intents and settings, plus the sync and OCR loading
     * callbacks; requireActivity and requireContext throw if the fragment is not attached when an
     * event arrives.
     */
    private final HomeFragment fragment;
    private final HomeContract.Presenter mPresenter;

    public DiaryEventHandler(HomeFragment fragment, HomeContract.Presenter presenter) {
        this.fragment = fragment;
        this.mPresenter = presenter;
    }

    /**
     * 日记消息事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiaryMessage(DiaryMessage message) {
        // A null event is ignored so that the switch below never reads from a missing message.
        if (message == null) {
            return;
        }

        // Operation codes not listed here fall through to default and are dropped without a log
        // entry.
        switch (message.getOperation()) {
            case DiaryMessage.SAVE_TO_LOCAL:
                // The whole diary is serialized to JSON only for this debug log, so each save pays
                // that cost.
                Log.d(TAG, "onMessageEvent: 保存至本地:" + new Gson().toJson(message.getDiary()));
                mPresenter.saveDiaryToLocal(
                        message.getDiary(),
                        message.getChangedSpace(),
                        message.getDeleteImageKeys()
                );
                break;

            case DiaryMessage.UPDATE_TO_LOCAL:
                Log.d(TAG, "onMessageEvent: 更新至本地:" + new Gson().toJson(message.getDiary()));
                mPresenter.updateLocalDiary(
                        message.getDiary(),
                        message.getChangedSpace(),
                        message.getDeleteImageKeys()
                );
                break;

            case DiaryMessage.DELETE_FROM_LOCAL:
                // A delete logs only the two ids and, unlike save and update, passes no image keys
                // to the presenter.
                Log.d(TAG, "onMessageEvent: 删除本地Id:" + message.getDiary().getId() +
                        " ,ServerId:" + message.getDiary().getServerId());
                mPresenter.deleteLocalDiary(message.getDiary(), message.getChangedSpace());
                break;

            case DiaryMessage.MOVE_DIARY:
                Log.d(TAG, "onMessageEvent: 移动日记:" + new Gson().toJson(message.getDiary()));
                // The move screen is keyed by the server id, while the local id travels alongside
                // it so the local row can be matched afterwards.
                moveDiary(
                        fragment.requireActivity(),
                        message.getDiary().getServerId(),
                        message.getDiary().getId()
                );
                break;

            case DiaryMessage.SAVE_DIARY_TO_REMOTE:
                Log.d(TAG, "onMessageEvent: 保存至远端:" + new Gson().toJson(message.getDiary()));
                mPresenter.saveDiaryToRemote(message.getDiary(), true);
                break;

            case DiaryMessage.SYNC:
                fragment.getDiaryFromLocalAndRemote();
                break;

            case DiaryMessage.HOME_OCR_CLICKED:
                Log.d(TAG, "onMessageEvent: OCR点击");
                // Reads the OCR keys stored in settings; the first getOcrConfig argument below is
                // true when either key is empty.
                String ak = GlobalSettingSafety.getInstance(fragment.requireContext()).getOcrAk();
                String sk = GlobalSettingSafety.getInstance(fragment.requireContext()).getOcrSk();

                // 显示OCR加载提示
                fragment.showOcrLoading();
                // 获取OCR配置，第一个参数表示本地AK/SK是否缺失
                mPresenter.getOcrConfig(ak.isEmpty() || sk.isEmpty(), true, true);
                break;

            default:
                break;
        }
    }

    /**
     * 移动日记
     */
    private void moveDiary(Activity fragmentActivity, long serverId, int diaryId) {
        // Wraps the single server id in a list because MoveFileRequest carries a list of diary
        // ids; the local id goes separately under "local_diary_id".
        Intent intent = new Intent(fragmentActivity, MoveFileActivity.class);
        MoveFileRequest moveFileRequest = new MoveFileRequest();
        List<Long> ids = new ArrayList<>();
        ids.add(serverId);
        moveFileRequest.setDiaryIds(ids);
        intent.putExtra("move_file", moveFileRequest);
        intent.putExtra("local_diary_id", diaryId);
        fragmentActivity.startActivity(intent);
    }

    /**
     * TTS录音保存事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveTts(TtsCallRecordRequest requestInfo) {
        // A null request, or one whose duration is zero or negative, is discarded without saving.
        if (requestInfo != null && requestInfo.getDuration() > 0) {
            mPresenter.saveTtsRecord(requestInfo);
        }
    }

}
