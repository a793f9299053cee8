/*
 * Wraps the list of ShortUsedResult entries under data.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

/**
 * 快捷链接
 */
public class ShortUsedListResult<T> {

    public List<ShortUsedResult> data;

}
