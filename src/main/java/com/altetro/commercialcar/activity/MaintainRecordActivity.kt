/*
 * Shows a car's maintenance records, fetched from the server, and lets the user delete one or open
 * AddMaintainRecordActivity to add or edit one. The query fills maintainRecordList, which the
 * adapter reads by reference. Every change to that list is therefore followed by
 * notifyDataSetChanged and refreshLayout, so the list, the empty view and the top add button
 * agree. Add and edit reuse this activity's own intent, attaching the chosen record and a
 * ParamsBean built from neighbouring records. A confirmed delete makes onDestroy post a sticky
 * refresh event.
 */
package com.altetro.commercialcar.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.altetro.commercialcar.R
import com.altetro.commercialcar.adapter.MaintainRecordAdapter
import com.altetro.commercialcar.base.BaseActivity
import com.altetro.commercialcar.bean.MaintainRecordBean
import com.altetro.commercialcar.bean.ParamsBean
import com.altetro.commercialcar.bean.RefreshCarDetailEvent
import com.altetro.commercialcar.bean.RefreshMaintainCenterEvent
import com.altetro.commercialcar.http.HttpMethod
import com.altetro.commercialcar.http.http
import com.altetro.commercialcar.utils.CommonUtil
import com.altetro.commercialcar.utils.SharePreferenceUtils
import com.altetro.commercialcar.widget.InfoDialog

