package org.wiredwidgets.marketplace

import groovy.json.JsonOutput

class Entry {
    String title
    String description
    String url
    String imageUrl
    Date publishedDate
    Source source
    /** namespace URI -> element name -> text, from the item's elements outside RSS's own namespace */
    Map<String, Map<String, String>> ext = [:]

    String toJson() { JsonOutput.toJson(this) }
}
