/*
 * Shows the details of a maintenance reminder. The reminder comes from a push notification payload
 * in the launching intent or, failing that, from a serializable "bean" extra. setContentView
 * registers this activity as the scroll listener, then calls refreshView to fill the views and
 * initListener to wire the back button. The reminder's car is looked up in the cached car list by
 * the stored role, and that car supplies the brand image, model name and next maintenance mileage
 * and date. Scrolling switches the top bar between a transparent style and an opaque white style.
 */
package com.altetro.commercialcar.activity

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.altetro.commercialcar.R
import com.altetro.commercialcar.base.BaseActivity
import com.altetro.commercialcar.bean.MsgMaintainRemindChildBean
import com.altetro.commercialcar.bean.carmanage.CarDataBean
import com.altetro.commercialcar.common.getCacheCarList
import com.altetro.commercialcar.utils.ImageLoaderUtils
import com.altetro.commercialcar.utils.Judge
import com.altetro.commercialcar.utils.SharePreferenceUtils
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowBold
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowCondensedMedium
import com.altetro.commercialcar.widget.ObservableScrollView

import org.json.JSONObject

class MsgMaintainRemindDetailActivity : BaseActivity(), ObservableScrollView.ScrollViewListener {
    private val TAG = MsgMaintainRemindDetailActivity::class.java.simpleName

    private var msgMaintainRemindChildBean: MsgMaintainRemindChildBean? = null
    /**
     * True while the bar is in its transparent state. It is cleared once the opaque style is
     * applied, so later scroll events past the threshold skip the restyling.
     */
    private var repeatFlag: Boolean = true

    override fun setContentView() {
        setView(R.layout.activity_msg_maintain_remind_detail, true, R.id.rlTop)
        findViewById<ObservableScrollView>(R.id.main_sc).setScrollViewListener(this)

        refreshView()

        initListener()
    }

    //解析通知栏内的参数
    private fun processNotificationParam(): Boolean {
        // The payload is read from the intent's data URI first. Only when that is empty is the
        // "JMessageExtra" string extra used.
        var data: String? = null
        if (intent.data != null) {
            data = intent.data!!.toString()
        }
        if(TextUtils.isEmpty(data)) {
            if (intent.extras != null) {
                data = intent.extras!!.getString("JMessageExtra")
            }
        }

        if(!TextUtils.isEmpty(data)) {
            try {
                val jo = JSONObject(data)
                val rom_msg_id = jo.optString("msg_id")
                // The ROM type is read as an int and narrowed to a byte, the type
                // reportNotificationOpened takes.
                val rom_type = jo.optInt("rom_type").toByte()
                JPushInterface.reportNotificationOpened(this, rom_msg_id, rom_type)
                // getJSONObject throws when "n_extras" is absent. The catch below turns that into
                // false, so refreshView falls back to the intent extra.
                val n_extras = jo.getJSONObject("n_extras") //获取附加字段
                val extras_index = n_extras?.getString("extras_index")
                // Only the "zcs_maintain_noti" index, with a nested object under that same key, is
                // treated as a reminder. Anything else returns false.
                if(extras_index.equals("zcs_maintain_noti") && Judge.p(n_extras?.getJSONObject(extras_index))){
                    val sObj = n_extras?.getJSONObject(extras_index)?.toString()
                    msgMaintainRemindChildBean = if(sObj.isNullOrEmpty()) null else Gson().fromJson(sObj, MsgMaintainRemindChildBean::class.java)
                    // If Gson yields no bean, the not-null assertion throws and the method returns
                    // false through the catch.
                    val carBean = checkCarExist(msgMaintainRemindChildBean!!.carUserId)
                    if(Judge.p(carBean)){
                        msgMaintainRemindChildBean!!.plateNumber = carBean!!.plateNumber
                    }
                    return true
                }
                else
                {
                    return false
                }
            } catch (e: Exception) {
                return false
            }
        }
        else {
            return false
        }
    }

    /**
     * Roles 1 and 2 match the reminder's carUserId against each car's carUserId, while roles 3 and
     * 4 match it against the car's id. Any other role, or a list for which Judge.n holds, gives
     * null.
     */
    private fun checkCarExist(carUserId: String?): CarDataBean? {
        val carList = getCacheCarList()
        if(Judge.n(carList)){
            return null
        }
        else
        {
            if(Judge.p(carList)){
                val role = SharePreferenceUtils.getInt(mContext, "role")
                when(role){
                    1, 2 -> {
                        return carList.find { it.carUserId == carUserId }
                    }
                    3, 4 -> {
                        return carList.find { it.id == carUserId }
                    }
                    else -> return null
                }
            }
            else
            {
                return null
            }
        }
    }

