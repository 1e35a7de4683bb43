/*
 * Holds one page of cash-register flow records. ReceiptOrderBean carries the paging numbers and a
 * list of RowsBean, and each row holds one receipt's merchant, order, amount, payer and time
 * fields plus a list of ReceiptOrderItemVal key/value pairs. Only RowsBean is Parcelable, so
 * single rows can be written to a Parcel but the page wrapper cannot. A row is flattened by
 * writeToParcel and rebuilt through CREATOR by the Parcel constructor. Those two must handle the
 * same fields in the same order with the same types, and the item list is handed to
 * ReceiptOrderItemVal's own Parcel code.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收银流水表
 */
public class ReceiptOrderBean {


    /**
     * pageIndex : 0
     * pageSize : 0
     * total : 0
     * rows : [{"id":0,"merchantNo":"string","shopCode":"string","receiptSerialNo":"string","orderId":"string","tradeMethod":0,"tradeType":"string","tradeCategory":"string","merCode":"string","openId":"string","goodsDescription":"string","orderActualAmount":"","baseOrderamt":"","orderFee":"string","couponFee":"","orderAmount":"","remark":"string","orderStatus":0,"sysDateTime":"yyyy-MM-dd HH:mm:ss","chDateTime":"yyyy-MM-dd HH:mm:ss","channelWater":"string","createBy":"string","createDate":"yyyy-MM-dd HH:mm:ss","itemValList":[{"key":"string","val":"string"}],"propertyPayerName":"string","propertyPayerPhone":"string","propertyCarNo":"string","propertyCommunityName":"string","propertyCommunityAddress":"string","retailPayerName":"string","retailPayerPhone":"string","retailProvince":"string","retailCity":"string","retailArea":"string","retailAddress":"string","educationStudentName":"string","educationParentName":"string","educationParentPhone":"string"}]
     */

    private int pageIndex;
    /**
     * The paging numbers are stored exactly as given; nothing here checks that pageIndex and
     * pageSize agree with rows.size() or with total.
     */
    private int pageSize;
    /**
     * Count across all pages as reported, independent of how many rows this page holds, so a page
     * can be empty while total is above zero.
     */
    private int total;
    /**
     * Stays null until set, so callers iterating getRows() should handle null as well as an empty
     * list.
     */
    private List<RowsBean> rows;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this bean's rows.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so a row can be created without an enclosing ReceiptOrderBean; both the
     * no-argument constructor and CREATOR rely on that.
     */
    public static class RowsBean implements Parcelable {
        /**
         * id : 0
         * merchantNo : string
         * shopCode : string
         * receiptSerialNo : string
         * orderId : string
         * tradeMethod : 0
         * tradeType : string
         * tradeCategory : string
         * merCode : string
         * openId : string
         * goodsDescription : string
         * orderActualAmount :
         * baseOrderamt :
         * orderFee : string
         * couponFee :
         * orderAmount :
         * remark : string
         * orderStatus : 0
         * sysDateTime : yyyy-MM-dd HH:mm:ss
         * chDateTime : yyyy-MM-dd HH:mm:ss
         * channelWater : string
         * createBy : string
         * createDate : yyyy-MM-dd HH:mm:ss
         * itemValList : [{"key":"string","val":"string"}]
         * propertyPayerName : string
         * propertyPayerPhone : string
         * propertyCarNo : string
         * propertyCommunityName : string
         * propertyCommunityAddress : string
         * retailPayerName : string
         * retailPayerPhone : string
         * retailProvince : string
         * retailCity : string
         * retailArea : string
         * retailAddress : string
         * educationStudentName : string
         * educationParentName : string
         * educationParentPhone : string
         */

        private int id;
        private String merchantNo;
        private String shopCode;
        private String receiptSerialNo;
        private String orderId;
        /**
         * Has a getter and goes through the Parcel, but no setter is declared; inside this class
         * it is assigned only by the Parcel constructor.
         */
        private String gatewayOrderNo;
        private int tradeMethod;
        private String tradeType;
        private String tradeCategory;
        private String merCode;
        private String openId;
        private String goodsDescription;
        /**
         * Amounts are doubles, so values such as 0.1 are binary approximations; round or format
         * them before display or summing.
         */
        private double orderActualAmount;
        private double baseOrderamt;
        private double orderFee;
        private double couponFee;
        private double orderAmount;
        private String remark;
        /**
         * orderStatus and tradeMethod are kept as raw int codes; this class gives the numbers no
         * meaning.
         */
        private int orderStatus;
        /**
         * Times stay as the strings received, in the yyyy-MM-dd HH:mm:ss form of the sample, and
         * are never parsed here.
         */
        private String sysDateTime;
        private String chDateTime;
        private String channelWater;
        /**
         * The property, retail and education groups are independent; nothing here requires any
         * group to be filled or decides which one applies.
         */
        private String propertyPayerName;
        private String propertyPayerPhone;
        private String propertyCarNo;
        private String propertyCommunityName;
        private String propertyCommunityAddress;
        private String retailPayerName;
        private String retailPayerPhone;
        private String retailProvince;
        private String retailCity;
        private String retailArea;
        private String retailAddress;
        private String educationStudentName;
        private String educationParentName;
        private String educationParentPhone;
        /**
         * May be null. It travels as a typed list, so a null list comes back from the Parcel as
         * null, not as an empty list.
         */
        private List<ReceiptOrderItemVal> itemValList;

