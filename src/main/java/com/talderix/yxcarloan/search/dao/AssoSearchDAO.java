/*
 * Response model whose payload is parsed as a list of AssoSearchBean results.
 */
package com.talderix.yxcarloan.search.dao;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.search.bean.AssoSearchBean;

import java.util.List;

public class AssoSearchDAO extends BaseHttpResult<List<AssoSearchBean>> {
}
