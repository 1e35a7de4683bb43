/*
 * Tracks the serving cells and the last GPS fix to decide when a new location query is worth
 * sending. update fills the shared Request2 from the latest radio snapshot. It returns that
 * request only when there is a main cell and either no earlier query exists, the device has moved
 * beyond an accuracy-dependent range, or a main cell has changed; otherwise it returns null. On a
 * query it pushes the cells to GeoUtil and merges the main cells into a history of at most three,
 * which is copied into the returned request.
 */
package com.brivono.core;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public final class LocationData {
    /**
     * Single instance reused by every update call, so a Request2 returned earlier is overwritten
     * by the next call.
     */
    private Request2 cellInfo = new Request2();
    /**
     * Main cells recorded at the last query, compared with the current ones to detect a cell
     * change.
     */
    private CellData oldInterCell;
    private CellData newInterCell;
    /**
     * 上次GPS查询记录-用于比较位置相对变化
     */
    private GpsRecord2 lastQuery;

    /**
     * 历史主小区，最多3个
     */
    private final List<CellData> cellHistory = new ArrayList<>(3);


    /**
     * 合并小区
     *
     * @param info 小区信息
     */
    private void mergeCells(Request2 info) {
        // Holds the history's lock across both the merge and the copy into historyMainCellList.
        synchronized (cellHistory) {
            for (CellData cellData : info.cells) {
                if (cellData != null && cellData.isMain) {
                    // 和以前缓存的主服务小区合并
                    CellData cell = cellData.copy();
                    // Stamped with the boot-relative clock; addCell compares these values to find
                    // the oldest entry.
                    cell.updateTime = SystemClock.elapsedRealtime();
                    addCell(cell);
                }
            }

            // Cleared before copying, so the request carries exactly the current history and
            // nothing from earlier calls.
            cellInfo.historyMainCellList.clear();
            cellInfo.historyMainCellList.addAll(cellHistory);
        }
    }

    /**
     * 最多3个小区
     *
     * @param cell 小区信息
     */
    private void addCell(CellData cell) {
        if (cell == null) {
            return;
        }
        int cellCount = cellHistory.size();
        if (cellCount != 0) {
            int replaceCellIndex = -1;
            long oldestTimeStamp = Long.MAX_VALUE;
            for (int i = 0; i < cellCount; i++) {
                CellData historyCell = cellHistory.get(i);
                // A cell equal to a stored one only refreshes that entry's timestamp and is never
                // added a second time.
                if (cell.equals(historyCell)) {
                    // 存在相同LAC+CID的基站信息, 只做timestamp更新,如果有更新的timestamp以新的timestamp为准
                    int timestamp = cell.timestamp;
                    if (timestamp != historyCell.timestamp) {
                        historyCell.updateTime = timestamp;
                        historyCell.timestamp = timestamp;
                    }
                    return;
                } else {
                    // Keeps the smallest updateTime; on a tie the later index wins because the
                    // equality check runs after min. Example: times 100, 50, 80 give index 1 with
                    // oldest 50.
                    long newestTimeStamp = Math.min(oldestTimeStamp, historyCell.updateTime);
                    if (newestTimeStamp == historyCell.updateTime) {
                        replaceCellIndex = i;
                    }
                    oldestTimeStamp = newestTimeStamp;
                }
            }
            if (replaceCellIndex < 0) {
                return;
            }
            // With three entries, a newcomer replaces the oldest only if its updateTime is newer:
            // with times 100, 50, 80, a cell at 200 evicts the 50 entry, while one at 40 is
            // dropped.
            if (cellCount >= 3) {// 达到最多历史小区个数
                if (cell.updateTime <= oldestTimeStamp || replaceCellIndex >= cellCount) {
                    return;
                }
                cellHistory.remove(replaceCellIndex);
            }
        }
        // Below three entries the cell is simply appended.
        cellHistory.add(cell);
    }

    /**
     * 是否已远离上次查询位置
     */
    private boolean isQueryStale(GpsRecord2 record) {
        // The allowed movement grows as the accuracy value gets worse: above 10 gives 2000, above
        // 2 gives 500, otherwise 100, in the units of distanceTo. Example: accuracy 5 and a
        // distance of 600 from lastQuery counts as stale.
        float pseudoRange;
        float distance = record.accuracy;
        if (distance > 10.0f) {
            pseudoRange = 2000.0f;
        } else if (distance > 2.0f) {
            pseudoRange = 500.0f;
        } else {
            pseudoRange = 100.0f;
        }
        return record.distanceTo(lastQuery) > pseudoRange;
    }

    /**
     * An empty snapshot clears the shared request and returns null. The lastQuery null check runs
     * first, so isQueryStale is only reached with a non-null lastQuery.
     */
    final Request2 update(GpsRecord2 gpsRecord, boolean empty, byte radio, String operator, List<CellData> cellDataList) {
        if (empty) {
            cellInfo.reset();
            return null;
        }

        // 数据补全
        cellInfo.set(radio, operator, cellDataList);
        if (cellInfo.mainCell == null) {
            // 没有主小区则不查询
            return null;
        }

        // 如果是相同的坐标（距离过短）则不触发查询
        if (lastQuery == null
                || (isQueryStale(gpsRecord))
                || !Request2.isSameCell(this.cellInfo.mainOldInterCell, this.oldInterCell)
                || !Request2.isSameCell(this.cellInfo.mainNewInterCell, this.newInterCell)) {
            // Records the cells and fix that triggered this query, so the next call measures
            // change against them.
            this.oldInterCell = cellInfo.mainOldInterCell;
            this.newInterCell = cellInfo.mainNewInterCell;
            this.lastQuery = gpsRecord;

            GeoUtil.pushRecords(cellInfo.cells);

            mergeCells(this.cellInfo);

            return cellInfo;
        }

        return null;
    }

    public static final class Request2 {

        public byte radio;

        public String operator;

        public CellData mainCell;

        public CellData mainOldInterCell;

        public CellData mainNewInterCell;

        public List<CellData> cells = new ArrayList<>();

        /**
         * 历史主小区信息
         */
        public List<CellData> historyMainCellList = new ArrayList<>();


        /**
         * Two nulls match and a single null does not; otherwise cells of the same kind compare by
         * their identifiers, and cells of different kinds never match.
         */
        public static boolean isSameCell(CellData cell1, CellData cell2) {
            if (cell1 == null || cell2 == null) {
                return cell1 == null == (cell2 == null);
            }
            if ((cell1 instanceof CellPayload) && (cell2 instanceof CellPayload)) {
                CellPayload c1 = (CellPayload) cell1;
                CellPayload c2 = (CellPayload) cell2;
                return c1.lac == c2.lac && c1.cid == c2.cid;
            } else if ((cell1 instanceof CdmaCellData) && (cell2 instanceof CdmaCellData)) {
                CdmaCellData c1 = (CdmaCellData) cell1;
                CdmaCellData c2 = (CdmaCellData) cell2;
                return c1.bid == c2.bid && c1.nid == c2.nid && c1.sid == c2.sid;
            } else if ((cell1 instanceof LteCellData) && (cell2 instanceof LteCellData)) {
                LteCellData c1 = (LteCellData) cell1;
                LteCellData c2 = (LteCellData) cell2;
                return c1.lac == c2.lac && c1.cid == c2.cid;
            } else if ((cell1 instanceof NeighborPayload) && (cell2 instanceof NeighborPayload)) {
                NeighborPayload c1 = (NeighborPayload) cell1;
                NeighborPayload c2 = (NeighborPayload) cell2;
                return c1.lac == c2.lac && c1.cid == c2.cid;
            } else {
                return false;
            }
        }

        public final void reset() {
            radio = 0;
            operator = "";
            mainCell = null;
            mainOldInterCell = null;
            mainNewInterCell = null;
            cells.clear();
            historyMainCellList.clear();
        }

        /**
         * Starts from reset, so nothing survives from the previous snapshot, and a null list
         * leaves every cell field null.
         */
        public final void set(byte radio, String operator, List<CellData> cells) {
            reset();
            this.radio = radio;
            this.operator = operator;
            if (cells != null) {
                this.cells.addAll(cells);
                //遍历小区 获得MainOldInterCell和MainNewInterCell
                for (CellData cell : this.cells) {
                    // If several main cells of one kind are present, the last one in the list
                    // wins.
                    if (!cell.isNewInter && cell.isMain) {
                        this.mainOldInterCell = cell;
                    } else if (cell.isNewInter && cell.isMain) {
                        this.mainNewInterCell = cell;
                    }
                }
            }
            // Prefers the old-inter main cell and falls back to the new-inter one; update skips
            // the query when both are null.
            this.mainCell = this.mainOldInterCell == null ? mainNewInterCell : this.mainOldInterCell;
        }

        @Override
        public final String toString() {
            return "CellInfo{" +
                    "radio=" + radio +
                    ", operator='" + operator + '\'' +
                    ", mainCell=" + mainCell +
                    ", mainOldInterCell=" + mainOldInterCell +
                    ", mainNewInterCell=" + mainNewInterCell +
                    ", cells=" + cells +
                    ", historyMainCellList=" + historyMainCellList +
                    '}';
        }
    }

}
