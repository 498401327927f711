/*
 * Menu row data: a title, a subtitle, a type code starting at 0 and a click handler.
 */
package com.quanetec.beatpoker.model;

import android.view.View;

// 菜单数据
public class MenuItem {

	// 标题
	public String title;

	// 副标题
	public String subtitle;
	public int type=0;

	public View.OnClickListener clickListener;
}
