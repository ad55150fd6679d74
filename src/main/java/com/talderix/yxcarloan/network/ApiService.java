/*
 * Declares the main backend's endpoints for Retrofit; each is a POST whose reply is wrapped in
 * BaseHttpResult and emitted as an RxJava Observable.
 */
package com.talderix.yxcarloan.network;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;
import com.talderix.yxcarloan.module.new_car.home.data.HomeLike;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarDefaultInfo;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarPlatform;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarProductInfo;
import com.talderix.yxcarloan.module.new_car.home.data.Shuang11Info;
import com.talderix.yxcarloan.module.new_car.home.data.UserMsgInfo;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths starting with a slash resolve from the host root and drop any path in the base URL.
 * getShuang11Info's path has no leading slash, so it keeps the base path.
 */
public interface ApiService {


	/**
	 * Form-encoded, so the mobile number travels as the form field named mobile.
	 */
	@FormUrlEncoded
	@POST("/Api/LoginEncrypt/GetCodeV2")
	Observable<BaseHttpResult<Object>> getValidateCode(@Field("mobile") String mobile);

	/**
	 * Takes no parameters. ApiClient wraps this call in RxUtils.getTokenObservable, as it does
	 * getNewCarDefaultInfo and getUserMsgInfo.
	 */
	@POST("/app/api/product/home")
	Observable<BaseHttpResult<NewCarProductInfo>> getProductInfo();

	//获取App首页配置信息
	@POST("/App/Api/Config/HomeInfoV2")
	Observable<BaseHttpResult<HomeCondition>> getHomeCondition();

	@POST("/Api/Home/UserMsgInfo")
	Observable<BaseHttpResult<UserMsgInfo>> getUserMsgInfo();

	/**
	 * Field names are case-sensitive on the wire: Mobile and Code here, unlike the lowercase
	 * mobile of getValidateCode.
	 */
	@FormUrlEncoded
	@POST("/Api/LoginEncrypt/ByCode")
	Observable<BaseHttpResult<User>> login(
			 @Field("Mobile") String userTel
			,@Field("Code") String validateCode
	);


	//密码登录
	@FormUrlEncoded
	@POST("/Api/LoginEncrypt/ByPwd")
	Observable<BaseHttpResult<User>> loginpwd(
			@Field("Mobile") String userTel
			,@Field("Pwd") String validateCode
	);

	//第三方登录
	@FormUrlEncoded
	@POST("/Api/LoginEncrypt/GetThirdParty")
	Observable<BaseHttpResult<User>> loginForThird(
			@Field("ThirdType") int thirdType
			, @Field("OpenID") String openID
	);

	//首页专区
	@POST("/app/Api/Ad/GetAdbyType")
	Observable<BaseHttpResult<List<AdResult>>> getHomeNewBannersImg(
			@Body AdParam param
	);

	//首页服务平台
	@POST("/Comm/Api/ConfigInfo/HomeActivity")
	Observable<BaseHttpResult<NewCarPlatform>> getHomeActivity();

	//猜你喜欢
	@POST("/App/Api/Recommend/Homev2")
	Observable<BaseHttpResult<HomeLike>> getHomeLike();

	//获取品牌产品列表
	@POST("/app/api/product/defaultInfo")
	Observable<BaseHttpResult<NewCarDefaultInfo>> getNewCarDefaultInfo();


	//获取双11活动信息(获取双11活动信息)
	@POST("Comm/Api/ConfigInfo/ActivytShuan11")
	Observable<BaseHttpResult<Shuang11Info>> getShuang11Info();

	
	
}
