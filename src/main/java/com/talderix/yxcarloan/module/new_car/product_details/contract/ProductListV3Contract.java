/*
 * Declares the same paged product-list flow as ProductAllListContract, with an identical request
 * signature, but its elements are ProductInfosBean.ProductInfos instead of Product. The View
 * receives each page with the total record count, plus a getDataCompleted signal.
 */
package com.talderix.yxcarloan.module.new_car.product_details.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductInfosBean;

import java.util.List;

public interface ProductListV3Contract {

    interface View extends BaseViewListener {

        void updateProductList(List<ProductInfosBean.ProductInfos> list, int recordCount);

        void getDataCompleted();
    }

    interface Presenter extends BasePresenterListener {

        void getProductAllListInfo(int modelCrrid, double renminbi, int page, int pageSize, int productType);

        void clearProductAll();

        List<ProductInfosBean.ProductInfos> getProductAllList();
    }
}
