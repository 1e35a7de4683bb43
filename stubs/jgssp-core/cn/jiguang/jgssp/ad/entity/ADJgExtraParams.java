// Stand-in for the JiGuang JGSSP ad aggregation SDK's per-ad extra params (not served).
package cn.jiguang.jgssp.ad.entity;

import java.util.Map;

public class ADJgExtraParams {

    private final boolean adShakeDisable;

    private ADJgExtraParams(Builder builder) {
        this.adShakeDisable = builder.adShakeDisable;
    }

    public boolean isAdShakeDisable() {
        return adShakeDisable;
    }

    /** The app sets no size, so the loaders use their defaults. */
    public ADJgAdSize getAdSize() {
        return null;
    }

    /** The app sets no extras. */
    public Map<String, Object> getExtraMap() {
        return null;
    }

    public static class Builder {
        private boolean adShakeDisable;

        public Builder setAdShakeDisable(boolean adShakeDisable) {
            this.adShakeDisable = adShakeDisable;
            return this;
        }

        public ADJgExtraParams build() {
            return new ADJgExtraParams(this);
        }
    }
}
