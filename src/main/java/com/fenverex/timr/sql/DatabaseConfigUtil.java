/*
 * Run as a standalone program to write the OrmLite config file ormlite_config.txt.
 */
package com.fenverex.timr.sql;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {

	public static void main(String[] args) throws Exception {
		writeConfigFile("ormlite_config.txt");
	}
}
