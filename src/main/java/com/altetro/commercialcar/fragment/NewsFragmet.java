/*
 * Shows a paged news list with a banner header loaded from a remote endpoint, plus a full-screen
 * search popup that queries as the user types. onCreateView inflates the layout, styles the views
 * and starts the first load only when NetBroadcastReceiver.netOk is set. The paging state in page
 * and newsCount is shared by pull-to-refresh, load-more and the reload button: each sets page,
 * then calls initNewsData. Its callback either rebuilds newsList for page 1 or appends to it.
 * refreshView then picks which of the list, empty and network-error panels is visible. The search
 * popup is built on first use and shown again on later taps.
 */
package com.altetro.commercialcar.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.NewsDetailActivity;
import com.altetro.commercialcar.adapter.NewsAdapter;
import com.altetro.commercialcar.adapter.SearchResultAdapter;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.bean.NewsBean;
import com.altetro.commercialcar.bean.NewsResponse;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.KeyboardUtils;
import com.altetro.commercialcar.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragmet extends BaseFragment {
    private static final String TAG = NewsFragmet.class.getSimpleName();
    /**
     * These request ids are passed to Http.httpGet with each call and come back as the id argument
     * of the callbacks.
     */
    private static final int GET_NEWS = 0x01;
    private static final int GET_NEWS_SEARCH = 0x02;
    // Views below are bound by NewsFragmet$$ViewInjector
    LinearLayout llFragmentNews;
    TextView tvTitle;
    ImageView ivBack;
    View vDivider;
    SearchView svSearchViewNews;
    SmartRefreshLayout srlNews;
    RecyclerView rcvNews;
    LinearLayout llNewsEmpty;
    LinearLayout llNetError;
    /**
     * Total item count reported by the server, compared against page * PAGE_SIZE to decide whether
     * load-more has anything left to fetch.
     */
    private int newsCount;
    private PopupWindow popupWindow;
    /**
     * The same list instance is handed to NewsAdapter, so it is always changed in place and never
     * reassigned; after a non-empty first page, index 0 holds an empty NewsBean standing in for
     * the banner row.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private List<NewsBean> bannerNewslist = new ArrayList<>();
    /**
     * Assigned only when the popup is first built; the reuse branch of showSearchPopup depends on
     * it already being set.
     */
    private SearchView svPopup;
    private NewsAdapter newsAdapter;
    private final int PAGE_SIZE = 10;
    /**
     * One-based page index that is sent as pageIndex.
     */
    private int page = 1;

    @Override
    public void onCreateView(ViewGroup container) {
        // The layout has to be set before initView, because initView works on the bound view
        // fields.
        setView(R.layout.fragment_news, container, false, true);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        initView();
        // When offline, findNetError shows the error panel and returns true, so no request is made
        // until the reload button succeeds.
        if (!findNetError()) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initData() {
        initNewsData();
    }

    /**
     * Requests items whose contentName contains helpName and refills newsTitleList, the list
     * backing the popup's SearchResultAdapter, so results show up through that adapter.
     */
    private void getSearchData(String helpName, LinearLayout llSearchEmpty, RecyclerView rcvPopupSearch, SearchResultAdapter adapter, List<NewsBean> newsTitleList) {
        JSONObject params = new JSONObject();
        try {
            params.put("channelType", 25);
            params.put("filter.rules[0].field", "contentName");
            params.put("filter.rules[0].op", "cn");
            params.put("filter.rules[0].data", helpName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://gateway.example/api/v1/commoncontenthelp-froms/custmodalForApp";
        Http.httpGet(url, params, GET_NEWS_SEARCH, "获取搜索出来的资讯列表" + NewsFragmet.TAG, activity, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The previous results are dropped on every response, so each keystroke's answer
                // replaces the last one instead of adding to it.
                newsTitleList.clear();
                GlobalKt.log(TAG, response);
                NewsResponse newsResponse = new Gson().fromJson(response, NewsResponse.class);
                // Only a parsed, successful response that carries data fills the list; anything
                // else shows the empty panel.
                if (Judge.p(newsResponse) && Judge.p(newsResponse.getData()) && newsResponse.isSuccess()) {
                    List<NewsBean> data = newsResponse.getData();
                    newsTitleList.addAll(data);
                    GlobalKt.log(TAG, "newsTitleList：" + newsTitleList.size());
                    if (newsTitleList.size() == 0) {
                        llSearchEmpty.setVisibility(View.VISIBLE);
                        rcvPopupSearch.setVisibility(View.GONE);
                    } else {
                        llSearchEmpty.setVisibility(View.GONE);
                        rcvPopupSearch.setVisibility(View.VISIBLE);
                        adapter.setInputStr(helpName);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    llSearchEmpty.setVisibility(View.VISIBLE);
                    rcvPopupSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String response, int id) {
                // Once the fragment's view is gone, the popup views are left untouched.
                if (isViewDestroy) return;
                llSearchEmpty.setVisibility(View.VISIBLE);
                rcvPopupSearch.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches page `page` of news, sorted by isDefault descending and then updatedAt descending;
     * the progress dialog shown here is dismissed in both callbacks.
     */
    private void initNewsData() {
        showProgressDialog();
        JSONObject params = new JSONObject();
        try {
            params.put("channelType", 25);
            params.put("pageIndex", page);
            params.put("pageSize", PAGE_SIZE);
            params.put("sort[0].field", "isDefault");
            params.put("sort[0].sort", "desc");
            params.put("sort[1].field", "updatedAt");
            params.put("sort[1].sort", "desc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://gateway.example/api/v1/commoncontenthelp-froms/custmodalForApp";
        Http.httpGet(url, params, GET_NEWS, "获取资讯列表" + NewsFragmet.TAG, activity, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                GlobalKt.log(TAG, response);
                // The dialog is dismissed before the destroyed-view check, so it closes even if
                // the view has been torn down.
                dismissProgressDialog();
                if (isViewDestroy) return;
                Gson gson = new Gson();
                // Finishes whichever gesture started this load, so the refresh or load-more
                // indicator stops spinning.
                if (srlNews.isLoading()) {
                    srlNews.finishLoadmore();
                }
                if (srlNews.isRefreshing()) {
                    srlNews.finishRefresh();
                }
                NewsResponse newsResponse = gson.fromJson(response, NewsResponse.class);
                if (Judge.p(newsResponse) && Judge.p(newsResponse.getData()) && newsResponse.isSuccess()) {
                    newsCount = newsResponse.getCount();
                    List<NewsBean> data = newsResponse.getData();
                    // On page 1 the list is rebuilt. Example: 10 items arrive, items 0–3 go to the
                    // banner, and newsList becomes the placeholder plus items 4–9, which is 7
                    // entries.
                    if (page == 1) {
                        newsList.clear();
                        bannerNewslist.clear();
                        // placeholder entry for the banner header row
                        if (data.size() > 0) {
                            newsList.add(new NewsBean());
                        }
                        // the first four items go to the banner, the rest to the list
                        for (int i = 0; i < data.size(); i++) {
                            if (i < 4) {
                                bannerNewslist.add(data.get(i));
                            } else {
                                newsList.add(data.get(i));
                            }
                        }
                        newsAdapter.setBannerImgList(bannerNewslist);
                        newsAdapter.notifyDataSetChanged();
                    } else {
                        // Later pages are appended, and only the new range is announced. Example:
                        // newsList had 7 entries and 10 arrive, so the size becomes 17 and the
                        // inserted range starts at 17 − 10 = 7 with a count of 10.
                        newsList.addAll(data);
                        newsAdapter.notifyItemRangeInserted(newsList.size() - data.size(), data.size());
                    }
                    refreshView();
                } else {
                    // A failed or empty response clears the list, which makes refreshView show the
                    // empty panel.
                    newsList.clear();
                    refreshView();
                }
            }

            @Override
            public void onError(String response, int id) {
                dismissProgressDialog();
                if (isViewDestroy) return;
                srlNews.finishRefresh();
                srlNews.finishLoadmore();
                // Undoes the page++ made by load-more so the next attempt asks for the same page
                // again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshView();
            }
        });
    }

    private void initView() {
        tvTitle.setText("资讯");
        ivBack.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
        initSearchView();
        initRecyclerView();
        initSmartRefreshLayout();
    }

    /**
     * Auto load-more requests the next page until the pages fetched cover newsCount. Example: with
     * page 2 and PAGE_SIZE 10, a newsCount of 20 gives 20 >= 20, so no more data is reported; a
     * newsCount of 25 moves page to 3 and loads it.
     */
    private void initSmartRefreshLayout() {
        srlNews.setEnableAutoLoadmore(true);
        srlNews.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                srlNews.setEnableLoadmore(true);
                if (page * PAGE_SIZE >= newsCount) {
                    srlNews.finishLoadmoreWithNoMoreData();
                } else {
                    page++;
                    initNewsData();
                }
            }
        });
        srlNews.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh returns to page 1 and clears the no-more-data state so that load-more
                // works again after the reload.
                srlNews.setEnableRefresh(true);
                page = 1;
                srlNews.resetNoMoreData();
                initNewsData();
            }
        });
    }

    /**
     * Hides both the list and the empty panel whatever the network state, so the caller must
     * follow a false result with a load whose callback calls refreshView. Returns true when
     * offline.
     */
    private boolean findNetError() {
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            llNetError.setVisibility(View.VISIBLE);
        }
        llNewsEmpty.setVisibility(View.GONE);
        rcvNews.setVisibility(View.GONE);
        if (!NetBroadcastReceiver.netOk) {
            return true;
        }
        return false;
    }

    /**
     * While offline with the error panel showing, nothing changes. Otherwise an empty newsList
     * shows only the empty panel. A single entry, which is just the banner placeholder, shows both
     * the list and the empty panel. Anything more shows the list alone.
     */
    private void refreshView() {
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else if (llNetError.getVisibility() == View.VISIBLE) {
            return;
        }
        if (Judge.n(newsList) || newsList.size() == 0) {
            rcvNews.setVisibility(View.GONE);
            llNewsEmpty.setVisibility(View.VISIBLE);
        } else {
            // only the banner placeholder is present
            if (newsList.size() <= 1) {
                rcvNews.setVisibility(View.VISIBLE);
                llNewsEmpty.setVisibility(View.VISIBLE);
            } else {
                rcvNews.setVisibility(View.VISIBLE);
                llNewsEmpty.setVisibility(View.GONE);
            }

        }
    }

    private void initRecyclerView() {
        // The adapter gets the live newsList, which is why the load callback can mutate it and
        // then notify.
        rcvNews.setLayoutManager(new LinearLayoutManager(mContext));
        newsAdapter = new NewsAdapter(mContext, R.layout.item_news, newsList, true);
        rcvNews.setAdapter(newsAdapter);
    }


    private void initSearchView() {
        initSearchViewStyle(svSearchViewNews);
    }

    /**
     * Builds the popup on the first call. Later calls show the same PopupWindow again unless it is
     * already showing. The freshly inflated contentView is only used on that first call.
     */
    private void showSearchPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_search, null);
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                return;
            } else {
                svSearchViewNews.clearFocus();
                svPopup.requestFocus();
                popupWindow.setAnimationStyle(R.style.showPopupAnimation);
                popupWindow.showAtLocation(llFragmentNews, Gravity.NO_GRAVITY, 0, 0);
                VdsAgent.showAtLocation(popupWindow,llFragmentNews, Gravity.NO_GRAVITY, 0, 0);
                return;
            }
        }

        // The popup covers the full display width and height, and is focusable so its search field
        // receives keyboard input.
        popupWindow = new PopupWindow(contentView, getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight(), true);
        popupWindow.setContentView(contentView);
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.showPopupAnimation);
        popupWindow.showAtLocation(llFragmentNews, Gravity.NO_GRAVITY, 0, 0);
        VdsAgent.showAtLocation(popupWindow,llFragmentNews, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the query without submitting still fires onQueryTextChange with an
                // empty string, and that handler empties the result list for the next opening.
                svPopup.setQuery("", false);
                svSearchViewNews.clearFocus();
            }
        });
        svPopup = contentView.findViewById(R.id.sv_search);
        List<NewsBean> newsTitleList = new ArrayList<>();
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            svPopup.setQuery("", true);
            popupWindow.dismiss();
        });
        initSearchViewStyle(svPopup);
        svSearchViewNews.clearFocus();
        svPopup.requestFocus();
        // When the popup's search field loses focus and KeyboardUtils.isHideKeyboardSuccess
        // returns false for it, the popup is dismissed.
        svPopup.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !KeyboardUtils.isHideKeyboardSuccess(svPopup)) {
                popupWindow.dismiss();
            }
        });
        LinearLayout llSearchEmpty = contentView.findViewById(R.id.ll_search_empty);
        RecyclerView rcvPopupSearch = contentView.findViewById(R.id.rcv_popup_search);
        rcvPopupSearch.setLayoutManager(new LinearLayoutManager(mContext));
        SearchResultAdapter adapter = new SearchResultAdapter(mContext, R.layout.item_search_result, newsTitleList);
        rcvPopupSearch.setAdapter(adapter);
        svPopup.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each non-empty change sends a new request. Empty text clears the results and
                // shows the empty result list instead of the empty-state panel.
                if (Judge.p(s)) {
                    getSearchData(s, llSearchEmpty, rcvPopupSearch, adapter, newsTitleList);
                } else {
                    newsTitleList.clear();
                    llSearchEmpty.setVisibility(View.GONE);
                    rcvPopupSearch.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Sets the popup back to the platform default animation for its next show or hide
                // before the detail screen opens.
                popupWindow.setAnimationStyle(-1);
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The tapped item is looked up from the adapter's data at the clicked position and
                // passed whole as the "detail" extra.
                intent.putExtra("detail", (Serializable) adapter.getDatas().get(position));
                mContext.startActivity(intent);
                svPopup.clearFocus();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Makes the search field always expanded, sets its text colors and 13sp size, and removes the
     * background of the search plate.
     */
    private void initSearchViewStyle(SearchView sv_search_controversy) {
        sv_search_controversy.setIconifiedByDefault(false);
        SearchView.SearchAutoComplete searchAutoComplete = sv_search_controversy.findViewById(R.id.search_src_text);
        // Semi-transparent hint color, with alpha 0x80.
        searchAutoComplete.setHintTextColor(Color.parseColor("#80676F87"));
        searchAutoComplete.setTextColor(Color.BLACK);
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        ImageView icon = sv_search_controversy.findViewById(R.id.search_mag_icon);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(icon.getLayoutParams());
        params.setMargins(0, 0, -20, 0);
        ImageView icClose = sv_search_controversy.findViewById(R.id.search_close_btn);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(icClose.getLayoutParams());
        params2.setMargins(0, 0, -25, 0);
        View view = sv_search_controversy.findViewById(R.id.search_plate);
        view.setBackground(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Shows a toast whenever a hardware keyboard is attached or detached.
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            ToastUtils.showToasts("visiable");
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            ToastUtils.showToasts("gone");
        }
    }

    /**
     * Reload checks the network again and, when online, resets paging exactly as a pull-to-refresh
     * does. Both search views open the popup, but CommonUtil.isFastClick throttles repeated taps.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rlReload:
                if (findNetError()) {
                    showToast(getString(R.string.net_error));
                } else {
                    srlNews.setEnableRefresh(true);
                    page = 1;
                    srlNews.resetNoMoreData();
                    initNewsData();
                }
                break;
            case R.id.tv_search:
            case R.id.v_search:
                GlobalKt.log(TAG, "search");
                if (!CommonUtil.isFastClick()) {
                    showSearchPopup();
                }
                break;
        }
    }
}
