// Stand-in for Banner 1.4's Banner: on start() it makes one ImageView per image, fills each through the
// ImageLoader and shows the first, telling the page-change listener. A horizontal swipe moves to the next
// or previous page (wrapping) and tells the page-change listener; a tap tells the OnBannerListener the page shown. Pages do not turn by themselves.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private ViewPager.OnPageChangeListener pageListener;
    private OnBannerListener bannerListener;
    private int current;
    private float downX;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (bannerListener != null && !images.isEmpty()) {
                bannerListener.OnBannerClick(current);
            }
        });
    }

    /**
     * The style is ignored here, so no indicator is drawn; the library Banner uses it to choose
     * its indicator style.
     */
    public Banner setBannerStyle(int style) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    public Banner setDelayTime(int millis) {
        return this;
    }

    public Banner start() {
        removeAllViews();
        current = 0;
        for (Object path : images) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), path, page);
            page.setVisibility(getChildCount() == 0 ? VISIBLE : GONE);
            addView(page);
        }
        if (pageListener != null && !images.isEmpty()) {
            pageListener.onPageSelected(0);
        }
        return this;
    }

    private void showPage(int page) {
        getChildAt(current).setVisibility(GONE);
        current = page;
        getChildAt(current).setVisibility(VISIBLE);
        // Only onPageSelected reaches the listener; the onPageScrolled and
        // onPageScrollStateChanged calls that the library's ViewPager-based Banner passes on never
        // come.
        if (pageListener != null) {
            pageListener.onPageSelected(current);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && getChildCount() > 1) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3) {
                event.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(event);
                showPage((current + (dx < 0 ? 1 : getChildCount() - 1)) % getChildCount());
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
