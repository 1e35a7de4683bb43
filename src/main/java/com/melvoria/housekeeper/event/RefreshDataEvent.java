package com.melvoria.housekeeper.event;

/**
 * description：刷新数据
 */
public class RefreshDataEvent {
}
