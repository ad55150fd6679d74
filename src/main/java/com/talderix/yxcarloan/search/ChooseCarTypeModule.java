/*
 * Dagger module that holds the request bean and the view given at construction and hands both to
 * every presenter it builds. The provider method creates a new presenter on each call, so any
 * caching is left to the component.
 */
package com.talderix.yxcarloan.search;

import com.talderix.yxcarloan.search.bean.request.ChooseCarTypeReqBean;
import com.talderix.yxcarloan.search.presenter.ChooseCarTypePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ChooseCarTypeModule {
    private ChooseCarTypeActivityContract.IChooseCarTypeView chooseCarTypeView;
    private ChooseCarTypeReqBean mChooseCarTypeReqBean;
    public ChooseCarTypeModule(ChooseCarTypeReqBean mChooseCarTypeReqBean,ChooseCarTypeActivityContract.IChooseCarTypeView chooseCarTypeView){
        this.mChooseCarTypeReqBean = mChooseCarTypeReqBean;
        this.chooseCarTypeView = chooseCarTypeView;
    }

    @Provides
    public ChooseCarTypePresenter providesChooseCarTypeModel(){
        return  new ChooseCarTypePresenter(mChooseCarTypeReqBean,chooseCarTypeView);
    }

}
