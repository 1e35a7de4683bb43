/*
 * Agreement reply built on CommonEntity. data carries the version number, an update flag, the
 * title, the body and the keyword-to-link pairs. agreementType is the only field with a setter and
 * it has no getter, so it can be written but is never read through this class.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

/**
 * Current agreement: its version, title, text and the links named in the text.
 */
public class AgreementVersionEntity extends CommonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The version is an int, so two versions compare as numbers, not as text.
         */
        private int version;
        /**
         * A raw int flag; this class gives no meaning to any of its values.
         */
        private int is_update;
        private String agreementTitle;
        private String agreementContent;
        private String agreementType;
        /**
         * Stays null unless filled, so callers check it before iterating.
         */
        private List<AgreementContentUrlsBean> agreementContentUrls;

        public String getAgreementContent() {
            return agreementContent;
        }

        public List<AgreementContentUrlsBean> getAgreementContentUrls() {
            return agreementContentUrls;
        }

        public String getAgreementTitle() {
            return agreementTitle;
        }

        public int getIs_update() {
            return is_update;
        }

        public int getVersion() {
            return version;
        }

        public void setAgreementType(String agreementType) {
            this.agreementType = agreementType;
        }

        /**
         * A keyword in the agreement text and the page it links to.
         */
        public static class AgreementContentUrlsBean {

            private String keyword;
            private String url;

            public String getKeyword() {
                return keyword;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
