/*
 * Lets the user create or edit an insurance expiry reminder for a vehicle: pick an expiry date and
 * an insurer, then save it to the server or delete it. setContentView wires every click to onClick
 * and, when a "beanEdit" extra is present, fills the form through refreshLayout. The date picker
 * writes straight into tvExpirationDate, and the insurer comes back through onActivityResult into
 * insuranceCompany; save and checkEmpty later read these two sources. After a successful save, the
 * screen broadcasts refresh events, opens InsuranceRemindActivity and closes itself, while a
 * successful delete clears the form and leaves the screen open.
 */
package com.altetro.commercialcar.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.altetro.commercialcar.R
import com.altetro.commercialcar.base.BaseActivity
import com.altetro.commercialcar.bean.FinishInsuranceRemindEvent
import com.altetro.commercialcar.bean.InsuranceRemindBean
import com.altetro.commercialcar.bean.JiuyuanBeanTwo
import com.altetro.commercialcar.bean.RefreshCarDetailEvent
import com.altetro.commercialcar.common.sdf
import com.altetro.commercialcar.http.HttpMethod
import com.altetro.commercialcar.http.http
import com.altetro.commercialcar.utils.CommonUtil
import com.altetro.commercialcar.utils.SharePreferenceUtils
import com.altetro.commercialcar.widget.ImageDialog
import com.altetro.commercialcar.widget.InfoDialog
import kotlinx.android.synthetic.main.activity_insurance_edit.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.Calendar

class InsuranceEditActivity : BaseActivity(), View.OnClickListener {

    val TAG: String = InsuranceEditActivity::class.java.simpleName
    /**
     * Rebuilt on every date click; the custom layout's buttons reach it through this field, so it
     * must be assigned before they are tapped.
     */
    private var mDatePicker: TimePickerView? = null

    /**
     * Null means a new record. After a delete it is kept with its fields blanked, so a later save
     * can still fall back to its carUserId.
     */
    private var insuranceRemindBean: InsuranceRemindBean? = null
    /**
     * The insurer whose id, name and phone save sends; it is filled by refreshLayout from the bean
     * or replaced by a selection result.
     */
    private var insuranceCompany: JiuyuanBeanTwo? = null

    override fun setContentView() {
        setView(R.layout.activity_insurance_edit)

        ivBack.setOnClickListener(this)
        tvExpirationDateDes.setOnClickListener(this)
        vExpirationDate.setOnClickListener(this)
        tvExpirationDate.setOnClickListener(this)
        iv.setOnClickListener(this)
        rlInsuranceCompany.setOnClickListener(this)
        rlSave.setOnClickListener(this)
        tvDel.setOnClickListener(this)

        insuranceRemindBean = intent.getSerializableExtra("beanEdit") as InsuranceRemindBean?
        if (insuranceRemindBean == null) {
            // An invisible view takes no clicks, so del cannot run without a bean, which is what
            // makes the non-null assertions in del hold.
            tvDel.visibility = View.INVISIBLE
        } else {
            refreshLayout()
        }
    }

    /**
     * 时间选择器
     */
    private fun initDatePicker(selectedDateStr: String) {
        val selectedDate = Calendar.getInstance()
        if (selectedDateStr.isNotEmpty()) {
            try {
                val selectedDateStrArr = selectedDateStr.split("-")

                // Kotlin's indexed set calls Calendar.set(year, month, day). The month is reduced
                // by one because Calendar months start at 0, so a month part of "3" becomes index
                // 2. Text that does not split into three numeric parts throws, and the picker then
                // opens on today.
                selectedDate[selectedDateStrArr[0].toInt(), selectedDateStrArr[1].toInt() - 1] =
                    selectedDateStrArr[2].toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
            }
        }

        val startDate = Calendar.getInstance()
        // Limits the picker to roughly five years back and ten years ahead of today, keeping the
        // current day of month.
        startDate[startDate[Calendar.YEAR] - 5, startDate[Calendar
            .MONTH] + 1] = startDate[Calendar.DAY_OF_MONTH]
        val endDate = Calendar.getInstance()
        endDate[endDate[Calendar.YEAR] + 10, endDate[Calendar.MONTH] + 1] =
            endDate[Calendar.DAY_OF_MONTH]
        //时间选择器
        mDatePicker = TimePickerBuilder(this@InsuranceEditActivity) { date, v ->
            val selectedTime: String
            selectedTime = sdf.format(date)
            tvExpirationDate.text = selectedTime
        }.setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.layout_date_picker
            ) { v ->
                val tvFinish =
                    v.findViewById<View>(R.id.tv_finish) as TextView
                val ivCancel =
                    v.findViewById<View>(R.id.iv_cancel) as TextView
                tvFinish.setOnClickListener {
                    // returnData fires the builder's callback above, which formats the chosen date
                    // into tvExpirationDate; dismissing alone would discard the choice.
                    mDatePicker!!.returnData()
                    mDatePicker!!.dismiss()
                }
                ivCancel.setOnClickListener { mDatePicker!!.dismiss() }
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .setDividerColor(Color.BLUE)
            .setOutSideCancelable(false)
            .build()
        mDatePicker!!.show()
    }

