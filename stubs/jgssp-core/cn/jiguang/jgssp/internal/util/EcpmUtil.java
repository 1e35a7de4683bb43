// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): its price helper: platforms give the price in fen.
package cn.jiguang.jgssp.internal.util;

public class EcpmUtil {

    public static double toYuan(int fen) {
        return fen / 100d;
    }
}
