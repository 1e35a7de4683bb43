/*
 * Turns device, cell, Wi-Fi and recent-location readings into one binary request with a CRC32
 * appended. populateRequest gathers the readings from CellManager, WifiScanner,
 * ConnectivityManager and RequestOptions into the instance fields, the static IMEI fields and
 * ErrorLogger's cached ids. buildPacket then normalizes those fields through fillDefaults and
 * writes them in a fixed order into a reusable buffer, so populateRequest (or direct field setup)
 * has to run before buildPacket. Strings go out as a length byte plus GBK bytes, numbers through
 * LocationUtil's byte helpers, and several trailing sections appear only once
 * ErrorLogger.apiVersion reaches 5.0, 5.2 or 5.3. insertEntry and updateSyncList keep a small
 * synchronized cell table that buildPacket serializes after the cached payload.
 */
package com.brivono.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Builds the binary request sent to the location service, followed by a CRC32 of its content.
 */
@SuppressLint("NewApi")
public final class RequestPacker
{
    /**
     * Parsed by LocationUtil.parseProtocolByte into the first byte of every packet.
     */
    public String protocolVersion = "1";

    /**
     * Set by populateRequest to 0 for a location request and 2 otherwise; serialized right after
     * the protocol byte.
     */
    protected short requestType = 0;
    protected String serviceName = null;
    protected String serviceKey = null;
    protected String platformId = null;
    protected String deviceModel = null;
    protected String osVersion = null;
    public String deviceUniqueId = null;
    /**
     * Set to "1" when the cell type reported by CellManager is 2, else "0".
     */
    public String networkTypeFlag = null;
    /**
     * fillDefaults keeps only "0" or "2" and forces anything else to "0", because buildPacket
     * reads this value with Byte.parseByte.
     */
    protected String cellularFlag = null;
    protected String wifiFlag = null;
    protected String bluetoothFlag = null;
    protected String reserved2Flag = null;
    protected String reserved3Flag = null;
    protected String appIdentifier = null;
    protected String imei = null;
    protected String imsi = null;
    protected String networkOperator = null;
    protected String sdkIntString = null;
    protected String wifiMacAddress = null;
    protected String extraInfo = null;

    protected String sdkVersion = null;
    protected String extraData = null;
    protected String wifiBssid = null;
    /**
     * fillDefaults keeps "1" or "2" and turns anything else, including an empty string, into "0"
     * before buildPacket parses it as a byte.
     */
    protected String networkType = null;

    /**
     * Bits 0-1 select the serving cell layout (1 or 2), bit value 4 enables the neighbor cell list
     * and bit value 8 enables the operator code; copied from cellManager.getCellStatus and reset
     * to 0 by fillDefaults when CellManager.isValidSlot rejects it.
     */
    protected int requestFlags = 0;
    /**
     * Filled from cellManager.getLocationCells; its first entry supplies the serving cell block,
     * and in layout 1 every entry is also written as a neighbor.
     */
    protected ArrayList<CdmaCellData2> wifiInfoList = new ArrayList<CdmaCellData2>();
    /**
     * Filled from cellManager.getCellInfos only when the status has bit value 4; each entry is
     * written with a layout chosen by its type.
     */
    protected ArrayList<CdmaCellData2> cellInfoList = new ArrayList<CdmaCellData2>();
    protected String networkCode = null;
    protected String stationInfo = null;
    /**
     * Wi-Fi scan results copied from WifiScanner; at most the first 25 reach the packet.
     */
    protected ArrayList<GsmCellData> wifiScanList = new ArrayList<GsmCellData>();
    /**
     * Holds WifiScanner.getElapsedSinceScan and is parsed as an int after the scan list, so it
     * must be decimal whenever the scan list is non-empty.
     */
    protected String cellIdString = null;
    protected String extraText = null;
    /**
     * Copied verbatim after a length field; fillDefaults turns null into an empty array so that
     * length reads 0.
     */
    protected byte[] cachedPayload = null;
    /**
     * Grown when a build needs more room and otherwise reused across builds; each build copies out
     * only the prefix it reached.
     */
    private byte[] payloadBuffer = null;
    /**
     * Capacity of payloadBuffer, compared with the size the next build needs.
     */
    private int payloadBufferSize = 0;

    /**
     * Written as a 2-byte length followed by its GBK bytes; an empty tag gives a zero length and
     * no text.
     */
    protected String requestTag = null;
    protected String sessionId = null;
    /**
     * Fetched only while empty, then kept across calls on this packer; sent once apiVersion
     * reaches 5.0.
     */
    protected String carrierName = null;
    /**
     * Fetched only while empty and kept across calls; sent once apiVersion reaches 5.3.
     */
    protected String serialNumber = null;
    protected int timeOffset = 0; // seconds since the connected access point was scanned
    /**
     * Recent GPS fixes from RequestOptions, reset to null at the start of each populateRequest so
     * a failed lookup sends a GPS count of 0 rather than older fixes.
     */
    private List<GpsRecord> locationList = null;
    /**
     * Synchronized list of serving cells maintained by insertEntry with at most 3 entries,
     * serialized once apiVersion reaches 5.0.
     */
    private List<CdmaCellData2> syncedWifiList = Collections.synchronizedList(new ArrayList<CdmaCellData2>());

    /**
     * Static, so looked up once per process and shared by every instance; the lookup is retried
     * only while the value is still empty.
     */
    static protected String primaryImei = null;
    static protected String secondaryImei = null;

    final int maxRecords = 3;

    /**
     * Writes one length byte and then up to 127 GBK bytes at offset, returning the offset after
     * them; e.g. "android13" writes 9 and nine bytes, returning offset + 10. Null, empty or
     * unencodable input writes a single 0 byte, so the offset still advances by 1.
     */
    private static int putGbkString(String value, byte[] buffer, int offset) {
        try {
            if (TextUtils.isEmpty(value)) {
                buffer[offset] = 0;
                offset++;
            } else {
                byte[] data = value.getBytes("GBK");
                // Longer values are cut to their first 127 bytes so the length fits a positive
                // signed byte.
                int length = Math.min(data.length, 127);
                buffer[offset] = (byte) length;
                offset++;
                System.arraycopy(data, 0, buffer, offset, length);
                offset += length;
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e, "Req", "copyContentWithByteLen");
            buffer[offset] = 0;
            offset++;
        }
        return offset;
    }

