/*
 * Lets a WrapperTagHandler see the elements of text parsed by Html.fromHtml, not just the unknown
 * tags. Registered as the Html.TagHandler, it takes over the XMLReader in its first handleTag call
 * and keeps the reader's previous handler as delegate. After that, start and end elements go to
 * the tag handler first and reach the delegate only when it returns false. All other SAX events
 * are forwarded unchanged, so each of them needs handleTag to have set delegate first.
 */
package com.elrotia.pay.views.html;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WrapperContentHandler implements ContentHandler, Html.TagHandler {
    public ContentHandler delegate;
    /**
     * Output captured on the first handleTag call and handed to the tag handler for every later
     * element.
     */
    public Editable editable;
    public WrapperTagHandler tagHandler;

    public WrapperContentHandler(WrapperTagHandler tagHandler) {
        this.tagHandler = tagHandler;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        delegate.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        delegate.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Closing tags carry no attributes, so null is passed.
        if (!tagHandler.handleTag(false, localName, editable, null)) {
            delegate.endElement(uri, localName, qName);
        }
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        delegate.endPrefixMapping(prefix);
    }


    /**
     * 首次调用时接管XMLReader原有的ContentHandler，并把自身设为新的处理器
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Runs once. The element whose callback triggered the swap has already been processed by
        // the delegate, and later calls find delegate set and change nothing.
        if (delegate == null) {
            editable = output;
            delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        delegate.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        delegate.processingInstruction(target, data);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        delegate.setDocumentLocator(locator);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        delegate.skippedEntity(name);
    }

    @Override
    public void startDocument() throws SAXException {
        delegate.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (!tagHandler.handleTag(true, localName, editable, attributes)) {
            delegate.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        delegate.startPrefixMapping(prefix, uri);
    }
}
