/*
 * Shows exchange rules in a two-column grid and lets the user spend gold coins on them. Rules come
 * from the memory cache under "exchange_area" when present, otherwise from the presenter, whose
 * reply is cached for later views. A click opens a confirm dialog whose button calls
 * presenter.exchange. On success, the new balance is broadcast as an UpdateCoinsEvent, which this
 * fragment also receives, and refresh flags are set for other screens.
 */
package com.bridabex.nebulanotes.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.adapter.task.ExchangeAreaAdapter;
import com.bridabex.nebulanotes.entitys.taskCenter.ExchangeRule;
import com.bridabex.nebulanotes.entitys.taskCenter.UpdateCoinsEvent;
import com.bridabex.nebulanotes.presenter.ExchangeAreaContract;
import com.bridabex.nebulanotes.presenter.ExchangeAreaPresenter;
import com.bridabex.nebulanotes.util.callback.ExchangeClickListener;
import com.bridabex.nebulanotes.util.memory.MemoryCache;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.dialog.task.ExchangeConfirmDialog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeAreaFragment extends Fragment implements ExchangeAreaContract.View {

    /**
     * The adapter holds this same list instance, so it is refilled in place and never reassigned;
     * a new list would leave the adapter showing the old one.
     */
    private final List<ExchangeRule> mExchangeItems = new ArrayList<>();
    private ExchangeAreaAdapter mAdapter;
    private ExchangeAreaContract.Presenter mPresenter;
    private ExchangeConfirmDialog mConfirmDialog;
    private int gold_coins;
    private MemoryCache cache;
    private ConstraintLayout cl_empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the balance stays 0 until an UpdateCoinsEvent arrives.
        if (getArguments() != null) {
            gold_coins = getArguments().getInt("gold_coins", 0);
        }
        cache = MemoryCache.getInstance();
        // Registered in onCreate and unregistered in onDestroy, so events can arrive before
        // onCreateView; the mAdapter null check in onCoinsEvent covers that window.
        EventBus.getDefault().register(this);
    }

    // 赚金币页或兑换后余额变化，兑换时按最新余额判断
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinsEvent(UpdateCoinsEvent event) {
        gold_coins = event.getRemainCoins();
        if (mAdapter != null) {
            mAdapter.setGoldCoins(gold_coins);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_area, container, false);

        mPresenter = new ExchangeAreaPresenter(this);
        cl_empty = view.findViewById(R.id.cl_empty);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewExchangeArea);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Both callbacks read the gold_coins field when clicked, not the value passed to the
        // constructor, so the dialog sees the latest balance from events or a successful exchange.
        // coinsNotEnough passes an empty type, so its confirm button only reports an error.
        mAdapter = new ExchangeAreaAdapter(mExchangeItems, gold_coins, new ExchangeClickListener() {
            @Override
            public void onClicked(String exchangeType, int costs) {
                showConfirmDialog(exchangeType, costs, gold_coins);
            }

            @Override
            public void coinsNotEnough(int costs) {
                showConfirmDialog("", costs, gold_coins);
            }
        });
        recyclerView.setAdapter(mAdapter);

        loadData();

        return view;
    }

    private void loadData() {
        Type type = new TypeToken<List<ExchangeRule>>() {
        }.getType();
        // Once any load has saved the list under this key, later views are filled from the cache
        // and never call getExchangeList.
        List<ExchangeRule> cacheData = (List<ExchangeRule>) cache.getObject("exchange_area", type);
        if (cacheData != null) {
            Log.d("loadData", "loadData: " + cacheData.size());
            showExchangeRule(cacheData);
        } else {
            Log.d("loadData", "loadData: null");
            mPresenter.getExchangeList();
        }
    }

    private void showConfirmDialog(String exchangeType, int costs, int myCoins) {
        // Each click builds a new dialog, and mConfirmDialog keeps the latest one;
        // showExchangeSuccess then rewrites that same dialog's text.
        mConfirmDialog = new ExchangeConfirmDialog(costs, myCoins, requireContext());
        mConfirmDialog.setOnButtonClickListener(() -> {
            // An empty or null type comes from the coinsNotEnough path; it shows a toast and
            // closes the dialog instead of calling the presenter.
            if (exchangeType == null || exchangeType.isEmpty()) {
                showError("兑换遇到问题");
                mConfirmDialog.dismiss();
                return;
            }
            mPresenter.exchange(exchangeType);
        });
        mConfirmDialog.show();
    }

    @Override
    public void showExchangeRule(List<ExchangeRule> response) {
        // A null reply is ignored, leaving the current items and cache as they were.
        if (response != null) {
            cache.saveObject("exchange_area", response);
            mExchangeItems.clear();
            mExchangeItems.addAll(response);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showExchangeSuccess(int gold_coins) {
        this.gold_coins = gold_coins;
        GlobalSetting.getInstance(requireContext()).setMeNeedRefresh(true);
        GlobalSetting.getInstance(requireContext()).setAiModelFragmentNeedRefresh(true);
        EventBus.getDefault().post(new UpdateCoinsEvent(gold_coins));
        // Reuses the dialog that started the exchange to show the success text, rather than
        // opening a new one.
        mConfirmDialog.setMessage("恭喜您，兑换成功！", "兑换成功", "我知道了");

    }

    @Override
    public void showError(String error) {
        Toast.makeText(this.getContext(), error, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showEmptyView() {
        cl_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        hideLoading();
        showEmptyView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
    }

}
