/*
 * Opens a TableDao over the SdkConfig database when constructed. Reads the CarTable rows matching
 * CarTable's selection.
 */
package com.autonavi.tbt;

import android.content.Context;

import java.util.List;

public class SdkDatabase {

	private Context context = null;

	private TableDao dao = null;

	public SdkDatabase(Context context) {
		this.context = context;
		dao = createDao(this.context);

	}

	/**
	 * On failure this reports and returns null. queryList then catches the exception from the null
	 * dao and returns null rather than a list.
	 */
	private TableDao createDao(Context mContext) {
		TableDao dao = null;
		try {
			DatabaseConfig databaseConfig = SdkConfig.getInstance();
			dao = new TableDao(mContext, databaseConfig);
		} catch (Throwable e) {
			ErrorReporter.report(e, "SDKDB", "getDB");
			e.printStackTrace();	
			dao = null;
		}
		return dao;
	}

	public List queryList() {
		List list = null;
		try {
			TableEntity tableEntity = new CarTable();
			String selection = CarTable.getSelection();
			list = dao.query(selection, tableEntity);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return list;
	}
}
