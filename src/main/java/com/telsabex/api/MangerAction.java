/*
 * Holds relative backend endpoint paths, callback paths given to the escrow service, and absolute
 * mobile web page URLs, as public mutable string fields on a lazily created singleton. API's
 * escrow builders append the callback paths to a fixed host and folder. Any caller can reassign a
 * field, and because there is one shared instance, the change is seen everywhere.
 */
package com.telsabex.api;

public class MangerAction {

    /**
     * Created on first getManger call, with no locking.
     */
    public static MangerAction manger;

    public static MangerAction getManger() {
        if (manger == null) {
            manger = new MangerAction();
        }
        return manger;
    }

    public String xieyi = "xieyi.html";
    public String guize = "guize/guize.html";
    /**
     * 图片
     */
    public String banners = "common/banner";
    /**
     * 首页列表数据
     */
    public String mainBiao = "/projectList/all/0/1/a1,a2,a3,a4,a5,b1,b2,b3,b4,b5/4,5";

    /**
     * 首页公告
     */
    public String mainNews = "common/indexNotice";

    /**
     * 首标
     */
    public String indexHomePage = "projectList/all";

    public String BankList = "/money/geturl/tokeys";

    /**
     * 债权转让
     */
    public String transferHomePage = "transferproject/tranList";

    /**
     * 红包列表
     */
    public String reward_hongbao = "loanInvestments/toAPPGetByRedEnvelopeListUI";

    public String login = "login";

    public String logout = "logout";

    public String register = "register";

    public String investLists = "loanInvestments/investList";

    public String verificationCode = "verificationCode";

    public String TphoneRight = "user/userPhone";

    public String mail = "user/mail";

    public String mailAuth = "user/mail/auth";

    public String realNameAuth = "authorization/realNameAuth";

    public String getlist = "loanprojects/getlist";

    public String loaninfo = "repaymemt/repaymentDetail";

    public String investList = "investLog/investList";

    public String pageUserMsgs = "user/pageUserMsgs";

    public String readUserMsgs = "user/readUserMsgs";

    public String saveSuggestion = "user/saveSuggestion";

    public String findType = "appUpdate/findType";

    public String deleteUserMsgs = "user/deleteUserMsgs";

    public String capital = "user/capital";

    /**
     * Callback paths: thirdEntrustNotify is used by registration, loanRechargeNotify by recharge,
     * withdrawNotify by withdrawal, bindBankCardNotify by authorization and loanInvestments by
     * transfer, all in API.
     */
    public String thirdEntrustNotify = "authorization/thirdEntrustNotify";

    public String loanRechargeNotify = "money/loanRechargeNotify";

    public String withdrawNotify = "withdraw/withdrawNotify";

    public String loanInvestments = "loanInvestments/loanTransferNotify";

    public String bindBankCardNotify = "userbank/bindBankCardNotify";

    public String investCheck = "loanInvestments/investCheck";

    public String toInvestUI = "loanInvestments/toInvestUI";

    public String toInvestUIH5 = "loanDetail";

    //邀请好友
    public String toFriends = "invitefriends";

    public String invite = "user/invite";

    public String resetPassword = "user/resetPassword";

    public String phone = "user/phone";

    public String upload = "user/upload";

    //新闻
    public String newsUrl = "common/noticeDetail";

    //查询多多用户的帐号信息
    public String doloanbQ = "moneybalance/doLoanBalanceQuery/2";

    public String info = "user/info";
    public String tokeys = "authorization/tokeys";

    public String getByRedEnvelopeList = "loanInvestments/getByRedEnvelopeList";
    public String appInvest = "loanInvestments/appInvest";

    public String listBank = "userbank/applistbank";
    /**
     * Same path as checkActiveHp below.
     */
    public String checkActive = "withdraw/checkActive";
    public String findSanInvest = "moneyRecords/findSanInvest";
    public String myBorrow = "moneyRecords/myBorrow";
    public String recordmoney = "moneyRecords/recordmoney";

    public String friendlist = "user/findBeReferrer";

    public String repaymentplan = "investLog/invest";

    //推荐列表
    public String recommendlist = "projectList/projectdTypeChild";

    public String bangkaweb = "userbank/bianBankCard";

    //充值
    public String rechargeHp = "money/loanRecharge";
    //还款
    public String loanDoHp = "repaymemt/doRepayment";
    //提现
    public String withdrawalsHp = "withdraw/moneywithdraw";
    //提现校验
    public String checkActiveHp = "withdraw/checkActive";
    //授权
    public String moneyToAuthor = "authorization/accredit";
    //一键签约
    public String moneyCreat = "authorization/thirdEntrust";


    //H5界面
    public String webLoanDetail = "https://m.lender.example/#/loanDetail/";
    public String webTransferDetail = "https://m.lender.example/#/transferDetail/";
    public String fundstatistics = "https://m.lender.example/#/tab/moneyStatistical";
    public String aboutUs = "https://m.lender.example/#/aboutUs";
    public String friendsShare = "https://m.lender.example/#/tab/invitefriends";
    public String webtangpost = "https://m.lender.example/black.html";

}
