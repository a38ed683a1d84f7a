/*
 * Callback reporting a click on an item's view and its position.
 */
package com.transsion.tecnospot.interf;

import android.view.View;

public interface RecyclerItemClickListener {


	/**处理item的点击事件*/
	void onItemClick(View view, int position);
}
