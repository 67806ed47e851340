/*
 * Groups filter entries under one category string. Both public fields stay null until assigned.
 */
package com.fendevan.data.bean.filter;

import java.util.List;

/**
 * 内置滤镜组信息
 */
public class OldBuiltinFilterInfoGroup  {
	public String Category;
	public List<OldBuiltinFilterInfo> list;
}