    /**
     * Merges one cell into a table kept at 3 entries or fewer; a null entry or table is ignored.
     */
    private static void insertEntry(CdmaCellData2 cellEntry, List<CdmaCellData2> table) {
        if (cellEntry == null || table == null) {
            return;
        }
        // An entry with the same cell id takes the new signal and time when the signal changed.
        // Otherwise the new entry is added while fewer than 3 are kept, or replaces the oldest one if it is newer.
        int size = table.size();
        if (size == 0) {
            table.add(cellEntry);
        } else {
            long oldestMillis = Long.MAX_VALUE;
            int oldestIndex = -1;
            int i = 0;
            while (true) {
                if (i < size) {
                    CdmaCellData2 existingEntry = table.get(i);
                    // A null cell id never matches, so such an entry always goes on to the
                    // add-or-replace step.
                    if (cellEntry.getCellId() != null && cellEntry.getCellId().equals(existingEntry.getCellId())) {
                        // Only a changed signal refreshes the time, so an unchanged reading keeps
                        // its older lastUpdateTime and becomes a candidate for eviction.
                        if (cellEntry.signalValue != existingEntry.signalValue) {
                            existingEntry.lastUpdateTime = cellEntry.lastUpdateTime;
                            existingEntry.signalValue = cellEntry.signalValue;
                        }
                        break;
                    }
                    // Tracks the smallest lastUpdateTime and its index; on ties the later index
                    // wins because equality is tested after min. Times 100, 50, 200 give
                    // oldestMillis 50 at index 1.
                    oldestMillis = Math.min(oldestMillis, existingEntry.lastUpdateTime);
                    if (oldestMillis == existingEntry.lastUpdateTime) {
                        oldestIndex = i;
                    }
                    i++;
                    continue;
                } else if (oldestIndex >= 0) {
                    if (size < 3) {
                        table.add(cellEntry);
                    } else if (cellEntry.lastUpdateTime > oldestMillis && oldestIndex < size) {
                        table.remove(oldestIndex);
                        table.add(cellEntry);
                    }
                }
                return;
            }
        }
    }

