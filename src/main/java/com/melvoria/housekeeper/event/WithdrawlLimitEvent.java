package com.melvoria.housekeeper.event;

/**
 * description：提现限额
 */
public class WithdrawlLimitEvent {
}
