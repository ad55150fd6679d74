/*
 * Binds each SupportBankBean to one item_bank_name row by passing the row's bankName view id and
 * the item's bankName to the view holder's a methods. BankNameDialog picks up taps on that view by
 * matching the same id in its onItemChildClick.
 */
package com.talderix.yxcarloan.ui.me.carServicePack.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.user.modify_repayment_card_info.SupportBankBean;

import java.util.List;

public class BankNameAdapter extends a_2<SupportBankBean, b_2> implements View.OnClickListener {

    public BankNameAdapter(@Nullable List<SupportBankBean> data) {
        // A null list is accepted, and BankNameDialog passes null here and supplies the rows later
        // through setNewData.
        super(R.layout.item_bank_name, data);
    }

    @Override
    protected void convert(b_2 helper, SupportBankBean item) {

        helper.a(R.id.item_bn_bankName, item.bankName);
        helper.a(R.id.item_bn_bankName);
    }

    @Override
    public void onClick(View v) {
        HookUtil.hookOnClick("onClick", v);
    }
}
