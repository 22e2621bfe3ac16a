/*
 * Holds a feed's name, homepage and feed URL, built by FeedService from a config map.
 */
package org.wiredwidgets.marketplace

class Source {
    String name
    String homepageUrl
    String feedUrl
}
