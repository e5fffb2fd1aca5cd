/*
 * Runs a feedback form where the user enters an opinion, a name and one contact value, which may
 * be a mobile number or an email address. The text watchers and the opinion field's callback each
 * update a validity flag and then call `verifyDataLegal`, which enables the submit button only
 * when all required flags hold. A global layout listener records how much the visible window
 * shrinks and stores it as the keyboard height. `scrollToBottom` uses that height when the name or
 * phone field has focus and the scroll view is laid out again. On submit, the form is posted as
 * JSON, and a `ret` of 0 swaps the step-one panel for the step-two panel.
 */
package com.altetro.commercialcar.activity;

import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.BaseObjectResponseBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.KeyboardUtils;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.widget.NumberEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity  {
    final String tag = FeedbackActivity.class.getSimpleName();

    ScrollView scvFeedback;
    LinearLayout llStep1;
    LinearLayout llStep2;
    NumberEditText netOpinion;
    EditText etName;
    EditText etPhone;
    RelativeLayout rlCommit;
    ImageView ivBack;
    TextView tvTitle;
    private String token;
    /**
     * These four flags are written by the input listeners and read only by `verifyDataLegal` and
     * the submit handler. Each starts false.
     */
    private boolean isOpinionValid = false;
    private boolean isNameValid = false;
    private boolean isPhoneValid = false;
    private boolean isEmailValid = false;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_feedback);
        token = SharePreferenceUtils.getString(this, "token");
        //添加layout大小发生变化的监听器
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        initView();
        initClick();
        initListener();
    }


    private void initListener() {
        // Any layout change of the scroll view, for example when the keyboard resizes the window,
        // scrolls it if a contact field is focused. Both branches do the same thing.
        scvFeedback.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            final View decorView = getWindow().getDecorView();
            if (etName.isFocused()) {
                scrollToBottom(decorView,scvFeedback);
            } else if (etPhone.isFocused()) {
                scrollToBottom(decorView,scvFeedback);
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At or below 10 characters, StringUtil's filter is applied with a limit of 10.
                // Above 10, `setFilters` replaces every filter with only a 10-character length
                // limit.
                if (etName.getText().toString().length() <= 10) {
                    StringUtil.setEditTextInhibitInputSpeChat(etName, 10);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(10)};
                    etName.setFilters(filters);
                }
            }

            @Override
            public void afterTextChanged(Editable edt) {
                // The name is trimmed first, so an input of only spaces, such as "  ", counts as
                // empty and clears the flag.
                if (edt.toString().trim().length() > 0) {
                    isNameValid = true;
                } else {
                    isNameValid = false;
                }
                verifyDataLegal();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(tag, "afterTextChanged: " + s.toString());
                if (s.length() > 0) {
                    // Removes characters in U+4E00 to U+9FFF. Deleting from the Editable inside
                    // `afterTextChanged` makes the watcher run again on the shortened text.
                    for (int i = 0; i < s.length(); i++) {//不支持输入汉字
                        char ch = s.charAt(i);
                        if (ch >= 0x4E00 && ch <= 0x9fff) {
                            s.delete(i, i + 1);
                        }
                    }
                }
                // Both checks run on the same trimmed text and set their flags independently.
                // `verifyDataLegal` accepts the contact if either one is true.
                if (StringUtil.isMobileNO(s.toString().trim())) {
                    isPhoneValid = true;
                } else {
                    isPhoneValid = false;
                }
                if (StringUtil.isSimpleEmail (s.toString().trim())){
                    isEmailValid = true;
                }else {
                    isEmailValid = false;
                }

                verifyDataLegal();
            }
        });
    }

    private int mWindowHeight = 0;
    /**
     * The first callback stores the visible height as the baseline. Any later, different height
     * stores the difference as the keyboard height. For example, a baseline of 1800 and a later
     * height of 1100 give 700. When the height returns to the baseline, the last stored value is
     * kept.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            final Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            final int height = r.height();

            if (mWindowHeight == 0) {
                // 保存原始高度
                mWindowHeight = height;
            } else {
                if (mWindowHeight != height) {
                    // 不相等，说明可能弹出软键盘了
                    final int offset = mWindowHeight - height;
                    //当软键盘弹起之后，屏幕高度减少的值即为软键盘的高度
                    softKeyboardHeight = offset;
                }
            }
        }
    };
    private int softKeyboardHeight = 0;

    /**
     * The work is posted to a Handler so it runs after the current layout pass. The scroll target
     * is `softKeyboardHeight` in pixels. The locally computed offset is only written to the log.
     */
    public void scrollToBottom(final View rootLayout, final View scrollView) {
        GlobalKt.log(tag, "offset");
        new Handler().post(() -> {
            if (scrollView != null && rootLayout != null) {
                int offset = rootLayout.getMeasuredHeight() - scrollView.getHeight();
                GlobalKt.log(tag, "offset" + offset);
                scrollView.scrollTo(0, softKeyboardHeight);
            }
        });


    }

    private void initClick() {
        ivBack.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });

        rlCommit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The non-short-circuit `&` evaluates all three operands. The toast fires only for a
            // non-empty contact that is neither a mobile number nor an email address; for example,
            // "abc" is rejected.
            if (etPhone.getText().toString().trim().length() > 0
                    & !StringUtil.isMobileNO(etPhone.getText().toString().trim())
                    & !isEmailValid) {//如果输入了联系方式但格式不正确
                ToastUtils.showToasts("联系方式填写不正确，请检查");
                return;
            }
            // The request body holds `userId` from preferences, `userName`, `remark`, and either
            // `email` or `linkmanTel`, depending on `isEmailValid`. A JSONException is printed,
            // and the request is still sent with whatever keys were already added.
            JSONObject j = new JSONObject();
            try {
                j.put("userId", SharePreferenceUtils.getString(getActivity(), "id"));
                j.put("userName", etName.getText().toString().trim());
                if (isEmailValid){
                    j.put("email", etPhone.getText().toString().trim());
                }else {
                    j.put("linkmanTel", etPhone.getText().toString().trim());
                }
                j.put("remark", netOpinion.getText().toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Http.httpPostString("https://api.example/api/v2/User/SaveProposal", j, tag, mActivity, new HttpCallback() {
                @Override
                public void onBefore(int id) {
                    showProgressDialog();
                }

                @Override
                public void onAfter(int id) {
                    dismissProgressDialog();
                }

                @Override
                public void onError(String errorMsg, int id) {
                    // No toast is shown when the error message equals the `net_error` string
                    // resource.
                    if (!getString(R.string.net_error).equals(errorMsg)){
                        showToast("提交失败，请稍后重试");
                    }
                }

                @Override
                public void onResponse(String result, int id) {
                    Log.e(tag, "onResponse: " + result);
                    BaseObjectResponseBean beans = new Gson().fromJson(result, BaseObjectResponseBean.class);
                    // A `ret` of 0 means success: step one is hidden, the keyboard is closed, and
                    // step two is shown. Any other `ret` shows the failure toast.
                    if (beans.getRet() == 0) {
                        llStep1.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(llStep1, View.GONE);
                        KeyboardUtils.hideKeyboard(netOpinion);
                        llStep2.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llStep2, View.VISIBLE);
                    } else {
                        showToast("提交失败，请稍后重试");
                    }
                }
            });
        });
    }

    private void initView() {
        tvTitle.setText("意见反馈");
        // The callback receives whether the opinion field is empty, so `isOpinionValid` is its
        // inverse, followed by a fresh button check.
        netOpinion.setText(null, "在这里留下您的宝贵意见吧～", 500, empty -> {
            isOpinionValid = !empty;
            verifyDataLegal();
        });
    }

    private void verifyDataLegal() {
        // Full opacity and enabled only when name, opinion and one valid contact form are all
        // present. Otherwise the button is set to 0.4 alpha and disabled.
        if (isNameValid & isOpinionValid & (isEmailValid || isPhoneValid)) {
            rlCommit.setAlpha(1.0f);
            rlCommit.setEnabled(true);
        } else {
            rlCommit.setAlpha(0.4f);
            rlCommit.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // Unregisters the global layout listener that `setContentView` added, so the decor view's
        // observer stops calling back into this activity.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }
}
