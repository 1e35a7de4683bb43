// Stand-in for the JiGuang JGSSP ad aggregation SDK's error (not served).
package cn.jiguang.jgssp.ad.error;

public class ADJgError {

    private final int code;
    private final String error;

    public ADJgError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    @Override
    public String toString() {
        return "ADJgError{code=" + code + ", error='" + error + "'}";
    }
}
