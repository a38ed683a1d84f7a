/*
 * Turns HTML into plain text by running the TagSoup parser over it and keeping only character
 * data, so tags and attributes are dropped; for example "<p>Hi <b>there</b></p>" yields "Hi
 * there". A single static handler collects the text, and its buffer is recreated at the start of
 * each parse.
 */
package com.transsion.tecnospot.utils;

import java.io.IOException;
import java.io.StringReader;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class PrefixHelper {

    private static Html2Text html2text = new Html2Text();

    /**
     * Returns null when parsing throws, otherwise the joined text of the whole input.
     */
    public static String stripHTML(String source) {
        try {
            html2text.parse(source);
        } catch (IOException e) {
            return null;
        } catch (SAXException e) {
            return null;
        }
        return html2text.getText();
    }

    private static class Html2Text implements ContentHandler {
        private StringBuffer sb;

        /**
         * Appends the chunk; the parser may call this several times for one text run.
         */
        public void characters(char[] ch, int start, int length) throws SAXException {
            for (int i = 0; i < length; i++)
                sb.append(ch[i + start]);
        }

        /**
         * This and the other empty callbacks ignore their events, which is how markup, skipped
         * entities and processing instructions are left out of the text.
         */
        public void endDocument() throws SAXException {
        }

        public void endElement(String uri, String localName, String name) throws SAXException {
        }

        public void endPrefixMapping(String prefix) throws SAXException {
        }

        public String getText() {
            return sb.toString();
        }

        /**
         * Whitespace the parser reports as ignorable is kept too, so spacing between elements
         * survives.
         */
        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
            sb.append(ch, start, length);
        }

        public void parse(String source) throws IOException, SAXException {
            Parser parser = new Parser();
            parser.setContentHandler(this);
            // A fresh buffer per call keeps text from an earlier input out of this result.
            sb = new StringBuffer();
            parser.parse(new InputSource(new StringReader(source)));
        }

        public void processingInstruction(String target, String data)
                throws SAXException {
        }

        public void setDocumentLocator(Locator locator) {
        }

        public void skippedEntity(String name) throws SAXException {
        }

        public void startDocument() throws SAXException {
        }

        public void startElement(String uri, String localName, String name,
                                 Attributes atts) throws SAXException {
        }

        public void startPrefixMapping(String prefix, String uri)
                throws SAXException {
        }
    }
}
