package com.altetro.commercialcar.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.activity.NewsDetailActivity;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

/** J19-J21: the news tab (feed with banner, refresh and more), its search popup and an article. */
public class NewsJobsTest extends JobSteps {

    @Test
    public void j19BrowseNewsWithBannerRefreshAndMore() throws Exception {
        MainActivity main = openTab(R.id.rlTabNews);
        ViewGroup list = main.findViewById(R.id.rcv_news);
        // There are 7 rows: the banner row plus the 6 list items of page 1.
        waitFor(() -> list.getChildCount() == 7);
        // page 1 (10 of 12, default first, then newest): 4 in the banner, 6 in the list after it
        List<String> screen = texts(list);
        assertTrue(screen.contains("货车ETC通行费九五折优惠延续")); // the banner's first page
        assertTrue(screen.containsAll(List.of("二手牵引车行情周报", "大减价", "2024-05-02 18:00:00", "冷链运输车辆温控设备检查指南")));
        assertFalse(screen.contains("夏季货车轮胎保养要点")); // banner page 2, not shown yet
        assertFalse(screen.contains("库存新车限时大减价")); // page 2

        drag(main.findViewById(R.id.srl_news), -200); // load more: page 2 brings the last 2
        // Page 2 adds its 2 items, giving 9 rows.
        waitFor(() -> list.getChildCount() == 9);
        assertTrue(texts(list).containsAll(List.of("库存新车限时大减价", "货车驾驶人安全驾驶十项提醒")));
        drag(main.findViewById(R.id.srl_news), -200); // 2 pages of 10 hold all 12: nothing more asked
        settle(5);
        assertEquals(9, list.getChildCount());

        drag(main.findViewById(R.id.srl_news), 200); // pull to refresh: page 1 again
        waitFor(() -> list.getChildCount() == 7);
        assertFalse(texts(list).contains("库存新车限时大减价"));

        View banner = main.findViewById(R.id.banner_news); // a swipe turns the banner to its 2nd item
        long t = SystemClock.uptimeMillis();
        // A leftward fling from x 300 to 50 within 200 ms turns the banner one item on.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 50, 0));
        assertTrue(texts(list).contains("夏季货车轮胎保养要点"));
        // Clicking the banner opens the item it is showing now.
        click(banner);
        assertEquals("夏季货车轮胎保养要点",
                ((android.widget.TextView) next(NewsDetailActivity.class).findViewById(R.id.tv_news_detail_title)).getText().toString());
    }

    @Test
    public void j20SearchNewsByTitle() throws Exception {
        MainActivity main = openTab(R.id.rlTabNews);
        click(main.findViewById(R.id.tv_search));
        View content = popup().getContentView();
        assertTrue(popup().isShowing());
        EditText query = content.findViewById(R.id.search_src_text);
        query.append("保");
        query.append("养"); // a query per keystroke; the last answer shows
        ViewGroup results = content.findViewById(R.id.rcv_popup_search);
        // The wait checks a title as well as the count, so the answer to an earlier keystroke
        // isn't taken for the last one.
        waitFor(() -> results.getChildCount() == 3 && texts(results).contains("合作4S店保养工时费八折"));
        assertTrue(texts(results).containsAll(List.of("夏季货车轮胎保养要点", "2024-05-05 14:00:00", "促销",
                "...不同运输场景下的货车定期保养方案"))); // a match past the 20th letter: the title from 12 before it

        click(row(results, "合作4S店保养工时费八折"));
        NewsDetailActivity detail = next(NewsDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("合作4S店保养工时费八折"));

        query.setText("罐车");
        // A query with no match swaps the result list for the empty view.
        waitFor(() -> content.findViewById(R.id.ll_search_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
        assertTrue(texts(content).contains("没有找到相关资讯"));
        click(content.findViewById(R.id.tv_cancel));
        assertFalse(popup().isShowing());
    }

    @Test
    public void j21ReadNewsArticle() throws Exception {
        MainActivity main = openTab(R.id.rlTabNews);
        ViewGroup list = main.findViewById(R.id.rcv_news);
        waitFor(() -> list.getChildCount() == 7);
        click(row(list, "二手牵引车行情周报"));
        NewsDetailActivity detail = next(NewsDetailActivity.class);
        List<String> screen = texts(detail.getWindow().getDecorView());
        assertTrue(screen.containsAll(List.of("资讯详情", "二手牵引车行情周报", "2024-05-02 18:00:00")));
        WebView web = detail.findViewById(R.id.mWebview);
        // The article body is loaded into the web view as HTML data, not as a URL.
        String html = shadowOf(web).getLastLoadData().data;
        assertTrue(html, html.contains("<body><p>本周二手牵引车成交价小幅回落。</p></body>"));
        click(detail.findViewById(R.id.iv_back));
        assertTrue(detail.isFinishing());
    }

    /** A server error on the feed: its toast and the empty view; a pull once the backend answers loads the list. */
    @Test
    public void newsFeedServerErrorShowsEmptyThenRefreshLoads() throws Exception {
        HttpServer failing = failingBackend();
        MainActivity main = openTab(R.id.rlTabNews);
        // A failing first load shows the empty view in place of the list.
        waitFor(() -> main.findViewById(R.id.ll_news_empty).getVisibility() == View.VISIBLE);
        // The failing backend is stopped only once the failure has been seen.
        failing.stop(0);
        assertTrue(toasted("服务器错误，请稍后重试。"));
        assertEquals(View.GONE, main.findViewById(R.id.rcv_news).getVisibility());
        assertTrue(texts(main.findViewById(R.id.ll_news_empty)).contains("暂无资讯"));

        // Pointing backend.url back at the working server lets the next pull succeed.
        System.setProperty("backend.url", server.url());
        drag(main.findViewById(R.id.srl_news), 200);
        ViewGroup list = main.findViewById(R.id.rcv_news);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 7);
        assertEquals(View.GONE, main.findViewById(R.id.ll_news_empty).getVisibility());
    }
}
