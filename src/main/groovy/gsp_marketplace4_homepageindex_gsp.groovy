/*
 * Renders the homepage view: a captured head that selects the "main" layout and sets a title, then
 * a captured body with a banner, one block per item of featuredList and two passes over newsList.
 * Fixed HTML fragments are printed by index through printHtmlPart, with dynamic values written to
 * codecOut between them. For each featured entry, description and title strings are built and
 * escaped once, then written several times into the markup.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_marketplace4_homepageindex_gsp extends GroovyPage {
    /**
     * One shared static map for every instance; init assigns it to jspTags.
     */
    public static final Map JSP_TAGS = new HashMap()
    public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
    public static final long LAST_MODIFIED = 1334225449587L
    public static final String DEFAULT_CODEC = null


    public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/homepage/index.gsp" }
    public Object run() {
        Writer out = getOut()
        Writer codecOut = getCodecOut()
        registerSitemeshPreprocessMode()
        printHtmlPart(0)
        createTagBody(1, {->
            printHtmlPart(1)
            // Writes a meta tag named layout with content main; the closing-slash attribute makes
            // the empty tag self-close.
            invokeTag('captureMeta','sitemesh',11,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("main")],-1)
            printHtmlPart(2)
            // Registers body closure 2, which prints fragment 3; captureTitle on the next line
            // renders body 2.
            createClosureForHtmlPart(3, 2)
            invokeTag('captureTitle','sitemesh',13,[:],2)
            printHtmlPart(4)
        })
        invokeTag('captureHead','sitemesh',14,[:],1)
        printHtmlPart(4)
        createTagBody(1, {->
            printHtmlPart(5)
            codecOut.print(resource(dir: 'images', file: 'banner_L.png'))
            printHtmlPart(6)
            codecOut.print(resource(dir: 'images', file: 'banner_C_split.png'))
            printHtmlPart(7)
            codecOut.print(resource(dir: 'images', file: 'banner_R.png'))
            printHtmlPart(8)
            for( entry in featuredList) {
                printHtmlPart(9)
                // Starting from an empty string means a null description still gives a String for
                // the appends and replace calls below.
                def desc = ""
                if(entry.description != null)
                    desc = entry.description
                // typeImg and type are fixed here and never changed, so every entry shows
                // other.png and the type other.
                def typeImg = "other.png"
                printHtmlPart(10)
                // Body 3 is passed to sec:ifAllGranted with ROLE_ADMIN, so the extension lines are
                // added to desc only when that tag runs the body.
                createTagBody(3, {->
                    printHtmlPart(11)
                    if(entry.ext.size() > 0) {
                        desc += "<br><br><i><p>Extensions:</p>"
                        // Namespaces are sorted by key; each is labelled with its value from
                        // featuredList.namespaces. For ext [b:[k:'v']] this appends the line
                        // "b(...):" and then an indented "k = v".
                        entry.ext.sort { it.key }.each { ns ->
                            desc += "<p>&nbsp;&nbsp;" + ns.key + "(" + featuredList.namespaces[ns.key] + "):</p>"
                            ns.value.each {
                                desc += "<p>&nbsp;&nbsp;&nbsp;&nbsp;${it.key} = ${it.value}</p>"
                            }
                        }
                        desc += "</i>"
                    }
                    printHtmlPart(10)
                })
                invokeTag('ifAllGranted','sec',44,['roles':("ROLE_ADMIN")],3)
                printHtmlPart(12)
                // Quotes are replaced before the entity replacements, so the added backslashes
                // stay as they are. A double quote becomes two backslash-escaped single quotes:
                // a"b becomes a\'\'b. Then a<b becomes a&lt;b, and newlines become a literal \n.
                // The extension markup added above is entity-escaped here as well.
                desc = desc.replace("'", "\\\'").replace("\"", "\\\'\\\'").replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\n","\\n")
                def title = ""
                if(entry.title != null)
                   title = entry.title
                // The title gets the same escaping as desc; its newline replacement is done
                // separately on the next line.
                title = title.replace("'", "\\\'").replace("\"", "\\\'\\\'").replace("&","&amp;").replace("<","&lt;").replace(">","&gt;")
                title = title.replace("\n","\\n")
                def type = "other"
                printHtmlPart(13)
                // With a url, the image and text are written between fragments 14 to 18; without
                // one, between fragments 19 to 21.
                if(entry.url != null) {
                    printHtmlPart(14)
                    codecOut.print(entry.url?.encodeAsHTML())
                    printHtmlPart(15)
                    codecOut.print(resource(dir: 'images', file: 'temp.png'))
                    printHtmlPart(16)
                    codecOut.print(title)
                    printHtmlPart(17)
                    codecOut.print(desc)
                    printHtmlPart(18)
                } else {
                    printHtmlPart(19)
                    codecOut.print(resource(dir: 'images', file: 'temp.png'))
                    printHtmlPart(20)
                    codecOut.print(title)
                    printHtmlPart(17)
                    codecOut.print(desc)
                    printHtmlPart(21)
                }
                printHtmlPart(22)
                // The images directory path is printed first and typeImg is appended to it.
                codecOut.print(resource(dir: 'images', file: '/'))
                codecOut.print(typeImg)
                printHtmlPart(23)
                codecOut.print(type)
                printHtmlPart(24)
                if(entry.url != null) {
                    printHtmlPart(25)
                    codecOut.print(title)
                    printHtmlPart(17)
                    codecOut.print(desc)
                    printHtmlPart(26)
                    codecOut.print(entry.url?.encodeAsHTML())
                    printHtmlPart(27)
                    // The raw title is HTML-encoded here, not the quote-escaped title built above.
                    codecOut.print(entry.title?.encodeAsHTML())
                    printHtmlPart(28)
                } else {
                    printHtmlPart(25)
                    codecOut.print(title)
                    printHtmlPart(17)
                    codecOut.print(desc)
                    printHtmlPart(29)
                    codecOut.print(entry.title?.encodeAsHTML())
                    printHtmlPart(30)
                }
                printHtmlPart(31)
                // The source link is written only when the entry has a source.
                if(entry.source != null) {
                    printHtmlPart(32)
                    codecOut.print(entry.source.homepageUrl?.encodeAsHTML())
                    printHtmlPart(27)
                    codecOut.print(entry.source.name?.encodeAsHTML())
                    printHtmlPart(33)
                }
                printHtmlPart(34)
                codecOut.print(entry.url?.encodeAsHTML())
                printHtmlPart(35)
                codecOut.print(resource(dir: 'images', file: 'download.png'))
                printHtmlPart(36)
                codecOut.print(createLink(uri: '/details/'))
                printHtmlPart(37)
                codecOut.print(resource(dir: 'images', file: 'information.png'))
                printHtmlPart(38)
                codecOut.print(resource(dir: 'images', file: 'favorites_add.png'))
                printHtmlPart(39)
            }
            printHtmlPart(40)
            // each loop keeps its own status counter
            loop:{
                int index = 0
                // The first pass writes one url/title link per news item.
                for( entry in newsList) {
                    printHtmlPart(41)
                    codecOut.print(entry.url?.encodeAsHTML())
                    printHtmlPart(27)
                    codecOut.print(entry.title?.encodeAsHTML())
                    printHtmlPart(42)
                    index++
                }
            }
            printHtmlPart(43)
            loop:{
                int index = 0
                // The second pass writes each item's publishedDate, in the same order as the
                // links.
                for( entry in newsList) {
                    printHtmlPart(44)
                    codecOut.print(entry.publishedDate)
                    printHtmlPart(45)
                    index++
                }
            }
            printHtmlPart(46)
        })
        // captureBody renders body 1, which holds everything from the banner down.
        invokeTag('captureBody','sitemesh',119,[:],1)
        printHtmlPart(47)
    }
    protected void init() {
        this.jspTags = JSP_TAGS
    }

}
