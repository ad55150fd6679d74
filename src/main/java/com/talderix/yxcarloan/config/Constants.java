/*
 * Holds the app's shared keys as static constants: HTTP header names, cookie fragments, OAuth
 * token-request parameter names and values, action names that web pages pass to the app, event-bus
 * and job tags, and a long run of analytics event ids. Every member but one is a static final
 * String or int literal, so the compiler copies its value into each class that reads it, and
 * reading it never triggers this class's initializer. The exception, COOKIE_VALUE, is assembled
 * once when the class initializes, from several cookie constants plus a serialized H5LoanCookie.
 * Some ids share one string under different names, and one pair differs only in letter case.
 */
package com.talderix.yxcarloan.config;

/**
 * The class keeps no instance state, and all members are read through the class name. Editing a
 * literal here only takes effect in classes recompiled afterwards, because each of them fixed its
 * own copy of the value when it was compiled.
 */
public class Constants {

    /**
     * 携带指定key 请求header
     */


    public static final String APP_VERSION_KEY = "Version";

    /**
     * Header keys are names only, and the value for each is supplied per request elsewhere. HTTP
     * treats header names case-insensitively, so a server may read these in any case, but the
     * spelling must match.
     */
    public static final String APP_CHANNEL_KEY = "AppChannel";

    public static final String APP_DEVICE_TYPE_KEY = "DeviceType";

    public static final String APP_DEVICE_VERSION_KEY = "DeviceVersion";

    /**
     * Reuses the standard HTTP Authorization header name, so the token travels in the header that
     * HTTP sets aside for credentials. Any scheme word in front of the token would have to be part
     * of the value, since this key holds only the name.
     */
    public static final String APP_TOKEN_KEY = "Authorization";

    public static final String APP_DEVICEID_KEY = "DeviceIdentifier";

    public static final String APP_CLIENT_VERSION_KEY = "ClientVersion";

    public static final String APP_DEVICE_MODEL_KEY = "DeviceModel";

    public static final String APP_USERID_KEY = "UserID";

    public static final String APP_NETWORK_STATUS = "NetworkStatus";

    /**
     * Same parameter name as OWNLOAN_CITYID_KEY below, which wraps it as '&CityId=' for appending
     * to a URL that already has a query: base?a=1 plus '&CityId=' plus 12 gives
     * base?a=1&CityId=12.
     */
    public static final String APP_CITY_ID_KEY = "CityId";

    /**
     * Built once at class initialization by appending, in order, the cookie name with its '=', the
     * toString of a new H5LoanCookie, a ';', fixed expires and Max-Age attributes, and then
     * 'Path=', '/' and ';'. For cookie text T it reads
     * YiXinAppInfo=T;expires=…;Max-Age=31536000;Path=/; where 31536000 seconds is 365 × 86400, one
     * year, and clients that support Max-Age let it override expires. toString runs only here, so
     * T stays fixed while the class is loaded. The field is final but a StringBuilder is mutable,
     * so an append by any caller changes the text for all readers.
     */
    public static final StringBuilder COOKIE_VALUE = new StringBuilder().append(Constants.COOKIE_Loan_REAL_DATA_KEY)
            .append(new H5LoanCookie().toString()).append(";")
            .append("expires=Sat, 05-Sep-2100 03:20:00 GMT;Max-Age=31536000;")
            .append(Constants.COOKIE_PATH_KEY).append(Constants.COOKIE_PATH_VALUE).append(";");

    /**
     * COOKIE_VALUE reads none of the VERSION, PLATFORM, SOURCE or domain constants; only the
     * real-data key and the two path pieces go into it.
     */
    public static final String COOKIE_VERSION_VALUE = "2.7.2";

    public static final String COOKIE_PLATFORM_VALUE = "android";

    public static final String COOKIE_SOURCE_VALUE = "yixinapp";

    /**
     * A path of '/' matches every path on the cookie's host, so the cookie in COOKIE_VALUE goes
     * with any request to that host.
     */
    public static final String COOKIE_PATH_VALUE = "/";

    /**
     * Written with a leading dot. Placed after COOKIE_DOMAIN_KEY, it forms a Domain attribute that
     * covers the named domain and its subdomains.
     */
    public static final String COOKIE_DEMAIN_DEFAUT_VALUE = ".usedcars.example";

    public static final String COOKIE_DEMAIN_DEFAUT_VALUE_YX = ".carloan.example";

    public static final String COOKIE_DEMAIN_DEFAUT_VALUE_CHEXIAN = ".carservice.example";

    public static final String COOKIE_VERSION_KEY = "VERSION";

    public static final String COOKIE_PLATFORM_KEY = "PLATFORM";

    public static final String COOKIE_DEVICE_ID = "DEVICEID";

    public static final String COOKIE_SOURCE_KEY = "SOURCE";

    /**
     * Carries its own '=', like COOKIE_PATH_KEY and COOKIE_Loan_REAL_DATA_KEY, so the value
     * follows with no separator added.
     */
    public static final String COOKIE_DOMAIN_KEY = "Domain=";

    public static final String COOKIE_PATH_KEY = "Path=";

    /**
     * Declared after COOKIE_VALUE yet read by its initializer, as are COOKIE_PATH_KEY and
     * COOKIE_PATH_VALUE. Java rejects a forward reference by simple name in a static initializer
     * but allows the qualified form Constants.X used there. Because these fields are compile-time
     * constants, their text is already in place, not null, when COOKIE_VALUE is built. If one
     * stopped being a constant expression, COOKIE_VALUE would read null and append the text
     * 'null'.
     */
    public static final String COOKIE_Loan_REAL_DATA_KEY = "YiXinAppInfo=";

    /**
     * Digits held as a String, so it equals another value only when the text is the same; an int
     * with the same digits never equals it.
     */
    public static final String CALCULATOR_CAR = "2354";

    public static final String CAR_SHARE = "1023";

    //后台  换取token的keys
    public static final String TOKEN_GRAND_TYPE_KEY = "grant_type";

    public static final String CLIENT_SECRET_KEY = "client_secret";

