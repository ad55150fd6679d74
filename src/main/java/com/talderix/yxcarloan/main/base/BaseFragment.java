/*
 * Runs the three hooks inside onCreateView, before the view is returned. During them, getView() is
 * still null, so they must use the bound fields or the inflated view.
 */
package com.talderix.yxcarloan.main.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates getLayoutId, binds the views (ButterKnife), then runs onCreateBundle,
 * initView and initData in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        onCreateBundle(savedInstanceState);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view (on the back stack, for example) and get a new view
        // from onCreateView. Unbinding here releases the old bound fields.
        ButterKnife.unbind(this);
    }

    //布局id
    protected abstract int getLayoutId();

    //读取参数或保存的状态
    protected abstract void onCreateBundle(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initData();

    public void open(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
