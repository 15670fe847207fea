/*
 * Supplies ViewPager2 pages from a fixed list of fragment instances, where page n is the fragment
 * at index n.
 */
package com.bridabex.nebulanotes.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 首页底部导航对应的 ViewPager2 适配器，页面顺序即传入的 fragment 顺序。
 */
public class MainPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public MainPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's existing instance rather than building a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
