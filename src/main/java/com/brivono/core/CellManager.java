/*
 * Keeps a current picture of the serving and neighbouring mobile cells by querying
 * TelephonyManager and listening for its callbacks. Each platform CellInfo becomes a CdmaCellData2
 * record tagged with a type code: GSM 1, CDMA 2, LTE 3, WCDMA 4 and NR 5. Data arrives through
 * refresh, the phone-state listener and, on API 29+, the asynchronous cell-info callback. Each
 * path ends in updateLocation, which fills locationCells from the legacy CellLocation, and
 * updateCellInfos, which fills cellInfos from the CellInfo list. Both lists are touched only
 * inside synchronized methods, and readers get new lists of copy() results. Refreshes are
 * rate-limited: a full refresh runs only 45000 time units after the last update, callbacks are
 * dropped within 500 of it, and destroy unregisters the listener and releases the telephony
 * manager.
 */
package com.brivono.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthNr;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses API-level lint for the whole class, so version safety rests on the
 * Build.VERSION.SDK_INT checks written around the newer telephony calls.
 */
@SuppressLint("NewApi")
public final class CellManager {

    /**
     * Used for permission checks, the target SDK lookup and the services fetched through
     * LocationUtil.
     */
    private Context context;
    /**
     * Latest reading from onSignalStrengthsChanged; updateLocation uses it for the GSM or CDMA
     * serving cell's signal. It stays null until the first callback and again after destroy.
     */
    SignalStrength signalStrength;
    /**
     * Told through reportStatus when signal strengths or the cell-info list change; may be null.
     */
    private CellUpdateListener refreshListener;
    /**
     * True when the last updateCellInfos kept at least one cell; it supplies bit 4 of
     * getCellStatus.
     */
    private boolean hasCells = false;
    /**
     * True when the last refreshCgi found a non-empty network operator; it supplies bit 8 of
     * getCellStatus.
     */
    private boolean hasNetworkOperator = false;
    /**
     * Serving cell from the legacy CellLocation API; updateLocation clears and refills it, so it
     * holds zero or one entry, of type 1 or 2.
     */
    ArrayList<CdmaCellData2> locationCells = new ArrayList<>();
    private String networkOperator = null;
    /**
     * Cells converted from the last CellInfo list, kept in platform order, serving and
     * neighbouring alike.
     */
    private ArrayList<CdmaCellData2> cellInfos = new ArrayList<>();
    TelephonyManager telephonyManager = null;
    /**
     * Every stored cell is passed to this tracker's update before it is kept, and getAge supplies
     * ageSeconds for the converted cells.
     */
    private CdmaCellCache cellCdmaAgeTracker = null;

    /**
     * Clock reading from LocationUtil.currentTime at the last completed update; shouldRefresh and
     * the 500 throttles measure against it. destroy resets it to 0, which lets the next
     * shouldRefresh pass whenever the clock reads 45000 or more.
     */
    private long lastRefreshTime = 0;

    /**
     * Created once and reused, so a later listen call with new flags changes the events of the
     * same listener rather than adding a second one.
     */
    PhoneStateListener phoneStateListener = null;

    private boolean destroyed = false;
    /**
     * Guards only the destroyed flag; the cell lists rely on the instance monitor instead.
     */
    private Object lock = new Object();
    /**
     * Set by the asynchronous callback; the wait loop in refreshCgi polls it to stop early.
     */
    private boolean cellInfoReceived = false;

    /**
     * Reloaded from LocationUtil.isDisabled on each refresh; while true, shouldRefresh returns
     * false, the getters return null and the lists are cleared.
     */
    boolean disabled = false;
    /**
     * One builder reused across getCellInfoString calls, only touched under the instance monitor.
     */
    StringBuilder cellInfoString = null;

    /**
     * Permission results recorded at registration on API 31+ as marker strings; checkPermissions
     * compares them with current grants. Null until registerPhoneStateListener runs on API 31+.
     */
    private String phoneStatePermState = null;
    private String locationPermState = null;
    /**
     * Message of the last SecurityException from a telephony query; successful queries and
     * clearCells reset it to null.
     */
    String lastError = null;

    /**
     * Volatile because the setter and onCellLocationChanged may run on different threads; when
     * false, only cell-location callbacks are ignored.
     */
    private volatile boolean locationUpdatesEnabled = true;

