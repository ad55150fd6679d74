/*
 * Holds the request paths and a few full addresses the app calls, as public static final String
 * constants that other code reads by name. Most values are paths relative to a host that start
 * with a slash. A few have no leading slash, some carry a fixed query string, and the insurance
 * order address has numbered {0} and {1} placeholders to be filled in. No method here builds or
 * joins these values, so whoever reads a constant decides how it is combined with a host and
 * parameters.
 */
package com.talderix.yxcarloan.config;

/**
 * Every field is a String compile-time constant, so javac copies the value into each class that
 * reads it. After changing a value, recompile those classes too, or they keep the old text.
 * Several names here share one value, which matters when only one of them is edited.
 */
public class Uri {

    public static final String ASSO_SEARCH = "/Comm/Api/Car/CarBrandSmartSearch"; //品牌联想接口
    /**
     * Token path; it sits under /issuer rather than the /Api or /App/Api trees that most other
     * entries use.
     */
    public static final String TOKEN = "/issuer/Issuer";
    /**
     * Same string as PROLIST_DATA_URL, so the two names reach one endpoint, and editing one does
     * not move the other.
     */
    public static final String PRODUCT_LIST_V3 = "/App/Api/Product/List"; //产品列表数据接口

    /**
     * The switch path and the upload path below it sit side by side under /App/Api/Collect, as
     * does WARNING_MESSAGE further down.
     */
    public static final String INFO_SWITCHER_URL = "/App/Api/Collect/SwitchFlag"; //收集开关请求地址
    public static final String INFO_DATA_POST_URL = "/App/Api/Collect/MachineInfo"; //基础数据上传请求地址

    //配置信息请求地址
    public static final String CONFIG_INFO_URL = "/Comm/Api/ConfigInfo/Init";

    //获取广告请求地址
    public static final String GET_ADVERTISING_URL = "/Comm/Api/ConfigInfo/HomeAd";

    public static final String BUDGET_BASE_INFO = "/Product/Api/Budget/BudgetBaseInfo"; //点击预算贷进入预算贷列表接口
    public static final String BUDGET_CAR_LIST = "/Product/Api/Budget/BudgetCarList";    //预算贷列表接口
    public static final String BUDGET_FILTER_CONDITION_URL = "/Product/Api/Budget/BaseInfo";    //预算贷筛选条件接口
    /**
     * Unlike the three budget paths above it, this one lives under /Product/Api/Product rather
     * than /Product/Api/Budget, and it ends in a V2 suffix.
     */
    public static final String BUDGET_FILTER_DATA_URL = "/Product/Api/Product/FilterChangeCarV2"; //预算贷筛选换车接口

    public static final String CAR = "/Product/Api/Product/CarProductListBySid";    //推荐车产品列表

    /**
     * Differs from PRODUCT_LIST_V3 only in its prefix, /Product/Api here against /App/Api there,
     * so the two are not interchangeable.
     */
    public static final String PRODUCT_LIST = "/Product/Api/Product/List";    //除推荐车外其他所有车产品列表
    public static final String PRODUCT_ALL_LIST = "/Product/Api/Product/AllList";    //所有产品列表

    //4S店列表url
    public static final String PRODUCT_4S_LIST = "Comm/Api/Car/CarDealer";
    
    //获取主页配置url
    public static final String HOME_CONDITION = "/App/Api/Config/HomeInfoV2";
    
    //发送验证码请求地址
    public static final String GET_VALIDATE_CODE = "/Api/LoginEncrypt/GetCodeV2";
    
    //产品列表相关请求地址
    public static final String PROLIST_CONDITIO_URL = "/App/Api/Product/ListCondition";
    /**
     * All three PROLIST paths sit under /App/Api, and this data path repeats PRODUCT_LIST_V3
     * exactly.
     */
    public static final String PROLIST_DATA_URL = "/App/Api/Product/List";
    public static final String PROLIST_INSTRODUCE_URL = "/App/Api/Car/Info";

    //获取城市数据请求地址
    public static final String CITY = "/Comm/Api/City/GetGroupingList";