    /**
     * These parameter names follow the OAuth 2 token request. grant_type set to
     * TOKEN_GRAND_TYPE_VALUE, client_credentials, asks for a token for the client itself,
     * identified by client_id and client_secret, with no user involved, and scope narrows what
     * that token covers. Of the four, only the grant type and scope values are defined in this
     * class.
     */
    public static final String CLIENT_ID_KEY = "client_id";

    public static final String TOKEN_SCOPE_KEY = "scope";

     /**
     * h5 调用app指定方法
     */
    public static final String H5_ACTION_CALL_LOGIN = "callNativeLogin";

    /**
     * Differs from H5_ACTION_CALL_BACK_BANNER only by the trailing 's'. A comparison by exact text
     * keeps payResultAction and payResultActions apart, while a prefix test would match both.
     */
    public static final String H5_ACTION_CALL_LOAN_MANAGE = "payResultAction";

    public static final String H5_ACTION_CALL_BACK_BANNER = "payResultActions";

    public static final String H5_ACTION_CALL_BACK_HOME = "backCZDHome";

    public static final String H5_ACTION_GET_TITLE = "getTitle";

    public static final String H5_ACTION_PUSH_USER = "pushUser";

    public static final String H5_ACTION_SHOW_SHARE = "showShare";

    public static final String H5_ACTION_CALL_BUDGET = "sendToBudget";

    public static final String H5_ACTION_SHOW_SPECIAL_BTN = "showSpecialBtn";

    public static final String H5_ACTION_CAR_LIST_DETAIL = "sendToUsedCarDetail";

    public static final String H5_ACTION_CAR_LIST = "sendToUsedCarList";

    public static final String H5_ACTION_LOAN_TOOLBOX_GO_PROLIST = "goList";



    public static final String ACTION_GO_ORDER = "goOrder";

    public static final String ACTION_GO_HOME = "goHome";

    public static final String ACTION_STATUS = "status";

    public static final String ERROR_ACTION_BRIDGE_HANLDER = "errorAction";

    /**
     * A javascript: URL, so loading it into a web view runs nativeCallback in the current page.
     * The backslashes are Java escapes, so the page receives the single-quoted text
     * {type:"closeLogin"} as the one argument: a string, not an object.
     */
    public static final String H5_CANCEL_LOGIN_SCRIPT = "javascript:nativeCallback('{type:\"closeLogin\"}')";

    /**
     * Distinct from the header names APP_TOKEN_KEY and APP_USERID_KEY, so a value stored under
     * AccessToken or LoanUserID is not found under Authorization or UserID.
     */
    public static final String H5_TOKEN_KEY = "AccessToken";

    public static final String H5_LOAN_USER_ID_KEY = "LoanUserID";

    //城市id 参数拼接
    public static final String OWNLOAN_CITYID_KEY = "&CityId=";

    public static final String JUMP_TO_GUIDE_PAGE_KEY = "jump_to_guide_page_key";

    /**
     * Every event tag from here through EVENT_BUS_CAR_LOAN_PROLIST_TAG holds a distinct string, so
     * a new tag has to take an unused value or it will equal an existing one.
     */
    public static final String EVENT_WEBVIEW_CLOSE = "event_webview_close";

    /**eventBus 主页面事件*/
    public static final String EVENT_RELOAD_WEB_FRAGMENT = "event_reload_web_fragment";

    public static final String EVENT_BUS_MAIN_ACTIVITY_TAG = "event_main_activity_tag";

    public static final String EVENT_BUS_MAIN_LOGIN_TAG = "event_main_activity_login_tag";

    public static final String EVENT_GET_TX_KEY_FAILE_TAG = "event_get_tx_key_faile_tag";

    public static final String EVENT_BUS_MAIN_QUIT_TAG = "event_main_activity_quit_tag";

    public static final String EVENT_BUS_APP_LOGOUT = "event_bus_app_logout";

    public static final String EVENT_BUS_MAIN_WARNING_MESSAGE_TAG = "event_main_activity_warning_message_tag";

    public static final String EVENT_BUS_ADVERTISING_TAG = "event_advertising_tag";

    public static final String EVENT_BUS_CONFIG_INFO_TAG = "event_config_info_tag";

    public static final String EVENT_BUS_GET_ASSO_SEARCH_TAG = "event_get_asso_search_tag";

    public static final String EVENT_BUS_POST_ASSO_RESULT_TAG = "event_post_asso_result_tag";

    public static final String EVENT_BUS_DEL_ALL_ASSO_RESULT_TAG = "event_post_del_all_asso_result_tag";

    /**
     * The name says GET, but the string reads event_post_get_car_type_asso_result_tag. It still
     * differs from the other association tags, so it stays a separate tag.
     */
    public static final String EVENT_BUS_GET_CAR_TYPE_TAG = "event_post_get_car_type_asso_result_tag";

    public static final String EVENT_BUS_GET_HISTORY_SEARCH_TAG = "event_get_history_search_tag";

    public static final String EVENT_BUS_GET_HOT_SEARCH_TAG = "event_get_hot_search_tag";

    public static final String EVENT_BUS_GET_USER_CENTER_TAG = "event_get_user_center_tag";

    public static final String EVENT_BUS_GET_USER_TOOLS_TAG = "event_get_user_tools_tag";

    /**
     * The string keeps the spelling 'swither', while JOB_REQUEST_INFO_SWITCHER_TAG uses
     * 'switcher', so event and job tags can't be derived from each other by swapping prefixes.
     */
    public static final String EVENT_BUS_INFO_SWITHER_TAG = "event_info_gather_swither_tag";

    public static final String EVENT_BUS_PRODUCT_SUBMIT_TAG = "event_product_submit_tag";

    public static final String EVENT_BUS_POST_INFO_DATA_TAG = "event_bus_post_info_data_tag";

    public static final String EVENT_BUS_BUDGET_FILTER_CONDITION_TAG = "event_budget_filter_condition_tag";

    public static final String EVENT_BUS_BUDGET_FILTER_DATA_TAG = "event_budget_filter_data_tag";

    /**
     * event_tab_to_new_car_tag here and event_to_new_car_tag in EVENT_TO_NEW_CAR_TAG are two
     * different tags despite the similar names.
     */
    public static final String EVENT_TAB_TO_NEW_CAR_TAG = "event_tab_to_new_car_tag";