    /**
     * Registers the phone-state listener first, then creates and starts the age tracker; the
     * handler is used only by CdmaCellCache.
     */
    public CellManager(Context context, Handler handler) {
        this.context = context;

        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) LocationUtil.getSystemService(context, Context.TELEPHONY_SERVICE);
        }

        registerListenerIfAvailable();

        cellCdmaAgeTracker = new CdmaCellCache(context, "cellAge", handler);
        cellCdmaAgeTracker.start();
    }

    /**
     * Shared builder for the per-radio converters: the constructor takes the type code and uses
     * the registered flag as isMain, and the signal goes into dbm. Most callers then copy the same
     * reading into signalStrength; NR uses a different measurement for each field.
     */
    private static CdmaCellData2 newCell(int type, boolean isMain, int mcc, int mnc, int lac, int cid, int signal) {
        CdmaCellData2 cell = new CdmaCellData2(type, isMain);
        cell.mcc = mcc;
        cell.mnc = mnc;
        cell.lac = lac;
        cell.cid = cid;
        cell.dbm = signal;
        return cell;
    }

    /**
     * Returns null when the identity is missing, when systemId is 0 or below, or when the network
     * or base-station id is negative. CDMA identities carry no MCC or MNC, so these come from the
     * operator codes. lac and cid stay 0, because the cell is identified by systemId, networkId
     * and baseStationId instead.
     */
    private CdmaCellData2 cdmaCellInfo(CellInfoCdma cellInfo, boolean registered) {

        if (cellInfo == null || cellInfo.getCellIdentity() == null) {
            return null;
        }

        CellIdentityCdma cellIdentityCdma = cellInfo.getCellIdentity();

        if (cellIdentityCdma.getSystemId() <= 0
                || cellIdentityCdma.getNetworkId() < 0
                || cellIdentityCdma.getBasestationId() < 0
                ) {
            return null;
        }

        CellIdentityCdma cell = cellInfo.getCellIdentity();

        int mcc = 0;
        int mnc = 0;
        String[] operator = LocationUtil.getOperatorCodes(telephonyManager);

        // Any parse failure, such as a missing or non-numeric code, leaves the value at 0; if only
        // mnc fails, mcc keeps its parsed value.
        try {
            mcc = Integer.parseInt(operator[0]);
            mnc = Integer.parseInt(operator[1]);
        } catch (Throwable ignored) {
        }

        CdmaCellData2 cdmaCell = newCell(2, registered, mcc, mnc, 0, 0, cellInfo.getCellSignalStrength().getCdmaDbm());

        cdmaCell.systemId = cell.getSystemId();
        cdmaCell.networkId = cell.getNetworkId();
        cdmaCell.baseStationId = cell.getBasestationId();
        cdmaCell.latitude = cell.getLatitude();
        cdmaCell.longitude = cell.getLongitude();

        cdmaCell.signalStrength = cellInfo.getCellSignalStrength().getCdmaDbm();

        return cdmaCell;
    }

    /**
     * Stores TAC in lac and CI in cid, and stores PCI and timing advance. EARFCN is read only on
     * API 24+; otherwise arfcn keeps its CdmaCellData2 default.
     */
    private static CdmaCellData2 lteCellInfo(CellInfoLte cellInfo, boolean registered) {

        if (cellInfo == null || cellInfo.getCellIdentity() == null) {
            return null;
        }

        CellIdentityLte cellIdentityLte = cellInfo.getCellIdentity();

        CdmaCellData2 lteCell = newCell(3, registered, cellIdentityLte.getMcc(), cellIdentityLte.getMnc(),
                cellIdentityLte.getTac(), cellIdentityLte.getCi(), cellInfo.getCellSignalStrength().getDbm());

        lteCell.pci = cellIdentityLte.getPci();

        if (Build.VERSION.SDK_INT >= 24) {
            lteCell.arfcn = cellIdentityLte.getEarfcn();
        }

        lteCell.timingAdvance = cellInfo.getCellSignalStrength().getTimingAdvance();

        lteCell.signalStrength = cellInfo.getCellSignalStrength().getDbm();

        return lteCell;
    }

    /**
     * Stores the BSIC in the pci field and ARFCN in arfcn on API 24+, and timing advance on API
     * 26+. Returns null when the info or its identity is missing.
     */
    @SuppressLint("NewApi")
    private static CdmaCellData2 gsmCellInfo(CellInfoGsm cellInfo, boolean registered) {

        if (cellInfo != null && cellInfo.getCellIdentity() != null) {
            CellIdentityGsm cellIdentityGsm = cellInfo.getCellIdentity();
            CdmaCellData2 gsmCell = newCell(1, registered, cellIdentityGsm.getMcc(), cellIdentityGsm.getMnc(),
                    cellIdentityGsm.getLac(), cellIdentityGsm.getCid(), cellInfo.getCellSignalStrength().getDbm());

            if (Build.VERSION.SDK_INT >= 24) {
                gsmCell.pci = cellInfo.getCellIdentity().getBsic();
                gsmCell.arfcn = cellInfo.getCellIdentity().getArfcn();
            }
            if (Build.VERSION.SDK_INT >= 26) {
                gsmCell.timingAdvance = cellInfo.getCellSignalStrength().getTimingAdvance();
            }
            gsmCell.signalStrength = cellInfo.getCellSignalStrength().getDbm();
            return gsmCell;
        } else {
            return null;
        }
    }

    /**
     * MCC and MNC are parsed from the string getters and stay 0 on failure, and the NCI is kept in
     * timestamp with cid left at 0. SS-RSRP goes into dbm, while signalStrength takes getDbm. The
     * TAC is spread over lac and timingAdvance below.
     */
    private static CdmaCellData2 nrCellInfo(CellInfoNr info, boolean registered) {
        if (info != null && info.getCellIdentity() != null) {
            CellIdentityNr cellIdentity = (CellIdentityNr) info.getCellIdentity();

            int tac = cellIdentity.getTac();

            // 2147483647 is Integer.MAX_VALUE, the platform's unavailable marker. On Huawei
            // devices a vendor getter is tried by reflection, and if that throws, tac keeps the
            // marker.
            if (tac == 2147483647 && "HUAWEI".equals(Build.MANUFACTURER)) {
                try {
                    tac = ReflectUtil.invokeMethodAsInt(cellIdentity, "getHwTac");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            long timestamp = cellIdentity.getNci();

            int mcc = 0;
            int mnc = 0;

            try {
                mcc = Integer.parseInt(cellIdentity.getMccString());
                mnc = Integer.parseInt(cellIdentity.getMncString());
            } catch (Throwable e) {
                e.printStackTrace();
            }

            int ss = ((CellSignalStrengthNr) info.getCellSignalStrength()).getSsRsrp();

            // The lac passed here is replaced right below by the value derived from tac.
            CdmaCellData2 nrCell = newCell(5, registered, mcc, mnc, cellIdentity.getTac(), 0, ss);

            nrCell.timestamp = timestamp;
            // TACs that do not fit in 16 bits are carried in timingAdvance
            if (tac > 0xFFFFFF) {
                // Above 0xFFFFFF, which includes the unavailable marker, lac is set to 0xFFFF and
                // timingAdvance is left at its default.
                nrCell.lac = 0xFFFF;
            } else if (tac > 0xFFFF) {
                // Example: tac 0x12345 (74565) gives lac 0xFFFF and timingAdvance 74565, while tac
                // 0x1234 reaches the else branch and lac becomes 0x1234.
                nrCell.lac = 0xFFFF;
                nrCell.timingAdvance = tac;
            } else {
                nrCell.lac = tac;
            }

            nrCell.pci = cellIdentity.getPci();
            nrCell.arfcn = cellIdentity.getNrarfcn();

            nrCell.signalStrength = info.getCellSignalStrength().getDbm();
            return nrCell;
        } else {
            return null;
        }
    }

    /**
     * Stores the primary scrambling code in pci and, on API 24+, the UARFCN in arfcn.
     */
    private static CdmaCellData2 wcdmaCellInfo(CellInfoWcdma cellInfo, boolean registered) {

        if (cellInfo == null || cellInfo.getCellIdentity() == null) {
            return null;
        }

        CellIdentityWcdma cellIdentityWcdma = cellInfo.getCellIdentity();

        CdmaCellData2 wcdmaCell = newCell(4, registered, cellIdentityWcdma.getMcc(), cellIdentityWcdma.getMnc(),
                cellIdentityWcdma.getLac(), cellIdentityWcdma.getCid(), cellInfo.getCellSignalStrength().getDbm());

        wcdmaCell.pci = cellIdentityWcdma.getPsc();
        if (Build.VERSION.SDK_INT >= 24) {
            wcdmaCell.arfcn = cellInfo.getCellIdentity().getUarfcn();
        }

        wcdmaCell.signalStrength = cellInfo.getCellSignalStrength().getDbm();

        return wcdmaCell;
    }

    /**
     * Clears locationCells first, then adds one GSM or CDMA cell; null or any other CellLocation
     * subclass leaves the list empty. Both branches mark the cell isMain through the constructor
     * but set registered to false, and feed the age tracker before storing the cell.
     */
    private synchronized void updateLocation(CellLocation location) {
        String[] operator = LocationUtil.getOperatorCodes(telephonyManager);

        this.locationCells.clear();

        if (location instanceof GsmCellLocation) {
            GsmCellLocation gsmLocation = ((GsmCellLocation) location);

            CdmaCellData2 gsmCell = new CdmaCellData2(1, true);

            gsmCell.mcc = LocationUtil.toInt(operator[0]);
            gsmCell.mnc = LocationUtil.toInt(operator[1]);
            gsmCell.lac = gsmLocation.getLac();
            gsmCell.cid = gsmLocation.getCid();

            if (this.signalStrength != null) {
                int asu = this.signalStrength.getGsmSignalStrength();
                // Example: asu 20 gives 20*2-113 = -73 dBm, while asu 99, the standard unknown
                // value, stores Integer.MAX_VALUE instead.
                gsmCell.signalStrength = (asu == 99 ? 0x7fffffff : asuToDbm(asu));
            }

            gsmCell.registered = false;

            this.cellCdmaAgeTracker.update(gsmCell);
            this.locationCells.add(gsmCell);
        } else if (location instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaLocation = ((CdmaCellLocation) location);

            CdmaCellData2 cdmaCell = new CdmaCellData2(2, true);

            // Unlike LocationUtil.toInt in the GSM branch, Integer.parseInt throws on a
            // non-numeric code. The exception then reaches the caller's catch after locationCells
            // has already been cleared.
            cdmaCell.mcc = Integer.parseInt(operator[0]);
            cdmaCell.mnc = Integer.parseInt(operator[1]);

            cdmaCell.latitude = cdmaLocation.getBaseStationLatitude();
            cdmaCell.longitude = cdmaLocation.getBaseStationLongitude();
            cdmaCell.systemId = cdmaLocation.getSystemId();
            cdmaCell.networkId = cdmaLocation.getNetworkId();
            cdmaCell.baseStationId = cdmaLocation.getBaseStationId();

            if (this.signalStrength != null) {
                cdmaCell.signalStrength = this.signalStrength.getCdmaDbm();
            }

            cdmaCell.registered = false;
            this.cellCdmaAgeTracker.update(cdmaCell);
            this.locationCells.add(cdmaCell);
        }
    }

    /**
     * Accepts slot numbers 1 through 15; 0, negatives and 16 or more are rejected.
     */
    public static boolean isValidSlot(int slot) {
        return (slot > 0 && slot <= 15);
    }

    /**
     * Each ASU step is 2 dB above a floor of -113 dBm, so asu 0 gives -113 and asu 31 gives -51.
     */
    private static int asuToDbm(int asu) {
        return asu * 2 - 113;
    }

    /**
     * On API 29+ with a target SDK of 29+, requests an asynchronous update whose result arrives in
     * cellInfoCallback. With wait or forceWait it then blocks the caller for up to 20 polls of 5
     * ms, about 100 ms, stopping early once cellInfoReceived is set. It then records the network
     * operator and stamps lastRefreshTime, which arms the 500 throttle in the callbacks.
     */
    @SuppressLint("NewApi")
    private void refreshCgi(boolean wait, boolean forceWait) {
        if (!this.disabled) {
            if (telephonyManager != null && Build.VERSION.SDK_INT >= 29 && context.getApplicationInfo().targetSdkVersion >= 29) {
                // Created lazily once and reused for every later request.
                if (cellInfoCallback == null) {
                    cellInfoCallback = new CellInfoListener();
                }

                try {
                    telephonyManager.requestCellInfoUpdate(CgiExecutors.getInstance().getExecutor(), cellInfoCallback);
                } catch (Throwable e) {
                    ErrorLogger.log(e, "Cgi", "refreshCgi");
                }

                if (wait || forceWait) {
                    for (int i = 0; !cellInfoReceived && i < 20; i++) {
                        try {
                            Thread.sleep(5L);
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        }

        // Reset before the lookup, so a missing manager or an empty operator string leaves the
        // flag false.
        this.hasNetworkOperator = false;

        if (telephonyManager != null) {
            networkOperator = telephonyManager.getNetworkOperator();
            if (!TextUtils.isEmpty(networkOperator)) {
                hasNetworkOperator = true;
            }
        }

        this.lastRefreshTime = LocationUtil.currentTime();
    }

    /**
     * Filled by refreshCgi on first use, so one callback instance serves every request.
     */
    @SuppressLint("NewApi")
    private TelephonyManager.CellInfoCallback cellInfoCallback;

    /**
     * Receives the results of requestCellInfoUpdate on the executor from CgiExecutors. It runs the
     * same two-step update as the listener: the serving cell from getCellLocation, then the cell
     * list delivered here.
     */
    @SuppressLint("NewApi")
    final class CellInfoListener extends TelephonyManager.CellInfoCallback {
        @Override
        public final void onCellInfo(List<CellInfo> info) {
            try {
                // 避免高频率触发
                if (LocationUtil.currentTime() - lastRefreshTime < 500) {
                    return;
                }
                cellInfoReceived = true;
                final CellLocation cellLocation;
                cellLocation = getCellLocationSafe();
                updateLocation(cellLocation);
                updateCellInfos(info);
                lastRefreshTime = LocationUtil.currentTime();
            } catch (SecurityException e) {
                // A SecurityException only records its message in lastError; other failures are
                // logged.
                lastError = e.getMessage();
            } catch (Throwable e) {
                ErrorLogger.log(e, "Cgi", "cellInfo");
            }
        }
    }

    /**
     * Example: with lastRefreshTime 10000, a clock of 40000 gives 30000, below 45000, so the
     * result is false; at 55000 it is true.
     */
    private boolean shouldRefresh() {
        if (this.disabled) {
            return false;
        }
        long now = LocationUtil.currentTime();

        return (now - this.lastRefreshTime) >= 45000L;
    }

    /**
     * Registers the shared listener for cell location, data connection and signal strengths, plus
     * cell info. On API 31+ cell location needs fine location, and cell info needs both fine
     * location and phone state. The results there are saved as marker strings for
     * checkPermissions; below API 31 all four events are requested. Exceptions are printed and
     * swallowed.
     */
    private void registerPhoneStateListener() {
        try {
            if (this.phoneStateListener == null) {
                this.phoneStateListener = new CellStateListener();
            }

            int flags = PhoneStateListener.LISTEN_CELL_LOCATION |
                    PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;

            if (Build.VERSION.SDK_INT >= 31) {
                if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationPermState = "hasFineLocPerm";
                    ErrorTrace.trace();
                } else {
                    locationPermState = "hasNoFineLocPerm";
                    ErrorTrace.trace();
                    flags &= ~PhoneStateListener.LISTEN_CELL_LOCATION;
                }
            } else {
                ErrorTrace.trace();
            }

            // Recomputes locationPermState as well, so after this block both markers match the
            // current grants.
            if (Build.VERSION.SDK_INT >= 31) {
                boolean hasPhoneStatePerm = context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                boolean hasLocationPermission = context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (hasPhoneStatePerm && hasLocationPermission) {
                    flags |= PhoneStateListener.LISTEN_CELL_INFO;
                }
                ErrorTrace.trace();
                phoneStatePermState = hasPhoneStatePerm ? "hasReadPhoneStatePerm" : "hasNoReadPhoneStatePerm";
                locationPermState = hasLocationPermission ? "hasFineLocPerm" : "hasNoFineLocPerm";
                ErrorTrace.trace();
            } else {
                ErrorTrace.trace();
                flags |= PhoneStateListener.LISTEN_CELL_INFO;
            }

            if (this.phoneStateListener != null) {
                telephonyManager.listen(this.phoneStateListener, flags);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Legacy listener through which the platform pushes changes; its updates share the 500
     * throttle with the callback and stamp lastRefreshTime when they finish.
     */
    @SuppressLint("NewApi")
    final class CellStateListener extends PhoneStateListener {
        /**
         * Ignored when location updates are switched off or within 500 of the last update.
         * Otherwise the serving cell comes from the argument and the other cells from a fresh
         * getAllCellInfo.
         */
        public final void onCellLocationChanged(CellLocation cellLocation) {
            ErrorTrace.trace();
            if (!locationUpdatesEnabled) {
                return;
            }
            if (LocationUtil.currentTime() - lastRefreshTime < 500) {
                return;
            }
            try {
                updateLocation(cellLocation);

                List<CellInfo> info = getNewCells();
                updateCellInfos(info);

                lastRefreshTime = LocationUtil.currentTime();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public final void onDataConnectionStateChanged(int state) {
            super.onDataConnectionStateChanged(state);
        }

        /**
         * Going out of service empties both lists and clears the flags. Coming back into service
         * calls refresh, which still does nothing until 45000 have passed since the last update.
         * Other states are ignored.
         */
        public final void onServiceStateChanged(ServiceState serviceState) {
            try {
                switch (serviceState.getState()) {
                    case ServiceState.STATE_OUT_OF_SERVICE:
                        clearCells();
                        break;
                    case ServiceState.STATE_IN_SERVICE:
                        refresh(false, false);
                        break;
                    default:
                        break;
                }
            } catch (Throwable ignored) {
            }
        }

        public final void onSignalStrengthChanged(int asu) {
            super.onSignalStrengthChanged(asu);
        }

        /**
         * A null reading is ignored, so the cached value is kept; the refresh listener is told
         * after the cache changes, and its failures are swallowed.
         */
        public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
            if (signalStrength != null) {
                CellManager.this.signalStrength = signalStrength;

                try {
                    if (refreshListener != null) {
                        refreshListener.reportStatus();
                    }
                } catch (Throwable ignored) {
                }
            }
        }

        /**
         * The refresh listener is told before the throttle check, so it hears every change even
         * when the update itself is skipped. The serving cell is then re-read through
         * getCellLocation, and the other cells come from the delivered list.
         */
        @Override
        public final void onCellInfoChanged(List<CellInfo> info) {
            try {
                ErrorTrace.trace();
                if (refreshListener != null) {
                    refreshListener.reportStatus();
                }
                if (LocationUtil.currentTime() - lastRefreshTime < 500) {
                    return;
                }
                updateLocation(getCellLocationSafe());

                updateCellInfos(info);
                lastRefreshTime = LocationUtil.currentTime();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Without a telephony service, no listener is registered at all.
     */
    private void registerListenerIfAvailable() {
        if (telephonyManager == null) {
            return;
        }
        registerPhoneStateListener();
    }

    /**
     * Type of the legacy serving cell, 1 or 2, or 0 when there is none or the manager is disabled.
     */
    private int getCurrentCellType() {
        CdmaCellData2 locationCell = getCurrentCell();
        return locationCell != null ? locationCell.type : 0;
    }

    /**
     * Returns the legacy serving location or null. A SecurityException saves its message in
     * lastError; other failures are logged and clear it.
     */
    private CellLocation getCellLocation() {
        try {
            if (telephonyManager != null) {
                CellLocation cellLocation = telephonyManager.getCellLocation();
                this.lastError = null;
                return cellLocation;
            }
        } catch (SecurityException e) {
            this.lastError = e.getMessage();
            return null;
        } catch (Throwable e) {
            this.lastError = null;
            ErrorLogger.log(e, "CgiManager", "getCellLocation");
        }
        return null;
    }

    /**
     * Returns null below API 18, without a telephony manager, on a SecurityException (message kept
     * in lastError) or on any other failure, which is logged.
     */
    @SuppressLint("NewApi")
    private List<CellInfo> getNewCells() {
        try {
            if (LocationUtil.getSdkVersion() < 18) {
                return null;
            }
            if (telephonyManager == null) {
                return null;
            }
            try {
                List<CellInfo> info = telephonyManager.getAllCellInfo();
                this.lastError = null;
                return info;
            } catch (SecurityException e) {
                this.lastError = e.getMessage();
                return null;
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "Cgi", "getNewCells");
            return null;
        }
    }

    private CellLocation getCellLocationSafe() {
        if (telephonyManager == null) {
            return null;
        }
        return getCellLocation();
    }

    /**
     * Builds a separate list of CellData subclasses straight from getAllCellInfo, with MCC and MNC
     * as strings: CDMA becomes CdmaCellData, GSM CellPayload, LTE LteCellData and WCDMA
     * NeighborPayload. NR and other types are left out, and the stored lists are not touched. It
     * calls the telephony manager without a null check or catch, so it needs a live manager, and
     * callers handle any SecurityException.
     */
    public final List<CellData> getCellInfoList() {
        List<CellData> cellDatas = new ArrayList<CellData>();
        List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
        if (cellInfos != null) {
            for (CellInfo cellInfo : cellInfos) {
                CellData cellData = null;
                if (cellInfo instanceof CellInfoCdma) {
                    CellInfoCdma cdma = (CellInfoCdma) cellInfo;
                    CellIdentityCdma cellIdentityCdma = cdma.getCellIdentity();
                    CdmaCellData cdmaCellData = new CdmaCellData(cellInfo.isRegistered(), true);
                    cellData = cdmaCellData;
                    cdmaCellData.latitude = cellIdentityCdma.getLatitude();
                    cdmaCellData.longitude = cellIdentityCdma.getLongitude();
                    cdmaCellData.systemId = cellIdentityCdma.getSystemId();
                    cdmaCellData.networkId = cellIdentityCdma.getNetworkId();
                    cdmaCellData.baseStationId = cellIdentityCdma.getBasestationId();
                    cellData.asuLevel = cdma.getCellSignalStrength().getAsuLevel();
                    cellData.signalStrength = cdma.getCellSignalStrength().getCdmaDbm();
                } else if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm gsm = (CellInfoGsm) cellInfo;
                    CellIdentityGsm cellIdentityGsm = gsm.getCellIdentity();
                    CellPayload cellPayload = new CellPayload(cellInfo.isRegistered(), true);
                    cellData = cellPayload;
                    cellPayload.mcc = String.valueOf(cellIdentityGsm.getMcc());
                    cellPayload.mnc = String.valueOf(cellIdentityGsm.getMnc());
                    cellPayload.lac = cellIdentityGsm.getLac();
                    cellPayload.cid = cellIdentityGsm.getCid();
                    cellData.signalStrength = gsm.getCellSignalStrength().getDbm();
                    cellData.asuLevel = gsm.getCellSignalStrength().getAsuLevel();
                    if (Build.VERSION.SDK_INT >= 24) {
                        cellPayload.arfcn = cellIdentityGsm.getArfcn();
                        cellPayload.bsic = cellIdentityGsm.getBsic();
                    }
                } else if (cellInfo instanceof CellInfoLte) {
                    CellInfoLte lte = (CellInfoLte) cellInfo;
                    CellIdentityLte cellIdentityLte = lte.getCellIdentity();
                    LteCellData lteCellData = new LteCellData(cellInfo.isRegistered());
                    cellData = lteCellData;
                    cellData.mcc = String.valueOf(cellIdentityLte.getMcc());
                    cellData.mnc = String.valueOf(cellIdentityLte.getMnc());
                    lteCellData.pci = cellIdentityLte.getPci();
                    cellData.asuLevel = lte.getCellSignalStrength().getAsuLevel();
                    lteCellData.ci = cellIdentityLte.getCi();
                    lteCellData.tac = cellIdentityLte.getTac();
                    lteCellData.timingAdvance = lte.getCellSignalStrength().getTimingAdvance();
                    cellData.signalStrength = lte.getCellSignalStrength().getDbm();
                    if (Build.VERSION.SDK_INT >= 24) {
                        lteCellData.earfcn = cellIdentityLte.getEarfcn();
                    }
                } else if (cellInfo instanceof CellInfoWcdma) {
                    CellInfoWcdma wcdma = (CellInfoWcdma) cellInfo;
                    CellIdentityWcdma cellIdentityWcdma = wcdma.getCellIdentity();
                    NeighborPayload neighborCellData = new NeighborPayload(cellInfo.isRegistered(), true);
                    cellData = neighborCellData;
                    cellData.mcc = String.valueOf(cellIdentityWcdma.getMcc());
                    cellData.mnc = String.valueOf(cellIdentityWcdma.getMnc());
                    neighborCellData.lac = cellIdentityWcdma.getLac();
                    neighborCellData.cid = cellIdentityWcdma.getCid();
                    neighborCellData.psc = cellIdentityWcdma.getPsc();
                    cellData.asuLevel = wcdma.getCellSignalStrength().getAsuLevel();
                    cellData.signalStrength = wcdma.getCellSignalStrength().getDbm();
                    if (Build.VERSION.SDK_INT >= 24) {
                        neighborCellData.uarfcn = cellIdentityWcdma.getUarfcn();
                    }
                }

                if (cellData != null) {
                    cellDatas.add(cellData);
                }
            }
        }
        return cellDatas;
    }

    public final void setRefreshListener(CellUpdateListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Stops the age tracker, zeroes lastRefreshTime and unregisters the listener by listening for
     * no events. It then drops the listener, the signal cache and the telephony manager, so later
     * refreshes find no manager.
     */
    public final void destroy(boolean onExit) {
        this.cellCdmaAgeTracker.stop(onExit);
        this.lastRefreshTime = 0;
        synchronized (lock) {
            this.destroyed = true;
        }

        if (this.telephonyManager != null) {
            if (this.phoneStateListener != null) {
                try {
                    this.telephonyManager.listen(this.phoneStateListener, 0);
                } catch (Throwable e) {
                    ErrorLogger.log(e, "CgiManager", "destroy");
                }
            }
        }

        this.phoneStateListener = null;
        this.signalStrength = null;

        this.telephonyManager = null;
    }

    /**
     * Replaces cellInfos with cells converted from the given list, skipping null entries and types
     * without a converter. Each kept cell is passed to the age tracker first and then takes its
     * age from it, capped at 0xFFFF before the cast to short. Every kept cell is marked
     * registered, and hasCells is set from the result.
     */
    final synchronized void updateCellInfos(List<CellInfo> cellInfos) {
        if (this.cellInfos != null) {
            this.cellInfos.clear();
        }
        // A null or empty list returns here after the clear, before the hasCells assignment below,
        // so that flag keeps its previous value.
        if (cellInfos == null || cellInfos.size() <= 0) {
            return;
        }
        for (int i = 0; i < cellInfos.size(); i++) {
            CellInfo info = cellInfos.get(i);
            if (info == null) {
                continue;
            }
            boolean registered = info.isRegistered();
            CdmaCellData2 cellInfo = null;
            if (info instanceof CellInfoCdma) {
                CellInfoCdma cdma = ((CellInfoCdma) info);
                cellInfo = cdmaCellInfo(cdma, registered);
            } else if (info instanceof CellInfoGsm) {
                CellInfoGsm gsm = (CellInfoGsm) info;
                cellInfo = gsmCellInfo(gsm, registered);
            } else if (info instanceof CellInfoWcdma) {
                CellInfoWcdma wcdma = (CellInfoWcdma) info;
                cellInfo = wcdmaCellInfo(wcdma, registered);
            } else if (info instanceof CellInfoLte) {
                CellInfoLte lte = (CellInfoLte) info;
                cellInfo = lteCellInfo(lte, registered);
            } else if (Build.VERSION.SDK_INT >= 29 && info instanceof CellInfoNr) {
                CellInfoNr cellInfoNr = (CellInfoNr) info;
                cellInfo = nrCellInfo(cellInfoNr, registered);
            }

            if (cellInfo != null) {
                cellCdmaAgeTracker.update(cellInfo);
                cellInfo.ageSeconds = (short) Math.min(0xFFFFL, cellCdmaAgeTracker.getAge(cellInfo));
                cellInfo.registered = true;
                this.cellInfos.add(cellInfo);
            }
        }
        this.hasCells = false;
        if (this.cellInfos != null) {
            int i = this.cellInfos.size();
            if (i > 0) {
                this.hasCells = true;
            }
        }
    }

    /**
     * Reloads the disabled flag and, only when shouldRefresh allows it, requests fresh data, then
     * rebuilds the serving cell and the cell list synchronously. When disabled, nothing is fetched
     * and the lists are cleared. A SecurityException goes into lastError, and other failures are
     * logged.
     */
    public final void refresh(boolean wait, boolean forceWait) {
        try {
            this.disabled = LocationUtil.isDisabled(context);
            if (shouldRefresh()) {
                refreshCgi(wait, forceWait);
                CellLocation cellLocation = getCellLocationSafe();
                updateLocation(cellLocation);
                List<CellInfo> cellInfos = getNewCells();
                updateCellInfos(cellInfos);
            }
            if (this.disabled) {
                clearCells();
            }
        } catch (SecurityException e) {
            this.lastError = e.getMessage();
        } catch (Throwable e) {
            ErrorLogger.log(e, "CgiManager", "refresh");
        }
    }

    /**
     * On API 31+, compares the current fine-location and phone-state grants with the markers saved
     * at registration, and re-registers when either differs. A marker never recorded counts as
     * unchanged. Earlier versions do nothing.
     */
    public final void checkPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                String currentLocationPerm = context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        ? "hasFineLocPerm" : "hasNoFineLocPerm";
                String currentPhoneStatePerm = context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        ? "hasReadPhoneStatePerm" : "hasNoReadPhoneStatePerm";
                boolean changed = !TextUtils.isEmpty(locationPermState) && !locationPermState.equals(currentLocationPerm);
                boolean phoneChanged = !TextUtils.isEmpty(phoneStatePermState) && !phoneStatePermState.equals(currentPhoneStatePerm);
                if (changed || phoneChanged) {
                    ErrorTrace.trace();
                    registerPhoneStateListener();
                }
            }
        } catch (Throwable e) {
            ErrorTrace.trace();
        }
    }

    public final void setLocationUpdatesEnabled(boolean enabled) {
        this.locationUpdatesEnabled = enabled;
    }

    /**
     * Returns a new list holding copy() of each stored cell, so the internal list itself is never
     * handed out.
     */
    public final synchronized ArrayList<CdmaCellData2> getCellInfos() {
        ArrayList<CdmaCellData2> cells = new ArrayList<>();
        if (this.cellInfos == null) {
            return cells;
        }
        for (CdmaCellData2 cell : this.cellInfos) {
            cells.add(cell.copy());
        }
        return cells;
    }

    /**
     * Same copying as getCellInfos, applied to the legacy serving-cell list.
     */
    public final synchronized ArrayList<CdmaCellData2> getLocationCells() {
        ArrayList<CdmaCellData2> cells = new ArrayList<>();
        if (this.locationCells == null) {
            return cells;
        }
        for (CdmaCellData2 cell : this.locationCells) {
            cells.add(cell.copy());
        }
        return cells;
    }

    /**
     * First legacy serving cell as a copy, or null when disabled or none was found.
     */
    public final synchronized CdmaCellData2 getCurrentCell() {
        if (this.disabled) {
            return null;
        }
        if (this.locationCells.size() > 0) {
            return this.locationCells.get(0).copy();
        }
        return null;
    }

    /**
     * Prefers the first cell whose isMain flag, taken by newCell from the platform's registered
     * flag, is set. Otherwise it falls back to the first cell, and returns null when disabled or
     * empty.
     */
    public final synchronized CdmaCellData2 getRegisteredCell() {
        if (this.disabled) {
            return null;
        }
        if (this.cellInfos.size() > 0) {
            for (CdmaCellData2 cell : this.cellInfos) {
                if (cell.isMain) {
                    return cell.copy();
                }
            }
            return this.cellInfos.get(0).copy();
        }
        return null;
    }

    /**
     * The low bits hold the serving cell type (0, 1 or 2), bit 4 is set when converted cells exist
     * and bit 8 when a network operator was found. Example: a GSM serving cell with both flags
     * gives 1|4|8 = 13, and no cells with no operator gives 0.
     */
    public final int getCellStatus() {
        int status = 0;
        status |= getCurrentCellType();
        if (this.hasCells) {
            status |= 4;
        }
        if (this.hasNetworkOperator) {
            status |= 8;
        }
        return status;
    }

    /**
     * Keeps the low two bits of the serving cell type; since the legacy list holds only types 1
     * and 2, the result is 0, 1 or 2.
     */
    public final int getCellType() {
        int cellType = getCurrentCellType() & 3;
        return cellType;
    }

    public final String getNetworkOperator() {
        return this.networkOperator;
    }

    public final TelephonyManager getTelephonyManager() {
        return this.telephonyManager;
    }

    /**
     * Empties both lists and clears lastError and both status flags; the network operator string
     * and lastRefreshTime are kept.
     */
    final synchronized void clearCells() {
        this.lastError = null;
        this.locationCells.clear();
        this.cellInfos.clear();
        this.hasCells = false;
        this.hasNetworkOperator = false;
    }

    public final String getLastError() {
        return this.lastError;
    }

    /**
     * Serialises cells into '#'-separated records of '|'-separated fields, reusing one builder.
     * Both loops start at index 1, so the first entry of each list is left out. GSM, LTE, WCDMA
     * and NR records are type|mcc|mnc|lac|cell id, and CDMA records are
     * type|mcc|systemId|networkId|baseStationId.
     */
    public final synchronized String getCellInfoString() {
        if (this.disabled) {
            clearCells();
        }

        if (this.cellInfoString == null) {
            this.cellInfoString = new StringBuilder();
        } else {
            this.cellInfoString.delete(0, this.cellInfoString.length());
        }

        int type = getCellType();

        // Legacy entries carry only mnc|lac|cid and are appended only when the serving cell is
        // GSM.
        if (type == 1) {
            for (int i = 1; i < this.locationCells.size(); i++) {
                this.cellInfoString.append("#").append(this.locationCells.get(i).mnc);
                this.cellInfoString.append("|").append(this.locationCells.get(i).lac);
                this.cellInfoString.append("|").append(this.locationCells.get(i).cid);
            }
        }

        for (int i = 1; i < this.cellInfos.size(); i++) {
            CdmaCellData2 cellInfo = this.cellInfos.get(i);
            switch (cellInfo.type) {
                case 1:
                case 3:
                case 4:
                case 5:
                    this.cellInfoString.append("#").append(cellInfo.type);
                    this.cellInfoString.append("|").append(cellInfo.mcc);
                    this.cellInfoString.append("|").append(cellInfo.mnc);
                    this.cellInfoString.append("|").append(cellInfo.lac);
                    this.cellInfoString.append("|").append(cellInfo.getCellId());
                    break;
                case 2:
                    this.cellInfoString.append("#").append(cellInfo.type);
                    this.cellInfoString.append("|").append(cellInfo.mcc);
                    this.cellInfoString.append("|").append(cellInfo.systemId);
                    this.cellInfoString.append("|").append(cellInfo.networkId);
                    this.cellInfoString.append("|").append(cellInfo.baseStationId);
                    break;
            }
        }

        // Example: a second entry of type 3 with mcc 460, mnc 1 and lac 100 produces
        // "#3|460|1|100|" plus its cell id, and dropping the first character removes the leading
        // '#'; an empty builder returns "".
        if (this.cellInfoString.length() > 0) {
            this.cellInfoString.deleteCharAt(0);
        }

        return this.cellInfoString.toString();
    }

    /**
     * Counts a SIM as present when the SIM operator or country ISO is non-empty. Otherwise it
     * falls back to LocationUtil.getSimState and treats codes 0, 2, 3, 4 and 5 as present. A
     * failure in either step falls through, and the result is false when neither check succeeds.
     */
    public final boolean hasSimCard() {

        try {
            if (telephonyManager != null) {
                if (!TextUtils.isEmpty(telephonyManager.getSimOperator())) {
                    return true;
                }

                if (!TextUtils.isEmpty(telephonyManager.getSimCountryIso())) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }

        try {
            int status = LocationUtil.getSimState(LocationUtil.getSimManager(context));
            switch (status) {
                case 0:
                case 4:
                case 2:
                case 5:
                case 3:
                    return true;
            }
        } catch (Throwable ignored) {

        }
        return false;
    }
}
