/*
 * Stand-in for the design library's TabLayout: a row of equal-width tabs, each showing its text
 * or its custom view. Tapping a tab (or Tab.select) selects it and tells the listeners
 * (selected / unselected / reselected); the first tab added is selected. setupWithViewPager makes
 * one tab per adapter page titled with getPageTitle and keeps tab and page in step. The
 * selected-tab indicator drawable is drawn under the selected tab.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub extends LinearLayout, so its tabs never scroll; the library's TabLayout is a
 * HorizontalScrollView.
 */
public class TabLayout extends LinearLayout {
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelected;
    private Drawable mIndicator;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        addView(tab.mView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (mSelected == null) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    public void setSelectedTabIndicator(int drawableRes) {
        mIndicator = getContext().getDrawable(drawableRes);
        invalidate();
    }

    /**
     * Each call here adds another pair of tab and page listeners without removing earlier ones,
     * and it registers no adapter observer, so later adapter changes do not rebuild the tabs; the
     * library drops its previous listeners and watches the adapter. A null pager throws here,
     * while the library accepts null to unlink.
     */
    public void setupWithViewPager(final ViewPager pager) {
        mTabs.clear();
        removeAllViews();
        mSelected = null;
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        Tab current = getTabAt(pager.getCurrentItem());
        if (current != null && current != mSelected) {
            current.select();
        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != mSelected) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void selectTab(Tab tab) {
        Tab previous = mSelected;
        if (previous == tab) {
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
                l.onTabReselected(tab);
            }
            return;
        }
        mSelected = tab;
        if (previous != null) {
            previous.mView.setSelected(false);
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
                l.onTabUnselected(previous);
            }
        }
        tab.mView.setSelected(true);
        // Listeners are told in the order they were added; the library calls them from the last
        // added to the first.
        for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
            l.onTabSelected(tab);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mIndicator != null && mSelected != null && mSelected.mView.getParent() == this) {
            View v = mSelected.mView;
            int h = mIndicator.getIntrinsicHeight() > 0 ? mIndicator.getIntrinsicHeight()
                    : Math.round(2 * getResources().getDisplayMetrics().density);
            int w = mIndicator.getIntrinsicWidth() > 0 ? Math.min(mIndicator.getIntrinsicWidth(), v.getWidth())
                    : v.getWidth();
            int left = v.getLeft() + (v.getWidth() - w) / 2;
            mIndicator.setBounds(left, getHeight() - h, left + w, getHeight());
            mIndicator.draw(canvas);
        }
    }

    public static class Tab {
        private final TabLayout mParent;
        final FrameLayout mView;
        private final TextView mTextView;
        private CharSequence mText;
        private View mCustomView;
        int mPosition = -1;

        Tab(TabLayout parent) {
            mParent = parent;
            mView = new FrameLayout(parent.getContext());
            mTextView = new TextView(parent.getContext());
            mTextView.setGravity(Gravity.CENTER);
            mView.addView(mTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            mView.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            mText = text;
            mTextView.setText(text);
            return this;
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setCustomView(View view) {
            if (mCustomView != null) {
                mView.removeView(mCustomView);
            }
            mCustomView = view;
            if (view != null) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
            mTextView.setVisibility(view == null ? VISIBLE : GONE);
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(mView.getContext()).inflate(layoutResId, mView, false));
        }

        public View getCustomView() {
            return mCustomView;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