    public static final String EVENT_HOME_DYNAMIC_TAG = "event_home_dynamic_tag";


    public static final String EVENT_TO_NEW_CAR_TAG = "event_to_new_car_tag";

    public static final String EVENT_AUTH_REAL_NAME_SUCCESS_TAG = "event_auth_real_name_success_tag";

    public static final String EVENT_CALCULATOR_CHOOSE_CAR_TAG = "event_calculator_choose_car_tag";

    public static final String EVENT_BUS_CLICK_NOTIFY = "event_bus_click_notify";

    public static final String EVENT_WEBVIEW_PAGE_STARTED_TAG = "event_webview_page_started_tag";

    public static final String EVENT_BUS_HTTP_FAIL_TAG = "event_http_fail_tag";

    public static final String EVENT_BUS_HTTP_CANCEL_TAG = "event_http_cancel_tag";



    public static final String EVENT_BUS_GO_MY_FRAGMENT_TAG = "event_go_my_fragment_tag";

    public static final String EVENT_BUS_CAR_LOAN_PROLIST_TAG = "event_car_loan_prolist_tag";

    /**
     *作业调度 走勤唯一key值
     */
    public static final String JOB_REQUEST_ADVERTISING_TAG = "job_advertising_tag";

    /**
     * Job tags are unique among themselves, but their values start with either job_ or
     * job_request_, with no link to the constant names, so no pattern builds a tag from a name.
     * JOB_REQUEST_INFO_DATA_TAG, for one, is job_request_data_tag.
     */
    public static final String JOB_REQUEST_CONFIG_INFO_TAG = "job_config_info_tag";

    public static final String JOB_REQUEST_ASSOSEARCH_TAG = "job_request_assosearch_tag";

    public static final String JOB_REQUEST_HISTORYSEARCH_TAG = "job_request_historysearch_tag";

    public static final String JOB_REQUEST_HOTSEARCH_TAG = "job_request_hotsearch_tag";

    public static final String JOB_REQUEST_USER_CENTER_TAG = "job_request_user_center_tag";

    public static final String JOB_REQUEST_USER_TOOLS_TAG = "job_request_user_tools_tag";

    public static final String JOB_REQUEST_INFO_SWITCHER_TAG = "job_request_info_switcher_tag";

    public static final String JOB_REQUEST_PRODUCT_SUBMIT_TAG = "job_product_submit_tag";

    public static final String JOB_REQUEST_INFO_DATA_TAG = "job_request_data_tag";

    public static final String JOB_REQUEST_BUDGETFILTER_CONDITION_TAG = "job_budget_filter_condition_tag";

    public static final String JOB_REQUEST_BUDGETFILTER_DATA_TAG = "job_budget_filter_data_tag";

    public static final String JOB_REQUEST_CAR_TYPE_TAG = "job_request_car_type_tag";

    public static final String JOB_REQUEST_CAR_LOAN_PROLIST_TAG = "job_request_car_loan_prolist_tag";

    /*****业务参数live 类型****/

    public static final String MAIN_SHOW_USER_SECRET_PROTOCOL = "main_show_user_secret_protocol_2.7.0";


    /**
     * The value appstart has no suffix, unlike the *_click_event ids that follow.
     */
    public static final String APPSTART_EVNET = "appstart";

    /**
     * HOME_SHOW_EVENT, USED_CAR_HOME_SHOW_EVENT, HOME_MYSELF_EVENT,
     * HOME_AUTOMOBILE_INSURANCE_EVENT and CAR_DRIVE_AWAY_EVENT reuse this group's tab strings. An
     * event sent under either name of such a pair carries the same id and can't be told apart by
     * value.
     */
    public static final String TAB_HOME_CLICK_EVENT = "tab_home_click_event";

    public static final String TAB_SECOND_CLICK_EVENT = "tab_second_click_event";

    public static final String TAB_MYSELF_CLICK_EVENT = "tab_myself_click_event";

    public static final String TAB_CHEZHUDAI_CLICK_EVENT = "tab_chezhudai_click_event";

    public static final String TAB_BAOXIAN_CLICK_EVENT = "tab_baoxian_click_event";

    public static final String TAB_BALL_CLICK_EVENT = "tab_ball_click_event";

    /**
     * These ids mix CamelCase segments with lower-case suffixes. The strings are case-sensitive,
     * so they match only when the case of every letter is kept.
     */
    public static final String CAR_SERVICE_PACK_LIST_EXPOSURE = "CheFuWuOrderList_exposure";

    public static final String CAR_SERVICE_PACK_GUIDE = "CheFuWuOrderList_guide_click_event";

    public static final String CAR_SERVICE_PACK_ORDER_DETAILS = "CheFuWuOrderList_OrderDetails_click_event";

    public static final String CAR_SERVICE_PACK_SUBMIT_AUDIT = "CheFuWuOrderList_SubmitAudit_click_event";

    public static final String CAR_SERVICE_PACK_DETAIL_EXPOSURE = "CheFuWuOrderDetails_exposure";

    public static final String CAR_SERVICE_PACK_LOAN_DETAILS = "CheFuWuOrderDetails_LoanDetails_click_event";

    public static final String CAR_SERVICE_PACK_CHANTG_CARD = "CheFuWuOrderDetails_ChangeCard_click_event";

    //首页
    public static final String HOME_INTERLOCUTION_CLICK_EVENT = "home_interlocution_click_event";

    public static final String HOME_B2C_CLICK_EVENT = "home_b2c_click_event";

    public static final String HOME_ADVANTAGE_CLICK_EVENT = "home_advantage_click_event";

    public static final String HOME_BANNER_CLICK_EVENT = "home_banner_click_event";

    public static final String HOME_BANNER_CLICK_EVEN_BMW = "home_banner_click_even_bmw";

    /**
     * HOME_SEARCH_EVENT further down holds this same string, as HOME_CHANGE_CITY_CLICK_EVENT and
     * HOME_CHANGE_CITY_EVENT do with each other, so either name of such a pair yields one id.
     */
    public static final String HOME_SEARCH_CLICK_EVENT = "home_search_click_event";

