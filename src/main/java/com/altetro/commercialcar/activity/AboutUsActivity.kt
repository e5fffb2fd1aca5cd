/*
 * Shows the about screen with a fixed version label, and its back icon closes the screen through
 * the finish call from BaseActivity.
 */
package com.altetro.commercialcar.activity

import android.widget.ImageView
import android.widget.TextView
import com.altetro.commercialcar.R
import com.altetro.commercialcar.base.BaseActivity

class AboutUsActivity : BaseActivity() {

    override fun setContentView() {
        setView(R.layout.activity_about_us)
        findViewById<TextView>(R.id.tvVersion).text = "V1.0.1"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

    }

}
