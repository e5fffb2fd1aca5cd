/*
 * Binds the feedback screen's nine views into FeedbackActivity's package-visible fields, and
 * clears them again. `inject` looks up each id in the source with `findRequiredView`, then narrows
 * it with `castView` to the field's declared type. `reset` sets the same nine fields back to null.
 * The quoted string passed with each lookup names the field, and ButterKnife puts it in the error
 * message when a view is missing or has the wrong type.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.widget.NumberEditText;

public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up and cast in turn, so the first missing or mistyped view throws. Any
   * fields assigned before that point stay set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each found view is needed only until it is
    // cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.scv_feedback, "field 'scvFeedback'");
    target.scvFeedback = finder.castView(view, R.id.scv_feedback, "field 'scvFeedback'");
    view = finder.findRequiredView(source, R.id.ll_step1, "field 'llStep1'");
    target.llStep1 = finder.castView(view, R.id.ll_step1, "field 'llStep1'");
    view = finder.findRequiredView(source, R.id.ll_step2, "field 'llStep2'");
    target.llStep2 = finder.castView(view, R.id.ll_step2, "field 'llStep2'");
    view = finder.findRequiredView(source, R.id.net_opinion, "field 'netOpinion'");
    target.netOpinion = finder.castView(view, R.id.net_opinion, "field 'netOpinion'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit'");
    target.rlCommit = finder.castView(view, R.id.rl_commit, "field 'rlCommit'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Nulls exactly the fields that `inject` assigned, dropping the activity's references to the
   * views.
   */
  @Override public void reset(T target) {
    target.scvFeedback = null;
    target.llStep1 = null;
    target.llStep2 = null;
    target.netOpinion = null;
    target.etName = null;
    target.etPhone = null;
    target.rlCommit = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
