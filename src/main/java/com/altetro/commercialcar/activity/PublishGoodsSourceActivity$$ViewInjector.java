/*
 * Binds the views of PublishGoodsSourceActivity's layout to its fields and wires their listeners
 * for ButterKnife. inject looks up each required view by id and casts it into the matching field.
 * It then attaches one of two listeners: a TextWatcher whose afterTextChanged forwards to one of
 * the activity's afterChangedN methods, or a DebouncingOnClickListener that forwards to the single
 * OnClick method. reset nulls the same fields so the activity no longer holds the views, but it
 * leaves the listeners attached. inject must run against a layout that contains every id used
 * here, because each lookup is a required one.
 */
package com.altetro.commercialcar.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

/**
 * T is bounded to the activity so the injector can assign the activity's package-private view
 * fields and call its handlers directly.
 */
public class PublishGoodsSourceActivity$$ViewInjector<T extends PublishGoodsSourceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block reassigns it before casting it into a field
    // and attaching a listener.
    View view;
    // The description string is only used in the error raised when the id is absent, and it names
    // both the field and the handler bound to this view.
    view = finder.findRequiredView(source, R.id.tvAddrStart, "field 'tvAddrStart' and method 'afterChanged1'");
    target.tvAddrStart = finder.castView(view, R.id.tvAddrStart, "field 'tvAddrStart'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Hands over the Editable after the edit has been applied, so the handler sees the final
        // text.
        target.afterChanged1(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddrEnd, "field 'tvAddrEnd' and method 'afterChanged2'");
    target.tvAddrEnd = finder.castView(view, R.id.tvAddrEnd, "field 'tvAddrEnd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterChanged2(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType' and method 'afterChanged3'");
    target.tvGoodsType = finder.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterChanged3(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.etGoodsName, "field 'etGoodsName' and method 'afterChanged4'");
    target.etGoodsName = finder.castView(view, R.id.etGoodsName, "field 'etGoodsName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterChanged4(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.etGoodsWeight, "field 'etGoodsWeight' and method 'afterChanged5'");
    target.etGoodsWeight = finder.castView(view, R.id.etGoodsWeight, "field 'etGoodsWeight'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterChanged5(editable);
      }
    });
    // The volume field is wired to afterChanged10, not to the next number after weight's
    // afterChanged5, so the handler numbers do not follow field order.
    view = finder.findRequiredView(source, R.id.etGoodsContainer, "field 'etGoodsContainer' and method 'afterChanged10'");
    target.etGoodsContainer = finder.castView(view, R.id.etGoodsContainer, "field 'etGoodsContainer'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterChanged10(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType' and method 'afterChanged6'");
    target.tvCarType = finder.castView(view, R.id.tvCarType, "field 'tvCarType'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterChanged6(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername' and method 'afterChanged7'");
    target.etUsername = finder.castView(view, R.id.etUsername, "field 'etUsername'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterChanged7(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.etUserTel, "field 'etUserTel' and method 'afterChanged8'");
    target.etUserTel = finder.castView(view, R.id.etUserTel, "field 'etUserTel'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterChanged8(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'afterChanged9'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterChanged9(editable);
      }
    });
    // etRemark gets only a field and no watcher, so editing the remark never re-evaluates the
    // publish button.
    view = finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.etRemark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'OnClick'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener until
    // the main thread has processed the current one. The activity's OnClick then applies its own
    // isFastClick guard on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // Every click binding routes to the same OnClick, which tells the views apart by view.getId().
    view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'OnClick'");
    target.tvPublish = finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddrStart, "field 'llAddrStart' and method 'OnClick'");
    target.llAddrStart = finder.castView(view, R.id.llAddrStart, "field 'llAddrStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddrEnd, "field 'llAddrEnd' and method 'OnClick'");
    target.llAddrEnd = finder.castView(view, R.id.llAddrEnd, "field 'llAddrEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llGoodsType, "field 'llGoodsType' and method 'OnClick'");
    target.llGoodsType = finder.castView(view, R.id.llGoodsType, "field 'llGoodsType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The field llCarType is bound to the id llCarTypeLength, and OnClick switches on that id, so
    // the field name and the id differ on purpose here.
    view = finder.findRequiredView(source, R.id.llCarTypeLength, "field 'llCarType' and method 'OnClick'");
    target.llCarType = finder.castView(view, R.id.llCarTypeLength, "field 'llCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llTime, "field 'llTime' and method 'OnClick'");
    target.llTime = finder.castView(view, R.id.llTime, "field 'llTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // ivBack has no field, only a click binding, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  /**
   * Clears each field that inject assigned. The watchers and click listeners stay on the views and
   * still reference target through their anonymous classes.
   */
  @Override public void reset(T target) {
    target.tvAddrStart = null;
    target.tvAddrEnd = null;
    target.tvGoodsType = null;
    target.etGoodsName = null;
    target.etGoodsWeight = null;
    target.etGoodsContainer = null;
    target.tvCarType = null;
    target.etUsername = null;
    target.etUserTel = null;
    target.tvTime = null;
    target.etRemark = null;
    target.tvCancel = null;
    target.tvPublish = null;
    target.llAddrStart = null;
    target.llAddrEnd = null;
    target.llGoodsType = null;
    target.llCarType = null;
    target.llTime = null;
  }
}
