/*
 * Renders news search results and highlights the search text in each title through ColorTextView.
 * setInputStr stores the term that convert looks up in every title. It does not refresh the list,
 * so rows already bound keep the old highlight until they are rebound. Each row also shows a
 * rounded cover image, an optional audit time and a coloured type label.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.NewsBean;
import com.altetro.commercialcar.utils.GlideUtils;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.view.ColorTextView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * desc   : 搜索结果集合Adapter
 */
public class SearchResultAdapter extends CommonAdapter<NewsBean> {

    /**
     * Starts empty, and indexOf("") is 0, so before a term is set every title is shown whole.
     */
    private String inputStr = "";

    public SearchResultAdapter(Context context, int layoutId, List<NewsBean> list) {
        super(context, layoutId, list);
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    @Override
    protected void convert(ViewHolder holder, NewsBean newsBean, int position) {
        // 标题高亮
        int index = newsBean.getContentName().indexOf(inputStr);
        // Titles are shortened when the match starts past index 20, keeping the text from 12
        // characters before the match behind "...". For a match at 30, substring(18) keeps the
        // title from index 18, so the match sits at index 15 of the shown text. A term that is not
        // found gives -1 and the full title.
        if (index > 20) {
            String head = "...";
            String tail = newsBean.getContentName().substring(index - 12);
            String back = head + tail;
            ColorTextView tvTitle = holder.getView(R.id.tv_item_search_result_title);
            tvTitle.setSpecifiedTextsColor(back, inputStr);
        } else {
            ColorTextView tvTitle = holder.getView(R.id.tv_item_search_result_title);
            tvTitle.setSpecifiedTextsColor(newsBean.getContentName(), inputStr);
        }
        ImageView ivNews = holder.getView(R.id.iv_item_search_result);
        // The cover image is loaded with corner radius 20, as in the news list.
        GlideUtils.showImageCircleByRadius(mContext, newsBean.getOssUrl(), ivNews, 20);
        TextView tvTime = holder.getView(R.id.tv_item_search_result_time);
        // The time is shown only when Judge.p accepts the audit time, with each 'T' replaced by a
        // space. Otherwise the view is removed with GONE.
        if (Judge.p(newsBean.getAuditTime())) {
            tvTime.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvTime, View.VISIBLE);
            tvTime.setText(newsBean.getAuditTime().replace("T", " "));
        } else {
            tvTime.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTime, View.GONE);
        }
        TextView tvType = holder.getView(R.id.tv_item_search_result_type);
        // 设置新闻类型
        tvType.setText(Judge.p(newsBean.getContentTypeName()) ? newsBean.getContentTypeName() : "快讯");
        // 设置新闻类型背景
        switch (newsBean.getContentTypeName() == null ? "" : newsBean.getContentTypeName()) {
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
    }

}
