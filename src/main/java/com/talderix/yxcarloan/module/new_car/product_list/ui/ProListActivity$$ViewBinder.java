/*
 * Binds ProListActivity's title bar, product list, pinned condition header and floating suspension
 * image to their layout ids, and sends clicks on the suspension image to OnSuspensionClick. unbind
 * clears the same four fields.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;
import com.talderix.yxcarloan.view.EndLoadListView;
import com.talderix.yxcarloan.view.TitleView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProListActivity$$ViewBinder<T extends ProListActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so inherited views are bound before this subclass's own; unbind
    // likewise calls super before clearing its fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.prolist_data, "field 'mProListDataView'");
    target.mProListDataView = finder.castView(view, R.id.prolist_data, "field 'mProListDataView'");
    view = finder.findRequiredView(source, R.id.condition_header_view, "field 'mFixedConditionView'");
    target.mFixedConditionView = finder.castView(view, R.id.condition_header_view, "field 'mFixedConditionView'");
    // The description names both the field and the click method, so a missing view reports both
    // uses. The view is required, so binding fails if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.suspension, "field 'suspension' and method 'OnSuspensionClick'");
    target.suspension = finder.castView(view, R.id.suspension, "field 'suspension'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The analytics hook sees each click before the activity handler runs. The debouncing base
        // listener drops repeat clicks that arrive in quick succession.
        HookUtil.hookOnClick("doClick",p0);
        target.OnSuspensionClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTitleView = null;
    target.mProListDataView = null;
    target.mFixedConditionView = null;
    target.suspension = null;
  }
}
