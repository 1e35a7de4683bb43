/*
 * Maps the agreement and e-signature response: resp_code, resp_message and a DataBean whose eight
 * String fields carry the agreement's keyword, title, body text, links, contract number, signing
 * status and a short tip. It extends CommonEntity and adds no logic. Every value is stored and
 * returned exactly as set, including null.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class SignatureEntity extends CommonEntity {
    /**
     * data : {"agreemenKeyword":"协议密钥","agreementContent":"确认之前，请您仔细阅读并知晓以下内容：\r\n\r\n1.\t您系平台商户，已知悉并同意**********。\r\n\r\n2.\t您为协议定向接收人，请您详阅并确认本协议内容，协议生效后与平台共同遵守以下内容：\r\n\r\n1)中国人民银行于2013年12月18日发布了《非金融机构支付服务管理办法》。根据《非金融机构支付管理办法》规定，为确保商户收款正常到账，双方同意依照《单用途商业预付卡管理办法》（中国人民银行公告2012年第2号）相关规定处置商户未使用的预付费资金。\r\n\r\n2)商户资金处置类型：双方确认，1.商户应于**********使用完毕该资金；2.商户未能使用完毕的资金，平台有权按照《单用途商业预付卡管理办法》（中国人民银行公告2012年第2号）和监管届时发布的有效政策对该部分资金予以处置。\r\n\r\n3.\t本协议系电子协议，商户所确认/签署的协议生效时间遵从依法签署的意愿性规范以及时间戳标准。","agreementTitle":"协议标题","agreementUrl":"传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告","contractNo":"合同编号","esignStatus":"签约状态","esignUrl":"电子合同地址","tip":"一行提示信息"}
     */

    private DataBean data;
    /**
     * getResp_code and getResp_message return the fields declared in this class.
     */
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
     * Static nested, unlike the inner DataBean of RouteCodeEntity, so it can be created without an
     * enclosing SignatureEntity.
     */
    public static class DataBean {
        /**
         * agreemenKeyword : 协议密钥
         * agreementContent : 确认之前，请您仔细阅读并知晓以下内容：

         1.	您系平台商户，已知悉并同意**********。

         2.	您为协议定向接收人，请您详阅并确认本协议内容，协议生效后与平台共同遵守以下内容：

         1)中国人民银行于2013年12月18日发布了《非金融机构支付服务管理办法》。根据《非金融机构支付管理办法》规定，为确保商户收款正常到账，双方同意依照《单用途商业预付卡管理办法》（中国人民银行公告2012年第2号）相关规定处置商户未使用的预付费资金。

         2)商户资金处置类型：双方确认，1.商户应于**********使用完毕该资金；2.商户未能使用完毕的资金，平台有权按照《单用途商业预付卡管理办法》（中国人民银行公告2012年第2号）和监管届时发布的有效政策对该部分资金予以处置。

         3.	本协议系电子协议，商户所确认/签署的协议生效时间遵从依法签署的意愿性规范以及时间戳标准。
         * agreementTitle : 协议标题
         * agreementUrl : 传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告传酒店公告
         * contractNo : 合同编号
         * esignStatus : 签约状态
         * esignUrl : 电子合同地址
         * tip : 一行提示信息
         */

        private String agreemenKeyword;
        /**
         * The body text can carry \r\n line breaks and tab characters, as the sample shows, so a
         * view showing it has to keep or convert them rather than treat the text as one line.
         */
        private String agreementContent;
        private String agreementTitle;
        /**
         * agreementUrl and esignUrl are plain Strings; nothing here checks their form before they
         * are used.
         */
        private String agreementUrl;
        private String contractNo;
        /**
         * The signing status is text, not a number, so compare it with equals and handle null
         * before branching on it.
         */
        private String esignStatus;
        private String esignUrl;
        private String tip;

        public String getAgreemenKeyword() {
            return agreemenKeyword;
        }

        public String getAgreementContent() {
            return agreementContent;
        }

        public String getAgreementTitle() {
            return agreementTitle;
        }

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public String getContractNo() {
            return contractNo;
        }

        public String getEsignStatus() {
            return esignStatus;
        }

        public String getEsignUrl() {
            return esignUrl;
        }

        public String getTip() {
            return tip;
        }

        /**
         * The field and both accessors share the spelling agreemenKeyword; renaming only one of
         * them breaks the pairing.
         */
        public void setAgreemenKeyword(String agreemenKeyword) {
            this.agreemenKeyword = agreemenKeyword;
        }

        public void setAgreementContent(String agreementContent) {
            this.agreementContent = agreementContent;
        }

        public void setAgreementTitle(String agreementTitle) {
            this.agreementTitle = agreementTitle;
        }

        public void setAgreementUrl(String agreementUrl) {
            this.agreementUrl = agreementUrl;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public void setEsignStatus(String esignStatus) {
            this.esignStatus = esignStatus;
        }

        public void setEsignUrl(String esignUrl) {
            this.esignUrl = esignUrl;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
