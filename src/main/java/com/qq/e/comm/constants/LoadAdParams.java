/*
 * Holds the options for one ad load request: the login type, app id, open id, uin, a developer
 * extra map and an extra JSON object. Its accessors are plain getters and setters, except that the
 * developer map can also be read back as a JSON string.
 */
package com.qq.e.comm.constants;

import java.util.Map;

import org.json.JSONObject;

public class LoadAdParams
{

    /**
     * Created once per instance and returned by reference from getParams, so callers add entries
     * directly to this object rather than replacing it.
     */
    private final JSONObject params = new JSONObject();
    private Map<String, String> devExtra;
    private LoginType loginType;

    private String loginAppId;

    private String loginOpenid;

    private String uin;

    private JSONObject extraInfo;

    public LoadAdParams()
    {
    }

    public Map getDevExtra()
    {
        return devExtra;
    }

    /**
     * Returns "" when the map is null or empty, or when the conversion throws; a map {k=v} becomes
     * {"k":"v"}.
     */
    public String getDevExtraJsonString()
    {
        try
        {
            if (devExtra != null && devExtra.size() > 0)
            {
                return new JSONObject(devExtra).toString();
            }
            return "";
        } catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }
    public JSONObject getExtraInfo()
    {
        return extraInfo;
    }

    public String getLoginAppId()
    {
        return loginAppId;
    }

    public String getLoginOpenid()
    {
        return this.loginOpenid;
    }

    public LoginType getLoginType()
    {
        return loginType;
    }

    public JSONObject getParams()
    {
        return params;
    }

    public String getUin()
    {
        return uin;
    }

    public void setDevExtra(Map<String, String> map)
    {
        devExtra = map;
    }

    public void setExtraInfo(JSONObject jSONObject)
    {
        extraInfo = jSONObject;
    }

    public void setLoginAppId(String appId)
    {
        this.loginAppId = appId;
    }

    public void setLoginOpenid(String openId)
    {
        this.loginOpenid = openId;
    }

    public void setLoginType(LoginType type)
    {
        loginType = type;
    }

    public void setUin(String str)
    {
        uin = str;
    }

    @Override
    public String toString()
    {
        // Prints devExtra under the label passThroughInfo, and leaves out the params object.
        return "LoadAdParams{"
                + ", loginType="
                + loginType
                + ", loginAppId="
                + loginAppId
                + ", loginOpenid="
                + loginOpenid
                + ", uin="
                + uin
                + ", passThroughInfo="
                + devExtra
                + ", extraInfo="
                + extraInfo
                + "}";
    }
}