import kotlinx.android.synthetic.main.activity_maintain_record.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MaintainRecordActivity : BaseActivity() {

    private val TAG = MaintainRecordActivity::class.java.simpleName
    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place.
     * Reassigning the var would leave the adapter showing the old list.
     */
    private var maintainRecordList: MutableList<MaintainRecordBean> = mutableListOf()
    /**
     * Request tag for deletes, kept apart from the per-call tag that getMaintainRecordList builds
     * for the query.
     */
    val delTag = "$TAG del"
    /**
     * Set as soon as a delete is confirmed, before the server answers. It is read once, in
     * onDestroy.
     */
    private var isRefreshMaintainCenter = false

    override fun setContentView() {
        setView(R.layout.activity_maintain_record)
        // The query starts before the adapter is attached. Its success callback uses rv.adapter!!,
        // so it relies on arriving after the adapter is assigned below.
        getMaintainRecordList()
        rv.layoutManager = LinearLayoutManager(mContext)
        val maintainRecordAdapter = MaintainRecordAdapter(this, maintainRecordList, { maintainRecordBean, i ->
            if (!CommonUtil.isFastClick()) {//实现防快速点击的方法
                InfoDialog(mActivity).show("提示", "确认删除该条记录吗？", "取消", "确定", {
                    // Only a non-negative position leads to a delete; del removes the bean itself,
                    // not the index.
                    if (i > -1) {
                        isRefreshMaintainCenter = true
                        del(maintainRecordBean)
                    }
                }, null)
            }
        }, { maintainRecordBean, i ->
            if (!CommonUtil.isFastClick()) {
                // The launching intent is redirected and reused, so extras it already carries,
                // such as carUserId, reach the edit screen too.
                intent.setClass(mContext, AddMaintainRecordActivity::class.java)
                // getExtras() returns a copy, so the changed bundle is put back into the intent
                val extras = intent.extras
                extras.putSerializable("maintainRecordBean", maintainRecordBean)
                // Type 2 with the clicked position supplies the mileage and date of the records on
                // either side.
                extras.putSerializable("paramsBean", getParamsBean(2, i))
                intent.putExtras(extras)
                startActivity(intent)
            }
        })
        rv.adapter = maintainRecordAdapter

        // 添加保养按钮
        rlAddRecord1.setOnClickListener {
            // rlAddRecord1 is visible only while the list is non-empty, per refreshLayout. Its
            // handler matches rlAddRecord's.
            if (!CommonUtil.isFastClick()) {
                intent.setClass(mContext, AddMaintainRecordActivity::class.java)
                val extras = intent.extras
                // Null overwrites any record left in the reused extras by an earlier edit.
                extras.putSerializable("maintainRecordBean", null)
                // Type 1 ignores position and copies the record at index 0. On an empty list the
                // ParamsBean keeps its defaults.
                extras.putSerializable("paramsBean", getParamsBean(1, 0))
                intent.putExtras(extras)
                startActivity(intent)
            }
        }

        rlAddRecord.setOnClickListener {
            if (!CommonUtil.isFastClick()) {
                intent.setClass(mContext, AddMaintainRecordActivity::class.java)
                val extras = intent.extras
                extras.putSerializable("maintainRecordBean", null)
                extras.putSerializable("paramsBean", getParamsBean(1, 0))
                intent.putExtras(extras)
                startActivity(intent)
            }
        }

        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        if (isRefreshMaintainCenter) {
            // Posted sticky so a subscriber that registers after this point still receives it.
            EventBus.getDefault().postSticky(RefreshMaintainCenterEvent())
        }
        super.onDestroy()
    }

    fun del(maintainRecordBean: MaintainRecordBean) {
        showProgressDialog()
        http {
            url = "https://api.service.example/api/v1/maintain/Delete"
            method = HttpMethod.DEL
            tag = delTag
            atv = mActivity
            paramsMap = HashMap()
            paramsMap!!["channelType"] = 25
            // A record without an id is sent with an empty string.
            paramsMap!!["id"] = maintainRecordBean.id ?: ""
            success {
                // Skips all UI work once the activity is destroyed.
                if (isDestroyed) return@success
                dismissProgressDialog()
                EventBus.getDefault().post(RefreshCarDetailEvent())
                SharePreferenceUtils.setBoolean(activity, "refreshcarlist", true)
                // Removes by bean equality, then redraws. refreshLayout switches to the empty view
                // when the last record goes.
                maintainRecordList.remove(maintainRecordBean)
                rv.adapter!!.notifyDataSetChanged()
                refreshLayout(maintainRecordList.isNotEmpty())
            }
            fail {
                if (isDestroyed) return@fail
                dismissProgressDialog()
            }
        }
    }


    private fun getMaintainRecordList() {
        showProgressDialog()
        val tag = "$TAG getMaintainRecordList"
        http {
            url = "https://api.service.example/api/v1/maintain/Query"
            method = HttpMethod.GET
            this.tag = tag
            atv = mActivity
            paramsMap = HashMap()
            paramsMap!!["channelType"] = 25
            // carUserId comes from the launching intent; if it is absent, an empty string is sent.
            paramsMap!!["carUserId"] = intent.getStringExtra("carUserId") ?: ""
            success {
                if (isDestroyed) return@success
                dismissProgressDialog()
                maintainRecordList.clear()
                // The response's data array is parsed with Gson. clear plus addAll keeps the list
                // instance the adapter holds.
                maintainRecordList.addAll(
                    Gson().fromJson<List<MaintainRecordBean>>(
                        JSONObject(it).getJSONArray("data").toString(),
                        object : TypeToken<List<MaintainRecordBean>>() {}.type
                    )
                )
                refreshLayout(maintainRecordList.isNotEmpty())
                rv.adapter!!.notifyDataSetChanged()
            }
            fail {
                if (isDestroyed) return@fail
                dismissProgressDialog()
                // A failed query shows the empty layout, the same as no records.
                refreshLayout(false)
            }
        }
    }

    /**
     * True shows the list and the top add button; false hides both and shows llEmpty.
     */
    fun refreshLayout(has: Boolean) {
        if (!has) {
            rlAddRecord1.visibility = View.GONE
            llEmpty.visibility = View.VISIBLE
            rv.visibility = View.GONE
        } else {
            rlAddRecord1.visibility = View.VISIBLE
            llEmpty.visibility = View.GONE
            rv.visibility = View.VISIBLE
        }
    }

    /**
     * Index 0 is treated as the newest record. For editing with size 3: position 0 sets isLast
     * with last from index 1; position 1 takes last from index 2 and next from index 0; position 2
     * takes next from index 1 only. A single record gives only isLast, and a position at or past
     * the size returns a default bean.
     */
    private fun getParamsBean(type: Int, position: Int): ParamsBean {//1：添加新记录 2：编辑已有记录
        val paramsBean = ParamsBean()
        if (maintainRecordList.isNotEmpty() && position < maintainRecordList.size) {
            if (type == 1) {
                paramsBean.lastMile = maintainRecordList[0].maintainMile.toDouble()
                paramsBean.lastDate = maintainRecordList[0].maintainDate
            } else {
                if (maintainRecordList.size == 1) {
                    paramsBean.isLast = true
                } else if (position == 0) {
                    paramsBean.isLast = true
                    paramsBean.lastMile = maintainRecordList[position + 1].maintainMile.toDouble()
                    paramsBean.lastDate = maintainRecordList[position + 1].maintainDate
                } else if (position == maintainRecordList.size - 1) {
                    paramsBean.nextMile = maintainRecordList[position - 1].maintainMile.toDouble()
                    paramsBean.nextDate = maintainRecordList[position - 1].maintainDate
                } else {
                    paramsBean.lastMile = maintainRecordList[position + 1].maintainMile.toDouble()
                    paramsBean.lastDate = maintainRecordList[position + 1].maintainDate
                    paramsBean.nextMile = maintainRecordList[position - 1].maintainMile.toDouble()
                    paramsBean.nextDate = maintainRecordList[position - 1].maintainDate
                }
            }
        }
        return paramsBean
    }
}
