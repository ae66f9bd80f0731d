/*
 * Supplies a view pager with fragments and tab titles that pair up by index. The count is the
 * title array's length, or 0 if either input is null or empty, so the fragment list must hold at
 * least as many entries as there are titles.
 */
package com.jaltevik.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragAdapter extends FragmentPagerAdapter {
	private String[] mTitles;
	private List<Fragment> mFrags;

	public TabFragAdapter(FragmentManager fm, String[] titles, List<Fragment> frags) {
		super(fm);
		mTitles = titles;
		mFrags = frags;
	}

	@Override
	public Fragment getItem(int position) {
		return mFrags.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles[position];
	}

	@Override
	public int getCount() {
		return mTitles == null || mTitles.length == 0 || mFrags == null || mFrags.size() == 0 ? 0 : mTitles.length;
	}
}
