package com.altetro.commercialcar.activity;

import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.utils.Judge;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * A 4S-service notification opened from the notification bar (zcs_4s_service_noti): shows the title
 * and the text of the extra JMessageExtra {n_title, n_content, n_extras, msg_id, rom_type}.
 */
public class TextActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setView(R.layout.activity_text, true, R.id.rl_text_top);
        findViewById(R.id.iv_text_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_text_bar)).setText("服务通知");
        JSONObject msg = readPush(this);
        if (msg != null) {
            ((TextView) findViewById(R.id.tv_text_title)).setText(msg.optString("n_title"));
            ((TextView) findViewById(R.id.tv_text_content)).setText(msg.optString("n_content"));
        }
    }

    /** The notification a screen was opened for (reported as opened), or null. */
    static JSONObject readPush(BaseActivity activity) {
        // The extra is the push message as a JSON string.
        String data = activity.getIntent().getStringExtra("JMessageExtra");
        // With no extra, nothing is reported and callers keep their defaults.
        if (Judge.n(data)) return null;
        try {
            JSONObject msg = new JSONObject(data);
            // Every call reports the message as opened, and both screens call this once in
            // setContentView. rom_type is narrowed to a byte for the call.
            JPushInterface.reportNotificationOpened(activity, msg.optString("msg_id"), (byte) msg.optInt("rom_type"));
            return msg;
        } catch (JSONException e) {
            // An extra that is not JSON is neither shown nor reported.
            return null;
        }
    }
}
