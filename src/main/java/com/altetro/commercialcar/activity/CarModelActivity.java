/*
 * Runs a three-level vehicle picker: a brand list indexed by letter, a sliding panel of series
 * grouped under sub-brands, and a second sliding panel of models for the chosen series. Each tap
 * fetches the next level over HTTP, parses the JSON "Data" array into beans and installs a new
 * adapter. The brand and series fields collect the user's choices as they go. Picking a model
 * returns the whole selection to the caller with RESULT_OK and finishes the activity. The isClose2
 * and isClose3 flags record which panels are open. The back key, the left image and horizontal
 * swipes all close the topmost open panel first.
 */
package com.altetro.commercialcar.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.CarAdapter;
import com.altetro.commercialcar.adapter.SelectBrandSecExpandAdapter;
import com.altetro.commercialcar.adapter.SelectBrandThirdAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.base.BaseOnGestureListener;
import com.altetro.commercialcar.bean.CarBrandSecChild;
import com.altetro.commercialcar.bean.CarInfoBean;
import com.altetro.commercialcar.bean.ChildCarBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.DisplayUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.ImageLoaderUtils;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.view.CharacterParser;
import com.altetro.commercialcar.view.PinyinComparator;
import com.altetro.commercialcar.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarModelActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, SectionIndexer, SideBar.OnTouchingLetterChangedListener {
    private final String TAG = CarModelActivity.class.getSimpleName();
    ImageView imgLeftCarModel;
    LinearLayout mTitleLayout;
    TextView mTitle;
    ListView mListView;
    TextView tvName;
    ImageView imgPinpai;
    TextView tvName2;
    ImageView imgPinpai2;
    TextView tvThreeCarName;

    private CharacterParser mCharacterParser;
    private PinyinComparator mPinyinComparator;
    private List<CarInfoBean> mListFirst;
    public List<CarBrandSecChild> mListSec;
    public List<ChildCarBean> mListThird;
    private CarAdapter mAdaptetFirst;
    /**
     * Starts at -1 so that the first onScroll always sees a change and sets the sticky header
     * text.
     */
    private int mLastFirstVisibleItem = -1;
    /**
     * Read from the launching intent. In this class it is only logged.
     */
    private String zero;
    private String firstImgCarIcon;//一层品牌logo
    private String oneName;//一层品牌名称
    private String oneId;//一层品牌
    private String seriesId;//作为二层车型
    private String seriesName;//二层车系名称

    public SelectBrandSecExpandAdapter mSecAdapter;
    private ExpandableListView mlvSecond;
    private ViewGroup layoutSec;
    private GestureDetector detector;
    /**
     * True while the series panel is moved off screen. openView2 and closeView2 flip it, and the
     * touch, swipe, back-key and left-image handlers all branch on it.
     */
    private boolean isClose2 = true;
    /**
     * The same flag for the model panel. While that panel is open it takes precedence: back and
     * the left image close it first, and swipes on the brand list or series panel are ignored.
     */
    private boolean isClose3 = true;
    /**
     * A single instance is shared by all three touch listeners. Each of them stores in it which
     * surface is being touched.
     */
    private MyOnGestureListener listener;

    private ListView mLvThird;
    private ViewGroup layoutThird;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_carmodel);
        imgLeftCarModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Steps back one level: from the model panel to the series panel, from the series
                // panel to the brand list, and from the brand list out of the activity.
                if (!isClose3) {
                    closeView3();
                    openView2();
                } else if (!isClose2) {
                    closeView2();
                } else {
                    finish();
                }
            }
        });
        zero = getIntent().getStringExtra("zero");
        GlobalKt.log(TAG, "zero:" + zero);
        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = new PinyinComparator();
        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        TextView dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(this);
        // The brand list uses item type 1 and touch id 0. The series panel uses touch id 1, and
        // the model list uses item type 3 and touch id 2.
        mListView.setOnItemClickListener(new MyOnItemClickListener(1));
        mListView.setOnTouchListener(new MyOnTouchListener(0));
        mListView.setOnScrollListener(new LvScrollerListener());
        getFirstLv();

        listener = new MyOnGestureListener();
        detector = new GestureDetector(getActivity(), listener);
        mlvSecond = (ExpandableListView) findViewById(R.id.mLvSecond);
        layoutSec = (ViewGroup) findViewById(R.id.slidView);
        layoutSec.setOnTouchListener(new MyOnTouchListener(1));
        mlvSecond.setOnChildClickListener(this);
        mlvSecond.setGroupIndicator(null);

        mLvThird = (ListView) findViewById(R.id.mLvThird);
        mLvThird.setOnItemClickListener(new MyOnItemClickListener(3));
        layoutThird = (ViewGroup) findViewById(R.id.slidView2);
        layoutThird.setOnTouchListener(new MyOnTouchListener(2));
        // The listener and detector are built a second time here. The touch listeners read both
        // fields only when a touch arrives, so they use this second pair.
        listener = new MyOnGestureListener();
        detector = new GestureDetector(getActivity(), listener);
    }

    private void getFirstLv() {
        showProgressDialog();
        // Loads the brand list, gives each brand a sort letter, sorts the list and installs the
        // adapter. Until mListFirst is set, the letter index and the sticky header fall back to
        // defaults (0, -1 or "A").
        Http.httpGet("https://api.example/api/vehicle/Brand/TopBrandList", null, TAG, mActivity, new HttpCallback() {
            @Override
            public void onResponse(String result, int id) {
                dismissProgressDialog();
                GlobalKt.log(TAG, "第一层数据:" + result);
                mListFirst = JsonUtil.getJsonList(result, CarInfoBean.class, "Data");
                // 根据a-z进行排序源数据
                filledData(mListFirst);
                Collections.sort(mListFirst, mPinyinComparator);
                mAdaptetFirst = new CarAdapter(CarModelActivity.this, mListFirst);
                mListView.setAdapter(mAdaptetFirst);
                mListView.setTextFilterEnabled(true);
            }
        });
    }

    //获取第二层数据
    private void getSecList(String result, String id) {
        // Expects "Data" to be an array of groups, each with a "Name" and a "Vehicle_Series" array
        // of Id/Name pairs. Each group becomes one expandable header whose children are its
        // series. Any exception is only printed, and then no new adapter is installed.
        try {
            JSONObject object = new JSONObject(result);
            mListSec = new ArrayList<>();
            JSONArray array = object.getJSONArray("Data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                CarBrandSecChild carSecChild = new CarBrandSecChild();
                carSecChild.setHeadName(obj.optString("Name"));
                JSONArray array1 = obj.getJSONArray("Vehicle_Series");
                List<ChildCarBean> childList = new ArrayList<>();
                for (int j = 0; j < array1.length(); j++) {
                    JSONObject obj2 = array1.getJSONObject(j);
                    ChildCarBean childBean = new ChildCarBean();
                    childBean.setId(obj2.optString("Id"));
                    childBean.setName(obj2.optString("Name"));
                    childList.add(childBean);
                }
                carSecChild.setChildCarList(childList);
                mListSec.add(carSecChild);
            }
            mSecAdapter = new SelectBrandSecExpandAdapter(mListSec, this);
            mlvSecond.setAdapter(mSecAdapter);
            // Every group is expanded so that all series are visible without tapping the headers.
            for (int i = 0; i < mListSec.size(); i++) {
                mlvSecond.expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 为ListView填充数据
     */
    private void filledData(List<CarInfoBean> data) {
        // Example: a brand whose pinyin starts with "b" gets "B", and one starting with a digit or
        // another non-letter gets "#". The index and header code read the first character of these
        // one-character letters.
        for (int i = 0; i < data.size(); i++) {
            CarInfoBean mCar = data.get(i);
            // 汉字转换成拼音
            String pinyin = mCharacterParser.getSelling(mCar.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                mCar.setSortLetters(sortString.toUpperCase());
            } else {
                mCar.setSortLetters("#");
            }
        }
    }

    /**
     * Expects "Data" to be an array whose entries each hold an "infolist" array. Every entry in
     * those arrays becomes one model row, appended to mListThird in order; mListThird must already
     * be the list created by onChildClick. A null result does nothing, and a JSONException stops
     * parsing before the adapter is set.
     */
    private void thirdThree(String result) {
        if (result != null) {
            try {
                JSONObject object = new JSONObject(result);
                JSONArray array = object.getJSONArray("Data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    JSONArray array1 = obj.getJSONArray("infolist");
                    for (int j = 0; j < array1.length(); j++) {
                        ChildCarBean bean = new ChildCarBean();
                        JSONObject obj1 = array1.getJSONObject(j);
                        bean.setId(obj1.optString("Id"));
                        bean.setName(obj1.optString("VehicleName"));
                        bean.setDisplacement(obj1.optString("Displacement"));
                        bean.setYear(obj1.optString("Year"));
                        mListThird.add(bean);
                    }
                }
                SelectBrandThirdAdapter thirdAdapter = new SelectBrandThirdAdapter(CarModelActivity.this, mListThird);
                mLvThird.setAdapter(thirdAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        VdsAgent.onChildClick(this, expandableListView, view, groupPosition, childPosition, id);
        // The model panel opens before the request is sent, so the series name appears in its
        // header while the models load.
        openView3();
        // A fresh list is made before each request. A response whose list has since been replaced
        // by a later tap is dropped.
        mListThird = new ArrayList<>();
        final List<ChildCarBean> requestList = mListThird;
        // The tapped child is the ChildCarBean of one series. Its id and name are kept so that a
        // later model pick can return them to the caller.
        ChildCarBean bean = (ChildCarBean) expandableListView.getExpandableListAdapter().getChild(groupPosition, childPosition);
        tvThreeCarName.setText(bean.getName());
        seriesId = bean.getId();
        seriesName = bean.getName();
        Http.httpGet("https://api.example/api/vehicle/Info/YearInfoListBySeriesID?seriesid=" + bean.getId(), null, TAG, mActivity, new HttpCallback() {
            @Override
            public void onResponse(String result, int id) {
                // The response can arrive after the activity is gone. In that case it is dropped
                // instead of touching the activity's views.
                if (isDestroyed()) return;
                if (requestList != mListThird) return;
                thirdThree(result);
            }
        });
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * sectionIndex is a character code, not an index: it is compared with the first character of
     * each row's sort letter. Example: with sort letters A, A, B, passing 66 ('B') returns 2, and
     * passing 67 returns -1. Rows with the same letter must be next to each other, so that the
     * first match is the start of the section.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (mListFirst == null) return 0;
        for (int i = 0; i < mListFirst.size(); i++) {
            String sortStr = mListFirst.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the row's sort letter, for example 66 for a row under "B".
        // It returns 0 for a position past the end of the list or before any data has loaded.
        return mListFirst != null && position < mListFirst.size() ? mListFirst.get(position).getSortLetters().charAt(0) : 0;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        if (mAdaptetFirst == null) return;
        // A result of -1 leaves the list where it is.
        int position = mAdaptetFirst.getPositionForSection(s.charAt(0));
        if (position != -1) {
            mListView.setSelection(position);
        }
    }

    /**
     * 关闭二层滑窗
     */
    private void closeView2() {
        // Slides the panel right by the screen width minus its left edge, so a panel laid out at
        // left 0 ends up just past the right side of the screen. The view stays VISIBLE, and the
        // flag changes at once, before the 500 ms animation finishes.
        ObjectAnimator o = ObjectAnimator.ofFloat(layoutSec, "translationX", DisplayUtil.getScreenWidth(getActivity()) - layoutSec.getLeft());
        o.setDuration(500).start();
        isClose2 = true;
    }

    /**
     * 打开二层滑窗
     */
    private void openView2() {
        // isShown is false while the panel is still hidden, for example on the first open, so it
        // is made visible before the animation starts.
        if (!layoutSec.isShown()) {
            layoutSec.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutSec, View.VISIBLE);
        }
        // Stops 230 px to the right of the panel's laid-out position, whereas openView3 moves its
        // panel all the way back to its laid-out position.
        ObjectAnimator o = ObjectAnimator.ofFloat(layoutSec, "translationX", 230f);
        o.setDuration(500).start();
        isClose2 = false;
    }

    /**
     * 关闭三层滑窗
     */
    private void closeView3() {
        ObjectAnimator o = ObjectAnimator.ofFloat(layoutThird, "translationX", DisplayUtil.getScreenWidth(getActivity()) - layoutThird.getLeft());
        o.setDuration(500).start();
        isClose3 = true;
    }

    /**
     * 打开三层滑窗
     */
    private void openView3() {
        if (!layoutThird.isShown()) {
            layoutThird.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutThird, View.VISIBLE);
        }
        ObjectAnimator o = ObjectAnimator.ofFloat(layoutThird, "translationX", 0f);
        o.setDuration(500).start();
        isClose3 = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes only the topmost open panel and consumes the key. When both panels are
            // closed, the key is passed to the superclass.
            if (!isClose3) {
                closeView3();
                return true;
            } else if (!isClose2) {
                closeView2();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //ListView滑动监听
    class LvScrollerListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Both values are character codes from the section methods: section is the letter of
            // the top row, and nextSection is the letter of the row below it.
            int section = getSectionForPosition(firstVisibleItem);
            // With firstVisibleItem + 1 on the last row, this call asks for a row past the end of
            // the list and gets section 0.
            int nextSection = getSectionForPosition(firstVisibleItem + 1);
            int nextSecPosition = getPositionForSection(+nextSection);
            // The header margin and text are reset only when the top row changes, not on every
            // scroll callback.
            if (firstVisibleItem != mLastFirstVisibleItem) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams();
                params.topMargin = 0;
                mTitleLayout.setLayoutParams(params);
                if (mListFirst == null || mListFirst.isEmpty()) mTitle.setText("A");
                else {
                    GlobalKt.log(TAG, "-------->>>" + mListFirst.get(getPositionForSection(section)).getSortLetters());
                    // Shows the letter of the first row in the top row's section, which is the
                    // same letter as the top row's own.
                    mTitle.setText(mListFirst.get(getPositionForSection(section)).getSortLetters());
                }
            }
            // The row below the top one starts a new letter, so the header is pushed up as that
            // row comes closer. Example: with a header height of 40 and a top-row bottom of 25,
            // the top margin becomes -15 and the header slides 15 px up. Once the bottom reaches
            // 40 or more, the margin goes back to 0.
            if (nextSecPosition == firstVisibleItem + 1) {
                View childView = view.getChildAt(0);
                if (childView != null) {
                    int titleHeight = mTitleLayout.getHeight();
                    int bottom = childView.getBottom();
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams();
                    if (bottom < titleHeight) {
                        float pushedDistance = bottom - titleHeight;
                        params.topMargin = (int) pushedDistance;
                        mTitleLayout.setLayoutParams(params);
                    } else {
                        if (params.topMargin != 0) {
                            params.topMargin = 0;
                            mTitleLayout.setLayoutParams(params);
                        }
                    }
                }
            }
            // Remembered so the next callback can tell whether the top row has changed.
            mLastFirstVisibleItem = firstVisibleItem;
        }
    }

    //滑动item监听
    class MyOnTouchListener implements View.OnTouchListener {
        private int mWhich;

        public MyOnTouchListener(int i) {
            this.mWhich = i;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every touch on the brand list and on both panels goes through the same detector, and
            // mWhich tells the gesture listener which surface the touch came from. Returning true
            // while the series panel is open consumes the touch, so the touched view's own
            // handling is skipped.
            detector.onTouchEvent(event);
            listener.setWhich(mWhich);
            return !isClose2;
        }
    }

    //item监听
    class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        private int type;

        public MyOnItemClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            // Type 1 is a brand row and type 3 is a model row. No other type is registered.
            switch (type) {
                case 1:
                    CarInfoBean carBean = (CarInfoBean) parent.getAdapter().getItem(position);
                    firstImgCarIcon = carBean.getImageUrl();
                    oneName = carBean.getName();
                    oneId = carBean.getId();
                    tvName.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvName, View.VISIBLE);
                    tvName.setText(oneName);
                    // An "http:" prefix is added to the stored image URL here. The caller later
                    // receives the value without the prefix.
                    ImageLoaderUtils.showImage(imgPinpai, "http:" + carBean.getImageUrl(), R.mipmap.carmoren, R.mipmap.carmoren);
                    tvName2.setText(oneName);
                    ImageLoaderUtils.showImage(imgPinpai2, "http:" + carBean.getImageUrl(), R.mipmap.carmoren, R.mipmap.carmoren);
                    openView2();
                    // The previous brand's series are cleared before the request, so they are not
                    // shown while the new ones load.
                    if (mSecAdapter != null) {
                        mListSec.clear();
                        mSecAdapter.notifyDataSetChanged();
                        mlvSecond.setAdapter(mSecAdapter);
                    }
                    Http.httpGet("https://api.example/api/vehicle/Brand/GetChildListByParentId?parentId=" + carBean.getId(), null, TAG, mActivity, new HttpCallback() {
                        @Override
                        public void onResponse(String result, int id) {
                            getSecList(result, carBean.getId());
                        }
                    });
                    break;
                case 3:
                    ChildCarBean childCarBean = (ChildCarBean) parent.getAdapter().getItem(position);
                    String threeName = childCarBean.getName();
                    String childId = childCarBean.getId();

                    // Returns the whole selection: the model bean under "carList", the brand and
                    // series ids and names, the brand logo URL, and the model's id and name under
                    // "brandId" and "thirdName".
                    Intent intent = new Intent();
                    intent.putExtra("carList", childCarBean);
                    intent.putExtra("oneId", oneId);
                    intent.putExtra("oneName", oneName);
                    intent.putExtra("carfirstIcon", firstImgCarIcon);
                    intent.putExtra("seriesId", seriesId);
                    intent.putExtra("seriesName", seriesName);
                    intent.putExtra("brandId", childId);
                    intent.putExtra("thirdName", threeName);
                    GlobalKt.log(TAG, "----------oneId--->" + oneId);
                    GlobalKt.log(TAG, "----------oneName--->" + oneName);
                    GlobalKt.log(TAG, "----------oneImg--->" + firstImgCarIcon);
                    GlobalKt.log(TAG, "----------twoId--->" + seriesId);
                    GlobalKt.log(TAG, "----------twoName--->" + seriesName);
                    GlobalKt.log(TAG, "----------threeId--->" + childId);
                    GlobalKt.log(TAG, "----------threeName--->" + threeName);
                    // This is the only result set in this class. Finishing through the left image
                    // sets no result.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }

        }
    }

    //继承滑动手势
    class MyOnGestureListener extends BaseOnGestureListener {

        private int mWhich = 0;

        public void setWhich(int which) {
            mWhich = which;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the previous x minus the current x, so a negative value, with a larger
            // horizontal than vertical move, means the finger moved right. Example: distanceX -12
            // and distanceY 3 count as a right scroll, but -12 and 20 do not.
            boolean isRightScroll = false;
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (distanceX < 0) {
                    isRightScroll = true;
                }
            }
            // Surfaces 0 and 1 (the brand list and the series panel) close the series panel on a
            // right swipe, but do nothing while the model panel is open. Surface 2 closes the
            // model panel on a right swipe.
            switch (mWhich) {
                case 0:
                case 1:
                    if (!isClose3) return true;
                    if (!isClose2 && isRightScroll) closeView2();
                    break;
                case 2:
                    if (isRightScroll)
                        closeView3();
                    break;
            }
            return true;
        }
    }


}
