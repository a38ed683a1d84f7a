/*
 * Wraps a DOM Element, passing it with 1 to DomNodeWrapper and keeping a typed reference in
 * element.
 */
package app.xml;

import org.w3c.dom.Element;

import app.dom.DomNodeWrapper;

public final class XmlElementNode extends DomNodeWrapper implements XmlNodeEntry {
    public final Element element;

    public XmlElementNode(Element p) {
        super(p, 1);
        this.element = p;
    }
}
