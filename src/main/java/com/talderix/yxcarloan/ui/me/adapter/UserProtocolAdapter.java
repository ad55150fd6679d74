/*
 * Adapter for the protocol list. Each ListDataBean is shown with the item_user_protocol row
 * layout, and convert fills one row from one bean.
 */
package com.talderix.yxcarloan.ui.me.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.user.user_protocol.getAgreeList;

import java.util.List;

public class UserProtocolAdapter extends a_2<getAgreeList.ListDataBean, b_2> {
    public UserProtocolAdapter(@Nullable List<getAgreeList.ListDataBean> data) {
        super(R.layout.item_user_protocol, data);
    }

    @Override
    protected void convert(b_2 helper, getAgreeList.ListDataBean item) {
        helper.a(R.id.tv_name, item.getAttachmentDesc());
        helper.a(R.id.ll_protocol);
    }
}
