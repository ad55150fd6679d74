/*
 * Dialog that lists other financing plans for the same car, down-payment rate and repayment
 * period. It is the ProListDataContract view for a lazily created ProListDataPresenter. update()
 * sends a first-page request, and the presenter answers through updateProListData, showErrorView
 * or showNoDataView, which fill the adapter and toggle the empty view. Tapping a plan dismisses
 * the dialog and passes the plan id to the owning NewCarProductDetailsActivity; onStop cancels any
 * pending request.
 */
package com.talderix.yxcarloan.module.new_car.product_details.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.new_car.product_list.contract.ProListDataContract;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListDataRequest;
import com.talderix.yxcarloan.module.new_car.product_list.presenter.ProListDataPresenter;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListDataAdapter;

/**
 * “查看其他方案”弹层：同一车型、同首付比例与期数的其他金融方案；点一项在新页面打开其详情
 */
public class ProductDetailListView extends Dialog implements ProListDataContract.View {

    private ListView mListView;
    private TextView mEmptyView;
    /**
     * The adapter is created with the dialog, before onCreate, and is kept across repeated shows.
     */
    private final ProListDataAdapter mAdapter = new ProListDataAdapter();
    private ProListDataPresenter mPresenter;

    public ProductDetailListView(Context context, int themeResId) {
        super(context, themeResId);
        // Only a NewCarProductDetailsActivity context becomes the owner; with any other context,
        // item clicks do nothing.
        if (context instanceof NewCarProductDetailsActivity) {
            setOwnerActivity((NewCarProductDetailsActivity) context);
        }
    }

    /**
     * 内容在首次show时建立，调用方可先requestWindowFeature
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_product_detail_list);
        mListView = (ListView) findViewById(R.id.product_list);
        mEmptyView = (TextView) findViewById(R.id.empty_view);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                ProListData.ProductInfo info = (ProListData.ProductInfo) mAdapter.getItem(position);
                if (info != null && getOwnerActivity() instanceof NewCarProductDetailsActivity) {
                    // The dialog is dismissed before the activity is told which plan to open; the
                    // plan id is cast to int for that call.
                    dismiss();
                    ((NewCarProductDetailsActivity) getOwnerActivity()).onItemClick((int) info.getId());
                }
            }
        });
        findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                dismiss();
            }
        });
    }

    /**
     * 按车型、首付比例和期数加载方案；在show之后调用
     */
    public void update(int carId, double downPaymentRate, int repaymentPeriod) {
        // The presenter is created and attached on the first update() only, then reused.
        if (mPresenter == null) {
            mPresenter = new ProListDataPresenter();
            mPresenter.attachView(this);
        }
        ProListDataRequest request = new ProListDataRequest();
        request.setCarId(carId);
        // The rate is narrowed to float for the request's setter.
        request.setDownPaymentRate((float) downPaymentRate);
        request.setRepaymentPeriod(repaymentPeriod);
        // Only the first page is requested; no further pages are loaded here.
        request.setPageIndex(1);
        mPresenter.getProListData(request);
    }

    @Override
    public void showErrorView() {
        // Error and no-data both end here: the adapter is handed null and the empty view appears.
        mAdapter.updateData(null);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showNoDataView() {
        showErrorView();
    }

    @Override
    public void updateProListData(ProListData proListData) {
        mAdapter.updateData(proListData.getProductInfos());
        // The empty view follows the adapter's count after the update, so an empty plan list also
        // shows it.
        mEmptyView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialog.onStop runs when the dialog is dismissed, so closing it cancels the presenter's
        // pending load; mPresenter is still null if update() was never called.
        if (mPresenter != null) {
            mPresenter.cancel();
        }
    }
}
