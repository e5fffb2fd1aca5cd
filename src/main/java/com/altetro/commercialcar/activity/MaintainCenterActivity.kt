/*
 * Shows a car's maintenance summary: brand picture, plate, model, miles and days left until the
 * next maintenance, and the next maintenance date. All of these are read from the launching
 * intent's extras, and the number of maintenance records is fetched from the server.
 * setContentView wires the scroll listener, EventBus registration, view filling, click listeners
 * and the record query, and on first use schedules a two-page highlight guide. The activity's
 * intent acts as shared state: the mileage calculation writes currentMile and
 * nextMaintainMileCount back into it, and the same intent is forwarded to the three detail
 * screens. Scrolling switches the top bar between transparent and opaque white.
 */
package com.altetro.commercialcar.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.altetro.commercialcar.R
import com.altetro.commercialcar.base.BaseActivity
import com.altetro.commercialcar.bean.MaintainRecordBean
import com.altetro.commercialcar.bean.RefreshCarDetailEvent
import com.altetro.commercialcar.bean.RefreshMaintainCenterEvent
import com.altetro.commercialcar.http.HttpMethod
import com.altetro.commercialcar.http.http
import com.altetro.commercialcar.utils.CommonUtil
import com.altetro.commercialcar.utils.ImageLoaderUtils
import com.altetro.commercialcar.utils.Judge
import com.altetro.commercialcar.utils.SharePreferenceUtils
import com.altetro.commercialcar.widget.CalculateMileCountDialog
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowBold
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowCondensedMedium
import com.altetro.commercialcar.widget.ObservableScrollView

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MaintainCenterActivity : BaseActivity(), View.OnClickListener,
    ObservableScrollView.ScrollViewListener {


    private val TAG = MaintainCenterActivity::class.java.simpleName
    /**
     * Holds the records parsed from the Query response. It starts empty, and only its size is
     * shown on this screen.
     */
    var maintainRecordList: List<MaintainRecordBean> = ArrayList()
    /**
     * True while the bar is transparent. It lets the opaque branch of onScrollChanged run once per
     * trip past 150, until scrolling back to 0 sets it again.
     */
    private var repeatFlag = true

    override fun setContentView() {

        setView(R.layout.activity_maintain_center, true, R.id.rlTop)
        findViewById<ObservableScrollView>(R.id.main_sc).setScrollViewListener(this)
        // The subscriber is sticky, so a RefreshMaintainCenterEvent posted earlier is delivered
        // during register and triggers a record query before the one made a few lines below.
        EventBus.getDefault().register(this)
        refreshView()
        initListener()
        getMaintainRecordList()
        // When the check on the stored "MaintainGuide" flag passes, the flag is set to true first
        // and the guide is shown after 500 ms through the handler.
        if (Judge.n(SharePreferenceUtils.getBoolean(mActivity, "MaintainGuide"))) {
            SharePreferenceUtils.setBoolean(mActivity, "MaintainGuide", true)
            handler.sendEmptyMessageDelayed(0, 500)
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent is needed because refreshView, the requests and the click
        // handlers all read `intent`; without it they would keep the first launch's extras.
        this.intent = intent
        refreshView()
        getMaintainRecordList()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun refreshView() {
        if (intent.getStringExtra("carBrandPicture").isNullOrEmpty())
            findViewById<ImageView>(R.id.ivPlate).setImageResource(R.mipmap.carmoren)
        else if (intent.getStringExtra("carBrandPicture")!!.startsWith("http"))
            ImageLoaderUtils.showImage(
                findViewById(R.id.ivPlate),
                intent.getStringExtra("carBrandPicture"),
                R.mipmap.carmoren,
                R.mipmap.carmoren
            )
        else
            ImageLoaderUtils.showImage(
                findViewById(R.id.ivPlate),
                "http:" + intent.getStringExtra("carBrandPicture"),
                R.mipmap.carmoren,
                R.mipmap.carmoren
            )
        findViewById<TextViewBarlowBold>(R.id.tvPlateNumber).text = intent.getStringExtra("plateNumber") ?: ""
        // Brand, series and model are joined with single spaces, and a missing part becomes empty,
        // so only a brand gives "Brand" followed by two spaces.
        findViewById<TextView>(R.id.tvPlateType).text = "${intent.getStringExtra("carBrandName") ?: ""} ${intent.getStringExtra("carSeriesName") ?: ""} ${intent.getStringExtra("carModelName") ?: ""}"
        findViewById<TextViewBarlowCondensedMedium>(R.id.tvMainTainMileCount).text = intent.getStringExtra("nextMaintainMileCount") ?: "0"
        findViewById<TextViewBarlowCondensedMedium>(R.id.tvMainTainTimeCount).text = intent.getStringExtra("nextMaintainDateCount")?:"0"

        findViewById<TextViewBarlowCondensedMedium>(R.id.tvMainTainTotalMileCount).text = intent.getStringExtra("nextMaintainMile")?:"0"
        // Takes the first 10 characters as YYYY-MM-DD and splits them on "-", showing the year and
        // "MM.DD". A null value, a shorter string or fewer than three parts throws, and the
        // exception is swallowed, leaving those two fields as they were.
        try {
            val nextMaintainDate = intent.getStringExtra("nextMaintainDate")
            val date = nextMaintainDate!!.substring(0, 10)
            val split = date.split("-")
            findViewById<TextViewBarlowCondensedMedium>(R.id.tvMainTainTotalYearCount).text = split[0]
            findViewById<TextViewBarlowCondensedMedium>(R.id.tvMainTainTotalDateCount).text = "${split[1]}.${split[2]}"
        } catch (e: Exception) {
            e.message
        }

    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llMainTainMileCount).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlMaintainInfo).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlMaintainRecord).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlMaintainCircle).setOnClickListener(this)
    }

    private fun showCalculateDialog() {
        // The dialog is given the currentMile extra, or an empty string when absent, and its
        // callback receives the entered text.
        CalculateMileCountDialog(this).show(intent.getStringExtra("currentMile") ?: "") {
            calculateMilesCount(it)
        }
    }

    /*
   *  计算里程倒数
   * */
    private fun calculateMilesCount(txt: String) {
        // Empty input sends no request and shows no progress dialog.
        if (txt.isEmpty()) return
        showProgressDialog()
        val tag = "$TAG 计算里程倒数"
        http {

            url = "https://api-gateway.example/api/v1/maintain/CalculateMilesCount"
            method = HttpMethod.PUT
            this.tag = tag
            atv = mActivity
            paramsMap = HashMap()
            paramsMap!!["channelType"] = 25
            paramsMap!!["carUserId"] = intent.getStringExtra("carUserId") ?: ""
            paramsMap!!["currentMiles"] = txt
            paramsMap!!["nextMaintainMiles"] = intent.getStringExtra("nextMaintainMile") ?: "0"
            success {
                // Once the activity is destroyed, the response is ignored so no views are touched.
                if (this@MaintainCenterActivity.isDestroyed) return@success
                dismissProgressDialog()
                try {
                    // currentMile is stored before the ret check, so the next dialog gets the
                    // entered value even when the server rejects it.
                    intent.putExtra("currentMile", txt)
                    if (JSONObject(it).optInt("ret") == 0) {
                        var milesCount = JSONObject(it).optDouble("data").toString()
                        // Removes a trailing ".0" from the number's text, so 1200.0 shows as
                        // "1200" while 1200.5 stays unchanged.
                        if (milesCount.lastIndexOf(".0") == milesCount.length - 2)
                            milesCount = milesCount.substring(0, milesCount.length - 2)
                        intent.putExtra("nextMaintainMileCount", milesCount)
                        findViewById<TextViewBarlowCondensedMedium>(R.id.tvMainTainMileCount).text = intent.getStringExtra("nextMaintainMileCount") ?: "0"
                        // The "refreshcarlist" flag and RefreshCarDetailEvent are only set and
                        // posted when ret is 0.
                        SharePreferenceUtils.setBoolean(
                            mContext,
                            "refreshcarlist",
                            true
                        )
                        EventBus.getDefault().post(RefreshCarDetailEvent())
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message
                }
            }
            // A failure only hides the progress dialog, and every view keeps its previous value.
            fail {
                if (this@MaintainCenterActivity.isDestroyed) return@fail
                dismissProgressDialog()
            }
        }
    }


    /**
     * 获取保养记录
     * */
    private fun getMaintainRecordList() {
        showProgressDialog()
        val tag = "$TAG 获取保养记录"
        http {
            url = "https://api-gateway.example/api/v1/maintain/Query"
            method = HttpMethod.GET
            this.tag = tag
            atv = mActivity
            paramsMap = HashMap()
            paramsMap!!["channelType"] = 25
            paramsMap!!["carUserId"] = intent.getStringExtra("carUserId") ?: ""
            success {
                if (this@MaintainCenterActivity.isDestroyed) return@success
                dismissProgressDialog()
                try {
                    // If "data" is missing or is not an array, getJSONArray throws before the
                    // assignment, so the list and the count view keep their previous state.
                    maintainRecordList = Gson().fromJson(
                        JSONObject(it).getJSONArray("data").toString(),
                        object : TypeToken<List<MaintainRecordBean>>() {}.type
                    )
                    // The count is hidden first so that an empty result clears a count shown
                    // earlier. INVISIBLE keeps the row's layout space.
                    findViewById<LinearLayout>(R.id.llRecordNum).visibility = View.INVISIBLE
                    if (maintainRecordList.isNotEmpty()) {
                        findViewById<LinearLayout>(R.id.llRecordNum).visibility = View.VISIBLE
                        findViewById<TextViewBarlowCondensedMedium>(R.id.tvRecordNum).text = "${maintainRecordList.size}"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message
                }
            }
            fail {
                if (this@MaintainCenterActivity.isDestroyed) return@fail
                dismissProgressDialog()
            }
        }
    }
    // 引导页
    private fun initGuide() {
        // The first page highlights the mileage box and the second the record row, and the label
        // includes the plate number.
        NewbieGuide.with(this).setLabel("Calculate" + intent.getStringExtra("plateNumber"))//设置引导层标示区分多个页面引导层，必传!否则报错
            .addGuidePage(
                GuidePage.newInstance()
                    .setBackgroundColor(resources.getColor(R.color.guide_mask_bg))
                    .addHighLight(findViewById(R.id.llMainTainMileCount))
                    .setLayoutRes(R.layout.layout_guide_mask3)
            )
            .addGuidePage(
                GuidePage.newInstance()
                    .setBackgroundColor(resources.getColor(R.color.guide_mask_bg))
                    .addHighLight(findViewById(R.id.rlMaintainRecord))
                    .setLayoutRes(R.layout.layout_guide_mask4)
            )
            .show()
    }

    /**
     * Every message runs initGuide whatever its what value. Returning false passes the message on
     * to Handler.handleMessage as well.
     */
    private val handler = Handler(Handler.Callback {
        initGuide()
        false
    })

    //刷新  保养中心
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshMaintainCenterEvent) {
        // Re-queries only the record list; the intent-based fields are not refreshed here.
        getMaintainRecordList()
    }

    override fun onClick(v: View) {
        // Each branch compares v with a freshly looked-up view. When CommonUtil.isFastClick
        // returns true, the action is skipped.
        when (v) {
            findViewById<ImageView>(R.id.ivBack) -> finish()
            findViewById<LinearLayout>(R.id.llMainTainMileCount) -> if (!CommonUtil.isFastClick())
                showCalculateDialog()
            findViewById<RelativeLayout>(R.id.rlMaintainInfo) -> if (!CommonUtil.isFastClick()) {
                // This activity's own intent is re-targeted and sent on, so every extra goes to
                // the next screen, including values updated by the mileage calculation.
                intent.setClass(mContext, CalculateMaintainActivity::class.java)
                startActivity(intent)
            }
            findViewById<RelativeLayout>(R.id.rlMaintainRecord) -> if (!CommonUtil.isFastClick()) {
                intent.setClass(mContext, MaintainRecordActivity::class.java)
                startActivity(intent)
            }
            findViewById<RelativeLayout>(R.id.rlMaintainCircle) -> if (!CommonUtil.isFastClick()) {
                intent.setClass(mContext, MaintainCircleTableActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onScrollChanged(x1: Int, y1: Int, x2: Int, y2: Int, isTouchBottom: Boolean) {
        // At offset 0 or above it, the transparent styling is reapplied on every callback. Between
        // 1 and 149 nothing changes, and at 150 or more the opaque styling is applied once until
        // the top is reached again.
        if (y1 <= 0) {
            repeatFlag = true
            // 完全透明
            findViewById<RelativeLayout>(R.id.rlTop).setBackgroundColor(Color.argb(0, 255, 255, 255))
            findViewById<TextView>(R.id.tvTitle).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<ImageView>(R.id.ivBack).setImageResource(R.mipmap.ic_arr_left_white)
            //初始化沉浸式
            ImmersionBar.with(this).statusBarDarkFont(true, 0f).init()
        } else if (y1 >= 150) {
            if (!repeatFlag) return
            repeatFlag = false
            // 完全不透明
            findViewById<RelativeLayout>(R.id.rlTop).setBackgroundColor(Color.argb(255, 255, 255, 255))
            findViewById<TextView>(R.id.tvTitle).setTextColor(Color.parseColor("#333333"))
            findViewById<ImageView>(R.id.ivBack).setImageResource(R.mipmap.left)
            //初始化沉浸式
            ImmersionBar.with(this).statusBarDarkFont(true, 1f).init()
        }
    }

    /**
     * Left empty; only the offset changes in onScrollChanged affect this screen.
     */
    override fun onTop() {
    }

    override fun onBottom() {
    }
}
