/*
 * Binds the personal-data screen's views and click handlers into a PersonalDataActivity after the
 * base activity's binder has done its own binding. bind looks up each view by id in the source,
 * stores it in the matching package-visible field, and wires six layout rows to the activity's
 * click methods. unbind clears the stored view fields again. The field and method names used here
 * must match the ones declared on the activity.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;
import com.talderix.yxcarloan.view.TitleView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Generic over T so a subclass of the activity can reuse this binder; T is the object whose fields
 * get filled.
 */
public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so fields declared on the base activity are bound before
        // this screen's own fields.
        super.bind(finder, target, source);
        // findRequiredView fails with an error naming the quoted field if the id is not in the
        // inflated layout, so removing a view from the layout breaks binding here rather than
        // leaving a null field; castView then checks the view's type.
        target.mTitleView = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"), R.id.title_view, "field 'mTitleView'");
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.sex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sex, "field 'sex'"), R.id.sex, "field 'sex'");
        target.born = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.born, "field 'born'"), R.id.born, "field 'born'");
        target.constellation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.constellation, "field 'constellation'"), R.id.constellation, "field 'constellation'");
        target.city = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
        target.img = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
        target.residence = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.residence, "field 'residence'"), R.id.residence, "field 'residence'");
        ((View) finder.findRequiredView(source, R.id.header_layout, "method 'OnHeaderLayoutCick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // For each of the six rows, the click is reported to HookUtil with the tapped view
                // before the activity's handler runs.
                HookUtil.hookOnClick("doClick", view);
                target.OnHeaderLayoutCick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.name_layout, "method 'OnNameLayoutCick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                HookUtil.hookOnClick("doClick", view);
                target.OnNameLayoutCick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.sex_layout, "method 'OnSexLayoutClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                HookUtil.hookOnClick("doClick", view);
                target.OnSexLayoutClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.born_layout, "method 'OnBornLayoutClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                HookUtil.hookOnClick("doClick", view);
                target.OnBornLayoutClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.city_layout, "method 'OnCityLayoutClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                HookUtil.hookOnClick("doClick", view);
                target.OnCityLayoutClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.residence_layout, "method 'OnResidenceLayoutClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                HookUtil.hookOnClick("doClick", view);
                target.OnResidenceLayoutClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listeners set in bind stay attached to their
        // views.
        super.unbind(target);
        target.mTitleView = null;
        target.name = null;
        target.sex = null;
        target.born = null;
        target.constellation = null;
        target.city = null;
        target.img = null;
        target.residence = null;
    }
}
