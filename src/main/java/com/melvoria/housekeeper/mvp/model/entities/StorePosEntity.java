/*
 * Models a response that carries a status code, a message and a list of shops, where each shop
 * holds its own list of devices, so the data forms a two-level tree. Shops and devices both
 * implement MultiItemEntity from BaseRecyclerViewAdapterHelper, and shops also implement
 * IExpandable, so one list adapter can show shops as rows that open to reveal their devices. A
 * shop reports item type 0 and a device reports item type 1, which is how such an adapter tells
 * the two row kinds apart. The only state that changes while the list is shown is each shop's
 * expanded flag; everything else is plain getters and setters with no checks.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer wrapper where resp_code and resp_message describe the outcome and data holds the shops;
 * nothing here interprets the code, so the caller decides what counts as success.
 */
public class StorePosEntity {

    private String resp_code;
    private String resp_message;
    /**
     * Null until set, and getData returns it as is, so callers must check before iterating; this
     * differs from a shop's getSubItems, which substitutes an empty list.
     */
    private List<DataBean> data;

    public String getResp_code() {
        return resp_code;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shop row. As an IExpandable its children are the DeviceListBean entries returned by
     * getSubItems, and as a MultiItemEntity it reports type 0; an expandable adapter reads those
     * children from getSubItems when it opens this row.
     */
    public static class DataBean implements IExpandable<DataBean.DeviceListBean>, MultiItemEntity {

        /**
         * Every shop attribute is a String, including the times and the level, so no format or
         * numeric range is enforced and a missing value stays null.
         */
        private String shop_status;
        private String create_time;
        private String merchant_no;
        private String shop_desc;
        private String shop_id;
        private String shop_addr;
        private String shop_name;
        private String update_time;
        private String shop_code;
        private String shop_level;
        /**
         * Backing list for the children; it stays null until setDeviceList is called, and
         * getSubItems covers that case.
         */
        private List<DeviceListBean> deviceList;

        public String getShop_status() {
            return shop_status;
        }

        public void setShop_status(String shop_status) {
            this.shop_status = shop_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMerchant_no() {
            return merchant_no;
        }

        public void setMerchant_no(String merchant_no) {
            this.merchant_no = merchant_no;
        }

        public String getShop_desc() {
            return shop_desc;
        }

        public void setShop_desc(String shop_desc) {
            this.shop_desc = shop_desc;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_addr() {
            return shop_addr;
        }

        public void setShop_addr(String shop_addr) {
            this.shop_addr = shop_addr;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getShop_code() {
            return shop_code;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public String getShop_level() {
            return shop_level;
        }

        public void setShop_level(String shop_level) {
            this.shop_level = shop_level;
        }

        /**
         * Returns the raw list, which may be null, whereas getSubItems never returns null.
         */
        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<DeviceListBean> deviceList) {
            this.deviceList = deviceList;
        }

        /**
         * Holds the expanded state that isExpanded reads and setExpanded writes. It starts false,
         * so every shop begins collapsed until it is opened. Because it is protected, a subclass
         * can also change it directly without going through setExpanded.
         */
        protected boolean mExpandable = false;

        /**
         * Tree depth, where 0 marks a top-level row; DeviceListBean implements only
         * MultiItemEntity and declares no level of its own.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * Substitutes a new empty list when deviceList is null, so a shop with no devices expands
         * to nothing instead of throwing. That empty list is created on every call and never
         * stored, so items added to it are lost; setDeviceList is the way to attach devices. Once
         * deviceList is set, this returns that same list object, so changes made through it are
         * seen by the bean.
         */
        @Override
        public List<DeviceListBean> getSubItems() {
            return deviceList == null ? new ArrayList<DeviceListBean>() : deviceList;
        }

        /**
         * Only stores the flag; it does not add, remove or reorder anything in the device list.
         */
        @Override
        public void setExpanded(boolean expanded) {
            this.mExpandable = expanded;
        }

        @Override
        public boolean isExpanded() {
            return mExpandable;
        }

        /**
         * Type 0 identifies a shop row. It has to differ from the value DeviceListBean returns
         * (1), or an adapter that chooses layouts by item type would draw both rows the same way.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * One device under a shop. It carries its own shop_id, shop_name, shop_code, shop_level
         * and merchant_no, and nothing keeps these in step with the enclosing shop's fields, so
         * they can differ if they are set separately. Because the class is static, a device can be
         * created without a shop instance.
         */
        public static class DeviceListBean implements MultiItemEntity {
            /**
             * Type 1 marks a device row, which keeps it distinct from a shop's type 0.
             */
            @Override
            public int getItemType() {
                return 1;
            }

            /**
             * create_time and update_time repeat the names used at shop level but are separate
             * fields on each device, null until set.
             */
            private String create_time;
            private String device_pic_url;
            private String device_mode_type;
            private String update_time;
            private String merchant_no;
            private String device_mode;
            /**
             * Amounts and counts such as qualified_amt, freeze_amt, qualified_count and
             * qualified_total_amt are held as Strings. Any sum or comparison therefore needs
             * parsing by the caller, which also has to handle null or non-numeric text.
             */
            private String qualified_amt;
            private String sn;
            private String freeze_amt;
            private String device_id;
            private String shop_id;
            private String shop_level;
            private String firm_name;
            private String iccNo;
            private String remark;
            private String qualified_count;
            private String shop_name;
            private String qualified_total_count;
            private String activate_time;
            private String activate_status;
            private String shop_code;
            private String target_check_version;
            private String mer_shop_to_device_id;
            private String target_start_date;
            private String target_check_version_name;
            private String qualified_flag;
            private String product_category;
            private String target_reward_settle;
            private String product_category_name;
            private String qualified_total_amt;
            private String hardware_no;
            /**
             * Unlike its neighbours, is_freeze is an int, so it reads 0 when no value is set, and
             * that cannot be told apart from an explicit 0.
             */
            private int is_freeze;
            private String device_name;
            private String cashierTitle;
            private String cashierAmount;
            private String count;
            /**
             * relateQRVoiceCard is also an int that defaults to 0. Its companion
             * relateQRVoiceCardSn is a separate String, and nothing here links the two.
             */
            private int relateQRVoiceCard;
            private String relateQRVoiceCardSn;
            private String use_address;

            public String getUse_address() {
                return use_address;
            }

            public void setUse_address(String use_address) {
                this.use_address = use_address;
            }

            /**
             * device_key is declared after these accessors; Java lets methods use a field declared
             * later in the class, so this ordering has no effect.
             */
            public String getDevice_key() {
                return device_key;
            }

            public void setDevice_key(String device_key) {
                this.device_key = device_key;
            }

            private String device_key;

            public String getCashierAmount() {
                return cashierAmount;
            }

            public void setCashierAmount(String cashierAmount) {
                this.cashierAmount = cashierAmount;
            }

            public int getRelateQRVoiceCard() {
                return relateQRVoiceCard;
            }

            public void setRelateQRVoiceCard(int relateQRVoiceCard) {
                this.relateQRVoiceCard = relateQRVoiceCard;
            }

            public String getRelateQRVoiceCardSn() {
                return relateQRVoiceCardSn;
            }

            public void setRelateQRVoiceCardSn(String relateQRVoiceCardSn) {
                this.relateQRVoiceCardSn = relateQRVoiceCardSn;
            }

            public void setCashierTitle(String cashierTitle) {
                this.cashierTitle = cashierTitle;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getCashierTitle() {
                return cashierTitle;
            }

            public String getCount() {
                return count;
            }

            public String getDevice_name() {
                return device_name;
            }

            public void setDevice_name(String device_name) {
                this.device_name = device_name;
            }

            /**
             * These three fields are declared in the middle of the accessors, but their position
             * does not change their default, which is null.
             */
            private String auth_code;
            private String wx_status;
            private String product_category_code;

            public String getAuth_code() {
                return auth_code;
            }

            public void setAuth_code(String auth_code) {
                this.auth_code = auth_code;
            }

            public String getWx_status() {
                return wx_status;
            }

            public void setWx_status(String wx_status) {
                this.wx_status = wx_status;
            }

            public String getProduct_category_code() {
                return product_category_code;
            }

            public void setProduct_category_code(String product_category_code) {
                this.product_category_code = product_category_code;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDevice_pic_url() {
                return device_pic_url;
            }

            public void setDevice_pic_url(String device_pic_url) {
                this.device_pic_url = device_pic_url;
            }

            public String getDevice_mode_type() {
                return device_mode_type;
            }

            public void setDevice_mode_type(String device_mode_type) {
                this.device_mode_type = device_mode_type;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getMerchant_no() {
                return merchant_no;
            }

            public void setMerchant_no(String merchant_no) {
                this.merchant_no = merchant_no;
            }

            public String getDevice_mode() {
                return device_mode;
            }

            public void setDevice_mode(String device_mode) {
                this.device_mode = device_mode;
            }

            public String getQualified_amt() {
                return qualified_amt;
            }

            public void setQualified_amt(String qualified_amt) {
                this.qualified_amt = qualified_amt;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getFreeze_amt() {
                return freeze_amt;
            }

            public void setFreeze_amt(String freeze_amt) {
                this.freeze_amt = freeze_amt;
            }

            public String getDevice_id() {
                return device_id;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_level() {
                return shop_level;
            }

            public void setShop_level(String shop_level) {
                this.shop_level = shop_level;
            }

            public String getFirm_name() {
                return firm_name;
            }

            public void setFirm_name(String firm_name) {
                this.firm_name = firm_name;
            }

            public String getIccNo() {
                return iccNo;
            }

            public void setIccNo(String iccNo) {
                this.iccNo = iccNo;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getQualified_count() {
                return qualified_count;
            }

            public void setQualified_count(String qualified_count) {
                this.qualified_count = qualified_count;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getQualified_total_count() {
                return qualified_total_count;
            }

            public void setQualified_total_count(String qualified_total_count) {
                this.qualified_total_count = qualified_total_count;
            }

            public String getActivate_time() {
                return activate_time;
            }

            public void setActivate_time(String activate_time) {
                this.activate_time = activate_time;
            }

            public String getActivate_status() {
                return activate_status;
            }

            public void setActivate_status(String activate_status) {
                this.activate_status = activate_status;
            }

            public String getShop_code() {
                return shop_code;
            }

            public void setShop_code(String shop_code) {
                this.shop_code = shop_code;
            }

            public String getTarget_check_version() {
                return target_check_version;
            }

            public void setTarget_check_version(String target_check_version) {
                this.target_check_version = target_check_version;
            }

            public String getMer_shop_to_device_id() {
                return mer_shop_to_device_id;
            }

            public void setMer_shop_to_device_id(String mer_shop_to_device_id) {
                this.mer_shop_to_device_id = mer_shop_to_device_id;
            }

            public String getTarget_start_date() {
                return target_start_date;
            }

            public void setTarget_start_date(String target_start_date) {
                this.target_start_date = target_start_date;
            }

            public String getTarget_check_version_name() {
                return target_check_version_name;
            }

            public void setTarget_check_version_name(String target_check_version_name) {
                this.target_check_version_name = target_check_version_name;
            }

            public String getQualified_flag() {
                return qualified_flag;
            }

            public void setQualified_flag(String qualified_flag) {
                this.qualified_flag = qualified_flag;
            }

            public String getProduct_category() {
                return product_category;
            }

            public void setProduct_category(String product_category) {
                this.product_category = product_category;
            }

            public String getTarget_reward_settle() {
                return target_reward_settle;
            }

            public void setTarget_reward_settle(String target_reward_settle) {
                this.target_reward_settle = target_reward_settle;
            }

            public String getProduct_category_name() {
                return product_category_name;
            }

            public void setProduct_category_name(String product_category_name) {
                this.product_category_name = product_category_name;
            }

            public String getQualified_total_amt() {
                return qualified_total_amt;
            }

            public void setQualified_total_amt(String qualified_total_amt) {
                this.qualified_total_amt = qualified_total_amt;
            }

            public String getHardware_no() {
                return hardware_no;
            }

            public void setHardware_no(String hardware_no) {
                this.hardware_no = hardware_no;
            }

            public int getIs_freeze() {
                return is_freeze;
            }

            public void setIs_freeze(int is_freeze) {
                this.is_freeze = is_freeze;
            }

            /**
             * target_end_date and target_start_date are independent Strings, and nothing checks
             * that the end comes after the start.
             */
            private String target_end_date;

            public String getTarget_end_date() {
                return target_end_date;
            }

            public void setTarget_end_date(String target_end_date) {
                this.target_end_date = target_end_date;
            }

            //解绑
            private String unbund_time;

            /**
             * Like the other time fields, unbund_time is a plain String and is null until set.
             */
            public String getUnbund_time() {
                return unbund_time;
            }

            public void setUnbund_time(String unbund_time) {
                this.unbund_time = unbund_time;
            }


        }
    }
}