    //用户登录界面登录请求地址
    public static final String LOGON = "/AccountApi/LogOn";

    //注册页面第三方登录按钮请求地址
    public static final String GET_THIRD_PARTY = "/Api/LoginEncrypt/GetThirdParty";

    //获取产品代理数据请求地址
    public static final String PRODUCT_AGENCE_LIST = "/App/Api/Car/List";

    //获取车型详情列表请求地址
    public static final String PRODUCT_AGENCE_DETAILS_LIST = "/Comm/Api/Car/CarDetailList";

    //获得用户
    public static final String GET_USER = "/Api/UserEncrypt/GetUserInfo";

    //上传头像
    public static final String UPLOAD_PHOTO = "/Api/User/UploadPhoto";

    //用户修改信息
    public static final String UPLOAD_USER_INFO = "/Api/UserEncrypt/UpdateUserInfo";

    //登出
    public static final String LOG_OUT = "/Api/User/LogOut";

    //车型
    public static final String HOT_SEARCH = "/Comm/Api/Car/HotSearchCarSerials";

    //获取报价品牌车型
    public static final String QUOTATION_CAR_BRAND = "/Comm/Api/Car/SelectCarAndFilter";

    //获取选车品牌、车型和车
    public static final String CHOOSE_CAR_BRAND = "/Comm/Api/Car/SelectCar";
    /**
     * Grouped under the car choice comment with CHOOSE_CAR_BRAND, but its path names a lookup of
     * serials by filter.
     */
    public static final String CHOOSE_CAR_RESULT = "/Comm/Api/Car/GetSerialByFilter";

    //获取图片请求地址
    public static final String CAR_IMAGE_URL = "/comm/api/car/GetCarBaseInfoByImageSize";

    //获取汽车详情请求地址
    public static final String CAR_INFO = "/App/Api/Car/DetailInfo";

    //根据品牌获取车型
    public static final String GET_CAR_TYPE = "/Comm/Api/Car/GetSerialByBrandsId";

    //计算器：选车中车品牌API（致始总里程、剩余月数）
    public static final String CALCULATOR_CAR_BRAND = "/App/api/Car/SelectCarBrand";
    //计算器：选车中车车系API（致始总里程、剩余月数）
    public static final String CALCULATOR_CAR_SERIAL= "/App/api/Car/SelectCarSerial";

    //计算器：选车中车车型API（致始总里程、剩余月数）
    public static final String CALCULATOR_CAR= "/App/api/Car/SelectCar";

    /*预算贷获取经纪人相关信息*/
    public static final String ADVISER = "/Product/Api/Adviser/Single";

    //App广告获取接口
    public static final String LOAD_AD = "/app/Api/Ad/GetAdbyType";

    //预算贷、、经纪人电话请求地址
    public static final String CAR_DEALER = "/Comm/Api/Car/CarDealer";

    //预算贷申请按钮请求地址
    public static final String IMMEDIATELY_APPLICATION = "/Order/Api/Secretary/SubmitOrder";


    //产品详情
    public static final String PRODUCT_DETAIL = "/Product/Api/Product/Detail";

    //双11活动url
    public static final String SHUANG11_ACTIVITY = "Comm/Api/ConfigInfo/ActivytShuan11";

    //产品追踪统计url
    public static final String PRODUCT_TRACE_URL = "/App/Api/Statistics/ProductTrace";

    //首页活动
    public static final String HOME_ACTIVITY = "/Comm/Api/ConfigInfo/HomeActivity";

    //信息验证
    public static final String CREDIT_INFO_CHECKING = "/Order/Api/Secretary/CreditAuthentication";
    /**
     * Listed under the information check heading, yet it points into /Comm/Api/ConfigInfo like the
     * other configuration paths.
     */
    public static final String REAL_NAME_CHECKING_TITLE = "/Comm/Api/ConfigInfo/Copywriter";
    public static final String MYCREDIT_INFO_CHECKING = "/Api/UserCenter/AddMyQualification";

