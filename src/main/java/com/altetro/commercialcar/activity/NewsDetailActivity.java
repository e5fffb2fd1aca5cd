/*
 * Shows one news item passed in the launching intent: a title, an update time and a cover image
 * above an HTML body rendered in a WebView. setContentView inflates the layout, reads the NewsBean
 * extra and runs initView, which fills the header, configures the WebView and loads the wrapped
 * HTML. Full-screen content from the page passes through MyWebChromeClient into flVideoContainer.
 * mCustomView and mCallback hold the state that hideCustomView and onKeyDown share with it.
 * Following a link hides the header, and backing out through the WebView history brings it back.
 */
package com.altetro.commercialcar.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.NewsBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.utils.GlideUtils;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.widget.ObservableScrollView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailActivity extends BaseActivity {

    public final static String TAG = NewsDetailActivity.class.getSimpleName();
    RelativeLayout icuTitle;
    TextView tvTitle;
    View vDivider;
    ObservableScrollView obscvNews;
    TextView tvNewsDetailTitle;
    TextView tvNewsDetailTime;
    ImageView ivNewsDetail;
    WebView mWebview;

    /**
     * Dismisses the progress dialog when the message posted at the end of initView arrives one
     * second later. This closes the dialog even when no body is loaded and onPageFinished
     * therefore never fires.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {

            super.handleMessage(msg);
            dismissProgressDialog();

        }
    };

    /**
     * News item from the "detail" intent extra; initView stops right after setting the bar title
     * when Judge.n(detail) is true.
     */
    private NewsBean detail;
    /**
     * View handed over in onShowCustomView; it is non-null from that call until hideCustomView
     * clears it, and it gates the back-key handling.
     */
    private View mCustomView;
    /**
     * Callback from the same onShowCustomView call, notified in hideCustomView once the view is
     * removed.
     */
    private WebChromeClient.CustomViewCallback mCallback;
    /**
     * Root view returned by setView; its top padding is changed when entering and leaving full
     * screen.
     */
    private View childView;
    FrameLayout flVideoContainer;

    @Override
    protected void setContentView() {
        // mContext and detail must be set before initView, which passes mContext to the image
        // loader and reads detail's fields.
        mContext = this;
        childView = setView(R.layout.activity_news_detail, false, -1);
        detail = (NewsBean) getIntent().getSerializableExtra("detail");
        initView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape clears the forced-non-full-screen flag and sets full screen, and portrait does
        // the reverse, so the two flags are never set together.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Fills the header from detail, configures the WebView and starts loading the body. None of
     * the web settings or clients are applied when the early return below is taken.
     */
    private void initView() {
        vDivider.setVisibility(View.GONE);
        tvTitle.setText("资讯详情");
        if (Judge.n(detail)) {
            return;
        }
        // Judge.p chooses between the item's name and a fixed fallback title.
        tvNewsDetailTitle.setText(Judge.p(detail.getContentName()) ? detail.getContentName() : "暂无标题");
        if (Judge.p(detail.getUpdatedAt())) {
            // Replacing "T" with a space turns an ISO-style timestamp's date/time separator into a
            // readable gap.
            tvNewsDetailTime.setText(detail.getUpdatedAt().replace("T", " "));
        } else {
            tvNewsDetailTime.setVisibility(View.GONE);
        }
        GlobalKt.log(TAG, "图片路径" + detail.getOssUrl());
        if (!StringUtil.isEmpty(detail.getOssUrl())) {
            if (detail.getOssUrl().startsWith("http") || detail.getOssUrl().startsWith("https")) {
                GlideUtils.showImageCircleByRadiusNoScaleType(mContext, detail.getOssUrl
                        (), ivNewsDetail, 20);
            } else {
                GlideUtils.showImageCircleByRadiusNoScaleType(mContext, "http:" + detail
                        .getOssUrl(), ivNewsDetail, 20);
            }
        }
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebview.getSettings().setDefaultTextEncodingName("utf-8");
        mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebview.getSettings().setBlockNetworkImage(false);

        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setDatabaseEnabled(true);
        mWebview.getSettings().setGeolocationEnabled(true);
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebview.getSettings().setSupportMultipleWindows(false);
        mWebview.getSettings().setAppCacheEnabled(true);
        mWebview.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        mWebview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
//默认是不能使用js弹出窗口的，需要进行开启（onCreatWindow）
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.getSettings().setBlockNetworkLoads(false);
        // LOAD_NO_CACHE makes each load go to the network instead of using cached copies.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置自适应屏幕，两者合用
        mWebview.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebview.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // The custom chrome client is what lets page video enter full screen through
        // onShowCustomView.
        MyWebChromeClient webChromeClient = new MyWebChromeClient();
        mWebview.setWebChromeClient(webChromeClient);


        // onPageFinished closes the progress dialog. Both shouldOverrideUrlLoading overloads hide
        // the header fields when a link is followed and return the default decision, so the
        // WebView loads the link itself. The String overload serves older platform versions and
        // the request overload serves newer ones.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                tvNewsDetailTime.setVisibility(View.GONE);
                tvNewsDetailTitle.setVisibility(View.GONE);
                ivNewsDetail.setVisibility(View.GONE);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                GlobalKt.log("TAG", "shouldOverrideUrlLoading");
                tvNewsDetailTime.setVisibility(View.GONE);
                tvNewsDetailTitle.setVisibility(View.GONE);
                ivNewsDetail.setVisibility(View.GONE);
                return super.shouldOverrideUrlLoading(view, request);
            }
        });


        // After each layout pass of the window, searches the whole decor view for views whose text
        // matches a fixed label and hides the first match found.
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                View divide = null;
                ArrayList<View> outViews = new ArrayList<View>();
                getActivity().getWindow().getDecorView()
                        .findViewsWithText(outViews, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
                if (!outViews.isEmpty()) {
                    divide = outViews.get(0);
                    divide.setVisibility(View.GONE);
                }
            }
        });

        // The body is loaded only when contentDesc is non-empty; otherwise the WebView stays blank
        // and only the delayed handler message dismisses the dialog.
        if (!StringUtil.isEmpty(detail.getContentDesc())) {


            String html = getHtmlData(detail.getContentDesc());

            // A data URL reads '#' as a fragment and '%' as an escape, so both are escaped.
            mWebview.loadData(html.replace("%", "%25").replace("#", "%23"), "text/html; charset=UTF-8", null);
        }
        // Fallback dismissal one second after setup, in case the page never reports that it
        // finished.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Undoes onShowCustomView: it restores the root padding, shows the title bar and scroll view,
     * detaches the custom view and hides its container. It then tells the page through mCallback,
     * ignoring any exception, and flips the orientation back with fullScreen. It returns at once
     * when no custom view is showing, so a second call does nothing.
     */
    private void hideCustomView() {
        if (mCustomView == null)
            return;
        updateRootViewTopPadding(childView, true);

        obscvNews.setVisibility(View.VISIBLE);
        mCustomView.setVisibility(View.GONE);
        flVideoContainer.removeView(mCustomView);
        icuTitle.setVisibility(View.VISIBLE);
        mCustomView = null;
        flVideoContainer.setVisibility(View.GONE);
        try {
            mCallback.onCustomViewHidden();
        } catch (Exception e) {

        }
        fullScreen();
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            updateRootViewTopPadding(childView, false);

            mCustomView = view;
            mCallback = callback;
            icuTitle.setVisibility(View.GONE);
            obscvNews.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(mCustomView);
            flVideoContainer.bringToFront();
            fullScreen();
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
            super.onHideCustomView();
        }

    }

    /**
     * Requests the opposite of the current orientation: portrait asks for landscape, and any other
     * value asks for portrait. Because showing and hiding the custom view both call it, entering
     * video in portrait turns the screen to landscape and leaving it turns the screen back.
     */
    private void fullScreen() {
        if (getResources().getConfiguration().orientation == android.content.res
                .Configuration.ORIENTATION_PORTRAIT) {
            //竖屏->横屏
            this.setRequestedOrientation(ActivityInfo
                    .SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo
                    .SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Wraps bodyHTML, inserted unchanged, in a page with a device-width, non-zoomable viewport.
     * Its CSS caps images at the screen width, breaks long words, stacks body children in a column
     * and zeroes all margins.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}body{word-wrap:break-word;" +
                "display:flex;flex-direction: column;}*{margin:0px;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mWebview.stopLoading();
        mWebview.removeAllViewsInLayout();
        mWebview.removeAllViews();
        mWebview.setWebViewClient(null);
        mWebview.setWebChromeClient(null);
        mWebview.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GlobalKt.log(TAG, "KEYCODE_BACK");
            if (mCustomView != null) {
                hideCustomView();
                return true;
            }

            if (mWebview.canGoBack()) {
                mWebview.goBack();
                if (mWebview.canGoBack() == false) {
                    tvNewsDetailTime.setVisibility(View.VISIBLE);
                    tvNewsDetailTitle.setVisibility(View.VISIBLE);
                    ivNewsDetail.setVisibility(View.VISIBLE);
                }
                return true;
            }
            finish();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Click target bound to iv_back by the injector; that button finishes the activity.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