    public static final String HOME_BAOJIA_CLICK_EVENT = "home_baojia_click_event";

    public static final String HOME_CARTYPE_CLICK_EVENT = "home_cartype_click_event";

    public static final String HOME_ALLBRAND_CLICK_EVENT = "home_allbrand_click_event";

    public static final String HOME_CARPRICE_CLICK_EVENT = "home_carprice_click_event";

    public static final String HOME_FIRSTPAY_CLICK_EVENT = "home_firstpay_click_event";

    public static final String HOME_MONTHLYPAY_CLICK_EVENT = "home_monthlypay_click_event";

    public static final String HOME_CRIEDITLINE_CLICK_EVENT = "home_crieditline_click_event";

    public static final String HOME_ADDINFOR_CLICK_EVENT = "home_addinfor_click_event";

    public static final String HOME_QUOTA_INTRODUCE_CLICK_EVENT = "home_quota_introduce_click_event";

    public static final String HOME_FINANCE_INTRODUCE_CLICK_EVENT = "home_finance_introduce_click_event";


    /*TokenGrandType 值*/
    public static final String TOKEN_GRAND_TYPE_VALUE = "client_credentials";

    //scope值
    public static final String TOKEN_SCOPE_VALUE = "http://localhost/";

    //首页切换城市
    public static final String HOME_CHANGE_CITY_CLICK_EVENT = "home_change_city_click_event";

    //首页搜索
    public static final String HOME_SEARCH_EVENT = "home_search_click_event";

    //首页关注
    public static final String HOME_FOCUS_PICTURE_CLICK_EVENT = "home_focus_click";

    //首页总关注
    public static final String HOME_FOCUS_ALWAYS_CLICK_EVENT = "home_focus_Always_click";

    //首页猜你喜欢AD1
    public static final String HOME_GUESS_AD1 = "home_guess_AD1";

    //首页推荐AD
    public static final String HOME_FOCUS_AD = "home_focus_AD";

    //首页热销AD
    public static final String HOME_YIXINHOT_AD = "home_yixinhot_AD";

    //流程AD
    public static final String HOME_LOANPROCESS_AD = "home_loanprocess_AD";

    //启动页AD
    public static final String STARTPAGE_AD = "startpage_AD";



    //OCR识别
    public static final String IDCardRecognition_exposure = "IDCardRecognition_exposure";



    public static final String UCAR_LIST_EXPOSURE = "ucar_list_exposure";

    /**
     * The list page's city id is its own string and does not equal the home page's city-change id.
     */
    public static final String UCAR_LIST_CITY_CLICK_EVENT = "ucar_list_city_click";

    public static final String UCAR_LIST_BRANDS_CLICK_EVENT = "ucar_list_brands_click";

    public static final String UCAR_LIST_LEVEL_CLICK_EVENT = "ucar_list_level_click";

    public static final String UCAR_LIST_PRICE_CLICK_EVENT = "ucar_list_price_click";

    public static final String UCAR_LIST_SCREENINGL_CLICK_EVENT = "ucar_list_screeningl_click";

    public static final String UCAR_LIST_SEQUENCING_CLICK_EVENT = "ucar_list_sequencing_click";

    public static final String UCAR_LIST_SEARCH_CLICK_EVENT = "ucar_list_search_click";

    public static final String UCAR_LIST_LIST_CLICK_EVENT = "ucar_list_list_click";

  //首页切换城市
    public static final String HOME_CHANGE_CITY_EVENT = "home_change_city_click_event";


    //  发现首页
    public static final String UCAR_EXPOSURE = "ucar_exposure";

    public static final String UCAR_FOCUS_AD = "ucar_focus_AD";

    public static final String UCAR_LATEST_RELEASE_CLICK_EVENT = "ucar_latest_release_click_event";

    public static final String UCAR_LATEST_RELEASE_MORE_CLICK_EVENT = "ucar_latest_release_more_click_event";

    public static final String UCAR_EVALUATE_BUTTON_EVENT = "ucar_evaluate_button";

    public static final String UCAR_CHOOSE_CAR_BUTTON_EVENT = "ucar_choose_car_button";

    /**
     * The value has an upper-case 'Choose', and UCAR_RECOMMEND_SUV_CLICK_EVENT has an upper-case
     * 'SUV'. A lower-case spelling would be a different id.
     */
    public static final String UCAR_QUICK_CHOOSE_BUTTON_CLICK_EVENT = "ucar_quick_Choose_button";

    public static final String UCAR_CHOOSE_ALL_CAR_BUTTON_EVENT = "ucar_choose_all_car_button";

    public static final String UCAR_QUICK_PRICE_BUTTON_CLICK_EVENT = "ucar_quick_price_button";

    public static final String UCAR_QUICK_LEVEL_BUTTON_CLICK_EVENT = "ucar_quick_level_button";

    public static final String UCAR_QUICK_MORE_BUTTON_CLICK_EVENT = "ucar_quick_more_button";

    public static final String UCAR_FOCUS_CLICK_EVENT = "ucar_focus_click";

    public static final String UCAR_FOCUS_ALWAYS_CLICK_EVENT = "ucar_focus_always_click";

    public static final String UCAR_ISSUE_AD = "ucar_issue_AD";

    public static final String UCAR_RECOMMEND_HOT_CLICK_EVENT = "ucar_recommend_hot_click_event";

    public static final String UCAR_RECOMMEND_NEW_CLICK_EVENT = "ucar_recommend_new_click_event";

    public static final String UCAR_RECOMMEND_ASSURED_CLICK_EVENT = "ucar_recommend_assured_click_event";

    public static final String UCAR_RECOMMEND_SMALLER_CLICK_EVENT = "ucar_recommend_smaller_click_event";

    public static final String UCAR_RECOMMEND_SUV_CLICK_EVENT = "ucar_recommend_SUV_click_event";

    public static final String UCAR_RECOMMEND_MPV_CLICK_EVENT = "ucar_recommend_mpv_click_event";

    /*发现首页显示ID*/
    public static final String UCARMAIN_FIND_CAR = "1201";

