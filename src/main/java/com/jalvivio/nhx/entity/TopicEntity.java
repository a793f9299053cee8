package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 专题
 */
public class TopicEntity implements Serializable {


    /**
     * type : recommend
     * image_url :
     * url :
     * pick_type : 0
     * id : 3
     * title : 哇哦
     * end_time : 1463097027
     * start_time : 1463097023
     * week : 0
     */

    public String type;
    /**
     * image_url and url are empty in the sample, so check for empty as well as null.
     */
    public String image_url;
    public String url;
    public String pick_type;
    public int id;
    public String title;
    public long end_time;
    public long start_time;
    public int week;
    public String banner;
}
