/*
 * Wires a fixed set of entry views to one click handler, which drops fast repeat taps and routes
 * each tap to a screen. Find, valuation and nearby open for anyone; every other entry first checks
 * login and sends a logged-out user to the password login screen. The portal entry builds a JSON
 * profile from stored preferences and passes it, with the page address, to the web view screen.
 */
package com.altetro.commercialcar.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.DrivingDetailsActivity;
import com.altetro.commercialcar.activity.FindActivity;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.activity.NearByActivity;
import com.altetro.commercialcar.activity.VehicleValuationActivity;
import com.altetro.commercialcar.activity.ViolationQueryActivity;
import com.altetro.commercialcar.activity.WebviewActivity;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 (MainActivity's tab 0): a grid of entries to the screens that no other screen opens. The
 * licence, violation and portal entries need an account, so a logged-out tap opens the login
 * screen instead, as the Mine tab does.
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Every id here must exist in the inflated layout, because onCreateView calls
     * setOnClickListener on each findViewById result with no null check.
     */
    private static final int[] ENTRIES = {R.id.tvHomeFind, R.id.tvHomeValuation, R.id.tvHomeNearBy, R.id.tvHomeLicence,
            R.id.tvHomeViolation, R.id.tvHomePortal};

    @Override
    public void onCreateView(ViewGroup container) {
        View root = setView(R.layout.fragment_home_page, container, false, true);
        for (int id : ENTRIES) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The debounce is static and app-wide, so a tap within 500 ms of the last accepted tap on
        // any screen is ignored.
        if (CommonUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tvHomeFind) {
            startActivity(FindActivity.class);
        } else if (id == R.id.tvHomeValuation) {
            startActivity(VehicleValuationActivity.class);
        } else if (id == R.id.tvHomeNearBy) {
            startActivity(NearByActivity.class);
        } else if (!isLogin()) {
            startActivity(LoginPwdActivity.class);
        } else if (id == R.id.tvHomeLicence) {
            startActivity(DrivingDetailsActivity.class);
        } else if (id == R.id.tvHomeViolation) {
            startActivity(ViolationQueryActivity.class);
        } else if (id == R.id.tvHomePortal) {
            openPortal();
        }
    }

    /** The H5 portal in WebviewActivity, handed the user's profile (the same fields JSInterface.getUserInfo gives). */
    private void openPortal() {
        JSONObject user = new JSONObject();
        try {
            for (String key : new String[]{"linkmanTel", "nickname", "photoFile", "address", "providerId"}) {
                // Each value goes in under the same key it is stored under in preferences.
                user.put(key, SharePreferenceUtils.getString(getContext(), key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        intent.putExtra("url", "http://portal.example/#/loading");
        // The whole profile travels as one JSON string in the userParam extra.
        intent.putExtra("userParam", user.toString());
        startActivity(intent);
    }
}