    /**
     * Adds at most one cell to syncedWifiList: the first registered main entry of cellInfoList, or
     * else the first entry of currentCells; populateRequest passes wifiInfoList as currentCells.
     */
    private void updateSyncList(ArrayList<CdmaCellData2> currentCells, ArrayList<CdmaCellData2> cellInfoList) {
        if (cellInfoList != null && cellInfoList.size() > 0) {
            Iterator<CdmaCellData2> it = cellInfoList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CdmaCellData2 cellData = it.next();
                if (cellData.isRegistered && cellData.isMain) {
                    insertEntry(cellData, syncedWifiList);
                    // Returning here keeps the fallback below from adding a second cell in the
                    // same call.
                    return;
                }
            }
        }
        if (currentCells != null && currentCells.size() > 0) {
            insertEntry(currentCells.get(0), syncedWifiList);
        }
    }

    /**
     * Reads each colon-separated part as hex into 6 bytes; e.g. "aa:bb:cc:dd:ee:ff" gives 0xAA
     * through 0xFF, stored as signed bytes so 0xAA is -86.
     */
    private byte[] parseMacBytes(String mac) {
        String[] data = mac.split(":");
        byte[] result = new byte[6];
        try {
            // Input that does not split into exactly 6 parts, such as "aabbccddeeff", becomes six
            // "0" parts and thus all-zero bytes.
            if (null == data || data.length != 6) {
                data = new String[6];
                for (int i = 0; i < data.length; i++) {
                    data[i] = "0";
                }
            }
            for (int i = 0; i < data.length; i++) {
                // Parts longer than two characters are cut to their first two, so "abc" reads as
                // 0xAB.
                if (data[i].length() > 2) {
                    data[i] = data[i].substring(0, 2);
                }
                result[i] = (byte) Integer.parseInt(data[i], 16);
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e, "Req", "getMacBa " + mac);
            // A part that is not hex, such as "zz", ends up here and the all-zero MAC is returned
            // instead.
            result = parseMacBytes("00:00:00:00:00:00");
        }
        return result;
    }

    /**
     * Normalizes the flag strings, requestFlags and cachedPayload ahead of serialization;
     * buildPacket calls it before writing anything.
     */
    private void fillDefaults() {
        String[] fields = {protocolVersion, serviceName, serviceKey, platformId, deviceModel,
                osVersion, deviceUniqueId, networkTypeFlag, bluetoothFlag, reserved2Flag,
                reserved3Flag, appIdentifier, imei, imsi, networkOperator,
                sdkIntString, wifiMacAddress, extraInfo, sdkVersion, extraData,
                wifiBssid, stationInfo, cellIdString, extraText, primaryImei,
                carrierName, serialNumber};
        for (int i = 0; i < fields.length; i++) {
            if (TextUtils.isEmpty(fields[i])) {
                fields[i] = "";
            }
        }
        // A caller-set "1" is replaced by "0", so the value that reaches Byte.parseByte in
        // buildPacket is always one of the accepted digits.
        if (TextUtils.isEmpty(cellularFlag) || !("0".equals(cellularFlag) || "2".equals(cellularFlag))) {
            cellularFlag = "0";
        }
        if (TextUtils.isEmpty(wifiFlag) || !("0".equals(wifiFlag) || "1".equals(wifiFlag))) {
            wifiFlag = "0";
        }
        // populateRequest stores "" here when no network type is known; "0" replaces it because
        // Byte.parseByte in buildPacket would throw NumberFormatException on "".
        if (TextUtils.isEmpty(networkType) || !("1".equals(networkType) || "2".equals(networkType))) {
            networkType = "0";
        }
        // A rejected status becomes 0, so buildPacket skips the serving cell, operator code and
        // neighbor sections because each of their bit tests fails.
        if (!CellManager.isValidSlot(requestFlags)) {
            requestFlags = 0;
        }
        // Lets buildPacket read cachedPayload.length unconditionally; an empty array goes out as a
        // zero length with no bytes.
        if (cachedPayload == null) {
            cachedPayload = new byte[0];
        }
    }

    /**
     * Fills every field buildPacket serializes from one snapshot of the cell manager, Wi-Fi
     * scanner and connectivity state, so it belongs before each buildPacket; isLocationRequest
     * picks requestType and isImeiRequest picks the service name and key pair.
     */
    public final void populateRequest(Context context, boolean isLocationRequest, boolean isImeiRequest, CellManager cellManager, WifiScanner wifiScanner, ConnectivityManager connectivityManager, String requestId, RequestOptions requestOptions)
    {
        String serviceNameNew;
        String serviceKeyNew;
        String bssid;
        String reType;
        String apiKey = AppIdProvider.getApiKeyWithInit(context);
        int apiLevel = LocationUtil.getOsCode();
        this.requestTag = requestId;
        // Cleared first so a failure in getRecentLocations further down leaves no fixes from an
        // earlier call.
        this.locationList = null;
        if (!isImeiRequest) {
            serviceNameNew = "UC_nlp_20131029";
            serviceKeyNew = "YOUR_NLP_SERVICE_KEY";
        } else {
            serviceNameNew = "api_serverSDK_130905";
            serviceKeyNew = "YOUR_SERVER_SDK_SERVICE_KEY";
        }
        StringBuilder regionTag = new StringBuilder();
        int status = cellManager.getCellStatus();
        int cellType = cellManager.getCellType();
        TelephonyManager telManager = cellManager.getTelephonyManager();
        ArrayList<CdmaCellData2> cellData = cellManager.getLocationCells();
        ArrayList<CdmaCellData2> cdmaInfoList = cellManager.getCellInfos();
        ArrayList<GsmCellData> gsmInfoList = wifiScanner.getResultsCopy();
        // Cell type 2 maps to "1"; every other type maps to "0".
        String networkTypeNew = cellType == 2 ? "1" : "0";
        // The ids are cached in ErrorLogger's static fields, so the platform lookups below run
        // only while the cached value is empty and only when a TelephonyManager is available.
        String imei = ErrorLogger.deviceId;
        String imsi = ErrorLogger.subscriberId;
        if (telManager != null) {
            if (TextUtils.isEmpty(imei)) {
                try {
                    imei = DeviceIdUtil.getDeviceId();
                    ErrorLogger.deviceId = imei;
                } catch (Throwable e) {
                    ErrorLogger.logError(e, "Aps", "getApsReq part4");
                }
            }
            // Below API level 29 an empty device id is replaced by a fixed 15-digit value and
            // cached; from 29 on it may stay empty.
            if (TextUtils.isEmpty(imei) && Build.VERSION.SDK_INT < 29) {
                imei = "888888888888888";
                ErrorLogger.deviceId = "888888888888888";
            }
            if (TextUtils.isEmpty(imsi)) {
                try {
                    imsi = DeviceIdUtil.getSubscriberId();
                    ErrorLogger.subscriberId = imsi;
                } catch (SecurityException e) {
                } catch (Throwable e) {
                    ErrorLogger.logError(e, "Aps", "getApsReq part2");
                }
            }
            if (TextUtils.isEmpty(imsi) && Build.VERSION.SDK_INT < 29) {
                imsi = "888888888888888";
                ErrorLogger.subscriberId = "888888888888888";
            }
        }
        // On failure networkInfo stays null and is handed as is to LocationUtil.getNetworkType.
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Throwable e) {
            ErrorLogger.logError(e, "Aps", "getApsReq part");
        }
        boolean wifiActive = wifiScanner.isWifiActive(connectivityManager);
        // With a known network type, reType is "2" when Wi-Fi is active and "1" otherwise; with -1
        // both BSSID and reType are empty, and fillDefaults later turns the empty reType into "0".
        if (LocationUtil.getNetworkType(networkInfo) != -1) {
            bssid = LocationUtil.getWifiBssid(connectivityManager);
            reType = wifiActive ? "2" : "1";
        } else {
            bssid = "";
            reType = "";
        }
        // Neighbor cells are kept only when the status has bit value 4 and the list is non-empty;
        // both branches clear first so no cells from an earlier call survive.
        if ((4 & status) != 4 || cdmaInfoList.isEmpty()) {
            this.cellInfoList.clear();
        } else {
            this.cellInfoList.clear();
            this.cellInfoList.addAll(cdmaInfoList);
        }
        this.wifiInfoList.clear();
        this.wifiInfoList.addAll(cellData);
        StringBuilder wifiInfo = new StringBuilder();
        // Without the Wi-Fi permission both the scanner's results and the local scan list are
        // cleared, so no scan data is sent.
        if (wifiScanner.isPermissionGranted()) {
            if (wifiActive) {
                WifiConnectionInfo wifiAccess = wifiScanner.getWifiAccess();
                if (wifiScanner.checkAccess(wifiAccess)) {
                    // Builds "bssid,rssi,ssid", the three comma-separated parts buildPacket later
                    // splits stationInfo into.
                    wifiInfo.append(wifiAccess.getBssid());
                    wifiInfo.append(",");
                    int rssi = wifiAccess.getRssi();
                    // An RSSI outside the signed byte range becomes 0 so it fits one byte later.
                    if (rssi < -128 || rssi > 127) {
                        rssi = 0;
                    }
                    wifiInfo.append(rssi);
                    wifiInfo.append(",");
                    String ssid = wifiAccess.getSsid();
                    // The length starts at 32 so an SSID that cannot be encoded, including a null
                    // one whose getBytes throws, is replaced by "unkwn" just like one of 32 UTF-8
                    // bytes or more.
                    int length = 32;
                    try {
                        length = ssid.getBytes("UTF-8").length;
                    } catch (Exception e) {
                    }
                    if (length >= 32) {
                        ssid = "unkwn";
                    }
                    wifiInfo.append(ssid.replace("*", "."));
                }
            }
            if (gsmInfoList != null && this.wifiScanList != null) {
                this.wifiScanList.clear();
                this.wifiScanList.addAll(gsmInfoList);
            }
        } else {
            wifiScanner.clearResults();
            if (this.wifiScanList != null) {
                this.wifiScanList.clear();
            }
        }
        // 0 marks a location request, 2 any other.
        this.requestType = 0;
        if (!isLocationRequest) {
            this.requestType = 2;
        }
        this.serviceName = serviceNameNew;
        this.serviceKey = serviceKeyNew;
        this.deviceModel = Build.MODEL;
        this.osVersion = "android" + Build.VERSION.RELEASE;
        this.deviceUniqueId = LocationUtil.getDeviceUniqueId(context);
        this.networkTypeFlag = networkTypeNew;
        this.cellularFlag = "0";
        this.wifiFlag = "0";
        this.bluetoothFlag = "0";
        this.reserved2Flag = "0";
        this.reserved3Flag = "0";
        this.appIdentifier = apiKey;
        this.imei = imei;
        this.imsi = imsi;
        this.sdkIntString = String.valueOf(apiLevel);
        this.wifiMacAddress = LocationUtil.getWifiMac(context);
        this.sdkVersion = "6.4.2";
        this.extraData = null;
        this.extraInfo = "";
        this.wifiBssid = bssid;
        this.networkType = reType;
        this.requestFlags = status;
        this.networkCode = cellManager.getNetworkOperator();
        this.cellIdString = WifiScanner.getElapsedSinceScan();
        this.stationInfo = wifiInfo.toString();
        // Whole seconds between now and the scan time of the connected access point; e.g. 12500 ms
        // gives 12.
        this.timeOffset = (int) ((LocationUtil.getCurrentTimeMillis() - wifiScanner.getConnectedScanTime()) / 1000);
        try {
            // Fetched once per process; later calls reuse the static value, and a failure just
            // leaves it empty for the next call to retry.
            if (TextUtils.isEmpty(primaryImei)) {
                primaryImei = DeviceIdUtil.getPrimaryImei(context);
            }
        } catch (Throwable e) {
        }
        try {
            if (TextUtils.isEmpty(secondaryImei)) {
                secondaryImei = DeviceIdUtil.getSecondaryImei(context);
            }
        } catch (Throwable e) {
        }
        try {
            if (TextUtils.isEmpty(this.carrierName)) {
                this.carrierName = DeviceIdUtil.getCarrierName();
            }
        } catch (Throwable e) {
        }
        try {
            if (TextUtils.isEmpty(this.serialNumber)) {
                this.serialNumber = DeviceIdUtil.getSerialNumber(context);
            }
        } catch (Throwable e) {
        }
        try {
            // Both steps share one try, so a failure in getRecentLocations also skips
            // updateSyncList; failures only print a stack trace.
            this.locationList = requestOptions.getRecentLocations(this.cellInfoList, this.wifiScanList);
            updateSyncList(this.wifiInfoList, this.cellInfoList);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        regionTag.delete(0, regionTag.length());
        wifiInfo.delete(0, wifiInfo.length());
    }

    /**
     * Serializes the fields in a fixed order and returns the body with an 8-byte CRC32 appended;
     * every write starts at the offset the previous one returned, so the field order here is the
     * wire format the receiver parses.
     */
    public final byte[] buildPacket()
    {
        fillDefaults();
        byte[] scratch = new byte[2];
        byte[] scratch4 = new byte[4];
        // cachedPayload is non-null after fillDefaults, so the size is 4096 plus one plus the
        // cached payload; e.g. a 500-byte payload needs a 4597-byte buffer.
        int bufferLen = cachedPayload != null ? 4096 + 1 + cachedPayload.length : 4096;
        byte[] body = payloadBuffer;
        // The buffer only grows; a smaller build reuses the larger buffer.
        if (body == null || bufferLen > payloadBufferSize) {
            body = new byte[bufferLen];
            payloadBuffer = body;
            payloadBufferSize = bufferLen;
        }
        body[0] = LocationUtil.parseProtocolByte(protocolVersion);
        int offset = 1;
        byte[] reqType = LocationUtil.toBytes(requestType, null);
        System.arraycopy(reqType, 0, body, offset, reqType.length);
        int offset2 = offset + reqType.length;
        // Ten length-prefixed GBK strings follow, in this exact order.
        int offset3 = putGbkString(serviceName, body, offset2);
        int offset4 = putGbkString(serviceKey, body, offset3);
        int offset5 = putGbkString(appIdentifier, body, offset4);
        int offset6 = putGbkString(platformId, body, offset5);
        int offset7 = putGbkString(deviceModel, body, offset6);
        int offset8 = putGbkString(osVersion, body, offset7);
        int offset9 = putGbkString(extraInfo, body, offset8);
        int offset10 = putGbkString(deviceUniqueId, body, offset9);
        int offset11 = putGbkString(imei, body, offset10);
        int offset12 = putGbkString(imsi, body, offset11);
        try {
            // A non-empty MAC goes out as length byte 6 and six bytes; an empty one, or any
            // failure, writes a single 0.
            if (!TextUtils.isEmpty(wifiMacAddress)) {
                byte[] macBytes = parseMacBytes(wifiMacAddress);
                body[offset12] = (byte) macBytes.length;
                int offset13 = offset12 + 1;
                System.arraycopy(macBytes, 0, body, offset13, macBytes.length);
                offset12 = offset13 + macBytes.length;
            } else {
                body[offset12] = 0;
                offset12++;
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e, "Req", "buildV4Dot219");
            body[offset12] = 0;
            offset12++;
        }
        int offset14 = putGbkString(sdkVersion, body, offset12);
        int offset15 = putGbkString(extraData, body, offset14);
        int offset16 = putGbkString(primaryImei, body, offset15);
        int offset17 = putGbkString(secondaryImei, body, offset16);
        int offset18 = putGbkString(wifiBssid, body, offset17);
        // networkType, cellularFlag and the low byte of requestFlags take one byte each;
        // fillDefaults has made the two strings parseable digits.
        body[offset18] = Byte.parseByte(networkType);
        body[offset18 + 1] = Byte.parseByte(cellularFlag);
        int flags = requestFlags;
        // The low two bits pick the serving cell layout: 1 writes mcc, mnc, lac and cid, 2 writes
        // mcc, systemId, networkId, baseStationId, latitude and longitude, and 0 or 3 skip the
        // whole block.
        int simStatus = flags & 3;
        body[offset18 + 2] = (byte) flags;
        int offset19 = offset18 + 3;
        if (simStatus == 1 || simStatus == 2) {
            // Each serving-cell value comes from the first wifiInfoList entry and falls back to 0
            // when the list is empty.
            byte[] mcc = LocationUtil.toBytes(wifiInfoList.size() > 0 ? wifiInfoList.get(0).mcc : 0, null);
            System.arraycopy(mcc, 0, body, offset19, mcc.length);
            int offset20 = offset19 + mcc.length;
            if (simStatus == 1) {
                byte[] mnc = LocationUtil.toBytes(wifiInfoList.size() > 0 ? wifiInfoList.get(0).mnc : 0, null);
                System.arraycopy(mnc, 0, body, offset20, mnc.length);
                int offset21 = offset20 + mnc.length;
                byte[] lac = LocationUtil.toBytes(wifiInfoList.size() > 0 ? wifiInfoList.get(0).lac : 0, null);
                System.arraycopy(lac, 0, body, offset21, lac.length);
                int offset22 = offset21 + lac.length;
                byte[] cellId = LocationUtil.toIntBytes(wifiInfoList.size() > 0 ? wifiInfoList.get(0).cid : 0, null);
                System.arraycopy(cellId, 0, body, offset22, cellId.length);
                offset20 = offset22 + cellId.length;
            } else if (simStatus == 2) {
                byte[] systemId = LocationUtil.toBytes(wifiInfoList.size() > 0 ? wifiInfoList.get(0).systemId : 0, null);
                System.arraycopy(systemId, 0, body, offset20, systemId.length);
                int offset23 = offset20 + systemId.length;
                byte[] networkId = LocationUtil.toBytes(wifiInfoList.size() > 0 ? wifiInfoList.get(0).networkId : 0, null);
                System.arraycopy(networkId, 0, body, offset23, networkId.length);
                int offset24 = offset23 + networkId.length;
                byte[] baseStationId = LocationUtil.toBytes(wifiInfoList.size() > 0 ? wifiInfoList.get(0).baseStationId : 0, null);
                System.arraycopy(baseStationId, 0, body, offset24, baseStationId.length);
                int offset25 = offset24 + baseStationId.length;
                byte[] latitude = LocationUtil.toIntBytes(wifiInfoList.size() > 0 ? wifiInfoList.get(0).latitude : 0, null);
                System.arraycopy(latitude, 0, body, offset25, latitude.length);
                int offset26 = offset25 + latitude.length;
                byte[] longitude = LocationUtil.toIntBytes(wifiInfoList.size() > 0 ? wifiInfoList.get(0).longitude : 0, null);
                System.arraycopy(longitude, 0, body, offset26, longitude.length);
                offset20 = offset26 + longitude.length;
            }
            int signal = wifiInfoList.size() > 0 ? wifiInfoList.get(0).signalDbm : 0;
            // Values outside the signed byte range are sent as 0 in this block.
            if (signal > 127 || signal < -128) {
                signal = 0;
            }
            body[offset20] = (byte) signal;
            int offset27 = offset20 + 1;
            // Seconds since the entry's lastUpdateTime, clamped to 0..65535 so it fits two bytes;
            // e.g. 70000 s is sent as 65535.
            long age = wifiInfoList.size() > 0 ? (LocationUtil.getCurrentTimeMillis() - wifiInfoList.get(0).lastUpdateTime) / 1000 : 0L;
            if (age > 65535) {
                age = 65535;
            }
            if (age < 0) {
                age = 0;
            }
            byte[] ageBytes = LocationUtil.toBytes((int) age, scratch);
            System.arraycopy(ageBytes, 0, body, offset27, ageBytes.length);
            // Skips the signal byte and the two age bytes; e.g. offset20 = 50 puts the signal at
            // 50, the age at 51-52 and the next field at 53.
            int offset28 = offset20 + 3;
            // In layout 1 every wifiInfoList entry, the serving one included, is written as a
            // neighbor with lac, cid and signal, plus a clamped age once apiVersion reaches 5.2;
            // an empty list, or layout 2, writes count 0.
            if (simStatus == 1) {
                if (wifiInfoList.size() != 0) {
                    int neighborCount = wifiInfoList.size();
                    body[offset28] = (byte) neighborCount;
                    int offset29 = offset28 + 1;
                    for (int j = 0; j < neighborCount; j++) {
                        byte[] lac2 = LocationUtil.toBytes(wifiInfoList.size() > 0 ? wifiInfoList.get(j).lac : 0, null);
                        System.arraycopy(lac2, 0, body, offset29, lac2.length);
                        int offset30 = offset29 + lac2.length;
                        byte[] cellId2 = LocationUtil.toIntBytes(wifiInfoList.size() > 0 ? wifiInfoList.get(j).cid : 0, null);
                        System.arraycopy(cellId2, 0, body, offset30, cellId2.length);
                        offset29 = offset30 + cellId2.length;
                        int signal2 = wifiInfoList.size() > 0 ? wifiInfoList.get(j).signalDbm : 0;
                        if (signal2 > 127 || signal2 < -128) {
                            signal2 = 0;
                        }
                        body[offset29] = (byte) signal2;
                        int offset31 = offset29 + 1;
                        if (Double.valueOf(ErrorLogger.apiVersion).doubleValue() >= 5.2d) {
                            long age2 = wifiInfoList.size() > 0 ? (LocationUtil.getCurrentTimeMillis() - wifiInfoList.get(j).lastUpdateTime) / 1000 : 0L;
                            if (age2 > 65535) {
                                age2 = 65535;
                            }
                            if (age2 < 0) {
                                age2 = 0;
                            }
                            byte[] ageBytes2 = LocationUtil.toBytes((int) age2, scratch);
                            System.arraycopy(ageBytes2, 0, body, offset31, ageBytes2.length);
                            offset29 = offset31 + ageBytes2.length;
                        } else {
                            offset29 = offset31;
                        }
                    }
                    offset19 = offset29;
                } else {
                    body[offset28] = 0;
                    offset19 = offset28 + 1;
                }
            } else if (simStatus == 2) {
                body[offset28] = 0;
                offset19 = offset28 + 1;
            }
        }
        int offset33 = offset19;
        // The operator code is written only when non-null and requestFlags has bit value 8, cut to
        // 60 GBK bytes; otherwise, or when encoding fails, a single 0.
        if (networkCode == null || (requestFlags & 8) != 8) {
            body[offset33] = 0;
            offset33++;
        } else {
            try {
                byte[] codeBytes = networkCode.getBytes("GBK");
                int length = Math.min(codeBytes.length, 60);
                body[offset33] = (byte) length;
                offset33++;
                System.arraycopy(codeBytes, 0, body, offset33, length);
                offset33 += length;
            } catch (Exception e) {
                body[offset33] = 0;
                offset33++;
            }
        }
        ArrayList<CdmaCellData2> neighborList = cellInfoList;
        int neighborCount2 = neighborList.size();
        // The neighbor list needs both bit value 4 and at least one entry; otherwise a single 0
        // count byte.
        if ((requestFlags & 4) == 4 && neighborCount2 > 0) {
            neighborList.get(0);
            body[offset33] = (byte) neighborCount2;
            int offset34 = offset33 + 1;
            for (int j2 = 0; j2 < neighborCount2; j2++) {
                CdmaCellData2 cell = neighborList.get(j2);
                int type = cell.type;
                // The type byte gets bit value 8 for the main cell, e.g. a main type-1 cell writes
                // 9; types 1, 3 and 4 share the mcc, mnc, lac, cid layout in the else branch, type
                // 2 adds systemId, networkId, baseStationId and coordinates, and type 5 carries
                // mcc, mnc, lac and an 8-byte timestamp.
                if (type != 1 && (type != 3 && type != 4)) {
                    if (type == 2) {
                        body[offset34] = (byte) cell.type;
                        if (cell.isMain) {
                            body[offset34] = (byte) (body[offset34] | 8);
                        }
                        offset34++;
                        byte[] mcc2 = LocationUtil.toBytes(cell.mcc, scratch);
                        System.arraycopy(mcc2, 0, body, offset34, mcc2.length);
                        int offset35 = offset34 + mcc2.length;
                        byte[] systemId2 = LocationUtil.toBytes(cell.systemId, scratch);
                        System.arraycopy(systemId2, 0, body, offset35, systemId2.length);
                        int offset36 = offset35 + systemId2.length;
                        byte[] networkId2 = LocationUtil.toBytes(cell.networkId, scratch);
                        System.arraycopy(networkId2, 0, body, offset36, networkId2.length);
                        int offset37 = offset36 + networkId2.length;
                        byte[] baseStationId2 = LocationUtil.toBytes(cell.baseStationId, scratch);
                        System.arraycopy(baseStationId2, 0, body, offset37, baseStationId2.length);
                        int offset38 = offset37 + baseStationId2.length;
                        byte[] latitude2 = LocationUtil.toIntBytes(cell.latitude, scratch4);
                        System.arraycopy(latitude2, 0, body, offset38, latitude2.length);
                        int offset39 = offset38 + latitude2.length;
                        byte[] longitude2 = LocationUtil.toIntBytes(cell.longitude, scratch4);
                        System.arraycopy(longitude2, 0, body, offset39, longitude2.length);
                        offset34 = offset39 + longitude2.length;
                    } else if (type == 5) {
                        body[offset34] = (byte) cell.type;
                        if (cell.isMain) {
                            body[offset34] = (byte) (body[offset34] | 8);
                        }
                        offset34++;
                        byte[] mcc4 = LocationUtil.toBytes(cell.mcc, scratch);
                        System.arraycopy(mcc4, 0, body, offset34, mcc4.length);
                        int offset69 = offset34 + mcc4.length;
                        byte[] mnc3 = LocationUtil.toBytes(cell.mnc, scratch);
                        System.arraycopy(mnc3, 0, body, offset69, mnc3.length);
                        int offset70 = offset69 + mnc3.length;
                        byte[] lac6 = LocationUtil.toBytes(cell.lac, scratch);
                        System.arraycopy(lac6, 0, body, offset70, lac6.length);
                        int offset71 = offset70 + lac6.length;
                        System.arraycopy(LocationUtil.toLongBytes(cell.timestamp), 0, body, offset71, 8);
                        offset34 = offset71 + 8;
                    }
                } else {
                    body[offset34] = (byte) cell.type;
                    if (cell.isMain) {
                        body[offset34] = (byte) (body[offset34] | 8);
                    }
                    offset34++;
                    byte[] mcc3 = LocationUtil.toBytes(cell.mcc, scratch);
                    System.arraycopy(mcc3, 0, body, offset34, mcc3.length);
                    int offset40 = offset34 + mcc3.length;
                    byte[] mnc2 = LocationUtil.toBytes(cell.mnc, scratch);
                    System.arraycopy(mnc2, 0, body, offset40, mnc2.length);
                    int offset41 = offset40 + mnc2.length;
                    byte[] lac3 = LocationUtil.toBytes(cell.lac, scratch);
                    System.arraycopy(lac3, 0, body, offset41, lac3.length);
                    int offset42 = offset41 + lac3.length;
                    byte[] cid = LocationUtil.toIntBytes(cell.cid, scratch4);
                    System.arraycopy(cid, 0, body, offset42, cid.length);
                    offset34 = offset42 + cid.length;
                }
                // Unlike the other signal fields, out-of-range values here become 99 rather than
                // 0.
                int signal3 = cell.signalDbm;
                if (signal3 > 127 || signal3 < -128) {
                    signal3 = 99;
                }
                body[offset34] = (byte) signal3;
                int offset43 = offset34 + 1;
                // Seconds since lastUpdateTime, narrowed to a short before encoding.
                byte[] ageBytes3 = LocationUtil.toBytes((short) (int) ((LocationUtil.getCurrentTimeMillis() - cell.lastUpdateTime) / 1000), scratch);
                System.arraycopy(ageBytes3, 0, body, offset43, ageBytes3.length);
                offset34 = offset43 + ageBytes3.length;
                // Trailing fields depend on type and apiVersion: types 3, 4 and 5 get a cell index
                // from 5.0 and two extra ints from 5.3, type 1 gets all three only from 5.3, and
                // type 2 gets none through the continue.
                if (type != 5 && type != 3 && type != 4) {
                    if (type != 1 || !(Double.valueOf(ErrorLogger.apiVersion).doubleValue() >= 5.3d)) {
                        continue;
                    }
                    int neighborIndex = cell.cellIndex;
                    // The index is clamped to 0..32767, with negatives also mapped to 32767; e.g.
                    // -1 becomes 32767.
                    if (neighborIndex > 32767) {
                        neighborIndex = 32767;
                    }
                    if (neighborIndex < 0) {
                        neighborIndex = 32767;
                    }
                    byte[] cellIndex = LocationUtil.toBytes(neighborIndex, scratch);
                    System.arraycopy(cellIndex, 0, body, offset34, cellIndex.length);
                    int offset44 = offset34 + cellIndex.length;
                    byte[] bsic = LocationUtil.toIntBytes(cell.extraValue1, scratch4);
                    System.arraycopy(bsic, 0, body, offset44, bsic.length);
                    int offset45 = offset44 + bsic.length;
                    byte[] uarfcn = LocationUtil.toIntBytes(cell.extraValue2, scratch4);
                    System.arraycopy(uarfcn, 0, body, offset45, uarfcn.length);
                    offset34 = offset45 + uarfcn.length;
                } else if (Double.valueOf(ErrorLogger.apiVersion).doubleValue() >= 5.0d) {
                    int neighborIndex2 = cell.cellIndex;
                    if (neighborIndex2 > 32767) {
                        neighborIndex2 = 32767;
                    }
                    if (neighborIndex2 < 0) {
                        neighborIndex2 = 32767;
                    }
                    byte[] cellIndex2 = LocationUtil.toBytes(neighborIndex2, scratch);
                    System.arraycopy(cellIndex2, 0, body, offset34, cellIndex2.length);
                    offset34 += cellIndex2.length;
                    if (Double.valueOf(ErrorLogger.apiVersion).doubleValue() >= 5.3d) {
                        byte[] bsic2 = LocationUtil.toIntBytes(cell.extraValue1, scratch4);
                        System.arraycopy(bsic2, 0, body, offset34, bsic2.length);
                        int offset47 = offset34 + bsic2.length;
                        byte[] arfcn = LocationUtil.toIntBytes(cell.extraValue2, scratch4);
                        System.arraycopy(arfcn, 0, body, offset47, arfcn.length);
                        offset34 = offset47 + arfcn.length;
                    }
                }
            }
            offset33 = offset34;
        } else {
            body[offset33] = 0;
            offset33++;
        }
        // Connected access point: a 1 marker, six MAC bytes from the first part, the third part as
        // a GBK string of at most 127 bytes, the RSSI from the second part, and the 2-byte
        // timeOffset once apiVersion reaches 5.2; an empty stationInfo writes only a 0 marker.
        if (!TextUtils.isEmpty(stationInfo) && stationInfo.length() != 0) {
            body[offset33] = 1;
            int offset48 = offset33 + 1;
            try {
                String[] parts = stationInfo.split(",");
                byte[] ssidBytes = parseMacBytes(parts[0]);
                System.arraycopy(ssidBytes, 0, body, offset48, ssidBytes.length);
                offset48 += ssidBytes.length;
                try {
                    byte[] stationBytes2 = parts[2].getBytes("GBK");
                    int length2 = Math.min(stationBytes2.length, 127);
                    body[offset48] = (byte) length2;
                    offset48++;
                    System.arraycopy(stationBytes2, 0, body, offset48, length2);
                    offset48 += length2;
                } catch (Throwable e) {
                    ErrorLogger.logError(e, "Req", "buildV4Dot214");
                    body[offset48] = 0;
                    offset48++;
                }
                int signal4 = Integer.parseInt(parts[1]);
                if (signal4 > 127 || signal4 < -128) {
                    signal4 = 0;
                }
                body[offset48] = Byte.parseByte(String.valueOf(signal4));
                offset48++;
                if (Double.valueOf(ErrorLogger.apiVersion).doubleValue() >= 5.2d) {
                    byte[] timeOffsetBytes = LocationUtil.toBytes(this.timeOffset, scratch);
                    System.arraycopy(timeOffsetBytes, 0, body, offset48, timeOffsetBytes.length);
                    offset48 += timeOffsetBytes.length;
                }
            } catch (Throwable e) {
                // A missing or non-numeric RSSI part lands here, and a zero MAC plus two zero
                // bytes is written for the entry.
                ErrorLogger.logError(e, "Req", "buildV4Dot216");
                byte[] macBytes2 = parseMacBytes("00:00:00:00:00:00");
                System.arraycopy(macBytes2, 0, body, offset48, macBytes2.length);
                int offset52 = offset48 + macBytes2.length;
                body[offset52] = 0;
                body[offset52 + 1] = Byte.parseByte("0");
                offset48 = offset52 + 2;
            }
            offset33 = offset48;
        } else {
            body[offset33] = 0;
            offset33++;
        }
        ArrayList<GsmCellData> scanList = wifiScanList;
        // At most 25 scan results are written; with none, only a 0 count byte.
        int scanCount = Math.min(scanList.size(), 25);
        if (scanCount == 0) {
            body[offset33] = 0;
            offset33++;
        } else {
            body[offset33] = (byte) scanCount;
            int offset53 = offset33 + 1;
            // Ages are computed only on API level 17 or later; below that every result reports age
            // 0.
            boolean useTime = LocationUtil.getApiLevel() >= 17;
            long nowSeconds = useTime ? LocationUtil.getCurrentTimeMillis() / 1000 : 0L;
            int scanIndex = 0;
            offset33 = offset53;
            while (scanIndex < scanCount) {
                GsmCellData scanData = scanList.get(scanIndex);
                // Each result writes six MAC bytes, a length-prefixed GBK SSID, the RSSI (0
                // outside -128..127), a 2-byte age clamped to 0..65535 and a 2-byte frequency.
                byte[] macBytes3 = parseMacBytes(GsmCellData.formatMac(scanData.mac));
                System.arraycopy(macBytes3, 0, body, offset33, macBytes3.length);
                int offset54 = offset33 + macBytes3.length;
                try {
                    byte[] ssidBytes2 = scanData.ssid.getBytes("GBK");
                    body[offset54] = (byte) ssidBytes2.length;
                    int offset55 = offset54 + 1;
                    System.arraycopy(ssidBytes2, 0, body, offset55, ssidBytes2.length);
                    offset54 = offset55 + ssidBytes2.length;
                } catch (Exception e) {
                    // An SSID that fails to encode is written as a zero length with no bytes.
                    body[offset54] = 0;
                    offset54++;
                }
                int signal5 = scanData.rssi;
                if (signal5 > 127) {
                    signal5 = 0;
                } else if (signal5 < -128) {
                    signal5 = 0;
                }
                body[offset54] = Byte.parseByte(String.valueOf(signal5));
                int offset56 = offset54 + 1;
                int age4 = 0;
                if (useTime) {
                    age4 = (int) (nowSeconds - (scanData.lastUpdateUtcMills / 1000));
                    if (age4 < 0) {
                        age4 = 0;
                    }
                }
                if (age4 > 65535) {
                    age4 = 65535;
                }
                byte[] ageBytes4 = LocationUtil.toBytes(age4, scratch);
                System.arraycopy(ageBytes4, 0, body, offset56, ageBytes4.length);
                int offset57 = offset56 + ageBytes4.length;
                byte[] freqBytes = LocationUtil.toBytes(scanData.frequency, scratch);
                System.arraycopy(freqBytes, 0, body, offset57, freqBytes.length);
                offset33 = offset57 + freqBytes.length;
                scanIndex++;
            }
            // cellIdString follows the list as a 2-byte value; Integer.parseInt throws for
            // non-numeric text and nothing in this method catches it.
            byte[] refCellIdBytes = LocationUtil.toBytes(Integer.parseInt(cellIdString), scratch);
            System.arraycopy(refCellIdBytes, 0, body, offset33, refCellIdBytes.length);
            offset33 += refCellIdBytes.length;
        }
        // A single 0 byte precedes the extra text.
        body[offset33] = 0;
        int offset58 = offset33 + 1;
        try {
            if (extraText == null) {
                body[offset58] = 0;
                offset33 = offset58 + 1;
            } else {
                byte[] extraBytes = extraText.getBytes("GBK");
                // Text longer than 127 GBK bytes is dropped rather than cut, so a 200-byte text
                // writes length 0 and no bytes.
                byte[] extraRawData = extraBytes.length <= 127 ? extraBytes : null;
                if (extraRawData != null) {
                    body[offset58] = (byte) extraRawData.length;
                    int offset59 = offset58 + 1;
                    System.arraycopy(extraRawData, 0, body, offset59, extraRawData.length);
                    offset33 = offset59 + extraRawData.length;
                } else {
                    body[offset58] = 0;
                    offset33 = offset58 + 1;
                }
            }
        } catch (Throwable e) {
            body[offset58] = 0;
            offset33 = offset58 + 1;
        }
        byte[] zeroData = {0, 0};
        // The tag text starts after its 2-byte length field; offset60 moves past the text only
        // when text is written.
        int offset60 = offset33 + 2;
        boolean writeTag = false;
        try {
            boolean emptyTag = TextUtils.isEmpty(requestTag);
            // The length is requestTag.length(); e.g. "abc" writes 3 and then its three bytes.
            byte[] tagBytes = emptyTag ? zeroData : LocationUtil.toBytes(requestTag.length(), scratch);
            System.arraycopy(tagBytes, 0, body, offset33, 2);
            writeTag = !emptyTag;
        } catch (Throwable e) {
        }
        if (writeTag) {
            try {
                byte[] tagText = requestTag.getBytes("GBK");
                System.arraycopy(tagText, 0, body, offset60, tagText.length);
                offset60 += tagText.length;
            } catch (Throwable e) {
            }
        }
        // Two 2-byte zero fields follow the tag.
        try {
            System.arraycopy(LocationUtil.toBytes(0, scratch), 0, body, offset60, 2);
        } catch (Throwable e) {
        }
        offset60 += 2;
        try {
            System.arraycopy(new byte[]{0, 0}, 0, body, offset60, 2);
        } catch (Throwable e) {
        }
        offset60 += 2;
        // The cached payload goes out as a length field followed by its raw bytes.
        int cachedLength = cachedPayload != null ? cachedPayload.length : 0;
        byte[] lenBytes = LocationUtil.toBytes(cachedLength, null);
        System.arraycopy(lenBytes, 0, body, offset60, lenBytes.length);
        int offset62 = offset60 + lenBytes.length;
        if (cachedLength > 0) {
            System.arraycopy(cachedPayload, 0, body, offset62, cachedPayload.length);
            offset62 += cachedPayload.length;
        }
        // From apiVersion 5.0 on, the synced cell list and the carrier name are appended.
        if (Double.valueOf(ErrorLogger.apiVersion).doubleValue() >= 5.0d) {
            int count = syncedWifiList != null ? syncedWifiList.size() : 0;
            body[offset62] = (byte) count;
            int offset63 = offset62 + 1;
            // Snapshot so a failure while writing the entries can be rolled back
            byte[] bodyCopy = new byte[offset63];
            System.arraycopy(body, 0, bodyCopy, 0, offset63);
            if (count > 0) {
                try {
                    int entryOffset = offset63;
                    for (CdmaCellData2 entry : syncedWifiList) {
                        int type2 = entry.type;
                        // Types 1, 3 and 4 write lac and cid, type 2 writes systemId, networkId
                        // and baseStationId, type 5 writes lac and an 8-byte timestamp; each entry
                        // ends with its age in seconds narrowed to a short.
                        if (type2 != 1 && (type2 != 3 && type2 != 4)) {
                            if (type2 == 2) {
                                body[entryOffset] = (byte) entry.type;
                                if (entry.isMain) {
                                    body[entryOffset] = (byte) (body[entryOffset] | 8);
                                }
                                entryOffset++;
                                byte[] systemId3 = LocationUtil.toBytes(entry.systemId, scratch);
                                System.arraycopy(systemId3, 0, body, entryOffset, systemId3.length);
                                int offset64 = entryOffset + systemId3.length;
                                byte[] networkId3 = LocationUtil.toBytes(entry.networkId, scratch);
                                System.arraycopy(networkId3, 0, body, offset64, networkId3.length);
                                int offset65 = offset64 + networkId3.length;
                                byte[] baseStationId3 = LocationUtil.toBytes(entry.baseStationId, scratch);
                                System.arraycopy(baseStationId3, 0, body, offset65, baseStationId3.length);
                                entryOffset = offset65 + baseStationId3.length;
                            } else if (type2 == 5) {
                                body[entryOffset] = (byte) entry.type;
                                if (entry.isMain) {
                                    body[entryOffset] = (byte) (body[entryOffset] | 8);
                                }
                                entryOffset++;
                                byte[] lac4 = LocationUtil.toBytes(entry.lac, scratch);
                                System.arraycopy(lac4, 0, body, entryOffset, lac4.length);
                                int offset66 = entryOffset + lac4.length;
                                byte[] timestampBytes = LocationUtil.toLongBytes(entry.timestamp);
                                System.arraycopy(timestampBytes, 0, body, offset66, 8);
                                entryOffset = offset66 + 8;
                            }
                        } else {
                            body[entryOffset] = (byte) entry.type;
                            if (entry.isMain) {
                                body[entryOffset] = (byte) (body[entryOffset] | 8);
                            }
                            entryOffset++;
                            byte[] lac5 = LocationUtil.toBytes(entry.lac, scratch);
                            System.arraycopy(lac5, 0, body, entryOffset, lac5.length);
                            int offset67 = entryOffset + lac5.length;
                            byte[] cid2 = LocationUtil.toIntBytes(entry.cid, scratch4);
                            System.arraycopy(cid2, 0, body, offset67, cid2.length);
                            entryOffset = offset67 + cid2.length;
                        }
                        byte[] ageBytes5 = LocationUtil.toBytes((short) ((LocationUtil.getCurrentTimeMillis() - entry.lastUpdateTime) / 1000), scratch);
                        System.arraycopy(ageBytes5, 0, body, entryOffset, ageBytes5.length);
                        entryOffset += ageBytes5.length;
                    }
                    offset63 = entryOffset;
                } catch (Throwable e) {
                    // After restoring the snapshot and zeroing the count, offset63 still points
                    // just past the count byte, so later writes resume there and partial entry
                    // bytes are overwritten or left outside the returned prefix.
                    System.arraycopy(bodyCopy, 0, body, 0, offset63);
                    body[offset62] = 0;
                }
            }
            offset62 = putGbkString(carrierName, body, offset63);
        }
        // From 5.2 on: a count byte, then 14 bytes per GPS fix.
        if (Double.valueOf(ErrorLogger.apiVersion).doubleValue() >= 5.2d) {
            int gpsCount = locationList == null ? 0 : locationList.size();
            body[offset62] = (byte) gpsCount;
            int offset68 = offset62 + 1;
            if (gpsCount > 0) {
                for (GpsRecord gpsRecord : locationList) {
                    int gpsAge = (int) (System.currentTimeMillis() - gpsRecord.time) / 1000;
                    if (gpsAge > 65535) {
                        gpsAge = 65535;
                    }
                    System.arraycopy(LocationUtil.toBytes(gpsAge, scratch), 0, body, offset68, 2);
                    // Coordinates go out as degrees times 10^7 rounded to int; e.g. longitude
                    // 116.3974 becomes 1163974000.
                    System.arraycopy(LocationUtil.toIntBytes((int) Math.round(gpsRecord.lon * 1.0E7d), scratch4), 0, body, offset68 + 2, 4);
                    System.arraycopy(LocationUtil.toIntBytes((int) Math.round(gpsRecord.lat * 1.0E7d), scratch4), 0, body, offset68 + 6, 4);
                    // Radius is capped at 65535 before the int conversion.
                    System.arraycopy(LocationUtil.toBytes((int) (gpsRecord.radius > 65535.0f ? 65535.0f : gpsRecord.radius), scratch), 0, body, offset68 + 10, 2);
                    // Packs locationType from bit 13, reType from bit 6 and reSubType in the low
                    // bits; e.g. 1, 2 and 3 give 8192 + 128 + 3 = 8323.
                    System.arraycopy(LocationUtil.toBytes((short) ((((gpsRecord.locationType << 13) | (gpsRecord.reType << 6)) | gpsRecord.reSubType) & 65535), scratch), 0, body, offset68 + 12, 2);
                    offset68 += 14;
                }
            }
            offset62 = offset68;
        }
        // From 5.3 on the serial number string ends the body.
        if (Double.valueOf(ErrorLogger.apiVersion).doubleValue() >= 5.3d) {
            offset62 = putGbkString(serialNumber, body, offset62);
        }
        // Only the written prefix of the shared buffer is checksummed and returned.
        byte[] packet = new byte[offset62];
        System.arraycopy(body, 0, packet, 0, offset62);
        CRC32 crc = new CRC32();
        crc.update(packet);
        // The CRC value is appended as 8 bytes, so a 300-byte body gives a 308-byte result.
        byte[] crcBytes = LocationUtil.toLongBytes(crc.getValue());
        byte[] finalPacket = new byte[offset62 + 8];
        System.arraycopy(packet, 0, finalPacket, 0, offset62);
        System.arraycopy(crcBytes, 0, finalPacket, offset62, 8);
        return finalPacket;
    }
}
