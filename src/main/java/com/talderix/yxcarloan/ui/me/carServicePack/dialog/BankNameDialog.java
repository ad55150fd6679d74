/*
 * Lists bank names in a dialog and reports the tapped name. The constructor only keeps the list.
 * onCreate builds a BankNameAdapter with no data, attaches it to the RecyclerView and registers
 * this dialog as its item-child click listener, and only then hands it the stored list through
 * setNewData. A tap on an item_bn_bankName view reads that row's SupportBankBean and passes its
 * bank name to the OnChildClickListener if one is set. The close icon dismisses the dialog.
 */
package com.talderix.yxcarloan.ui.me.carServicePack.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.a_2;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.module.user.modify_repayment_card_info.SupportBankBean;
import com.talderix.yxcarloan.ui.me.carServicePack.adapter.BankNameAdapter;

import java.util.List;

public class BankNameDialog extends Dialog implements a_2.a_3 {

    private RecyclerView recyclerView;
    private ImageView close;
    private BankNameAdapter bankNameAdapter;

    private List<SupportBankBean> mBean;

    public BankNameDialog(Context context, List<SupportBankBean> bean) {
        super(context, R.style.TransparentDialog);

        this.mBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bank_name);

        recyclerView = findViewById(R.id.dialog_bankNameRecyclerView);
        close = findViewById(R.id.dialog_bankNameClose);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                dismiss();
            }
        });

        bankNameAdapter = new BankNameAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(YXCarLoanApp.getAppContext()));
        recyclerView.setAdapter(bankNameAdapter);
        bankNameAdapter.bindToRecyclerView(recyclerView);
        bankNameAdapter.setOnItemChildClickListener(this);

        bankNameAdapter.setNewData(mBean);
    }

    @Override
    public void onItemChildClick(a_2 adapter, View view, int position) {
        // Only the bank-name view is handled, and taps on any other child id fall through the
        // switch with no effect. The dialog stays open after a pick, so the listener has to
        // dismiss it if that is wanted.
        switch (view.getId()) {
            case R.id.item_bn_bankName:

                // getItem returns the row at this position, and it is cast because the adapter
                // parameter is the raw base type.
                SupportBankBean supportBankBean = (SupportBankBean) adapter.getItem(position);
                String bankName = supportBankBean.getBankName();

                if (onChildClickListener != null) {
                    onChildClickListener.onClickCall(bankName);
                }
                break;
        }
    }

    /**
     * Optional; while it is null, bank-name taps are ignored.
     */
    OnChildClickListener onChildClickListener;
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * 点击事件的回调接口
     */
    public static abstract class OnChildClickListener {

        /**
         * 点击
         */
        public abstract void onClickCall(String bankName);
    }

}
