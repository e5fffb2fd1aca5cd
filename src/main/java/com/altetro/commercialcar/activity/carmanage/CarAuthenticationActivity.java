/*
 * Declares an activity whose setContentView hook has an empty body.
 */
package com.altetro.commercialcar.activity.carmanage;

import com.altetro.commercialcar.base.BaseActivity;

public class CarAuthenticationActivity extends BaseActivity {

    @Override
    protected void setContentView() {
    }
}
