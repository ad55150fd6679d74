/*
 * Copies the home screen's views into the fragment's fields and clears them again, following
 * ButterKnife's ViewBinder contract. bind looks up each id in the inflated layout through the
 * Finder, casts the view to the field's declared type and assigns it. unbind sets every one of
 * those fields back to null. Both methods must stay in step with each other and with the @Bind
 * fields of homeFragment: a field added to one list but not the other is either never set or keeps
 * holding a view after unbind.
 */
package com.talderix.yxcarloan.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.view.XPointBanner;
import com.talderix.yxcarloan.view.marquee.XMarqueeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * T is bounded by homeFragment so the assignments can reach its package-private fields, which is
 * also why the binder sits in the same package as the fragment.
 */
public class homeFragment$$ViewBinder<T extends homeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every line uses the same two steps. findRequiredView fails with the quoted field
        // description if the id is missing from the layout. castView then casts the found View to
        // the field's type, so a layout change that swaps a view's class fails here during binding
        // rather than at first use.
        target.mRefreshScrollView = finder.castView((View) finder.findRequiredView(source, R.id.refresh_scrollview, "field 'mRefreshScrollView'"), R.id.refresh_scrollview, "field 'mRefreshScrollView'");
        target.tvLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
        target.topBanner = finder.castView((View) finder.findRequiredView(source, R.id.top_banner, "field 'topBanner'"), R.id.top_banner, "field 'topBanner'");
        // The four tiles are bound as triples of image, label and container, numbered 1 to 4.
        // homeFragment stores a Sugarbean in each container's tag and reads it back when the
        // container is tapped, so all three views of a tile must come from the same layout block.
        target.sdvTd1 = finder.castView((View) finder.findRequiredView(source, R.id.sdv_td_1, "field 'sdvTd1'"), R.id.sdv_td_1, "field 'sdvTd1'");
        target.tvTd1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_td_1, "field 'tvTd1'"), R.id.tv_td_1, "field 'tvTd1'");
        target.llTd1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_td_1, "field 'llTd1'"), R.id.ll_td_1, "field 'llTd1'");
        target.sdvTd2 = finder.castView((View) finder.findRequiredView(source, R.id.sdv_td_2, "field 'sdvTd2'"), R.id.sdv_td_2, "field 'sdvTd2'");
        target.tvTd2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_td_2, "field 'tvTd2'"), R.id.tv_td_2, "field 'tvTd2'");
        target.llTd2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_td_2, "field 'llTd2'"), R.id.ll_td_2, "field 'llTd2'");
        target.sdvTd3 = finder.castView((View) finder.findRequiredView(source, R.id.sdv_td_3, "field 'sdvTd3'"), R.id.sdv_td_3, "field 'sdvTd3'");
        target.tvTd3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_td_3, "field 'tvTd3'"), R.id.tv_td_3, "field 'tvTd3'");
        target.llTd3 = finder.castView((View) finder.findRequiredView(source, R.id.ll_td_3, "field 'llTd3'"), R.id.ll_td_3, "field 'llTd3'");
        target.sdvTd4 = finder.castView((View) finder.findRequiredView(source, R.id.sdv_td_4, "field 'sdvTd4'"), R.id.sdv_td_4, "field 'sdvTd4'");
        target.tvTd4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_td_4, "field 'tvTd4'"), R.id.tv_td_4, "field 'tvTd4'");
        target.llTd4 = finder.castView((View) finder.findRequiredView(source, R.id.ll_td_4, "field 'llTd4'"), R.id.ll_td_4, "field 'llTd4'");
        // Both marquees receive XMarqueeView instances; homeFragment checks whether each one
        // already has an adapter before creating one, so rebinding to a fresh view starts them
        // with no adapter.
        target.xmHotList = finder.castView((View) finder.findRequiredView(source, R.id.xm_hot_list, "field 'xmHotList'"), R.id.xm_hot_list, "field 'xmHotList'");
        target.xmApplyList = finder.castView((View) finder.findRequiredView(source, R.id.xm_apply_list, "field 'xmApplyList'"), R.id.xm_apply_list, "field 'xmApplyList'");
        target.llHotApply = finder.castView((View) finder.findRequiredView(source, R.id.ll_hot_apply, "field 'llHotApply'"), R.id.ll_hot_apply, "field 'llHotApply'");
        target.rlPinpai = finder.castView((View) finder.findRequiredView(source, R.id.rl_pinpai, "field 'rlPinpai'"), R.id.rl_pinpai, "field 'rlPinpai'");
        target.rlTiaojian = finder.castView((View) finder.findRequiredView(source, R.id.rl_tiaojian, "field 'rlTiaojian'"), R.id.rl_tiaojian, "field 'rlTiaojian'");
        target.flLookAllCarModel = finder.castView((View) finder.findRequiredView(source, R.id.fl_look_all_car_model, "field 'flLookAllCarModel'"), R.id.fl_look_all_car_model, "field 'flLookAllCarModel'");
        target.middleBanner = finder.castView((View) finder.findRequiredView(source, R.id.middle_banner, "field 'middleBanner'"), R.id.middle_banner, "field 'middleBanner'");
        target.sdvYy1 = finder.castView((View) finder.findRequiredView(source, R.id.sdv_yy_1, "field 'sdvYy1'"), R.id.sdv_yy_1, "field 'sdvYy1'");
        target.sdvYy2 = finder.castView((View) finder.findRequiredView(source, R.id.sdv_yy_2, "field 'sdvYy2'"), R.id.sdv_yy_2, "field 'sdvYy2'");
        target.sdvYy3 = finder.castView((View) finder.findRequiredView(source, R.id.sdv_yy_3, "field 'sdvYy3'"), R.id.sdv_yy_3, "field 'sdvYy3'");
        target.middleAdBanner = finder.castView((View) finder.findRequiredView(source, R.id.middle_ad_banner, "field 'middleAdBanner'"), R.id.middle_ad_banner, "field 'middleAdBanner'");
        target.rlJiaNianHua = finder.castView((View) finder.findRequiredView(source, R.id.rl_jia_nian_hua, "field 'rlJiaNianHua'"), R.id.rl_jia_nian_hua, "field 'rlJiaNianHua'");
        target.footAdBanner = finder.castView((View) finder.findRequiredView(source, R.id.foot_ad_banner, "field 'footAdBanner'"), R.id.foot_ad_banner, "field 'footAdBanner'");
        target.rlXiaoxinTuijian = finder.castView((View) finder.findRequiredView(source, R.id.rl_xiaoxin_tuijian, "field 'rlXiaoxinTuijian'"), R.id.rl_xiaoxin_tuijian, "field 'rlXiaoxinTuijian'");
        target.llSugar = finder.castView((View) finder.findRequiredView(source, R.id.ll_sugar, "field 'llSugar'"), R.id.ll_sugar, "field 'llSugar'");
        target.tvXiaoxinxintuijian = finder.castView((View) finder.findRequiredView(source, R.id.tv_xiaoxinxintuijian, "field 'tvXiaoxinxintuijian'"), R.id.tv_xiaoxinxintuijian, "field 'tvXiaoxinxintuijian'");
        // The order of these assignments does not matter, since each lookup is independent. A
        // failing lookup stops bind at that line, and the fields after it keep whatever they held
        // before.
        target.ivXiaoxinxintuijianLine = finder.castView((View) finder.findRequiredView(source, R.id.iv_xiaoxinxintuijian_line, "field 'ivXiaoxinxintuijianLine'"), R.id.iv_xiaoxinxintuijian_line, "field 'ivXiaoxinxintuijianLine'");
        target.llSearch = finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
        target.tvHcjnhTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_hcjnh_title, "field 'tvHcjnhTitle'"), R.id.tv_hcjnh_title, "field 'tvHcjnhTitle'");
        target.ivHcjnhLine = finder.castView((View) finder.findRequiredView(source, R.id.iv_hcjnh_line, "field 'ivHcjnhLine'"), R.id.iv_hcjnh_line, "field 'ivHcjnhLine'");
        // The red-dot image and the clickable frame around it are separate fields: homeFragment
        // toggles the image with INVISIBLE and attaches its click handler to the frame.
        target.ivNoRedMessage = finder.castView((View) finder.findRequiredView(source, R.id.iv_no_red_message, "field 'ivNoRedMessage'"), R.id.iv_no_red_message, "field 'ivNoRedMessage'");
        target.flMessageCenter = finder.castView((View) finder.findRequiredView(source, R.id.fl_message_center, "field 'flMessageCenter'"), R.id.fl_message_center, "field 'flMessageCenter'");
    }

    /**
     * unbind needs no Finder because it only drops references, and it must name exactly the fields
     * that bind sets.
     */
    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be collected once the fragment's view is gone.
        // homeFragment's null checks on mRefreshScrollView in getDataCompleted, Error and update
        // guard against exactly this state, where a late presenter callback arrives after unbind.
        target.mRefreshScrollView = null;
        target.tvLocation = null;
        target.topBanner = null;
        target.sdvTd1 = null;
        target.tvTd1 = null;
        target.llTd1 = null;
        target.sdvTd2 = null;
        target.tvTd2 = null;
        target.llTd2 = null;
        target.sdvTd3 = null;
        target.tvTd3 = null;
        target.llTd3 = null;
        target.sdvTd4 = null;
        target.tvTd4 = null;
        target.llTd4 = null;
        target.xmHotList = null;
        target.xmApplyList = null;
        target.llHotApply = null;
        target.rlPinpai = null;
        target.rlTiaojian = null;
        target.flLookAllCarModel = null;
        target.middleBanner = null;
        target.sdvYy1 = null;
        target.sdvYy2 = null;
        target.sdvYy3 = null;
        target.middleAdBanner = null;
        target.rlJiaNianHua = null;
        target.footAdBanner = null;
        target.rlXiaoxinTuijian = null;
        target.llSugar = null;
        target.tvXiaoxinxintuijian = null;
        target.ivXiaoxinxintuijianLine = null;
        target.llSearch = null;
        target.tvHcjnhTitle = null;
        target.ivHcjnhLine = null;
        target.ivNoRedMessage = null;
        target.flMessageCenter = null;
    }
}
