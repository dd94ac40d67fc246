/*
 * Plain holder for one feed entry; RssParser fills title, description and link.
 */
package com.ralbemex.RSS;

public class RssItem {

    public String title;
    public String description;
    public String link;
    public int image;

    public RssItem() {
    }
}
