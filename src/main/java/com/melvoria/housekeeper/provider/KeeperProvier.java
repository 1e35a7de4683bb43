/*
 * Subclasses FileProvider without adding any code, so it behaves exactly as FileProvider.
 */
package com.melvoria.housekeeper.provider;

import androidx.core.content.FileProvider;

public class KeeperProvier extends FileProvider {
}
