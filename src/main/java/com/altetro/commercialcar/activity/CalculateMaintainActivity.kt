/*
 * Collects a vehicle's first-road date, current odometer reading and, when no first-road date
 * arrives in the intent, the last maintenance date and mileage, then computes the next
 * maintenance. The Activity fills its fields from intent extras and uses text watchers to enable
 * the confirm button only when the two required inputs are present. Confirming runs two requests
 * in order: the model's maintenance cycle, then a PUT to the countdown endpoint that carries the
 * cycle values together with the form inputs. On success it writes the results into the same
 * intent, redirects it to MaintainCenterActivity and finishes. The class-level mDatePicker field
 * is shared by both date pickers.
 */
package com.altetro.commercialcar.activity

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.altetro.commercialcar.R
import com.altetro.commercialcar.base.BaseActivity
import com.altetro.commercialcar.bean.RefreshCarDetailEvent
import com.altetro.commercialcar.common.getMaintainCycle
import com.altetro.commercialcar.common.sdf
import com.altetro.commercialcar.http.HttpMethod
import com.altetro.commercialcar.http.http
import com.altetro.commercialcar.utils.CommonUtil
import com.altetro.commercialcar.utils.ImageLoaderUtils
import com.altetro.commercialcar.utils.Judge
import com.altetro.commercialcar.utils.SharePreferenceUtils
import com.altetro.commercialcar.utils.StringUtil
import kotlinx.android.synthetic.main.activity_calculate_maintain.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

//保养计算器页面
//此页面持久缓存：MaintainCalculateGuide
class CalculateMaintainActivity : BaseActivity(), View.OnFocusChangeListener {
    private val TAG: String = CalculateMaintainActivity::class.java.getSimpleName()
    private var mDatePicker: TimePickerView? = null
    /**
     * Request tags built from the class's simple name, for example "CalculateMaintainActivity
     * GetMaintainCycle", so the two network calls carry separate tags.
     */
    private val cycleTag = "$TAG GetMaintainCycle"
    private val countDownTag = "$TAG CalculateCountDown"
    /**
     * Any message posted here, in practice only the delayed one from setContentView, builds and
     * shows the guide; the callback returns false so the message is not marked as handled.
     */
    val handler = Handler(Handler.Callback {
        initGuide()
        false
    })

    override fun setContentView() {
        setView(R.layout.activity_calculate_maintain)

        // Runs before initView has attached any watcher, so the button starts with the light
        // background and disabled while both required fields are still empty.
        refreshBtnEnable()

        initView()

        //保养计算器 引导页
        if (Judge.n(SharePreferenceUtils.getBoolean(mActivity, "MaintainCalculateGuide"))) {
            // The flag is written before the guide is shown, so later openings no longer pass the
            // Judge.n check and skip the guide, even if this one is left early.
            SharePreferenceUtils.setBoolean(mActivity, "MaintainCalculateGuide", true)
            //延时显示引导页
            handler.sendEmptyMessageDelayed(0, 500)
        }
    }