    override fun onClick(v: View) {
        when (v) {
            ivBack -> finish()

            // All three date views open the picker, seeded with the date already shown so an edit
            // starts from the saved value.
            tvExpirationDateDes, vExpirationDate, tvExpirationDate -> {
                //保险到期
                if (!CommonUtil.isFastClick()) {
                    val selectedDateStr = tvExpirationDate.text.toString()
                    initDatePicker(selectedDateStr)
                }
            }

            iv -> {
                //保险到期示意图
                if (!CommonUtil.isFastClick()) ImageDialog(mActivity).show(R.layout.pop_insurance_expiration_date)
            }

            rlInsuranceCompany -> {
                if (!CommonUtil.isFastClick()) {
                    val intent = Intent(this, SelectInsuranceCompanyActivity::class.java)
                    intent.putExtra("insuranceCompany", insuranceCompany)
                    // The request code is not checked in onActivityResult, so any OK result that
                    // carries data is read as an insurer pick.
                    startActivityForResult(intent, 1002)
                }
            }

            rlSave -> {
                // The && short-circuits, so save runs only after both fields pass checkEmpty.
                if (!CommonUtil.isFastClick() && checkEmpty()) save()
            }

            tvDel -> {
                if (!CommonUtil.isFastClick()) {
                    // del is reached only through the dialog callback, so deletion always needs a
                    // confirmation tap.
                    InfoDialog(mActivity).show("确认删除保险记录？", "", "取消", "确定", { del() }, null)
                }
            }
        }
    }

    /**
     * Checks the displayed text, not the fields. This works because the insurer label is only ever
     * set from insuranceCompany.name.
     */
    private fun checkEmpty(): Boolean {
        val expirationDate = tvExpirationDate.text.toString() //保险到期

        if (expirationDate.isEmpty()) {
            showToast("请选择保险到期时间")
            return false
        }

        val insuranceCompany = tvInsuranceCompany.text.toString() //保险公司

        if (insuranceCompany.isEmpty()) {
            showToast("请选择保险公司")
            return false
        }

        return true
    }

