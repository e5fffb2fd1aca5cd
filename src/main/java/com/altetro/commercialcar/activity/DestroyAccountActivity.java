/*
 * Account-deletion screen that shows the stored phone number and, once the agreement box is
 * checked, tells the user in a dialog to phone customer service. The back arrow closes the screen,
 * and the service link opens DestroyAccountDialog.
 */
package com.altetro.commercialcar.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import com.noober.background.drawable.DrawableCreator;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.databinding.ActivityDestroyAccountBinding;
import com.altetro.commercialcar.utils.DisplayUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.widget.DestroyAccountDialog;
import com.altetro.commercialcar.widget.InfoDialog;

public class DestroyAccountActivity extends BaseActivity {

    private final String TAG = DestroyAccountActivity.class.getSimpleName();
    private ActivityDestroyAccountBinding binding;

    @Override
    protected void setContentView() {
        // Inflates through data binding, so views are reached through binding rather than through
        // injected fields.
        binding = DataBindingUtil.setContentView(DestroyAccountActivity.this, R.layout.activity_destroy_account);
        setStatusBarPadding(binding);
        binding.tvAccount.setText("当前账号：" + SharePreferenceUtils.getString(mContext,"phone"));

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvLogoutService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DestroyAccountDialog destroyAccountDialog = new DestroyAccountDialog(mActivity);
                destroyAccountDialog.show();
            }
        });
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box unchecked, a tap on the confirm button does nothing.
                if(binding.cb.isChecked()){
                    InfoDialog infoDialog = new InfoDialog(mActivity);
                    // Arguments are the title, the message, an empty third argument, the confirm
                    // label and a callback that does nothing on confirm.
                    infoDialog.show("温馨提示", "如需注销账号，请联系客服电话\n0000-00000000", "",
                            "确认", () -> null, null);
                }
            }
        });

        binding.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Rebuilds the confirm button's rounded background on each toggle, with 23 dp
                // corners converted to pixels. It uses one fill color when checked and a lighter
                // one when unchecked, so the button's look matches whether it will act.
                Drawable statue = new DrawableCreator.Builder()
                        .setCornersRadius(DisplayUtil.dip2px(mContext, 23))
                        .setSolidColor(Color.parseColor(isChecked? "#2A67FF":"#ADC5FF"))
                        .build();
                binding.tvOk.setBackground(statue);
            }
        });
    }

}
