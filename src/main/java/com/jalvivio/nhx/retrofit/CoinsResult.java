/*
 * Response payload holding an unpaged list of coin entries under list.
 */
package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.entity.CoinsEntity;

import java.util.List;

public class CoinsResult {
    public List<CoinsEntity> list;
}
