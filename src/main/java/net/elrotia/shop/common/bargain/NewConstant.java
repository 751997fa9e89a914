package net.elrotia.shop.common.bargain;

/**
 * Names of the activity service (bargain and group buy): its method names, the group-buy activity,
 * the page size of its lists and the traffic-source names its pages report.
 */
public class NewConstant {

    public interface Number {
        /** Items per page of the activity lists. */
        int PageSize = 10;
    }

    public interface Str {
        /** The group-buy activity the app shows. */
        String actId = "1";
    }

    /** Method names the activity service takes as "re_method". */
    public interface httpMethod {
        String actBaseInfo = "actBaseInfo";
        String actGoodsList = "actGoodsList";
        String bargain = "bargain";
        String continueToPay = "continueToPay";
        String getGroupBuyBaseInfo = "getGroupBuyBaseInfo";
        String getGroupBuyGoodsDetail = "getGroupBuyGoodsDetail";
        String getGroupBuyGoodsList = "getGroupBuyGoodsList";
        String getGroupBuyRule = "getGroupBuyRule";
        String getGroupBuyShareList = "getGroupBuyShareList";
        String getMyRegList = "getMyRegList";
        String getRegResult = "getRegResult";
        String joinGroupBuy = "joinGroupBuy";
        String joinGroupCheck = "joinGroupCheck";
        String openGroupBuy = "openGroupBuy";
        String recommendGoods = "recommendGoods";
        String shareBargainToFriend = "shareBargainToFriend";
        String userInfo = "userInfo";
    }

    /** Pages reported as traffic sources. */
    public interface trafficSourceName {
        String GroupBuy = "GroupBuy";
        String GroupBuyDetail = "GroupBuyDetail";
        String GroupBuyHome = "GroupBuyHome";
        String GroupBuyRecords = "GroupBuyRecords";
        String GroupBuyResult = "GroupBuyResult";
    }

    /** Clicks reported as traffic sources. */
    public interface trafficSourceType {
        String clickGroupBuyDetailJoinGroup = "clickGroupBuyDetailJoinGroup";
        String clickGroupBuyDetailOpenGroup = "clickGroupBuyDetailOpenGroup";
        String clickGroupBuyDetailToPay = "clickGroupBuyDetailToPay";
        String clickGroupBuyItem = "clickGroupBuyItem";
        String clickGroupBuyRecords = "clickGroupBuyRecords";
        String clickGroupBuyRecordsNoRecords = "clickGroupBuyRecordsNoRecords";
        String clickGroupBuyRecordsToDetail = "clickGroupBuyRecordsToDetail";
        String clickGroupBuyRecordsToLogistics = "clickGroupBuyRecordsToLogistics";
        String clickGroupBuyRecordsToResult = "clickGroupBuyRecordsToResult";
        String clickGroupBuyRecordsToShare = "clickGroupBuyRecordsToShare";
        String clickGroupBuyRecordsToStore = "clickGroupBuyRecordsToStore";
        String clickGroupBuyResulJoinGroup = "clickGroupBuyResulJoinGroup";
        String clickGroupBuyResulOpenGroup = "clickGroupBuyResulOpenGroup";
        String clickGroupBuyResultReStart = "clickGroupBuyResultReStart";
        String clickGroupBuyResultToShare = "clickGroupBuyResultToShare";
    }
}