    /**
     * Held as a digit string, like CALCULATOR_CAR, so it compares by text and not by numeric
     * value.
     */
    public static final String UCARMAIN_SEARCH = "1212";

    /*二手车列表打开来源*/
    public static final int UCARLIST_OPEN_SOURCE_TYPE = 0;

    /**
     * The four open-source codes take the values 0 to 3 in order, starting at
     * UCARLIST_OPEN_SOURCE_TYPE. NEW_CAR_SOURCE_TYPE and SECOND_HAND_SOURCE_TYPE reuse 0 and 1
     * with another meaning, so a bare int can't tell which set it belongs to: 1 is both
     * UCARFILTER_OPEN_SOURCE_TYPE and SECOND_HAND_SOURCE_TYPE.
     */
    public static final int UCARFILTER_OPEN_SOURCE_TYPE = 1;

    public static final int UCARMAIN_OPEN_SOURCE_TYPE = 2;

    public static final int UCARSEARCH_OPEN_SOURCE_TYPE = 3;

    public static final String UCAR_BOTTOM_AD = "ucar_bottom_AD";

    //事件改动
    public static final String HOME_CLICK_EXPERIENCE_STORE_EVENT = "home_click_experience_store_event";

    /**
     * Named DRIVE_AWAY but holds home_click_rent_event, which differs from HOME_CLICK_RENT_EVENT's
     * Home_click_rent_event only in the case of the first letter. String.equals is case-sensitive,
     * so the two stay separate ids.
     */
    public static final String HOME_CLICK_DRIVE_AWAY_EVENT = "home_click_rent_event";

    public static final String HOME_CLICK_HOT_EVENT = "home_click_hot_event";

    public static final String HOME_CLICK_BRAND_EVENT = "home_click_brand_event";

    public static final String HOME_CLICK_CREDIT_EVENT = "home_click_credit_event";

    /**
     * This id and the three after it start with an upper-case 'Home_', where the neighbouring ids
     * use 'home_'.
     */
    public static final String HOME_CLICK_INVEST_EVENT = "Home_click_invest_event";

    public static final String HOME_CLICK_BOOK_EVENT = "Home_click_book_event";

    public static final String HOME_CLICK_RENT_EVENT = "Home_click_rent_event";

    public static final String HOME_CLICK_OWNER_LOAN_EVENT = "Home_click_owner_loan_event";

    public static final String HOME_CLICK_CAR_INSURANCE_EVENT = "home_click_car_insurance_event";

    public static final String HOME_CLICK_USERDCAR_EVENT = "home_click_userdcar_event";

    public static final String HOME_CLICK_MORE_EVENT = "home_click_more_event";

    public static final String HOME_CLICK_MODULE_INTERLOCUTION_EVENT = "home_click_module_interlocution_event";

    public static final String HOME_CLICK_MODULE_EXPERIENCE_SHOP_EVENT = "home_click_module_experience_shop_event";

    /*******************按钮点击事件列表******************/
    //首页
    public static final String HOME_FIRST_SECTION_CLICK_EVENT = "home_first_section_click_event";

    public static final String CAR_LIST_SHOW_COUNT = "car_list_show_count";

    public static final String HOME_MORE_CAR_CLICK_EVENT = "home_more_car_click_event";

    public static final String HOME_CAROUSEL_ACTIVITY_CLICK_EVENT = "home_carousel_activity_click_event";

    public static final String HOME_SECOND_VIEW_CLICK_EVENT = "home_second_view_click_event";

    public static final String HOME_SECOND_SECTION_CLICK_EVENT = "home_second_section_click_event";

    public static final String HOME_THIRD_SECTION_CLICK_EVENT = "home_third_section_click_event";

    public static final String HOME_REALNAME_CLICK_EVENT = "home_realname_click_event";

    public static final String HOME_CARNIVAL_CAR_CLICK_EVENT = "home_carnival_car_click_event";

    public static final String HOME_HEADER_LOAN_CLICK_EVENT = "home_header_loan_click_event";

    public static final String HOME_HEADER_APPLY_CLICK_EVENT = "home_header_apply_click_event";

    public static final String CAR_PAYMENT_USED_CAR_CLICK_EVENT = "car_payment_used_car_click_event";

    public static final String CAR_PAYMENT_4S_CLICK_EVENT = "car_payment_4s_click_event";

    public static final String HOME_FAST_LOAN_CLICK_EVENT = "home_fast_loan_click_event";

    /**
     * These four alias tab ids declared near the top. Editing either string of a pair splits what
     * are now identical ids.
     */
    public static final String HOME_MYSELF_EVENT = "tab_myself_click_event";

    public static final String HOME_AUTOMOBILE_INSURANCE_EVENT = "tab_baoxian_click_event";

    public static final String USED_CAR_HOME_SHOW_EVENT = "tab_second_click_event";

    public static final String HOME_SHOW_EVENT = "tab_home_click_event";

    //******************按钮点击事件列表***************//

    //自主搜索
    public static final String C2B_CLICK_EVENT = "c2b_click_event";

    //闪信购
    public static final String FLASHSALE_CAR_SOURCE_EVENT = "951";
    //推荐融资车
    public static final String RECFINANCE_CAR_SOURCE_EVENT = "953";
    //热销车
    public static final String HOT_CAR_SOURCE_EVENT = "955";
    //新车分期
    public static final String NEW_CAR_BUDGET_SOURCE_EVENT = "947";

    //全国车源搜索统计
    public static final String SEARCH_CAR_SOURCE_EVENT = "949";
    //猜你喜欢
    public static final String NEW_CAR_LIKE_SOURCE_EVENT = "1021";

    //询价
    public static final String NEW_CAR_SOURCE_EVENT = "785";
    //评估
    public static final String OLD_CAR_SOURCE_EVENT = "798";

    //报价
    public static final String NEW_CAR_QUOTATION_SOURCE_EVENT = "794";

    //车源类型：新车 / 二手车
    public static final int NEW_CAR_SOURCE_TYPE = 0;

