/*
 * Holds a response code, a message and one merchant detail record. It is a subclass of
 * CommonEntity but declares its own private resp_code, resp_message and data with plain accessors.
 * The nested DataBean is a flat set of fields with getters and setters, with no derived values,
 * validation or conversion. Several of its fields are typed Object, so they accept any value and
 * return it unchanged, and callers must do the type checks and casts.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * The fields below are private to this class, so these accessors read and write only the copies
 * declared here.
 */
public class MerDetailEntity extends CommonEntity {

    private DataBean data;
    private String resp_code;
    private String resp_message;

    public DataBean getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    /**
     * A flat merchant record with no behaviour. Its primitive fields (accountId, merchantId,
     * status, finance_sync_status, create_time) default to 0 when never set, so 0 cannot be told
     * apart from an absent value. The String and Object fields default to null.
     */
    public static class DataBean {

        private int accountId;
        private String address;
        private String allow_withdraw;
        /**
         * Typed Object, unlike the String appHeadPortrait in LoginEntity. Whatever was set comes
         * back as it is, so it needs a type check before a cast.
         */
        private Object app_head_portrait;
        private String audit_status;
        /**
         * Typed Object rather than long like create_time, so the two cannot be compared without
         * first checking what audit_time holds.
         */
        private Object audit_time;
        private String businLic;
        private String businName;
        private String contactAddress;
        private String contacts;
        /**
         * Declared long, so values above the int limit of 2,147,483,647 fit without overflow.
         */
        private long create_time;
        /**
         * Typed Object while accountId is an int. Nothing here links or converts between the
         * account id fields.
         */
        private Object d0_account_id;
        private int finance_sync_status;
        private String id_card;
        private Object id_card_type;
        private String industry;
        private String legal_person;
        private String mer_code;
        private String merchantArea;
        private String merchantFee;
        private String merchantForm;
        private int merchantId;
        private String merchantName;
        private String merchantNo;
        private String merchantType;
        private String merchant_mcc;
        private String partnerName;
        private String partnerPhone;
        private String partner_id;
        private String phone;
        private String settleType;
        /**
         * A plain int with no range check; any int, including negative values, is stored.
         */
        private int status;
        /**
         * Typed Object like d0_account_id, so the same type check applies before use.
         */
        private Object t1_account_id;
        /**
         * Typed Object here, whereas LoginEntity keeps tagSettle as a String. The two are not
         * converted into each other.
         */
        private Object tag_settle;
        /**
         * Typed Object, so unlike create_time it carries no fixed numeric type.
         */
        private Object update_time;

        public int getAccountId() {
            return accountId;
        }

        public String getAddress() {
            return address;
        }

        public String getAllow_withdraw() {
            return allow_withdraw;
        }

        /**
         * Returns the stored reference unchanged. Casting it to String throws ClassCastException
         * if another type was set.
         */
        public Object getApp_head_portrait() {
            return app_head_portrait;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public Object getAudit_time() {
            return audit_time;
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

        public long getCreate_time() {
            return create_time;
        }

        public Object getD0_account_id() {
            return d0_account_id;
        }

        public int getFinance_sync_status() {
            return finance_sync_status;
        }

        public String getId_card() {
            return id_card;
        }

        /**
         * Typed Object like the other loosely typed fields, so the caller must check its runtime
         * type before casting.
         */
        public Object getId_card_type() {
            return id_card_type;
        }

        public String getIndustry() {
            return industry;
        }

        public String getLegal_person() {
            return legal_person;
        }

        public String getMer_code() {
            return mer_code;
        }

        public String getMerchantArea() {
            return merchantArea;
        }

        public String getMerchantFee() {
            return merchantFee;
        }

        public String getMerchantForm() {
            return merchantForm;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getMerchantType() {
            return merchantType;
        }

        public String getMerchant_mcc() {
            return merchant_mcc;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public String getPartnerPhone() {
            return partnerPhone;
        }

        public String getPartner_id() {
            return partner_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getSettleType() {
            return settleType;
        }

        public int getStatus() {
            return status;
        }

        public Object getT1_account_id() {
            return t1_account_id;
        }

        public Object getTag_settle() {
            return tag_settle;
        }

        public Object getUpdate_time() {
            return update_time;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAllow_withdraw(String allow_withdraw) {
            this.allow_withdraw = allow_withdraw;
        }

        /**
         * Accepts any object, including null; no type is enforced when the value is set.
         */
        public void setApp_head_portrait(Object app_head_portrait) {
            this.app_head_portrait = app_head_portrait;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public void setAudit_time(Object audit_time) {
            this.audit_time = audit_time;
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

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setD0_account_id(Object d0_account_id) {
            this.d0_account_id = d0_account_id;
        }

        public void setFinance_sync_status(int finance_sync_status) {
            this.finance_sync_status = finance_sync_status;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public void setId_card_type(Object id_card_type) {
            this.id_card_type = id_card_type;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public void setLegal_person(String legal_person) {
            this.legal_person = legal_person;
        }

        public void setMer_code(String mer_code) {
            this.mer_code = mer_code;
        }

        public void setMerchantArea(String merchantArea) {
            this.merchantArea = merchantArea;
        }

        public void setMerchantFee(String merchantFee) {
            this.merchantFee = merchantFee;
        }

        public void setMerchantForm(String merchantForm) {
            this.merchantForm = merchantForm;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public void setMerchantType(String merchantType) {
            this.merchantType = merchantType;
        }

        public void setMerchant_mcc(String merchant_mcc) {
            this.merchant_mcc = merchant_mcc;
        }

        public void setPartnerName(String partnerName) {
            this.partnerName = partnerName;
        }

        public void setPartnerPhone(String partnerPhone) {
            this.partnerPhone = partnerPhone;
        }

        public void setPartner_id(String partner_id) {
            this.partner_id = partner_id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSettleType(String settleType) {
            this.settleType = settleType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setT1_account_id(Object t1_account_id) {
            this.t1_account_id = t1_account_id;
        }

        public void setTag_settle(Object tag_settle) {
            this.tag_settle = tag_settle;
        }

        public void setUpdate_time(Object update_time) {
            this.update_time = update_time;
        }
    }
}
