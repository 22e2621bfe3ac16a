package org.wiredwidgets.marketplace

class Listing extends ArrayList<Entry> {
    /** one message per source that could not be read */
    List<String> exceptions = []
    /** namespace URI -> the prefix the feeds declare for it */
    Map<String, String> namespaces = [:]
}
