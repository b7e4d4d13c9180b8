/*
 * Holds the contract constants for the download_info table: a content authority, its content URI
 * and MIME types, a default sort and the column names, with BaseColumns adding _ID. The column
 * strings mirror the table DBHelper creates, so renaming a column there needs the same rename
 * here.
 */
package com.drabedex.android.songs.DBHelper;

import android.net.Uri;
import android.provider.BaseColumns;

public final class Employees {
	   // This class cannot be instantiated
	   private Employees() {
	   }

	   public static final String AUTHORITY = "com.drabedex.provider.Employees";

	   // download_info table
	   public static final class Employee implements BaseColumns {

	       // This class cannot be instantiated
	       private Employee() {
	       }

	       /**
	        * The last path segment is the table name, download_info.
	        */
	       public static final Uri CONTENT_URI = Uri.parse("content://"
	               + AUTHORITY + "/download_info");

	       public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.amaker.download_infos";

	       public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.amaker.download_infos";

	       // Sort by thread id
	       public static final String DEFAULT_SORT_ORDER = "thread_id DESC";

	       // Table columns
	       public static final String thread_id = "thread_id";

	       public static final String start_pos = "start_pos";

	       public static final String end_pos = "end_pos";

	       public static final String compelete_size="compelete_size";
	       
	       public static final String url="url";

	   }

}
