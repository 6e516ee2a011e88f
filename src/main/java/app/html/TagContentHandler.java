/*
 * Lets a TagFilter take part in Html.fromHtml parsing. Html reports an unknown tag through
 * handleTag, which hands over the XMLReader. This object then replaces the reader's ContentHandler
 * and keeps the old one as delegate. After that every SAX event is forwarded to the delegate,
 * except start and end elements that the filter's applyTag claims by returning true. Tags parsed
 * before the takeover go only to the original handler. The filter is cast to DefaultTagFilter, so
 * another TagFilter type throws ClassCastException at the first element.
 */
package app.html;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TagContentHandler implements ContentHandler, Html.TagHandler {
    /**
     * Null until handleTag runs; every forwarding method dereferences it, so none may be called
     * before the takeover.
     */
    public ContentHandler delegate;
    /**
     * The text being built, captured once at takeover and handed to the filter with each element.
     */
    public Editable editable;
    public TagFilter filter;

    public TagContentHandler(TagFilter filter) {
        this.filter = filter;
    }

    @Override // org.xml.sax.ContentHandler
    public void characters(char[] ch, int start, int length) throws SAXException {
        this.delegate.characters(ch, start, length);
    }

    @Override // org.xml.sax.ContentHandler
    public void endDocument() throws SAXException {
        this.delegate.endDocument();
    }

    @Override // org.xml.sax.ContentHandler
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // A true result means the filter consumed the closing tag, and the original handler never
        // sees it.
        if (!((DefaultTagFilter) this.filter).applyTag(false, localName, this.editable, null)) {
            this.delegate.endElement(uri, localName, qName);
        }
    }

    @Override // org.xml.sax.ContentHandler
    public void endPrefixMapping(String prefix) throws SAXException {
        this.delegate.endPrefixMapping(prefix);
    }

    @Override // android.text.Html.TagHandler
    public void handleTag(boolean opening, String tag, Editable editable, XMLReader xmlReader) {
        // Takes over the parser's content handler on the first custom tag
        if (this.delegate == null) {
            // The tag that triggers the takeover was already delivered to the original handler, so
            // the filter sees only its closing tag.
            this.editable = editable;
            // The old handler must be read before it is replaced, or the reader would later return
            // this object and forwarding would loop back here.
            this.delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override // org.xml.sax.ContentHandler
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        this.delegate.ignorableWhitespace(ch, start, length);
    }

    @Override // org.xml.sax.ContentHandler
    public void processingInstruction(String target, String data) throws SAXException {
        this.delegate.processingInstruction(target, data);
    }

    @Override // org.xml.sax.ContentHandler
    public void setDocumentLocator(Locator locator) {
        this.delegate.setDocumentLocator(locator);
    }

    @Override // org.xml.sax.ContentHandler
    public void skippedEntity(String name) throws SAXException {
        this.delegate.skippedEntity(name);
    }

    @Override // org.xml.sax.ContentHandler
    public void startDocument() throws SAXException {
        this.delegate.startDocument();
    }

    @Override // org.xml.sax.ContentHandler
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Opening tags pass their attributes to the filter; closing tags pass null.
        if (!((DefaultTagFilter) this.filter).applyTag(true, localName, this.editable, attributes)) {
            this.delegate.startElement(uri, localName, qName, attributes);
        }
    }

    @Override // org.xml.sax.ContentHandler
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        this.delegate.startPrefixMapping(prefix, uri);
    }
}
