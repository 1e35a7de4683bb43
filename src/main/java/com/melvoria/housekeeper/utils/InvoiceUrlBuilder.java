/*
 * Builds the invoice-list page address from the configured H5 host. The current time in ms makes
 * each URL different, and Uri.encode escapes the taxpayer number.
 */
package com.melvoria.housekeeper.utils;

import android.net.Uri;

import app.common.AppConfig;

public class InvoiceUrlBuilder {
    private InvoiceUrlBuilder() {
    }

    /** The H5 page of the merchant's e-invoice service for taxpayer number tin. */
    public static String buildInvoiceUrl(String tin) {
        return AppConfig.getH5HostUrl() + "/pages-invoice/invoice-list?queryTime=" + System.currentTimeMillis()
                + "&tin=" + Uri.encode(tin);
    }
}
