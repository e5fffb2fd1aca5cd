/*
 * Shows a vehicle's insurance reminder: end date, a day count, the insurer's name, and a call
 * button for the insurer's phone. On each launch or new intent, initData takes a bean from a push
 * payload or the "bean" extra, works out carUserId, and always fetches fresh data from the server,
 * which refreshLayout then draws. The edit button passes the current bean and carUserId to
 * InsuranceEditActivity. EventBus registration lasts from setContentView to onDestroy, so a
 * FinishInsuranceRemindEvent closes this screen.
 */
package com.altetro.commercialcar.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.altetro.commercialcar.R
import com.altetro.commercialcar.base.BaseActivity
import com.altetro.commercialcar.bean.FinishInsuranceRemindEvent
import com.altetro.commercialcar.bean.InsuranceRemindBean
import com.altetro.commercialcar.bean.MsgInsuranceRemindBean
import com.altetro.commercialcar.http.HttpMethod
import com.altetro.commercialcar.http.http
import com.altetro.commercialcar.utils.CommonUtil
import com.altetro.commercialcar.utils.Judge
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowBold
import com.altetro.commercialcar.widget.InfoDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class InsuranceRemindActivity : BaseActivity() {

    private val TAG = InsuranceRemindActivity::class.java.simpleName
    private var insuranceRemindBean: InsuranceRemindBean? = null
    private var carUserId: String? = null //请求保险信息时使用的车辆用户id

    override fun setContentView() {
        setView(R.layout.activity_insurance_remind)
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            if (!CommonUtil.isFastClick()) {
                val intent = Intent(mContext, InsuranceEditActivity::class.java)
                val bundle = Bundle()
                // The bean can still be null here if no data has arrived yet.
                bundle.putSerializable("beanEdit", insuranceRemindBean)
                bundle.putString("carUserId", carUserId)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        findViewById<LinearLayout>(R.id.llCall).setOnClickListener {
            if (!CommonUtil.isFastClick()) {
                // Before any data is loaded the bean is null, so tapping the call row does
                // nothing.
                insuranceRemindBean?.apply {
                    InfoDialog(mActivity).show("拨打：$insuranceCompanyTel", "",
                        "取消", "确定",
                        {
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$insuranceCompanyTel"))
                            startActivity(intent)
                        }, null)
                }
            }
        }
        initData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, initData would keep reading the extras of the first launch intent.
        setIntent(intent)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initData() {
        // A recognised notification payload takes priority, and the "bean" extra is read only when
        // parsing it fails.
        if (!processNotificationParam()) {
            insuranceRemindBean = intent.getSerializableExtra("bean") as InsuranceRemindBean?
        }
        //优先使用bean中的carUserId，没有时再取intent中传入的值
        if (Judge.p(insuranceRemindBean)) {
            carUserId = insuranceRemindBean?.carUserId
        }
        if (Judge.n(carUserId)) {
            carUserId = intent.getStringExtra("carUserId") ?: ""
        }
        // The server fetch runs even when a bean already came from a notification, and its result
        // replaces that bean.
        loadData()

        val fromMsg = intent.getBooleanExtra("fromMsg", false)
        if (Judge.p(fromMsg)) {
            refreshUnread()
        }
    }

    private fun refreshUnread() {
        // INVISIBLE hides the edit button but keeps its space in the layout.
        findViewById<TextView>(R.id.tvEdit).visibility = View.INVISIBLE

    }

    private fun loadData() {
        showProgressDialog()
        http {
            url = "https://gateway.example/api/v2/UserVehicle/queryinsurance"
            method = HttpMethod.GET
            tag = TAG
            atv = mActivity
            paramsMap = HashMap()
            // A null carUserId is sent as an empty string.
            paramsMap!!["carUserId"] = carUserId ?: ""
            success { json ->
                if (isDestroyed) return@success
                dismissProgressDialog()
                try {
                    // If "data" is missing or not an object this throws, the error is swallowed,
                    // and the previous bean and layout stay.
                    val s = JSONObject(json).getJSONObject("data").toString()
                    insuranceRemindBean = if (s.isEmpty()) null else Gson().fromJson(s, InsuranceRemindBean::class.java)
                    refreshLayout()
                } catch (e: Exception) {

                }
            }
            fail { _json ->
                if (isDestroyed) return@fail
                // On failure only the progress dialog closes, and the last bean stays on screen.
                dismissProgressDialog()
            }
        }
    }

    /**
     * 识别通知参数，上报通知打开等后续操作
     *
     * @return true:识别到参数，已做处理，false:未识别到参数，需要自行做其他处理
     */
    private fun processNotificationParam(): Boolean {
        var data: String? = null
        if (intent.data != null) {
            // The payload can come either as the intent's data URI or as the "JMessageExtra"
            // string extra.
            data = intent.data.toString()
        }
        if (TextUtils.isEmpty(data) && intent.extras != null) {
            data = intent.extras!!.getString("JMessageExtra")
        }
        if (TextUtils.isEmpty(data)) {
            return false
        }

        try {
            val extra = JSONObject(data)
            // 上报通知已打开
            val id = extra.optString("msg_id")
            // optInt yields 0 when "rom_type" is absent, and toByte keeps only the low eight bits.
            val type = extra.optInt("rom_type").toByte()
            JPushInterface.reportNotificationOpened(this,id,type)

            // getJSONObject throws when "n_extras" is absent, which lands in the catch and returns
            // false.
            val nExtras = extra.getJSONObject("n_extras")
            val extrasIndex = nExtras?.getString("extras_index")
            // Only this one index value is accepted, so other notification types return false.
            if (extrasIndex == "zcs_insurance_noti") {
                val extraBean = nExtras?.getJSONObject(extrasIndex)
                if (Judge.p(extraBean)) {
                    // The notification uses its own bean shape, which convert maps into an
                    // InsuranceRemindBean.
                    insuranceRemindBean = Gson().fromJson(nExtras.getJSONObject(extrasIndex).toString(), MsgInsuranceRemindBean::class.java).convert()
                    refreshUnread()
                    return true
                }
            }
        } catch (e: JSONException) {
            //解析失败时按未识别到参数处理
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    fun refreshLayout() {
        insuranceRemindBean?.apply {
            //刷新界面
            val split = insuranceEndTime.split("-")
            findViewById<TextViewBarlowBold>(R.id.tvYear).text = split[0]
            findViewById<TextViewBarlowBold>(R.id.tvDate).text = "${split[1]}.${split[2].substring(0, 2)}"
            findViewById<TextViewBarlowBold>(R.id.tvDay).text = "$insuranceDate"
            findViewById<TextView>(R.id.tvCompany).text = insuranceCompanyName
        }
    }

    /**
     * MAIN delivery makes finish run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FinishInsuranceRemindEvent) {
        finish()
    }

}