    /**
     * Only 0 and 1 are defined for the car source type, which is an int, unlike the string source
     * ids above such as NEW_CAR_SOURCE_EVENT.
     */
    public static final int SECOND_HAND_SOURCE_TYPE = 1;


    //热搜点击事件
    public static final String HOT_BRAND_CLICK_EVENT = "hot_brand_click_event";

    //爆款车点击事件
    public static final String EXPLOSION_CARS_CLICK_EVENT = "explosion_car_click_event";

    //优秀买点击事件
    public static final String GOOD_CAR_CLICK_EVENT = "good_car_click_event";

    //更多品牌点击事件
    public static final String MORE_BRAND_CLICK_EVENT = "more_brand_click_event";

    //更多车型点击事件
    public static final String MORE_CAR_CLICK_EVENT = "more_car_click_event";

    //历史搜索点击事件
    public static final String SEARCH_HISTORY_CLICK_EVENT = "search_history_click_event";

    //搜索联想点击事件
    public static final String SEARCH_ASSOCIATION_CLICK_EVENT = "search_association_click_event";

    //搜索页顶部搜索点击事件
    public static final String SEARCH_TOP_SEARCH_CLICK_EVENT = "search_top_search_click_event";

    //搜索页展示次数
    public static final String SEARCH_PAGE_SHOW_COUNT = "search_page_show_count";

    //我的页面客服点击事件
    public static final String MY_SERVICE_ICON_CLICK_EVENT = "my_service_icon";
    //我的页面常见问题点击事件
    public static final String MY_QUESTION_ICON_CLICK_EVENT = "my_question_icon";
    //我的页面常见问题点击事件
    public static final String MY_FAQ_ICON_CLICK_EVENT = "my_faq_icon";
    //我的页面流程说明
    public static final String MY_FLOW_ICON_CLICK_EVENT = "my_flow_icon";
    //我的页面测额度
    public static final String MY_MEASURE_ICON_CLICK_EVENT = "my_measure_icon";
    //我的页面新车详情用户反馈
    public static final String FEEDBACK_CLICK_EVENT = "my_feedback_icon";
    //我的页面浏览历史
    public static final String BROWSER_HISTORY_CLICK_EVENT = "my_history_icon";


    //首页点击金融类型
    public static final String FINANCIAL_TYPE_CLICK_EVENT = "financial_type_click_event";

    /**首页用户测额度*/
    public static final String PERSONAL_MEASURE_CLICK_EVENT = "personal_measure_click_event";

    /**开屏广告*/
    public static final String OPEN_AD_ACTIVITY_CLICK_EVENT = "open_ad_activity_click_event";

    //h5 网页金融点击埋点
    public static final String FINANCE_TABLE_EXPOSURE_EVENT = "finance_table_exposure";
    /**
     * The finance table ids are bare names with no _click_event suffix, and none of them equals a
     * finance_detail id below, so table and detail events stay distinct.
     */
    public static final String FINANCE_TABLE_BALL_EVENT = "finance_table_ball";
    public static final String FINANCE_TABLE_QUALIFICATION_EVENT = "finance_table_qualification";
    public static final String FINANCE_TABLE_PACKAGE_EVENT = "finance_table_package";
    public static final String FINANCE_TABLE_CHANGE_SERIAL_EVENT = "finance_table_change_serial";
    public static final String FINANCE_TABLE_CHANGE_MONTHPAYMENT = "finance_table_change_monthpayment";
    public static final String FINANCE_TABLE_CHANGE_DOWNPAYMENT = "finance_table_change_downpayment";
    public static final String FINANCE_TABLE_SHORTCUTS_SERIAL = "finance_table_shortcuts_serial";
    public static final String FINANCE_TABLE_PARAMETER_CONFIG_EVENT = "finance_table_parameter_config";
    public static final String FINANCE_TABLE_APPLY_EVENT = "finance_table_apply";
    public static final String FINANCE_TABLE_PROMOTION_EVENT = "finance_table_promotion";
    public static final String FINANCE_TABLE_TELL_EVENT = "finance_table_tell";
    public static final String FINANCE_TABLE_EMPLOYED_EVENT = "finance_table_employed";
    public static final String FINANCE_TABLE_IMAGE_SERIAL_EVENT = "finance_table_image_serial";
    public static final String FINANCE_TABLE_SEQUENCE_EVENT = "finance_table_sequence";

    /*金融详情相关*/
    public static final String FINANCE_DETAIL_DETAIL_LAYER_EVENT = "finance_detail_detail_layer";
    public static final String FINANCE_DETAIL_APPLY_EVENT = "finance_detail_apply";
    public static final String FINANCE_DETAIL_CHANGE_SERIAL_EVENT = "finance_detail_change_serial";
    public static final String FINANCE_DETAIL_PACKAGE_FEATURE_EVENT = "finance_detail_package_feature";
    public static final String FINANCE_DETAIL_EXPOSURE_EVENT = "finance_detail_exposure";
    public static final String FINANCE_DETAIL_STORE_FEATURE_EVENT = "finance_detail_store_feature";
    public static final String FINANCE_DETAIL_TELL_EVENT = "finance_detail_tell";
    public static final String FINANCE_DETAIL_PAYMENT_LAYER_EVENT = "finance_detail_payment_layer";
    public static final String FINANCE_DETAIL_PREFERENTIAL_LAYER_EVENT = "finance_detail_preferential_layer";
    public static final String FINANCE_DETAIL_LAYER_APPLY_IMMEDIATELY_EVENT = "finance_detail_layer_apply_immediately";
    public static final String FINANCE_DETAIL_SWITCH_LAYER_TIME_EVENT = "finance_detail_switch_layer_time";
    public static final String FINANCE_DETAIL_SWITCH_LAYER_PAYMENT_EVENT = "finance_detail_switch_layer_payment";
    public static final String FINANCE_DETAIL_SWITCH_LAYER_APPLY_EVENT = "finance_detail_switch_layer_apply";



