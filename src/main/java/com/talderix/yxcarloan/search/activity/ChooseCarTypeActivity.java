/*
 * Lists a brand's series grouped by maker; tapping a series opens an overlay panel that loads and
 * lists its car types, and tapping a car type ends the choice. The injected ChooseCarTypePresenter
 * is asked for both lists. The answers reach disPlayCardTypeView and
 * displaySlidingViewCarLoanProList as raw objects, which are flattened into Row lists for two
 * RowAdapter-backed ListViews. mChosenSerial links the two steps: it is set on the series tap and
 * read when a car type is picked.
 */
package com.talderix.yxcarloan.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.common.model.BaseActivityInfo;
import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.search.ChooseCarTypeActivityContract;
import com.talderix.yxcarloan.search.ChooseCarTypeModule;
import com.talderix.yxcarloan.search.DaggerChooseCarTypeDeps;
import com.talderix.yxcarloan.search.bean.ChooseCarTypeBean;
import com.talderix.yxcarloan.search.bean.request.CarLoanProductListReqBean;
import com.talderix.yxcarloan.search.bean.request.ChooseCarTypeReqBean;
import com.talderix.yxcarloan.search.dao.CarLoanProductListDAO;
import com.talderix.yxcarloan.search.dao.ChooseCarTypeDAO;
import com.talderix.yxcarloan.search.presenter.ChooseCarTypePresenter;
import com.talderix.yxcarloan.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 选择车型: the series of a brand, grouped by maker; a series opens the sliding list of its car
 * types with the dealers' average price. A car type is the choice: handed back when the screen was
 * opened for a result, else its loan products open.
 */
