/*
 * Shows a static usage-guide screen with a fixed title and a back arrow that closes it.
 */
package com.altetro.commercialcar.activity

import com.altetro.commercialcar.R
import com.altetro.commercialcar.base.BaseActivity
import kotlinx.android.synthetic.main.activity_use_direct.*

class UseDirectActivity : BaseActivity() {
    override fun setContentView() {
        setView(R.layout.activity_use_direct)
        tv_title.text = "商车智行使用指南"
        iv_back.setOnClickListener {
            finish()
        }
    }
}