        /**
         * Needed alongside the Parcel constructor, because declaring any constructor removes
         * Java's implicit no-argument one.
         */
        public RowsBean() {

        }

        /**
         * Reads values in exactly the order writeToParcel wrote them. Doubles, strings and ints
         * carry no tags in a Parcel, so one read out of place shifts every later field. For
         * example, baseOrderamt is the first value on both sides, read with readDouble, and id is
         * the ninth value on both sides, read with readInt.
         */
        protected RowsBean(Parcel in) {
            baseOrderamt = in.readDouble();
            chDateTime = in.readString();
            channelWater = in.readString();
            couponFee = in.readDouble();
            educationParentName = in.readString();
            educationParentPhone = in.readString();
            educationStudentName = in.readString();
            goodsDescription = in.readString();
            id = in.readInt();
            merCode = in.readString();
            merchantNo = in.readString();
            openId = in.readString();
            orderActualAmount = in.readDouble();
            orderAmount = in.readDouble();
            orderFee = in.readDouble();
            orderId = in.readString();
            // gatewayOrderNo sits between orderId and orderStatus on both sides, which breaks the
            // otherwise alphabetical order. A new field must go in at the same position in both
            // methods.
            gatewayOrderNo = in.readString();
            orderStatus = in.readInt();
            propertyCarNo = in.readString();
            propertyCommunityAddress = in.readString();
            propertyCommunityName = in.readString();
            propertyPayerName = in.readString();
            propertyPayerPhone = in.readString();
            receiptSerialNo = in.readString();
            remark = in.readString();
            retailAddress = in.readString();
            retailArea = in.readString();
            retailCity = in.readString();
            retailPayerName = in.readString();
            retailPayerPhone = in.readString();
            retailProvince = in.readString();
            shopCode = in.readString();
            sysDateTime = in.readString();
            tradeCategory = in.readString();
            tradeMethod = in.readInt();
            tradeType = in.readString();
            // Last value in the Parcel; ReceiptOrderItemVal.CREATOR rebuilds each element.
            itemValList = in.createTypedArrayList(ReceiptOrderItemVal.CREATOR);
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild rows, including
         * arrays and typed lists of RowsBean.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                // Returns an array of nulls for the Parcel machinery to fill.
                return new RowsBean[size];
            }
        };

        public double getBaseOrderamt() {
            return baseOrderamt;
        }

        public String getChDateTime() {
            return chDateTime;
        }

        public String getChannelWater() {
            return channelWater;
        }

        public double getCouponFee() {
            return couponFee;
        }

        public String getEducationParentName() {
            return educationParentName;
        }

        public String getEducationParentPhone() {
            return educationParentPhone;
        }

        public String getEducationStudentName() {
            return educationStudentName;
        }

        public String getGatewayOrderNo() {
            return gatewayOrderNo;
        }

