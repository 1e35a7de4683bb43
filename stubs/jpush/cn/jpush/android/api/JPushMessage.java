// Stand-in for cn.jpush.android.api.JPushMessage (JPush SDK): the result of an alias or tag operation.
// The app reads nothing of it.
package cn.jpush.android.api;

public class JPushMessage {
}
