/*
 * Builds one share payload (ShareConfig) for WeChat friends, WeChat Moments, QQ and Weibo, opens a
 * ShareDialog with it, and reacts to the dialog's result callbacks. Each constructor picks a kind
 * of share. The new-car detail and new-car list constructors fill the payload from their data
 * objects. The third constructor dispatches on a type code to a private builder, which stores its
 * result in mConfig. The static getters supply the fixed or templated texts the builders use, and
 * monthly formats money amounts for them. The caller must construct first and then call
 * showShareDialog, which passes mConfig to the dialog and registers this instance as its listener.
 */
package com.talderix.yxcarloan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.talderix.yxcarloan.car.data.Car;
import com.talderix.yxcarloan.main.data.WebViewShare;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductDetails;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListIntroduce;
import com.talderix.yxcarloan.view.ShareDialog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class ShareUtil implements ShareDialog.OnShareSuccessListener {
    /**
     * Default share image link, used by the Go list and car-loan payloads and whenever a web or
     * message share arrives with an empty image.
     */
    public static final String Url="http://img.share-cdn.example/app/EA974E02F26F41D8AFB9DD9524A0A83B.jpg";
    private static final String TAG = ShareUtil.class.getSimpleName();
    /**
     * Held weakly so this helper does not keep the Activity alive. It stays null when the detail
     * constructor returns early, which makes showShareDialog and both toast callbacks do nothing.
     */
    private WeakReference<Activity> mContext;
    private boolean mIsWeiBo;
    /**
     * Last dialog created by showShareDialog; null until then.
     */
    private ShareDialog mDialog;
    /**
     * Payload handed to the dialog; stays null when a builder got null input.
     */
    private ShareConfig mConfig;

    /**
     * Requires both objects: with either one null it returns before mContext and mConfig are set,
     * so a later showShareDialog returns at once. context must be an Activity or the cast throws
     * ClassCastException.
     */
    public ShareUtil(Context context, Car car, NewCarProductDetails newCarDetail) {
        if (car == null || newCarDetail == null) {
            return;
        }
        mContext = new WeakReference<Activity>((Activity) context);
        ShareConfig config = new ShareConfig();
        config.shareType = ShareConfig.OneLevelShareType.TYPE_NEW_CAR_DETAIL;
        double downpayments=newCarDetail.getDownPaymentAmount();
        // For repayment way 16 the shown down payment also includes the total cost. For example,
        // totalCost 2000 plus a down payment of 30000 gives 32000, which monthly turns into
        // "3.20万". Other repayment ways use the down payment alone.
        if(newCarDetail.getRepaymentWay()==16){
             downpayments=newCarDetail.getTotalCost()+newCarDetail.getDownPaymentAmount();
        }

        config.titleWechat = getNewCarDetailsWeChatTitle(downpayments,newCarDetail.getMonthlyPayment(), car.getCarSerialShowName());
        config.textWechat = getNewCarDetailsWeChatText(newCarDetail.getPageShortName(),newCarDetail.getCompanyShortCnName(),newCarDetail.getLoanAmount());
        // Moments reuse the friend title.
        config.titleWechatMoments = config.titleWechat;

        config.titleQQ = getNewCarDetailsQQTitle();
        config.netUrl = newCarDetail.getShareLink();
        config.picUrl = newCarDetail.getShareImgUrl();
        config.textQQ = getNewCarDetailsQQText(downpayments, car.getCarSerialShowName());

        // Weibo has no separate link in its text, so the share link is appended to the end of the
        // message.
        config.textWebo = getNewCarDetailsWeboText(downpayments,newCarDetail.getMonthlyPayment(),car.getCarSerialShowName()) + config.netUrl;
        mConfig = config;
    }

    /**
     * @param context     上下文
     * @param newCarList  首页数据对象
     * @param proListData 车贷list的对象
     */
    public ShareUtil(Context context, ProListIntroduce newCarList, ProListData proListData) {

        // Unlike the detail constructor, mContext is set before the null check, so with null data
        // the dialog can still open, but with a null mConfig.
        mContext = new WeakReference<Activity>((Activity) context);
        if (newCarList == null || proListData == null) {
            return;
        }
        ShareConfig config = new ShareConfig();

        config.shareType = ShareConfig.OneLevelShareType.TYPE_NEW_CAR_LIST;
        config.titleWechat =getNewCarListWeChatTitle(newCarList.getCarSerialShowName());
        config.textWechat =getNewCarListWeChatText();
        config.netUrl = newCarList.getShareLink();
        config.picUrl = newCarList.getShareImgUrl();

        // The down payment is concatenated between "首付" and "万" without going through monthly, so
        // a value of 3.0 appears as "首付3.0万".
        config.titleWechatMoments =getNewCarListWeChatMomentsTitle(Double.valueOf(proListData.getDownPayment()),newCarList.getCarSerialShowName());

        config.titleQQ = getNewCarListQQTitle();
        config.textQQ = getNewCarListQQText(Double.valueOf(proListData.getDownPayment()), newCarList.getCarSerialShowName());

        config.textWebo = getNewCarListWeboText(Double.valueOf(proListData.getDownPayment()),newCarList.getCarSerialShowName()) + config.netUrl;

        mConfig = config;
    }

    /**
     * Dispatches on shareType; any code not listed, TYPE_WEB included, goes to webShare. The Go
     * list and car-loan builders ignore webView, while the other three leave mConfig null when
     * webView is null.
     */
    public ShareUtil(Context context, int shareType, WebViewShare webView) {

        mContext = new WeakReference<Activity>((Activity) context);
        switch (shareType)
        {
            case ShareConfig.OneLevelShareType.TYPE_GO_LIST:
                goListShare();
                break;
            case ShareConfig.OneLevelShareType.TYPE_GO_DETAIL:
                goDetailsShare(webView);
                break;
            case ShareConfig.OneLevelShareType.TYPE_CAI_LOAN:
                CarLoanShare();
                break;
            case ShareConfig.OneLevelShareType.TYPE_GO_MESSAGE:
                goMessageShare(webView);
                break;
            default:
                webShare(webView);
                break;
        }
    }

    /**
     * Every title and text comes from the fixed car-loan getters, with a fixed link and the
     * default image, so no input is needed.
     */
    private void CarLoanShare() {
        ShareConfig config = new ShareConfig();
        config.shareType = ShareConfig.OneLevelShareType.TYPE_CAI_LOAN;
        config.titleWechat = getCarLoanWeChatTitle();
        config.textWechat = getCarLoanWeChatText();
        config.titleWechatMoments =getCarLoanWeChatMomentsTitle();

        config.titleQQ =  getCarLoanQQTitle();
        config.textQQ =getCarLoanQQText();


        config.netUrl="http://pledge.m.lease.example/?source=1023";
        config.picUrl = Url;
        config.textWebo = getCarLoanWeboText(config.netUrl);

        mConfig = config;
    }
    private void doShareUsedCarDetail(int position) {
        switch (position) {
            default:
                break;
        }
    }
    private void doShareCarLoan(int position){
        switch (position) {
            default:
                break;
        }
    }

    private void doShareNewCarDetail(int position) {
        switch (position) {
            default:
                break;
        }
    }

    private void doShareNewCarList(int position) {
        switch (position) {
            default:
                break;
        }

    }


    /**
     * Rounds to the nearest whole unit first. Above 10000 it shows the amount in units of 10000
     * with two decimals and "万"; otherwise it shows an integer with "元". For example, 123456.7
     * rounds to 123457 and gives "12.35万", while 9999.6 rounds to 10000, which is not above the
     * limit, and gives "10000元". DecimalFormat follows the default locale, so the decimal
     * separator can differ.
     */
    public static String monthly(double money) {//转换字符串
        double moneyDb = Math.round(money);
        String tempStr;
        DecimalFormat dcmFmt = new DecimalFormat("0.00");
        if (moneyDb > 10000) {
            tempStr = dcmFmt.format(moneyDb / 10000) + "万";
        } else {
            tempStr = (int)moneyDb + "元";
        }
        return tempStr;
    }
    /*车贷列表 微信好友分享 title title title*/
    public static  String getNewCarListWeChatTitle(String carName){
        // A null name becomes empty so the text never contains "null"; the other templated getters
        // below treat null names the same way.
        if(carName==null){carName="";}
        return carName  + "开回家，帮我看下吧~";
    }
    /*车贷列表 微信朋友圈title title title*/
    public static  String getNewCarListWeChatMomentsTitle(double downpayments,String carName){
        if(carName==null){carName="";}
        // The down payment is printed the way Java prints a double, e.g. 2.5 gives "首付2.5万".
        return "首付" + downpayments + "万，" + carName  + "开回家，帮我看下吧~";
    }
    /*车贷列表 微信好友分享text text text*/
    public static  String getNewCarListWeChatText(){
        return "一站式互联网汽车金融平台，优惠多多，还款灵活哦！";
    }

    /*车贷列表 qq分享title title title*/
    public static  String getNewCarListQQTitle(){
        return "亲，求助攻哦~";
    }
    /*车贷列表 qq分享 text text text*/
    public static  String getNewCarListQQText(double downpayments,String carName){
        if(carName==null){carName="";}
        return "我在示例信贷发现一辆" + carName  + "，首付只要" + downpayments + "万，帮我看下吧！";
    }

    /*车贷列表 新浪微博 分享 text text text*/
    public static  String getNewCarListWeboText(double downpayments,String carName){
        if(carName==null){carName="";}
        return "我在示例信贷发现一辆" + carName  + "，首付" + downpayments + "万，帮我看下！（分享来自@示例信贷平台）";
    }

    public static  String getNewCarDetailsWeChatText(String pageShortName,String companyShortCnName , double loanAmount){
        String text;
        // When Utils.isStringNull judges either name empty, the whole prefix is dropped and the
        // text starts with the comma; otherwise it reads like "A(B)" followed by the amount.
        // loanAmount goes through monthly, so 150000 becomes "15.00万".
        if(Utils.isStringNull(pageShortName)||Utils.isStringNull(companyShortCnName)){
             text = "";
        }else {
             text = pageShortName + "("+companyShortCnName+")";
        }
        return text + "，分期额度" + monthly(loanAmount) + "，还款灵活哦！";
    }


    /*新车详情 微信好友分享title title title*/
    public static  String getNewCarDetailsWeChatTitle(double downPayments,double monthly,String carSerialShowName){
        if(carSerialShowName==null){carSerialShowName="";}
        // Both amounts go through monthly, so a down payment of 32000 and a monthly payment of
        // 2999.5 read "3.20万" and "3000元".
        return "首付" + monthly(downPayments) + "，月租" + monthly(monthly)+ "，" + carSerialShowName  + "开回家，帮我看下吧~";
    }
    /*新车详情 qq title title title*/
    public static  String getNewCarDetailsQQTitle(){
        return "亲，求助攻哦~";
    }


    /*新车详情 qq分享 text text text*/
    public static  String getNewCarDetailsQQText(double downPayments,String carSerialShowName){
        if(carSerialShowName==null){carSerialShowName="";}
        return "我在示例信贷发现一辆" + carSerialShowName  + "，首付只要" + monthly(downPayments)  + "，帮我看下吧！";
    }

    /*新车详情 微博  分享 text text text*/
    public static  String getNewCarDetailsWeboText(double downPayments,double monthly,String carSerialShowName){
        if(carSerialShowName==null){carSerialShowName="";}
        return "我在示例信贷发现一辆" + carSerialShowName  + "，首付" + monthly(downPayments) + "，月租只要"+ monthly(monthly)   + "，帮我看下！（分享来自@示例信贷平台）";
    }

    /*二手车 微信好友分享title title title*/
    public static  String getUsedCarDetailsWeChatTitle(double downPayments,double monthly,String carSerialShowName){
        if(carSerialShowName==null){carSerialShowName="";}
        return "首付" + monthly(downPayments) + "，月租" + monthly(monthly)+ "，" + carSerialShowName  + "开回家，帮我看下吧~";
    }

    /*二手车 qq分享title title title*/
    public static  String getUsedCarDetailsQQTitle(){
        return "亲，求助攻哦~";
    }

    /*二手车 qq分享 text text text*/
    public static  String getUsedCarDetailsQQText(double downPayments,String carSerialShowName){
        if(carSerialShowName==null){carSerialShowName="";}
        return "我在示例信贷发现一辆" + carSerialShowName  + "，首付只要" + monthly(downPayments)  + "，帮我看下吧！";
    }

    /**
     * Same template and empty-name rule as the new-car detail WeChat text.
     */
    public static  String getUsedCarDetailsWeChatText(String pageShortName,String companyShortCnName , double loanAmount){
        String text;
        if(Utils.isStringNull(pageShortName)||Utils.isStringNull(companyShortCnName)){
            text = "";
        }else {
            text = pageShortName + "("+companyShortCnName+")";
        }
        return text + "，分期额度" + monthly(loanAmount) + "，还款灵活哦！";
    }

    /*二手车 新浪微博 分享 text text text*/
    public static  String getUsedCarDetailsWeboText(double downPayments,double monthly,String carSerialShowName){
        if(carSerialShowName==null){carSerialShowName="";}
        return "我在示例信贷发现一辆" + carSerialShowName  + "，首付" + monthly(downPayments) +  "，月租只要"+ monthly(monthly) + "，帮我看下！（分享来自@示例信贷平台）";
    }

    /*Go列表分享  微信好友分享 title title title*/
    public static  String getGoListWeChatTitle(){
        return "1成首付开走吧，年年新车任性换！";
    }
    /*Go列表分享  微信好友分享 text text text*/
    public static  String getGoListWeChatText(){
        return "低资金门槛 + 低还款压力 + 灵活分期";
    }
    /*Go列表分享  微信朋友圈分享 title title title*/
    public static  String getGoListWeChatMomentsTitle(){
        return "1成首付开走吧，年年新车任性换！";
    }
    /*Go列表分享  qq空间分享 Title Title Title*/
    public static  String getGoListQQTitle(){
        return "1成首付开走吧，年年新车任性换！";
    }
    /*Go列表分享  qq空间分享 Text Text Text*/
    public static  String getGoListQQText(){
        return "低资金门槛 + 低还款压力 + 灵活分期";
    }
    /*Go列表分享  新浪微博分享 链接拼在文字之后*/
    public static  String getGoListWeboText(String htmlUrl){
        return "1成首付开走吧，年年新车任性换！（分享来自@示例信贷平台）" + htmlUrl;
    }

    /*Go详情分享qq分享 title title title*/
    public static  String getGoDetailsQQTitle(String downPayments,String carSerialShowName){
        // Go detail amounts arrive as strings and are inserted unformatted; null becomes empty.
        if(downPayments==null){downPayments="";}
        if(carSerialShowName==null){carSerialShowName="";}
        return "首付" + downPayments + "，" + carSerialShowName  + "开回家，快来看下吧~";
    }
    /*Go详情分享qq分享 text text text*/
    public static  String getGoDetailsQQText(String packageName){
        return "首付仅需1成，年年开新车哦";
    }
    /*Go详情分享微信朋友圈分享 title title title*/
    public static  String getGoDetailsWeChatMomentsTitle(String  downPayments,String carSerialShowName){
        if(downPayments==null){downPayments="";}
        if(carSerialShowName==null){carSerialShowName="";}
        return "首付" + downPayments + "，" + carSerialShowName  + "开回家，帮我看下吧~";
    }
    /*Go详情分享微信好友分享 title title title*/
    public static  String getGoDetailsWeChatTitle(String  downPayments,String carSerialShowName){
        if(downPayments==null){downPayments="";}
        if(carSerialShowName==null){carSerialShowName="";}
        return "首付" + downPayments + "，" + carSerialShowName + "开回家，快来看下吧~";
    }
    /*Go详情分享微信好友分享 text text text*/
    public static  String getGoDetailsWeChatText(String packageName){
        return "首付仅需1成，年年开新车哦";
    }
    /*Go详情分享新浪微博分享 链接拼在文字之后*/
    public static  String getGoDetailsWeboText(String  downPayments,String carSerialShowName,String htmUrl){
        if(downPayments==null){downPayments="";}
        if(carSerialShowName==null){carSerialShowName="";}
        // A null link is replaced by an empty string instead of the word "null".
        return "首付" + downPayments + "，" + carSerialShowName + "开回家，帮我看下吧~（分享来自@示例信贷平台）" + (htmUrl==null?"":htmUrl);
    }
    /*推车贷分享微信好友分享 title title title*/
    public static  String getCarLoanWeChatTitle(){
        return "我刚刚在示例信贷申请了速抵贷，在线评估更方便！";
    }
    /*推车贷分享微信朋友圈分享 title title title*/
    public static  String getCarLoanWeChatMomentsTitle(){
        return "示例速抵贷月费率低至0.77%，专业评估，车况良好额度估值可达90%呦，还有更多优惠等着你！";
    }
    /*推车贷分享微信好友分享 text text text*/
    public static  String getCarLoanWeChatText(){
        return "示例速抵贷月费率低至0.77%，专业评估，车况良好额度估值可达90%呦，还有更多优惠等着你！";
    }
    /*推车贷分享qq好友分享 title title title*/
    public  static String getCarLoanQQTitle(){
        return "我刚刚在示例信贷申请了速抵贷，在线评估更方便！";
    }
    /*推车贷分享qq好友分享 text text text*/
    public static  String getCarLoanQQText(){
        return "示例速抵贷月费率低至0.77%，专业评估，车况良好额度估值可达90%呦，还有更多优惠等着你！";
    }

    /*推车贷分享 新浪微博 text text text*/

    public static  String getCarLoanWeboText(String httpurl){
        // Here the link sits inside the text, before the closing mention, rather than at the very
        // end.
        return "#示例信贷#我刚刚在示例信贷申请了速抵贷，在线评估快捷更方便，月费率低至0.77%，专业评估，车况良好额度估值可达90%呦，还有更多优惠等着你！" + httpurl + " 来自@示例信贷平台";

    }

    /**
     * Plain holder for everything the dialog needs for one share. Builders set only the fields
     * their kind of share uses and leave the rest at Java defaults, 0 or null.
     */
    public static  class ShareConfig{
            public class SharePosition {
                public static final int TOP = 3000;

            }


            /**
             * Type codes stored in shareType and reported back through onShareSuccess. As
             * compile-time constants they can serve as switch labels even though they sit in inner
             * classes.
             */
            public class OneLevelShareType {
                public static final int TYPE_NEW_CAR_LIST = 1;
                public static final int TYPE_NEW_CAR_DETAIL = 2;
                public static final int TYPE_USED_CAR_DETAIL = 3;
                public static final  int TYPE_WEB = 4;//webview分享
                public static final  int TYPE_GO_LIST = 100;//Go列表的分享
                public static final  int TYPE_GO_DETAIL = 101;//Go详情的分享
                public static final int TYPE_CAI_LOAN = 102;//推车贷分享
                public static final  int TYPE_GO_MESSAGE = 103;//消息分享

        }
        /**
         * Holds one of the OneLevelShareType codes; onShareSuccess switches on the value the
         * dialog reports back.
         */
        public int shareType;
        public int fromWhere;
        public int position;
        public int icoShow;

        /*微信方式*/
        public  String  titleWechat;
        public  String textWechat;
        public String titleWechatMoments;//微信朋友圈 title

        /*QQ方式*/
        public  String titleQQ;
        public String textQQ;
        public String picUrl;//图片地址
        public String imgPath;//分享图片本地地址
        public String netUrl;//分享链接

        /*weibo方式*/
        public Bitmap bitmap;
        public String textWebo;

    }

    /**
     * Any exception thrown while dismissing is printed and swallowed, so callers never see it;
     * with no dialog yet it does nothing.
     */
    public void dismissDialog() {
        try {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isDialogShowing() {
        // False until showShareDialog has created a dialog.
        return mDialog != null ? mDialog.isShowing() : false;
    }

    @Override
    public void onShareError(String error) {
        // mContext is null only when the detail constructor returned early.
        if (mContext != null) {
            ToastUtils.show(mContext.get(), error, Toast.LENGTH_LONG);
        }
        //分享失败
    }

    @Override
    public void onShareSuccess(int shareType, int position) {
        // The success toast appears for every type; only the four listed types then reach a
        // per-type step, and all others end in default.
        if (mContext != null) {
            ToastUtils.show(mContext.get(),"分享成功");
        }
        switch (shareType) {
            case ShareConfig.OneLevelShareType.TYPE_NEW_CAR_LIST:
                doShareNewCarList(position);
                break;
            case ShareConfig.OneLevelShareType.TYPE_NEW_CAR_DETAIL:
                doShareNewCarDetail(position);
                break;
            case ShareConfig.OneLevelShareType.TYPE_USED_CAR_DETAIL:
                doShareUsedCarDetail(position);
                break;
            case ShareConfig.OneLevelShareType.TYPE_CAI_LOAN:
                doShareCarLoan(position);
                break;
            default:
                break;
        }
        //分享成功
    }

    /**
     * Normalizes the incoming object in place. An empty title or description becomes "", so the
     * concatenated Weibo text never starts with "null", and an empty image becomes the default
     * Url. The same title and description serve both WeChat and QQ.
     */
    private void webShare(WebViewShare share) {
        if(share!=null){
                if(TextUtils.isEmpty(share.getTitle())){
                    share.setTitle("");
                }
                if(TextUtils.isEmpty(share.getImg())){
                    //分享图片的默认地址
                    share.setImg(Url);
                }
                if(TextUtils.isEmpty(share.getDes())){
                    share.setDes("");
                }
            ShareConfig config = new ShareConfig();
            config.shareType =  ShareConfig.OneLevelShareType.TYPE_WEB;
            config.titleWechat = share.getTitle();
            config.textWechat = share.getDes();
            config.titleWechatMoments = share.getTitle();

            config.titleQQ = share.getTitle();
            config.textQQ = share.getDes();


            config.netUrl = share.getUrl();
            // The Weibo text is the description followed directly by the link, with no separator.
            config.textWebo = share.getDes() + share.getUrl();
            config.picUrl = share.getImg();

            mConfig = config;
        }
    }

    private void goDetailsShare(WebViewShare share) {
        if (share != null) {
            ShareConfig config = new ShareConfig();
            config.shareType = ShareConfig.OneLevelShareType.TYPE_GO_DETAIL;

            config.titleWechat = getGoDetailsWeChatTitle(share.getDownPayments(),share.getCarSerialShowName());
            config.textWechat = getGoDetailsWeChatText(share.getPackageName());
            config.titleWechatMoments =getGoDetailsWeChatMomentsTitle(share.getDownPayments(),share.getCarSerialShowName());
            config.titleQQ = getGoDetailsQQTitle(share.getDownPayments(),share.getCarSerialShowName());
            config.textQQ = getGoDetailsQQText(share.getPackageName());

            config.netUrl = share.getUrl();
            config.textWebo = getGoDetailsWeboText(share.getDownPayments(),share.getCarSerialShowName(),share.getUrl());
            // The image comes from getImgSrc, not getImg as in the web and message builders, and
            // no default image is filled in.
            config.picUrl = share.getImgSrc();

            mConfig = config;
        }
    }

    /**
     * Uses the same normalization as webShare, but fills only the WeChat titles and text, the
     * image and the link; the QQ and Weibo fields stay null.
     */
    private void goMessageShare(WebViewShare share) {
        if (share != null) {
            if(TextUtils.isEmpty(share.getTitle())){
                share.setTitle("");
            }
            if(TextUtils.isEmpty(share.getImg())){
                //分享图片的默认地址
                share.setImg(Url);
            }
            if(TextUtils.isEmpty(share.getDes())){
                share.setDes("");
            }
            ShareConfig config = new ShareConfig();
            config.shareType =  ShareConfig.OneLevelShareType.TYPE_GO_MESSAGE;
            config.titleWechat = share.getTitle();
            config.textWechat = share.getDes();
            config.titleWechatMoments = share.getTitle();

            config.picUrl = share.getImg();
            config.netUrl = share.getUrl();

            mConfig = config;
        }
    }


    /**
     * Builds a fully fixed payload from the Go list getters, with a fixed link and the default
     * image; it needs no input.
     */
    private void goListShare() {
            ShareConfig config = new ShareConfig();
            config.shareType =  ShareConfig.OneLevelShareType.TYPE_GO_LIST;
            config.titleWechat = getGoListWeChatTitle();
            config.textWechat = getGoListWeChatText();
            config.titleWechatMoments = getGoListWeChatMomentsTitle();

            config.titleQQ = getGoListQQTitle();
            config.textQQ = getGoListQQText();

            config.netUrl = "http://m.lease.example/Lease?source=1023";
            // Built after netUrl is set, because the link is appended to this text.
            config.textWebo = getGoListWeboText(config.netUrl);
            config.picUrl = Url;

            mConfig = config;
    }



    /**
     * Uses the common dialog style.
     */
    public void showShareDialog(){
        showShareDialog(ShareDialog.ShareDialogStyle.COMMON);
    }

    /**
     * Each call with a context set creates a fresh dialog and replaces mDialog. A dialog already
     * shown is not dismissed here, and dismissDialog then reaches only the newest one.
     */
    public void showShareDialog(ShareDialog.ShareDialogStyle style){
            if (mContext == null) {
                return;
            }
            // mConfig is passed as it is, so it is null if the chosen builder had null input.
            mDialog = new ShareDialog(mContext.get(), mConfig,style);
            // Routes the dialog's results to onShareSuccess and onShareError above.
            mDialog.setOnShareSuccessListener(this);
        mDialog.show();
    }

}