    //汽车分期列表页
    /**1-用户提交审核*/
    public static final String BUDGET_LIST_CLICK_EVENT = "budget_list_click_event";
    /**2-点击新车额度详情*/
    public static final String BUDGET_BALL_CLICK_EVENT = "budget_ball_click_event";
    /**3-比对筛选页面*/
    public static final String BUDGET_SEQUENCING_CLICK_EVENT = "budget_sequencing_click_event";
    /**分期页面列表页通过状态暴光*/
    public static final String BUDGET_EXPOSURE = "budget_exposure";


    //分期筛选页
    /**品牌*/
    public static final String BUDGET_LOAN_CAR_CLICK_BRAND_EVENT = "Budget_loan_car_click_brand_event";
    /**更多品牌*/
    public static final String BUDGET_LOAN_CAR_CLICK_MORE_BRAND_EVENT = "Budget_loan_car_click_more_brand_event";
    /**级别*/
    public static final String BUDGET_LOAN_CAR_CLICK_LEVEL_EVENT = "Budget_loan_car_click_level_event";
    /**价格*/
    public static final String BUDGET_LOAN_CAR_CLICK_PRICE_EVENT = "Budget_loan_car_click_price_event";
    /**月供*/
    public static final String BUDGET_LOAN_CAR_CLICK_MONTHLY_EVENT = "Budget_loan_car_click_monthly_event";
    /**首付*/
    public static final String BUDGET_LOAN_CAR_CLICK_PAYMENT_EVENT = "Budget_loan_car_click_payment_event";
    /**额度*/
    public static final String BUDGET_LOAN_CAR_CLICK_LIMIT_EVENT = "Budget_loan_car_click_limit_event";

    //保险订单
    public static final String CAR_INSURANCE_ORDER_CLICK_EVENT = "my_insurance_order_click_event";

    //汽车保险
    public static final String ONLINE_INSURANCE_CLICK_EVENT = "online_insurance_click_event";

    //我的车贷
    public static final String CAR_LOAN_LIST_CLICK_EVENT = "my_order_click_event";

    /**Tab 车贷贷*/
    public static final String CAR_DRIVE_AWAY_EVENT  = "tab_chezhudai_click_event";

    /**新车详情列表
     */
    public static final String CITY_SWITCH_EVENT = "city_switch_event";

    /**首付切换*/
    public static final String DOWN_PAYMENT_SWITCH_EVENT = "down_payment_switch_event";

    /**月供切换*/
    public static final String MONTHLY_PAYMENT_SWITCH_EVENT = "monthly_payment_switch_event";

    /**车型选择*/
    public static final String CAR_PAYMENT_YEAR_CLICK_EVENT = "car_payment_year_click_event";

    /**厂家返利*/
    public static final String CAR_PAYMENT_LEFT_PROMOTION_CLICK_EVENT = "car_payment_left_promotion_click_event";

    /**厂家优惠*/
    public static final String CAR_PAYMENT_RIGHT_PROMOTION_CLICK_EVENT = "car_payment_right_promotion_click_event";

    /**查看更多*/
    public static final String CAR_PAYMENT_SHOW_NUMBER_CLICK_EVENT = "car_payment_show_number_click_event";

    /**贷款方案*/
    public static final String CAR_PAYMENT_LOAN_SCHEME_CLICK_EVENT = "car_payment_loan_scheme_click_event";

    /**切换城市未定位不能使用新车贷款*/
    public static final String CITY_ACTIVITY_NO_PERMISSIONS_BACK = "city_activity_no_permissions_back";

    //新车登录前跳转至对应选择车型
    public static final String NCARLIST_AD = "ncarlist_AD";//车型列表
    public static final String NCARDETAILS_AD = "ncardetails_AD";//详情
    public static final String NCARLOANLIST_AD = "ncarloanlist_AD";//贷款列表

    //awss 统计键值
    public static final String NEW_CAR_PROLIST_MENU_HOME_CLICK_EVENT = "new_car_prolist_menu_home_click_event";
    /**
     * Each prolist menu id has a new_car_detail_menu twin for the same item (home, share,
     * feedback, myapply, service), and NEW_CAR_DETAIL_MENU_CLICK_EVENT is the one detail menu id
     * with no prolist twin.
     */
    public static final String NEW_CAR_PROLIST_MENU_SHARE_CLICK_EVENT = "new_car_prolist_menu_share_click_event";
    public static final String NEW_CAR_PROLIST_MENU_FEEDBACK_CLICK_EVENT = "new_car_prolist_menu_feedback_click_event";
    public static final String NEW_CAR_PROLIST_MENU_MYAPPLY_CLICK_EVENT = "new_car_prolist_menu_myapply_click_event";
    public static final String NEW_CAR_PROLIST_MENU_SERVICE_CLICK_EVENT = "new_car_prolist_menu_service_click_event";
    public static final String NEW_CAR_DETAIL_MENU_CLICK_EVENT = "new_car_detail_menu_click_event";
    public static final String NEW_CAR_DETAIL_MENU_HOME_CLICK_EVENT = "new_car_detail_menu_home_click_event";
    public static final String NEW_CAR_DETAIL_MENU_SHARE_CLICK_EVENT = "new_car_detail_menu_share_click_event";
    public static final String NEW_CAR_DETAIL_MENU_FEEDBACK_CLICK_EVENT = "new_car_detail_menu_feedback_click_event";
    public static final String NEW_CAR_DETAIL_MENU_MYAPPLY_CLICK_EVENT = "new_car_detail_menu_myapply_click_event";
    public static final String NEW_CAR_DETAIL_MENU_SERVICE_CLICK_EVENT = "new_car_detail_menu_service_click_event";
    public static final String NEW_CAR_FINANCE_LIST_APPLY_CLICK_EVENT = "new_car_finance_list_apply_click_event";
    public static final String NEW_CAR_FINANCE_DETAIL_APPLY_CLICK_EVENT = "new_car_finance_detail_apply_click_event";
    public static final String NEW_CAR_PRODUCT_DETAILED_CLICK_EVENT = "new_car_product_detailed_click_event";
    public static final String NEW_CAR_PRODUCT_SELECT_DEALER_CLICK_EVENT = "new_car_product_select_dealer_click_event";
    public static final String NEW_CAR_PRODUCT_CALL_PHONE_SUCCESS_CLICK_EVENT = "new_car_product_call_phone_success_click_event";
    public static final String NEW_CAR_PRODUCT_CALL_PHONE_FAIL_CLICK_EVENT = "new_car_product_call_phone_fail_click_event";
    public static final String NEW_CAR_PRODUCT_MINIMUM_THRESHOLD_CLICK_EVENT = "new_car_product_minimum_threshold_click_event";
    public static final String NEW_CAR_PRODUCT_MINIMUM_INTEREST_RATE_CLICK_EVENT = "new_car_product_minimum_interest_rate_click_event";
    public static final String NEW_CAR_PRODUCT_FASTEST_APPROVAL_CLICK_EVENT = "new_car_product_fastest_approval_click_event";
    public static final String NEW_CAR_PRODUCT_CHANGE_MONTHLY_PAYMENTS_CLICK_EVENT = "new_car_product_change_monthly_payments_click_event";
    public static final String NEW_CAR_PRODUCT_CHANGE_DOWN_PAYMENT_CLICK_EVENT = "new_car_product_change_down_payment_click_event";
    public static final String NEW_CAR_PRODUCT_MOBILE_PHONE_CLICK_EVENT = "new_car_product_mobile_phone_click_event";
    public static final String NEW_CAR_DETAIL_DEALER_CLICK_EVENT = "new_car_detail_dealer_click_event";
    public static final String NEW_CAR_DETAIL_TEL_FAIL = "new_car_detail_tel_fail";
    public static final String NEW_CAR_TABLE_LOAN_DETAIL_CLICK_EVENT = "new_car_table_loan_detail_click_event";
    public static final String NEW_CAR_TABLE_CHANGE_PAYMENT_CLICK_EVENT = "new_car_table_change_payment_click_event";
    public static final String NEW_CAR_TABLE_CHANGE_MONTHLY_CLICK_EVENT = "new_car_table_change_monthly_click_event";
    public static final String NEW_CAR_TABLE_TEL_SUCCESS_CLICK_EVENT = "new_car_table_tel_success_click_event";
    public static final String NEW_CAR_TABLE_TEL_FAIL_CLICK_EVENT = "new_car_table_tel_fail_click_event";

