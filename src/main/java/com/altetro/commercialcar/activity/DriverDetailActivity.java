/*
 * Shows one driver's details from a DriverManagementBean passed as the serializable "data" extra,
 * with the views filled in by the injector. Each text uses the bean's value when Judge.p holds for
 * it and a placeholder otherwise. Nothing from the bean is shown when Judge.p does not hold for
 * data.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.DriverManagementBean;
import com.altetro.commercialcar.utils.GlideUtils;
import com.altetro.commercialcar.utils.Judge;

public class DriverDetailActivity extends BaseActivity {

    public static final String TAG = DriverDetailActivity.class.getSimpleName();
    TextView tvTitle;
    ImageView ivDriver;
    TextView tvDriverName;
    TextView tvDriverNameTwo;
    TextView tvDriverAccount;
    TextView tvDriverPhone;
    TextView tvDriverNo;
    TextView tvDriverDate;

    private DriverManagementBean data;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_driver_detail);
        // The cast fails if the extra holds another type; a missing extra gives null, which
        // initView passes to Judge.p.
        data = (DriverManagementBean) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        tvTitle.setText("司机详情");
        if (Judge.p(data)) {
            GlideUtils.showImageCircle(mContext, ivDriver, data.getPhotoUrl(), R.mipmap.ic_driver_default, R.mipmap.ic_driver_default);
            tvDriverName.setText(Judge.p(data.getHaveName())?data.getHaveName():"暂未填写司机姓名");
            tvDriverNameTwo.setText(Judge.p(data.getHaveName())?data.getHaveName():"- -");
            tvDriverAccount.setText(Judge.p(data.getUserName())?data.getUserName():"- -");
            tvDriverPhone.setText(Judge.p(data.getTelNumber())?data.getTelNumber():"- -");
            tvDriverNo.setText(Judge.p(data.getUserNumber())?data.getUserNumber():"- -");
            // Keeps the text before the first "T", so "abcTxyz" gives "abc"; the value must
            // contain a "T", since indexOf returning -1 makes substring throw.
            tvDriverDate.setText(Judge.p(data.getEntryDate())?
                    data.getEntryDate().substring(0,data.getEntryDate().indexOf("T")):"- -");
        }
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
