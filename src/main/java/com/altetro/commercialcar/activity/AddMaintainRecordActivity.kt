/*
 * Lets the user add a maintenance record or edit one, checks the form, and submits it to the
 * server. A null record extra means add mode, and a non-null one pre-fills the form for editing.
 * On confirm, checkEmpty validates the fields, then getMaintainCycle fetches the car model's cycle
 * values, and only then is the create (POST) or update (PUT) request built from the form plus
 * those values. On success it posts a refresh event and copies the returned next-maintenance
 * figures into this screen's own intent. It then reuses that intent to open MaintainCenterActivity
 * and finishes. On any failure the confirm button is turned back on.
 */
package com.altetro.commercialcar.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.altetro.commercialcar.R
import com.altetro.commercialcar.base.BaseActivity
import com.altetro.commercialcar.bean.MaintainRecordBean
import com.altetro.commercialcar.bean.ParamsBean
import com.altetro.commercialcar.bean.RefreshCarDetailEvent
import com.altetro.commercialcar.common.getMaintainCycle
import com.altetro.commercialcar.common.getProjectKeyFromName
import com.altetro.commercialcar.common.getProjectNameFromKey
import com.altetro.commercialcar.common.sdf
import com.altetro.commercialcar.http.HttpMethod
import com.altetro.commercialcar.http.http
import com.altetro.commercialcar.utils.CommonUtil
import com.altetro.commercialcar.utils.SharePreferenceUtils
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_add_maintain_record.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 新增/编辑保养记录
 */
class AddMaintainRecordActivity : BaseActivity(), View.OnFocusChangeListener {

    private val TAG = AddMaintainRecordActivity::class.java.simpleName
    /**
     * Request tags for the two modes. The cycle lookup in the confirm handler always passes
     * addTag, even in edit mode.
     */
    private val addTag = TAG + " AddMaintainRecord"
    private val editTag = TAG + " EditMaintainRecord"
    /**
     * Rebuilt on every date-row tap by initDatePicker.
     */
    private var mDatePicker: TimePickerView? = null
    private var maintainRecordBean: MaintainRecordBean? = null
    /**
     * Holds the mileage and date bounds taken from neighbouring records, which checkEmpty applies
     * when it is non-null.
     */
    private var paramsBean: ParamsBean? = null//保养校验参数实体