    //首页获取产品信息
    public static final String NEW_CAR_PRODUCT_INFO = "/app/api/product/home";

    //首页产品默认值
    public static final String NEW_CAR_DEFAULT_INFO = "/app/api/product/defaultInfo";
    /**
     * Holds exactly the same path as NEW_CAR_DEFAULT_INFO, so both names resolve to one endpoint.
     */
    public static final String FAST_LOAN_TITLE = "/app/api/product/defaultInfo";

    //点击新车产品进入新车产品详情接口
    public static final String NEW_CAR_PRODCUT_DETAIL_URL = "/App/Api/Product/DetailV2";
    /**
     * The detail path above with Sub appended, but without the leading slash, so plain
     * concatenation with a host gives a result that differs from its sibling by that one
     * character.
     */
    public static final String NEW_CAR_PRODCUT_DETAIL_SUB_URL = "App/Api/Product/DetailV2Sub";

    //Home文案轮播
    public static final String HOME_DYNAMIC = "/App/Api/Config/Dynamic";
    public static final String HOME_LIKE = "/App/Api/Recommend/Homev2";

    //APP配置信息
    public static final String GET_USER_TOOLS = "/App/Api/Config/ToolsV3";

    //激活接口
    public static final String ACTIVATE_APP = "/App/Api/Statistics/Activation";

    /**
     * A query string, not a path: it starts with '?' and so goes after a path. new_home_sugarbean
     * further down spells the same 2.7.2 in its own ClientVersion parameter, so a version change
     * has to be made in both places.
     */
    public static final String VERSION = "?V=2.7.2";

    //保险Fragment地址
    public static final String INSTURANCE_FRAGMENT_URL= "http://insurance.m.lender.example";

    //保险订单界面地址
    public static final String INSURANCE_ORDER_URL= "http://insurance.m.lender.example/InsuranceOrderCenter/MyOrders?m={0}&sign={1}";


    /**
     * A complete address with scheme and host, like the two insurance addresses above it, so it
     * needs no host in front of it.
     */
    public static final String OWNER_LOAN_FRAGMENT_URL = "http://ownerloan.m.lender.example";
    //提交订单接口
    public static final String PRODUCT_SUBMIT_URL = "/App/Api/Config/OrderApplication";

    //用户消息信息
    public static final String USER_MSG_INFO = "/Api/Home/UserMsgInfo";

    //支付成功或失败返回的地址
    public static final String JD_PAY = "/payment/AppPayCallback";

    //用户中心、订单记录
    public static final String GET_USER_CENTER = "/App/Api/User/IndexV2";
    /**
     * Has no leading slash, like several Order/Api and Used/Api paths in this class, while
     * GET_USER_CENTER above starts with one.
     */
    public static final String CHECK_RECORD = "Order/Api/OrderInfo/OrderHistory";

    //绑卡
    public static final String BINDING_CARD = "Api/UserCenterEncrypt/BindCreditCard";

    //实名认证
    public static final String REAL_NAME_AUTH = "/Api/UserCenterEncrypt/RealNameAuthentication";
    /**
     * Newer variant beside REAL_NAME_AUTH. Its prefix is a lower-case /api where REAL_NAME_AUTH
     * has /Api, and the text is sent exactly as written.
     */
    public static final String RealNameAuthenticationNew = "/api/UserCenterEncrypt/RealNameAuthenticationNew";

    //账单
    public static final String BILL = "/Order/Api/Repayment/Bill";
    /**
     * Sits next to BILL under /Order/Api/Repayment and names the repayment plan rather than the
     * bill.
     */
    public static final String PLAN = "/Order/Api/Repayment/Plan";

    //还款详情
    public static final String REPAYMENT_DETAIL = "Order/Api/Repayment/Details";
    //提前还款详情
    public static final String REPAYMENT_DETAIL_PREPAYMENT = "Order/Api/Repayment/PrepaymentDetail";

    //资质基础信息
    public static final String CREDIT_BASE_INFO = "/Api/UserCenter/MyQualificationBaseInfo";

