/*
 * Profile tab. The presenter supplies the list items, and item 0 is the user card. The status bar
 * colour follows the stored VIP flag. On resume, a set refresh flag makes it either reset the card
 * to the default nickname after a logout, or show the cached user info and then fetch fresh info.
 * showUserInfo stores the info, VIP flag and a storage snapshot, and may offer a newcomer gift
 * dialog after 500 ms. A claimed gift triggers another fetch.
 */
package com.bridabex.nebulanotes.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.adapter.MeAdapter;
import com.bridabex.nebulanotes.entitys.folder.TtsConvertConfigDTO;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.folder.VoiceTranscriptionResponse;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.me.MeItemEntity;
import com.bridabex.nebulanotes.entitys.me.UserCompositeInfo;
import com.bridabex.nebulanotes.presenter.userinfo.MeUserInfoContract;
import com.bridabex.nebulanotes.presenter.userinfo.MeUserInfoPresenter;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.bridabex.nebulanotes.util.ui.BottomMarginDecoration;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.StatusBarColorControl;
import com.bridabex.nebulanotes.widget.dialog.NewcomerDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MeFragment extends Fragment implements MeUserInfoContract.View {

    /**
     * Shared by reference with MeAdapter and changed in place, followed by notifyDataSetChanged.
     */
    private final List<MeItemEntity> mItems = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private NewcomerDialog mNewcomerDialog;
    private MeAdapter mAdapter;
    private AuthManager mAuthManager;
    private MeUserInfoContract.Presenter mPresenter;

    public MeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Uses the VIP flag stored from an earlier session; showUserInfo stores the new flag and
        // calls this again.
        updateStatusBarColor();
        mPresenter = new MeUserInfoPresenter(MeFragment.this);
        mAuthManager = new AuthManager(requireContext());
        // initItemData refills mItems, and the adapter receives that same list. Item 0 is
        // treated as the user card in onResume and showUserInfo.
        mPresenter.initItemData();
        initRecyclerView(view);
        return view;
    }


    private void updateStatusBarColor() {
        if (GlobalSettingSafety.getInstance(requireContext()).isVip()) {
            updateStatusBar(ContextCompat.getColor(requireContext(), R.color.me_vip_bg_end));
        } else {
            updateStatusBar(ContextCompat.getColor(requireContext(), R.color.me_card_end));
        }
    }

    private void updateStatusBar(int color) {
        FragmentActivity activity = getActivity();
        if (activity instanceof StatusBarColorControl) {
            ((StatusBarColorControl) activity).updateStatusBarColor(color);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the bottom navigation again on every resume.
        BottomNavigationView bottomNavigationView = requireActivity().findViewById(R.id.bottom_navigation);
        bottomNavigationView.setVisibility(View.VISIBLE);

        // Only a set meNeedRefresh changes the list. It is cleared in the logout branch and in
        // showUserInfo; otherwise a resume just reshows the navigation bar.
        boolean meNeedRefresh = GlobalSetting.getInstance(requireContext()).meNeedRefresh();
        boolean loggedOut = GlobalSetting.getInstance(requireContext()).loggedOut();
        if (meNeedRefresh) {
            // After a logout, the card gets a bare UserCompositeInfo with the default nickname,
            // both flags are cleared, and the home screen is marked for refresh.
            if (loggedOut) {
                UserCompositeInfo userInfo = new UserCompositeInfo();
                userInfo.setNickname(getString(R.string.me_default_nick_name));
                mItems.get(0).setUserCompositeInfo(userInfo);
                GlobalSetting.getInstance(requireContext()).setMeNeedRefresh(false);
                GlobalSetting.getInstance(requireContext()).setLoggedOut(false);
                updateStatusBarColor();
                mAdapter.notifyDataSetChanged();
                GlobalSetting.getInstance(requireContext()).setHomeNeedRefresh(true);
            } else {
                // If login is still required, nothing runs and meNeedRefresh stays set, so the
                // next resume tries again.
                if (!mAuthManager.shouldLogin()) {
                    // 展示缓存的用户信息
                    UserCompositeInfo cacheUserInfo = GlobalSettingSafety.getInstance(requireContext()).getMeFragmentUserInfo();
                    if (cacheUserInfo != null) {
                        showUserInfo(cacheUserInfo);
                    }
                    mPresenter.getUserInfo();
                }
            }
        }

        Log.d("MeFragment", " ------- MeFragment onResume ------");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initRecyclerView(View view) {
        BottomNavigationView bottomNavigationView = requireActivity().findViewById(R.id.bottom_navigation);
        mRecyclerView = view.findViewById(R.id.recyclerView_me);
        mAdapter = new MeAdapter(mItems, mAuthManager, requireActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // One-shot listener that removes itself on the first layout, so the bottom margin
        // decoration is added only once. Its size is the navigation bar height passed through
        // DensityUtil.px2dip, plus 10.
        bottomNavigationView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomNavigationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int bottomNavigationViewHeight = DensityUtil.px2dip(requireContext(), bottomNavigationView.getHeight()) + 10;

                BottomMarginDecoration bottomMarginDecoration = new BottomMarginDecoration(requireContext(),
                        bottomNavigationViewHeight);
                mRecyclerView.addItemDecoration(bottomMarginDecoration);

                Log.d("com.app.xydiary", "bottomNavigationViewHeight: " + bottomNavigationViewHeight);
            }
        });

    }

    @Override
    public void showUserInfo(UserCompositeInfo response) {
        // Presenter replies can arrive after the fragment has left its activity, and
        // requireContext below would throw then.
        if (!isAdded() || isDetached() || getActivity() == null) {
            return;
        }
        GlobalSetting.getInstance(requireContext()).setMeNeedRefresh(false);
        GlobalSettingSafety.getInstance(requireContext()).setMeFragmentUserInfo(response);
        // The VIP flag is stored before updateStatusBarColor so the colour matches this reply.
        GlobalSettingSafety.getInstance(requireContext()).setVip(response.isActive());

        updateStatusBarColor();
        mItems.get(0).setUserCompositeInfo(response);
        mAdapter.notifyDataSetChanged();


        // 判断是否需要领取新手礼包
        if (GlobalSetting.getInstance(requireContext()).newcomerDialogCanceledToday()) {
            updateUserStorage(response);
            return;
        }
        if (response.isNewcomer()) {
            // Checked again after the 500 ms delay, because the fragment may have detached or
            // another reply may have opened a dialog in between.
            if (mNewcomerDialog == null || !mNewcomerDialog.isShowing()) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (!isAdded() || isDetached() || getActivity() == null) {
                        return;
                    }
                    if (mNewcomerDialog == null || !mNewcomerDialog.isShowing()) {
                        boolean shouldClaimNewcomerGift = GlobalSetting.getInstance(requireContext()).claimNewComerBenefit();
                        // When claimNewComerBenefit returns true, no dialog is shown.
                        if (shouldClaimNewcomerGift) {
                            return;
                        }
                        mNewcomerDialog = new NewcomerDialog(requireContext(), 2, true);
                        mNewcomerDialog.setOnButtonClickListener(() -> {
                            mPresenter.getNewcomerGift();
                        });
                        mNewcomerDialog.show();
                    }
                }, 500);
            }
        }

        // Reached on every path past the attachment check, so each accepted reply refreshes the
        // stored storage snapshot.
        updateUserStorage(response);
    }

    private void updateUserStorage(UserCompositeInfo response) {
        UserStorageEntity storage = new UserStorageEntity();
        storage.setActive(response.isActive());
        // Stamped with the current time in milliseconds.
        storage.setUpdateTime(System.currentTimeMillis());
        storage.setTotalQuota(response.getTotalQuota());
        storage.setUsedSpace(response.getUsedSpace());
        storage.setVipCloudSpace(response.getVipCloudSpace());
        GlobalSettingSafety.getInstance(requireContext()).setUserSpace(storage);
    }

    @Override
    public void showTtsConfigs(TtsConvertConfigDTO data) {

    }

    @Override
    public void showTtsConfigsError(String error) {

    }

    @Override
    public void tokenRefresh(TokenResponse refreshToken) {

    }

    @Override
    public void showVoiceTranscriptionConfig(VoiceTranscriptionResponse voiceTranscriptionResponse) {

    }

    @Override
    public void showVoiceTranscriptionConfigError() {

    }

    @Override
    public void showNewcomerGiftSuccess() {
        // Refetches so the card reflects the claimed gift; the reply goes through showUserInfo.
        mPresenter.getUserInfo();
        Toast.makeText(requireContext(), getString(R.string.me_newcomer_claim_success), Toast.LENGTH_SHORT).show();
        UMEventUtil.reportEvent(requireContext(), "CLAIM_NEW_COMER_GIFT");
    }

    @Override
    public void showNewcomerGiftError(String error) {
        // Marks the offer cancelled for today, so showUserInfo skips the dialog on later replies.
        GlobalSetting.getInstance(requireContext()).cancelNewcomerDialogToday();
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
        if (mNewcomerDialog.isShowing()) {
            mNewcomerDialog.dismiss();
        }
    }

    @Override
    public void initItemData(List<MeItemEntity> list) {
        // Replaces the current items, so every call leaves exactly one full set of items.
        mItems.clear();
        mItems.addAll(list);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
