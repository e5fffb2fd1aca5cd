/*
 * Binds PersonalActivity's views and clicks for ButterKnife. inject finds each view by its layout
 * id in source, casts it to the field's type and stores it on the target. It also attaches
 * debounced listeners that all forward to the activity's single OnClick(View). reset later clears
 * the same fields. The ids here must stay in step with the activity's @InjectView and @OnClick
 * annotations.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

/**
 * Auto-generated. Do not modify!
 *
 * @see com.altetro.commercialcar.activity.PersonalActivity
 */
@SuppressWarnings("unchecked")
public class PersonalActivity$$ViewInjector<T extends PersonalActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: the description string names the field or method and appears in the
   * error raised when that id is missing from the layout. Twelve views become fields and eight get
   * click listeners; four of those eight are looked up only for the click and have no field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvPersonPhone = finder.castView(finder.findRequiredView(source, R.id.tvPersonPhone, "field 'tvPersonPhone'"), R.id.tvPersonPhone, "field 'tvPersonPhone'");
    target.tvNickName = finder.castView(finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'"), R.id.tv_nick_name, "field 'tvNickName'");
    target.rlPersonAddress = finder.castView(finder.findRequiredView(source, R.id.rl_person_address, "field 'rlPersonAddress'"), R.id.rl_person_address, "field 'rlPersonAddress'");
    target.rlPersonBirthday = finder.castView(finder.findRequiredView(source, R.id.rl_person_birthday, "field 'rlPersonBirthday'"), R.id.rl_person_birthday, "field 'rlPersonBirthday'");
    target.edPersonPhone = finder.castView(finder.findRequiredView(source, R.id.edPersonPhone, "field 'edPersonPhone'"), R.id.edPersonPhone, "field 'edPersonPhone'");
    target.rlPersonName = finder.castView(finder.findRequiredView(source, R.id.rl_person_name, "field 'rlPersonName'"), R.id.rl_person_name, "field 'rlPersonName'");
    // One local is reused so the same looked-up instance both fills the field and receives the
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.imageHeade, "field 'imageHeade' and method 'OnClick'");
    target.imageHeade = finder.castView(view, R.id.imageHeade, "field 'imageHeade'");
    // DebouncingOnClickListener ignores rapid repeat clicks and passes the clicked view to
    // OnClick, which tells the eight sources apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.imageRightHead, "field 'imageRightHead' and method 'OnClick'");
    target.imageRightHead = finder.castView(view, R.id.imageRightHead, "field 'imageRightHead'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tvPersonAddress, "field 'tvPersonAddress' and method 'OnClick'");
    target.tvPersonAddress = finder.castView(view, R.id.tvPersonAddress, "field 'tvPersonAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tvPersonBirthday, "field 'tvPersonBirthday' and method 'OnClick'");
    target.tvPersonBirthday = finder.castView(view, R.id.tvPersonBirthday, "field 'tvPersonBirthday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    target.edPersonNicheng = finder.castView(finder.findRequiredView(source, R.id.edPersonNicheng, "field 'edPersonNicheng'"), R.id.edPersonNicheng, "field 'edPersonNicheng'");
    target.edPersonName = finder.castView(finder.findRequiredView(source, R.id.edPersonName, "field 'edPersonName'"), R.id.edPersonName, "field 'edPersonName'");
    // Save, back, place-arrow and birthday-arrow views are fetched only to attach the listener; no
    // field holds them.
    view = finder.findRequiredView(source, R.id.relPersonSave, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.imgLeft, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.imageRightPlcae, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.imageRightBirthday, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
  }

  /**
   * Sets every field inject assigned back to null; the click listeners already set on the views
   * are not removed.
   */
  @Override public void reset(T target) {
    target.tvPersonPhone = null;
    target.tvNickName = null;
    target.rlPersonAddress = null;
    target.rlPersonBirthday = null;
    target.edPersonPhone = null;
    target.rlPersonName = null;
    target.imageHeade = null;
    target.imageRightHead = null;
    target.tvPersonAddress = null;
    target.tvPersonBirthday = null;
    target.edPersonNicheng = null;
    target.edPersonName = null;
  }
}
