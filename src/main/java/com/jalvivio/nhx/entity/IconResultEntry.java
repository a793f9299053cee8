/*
 * Wrapper holding the IconEntity list under the list field.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

public class IconResultEntry{


    public List<IconEntity> list;
}
