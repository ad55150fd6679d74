/*
 * Declares a paged product list. The presenter requests one page for a model, an amount and a
 * product type, exposes a list through getProductAllList, and resets through clearProductAll. The
 * View receives a page with the total record count.
 */
package com.talderix.yxcarloan.module.new_car.product_details.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.new_car.product_details.data.Product;

import java.util.List;

public interface ProductAllListContract {

    interface View extends BaseViewListener {

        void updateProductList(List<Product> list, int recordCount);

        void getDataCompleted();
    }

    interface Presenter extends BasePresenterListener {

        List<Product> getProductAllList();

        void getProductAllListInfo(int modelCrrid, double renminbi, int page, int pageSize, int productType);

        void clearProductAll();
    }
}
