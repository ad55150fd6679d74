/*
 * A search screen whose text box, clear button and cancel button all report to an injected
 * SearchBarPresenter. The presenter answers through onInputTextChanged, onDelAllInputed and
 * onCancel. Those callbacks switch between two fragments stacked in one container, so only one
 * shows at a time. initView must inject first, then wire the listeners, then find or add the
 * fragments. onDestroy hands cancel to the presenter.
 */
package com.talderix.yxcarloan.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.common.model.BaseActivityInfo;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.search.DaggerSearchDeps;
import com.talderix.yxcarloan.search.SearchActivityContract;
import com.talderix.yxcarloan.search.SearchModule;
import com.talderix.yxcarloan.search.fragment.SearchAssoFragment;
import com.talderix.yxcarloan.search.fragment.SearchHotHisFragment;
import com.talderix.yxcarloan.search.presenter.SearchBarPresenter;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import javax.inject.Inject;

/**
 * 搜索页: hot and history searches while the box is empty, suggestions for the typed text
 * otherwise. searchType 0 searches new cars, 1 used cars.
 */
public class SearchActivity extends BaseAppCompatActivity<SearchActivity.ActivityInfo> implements SearchActivityContract.ISearchBarView {

    /**
     * Assigned inside initView by the component's inject call and null before it. That is why
     * onDestroy checks it.
     */
    @Inject
    SearchBarPresenter mSearchBarPresenter;

    private EditText etSearch;
    private TextView tvSearchClear;
    /**
     * Both fragments sit in fl_search_content. The transactions below keep exactly one of them
     * shown.
     */
    private SearchHotHisFragment mHotHisFragment;
    private SearchAssoFragment mAssoFragment;

    /**
     * @param type 0 新车, 1 二手车
     */
    public static void openSearchActivity(Context context, int type) {
        ActivityInfo info = new ActivityInfo();
        info.searchType = type;
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_INFO, info);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Must run before the listeners below, which all call mSearchBarPresenter. SearchModule is
        // given this activity as its argument.
        DaggerSearchDeps.builder().searchModule(new SearchModule(this)).build().inject(this);

        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearchClear = (TextView) findViewById(R.id.tv_search_clear);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including the setText("") in onDelAllInputed, so the
                // presenter also sees the box being cleared.
                mSearchBarPresenter.inputTextChanged(s.toString());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed. Returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchAction();
                    return true;
                }
                return false;
            }
        });
        tvSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                mSearchBarPresenter.delAllInput();
            }
        });
        findViewById(R.id.tv_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                mSearchBarPresenter.cancelSearch();
            }
        });

        // After recreation the fragment manager has already restored both fragments under these
        // tags. Adding them again would stack duplicates in the container.
        mHotHisFragment = (SearchHotHisFragment) getSupportFragmentManager().findFragmentByTag("search_hot_his");
        mAssoFragment = (SearchAssoFragment) getSupportFragmentManager().findFragmentByTag("search_asso");
        // Restored fragments keep their shown or hidden state, so only the search type is applied
        // again.
        if (mHotHisFragment != null && mAssoFragment != null) {
            mHotHisFragment.setHotSearchType(mInfo.searchType);
            mAssoFragment.setHotSearchType(mInfo.searchType);
            return;
        }
        mHotHisFragment = new SearchHotHisFragment();
        mHotHisFragment.setHotSearchType(mInfo.searchType);
        mAssoFragment = new SearchAssoFragment();
        mAssoFragment.setHotSearchType(mInfo.searchType);
        // Suggestions start hidden, so hot and history show first. commitNow applies the
        // transaction at once, so the isHidden checks in the callbacks see the real state.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_search_content, mHotHisFragment, "search_hot_his")
                .add(R.id.fl_search_content, mAssoFragment, "search_asso")
                .hide(mAssoFragment)
                .commitNow();
    }

    @Override
    protected void initData() {
        // Reports the same event name through both calls each time initData runs.
        a_2.a("search_page_show_count");
        MobclickAgent.onEvent(this, "search_page_show_count");
    }

    /**
     * The keyboard's search key: an empty box is refused with a hint; otherwise the suggestions
     * already listed are what to pick from, so the keyboard just goes away.
     */
    private void onSearchAction() {
        // trim makes whitespace-only text count as empty: "  " becomes "", so the hint toast shows
        // and the keyboard stays.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            ToastUtils.show(this, R.string.search_empty_tip);
            return;
        }
        hideKeyBoard();
    }

    /**
     * Text typed: the suggestion list replaces hot and history searches.
     */
    @Override
    public void onInputTextChanged(Object obj) {
        tvSearchClear.setVisibility(View.VISIBLE);
        // This callback can run on every keystroke. The isHidden check makes the swap happen only
        // on the first change, not a transaction per key.
        if (mAssoFragment.isHidden()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mHotHisFragment).show(mAssoFragment).commitNow();
        }
    }

    /**
     * Box emptied: hot and history searches come back, the history as now stored.
     */
    @Override
    public void onDelAllInputed() {
        if (etSearch.getText().length() > 0) {
            // Clearing the text comes back here through the text watcher.
            etSearch.setText("");
            return;
        }
        // From here the box is empty, so the clear button is removed from the layout.
        tvSearchClear.setVisibility(View.GONE);
        if (mHotHisFragment.isHidden()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mAssoFragment).show(mHotHisFragment).commitNow();
        }
        // Runs even when the hot and history fragment was already showing, not only after a swap.
        mHotHisFragment.initHistorySearch();
    }

    @Override
    public void onCancel() {
        // The keyboard is hidden before finish, while this window's token is still the one it
        // belongs to.
        hideKeyBoard();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because injection happens in initView, so the field may still be null if the
        // activity is destroyed before that.
        if (mSearchBarPresenter != null) {
            mSearchBarPresenter.cancel();
        }
    }

    private void hideKeyBoard() {
        // getSystemService can return null, hence the check. Flags 0 means the keyboard is hidden
        // even if the user opened it explicitly.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token identifies the whole window, so this works whichever view
            // holds focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Sent as the start intent's extra. serialVersionUID fixes the serialized form's identity, so
     * adding fields does not make older streams unreadable.
     */
    public static class ActivityInfo extends BaseActivityInfo {
        private static final long serialVersionUID = 1L;
        //搜索类型 0 新车, 1 二手车
        public int searchType;
    }
}
