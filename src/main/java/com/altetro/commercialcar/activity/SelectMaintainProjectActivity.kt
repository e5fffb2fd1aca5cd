/*
 * Builds a multi-select checklist of maintenance projects from Constant.maintainProject and marks
 * those named in the "project" extra. Taps toggle items. OK returns the selected values joined by
 * ";" under "result".
 */
package com.altetro.commercialcar.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import com.altetro.commercialcar.R
import com.altetro.commercialcar.adapter.SelectProjectAdapter
import com.altetro.commercialcar.base.BaseActivity
import com.altetro.commercialcar.bean.SelectBean
import com.altetro.commercialcar.common.Constant
import kotlinx.android.synthetic.main.activity_select_maintain_project.*

class SelectMaintainProjectActivity : BaseActivity() {
    private val TAG = SelectMaintainProjectActivity::class.java.simpleName
    val dataList = mutableListOf<SelectBean>()
    override fun setContentView() {
        setView(R.layout.activity_select_maintain_project)

        // Each entry's first element is passed as the value and its second as the key, and every
        // item starts unselected.
        for (i in 0 until Constant.maintainProject.size) {
            val value = Constant.maintainProject[i][0]
            val key = Constant.maintainProject[i][1]
            dataList.add(SelectBean(value, key, false))
        }

        // pre-select the projects passed in as a ";"-separated list
        val project = intent.getStringExtra("project")
        // A missing or empty extra leaves everything unselected. Otherwise the matching is exact:
        // "A;B" selects the items whose value is "A" or "B".
        if (!project.isNullOrEmpty()) {
            val split = project!!.split(";")
            for (data in dataList) {
                for (s in split) {
                    if (data.value == s) {
                        data.selected = true
                    }
                }
            }
        }

        rv.layoutManager = LinearLayoutManager(this)
        rv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rv.adapter = SelectProjectAdapter(this, dataList) {
            it.selected = !it.selected
            rv.adapter!!.notifyDataSetChanged()
        }
        ivBack.setOnClickListener {
            finish()
        }
        rlOk.setOnClickListener {
            if (checkEmpty()) {
                val result = StringBuilder()
                // The output follows key order, not tap order: if Y has key "1" and X has key "2",
                // the result is "Y;X".
                dataList.filter { it.selected }.sortedBy { it.key }.forEach {
                    result.append(it.value).append(";")
                }
                val s = result.toString()
                val intent = Intent(this@SelectMaintainProjectActivity, AddMaintainRecordActivity::class.java)
                // Removes the trailing ";", so "Y;X;" becomes "Y;X". If nothing is selected, the
                // result is "".
                intent.putExtra("result", if (s.isNotEmpty()) s.substring(0, s.length - 1) else "")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun checkEmpty(): Boolean {
        return true
    }
}
