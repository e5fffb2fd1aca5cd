/*
 * Stand-in for the support library's ViewPager: a layout that builds every page of its adapter
 * and shows one page at a time (the current item), telling its listeners when the page changes.
 * No swiping: pages change through setCurrentItem (or a TabLayout).
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private PagerAdapter mAdapter;
    private Object[] mPages = new Object[0];
    private int mCurrentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        removeAllViews();
        mAdapter = adapter;
        mPages = new Object[adapter == null ? 0 : adapter.getCount()];
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, mPages.length - 1));
        // Every page is built at once, where the library builds only pages within the offscreen
        // limit and also calls startUpdate and destroyItem, which this stub never does.
        for (int i = 0; i < mPages.length; i++) {
            mPages[i] = adapter.instantiateItem(this, i);
        }
        if (mPages.length > 0) {
            adapter.setPrimaryItem(this, mCurrentItem, mPages[mCurrentItem]);
            adapter.finishUpdate(this);
        }
        updatePages();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        if (mPages.length == 0) {
            mCurrentItem = Math.max(0, item);
            return;
        }
        item = Math.max(0, Math.min(item, mPages.length - 1));
        if (item == mCurrentItem) {
            return;
        }
        mCurrentItem = item;
        mAdapter.setPrimaryItem(this, item, mPages[item]);
        updatePages();
        // Only onPageSelected fires here, while the library also sends onPageScrolled and scroll
        // state changes.
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
            l.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    /** Every page is built up front, so the limit changes nothing. */
    public void setOffscreenPageLimit(int limit) {
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updatePages();
    }

    private void updatePages() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean current = mPages.length > 0 && mPages[mCurrentItem] != null
                    && mAdapter.isViewFromObject(child, mPages[mCurrentItem]);
            child.setVisibility(current ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
