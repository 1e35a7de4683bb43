package com.melvoria.housekeeper.event;

/**
 * description：财务管理eventBus
 */
public class FinanceManagementEvent {
}