    /**
     * Notification parsing is tried first. The result decides whether the serializable "bean"
     * extra replaces it.
     */
    private fun refreshView() {
        val processResult = processNotificationParam()
        if(!processResult)
        {
            msgMaintainRemindChildBean = intent.getSerializableExtra("bean") as MsgMaintainRemindChildBean?
        }

        if (msgMaintainRemindChildBean != null) {
            try {
                findViewById<TextViewBarlowBold>(R.id.tvPlateNumber).text = msgMaintainRemindChildBean!!.plateNumber ?: ""

                // Repeats the role-based lookup of checkCarExist, because the whole car record is
                // needed here, not just the plate number.
                val carList = getCacheCarList()
                if (Judge.p(carList)) {
                    var carModelBeanFinal: CarDataBean? = null
                    val role = SharePreferenceUtils.getInt(mContext, "role")
                    when (role) {
                        1, 2 -> {
                            carModelBeanFinal = carList.find { it.carUserId == msgMaintainRemindChildBean!!.carUserId }
                        }
                        3, 4 -> {
                            carModelBeanFinal = carList.find { it.id == msgMaintainRemindChildBean!!.carUserId }
                        }
                        else -> {
                        }
                    }
                    // A missing or empty brand picture shows the default car image. A picture URL
                    // without an "http" prefix is treated as scheme-relative and gets "http:"
                    // prepended.
                    if (Judge.p(carModelBeanFinal)) {
                        if (carModelBeanFinal!!.carBrandPicture.isNullOrEmpty()) {
                            findViewById<ImageView>(R.id.ivPlate).setImageResource(R.mipmap.carmoren)
                        } else {
                            if (carModelBeanFinal.carBrandPicture.startsWith("http")) {
                                ImageLoaderUtils.showImage(findViewById<ImageView>(R.id.ivPlate), carModelBeanFinal.carBrandPicture, R.mipmap.carmoren, R.mipmap.carmoren)
                            } else {
                                ImageLoaderUtils.showImage(findViewById<ImageView>(R.id.ivPlate), "http:" + carModelBeanFinal.carBrandPicture, R.mipmap.carmoren, R.mipmap.carmoren)
                            }
                        }
                    } else {
                        findViewById<ImageView>(R.id.ivPlate).setImageResource(R.mipmap.carmoren)
                    }

                    // When no car matched, the not-null assertion here throws. The catch then
                    // leaves the model, mileage and date views as they were.
                    findViewById<TextView>(R.id.tvPlateType).text = (carModelBeanFinal!!.carBrandName ?: "").plus(" ").plus(carModelBeanFinal.carSeriesName ?: "").plus(" ").plus(carModelBeanFinal.carModelName ?: "")
                    var mileStr = carModelBeanFinal.nextMaintainMile.toString()
                    // Drops a trailing ".0" from the mileage. For example, "12000.0" has length 7
                    // and lastIndexOf(".0", 5) is 5, so it becomes "12000". "12000.5" is left
                    // unchanged.
                    if (mileStr.lastIndexOf(".0", mileStr.length - 2) == mileStr.length - 2) mileStr = mileStr.substring(0, mileStr.length - 2)
                    findViewById<TextViewBarlowCondensedMedium>(R.id.tvMainTainTotalMileCount).text = mileStr
                    // Expects the date to start with a ten-character year-month-day form separated
                    // by "-". The year is shown alone, and month and day are joined with ".". A
                    // shorter string throws and is caught.
                    val dateStr: String = carModelBeanFinal.nextMaintainDate.substring(0, 10)
                    val strArr: List<String> = dateStr.split("-")
                    findViewById<TextViewBarlowCondensedMedium>(R.id.tvMainTainTotalYearCount).text = strArr[0]
                    findViewById<TextViewBarlowCondensedMedium>(R.id.tvMainTainTotalDateCount).text = strArr[1] + "." + strArr[2]

                }
            } catch (e: Exception) {
                // incomplete car data leaves the remaining views unchanged
            }

        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    /**
     * At the top (t <= 0) the bar becomes transparent with white title and icon, and the flag is
     * reset. From 150 onward it turns opaque white with dark title and icon, once per return to
     * the top. Offsets between 1 and 149 change nothing.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, isTop: Boolean) {
        if (t <= 0) {
            repeatFlag = true
            findViewById<RelativeLayout>(R.id.rlTop).setBackgroundColor(Color.argb(0, 255, 255, 255))
            findViewById<TextView>(R.id.tvTitle).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<ImageView>(R.id.ivBack).setImageResource(R.mipmap.ic_arr_left_white)

            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.0f)
                    .init()

        } else if (t >= 150) {
            if (!repeatFlag) return
            repeatFlag = false
            findViewById<RelativeLayout>(R.id.rlTop).setBackgroundColor(Color.argb(255, 255, 255, 255))
            findViewById<TextView>(R.id.tvTitle).setTextColor(Color.parseColor("#333333"))
            findViewById<ImageView>(R.id.ivBack).setImageResource(R.mipmap.left)

            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 1.0f)
                    .init()
        }
    }

    /**
     * No action is taken when the scroll view reaches its bottom or top edge.
     */
    override fun onBottom() {}

    override fun onTop() {}
}
