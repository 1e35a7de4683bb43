// Stand-in for the JiGuang JGSSP ad aggregation SDK's ad info (not served).
package cn.jiguang.jgssp.ad.data;

public interface ADJgAdInfo {
}
