/*
 * Feeds a ViewPager one PhotoViewFragment per PhotoViewerEntity, passing the image URL, name, id,
 * page index and total count so each page knows its place in the set.
 */
package com.bridabex.nebulanotes.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bridabex.nebulanotes.entitys.folder.PhotoViewerEntity;
import com.bridabex.nebulanotes.fragment.PhotoViewFragment;

import java.util.List;

public class PhotoViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<PhotoViewerEntity> imageUrls;

    public PhotoViewPagerAdapter(FragmentManager fm, List<PhotoViewerEntity> imageUrls) {
        // Only the visible page's fragment is moved to RESUMED; its neighbours stay STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.imageUrls = imageUrls;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoViewFragment.newInstance(imageUrls.get(position).getImageUrl(), imageUrls.get(position).getImageName(),imageUrls.get(position).getId(),position,imageUrls.size());
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead
        // of keeping cached fragments.
        return POSITION_NONE; // 允许刷新 Fragment
    }
}
