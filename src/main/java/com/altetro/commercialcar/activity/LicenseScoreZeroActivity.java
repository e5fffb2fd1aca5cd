package com.altetro.commercialcar.activity;

import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.utils.Judge;

import org.json.JSONObject;

/**
 * The reminder that a driving licence's penalty points were reset to zero. Opened from the messages
 * tab with extra "license" (the licence number) or from the notification bar (zcs_license_noti) with
 * JMessageExtra, whose text is shown and whose payload n_extras.zcs_license_noti may name the licence.
 */
public class LicenseScoreZeroActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setView(R.layout.activity_text, true, R.id.rl_text_top);
        findViewById(R.id.iv_text_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_text_bar)).setText("驾照扣分清零提醒");
        String license = getIntent().getStringExtra("license");
        String content = "您的驾驶证本记分周期已结束，累积扣分已清零。请继续遵守交通法规，安全驾驶。";
        // This is null when there is no JMessageExtra (opened from the messages tab), so the
        // "license" extra and the default text stay.
        JSONObject msg = TextActivity.readPush(this);
        if (msg != null) {
            JSONObject extras = msg.optJSONObject("n_extras");
            JSONObject payload = extras == null ? null : extras.optJSONObject("zcs_license_noti");
            // A push payload overrides the extra. When it has no driverLicenseNumber, optString
            // gives "" and the title falls back to the plain heading.
            if (payload != null) license = payload.optString("driverLicenseNumber");
            // The push text replaces the default only when Judge.p passes it.
            if (Judge.p(msg.optString("n_content"))) content = msg.optString("n_content");
        }
        ((TextView) findViewById(R.id.tv_text_title)).setText(Judge.p(license) ? "驾驶证号：" + license : "驾照扣分清零提醒");
        ((TextView) findViewById(R.id.tv_text_content)).setText(content);
    }
}