    /**
     * The used-car apply ids mirror NEW_CAR_FINANCE_LIST_APPLY_CLICK_EVENT and
     * NEW_CAR_FINANCE_DETAIL_APPLY_CLICK_EVENT and differ only in the second_ prefix.
     */
    public static final String SECOND_CAR_FINANCE_LIST_APPLY_CLICK_EVENT = "second_car_finance_list_apply_click_event";
    public static final String SECOND_CAR_FINANCE_DETAIL_APPLY_CLICK_EVENT = "second_car_finance_detail_apply_click_event";

    /**
     * credentials 票证
     */
    //票证入口
    public static final String CREDENTIALS_CLICK_EVENT = "credentials_click_event";

    public static final String GIFTS_CLICK_EVENT = "gifts_click_event";

    public static final String EVALUATE_MY_CAR_CLICK_EVENT = "evaluate_my_car_click_event";
    //设置点击
    public static final String SETTING_CLICK_EVENT = "setting_click_event";

    /**
     * Holds setting_click_event, the same string as SETTING_CLICK_EVENT just above, so both names
     * report one id.
     */
    public static final String MY_SETTING_CLICK_EVENT = "setting_click_event";

    public static final String FAVORITE_CAR_CLICK_EVENT = "favorite_car_click_event";

    public static final String GO_STROLL_CLICK_EVENT = "go_stroll_click_event";

    public static final String MY_OFFICE_CLICK_EVENT = "myoffice_click_event";

    /**
     * Here the constant name does not match its string: HEAD_CLICK_EVENT is header_click_event,
     * and AUTO_CLICK_EVENT below is auth_click_event. Tracing an id means searching by value, not
     * by name.
     */
    public static final String HEAD_CLICK_EVENT = "header_click_event";

    public static final String MYSELF_ETC_CLICK_EVENT = "Myself_ETC_click_event";

    public static final String AUTO_CLICK_EVENT = "auth_click_event";

    public static final String JZG_CLICK_EVENT = "jingzhengu_click_event";

    //额度说明
    public static final String EXPLAIN_AMOUNT_EVENT = "limit_explain_click_event";

    //提升额度
    public static final String PROMOTE_AMOUNT_EVENT = "promote_amount_click_event";

    //取消订单
    public static final String CANCEL_ORDER_CLICK_EVENT = "loan_cancelOrder_event";

    //确认取消订单
    public static final String CANCEL_ORDER_SUCCESS_EVENT = "loan_cancelOrder_yes_event";


    //OCR识别下一步
    public static final String IDCardRecognition_next_click_event = "IDCardRecognition_next_click_event";

    //思耀速后付统计eventId
    public static final String SiYaoSu_exposure = "SiYaoSu_exposure";

    /**
     * The SiYaoSu ids keep their exact mixed case, including the upper-case OCR segment.
     */
    public static final String SiYaoSu_OCR_click_event = "SiYaoSu_OCR_click_event";

    public static final String SiYaoSu_next_click_event = "SiYaoSu_next_click_event";

    public static final String SiYaoSu_back_click_event = "SiYaoSu_back_click_event";

    /**
     * The ZXR values spell 'Oder' where the word order would be expected, so anything matching
     * them must use these exact strings.
     */
    public static final String ZXR_OderList_DataUpload_click_event="ZXR_OderList_DataUpload_click_event";

    public static final String ZXR_OderDetails_ViewLoanDetails_click_event="ZXR_OderDetails_ViewLoanDetails_click_event";

    public static final String ZXR_OderDetails_RepaymentCard_click_event ="ZXR_OderDetails_RepaymentCard_click_event";

    public static final String myself_CheFuWuBaoOrder_click_event="myself_CheFuWuBaoOrder_click_event";

    /**
     * The name reads myself_DateUpload, but the value starts with an upper-case 'Myself_' and says
     * 'DataUpload'. The value of myself_CheFuWuBaoOrder_click_event above keeps a lower-case
     * 'myself_'.
     */
    public static final String myself_DateUpload_click_event="Myself_DataUpload_click_event";


}