        public String getGoodsDescription() {
            return goodsDescription;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<ReceiptOrderItemVal> getItemValList() {
            return itemValList;
        }

        public String getMerCode() {
            return merCode;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getOpenId() {
            return openId;
        }

        public double getOrderActualAmount() {
            return orderActualAmount;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public double getOrderFee() {
            return orderFee;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPropertyCarNo() {
            return propertyCarNo;
        }

        public String getPropertyCommunityAddress() {
            return propertyCommunityAddress;
        }

        public String getPropertyCommunityName() {
            return propertyCommunityName;
        }

        public String getPropertyPayerName() {
            return propertyPayerName;
        }

        public String getPropertyPayerPhone() {
            return propertyPayerPhone;
        }

        public String getReceiptSerialNo() {
            return receiptSerialNo;
        }

        public String getRemark() {
            return remark;
        }

        public String getRetailAddress() {
            return retailAddress;
        }

        public String getRetailArea() {
            return retailArea;
        }

        public String getRetailCity() {
            return retailCity;
        }

        public String getRetailPayerName() {
            return retailPayerName;
        }

        public String getRetailPayerPhone() {
            return retailPayerPhone;
        }

        public String getRetailProvince() {
            return retailProvince;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getSysDateTime() {
            return sysDateTime;
        }

        public String getTradeCategory() {
            return tradeCategory;
        }

        public int getTradeMethod() {
            return tradeMethod;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setBaseOrderamt(double baseOrderamt) {
            this.baseOrderamt = baseOrderamt;
        }

        public void setChDateTime(String chDateTime) {
            this.chDateTime = chDateTime;
        }

        public void setChannelWater(String channelWater) {
            this.channelWater = channelWater;
        }

        public void setCouponFee(double couponFee) {
            this.couponFee = couponFee;
        }

        public void setEducationParentName(String educationParentName) {
            this.educationParentName = educationParentName;
        }

        public void setEducationParentPhone(String educationParentPhone) {
            this.educationParentPhone = educationParentPhone;
        }

        public void setEducationStudentName(String educationStudentName) {
            this.educationStudentName = educationStudentName;
        }

        public void setGoodsDescription(String goodsDescription) {
            this.goodsDescription = goodsDescription;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMerCode(String merCode) {
            this.merCode = merCode;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setOrderActualAmount(double orderActualAmount) {
            this.orderActualAmount = orderActualAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setOrderFee(double orderFee) {
            this.orderFee = orderFee;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPropertyCarNo(String propertyCarNo) {
            this.propertyCarNo = propertyCarNo;
        }

        public void setPropertyCommunityAddress(String propertyCommunityAddress) {
            this.propertyCommunityAddress = propertyCommunityAddress;
        }

        public void setPropertyCommunityName(String propertyCommunityName) {
            this.propertyCommunityName = propertyCommunityName;
        }

        public void setPropertyPayerName(String propertyPayerName) {
            this.propertyPayerName = propertyPayerName;
        }

        public void setPropertyPayerPhone(String propertyPayerPhone) {
            this.propertyPayerPhone = propertyPayerPhone;
        }

        public void setReceiptSerialNo(String receiptSerialNo) {
            this.receiptSerialNo = receiptSerialNo;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRetailAddress(String retailAddress) {
            this.retailAddress = retailAddress;
        }

        public void setRetailArea(String retailArea) {
            this.retailArea = retailArea;
        }

        public void setRetailCity(String retailCity) {
            this.retailCity = retailCity;
        }

        public void setRetailPayerName(String retailPayerName) {
            this.retailPayerName = retailPayerName;
        }

        public void setRetailPayerPhone(String retailPayerPhone) {
            this.retailPayerPhone = retailPayerPhone;
        }

        public void setRetailProvince(String retailProvince) {
            this.retailProvince = retailProvince;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public void setSysDateTime(String sysDateTime) {
            this.sysDateTime = sysDateTime;
        }

        public void setTradeCategory(String tradeCategory) {
            this.tradeCategory = tradeCategory;
        }

        public void setTradeMethod(int tradeMethod) {
            this.tradeMethod = tradeMethod;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every declared field and ignores flags. Any change here needs the same change, at
         * the same position and with the same type, in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(baseOrderamt);
            dest.writeString(chDateTime);
            dest.writeString(channelWater);
            dest.writeDouble(couponFee);
            dest.writeString(educationParentName);
            dest.writeString(educationParentPhone);
            dest.writeString(educationStudentName);
            dest.writeString(goodsDescription);
            dest.writeInt(id);
            dest.writeString(merCode);
            dest.writeString(merchantNo);
            dest.writeString(openId);
            dest.writeDouble(orderActualAmount);
            dest.writeDouble(orderAmount);
            dest.writeDouble(orderFee);
            dest.writeString(orderId);
            dest.writeString(gatewayOrderNo);
            dest.writeInt(orderStatus);
            dest.writeString(propertyCarNo);
            dest.writeString(propertyCommunityAddress);
            dest.writeString(propertyCommunityName);
            dest.writeString(propertyPayerName);
            dest.writeString(propertyPayerPhone);
            dest.writeString(receiptSerialNo);
            dest.writeString(remark);
            dest.writeString(retailAddress);
            dest.writeString(retailArea);
            dest.writeString(retailCity);
            dest.writeString(retailPayerName);
            dest.writeString(retailPayerPhone);
            dest.writeString(retailProvince);
            dest.writeString(shopCode);
            dest.writeString(sysDateTime);
            dest.writeString(tradeCategory);
            dest.writeInt(tradeMethod);
            dest.writeString(tradeType);
            // Written last with writeTypedList, which writes the element count, or -1 for a null
            // list, and then each item through its own writeToParcel.
            dest.writeTypedList(itemValList);
        }
    }
}
