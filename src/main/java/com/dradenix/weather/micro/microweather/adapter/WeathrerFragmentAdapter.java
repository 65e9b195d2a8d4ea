/*
 * Serves WeatherFragment pages to a ViewPager from a list that updateFragments can swap out. A
 * null or empty list gives zero pages. Because getItemPosition always returns POSITION_NONE, every
 * notifyDataSetChanged makes the pager destroy and rebuild all pages, so a replaced list shows at
 * once.
 */
package com.dradenix.weather.micro.microweather.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dradenix.weather.micro.microweather.fragment.WeatherFragment;
import com.ren.common_library.utils.ListUtils;

import java.util.List;

public class WeathrerFragmentAdapter extends FragmentStatePagerAdapter {
    List<WeatherFragment> fragments;
    public WeathrerFragmentAdapter(FragmentManager fm, List<WeatherFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The null branch applies only to an empty list, where getCount is 0 and the pager asks
        // for no positions.
        return ListUtils.isEmpty(fragments)?null:fragments.get(position);
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(fragments)?0:fragments.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    public void updateFragments(List<WeatherFragment> list){
        fragments=list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every page as gone, so the state adapter recreates all fragments from the
        // current list.
        return POSITION_NONE;
    }
}
