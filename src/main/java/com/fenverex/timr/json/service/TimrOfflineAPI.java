package com.fenverex.timr.json.service;

import com.fenverex.timr.json.model.AccountInfo;

/**
 * Exposes only getAccountInfo of what TimrJsonOfflineAPI offers.
 */
public interface TimrOfflineAPI {
	/**
	 * Get account information for the current user.
	 */
	AccountInfo getAccountInfo();
}
