/*
 * Holds a serializable response: a result code, a message, a token, one DataBean record and a list
 * of records, plus the nested record and trade-type types. Most members are plain getters and
 * setters. A few DataBean getters derive their result instead of returning a stored field: the
 * null-safe login name and phone, content with a time appended, a user type label chosen from
 * userType and shopAdminType, and shop codes collected from shopList. Nothing ties data to
 * dataList, and no setter validates or normalises its value.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import com.melvoria.housekeeper.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Both nested types also implement Serializable. Serializing an instance also writes each
 * AllShopEntity.DataBean held in shopList, and Java serialization throws NotSerializableException
 * if those elements are not Serializable.
 */
public class LoginEntity implements Serializable {

    private String resp_code;
    private String resp_message;
    private DataBean data;
    private String token;
    /**
     * Holds the same record type as data, but the two are stored independently and neither getter
     * falls back to the other.
     */
    private List<DataBean> dataList;

    public DataBean getData() {
        return data;
    }

    public List<DataBean> getDataList() {
        return dataList;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public String getToken() {
        return token;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDataList(List<DataBean> dataList) {
        this.dataList = dataList;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Account record with user, merchant and shop fields. Apart from the getters commented below,
     * its accessors return the stored fields unchanged.
     */
    public static class DataBean implements Serializable {

        private String loginName;
        private String shop_no;
        /**
         * Declared long, unlike the int adminId. No setter is declared for it, so a new instance
         * reports 0.
         */
        private long userId;
        private int adminId;
        private String username;
        private String phone;
        private String userType;
        private String industry;
        private String shopName;
        private String contactAddress;
        private String contacts;
        private String idCard;
        private String legalPerson;
        private String businLic;
        private String route_code;
        private String merCode;
        private String merchantNo;
        private String authentication;
        private String tagSettle;
        private String merchantForm;
        private String merchantName;
        private String partnerName;
        private String partnerPhone;
        private String businName;

        private String appHeadPortrait;//头像
        /**
         * Read by getUserTypeName only when userType is "5": 0 picks one label and any other
         * value, not just 1, picks the other. No setter is declared, so a new instance reports 0.
         */
        private int shopAdminType;//0管理员 1店员
        /**
         * Used as the fallback of getUserTypeName, returned only when userType is not "1", "4" or
         * "5". It may then be null.
         */
        private String userTypeName;//用户类型名
        private String shopAdminName;//姓名
        /**
         * Passed to java.util.Date in getContent as milliseconds. A value of 0 means no time is
         * appended.
         */
        private long contentTime;//时间
        private String isXltMer;
        /**
         * Stored separately from shopList; neither shop-code getter reads it.
         */
        private String shopCode;
        /**
         * Source for getShopCodeList and getShopCodes. No setter is declared, so on a new instance
         * it is null and both getters take their empty branch.
         */
        private List<AllShopEntity.DataBean> shopList;
        private String signatureStatus;
        private String content;
        private List<TradeTypeListBean> tradeTypeList;

        public int getAdminId() {
            return adminId;
        }

        /**
         * Returns the username field, the same value as getUsername. There is no separate admin
         * name field.
         */
        public String getAdminName() {
            return username;
        }

        public String getAppHeadPortrait() {
            return appHeadPortrait;
        }

        public String getAuthentication() {
            return authentication;
        }

        public String getBusinLic() {
            return businLic;
        }

        public String getBusinName() {
            return businName;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public String getContacts() {
            return contacts;
        }

        /**
         * When contentTime is nonzero, appends three spaces and the time formatted by DateUtils
         * with the pattern MM-dd HH:mm:ss; when it is 0, content comes back untouched, even if
         * null. Because of this suffix, setContent(getContent()) with a nonzero time stores the
         * suffix, and the next read appends a second one.
         */
        public String getContent() {
            if (getContentTime() != 0L) {
                String dateString = DateUtils.formatDate(new Date(getContentTime()), "MM-dd HH:mm:ss");
                return content + "   " + dateString;
            } else {
                return content;
            }
        }

        public long getContentTime() {
            return contentTime;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIndustry() {
            return industry;
        }

        public String getIsXltMer() {
            return isXltMer;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        /**
         * Turns null into an empty string so callers can use the result without a null check. An
         * empty stored value is returned as it is.
         */
        public String getLoginName() {
            return loginName == null ? "" : loginName;
        }

        public String getMerCode() {
            return merCode;
        }

        public String getMerchantForm() {
            return merchantForm;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public String getPartnerPhone() {
            return partnerPhone;
        }

        /**
         * Follows the same null-to-empty rule as getLoginName.
         */
        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public String getRoute_code() {
            return route_code;
        }

        public String getShopAdminName() {
            return shopAdminName;
        }

        public int getShopAdminType() {
            return shopAdminType;
        }

        public String getShopCode() {
            return this.shopCode;
        }

        /**
         * Builds a new list on every call, one code per shop in shopList order. It returns null,
         * not an empty list, when shopList is null or empty, whereas getShopCodes returns "" in
         * that case.
         */
        public List<String> getShopCodeList() {
            if ((shopList == null) || (shopList.size() <= 0)) {
                return null;

            } else {
                List<String> list = new ArrayList<>();
                for (AllShopEntity.DataBean dataBean : shopList) {
                    list.add(dataBean.getShopCode());
                }
                return list;
            }
        }

        /** Shop codes of all shops joined by commas, or an empty string when there are none. */
        public String getShopCodes() {
            if ((shopList == null) || (shopList.size() <= 0)) {
                return "";

            } else {
                StringBuilder sb = new StringBuilder();
                for (AllShopEntity.DataBean dataBean : shopList) {
                    sb.append(dataBean.getShopCode());
                    sb.append(",");
                }
                // Drops the comma added after the last code: shops A and B build "A,B," and become
                // "A,B". The empty case has already returned, so the builder always ends with a
                // comma to remove.
                sb.delete(sb.length() - 1, sb.length());
                return sb.toString();
            }
        }

        public List<AllShopEntity.DataBean> getShopList() {
            return shopList;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShop_no() {
            return shop_no;
        }

        public String getSignatureStatus() {
            return signatureStatus;
        }

        public String getTagSettle() {
            return tagSettle;
        }

        /**
         * Returns the stored list reference itself, so changes the caller makes are seen through
         * this object; getShopList behaves the same way.
         */
        public List<TradeTypeListBean> getTradeTypeList() {
            return tradeTypeList;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserType() {
            return userType;
        }

        /**
         * Chooses a fixed Chinese label from userType. "1" and "4" each map to one label, "5"
         * splits on shopAdminType, and any other value returns the stored userTypeName. For
         * example, userType "5" with shopAdminType 1 gives the non-zero label, while userType "2"
         * returns whatever setUserTypeName stored.
         */
        public String getUserTypeName() {
            // The constant comes first in equals, so a null userType falls through to userTypeName
            // instead of throwing.
            if ("1".equals(userType)) {
                return "商户管理员";
            } else if ("4".equals(userType)) {
                return "财务管理员";
            } else if ("5".equals(userType)) {
                if (getShopAdminType() == 0) {
                    return "商户-管理";
                } else {
                    return "商户-店员";
                }
            }
            return userTypeName;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Always returns true, because it reads no field.
         */
        public boolean isShowInvoice() {
            return true;
        }

        public void setAppHeadPortrait(String appHeadPortrait) {
            this.appHeadPortrait = appHeadPortrait;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }

        public void setBusinLic(String businLic) {
            this.businLic = businLic;
        }

        public void setBusinName(String businName) {
            this.businName = businName;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentTime(long contentTime) {
            this.contentTime = contentTime;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public void setIsXltMer(String isXltMer) {
            this.isXltMer = isXltMer;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setMerCode(String merCode) {
            this.merCode = merCode;
        }

        public void setMerchantForm(String merchantForm) {
            this.merchantForm = merchantForm;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public void setPartnerName(String partnerName) {
            this.partnerName = partnerName;
        }

        public void setPartnerPhone(String partnerPhone) {
            this.partnerPhone = partnerPhone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRoute_code(String route_code) {
            this.route_code = route_code;
        }

        public void setShopAdminName(String shopAdminName) {
            this.shopAdminName = shopAdminName;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShop_no(String shop_no) {
            this.shop_no = shop_no;
        }

        public void setSignatureStatus(String signatureStatus) {
            this.signatureStatus = signatureStatus;
        }

        public void setTagSettle(String tagSettle) {
            this.tagSettle = tagSettle;
        }

        public void setTradeTypeList(List<TradeTypeListBean> tradeTypeList) {
            this.tradeTypeList = tradeTypeList;
        }

        /**
         * Changes what getUserTypeName returns for "1", "4" and "5", even after setUserTypeName
         * was called.
         */
        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setUserTypeName(String userTypeName) {
            this.userTypeName = userTypeName;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Holds a code and name pair inside tradeTypeList. It is Serializable so it can be written
         * along with its enclosing record.
         */
        public static class TradeTypeListBean implements Serializable {

            private String trade_type_code;
            private String trade_type_name;

            public String getTrade_type_code() {
                return trade_type_code;
            }

            public String getTrade_type_name() {
                return trade_type_name;
            }

            public void setTrade_type_code(String trade_type_code) {
                this.trade_type_code = trade_type_code;
            }

            public void setTrade_type_name(String trade_type_name) {
                this.trade_type_name = trade_type_name;
            }
        }

    }
}
