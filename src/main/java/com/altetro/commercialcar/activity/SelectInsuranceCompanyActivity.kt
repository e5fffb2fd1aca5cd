/*
 * Lets the user pick one insurance company from a list fetched over HTTP and hands the choice back
 * to the calling screen. setContentView builds the list on the shared dataList and then starts
 * loadData. loadData refills that same list from the JSON response and marks the company received
 * in the "insuranceCompany" extra. A tap marks the item, returns it as a RESULT_OK extra under the
 * same key, and closes the screen.
 */
package com.altetro.commercialcar.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.altetro.commercialcar.R
import com.altetro.commercialcar.adapter.SelectInsuranceCompanyAdapter
import com.altetro.commercialcar.base.BaseActivity
import com.altetro.commercialcar.bean.JiuyuanBeanTwo
import com.altetro.commercialcar.http.HttpMethod
import com.altetro.commercialcar.http.http
import kotlinx.android.synthetic.main.activity_select_insurance_company.*

class SelectInsuranceCompanyActivity : BaseActivity() {
    internal val TAG = SelectInsuranceCompanyActivity::class.java.simpleName
    // Given to the adapter before it has data; loadData later refills it in place and then calls
    // notifyDataSetChanged.
    internal val dataList = mutableListOf<JiuyuanBeanTwo>()
    override fun setContentView() {
        setView(R.layout.activity_select_insurance_company)

        rv.layoutManager = LinearLayoutManager(this)
        rv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rv.adapter = SelectInsuranceCompanyAdapter(this, dataList) {
            it.selected = true
            rv.adapter!!.notifyDataSetChanged()
            val intent = Intent(mContext, InsuranceEditActivity::class.java)
            // Stored under the same key that loadData reads back with getSerializableExtra, so the
            // returned object can be passed in again as the preselection.
            intent.putExtra("insuranceCompany", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        ivBack.setOnClickListener {
            finish()
        }

        // Runs after the adapter is attached, because the success callback calls rv.adapter!!.
        loadData()
    }

    private fun loadData() {
        showProgressDialog()
        http {
            url = "https://dc-basics-api.backend.example/api/v1/InsuranceCompanies"
            method = HttpMethod.GET
            tag = TAG
            atv = mActivity

            success {
                // A response can arrive after the screen has closed; returning early keeps the
                // callback away from the dialog and views of a destroyed activity.
                if (isDestroyed)
                    return@success
                dismissProgressDialog()
                // Clearing first keeps a repeated load from duplicating entries.
                dataList.clear()
                dataList.addAll(Gson().fromJson(it, object : TypeToken<MutableList<JiuyuanBeanTwo>>() {}.type))
                // mark the company that was passed in as already selected
                val insuranceCompanyBean = intent.getSerializableExtra("insuranceCompany") as JiuyuanBeanTwo?
                insuranceCompanyBean?.let { insuranceCompanyBeanTemp ->
                    dataList.firstOrNull { it.id == insuranceCompanyBeanTemp.id }?.let { it.selected = true }
                }
                // Matching is by id because the parsed items are new objects; a passed company
                // with id 3 marks the list item whose id is 3.
                rv.adapter!!.notifyDataSetChanged()
            }

            fail {
                if (isDestroyed)
                    return@fail
                dismissProgressDialog()
            }
        }
    }
}