    /**
     * 保存
     */
    private fun save() {
        showProgressDialog()

        http {
            url = "https://gateway.example/api/v2/UserVehicle/insuranceReminder"
            method = HttpMethod.POST
            tag = TAG
            atv = mActivity

            paramsMap = HashMap()

            // The caller's "carUserId" extra wins over the bean's value. With neither present, an
            // empty string is sent.
            paramsMap!!["carUserId"] =
                intent.getStringExtra("carUserId") ?: insuranceRemindBean?.carUserId ?: ""

            // Empty strings stand in for a missing insurer so the map never holds nulls.
            paramsMap!!["insuranceCompanyId"] = insuranceCompany?.id ?: ""
            paramsMap!!["insuranceCompanyName"] = insuranceCompany?.name ?: ""
            paramsMap!!["insuranceCompanyTel"] = insuranceCompany?.phoneNum ?: ""

            //保险终止日期
            paramsMap!!["insuranceEndTime"] = tvExpirationDate.text.toString()

            success {
                // The response can arrive after the activity is gone, so UI work is skipped once
                // it is destroyed.
                if (!isDestroyed) {
                    dismissProgressDialog()

                    // The flag and the two events tell other screens to reload car data.
                    SharePreferenceUtils.setBoolean(mContext, "refreshcarlist", true)
                    EventBus.getDefault().post(RefreshCarDetailEvent())
                    EventBus.getDefault().post(FinishInsuranceRemindEvent())

                    // The "data" object is parsed into a bean and handed to
                    // InsuranceRemindActivity, which replaces this screen.
                    val fjson = JSONObject(it)
                    val jsonData = fjson.getJSONObject("data").toString()
                    val bean: InsuranceRemindBean? =
                        if (jsonData.isEmpty()) null else Gson().fromJson(jsonData,
                                                                          InsuranceRemindBean::class.java)

                    val intent = Intent(mContext, InsuranceRemindActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("bean", bean)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
            }

            fail {
                if (!isDestroyed) {
                    dismissProgressDialog()
                }
            }
        }
    }

    /**
     * 删除
     */
    private fun del() {
        showProgressDialog()

        http {
            url = "https://gateway.example/api/v2/UserVehicle/deleteInsurance"
            method = HttpMethod.DEL
            tag = TAG
            atv = mActivity

            paramsMap = HashMap()

            // Only the bean's carUserId identifies the record; the intent extra that save prefers
            // is not used here.
            paramsMap!!["carUserId"] = insuranceRemindBean?.carUserId ?: ""

            success {
                if (!isDestroyed) {
                    dismissProgressDialog()

                    // The form is reset to the new-record state. The bean stays non-null with its
                    // insurance fields blanked, so a reopened edit shows nothing stale.
                    tvDel.visibility = View.INVISIBLE
                    tvExpirationDate.text = ""
                    tvInsuranceCompany.text = ""
                    insuranceCompany = null
                    insuranceRemindBean!!.insuranceCompanyId = ""
                    insuranceRemindBean!!.insuranceCompanyName = ""
                    insuranceRemindBean!!.insuranceCompanyTel = ""
                    insuranceRemindBean!!.insuranceEndTime = ""

                    SharePreferenceUtils.setBoolean(mContext, "refreshcarlist", true)
                    EventBus.getDefault().post(RefreshCarDetailEvent())
                    EventBus.getDefault().post(FinishInsuranceRemindEvent())
                }
            }

            fail {
                if (!isDestroyed) {
                    dismissProgressDialog()
                }
            }
        }
    }

    /**
     * Copies the bean into the form. The existing insuranceCompany object is reused if present, so
     * a prior selection is overwritten with the bean's values.
     */
    private fun refreshLayout() {
        if (insuranceRemindBean != null) {
            tvDel.visibility = View.VISIBLE

            tvExpirationDate.text =
                if (insuranceRemindBean!!.insuranceEndTime != null && insuranceRemindBean!!.insuranceEndTime!!.length >= 10)
                    // Keeps the first ten characters, the date part in the year-month-day layout
                    // that initDatePicker splits. A null or shorter value shows as empty.
                    insuranceRemindBean!!.insuranceEndTime!!.substring(0, 10) else ""


            if (insuranceCompany == null) {
                insuranceCompany = JiuyuanBeanTwo()
            }
            insuranceCompany!!.id = insuranceRemindBean!!.insuranceCompanyId
            insuranceCompany!!.name = insuranceRemindBean!!.insuranceCompanyName
            insuranceCompany!!.phoneNum = insuranceRemindBean!!.insuranceCompanyTel
            tvInsuranceCompany.text = insuranceCompany!!.name
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancel or missing data leaves the current insurer untouched. A result without the
        // extra sets insuranceCompany to null but keeps the old label text.
        if (data != null && resultCode == Activity.RESULT_OK) {
            //保险公司
            insuranceCompany = data.getSerializableExtra("insuranceCompany") as JiuyuanBeanTwo?
            if (insuranceCompany != null) {
                tvInsuranceCompany.text = insuranceCompany!!.name
            }
        }
    }
}
