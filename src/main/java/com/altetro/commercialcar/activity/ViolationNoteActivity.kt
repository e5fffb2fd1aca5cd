/*
 * Shows a static query-notice screen with a fixed title.
 */
package com.altetro.commercialcar.activity

import com.altetro.commercialcar.R
import com.altetro.commercialcar.base.BaseActivity
import kotlinx.android.synthetic.main.activity_violation_note.*

class ViolationNoteActivity : BaseActivity() {
    private val TAG = ViolationNoteActivity::class.java.simpleName
    override fun setContentView() {
        setView(R.layout.activity_violation_note)

        tv_title.text = "查询须知"
        // The back arrow only finishes this activity, which returns to the previous screen.
        iv_back.setOnClickListener {
            finish()
        }
    }
}