    //贷款管理
    public static final String LOAN_MANAGE_LIST = "/Order/Api/OrderInfo/List";


    //订单退款原因
    public static final String LOAN_DRAWBACK_REASON = "Order/Api/OrderInfo/RefundOrder";

    //订单提交退款申请
    public static final String SUBMIT_DRAWBACK_REASON = "Order/Api/OrderInfo/SubmitRefundOrder";

    //取消订单
    public static final String LOAN_MANAGE_CANCLE_ORDER = "Order/Api/OrderInfo/CancelOrder";

    //待支付-退款中查询详情
    public static final String LOAN_MANAGE_CHECK_PAY_REFUND = "Order/Api/OrderInfo/GetDetailByChildOrderId";

    //查看订单详情
    public static final String LOAN_MANAGE_DETAILS = "Order/Api/OrderInfo/OrderDetail";

    //获取用户登录信息
    public static final String GetUserLoginInfo = "/api/UserEncrypt/GetUserLoginInfo";

    //签名登录退出
    public static final String UserLoginOut = "/api/UserEncrypt/UserLoginOut";

    //清空用户信息登出接口
    public static final String ClearUserInfo = "/api/UserEncrypt/ClearUserInfo";

    //密码登录
    public static final String LOGON_PASSWORD = "/Api/LoginEncrypt/ByPwd";
    //验证码登录
    public static final String LOGON_CODE = "/Api/LoginEncrypt/ByCode";
    //仅校验验证码
    public static final String CHECK_CODE = "/Api/LoginEncrypt/OnlyCheckCode";
    //第三方登录绑定手机号
    public static final String THIRD_BIND_PHONE = "/Api/LoginEncrypt/ByThirdBindPhone";
    //三方登录后设置密码
    public static final String SET_PASSWORD = "/Api/UserEncrypt/SetPasswordByCode";

    //反馈意见
    public static final String FEEDBACK = "/Api/User/Feedback";

    //点击预警
    public  static final String WARNING_MESSAGE = "/App/Api/Collect/WarningMessage";

    /**
     * Version check path; unlike VERSION and new_home_sugarbean, it carries no version number
     * itself.
     */
    public static final String checkVersionApp="/api/appversion/checkVersionApp";

    //获取消息列表
    public static final String getMsgList = "/msg/getMsgList";
    //消息详情
    public static final String getMsgDetail = "/msg/getMsgDetails";
    //获取推送消息详情
    public static final String getPushMsgDetail = "/msg/getPushMsgDetail";
    //注册友盟上传设备号
    public static final String addDevice = "/msg/addDevice";
    //app消息列表
    public static final String notice_list="/msg/getMsgCenterList";


    //二手车信息
    public static final String USED_CAR_LIST_BASE_INFO = "/Used/Api/ListPage/ListPageBaseInfo";
    /**
     * This path and the next two share /Used/Api/ListPage with the base-info path above and differ
     * only in their last segment: car info, total, and recommended cars.
     */
    public static final String USED_CAR_LIST_INFO = "/Used/Api/ListPage/ListPageUCarInfo";
    public static final String USED_CAR_LIST_TOTAL_INFO = "/Used/Api/ListPage/ListPageUCarTotalInfo";
    public static final String USED_CAR_LIST_RECOMMEND_INFO = "/Used/Api/ListPage/ListPageRecommendUCarInfo";

    //二手车筛选车品牌
    public static final String USED_CAR_CHOOSE_CAR_BRAND = "/Used/api/UsedCar/BrandWidget";
    //二手车筛选车系列
    public static final String USED_CAR_CHOOSE_CAR_TYPE = "/Used/api/UsedCar/SerialWidget";

    //二手车最新资讯
    public static final String LATEST_TRADE = "/Used/api/UsedCar/LatestTrade";
    //二手车最新报价
    public static final String LATEST_PUBLISH = "/Used/api/UsedCar/LatestPublish";
    //二手车搜索车
    public static final String SEARCH_CAR = "/Used/api/UsedCar/SearchCar";

