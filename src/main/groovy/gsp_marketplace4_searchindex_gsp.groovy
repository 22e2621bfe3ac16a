/*
 * Renders the search results page inside the Sitemesh main layout from the model values listing
 * and searchText. The body first collects listing.exceptions into a quoted array literal, then
 * prints the result count, the encoded search text and banner images. It then loops over each
 * entry to build an escaped description and title, pick an image, and write linked or unlinked
 * markup with source, download and details links. The description is shared with a
 * sec:ifAllGranted body closure, which can extend it before escaping.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage
import org.wiredwidgets.marketplace.RegistrationController

class gsp_marketplace4_searchindex_gsp extends GroovyPage {
public static final Map JSP_TAGS = new HashMap()
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1334225449644L
public static final String DEFAULT_CODEC = null
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/search/index.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
createTagBody(1, {->
printHtmlPart(1)
invokeTag('captureMeta','sitemesh',12,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("main")],-1)
printHtmlPart(2)
createClosureForHtmlPart(3, 2)
invokeTag('captureTitle','sitemesh',15,[:],2)
printHtmlPart(4)
})
invokeTag('captureHead','sitemesh',15,[:],1)
printHtmlPart(4)
createTagBody(1, {->
printHtmlPart(2)

        def errors = "";
        def err = '';
        listing.exceptions.each() { err = it;
            // Quotes are backslash-escaped, with a double quote becoming two escaped single
            // quotes. &, < and > are then entity-encoded, & first so the new entities are not
            // encoded twice, and newlines become a literal \n; e.g. a<b becomes a&lt;b.
            err=err.replace("'","\\\'").replace("\"","\\\'\\\'").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "\\n");
            errors = errors + "'" + err + "'," ;
        }
        // Each message keeps a trailing comma, so messages x and y yield ['x','y',] and no
        // messages yield [].
        errors = "[" + errors + "]"
        
printHtmlPart(5)
codecOut.print(listing.size())
printHtmlPart(6)
codecOut.print(searchText?.encodeAsHTML())
printHtmlPart(7)
// The error array and its count are written only when at least one exception was recorded.
if(listing.exceptions.size() > 0) {
printHtmlPart(8)
codecOut.print(errors)
printHtmlPart(9)
codecOut.print(listing.exceptions.size())
printHtmlPart(10)
}
printHtmlPart(11)
codecOut.print(resource(dir: 'images', file: 'banner_L.png'))
printHtmlPart(12)
codecOut.print(resource(dir: 'images', file: 'banner_C.png'))
printHtmlPart(13)
codecOut.print(resource(dir: 'images', file: 'banner_R.png'))
printHtmlPart(14)
for( entry in listing ) {
printHtmlPart(15)

        def desc = "";
        if( entry.description != null ) {
            desc = entry.description;
        }
        def typeImg = "other.png"
    
printHtmlPart(16)
createTagBody(3, {->
printHtmlPart(17)
// This mutates the outer desc, so the extension lines, sorted by namespace key and labelled from
// listing.namespaces, appear only if the admin tag renders this body, and they are escaped below
// along with the rest.
if(entry.ext.size() > 0 && listing != null && listing.namespaces != null) {
                        desc +=  '<br><br><i><p>Extensions:</p>'
                        entry.ext.sort{it.key}.each { ns ->
                            desc = desc + '<p>&nbsp;&nbsp;' + ns.key +'(' + listing.namespaces[ns.key] + '):</p>'
                            ns.value.each {
                                desc = desc + "<p>&nbsp;&nbsp;&nbsp;&nbsp;${it.key} = " + it.value + "</p>"
                            }
                        }
                        desc +=  '</i>'
                    }
printHtmlPart(16)
})
invokeTag('ifAllGranted','sec',62,['roles':("ROLE_ADMIN")],3)
printHtmlPart(16)

        // escape any text that may have special characters
        desc = desc.replace("'","\\\'").replace("\"","\\\'\\\'").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "\\n");
         // escape any text that may have special characters
        def title = "";  
        // desc and title both get the same escaping as the error messages and are later printed
        // with no further encoding.
        if( entry.title != null ) {
            title = entry.title;
        }
        title = title.replace("'","\\\'").replace("\"","\\\'\\\'").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "\\n");
        def typeMap = RegistrationController.generateResourceTypeMap();
        def type = entry?.ext['http://wiredwidgets.org/rem2/rss-ext/']?.type
        // A missing type, or one absent from the generated map, falls back to 'other'.
        if (type == null || typeMap[type] == null) {
            type = 'other'
        }
       
          
        
          String imageSrc = "${entry.imageUrl}"
          // Without an imageUrl, the resolved type's thumbnail from the map becomes the image
          // file.
          if(entry.imageUrl == null) {
              imageSrc = "${resource(dir: 'images', file: "${typeMap[type]?.thumbnail}")}"
          }
        
      
printHtmlPart(18)
if(entry.url != null) {
printHtmlPart(19)
codecOut.print(entry.url?.encodeAsHTML())
printHtmlPart(20)
codecOut.print(imageSrc?.encodeAsHTML())
printHtmlPart(21)
codecOut.print(title)
printHtmlPart(22)
codecOut.print(desc)
printHtmlPart(23)
} else {
printHtmlPart(24)
codecOut.print(imageSrc?.encodeAsHTML())
printHtmlPart(25)
codecOut.print(title)
printHtmlPart(22)
codecOut.print(desc)
printHtmlPart(26)
}
printHtmlPart(27)
if(entry.url != null) {
printHtmlPart(28)
codecOut.print(title)
printHtmlPart(22)
codecOut.print(desc)
printHtmlPart(29)
codecOut.print(entry.url?.encodeAsHTML())
printHtmlPart(30)
codecOut.print(entry.title?.encodeAsHTML())
printHtmlPart(31)
} else {
printHtmlPart(28)
codecOut.print(title)
printHtmlPart(22)
codecOut.print(desc)
printHtmlPart(32)
codecOut.print(entry.title?.encodeAsHTML())
printHtmlPart(33)
}
printHtmlPart(34)
if(entry.source != null) {
printHtmlPart(35)
codecOut.print(entry.source.homepageUrl?.encodeAsHTML())
printHtmlPart(30)
codecOut.print(entry.source.name?.encodeAsHTML())
printHtmlPart(36)
}
printHtmlPart(37)
codecOut.print(entry.url?.encodeAsHTML())
printHtmlPart(38)
codecOut.print(resource(dir: 'images', file: 'download.png'))
printHtmlPart(39)
// The details link carries the whole entry, serialized by toJson, as a request parameter.
codecOut.print(createLink(controller:'details', action:'index', params:[entry: entry.toJson()]))
printHtmlPart(40)
codecOut.print(resource(dir: 'images', file: 'information.png'))
printHtmlPart(41)
}
printHtmlPart(42)
})
invokeTag('captureBody','sitemesh',122,[:],1)
printHtmlPart(43)
}
/**
 * Hands the shared static JSP_TAGS map to the page as its JSP tag registry.
 */
protected void init() {
	this.jspTags = JSP_TAGS
}
}
