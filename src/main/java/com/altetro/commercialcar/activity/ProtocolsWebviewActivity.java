package com.altetro.commercialcar.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.common.KotlinMethodKt;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

import kotlin.Unit;

/**
 * The service agreement ("title" = "服务协议", pref protocol4) or the privacy policy ("隐私政策",
 * protocol3); any other title shows the short privacy notice protocol5. The HTML is the one
 * KotlinMethod.cacheProtocols stores; it is fetched first when nothing is stored yet.
 */
public class ProtocolsWebviewActivity extends BaseActivity {
    private WebView webView;
    private String key;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_protocols_webview, true, R.id.rl_protocols_top);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_protocols_title)).setText(title);
        findViewById(R.id.iv_protocols_back).setOnClickListener(v -> finish());
        webView = (WebView) findViewById(R.id.wv_protocols);
        key = "服务协议".equals(title) ? "protocol4" : "隐私政策".equals(title) ? "protocol3" : "protocol5";
        if (Judge.p(SharePreferenceUtils.getString(this, key))) {
            show();
        } else {
            showProgressDialog();
            KotlinMethodKt.cacheProtocols(mActivity, () -> {
                dismissProgressDialog();
                if (!isDestroyed()) show();
                return Unit.INSTANCE;
            });
        }
    }

    private void show() {
        webView.loadDataWithBaseURL(null, SharePreferenceUtils.getString(this, key, ""), "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