    private fun initView() {
        // Both distance inputs share onFocusChange, which hides the soft keyboard when either
        // field loses focus.
        etCurDistance.onFocusChangeListener = this
        etLastCareDistance.onFocusChangeListener = this

        // Only the first-road date and the current distance have watchers, because they are the
        // two inputs refreshBtnEnable checks; the last-care fields are optional.
        tvFirstDriveDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                refreshBtnEnable()
            }
        })

        etCurDistance.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                refreshBtnEnable()
            }

        })
        // An empty or missing brand picture falls back to the default car image; the same resource
        // is also passed to the loader as placeholder and error image.
        if (intent.getStringExtra("carBrandPicture") == null || intent.getStringExtra("carBrandPicture").isEmpty()) {
            ivPlate.setImageResource(R.mipmap.carmoren)
        } else {
            if (intent.getStringExtra("carBrandPicture").startsWith("http")) {
                ImageLoaderUtils.showImage(
                    ivPlate,
                    intent.getStringExtra("carBrandPicture"),
                    R.mipmap.carmoren,
                    R.mipmap.carmoren
                )
            } else {
                // A value without the http prefix, such as one that starts with two slashes, gets
                // "http:" prepended so the loader receives an absolute address.
                ImageLoaderUtils.showImage(
                    ivPlate,
                    "http:" + intent.getStringExtra("carBrandPicture"),
                    R.mipmap.carmoren,
                    R.mipmap.carmoren
                )
            }
        }

        tvPlateNumber.setText(
            if (intent.getStringExtra("plateNumber") != null && !intent.getStringExtra("plateNumber")
                    .isEmpty()
            ) intent.getStringExtra("plateNumber") else "暂无车牌号"
        )
        // Missing brand, series or model names become empty strings, so with only a brand "X" the
        // label reads "X" followed by two spaces.
        tvPlateType.setText(
            ((intent.getStringExtra("carBrandName") ?: "") + " ")
                    + ((intent.getStringExtra("carSeriesName") ?: "") + " ")
                    + (intent.getStringExtra("carModelName") ?: "")
        )

        //如果页面上最近首次上路日期有值 就隐藏最近保养信息模块 否则显示
        if (intent.getStringExtra("firstLoadTime") != null && !intent.getStringExtra("firstLoadTime")
                .isEmpty()
        ) {
            // The watchers are already attached, so this prefill and the current-mile prefill
            // below recompute the button state at once. With the last-care rows hidden, their
            // fields stay empty and go out as empty strings in the request.
            tvFirstDriveDate.setText(intent.getStringExtra("firstLoadTime"))
            rlLastCareDistance.visibility = View.GONE
            rlLastCareDate.visibility = View.GONE
        } else {
            rlLastCareDistance.visibility = View.VISIBLE
            rlLastCareDate.visibility = View.VISIBLE
        }

        //如果页面上有当前里程值  就带上 否则置空等待用户填写
        if (intent.getStringExtra("currentMile") != null && !intent.getStringExtra("currentMile")
                .isEmpty()
            && "0" != intent.getStringExtra("currentMile")
        ) {
            // A stored mileage of exactly "0" is treated as no value, so the field stays blank and
            // the button stays disabled until the user types a distance.
            etCurDistance.setText(intent.getStringExtra("currentMile"))
        }

        ivBack.setOnClickListener { finish() }

        rlFirstDriveDate.setOnClickListener {
            if (!CommonUtil.isFastClick()) {
                // The picker opens at the date already shown, so reopening it scrolls to the
                // previous choice.
                initFirstTravelDatePicker(tvFirstDriveDate.getText().toString())
            }
        }
        rlLastCareDate.setOnClickListener {
            if (!CommonUtil.isFastClick()) {
                initLastCareDatePicker(tvLastCareDate.getText().toString())
            }
        }

        rlOk.setOnClickListener {
            // The fast-click guard stops a double tap from starting two request chains, and
            // checkEmpty must pass before the progress dialog opens.
            if (!CommonUtil.isFastClick() && checkEmpty()) {
                showProgressDialog()

                //保养计算 分两步走
                //第一步 根据传过来的车型id 获取对应车型的保养参考数据
                val modelId = intent.getStringExtra("carModelId")
                // The second request runs inside this callback, so it always uses the cycle values
                // just fetched and never starts when the first call fails.
                getMaintainCycle(modelId, cycleTag, mActivity) { result, response ->

                    if (result) {
                        // A ret of 1 is treated as a business error: the dialog closes, the server
                        // message is shown, and the chain stops here.
                        if (response!!.optInt("ret") == 1) {
                            dismissProgressDialog()
                            showToast(StringUtil.ifEmp(response.optString("message")))
                            return@getMaintainCycle
                        }

                        //缓存下来 之后在请求里使用
                        val firstMaintenTime = response.optInt("firstMaintenTime")
                        val secondMaintenTime = response.optInt("secondMaintenTime")
                        val firstMaintenMiles = response.optInt("firstMaintenMiles")
                        val secondMaintenMiles =response.optInt("secondMaintenMiles")

                        //第二步调用接口“保养计算”
                        http {
                            url = "https://app-gateway.example/api/v1/maintain/CalculateCountDown"
                            method = HttpMethod.PUT
                            tag = countDownTag
                            atv = mActivity
                            paramsMap = hashMapOf<String, Any?>().apply{
                                put("channelType", 25)
                                put("carUserId", intent.getStringExtra("carUserId") ?: "")
                                put("carModelId", intent.getStringExtra("carModelId") ?: "")
                                put("firstLoadTime", tvFirstDriveDate.text.toString())
                                put("currentMile", etCurDistance.text.toString())
                                put("lastMaintainTime",
                                    if (tvLastCareDate.text.toString().isEmpty()) "" else tvLastCareDate.text.toString())
                                put("lastMaintainMile", if (etLastCareDistance.text.toString().isEmpty()) "" else
                                    etLastCareDistance.text.toString())
                                put("firstMaintenMiles",firstMaintenMiles)
                                put("firstMaintenTime",firstMaintenTime)
                                put("secondMaintenMiles",secondMaintenMiles)
                                put("secondMaintenTime",secondMaintenTime)
                            }
                            // This callback ends the chain: it refreshes listeners, reads the
                            // countdown result and hands everything to the maintenance center
                            // screen.
                            success {

                                //页面被销毁时 切勿更新UI 避免引起bug
                                if (isDestroyed) return@success

                                dismissProgressDialog()

                                // The refresh event and the refreshcarlist flag are issued before
                                // ret is checked, so a business error from this call still marks
                                // the car detail and list for reload.
                                EventBus.getDefault().post(RefreshCarDetailEvent())
                                SharePreferenceUtils.setBoolean(activity, "refreshcarlist", true)

                                val json = JSONObject(it)
                                if (json.optInt("ret") == 1) {
                                    showToast(StringUtil.ifEmp(json.optString("message")))
                                    return@success
                                }
                                // getJSONObject throws when "data" is absent, unlike the opt calls
                                // around it.
                                val data = json.getJSONObject("data")
                                val time = data.optString("nextMaintainDate")
                                // Only the first ten characters of the returned date are kept, the
                                // length of a year-month-day value; a shorter string becomes
                                // empty.
                                intent.putExtra(
                                    "nextMaintainDate",
                                    if (time.isNotEmpty() && time.length >= 10) time.substring(0, 10) else ""
                                )
                                // optDouble turns a whole number into text such as "12000.0". The
                                // check below finds ".0" at index 5, which equals length minus 2,
                                // so the value becomes "12000". "12.5" has no ".0", so it stays as
                                // is, and a missing key gives "NaN", which is also kept.
                                var mile = data.optDouble("nextMaintainMile").toString()
                                //如果小数点结尾为0 去掉.0
                                if (mile.lastIndexOf(".0") == mile.length - 2) {
                                    mile = mile.substring(0, mile.length - 2)
                                }
                                intent.putExtra("nextMaintainMile", mile)
                                var day = data.optDouble("nextMaintainDateCount").toString()
                                //如果小数点结尾为0 去掉.0
                                if (day.lastIndexOf(".0") == day.length - 2) {
                                    day = day.substring(0, day.length - 2)
                                }
                                intent.putExtra("nextMaintainDateCount", day)
                                var cha = data.optDouble("nextMaintainMileCount").toString()
                                //如果小数点结尾为0 去掉.0
                                if (cha.lastIndexOf(".0") == cha.length - 2) {
                                    cha = cha.substring(0, cha.length - 2)
                                }
                                intent.putExtra("nextMaintainMileCount", cha)
                                intent.putExtra("firstLoadTime", tvFirstDriveDate.text.toString())
                                // Round-tripping through Double normalises the typed distance, so
                                // "15000" becomes "15000.0" and is stripped back to "15000", while
                                // "15000.5" is kept.
                                var currentmile = etCurDistance.text.toString().toDouble().toString()
                                //如果小数点结尾为0 去掉.0
                                if (currentmile.lastIndexOf(".0") == currentmile.length - 2) {
                                    currentmile = currentmile.substring(0, currentmile.length - 2)
                                }
                                intent.putExtra("currentMile", currentmile)

                                // The cycle values are forwarded as Int extras, unlike the string
                                // extras above.
                                intent.putExtra("firstMaintenMiles", firstMaintenMiles)
                                intent.putExtra("firstMaintenTime", firstMaintenTime)
                                intent.putExtra("secondMaintenMiles", secondMaintenMiles)
                                intent.putExtra("secondMaintenTime", secondMaintenTime)

                                // The incoming intent is reused, so every original extra,
                                // including the plate and model fields, reaches
                                // MaintainCenterActivity next to the values just added, with
                                // firstLoadTime and currentMile overwritten.
                                intent.setClass(
                                    this@CalculateMaintainActivity,
                                    MaintainCenterActivity::class.java
                                )
                                startActivity(intent)
                                // Finishing removes the calculator from the back stack, so back
                                // from the maintenance center does not return to this form.
                                finish()

                            }
                            fail {
                                if (isDestroyed) return@fail

                                dismissProgressDialog()
                            }
                        }
                    } else {
                        // A failed cycle request only closes the dialog; no message is shown and
                        // the countdown request is never sent.
                        dismissProgressDialog()
                    }
                }
            }
        }

        //小数点只能输入一位
        CommonUtil.dotReserved(etCurDistance, 1)
        CommonUtil.dotReserved(etLastCareDistance, 1)
    }

    /**
     * 保养计算器 引导图
     */
    private fun initGuide() {
        // The label includes the plate number, so the guide library can tell guides for different
        // vehicles apart. The two pages highlight the first-road-date row and then the
        // current-distance row.
        NewbieGuide.with(this)
            .setLabel("Calculate" + intent.getStringExtra("plateNumber"))
            .addGuidePage(
                GuidePage.newInstance()
                    .setBackgroundColor(resources.getColor(com.altetro.commercialcar.R.color.guide_mask_bg))
                    .addHighLight(rlFirstDriveDate) // 高亮控件
                    .setLayoutRes(R.layout.layout_guide_mask1)
            )
            .addGuidePage(
                GuidePage.newInstance().setBackgroundColor(
                    resources.getColor(com.altetro.commercialcar.R.color.guide_mask_bg)
                ).addHighLight(rlCurDistance) // 高亮控件
                    .setLayoutRes(R.layout.layout_guide_mask2)
            )
            .show() //显示引导页

    }

    /**
     * 更新按钮状态
     */
    private fun refreshBtnEnable() {
        // The button is enabled only when both the first-road date and the current distance are
        // non-empty; any other combination sets the light background and disables it.
        val enable = if (tvFirstDriveDate.text.toString().length > 0) {
            if (etCurDistance.text.toString().length > 0) {
                rlOk.setBackgroundResource(R.mipmap.bg_blue_dark)
                true
            } else {
                rlOk.setBackgroundResource(R.mipmap.bg_blue_light)
                false
            }
        } else {
            rlOk.setBackgroundResource(R.mipmap.bg_blue_light)
            false
        }
        rlOk.setEnabled(enable)
    }

    /**
     * 初次上路日期
     */
    private fun initFirstTravelDatePicker(selectedDateStr: String) {
        // Starts as now and is replaced by the parsed date; a malformed string is caught and
        // logged, so the picker still opens at today.
        val selectedDate = Calendar.getInstance()
        if (!selectedDateStr.isEmpty()) {
            try {
                // Expects "year-month-day"; the month is reduced by one because Calendar months
                // are zero-based, so "2020-03-15" selects index 2, March.
                val split = selectedDateStr.split("-")
                selectedDate.set(
                    split[0].toInt(),
                    split[1].toInt() - 1, split[2].toInt()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
            }
        }

        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so month index 1 makes the earliest selectable day the
        // first of February 2000; the latest day is today because endDate keeps the current time.
        startDate.set(2000, 1, 1)
        val endDate = Calendar.getInstance()

        // The new picker replaces the one in the shared field; the click listeners below read that
        // field when clicked, so they act on the picker built in this call.
        mDatePicker =
            TimePickerBuilder(this,
                object : OnTimeSelectListener {
                    override fun onTimeSelect(
                        date: Date,
                        v: View?
                    ) {//选中事件回调
                        // Filled only through returnData in the finish listener; cancel dismisses
                        // without changing the text.
                        tvFirstDriveDate.text = sdf.format(date)
                    }
                })

                .setDate(selectedDate)//会先滚到该日期
                .setRangDate(startDate, endDate) // 起始终止年月日设定
                .setLayoutRes(R.layout.layout_date_picker, object : CustomListener {
                    override fun customLayout(v: View) {
                        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                        val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                        tvFinish.setOnClickListener {
                            // returnData fires onTimeSelect with the wheel's current date, and
                            // that listener writes the formatted date into the field; dismiss then
                            // closes the dialog.
                            mDatePicker!!.returnData()
                            mDatePicker!!.dismiss()
                        }
                        ivCancel.setOnClickListener {
                            mDatePicker!!.dismiss()
                        }
                    }
                })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有 label
                .setDividerColor(Color.BLUE)
                .setOutSideCancelable(false)
                .build()

        mDatePicker!!.show()
    }

    /**
     * 上次保养时间
     */
    private fun initLastCareDatePicker(selectedDateStr: String) {
        // Parses the shown last-care date the same way as the first-road picker, falling back to
        // today when the text is empty or does not split into three numbers.
        val selectedDate = Calendar.getInstance()
        if (!selectedDateStr.isEmpty()) {
            try {
                val split = selectedDateStr.split("-")
                selectedDate.set(
                    split[0].toInt(),
                    split[1].toInt() - 1, split[2].toInt()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
            }
        }

        val startDate = Calendar.getInstance()
        startDate.set(2000, 1, 1)
        val endDate = Calendar.getInstance()

        // Built like the first-road picker but writes to the last-care date field and uses a red
        // divider; no outside-cancel setting is made, so the library's own default applies.
        mDatePicker =
            TimePickerBuilder(this,
                object : OnTimeSelectListener {
                    override fun onTimeSelect(
                        date: Date,
                        v: View?
                    ) {//选中事件回调
                        tvLastCareDate.text = sdf.format(date)
                    }
                })

                .setDate(selectedDate)//会先滚到该日期
                .setRangDate(startDate, endDate) // 起始终止年月日设定
                .setLayoutRes(R.layout.layout_date_picker, object : CustomListener {
                    override fun customLayout(v: View) {
                        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                        val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                        tvFinish.setOnClickListener {
                            mDatePicker!!.returnData()
                            mDatePicker!!.dismiss()
                        }
                        ivCancel.setOnClickListener {
                            mDatePicker!!.dismiss()
                        }
                    }
                })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有 label
                .setDividerColor(Color.RED)
                .build()

        mDatePicker!!.show()
    }

    /**
     * Checks run in order and only the first failure shows a toast: missing first-road date,
     * missing current distance, a last-care date before the first-road date, then a last-care
     * distance above the current one.
     */
    fun checkEmpty(): Boolean {
        if (tvFirstDriveDate.text.toString().isEmpty()) {
            showToast("请选择初次上路日期")
            return false
        } else if (etCurDistance.text.toString().isEmpty()) {
            showToast("请填写当前车辆仪表里程值")
            return false
        } else if (tvLastCareDate.text.toString()
                .isNotEmpty() && sdf.parse(tvLastCareDate.text.toString())
                .before(sdf.parse(tvFirstDriveDate.text.toString()))
        ) {
            showToast("上次保养日期不能早于初次上路日期")
            return false
        } else if (etLastCareDistance.text.toString()
                .isNotEmpty() && etLastCareDistance.text.toString().toDouble() > etCurDistance.text.toString().toDouble()
        ) {
            showToast("上次保养里程不能大于当前里程")
            return false
        } else
            return true
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // peekDecorView may return null before the window has a decor view; the safe call then
            // skips hiding the keyboard.
            val edtFocused = window.peekDecorView()
            edtFocused?.apply { imm.hideSoftInputFromWindow(edtFocused.windowToken, 0) }
        }
    }
}