    //二手车筛选详情页
    public static final String UCAR_LIST_FILTER_INFO = "/Used/Api/UsedCar/ListPageCondition";
    /**
     * These two and the filter path above form a second used-car list set under /Used/Api/UsedCar,
     * separate from the ListPage set earlier.
     */
    public static final String UCAR_LIST_INFO = "/Used/Api/UsedCar/ListPageData";
    public static final String UCAR_LIST_TOTAL_INFO = "/Used/Api/UsedCar/ListPageDataTotal";

    /**
     * These four home and detail paths have no leading slash, unlike the finance paths after them.
     */
    public static final String USED_CAR_CENTER = "Used/Api/Home/GetSpendMoneyToDriveInfo"; //二手车首页中间部分
    public static final String USED_CAR_BOTTOM = "Used/Api/Home/GetUsedHotCarInfo";//二手车首页底部
    public static final String USED_CAR_DETAILS_INFO = "Used/Api/Car/Details";//二手车详情
    public static final String USED_CAR_HEADER = "Used/Api/Home/DefaultInfo";//二手车顶部轮播图

    /**
     * Uses a lower-case /used prefix where the surrounding used-car paths write /Used, and the
     * string is kept exactly as written.
     */
    public static final String USED_CAR_FINANCE_LIST = "/used/Api/Car/GetPackageList";//二手车详情金融方案列表
    public static final String USED_CAR_FINANCE_DETAILS = "/used/Api/Car/GetPackageInfo";//二手车详情金融方案详情

    //二手车产品详情页
    public static final String USED_CAR_PRODUCT_DETAIL = "/Product/Api/Product/DetailByErCar";

    //添加设备
    public static final String uploadDeviceInfo = "/userinfo/uploadDeviceInfo";
    //获取扩展信息
    public static final String identity = "/api/usermanage/identity";

    //首页金山信息
    public static final String new_home_sugarbean = "/operation/sugarbean/getPubList?terminalCode=2&ClientVersion=2.7.2";

    //获取广告位
    public static final String new_home_getPubList = "/operation/place/getPubList?terminalCode=2&place=4&start=0&number=3";


    //获取验证码
    public static final String getValidCode = "/prepayment/getValidCode";

    //是否绑卡

    public static final String getPaymentCard = "/prepayment/getPaymentCard";

    //绑卡

    public static final String postUpdatePaymentCard = "/prepayment/updatePaymentCard";

    //获取支持银行列表
    public static final String getSupportBankList = "/prepayment/getSupportBankList";

    /*****seal加signature签名*****/
    public static final String getFaceLogin = "/getFaceLogin";

    /******获取Token******/
    public static final String tx_qCloudCredential = "/api/qcloud/qCloudCredential";

    //身份证ocr
    public static final String getOcrAuth = "/ocr/queryCardInfo";
    /**
     * Pairs with getOcrAuth under /ocr: one path queries card data, and this one saves it.
     */
    public static final String saveCardInfo = "/ocr/saveCardInfo";

    //四要素验证
    public static final String getIdAuthCheck = "/fourElement/checkFourElement";

    //发送短信验证码
    public static final String sendSmsCode = "/sms/sendSmsCode";

    //短信验证是否正确
    public static final String postValidCode = "/sms/validCode";

    //上传联系人信息
    public static final String uploadContactList = "/uploadContactList";
    //        上传应用软件信息
    public static final String uploadInstallAppList = "/uploadInstallAppList";
//    上传短信信息
    public static final String uploadSmsList = "/uploadSmsList";

    //获取车服务订单列表
    public static final String getCarServiceOrderList = "/carpackOrder/getOrderList";

    //获取车服务订单详情
    public static final String getCarServiceOrderDetail = "/carpackOrder/getOrderDetail";

    //获取合同地址
    public static final String getMyTreaty = "/carpackOrder/getFileUrl";
    //签署协议
    public static final String signProtocol = "/agree/signAgree";

    //事务所信息
    public static final String getCarpackInfo = "/carpackOrder/getCarpackInfo";

    //提交申请
    public static final String postSubmitAudit = "/ucsPush/orderApply";

}
