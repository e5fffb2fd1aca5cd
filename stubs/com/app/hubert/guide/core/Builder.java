// Stand-in for NewbieGuide's Builder: show() lays the guide pages one after another over the activity content
// (mask colour plus the page's layout; a tap goes on, the last tap removes the guide). A guide is shown once
// per label: the label is kept in the app's "NewbieGuide" preferences once shown. Highlights are not cut out.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public void show() {
        // NewbieGuide's show() throws when no label was set; this stub goes on without one.
        SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
        if (pages.isEmpty() || prefs.getBoolean(label, false)) {
            return;
        }
        prefs.edit().putBoolean(label, true).apply();
        FrameLayout overlay = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        showPage(overlay, 0);
    }

    private void showPage(FrameLayout overlay, int index) {
        if (index >= pages.size()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            return;
        }
        GuidePage page = pages.get(index);
        overlay.removeAllViews();
        overlay.setBackgroundColor(page.getBackgroundColor());
        View.OnClickListener next = v -> showPage(overlay, index + 1);
        overlay.setOnClickListener(next);
        if (page.getLayoutRes() != 0) {
            View content = LayoutInflater.from(activity).inflate(page.getLayoutRes(), overlay, true);
            for (int id : page.getClickIds()) {
                View button = content.findViewById(id);
                if (button != null) {
                    button.setOnClickListener(next);
                }
            }
        }
    }
}