public class ChooseCarTypeActivity extends BaseAppCompatActivity<ChooseCarTypeActivity.ActivityInfo>
        implements ChooseCarTypeActivityContract.IChooseCarTypeView, ChooseCarTypeActivityContract.ICarLoanProListView {

    //选择结果的extra
    public static final String RESULT_CAR_ID = "carId";
    public static final String RESULT_CAR_NAME = "carName";
    /**
     * The id extras are ints parsed from the beans' text ids by parse, so a non-numeric id comes
     * back as 0; the names are passed as text.
     */
    public static final String RESULT_SERIAL_ID = "serialId";
    public static final String RESULT_SERIAL_NAME = "serialName";

    /**
     * Injected by DaggerChooseCarTypeDeps in initView and null until then; onDestroy checks for
     * null.
     */
    @Inject
    ChooseCarTypePresenter mChooseCarTypePresenter;

    /**
     * Overlay holding the car-type list. It is shown by a series tap and hidden again by a click
     * on the panel itself, by the back key or by leaving the screen.
     */
    private View flCarPanel;
    private TextView tvPanelTitle;
    private TextView tvPanelEmpty;
    /**
     * Each item row's data is the bean that the matching click handler casts back:
     * ChooseCarTypeBean for series, CategoryCollection for cars.
     */
    private final RowAdapter mSerialAdapter = new RowAdapter();
    private final RowAdapter mCarAdapter = new RowAdapter();
    /**
     * onCarClick reads its id and name, so it must be set before any car row can be tapped;
     * onSerialClick sets it before showing the panel.
     */
    private ChooseCarTypeBean mChosenSerial;

    /**
     * @param brandId    主品牌id
     * @param onlyOnSale 只列在售车型
     * @param searchType the search's car kind; used-car searches choose with UsedCarChooseCarTypeActivity,
     *                   so this screen lists new cars whatever it is
     * @param sourceId   打开来源, passed on to the product list
     */
    public static void jumpSourceId(Context context, String brandId, String brandName, boolean onlyOnSale,
                                    int searchType, String sourceId) {
        ActivityInfo info = new ActivityInfo();
        info.brandId = brandId;
        info.brandName = brandName;
        info.onlyOnSale = onlyOnSale;
        info.sourceId = sourceId;
        Intent intent = new Intent(context, ChooseCarTypeActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_INFO, info);
        // Starting from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Started without a result, so getCallingActivity is null and choosing a car opens
        // ProListActivity.
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_car_type;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // The module needs this request bean and this view, which is why injection happens here.
        // The bean carries the brand and the on-sale filter.
        ChooseCarTypeReqBean reqBean = new ChooseCarTypeReqBean(Uri.GET_CAR_TYPE, mInfo.brandId, mInfo.brandName);
        reqBean.setOnlyOnSale(mInfo.onlyOnSale);
        // Must run before initData, which starts the injected presenter.
        DaggerChooseCarTypeDeps.builder().chooseCarTypeModule(new ChooseCarTypeModule(reqBean, this)).build().inject(this);

        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        // An empty brand name falls back to the generic title.
        titleView.setCenterTitleText(TextUtils.isEmpty(mInfo.brandName) ? getString(R.string.choose_car_type_title) : mInfo.brandName);
        titleView.setLeftViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                finish();
            }
        });

        flCarPanel = findViewById(R.id.fl_car_panel);
        tvPanelTitle = (TextView) findViewById(R.id.tv_panel_title);
        tvPanelEmpty = (TextView) findViewById(R.id.tv_panel_empty);
        // Hiding leaves the series list as it was, and mChosenSerial keeps the last series.
        flCarPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                flCarPanel.setVisibility(View.GONE);
            }
        });

        ListView lvSerial = (ListView) findViewById(R.id.lv_serial);
        lvSerial.setAdapter(mSerialAdapter);
        lvSerial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                // RowAdapter disables header rows, so ListView only reports clicks on item rows,
                // whose data is a ChooseCarTypeBean.
                onSerialClick((ChooseCarTypeBean) mSerialAdapter.getItem(position).data);
            }
        });
        ListView lvCar = (ListView) findViewById(R.id.lv_car);
        lvCar.setAdapter(mCarAdapter);
        lvCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                // Header rows are disabled here too, so only rows holding a CategoryCollection
                // arrive.
                onCarClick((CarLoanProductListDAO.CategoryCollection) mCarAdapter.getItem(position).data);
            }
        });
    }

    @Override
    protected void initData() {
        mChooseCarTypePresenter.start(this);
    }

    @Override
    protected void onErrorReload() {
        // A retry from the error page repeats only the series request.
        mChooseCarTypePresenter.start(this);
    }

    /**
     * The brand's series under their maker's name; null (the request failed) shows the error page.
     */
    @Override
    public void disPlayCardTypeView(Object obj) {
        // instanceof also rejects null, and any object of another type is treated like a failed
        // request.
        if (!(obj instanceof ChooseCarTypeDAO.ChooseCarTypeSerial)) {
            showErrorView();
            return;
        }
        List<Row> rows = new ArrayList<>();
        List<ChooseCarTypeDAO.Category> categories = ((ChooseCarTypeDAO.ChooseCarTypeSerial) obj).getCategoryList();
        // Missing lists only mean fewer rows. For example, makers with 3 and 2 series give 7 rows,
        // two of them headers, and a maker with no series list still gets its header.
        if (categories != null) {
            for (ChooseCarTypeDAO.Category category : categories) {
                rows.add(Row.header(category.getCategoryName()));
                if (category.getChooseCarBeanList() != null) {
                    for (ChooseCarTypeBean serial : category.getChooseCarBeanList()) {
                        rows.add(Row.item(serial.getName(), serial.getPriceRange(), serial));
                    }
                }
            }
        }
        // Replaces the whole list; the adapter keeps this list object itself.
        mSerialAdapter.setRows(rows);
    }

    private void onSerialClick(ChooseCarTypeBean serial) {
        mChosenSerial = serial;
        tvPanelTitle.setText(serial.getName());
        // Clears the previous series' cars right away, so they don't show while the new request
        // loads. The empty notice stays hidden until the answer comes.
        mCarAdapter.setRows(new ArrayList<Row>());
        tvPanelEmpty.setVisibility(View.GONE);
        flCarPanel.setVisibility(View.VISIBLE);
        // Asks for this series' car types with the same on-sale filter as the series list.
        CarLoanProductListReqBean reqBean = new CarLoanProductListReqBean(Uri.CAR);
        reqBean.setSerialId(serial.getId());
        reqBean.setOnlyOnSale(mInfo.onlyOnSale);
        mChooseCarTypePresenter.startCarLoanProList(this, reqBean, this);
    }

    /**
     * The series' car types under their group (year, engine...), each with its guide price and the
     * dealers' average; null or nothing listed shows 暂无车型.
     */
    @Override
    public void displaySlidingViewCarLoanProList(Object obj) {
        List<Row> rows = new ArrayList<>();
        if (obj instanceof CarLoanProductListDAO.CarLoanProductListObj
                && ((CarLoanProductListDAO.CarLoanProductListObj) obj).getViewCarSelectorList() != null) {
            for (CarLoanProductListDAO.ViewCarSelector selector : ((CarLoanProductListDAO.CarLoanProductListObj) obj).getViewCarSelectorList()) {
                rows.add(Row.header(selector.getCategoryName()));
                if (selector.geCategoryCollectionList() != null) {
                    for (CarLoanProductListDAO.CategoryCollection car : selector.geCategoryCollectionList()) {
                        rows.add(Row.item(car.getName(), priceText(car), car));
                    }
                }
            }
        }
        mCarAdapter.setRows(rows);
        // The notice depends on rows, headers included. For example, a series whose groups all
        // lack car lists still has header rows, so no notice shows.
        tvPanelEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the subtitle from up to two parts: the guide price in 万, and the labelled dealer
     * average. The average is added only when dealer prices are flagged true (a null flag counts
     * as false) and an average text exists. For example, price 12.5 with average text A gives
     * "12.5万", two spaces, the label, a space and A.
     */
    private String priceText(CarLoanProductListDAO.CategoryCollection car) {
        StringBuilder text = new StringBuilder();
        if (car.getPrice() != null) {
            text.append(car.getPrice()).append("万");
        }
        if (Boolean.TRUE.equals(car.getHasCarDealerPrices()) && !TextUtils.isEmpty(car.getAvgPriceTxt())) {
            // The two spaces go in only when both parts exist, so a car without a price starts
            // straight with the dealer label.
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(getString(R.string.choose_car_type_dealer_price)).append(' ').append(car.getAvgPriceTxt());
        }
        return text.toString();
    }

    private void onCarClick(CarLoanProductListDAO.CategoryCollection car) {
        // Both ids go through parse, so a non-numeric id becomes 0 in the result or in the product
        // list.
        int carId = parse(car.getId());
        int serialId = parse(mChosenSerial.getId());
        // getCallingActivity is non-null only when this screen was started for a result; that
        // decides between returning the choice and opening products.
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra(RESULT_CAR_ID, carId);
            data.putExtra(RESULT_CAR_NAME, car.getName());
            data.putExtra(RESULT_SERIAL_ID, serialId);
            data.putExtra(RESULT_SERIAL_NAME, mChosenSerial.getName());
            setResult(RESULT_OK, data);
            finish();
        } else {
            ProListActivity.openActivity(this, carId, serialId, "0", mInfo.sourceId);
        }
    }

    //非数字的id按0
    private static int parse(String id) {
        // A null id also gives 0, because Integer.parseInt throws NumberFormatException for null.
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open car panel; only a second back leaves the screen.
        if (flCarPanel.getVisibility() == View.VISIBLE) {
            flCarPanel.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's running requests. The null check covers a screen destroyed
        // before injection.
        if (mChooseCarTypePresenter != null) {
            mChooseCarTypePresenter.cancel();
        }
    }

    /**
     * A list row: a group header, or an entry with its data.
     */
    private static class Row {
        /**
         * Header rows use only title; item rows also carry sub and the bean in data for the click
         * handlers.
         */
        boolean header;
        String title;
        String sub;
        Object data;

        static Row header(String title) {
            Row row = new Row();
            row.header = true;
            row.title = title;
            return row;
        }

        static Row item(String title, String sub, Object data) {
            Row row = new Row();
            row.title = title;
            row.sub = sub;
            row.data = data;
            return row;
        }
    }

    private static class RowAdapter extends BaseAdapter {
        private List<Row> mRows = new ArrayList<>();

        /**
         * Keeps the given list, not a copy; callers build a fresh list each time.
         */
        void setRows(List<Row> rows) {
            mRows = rows;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Row getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let ListView recycle header and item views separately, so getView can
            // reuse convertView without checking its layout.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // 0 means header and 1 means item; values must stay below getViewTypeCount.
            return mRows.get(position).header ? 0 : 1;
        }

        //分组标题不可点
        @Override
        public boolean isEnabled(int position) {
            return !mRows.get(position).header;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = mRows.get(position);
            if (row.header) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choose_car_type_header, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.tv_header)).setText(row.title);
            } else {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choose_car_type, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(row.title);
                TextView sub = (TextView) convertView.findViewById(R.id.tv_row_sub);
                sub.setText(row.sub);
                // Hides an empty subtitle, and shows it again when a recycled view that had hidden
                // it gets a non-empty one.
                sub.setVisibility(TextUtils.isEmpty(row.sub) ? View.GONE : View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Serializable screen arguments. sourceId, set in jumpSourceId, is inherited from
     * BaseActivityInfo.
     */
    public static class ActivityInfo extends BaseActivityInfo {
        /**
         * A fixed serial version keeps saved instances readable as long as the fields stay
         * compatible.
         */
        private static final long serialVersionUID = 1L;
        public String brandId;
        public String brandName;
        public boolean onlyOnSale;
    }
}
