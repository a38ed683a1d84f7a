/*
 * Stand-in for KefirBB's BBProcessorFactory (the BBCode library, which no registry serves): makes
 * the processor that turns a post's BBCode into HTML. It knows the codes the post views draw: text
 * styles, links, pictures, quotes, colours, sizes, fonts, alignment, hidden parts, user links,
 * videos and attachments; line breaks become <br/> and the text's own markup characters are
 * escaped. A configuration stream is not read: every processor uses these codes.
 */
package ru.perm.kefir.bbcode;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BBProcessorFactory {

    private static final BBProcessorFactory INSTANCE = new BBProcessorFactory();

    private static final Pattern PLAIN = Pattern.compile("\\[(/?)(b|i|u|center|left|right|indent|hide)\\]");
    private static final Pattern CONTENT = Pattern.compile("\\[(url|img|attach|video)\\](.*?)\\[/\\1\\]", Pattern.DOTALL);
    private static final Pattern VALUED = Pattern.compile("\\[(url|color|size|font|quote|user|video)=\"?([^\\]\"]*)\"?\\]");
    private static final Pattern CLOSE = Pattern.compile("\\[/(url|color|size|font|quote|user|video)\\]");

    public static BBProcessorFactory getInstance() {
        return INSTANCE;
    }

    public TextProcessor create() {
        return BBProcessorFactory::toHtml;
    }

    public TextProcessor create(InputStream configuration) {
        return create();
    }

    private static String toHtml(String source) {
        String text = source.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        text = PLAIN.matcher(text).replaceAll("<$1$2>");
        StringBuffer sb = new StringBuffer();
        Matcher m = CONTENT.matcher(text);
        while (m.find()) {
            String value = m.group(2).trim();
            String html;
            switch (m.group(1)) {
                case "url":
                    html = "<a href=\"" + value + "\">" + value + "</a>";
                    break;
                case "img":
                    html = "<img src=\"" + value + "\"/>";
                    break;
                case "attach":
                    html = "<attach src=\"" + value + "\"></attach>";
                    break;
                default:
                    html = "<video href=\"" + value + "\">" + value + "</video>";
                    break;
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(html));
        }
        m.appendTail(sb);
        text = sb.toString();
        sb.setLength(0);
        m = VALUED.matcher(text);
        while (m.find()) {
            String value = m.group(2);
            String html;
            switch (m.group(1)) {
                case "url":
                    html = "<a href=\"" + value + "\">";
                    break;
                case "color":
                    html = "<font color=\"" + value + "\">";
                    break;
                case "size":
                    html = "<font size=\"" + value + "\">";
                    break;
                case "font":
                    html = "<font face=\"" + value + "\">";
                    break;
                case "quote":
                    html = "<myquote>";
                    break;
                case "user":
                    html = "<user href=\"" + value + "\">";
                    break;
                default:
                    html = "<video href=\"" + value + "\">";
                    break;
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(html));
        }
        m.appendTail(sb);
        text = sb.toString();
        sb.setLength(0);
        m = CLOSE.matcher(text);
        while (m.find()) {
            String tag = m.group(1);
            String html = "url".equals(tag) ? "</a>" : "quote".equals(tag) ? "</myquote>"
                    : "color".equals(tag) || "size".equals(tag) || "font".equals(tag) ? "</font>" : "</" + tag + ">";
            m.appendReplacement(sb, Matcher.quoteReplacement(html));
        }
        m.appendTail(sb);
        return sb.toString().replace("\r\n", "\n").replace("\n", "<br/>");
    }
}
