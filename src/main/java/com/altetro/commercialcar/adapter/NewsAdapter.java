/*
 * Binds news items into a RecyclerView list whose first row can be an auto-scrolling image banner.
 * When hasBanner is set, convert turns row 0 into the banner and every other row into a news card.
 * setBannerImgList supplies the banner's items, kept as a NewsBean list plus a parallel list of
 * their image URLs that share indices. Tapping a banner page or a news row opens
 * NewsDetailActivity with that NewsBean as the "detail" extra. Both skip the launch when
 * CommonUtil.isFastClick() returns true.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.NewsDetailActivity;
import com.altetro.commercialcar.bean.NewsBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.GlideUtils;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.widget.IndexView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends CommonAdapter<NewsBean> {

    public static final String TAG = NewsAdapter.class.getSimpleName();
    /**
     * Image URLs handed to the banner, index-aligned with bannerNewsList so one page index picks
     * both the picture and its NewsBean.
     */
    private List<String> bannerImgList = new ArrayList<>();
    private List<NewsBean> bannerNewsList = new ArrayList<>();
    /**
     * When true, position 0 of the data list is drawn as the banner instead of a news card, so
     * that item's own fields are never shown.
     */
    private boolean hasBanner = false;
    private Context mContext;

    public NewsAdapter(Context context, int layoutId, List<NewsBean> list, boolean hasBanner) {
        super(context, layoutId, list);
        this.hasBanner = hasBanner;
        this.mContext = context;
    }

    /**
     * Keeps the given list by reference and rebuilds the URL list in the same order. Nothing is
     * refreshed here: the banner reads both lists the next time row 0 is bound, and the page
     * listener reads bannerNewsList whenever a page is selected.
     */
    public void setBannerImgList(List<NewsBean> imgList) {
        this.bannerNewsList = imgList;
        bannerImgList.clear();
        for (int i = 0; i < imgList.size(); i++) {
            bannerImgList.add(imgList.get(i).getOssUrl());
        }
    }

    @Override
    protected void convert(ViewHolder holder, NewsBean newsBean, int position) {
        // 判断是banner还是新闻
        if (hasBanner) {
            // Row 0 switches the shared item layout into banner mode. Each branch sets the
            // container visibilities because a recycled view keeps the previous row's state.
            if (position == 0) {
                holder.getView(R.id.rl_banner_container).setVisibility(View.VISIBLE);
                // Every visibility change is also reported to VdsAgent with the same view and
                // value.
                VdsAgent.onSetViewVisibility(holder.getView(R.id.rl_banner_container), View.VISIBLE);
                holder.getView(R.id.ll_item_news_container).setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.getView(R.id.ll_item_news_container), View.GONE);
                holder.getView(R.id.rl_news_separate).setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.getView(R.id.rl_news_separate), View.GONE);
                final Banner bannerNews = holder.getView(R.id.banner_news);
                final IndexView indexView = holder.getView(R.id.idv_indicator);
                final TextView tvNewsTitle = holder.getView(R.id.tv_news_title);
                // The banner is reconfigured and restarted on every bind of row 0.
                initBannerAndIndicator(bannerNews, indexView, tvNewsTitle);
            } else {
                setNewsItem(holder, position, true);
            }
        } else {
            setNewsItem(holder, position, false);
        }
        // 数据集合最后面条目不画线条
        if (position == getDatas().size() - 1) {
            holder.getView(R.id.v_line).setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.getView(R.id.v_line), View.INVISIBLE);
        } else {
            holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.getView(R.id.v_line), View.VISIBLE);
        }
    }

    /**
     * Fills a news card. The hasBanner parameter only decides the separator: with a banner it
     * shows at position 1, the first card under the banner, and is hidden everywhere else.
     */
    private void setNewsItem(ViewHolder holder, int position, boolean hasBanner) {
        if (hasBanner) {
            if (position == 1) {
                holder.getView(R.id.rl_news_separate).setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.getView(R.id.rl_news_separate), View.VISIBLE);
            } else {
                holder.getView(R.id.rl_news_separate).setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.getView(R.id.rl_news_separate), View.GONE);
            }
        } else {
            holder.getView(R.id.rl_news_separate).setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.getView(R.id.rl_news_separate), View.GONE);
        }
        NewsBean newsBean = getDatas().get(position);
        // Hiding the banner container and showing the news container undoes banner mode on a view
        // recycled from row 0.
        holder.getView(R.id.rl_banner_container).setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.getView(R.id.rl_banner_container), View.GONE);
        holder.getView(R.id.ll_item_news_container).setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.getView(R.id.ll_item_news_container), View.VISIBLE);
        ImageView ivNews = holder.getView(R.id.iv_item_news);
        GlideUtils.showImageCircleByRadius(mContext, newsBean.getOssUrl(), ivNews, 20);
        TextView tvTime = holder.getView(R.id.tv_item_news_time);
        // Replaces each 'T' in the update timestamp with a space, so a "dateTtime" string reads
        // "date time".
        tvTime.setText(newsBean.getUpdatedAt().replace("T", " "));
        TextView tvTitle = holder.getView(R.id.tv_item_news_title);
        // Falls back to the no-title text when Judge.p rejects the name.
        tvTitle.setText(Judge.p(newsBean.getContentName()) ? newsBean.getContentName() : "暂无标题");
        TextView tvType = holder.getView(R.id.tv_item_news_type);
        // 设置新闻类型
        tvType.setText(Judge.p(newsBean.getContentTypeName()) ? newsBean.getContentTypeName() : "快讯");
        // 设置新闻类型背景
        switch (String.valueOf(newsBean.getContentTypeName())) {
            default:
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_blue_corner2));
                tvType.setTextColor(Color.parseColor("#FF007AFF"));
                break;
            case "大减价":
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_orange_corner2));
                tvType.setTextColor(Color.parseColor("#FFFF753F"));
                break;
            case "促销":
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_red_corner2));
                tvType.setTextColor(Color.parseColor("#FFFF4D4E"));
                break;
        }
        // The listener is adapter-wide, so every bound card installs it again. At click time it
        // reads the clicked position's item from getDatas().
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!CommonUtil.isFastClick()) {
                    Intent intentNewsDetail = new Intent(mContext, NewsDetailActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from mContext even when that
                    // context is not an Activity.
                    intentNewsDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentNewsDetail.putExtra("detail", (Serializable) getDatas().get(position));
                    mContext.startActivity(intentNewsDetail);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * 初始化Banner和指示器
     */
    private void initBannerAndIndicator(final Banner bannerNews, final IndexView indexView,
                                        final TextView tvNewsTitle) {
        bannerNews.setBannerStyle(0);
        // Gives the banner a rounded-rectangle outline of radius 20 over its current size.
        // setClipToOutline below is what makes the pages get cut to it.
        bannerNews.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        bannerNews.setClipToOutline(true);
        // MyLoader URL-decodes each path before loading it.
        bannerNews.setImageLoader(new MyLoader());
        bannerNews.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On each page change the indicator moves to page i of bannerImgList.size() pages.
                // The caption shows that page's title, with the same no-title fallback as the news
                // cards. Index i is used on bannerNewsList, which holds because both lists are
                // built with the same length.
                indexView.show(i, bannerImgList.size(), R.drawable.bg_index_4s_grey_corner_selector);
                tvNewsTitle.setText(Judge.p(bannerNewsList.get(i).getContentName())
                        ? bannerNewsList.get(i).getContentName() : "暂无标题");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        bannerNews.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                if (!CommonUtil.isFastClick()) {
                    Intent intentNewsDetail = new Intent(mContext, NewsDetailActivity.class);
                    // The click index picks the NewsBean behind the tapped page.
                    intentNewsDetail.putExtra("detail", (Serializable) bannerNewsList.get(i));
                    intentNewsDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intentNewsDetail);
                }
            }
        });
        // Draws the indicator at page 0 up front, so it is filled in before any page-change
        // callback arrives.
        indexView.show(0, bannerImgList.size(), R.drawable.bg_index_4s_grey_corner_selector);
        indexView.setSelectIndexWidth(5);
        bannerNews.setImages(bannerImgList);
        // Images are set before start(). Each page stays 3000 ms before the banner advances.
        bannerNews.setDelayTime(3000);
        bannerNews.start();
    }

    /**
     * Banner image loader. It stretches each page's ImageView to fill its parent, decodes the
     * path, and loads it with the empty-news picture as both placeholder and error image.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            try {
                // Decoding turns percent-escapes such as %20 back into characters before the URL
                // goes to GlideUtils. If UnsupportedEncodingException is thrown it is only
                // printed, and the page gets no image.
                String decodePath = URLDecoder.decode(path.toString(), "UTF-8");
                GlobalKt.log(TAG, "decodePath:" + decodePath);
                if (decodePath != null) {
                    GlideUtils.showImagePlace(context, decodePath, imageView,
                            R.mipmap.bg_news_pic_empty, R.mipmap.bg_news_pic_empty);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
