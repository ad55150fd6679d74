/*
 * Response model whose payload is parsed as a list of HotSearchBean entries.
 */
package com.talderix.yxcarloan.search.dao;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.search.bean.HotSearchBean;

import java.util.List;

public class HotSearchDAO extends BaseHttpResult<List<HotSearchBean>> {

}