    override fun setContentView() {
        setView(R.layout.activity_add_maintain_record)

        maintainRecordBean = intent.getSerializableExtra("maintainRecordBean") as MaintainRecordBean?//为null表示新增
        paramsBean = intent.getSerializableExtra("paramsBean") as ParamsBean?

        if (maintainRecordBean != null) {//编辑
            tvTitleName.text = "编辑保养记录"
            etMile.setText(maintainRecordBean?.maintainMile)
            // Cuts a longer date-time string to its first ten characters. Values shorter than ten
            // characters show as empty so that substring cannot throw.
            tvDate.text = if (maintainRecordBean?.maintainDate.isNullOrEmpty() || maintainRecordBean?.maintainDate!!.length < 10)
                "" else maintainRecordBean?.maintainDate!!.substring(0, 10)
            etMoney.setText(maintainRecordBean?.maintainPrice)
            etAddress.setText(maintainRecordBean?.maintainPlace)
            tvProject.text = getProjectNameFromKey(maintainRecordBean?.maintainProject)
        }

        etMile.onFocusChangeListener = this
        etMoney.onFocusChangeListener = this
        etAddress.onFocusChangeListener = this

        ivBack.setOnClickListener {
            //返回
            finish()
        }
        rlDate.setOnClickListener {
            //保养时间
            if (!CommonUtil.isFastClick()) {
                // Passes the date currently shown so the picker opens on it, or on today when it
                // is empty.
                initDatePicker(tvDate.text.toString())
            }
        }
        rlProject.setOnClickListener {
            //保养项目
            if (!CommonUtil.isFastClick()) {
                val intent = Intent(this@AddMaintainRecordActivity, SelectMaintainProjectActivity::class.java)
                intent.putExtra("project", tvProject.text.toString())
                // The reply comes back in onActivityResult, which sets the project text from the
                // "result" extra.
                startActivityForResult(intent, 1001)
            }
        }
        rlOk.setOnClickListener {
            // Both the fast-click debounce and every validation rule must pass before anything is
            // sent.
            if (!CommonUtil.isFastClick() && checkEmpty()) {
                // Disabled so a second tap cannot send a duplicate request. Each failure path
                // re-enables it, and success finishes the screen instead.
                rlOk.isEnabled = false
                showProgressDialog()

                //①先把车型的保养周期取到;②再去创建新增/编辑保养记录的请求
                val carModelId = intent.getStringExtra("carModelId")
                getMaintainCycle(carModelId, addTag, mActivity) { success, jsonObject ->
                    if (success) {
                        //车型保养周期数据获取 成功

                        val firstMaintenTime = jsonObject?.optInt("firstMaintenTime")!!
                        val secondMaintenTime = jsonObject.optInt("secondMaintenTime")
                        val firstMaintenMiles = jsonObject.optInt("firstMaintenMiles")
                        val secondMaintenMiles = jsonObject.optInt("secondMaintenMiles")

                        http {
                            paramsMap = HashMap()
                            paramsMap!!["channelType"] = 25
                            if (maintainRecordBean != null) {
                                // intent here is the one that started this screen, so its
                                // carUserId and firstLoadTime extras feed the request.
                                url = "https://gateway.example/api/v1/maintain/Update"
                                method = HttpMethod.PUT
                                tag = editTag

                                // The update request identifies the record by id, sending an empty
                                // string when the bean has none.
                                paramsMap!!["id"] = maintainRecordBean?.id ?: ""
                            } else {
                                url = "https://gateway.example/api/v1/maintain/create"
                                method = HttpMethod.POST
                                tag = addTag
                            }
                            atv = mActivity
                            paramsMap!!["carUserId"] = intent.getStringExtra("carUserId") ?: ""
                            paramsMap!!["maintainMile"] = etMile.text.toString()
                            paramsMap!!["maintainDate"] = tvDate.text.toString()
                            paramsMap!!["maintainPrice"] = etMoney.text.toString()
                            paramsMap!!["maintainPlace"] = etAddress.text.toString()
                            paramsMap!!["maintainProject"] = getProjectKeyFromName(tvProject.text.toString())
                            paramsMap!!["firstLoadTime"] = intent.getStringExtra("firstLoadTime") ?: ""
                            paramsMap!!["firstMaintenMiles"] = firstMaintenMiles
                            paramsMap!!["secondMaintenMiles"] = secondMaintenMiles
                            paramsMap!!["firstMaintenTime"] = firstMaintenTime
                            paramsMap!!["secondMaintenTime"] = secondMaintenTime

                            success {
                                // The user may have left while the request was running, so no UI
                                // work or navigation happens on a destroyed activity.
                                if (isDestroyed) return@success
                                EventBus.getDefault().post(RefreshCarDetailEvent())
                                // Stores true under "refreshcarlist" alongside the event, so the
                                // change is signalled both by EventBus and through preferences.
                                SharePreferenceUtils.setBoolean(getActivity(), "refreshcarlist", true)

                                val jsonObj = JSONObject(it)
                                val mJsonObject = jsonObj.getJSONObject("data")

                                //让返回的 nextMaintainMileCount、nextMaintainDateCount 一直带回去
                                if (!mJsonObject.optDouble("nextMaintainMileCount").isNaN())
                                    // optDouble gives NaN for a missing or non-numeric value, so
                                    // those keys are skipped. A whole number such as 12000.0 has
                                    // lastIndexOf(".0") = 5 = length − 2 and becomes "12000",
                                    // while 12.5 is kept as it is.
                                    intent.putExtra(
                                        "nextMaintainMileCount",
                                        mJsonObject.optDouble("nextMaintainMileCount").toString()
                                            .let { s ->
                                                if (s.lastIndexOf(".0") == s.length - 2)
                                                    s.substring(0, s.length - 2)
                                                else s
                                            })
                                if (!mJsonObject.optDouble("nextMaintainDateCount").isNaN())
                                    intent.putExtra(
                                        "nextMaintainDateCount",
                                        mJsonObject.optDouble("nextMaintainDateCount").toString()
                                            .let { s ->
                                                if (s.lastIndexOf(".0") == s.length - 2)
                                                    s.substring(0, s.length - 2)
                                                else s
                                            })
                                if (!mJsonObject.optDouble("nextMaintainMile").isNaN())
                                    intent.putExtra(
                                        "nextMaintainMile",
                                        mJsonObject.optDouble("nextMaintainMile").toString()
                                            .let { s ->
                                                if (s.lastIndexOf(".0") == s.length - 2)
                                                    s.substring(0, s.length - 2)
                                                else s
                                            })
                                // optString returns an empty string for a missing key, so no extra
                                // is added in that case.
                                if (!mJsonObject.optString("nextMaintainDate").isNullOrEmpty())
                                    intent.putExtra(
                                        "nextMaintainDate",
                                        mJsonObject.optString("nextMaintainDate")
                                    )

                                //新增记录，或编辑的是最后一条记录时，带回当前里程
                                if (maintainRecordBean == null) {
                                    intent.putExtra("currentMile", etMile.text.toString())
                                } else {
                                    if (paramsBean != null && paramsBean!!.isLast) {
                                        intent.putExtra("currentMile", etMile.text.toString())
                                    }
                                }

                                dismissProgressDialog()
                                // The same intent is re-targeted rather than a new one built, so
                                // every incoming extra travels on to the next screen with the
                                // newly added values.
                                intent.setClass(mContext, MaintainCenterActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                            fail {
                                if (isDestroyed) return@fail
                                dismissProgressDialog()
                                rlOk.isEnabled = true
                            }
                        }
                    } else {
                        //车型保养周期数据获取 失败
                        dismissProgressDialog()
                        rlOk.isEnabled = true
                    }
                }
            }
        }

        // Applied to the two numeric inputs, with 1 passed for mileage and 2 for money.
        CommonUtil.dotReserved(etMile, 1)
        CommonUtil.dotReserved(etMoney, 2)
    }

    /**
     * Each call builds and shows a fresh picker, keeping it in mDatePicker so the custom buttons
     * can reach it.
     */
    private fun initDatePicker(selectedDateStr: String?) {
        val selectedDate: Calendar
        if (selectedDateStr.isNullOrEmpty()) {
            selectedDate = Calendar.getInstance()
        } else {
            selectedDate = Calendar.getInstance()
            try {
                // Expects year-month-day parts separated by "-". Calendar months start at zero, so
                // a month part of 3 becomes 2.
                val calendar = selectedDateStr.split("-")
                // All three parseInt calls run before set, so a malformed string throws first and
                // the picker simply opens on today.
                selectedDate.set(
                    Integer.parseInt(calendar[0]),
                    Integer.parseInt(calendar[1]) - 1,
                    Integer.parseInt(calendar[2])
                )
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
            }
        }
        val startDate = Calendar.getInstance()
        // Lower bound of the selectable range. The upper bound on the next lines is now, so future
        // dates cannot be picked.
        startDate.set(2000, 1, 1)

        val builder =
            TimePickerBuilder(this@AddMaintainRecordActivity, OnTimeSelectListener { date, _ ->
                tvDate.text = sdf.format(date)
            })
                .setDate(selectedDate)
                .setRangDate(startDate, Calendar.getInstance())
                .setLayoutRes(R.layout.layout_date_picker, object : CustomListener {
                    override fun customLayout(v: View?) {
                        // The layout's finish and cancel controls replace the picker's default
                        // buttons.
                        val tvSubmit = v!!.findViewById<TextView>(R.id.tv_finish)
                        val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                        tvSubmit.setOnClickListener {
                            //完成
                            mDatePicker!!.returnData()
                            mDatePicker!!.dismiss()
                        }
                        ivCancel.setOnClickListener {
                            //取消
                            mDatePicker!!.dismiss()
                        }
                    }

                })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
        mDatePicker = builder.build()
        mDatePicker!!.show()
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false. Mileage is
     * required, must not start with ".", must not be exactly "0" and must not exceed 1,000,000. A
     * date is required. Money is optional, but if it is filled in the same rules apply. The
     * address may be at most 50 characters.
     */
    private fun checkEmpty(): Boolean {
        if (etMile.text.toString().isNullOrEmpty()) {
            showToast("请填写保养里程")
            return false
        }
        if (etMile.text.toString().trim().startsWith(".")) {
            showToast("请输入正确的保养里程")
            return false
        }
        if (etMile.text.toString().trim() == "0") {
            showToast("保养里程不能为0")
            return false
        }
        // The limit itself is accepted; only values strictly above one million are rejected.
        if (etMile.text.toString().trim().toDouble() > 100_00_00.toDouble()) {
            showToast("保养里程不能大于100万")
            return false
        }
        if (tvDate.text.toString().isNullOrEmpty()) {
            showToast("请填写保养时间")
            return false
        }
        if (etMoney.text.toString().trim().startsWith(".")) {
            showToast("请输入正确的金额")
            return false
        }
        if (etMoney.text.toString().trim() == "0") {
            showToast("保养花费不能为0")
            return false
        }
        if (etMoney.text.toString().trim().isNotEmpty() &&
            etMoney.text.toString().trim().toDouble() > 100_00_00.toDouble()
        ) {
            showToast("保养花费不能大于100万")
            return false
        }
        if (etAddress.text.toString().length > 50) {
            showToast("保养地点不能大于50字")
            return false
        }

        //保养日期不能早于车辆初次上路日期
        if (!intent.getStringExtra("firstLoadTime").isNullOrEmpty()) {
            // before is strict, so a date on the first-on-road day itself is accepted.
            if (sdf.parse(tvDate.text.toString())
                    .before(sdf.parse(intent.getStringExtra("firstLoadTime")))
            ) {
                showToast("保养日期不能早于初次上路日期" + intent.getStringExtra("firstLoadTime"))
                return false
            }
        }

        // When editing, mileage must lie strictly between lastMile and nextMile, and the date
        // strictly between lastDate and nextDate. A bound of 0 or an empty string switches that
        // check off. For example, with lastMile 5000 and nextMile 10000, 5000 and 10000 are
        // rejected and 7500 passes.
        if (maintainRecordBean != null && paramsBean != null) {//编辑保养记录
            if (paramsBean!!.lastMile > 0 &&
                etMile.text.toString().toDouble() <= paramsBean!!.lastMile
            ) {
                // Shows the bound without a trailing ".0", using the same trimming as the success
                // handler.
                showToast("保养里程应大于上次保养里程" + (paramsBean!!.lastMile.toString()
                    .let { s -> if (s.lastIndexOf(".0") == s.length - 2) s.substring(0, s.length - 2) else s }))
                return false
            }
            if (paramsBean!!.lastDate.isNotEmpty() &&
                !sdf.parse(tvDate.text.toString()).after(sdf.parse(paramsBean!!.lastDate))
            ) {
                // Only the first ten characters of the stored date go into the message, or nothing
                // if it is shorter than that.
                showToast("保养日期应晚于上次保养日期" + paramsBean!!.lastDate.let { s ->
                    if (s.isNotEmpty() && s.length >= 10) s.substring(0, 10) else ""
                })
                return false
            }
            if (paramsBean!!.nextMile > 0 &&
                etMile.text.toString().toDouble() >= paramsBean!!.nextMile
            ) {
                showToast("保养里程应小于下次保养里程" + (paramsBean!!.nextMile.toString()
                    .let { s -> if (s.lastIndexOf(".0") == s.length - 2) s.substring(0, s.length - 2) else s }))
                return false
            }
            if (paramsBean!!.nextDate.isNotEmpty() &&
                !sdf.parse(tvDate.text.toString()).before(sdf.parse(paramsBean!!.nextDate))
            ) {
                showToast("保养日期应早于下次保养日期" + paramsBean!!.nextDate.let { s ->
                    if (s.isNotEmpty() && s.length >= 10) s.substring(0, 10) else ""
                })
                return false
            }

        } else if (paramsBean != null) {//新增保养记录
            if (paramsBean!!.lastMile > 0 &&
                etMile.text.toString().toDouble() <= paramsBean!!.lastMile
            ) {
                showToast("保养里程应大于上次保养里程" + (paramsBean!!.lastMile.toString()
                    .let { s -> if (s.lastIndexOf(".0") == s.length - 2) s.substring(0, s.length - 2) else s }))
                return false
            }
            if (paramsBean!!.lastDate.isNotEmpty() &&
                !sdf.parse(tvDate.text.toString()).after(sdf.parse(paramsBean!!.lastDate))
            ) {
                showToast("保养日期应晚于上次保养日期" + paramsBean!!.lastDate.let { s ->
                    if (s.isNotEmpty() && s.length >= 10) s.substring(0, 10) else ""
                })
                return false
            }
        }

        return true
    }

    /**
     * Registered on the three edit fields, this hides the soft keyboard whenever one of them loses
     * focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // peekDecorView can return null before the window's decor exists, so the window token
            // is only read when it is present.
            val v2 = window.peekDecorView()
            if (null != v2) {
                manager.hideSoftInputFromWindow(v2.windowToken, 0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked because 1001 is the only request this screen starts. A
        // cancelled selection leaves the current project unchanged.
        if (data != null && resultCode == RESULT_OK) {
            tvProject.text = data.getStringExtra("result")
        }
    }

    override fun onDestroy() {
        // The synthetic view lookups may throw at this point, so clearing the click listeners is
        // wrapped to keep super.onDestroy from being skipped.
        try {
            ivBack.setOnClickListener(null)
            rlDate.setOnClickListener(null)
            rlProject.setOnClickListener(null)
            rlOk.setOnClickListener(null)
        } catch (e: Exception) {
            e.message
        }

        super.onDestroy()
    }
}
