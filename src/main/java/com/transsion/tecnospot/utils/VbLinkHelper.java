/*
 * Parses link strings shaped like "vb:verb/name=value/name=value" into a VbLink holding an enum
 * verb and a map of parameters. Verb literals are looked up in a static map built from VbLinkVerb
 * when the class loads. For example, "vb:showthread/threadid=102604" gives SHOWTHREAD with
 * {threadid=102604}.
 */
package com.transsion.tecnospot.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VbLinkHelper {

    /**
     * Keyed by each verb's literal; NOOP is stored under "".
     */
    private static final Map verbs = new HashMap();
    static {
        for (VbLinkVerb i : VbLinkVerb.values()) {
            verbs.put(i.literal, i);
        }
    }

    /**
     * The class allows lowercase letters, commas and underscores; only the first match in the path
     * is used.
     */
    private static Pattern verbExpression = Pattern.compile("vb:([a-z,_]+)");
    /**
     * Names and values may hold letters, digits and commas; every "/name=value" pair in the path
     * is collected.
     */
    private static Pattern parameterExpression = Pattern .compile("/([a-z,A-Z,0-9]+)=([a-z,A-Z,0-9]+)");

    public enum VbLinkVerb {
        SHOWTHREAD("showthread"), FORUMDISPLAY("forumdisplay"), FORUM("forum"),
        BLOG("blog"), BLOGENTRY("entry"), INDEX("index"), ARTICLE("content"),
        ALBUM("album"), SENDMESSAGE("sendmessage"), SEARCH("search"),
        LOGIN("login"), REGISTER("register"), PRIVATE("private"),
        PROFILE("profile"), MEMBER("member"), NEWBLOG("blog_post"),
        NEWTHREAD("newthread"), NEWREPLY("newreply"), SUBSCRIPTION("subscription"),
        LIST("list"), NOOP(""); // no operation

        private String literal;

        VbLinkVerb(String literal) {
            this.literal = literal;
        }
    }

    public static class VbLink {
        /**
         * Stays NOOP when the path has no "vb:" part or names an unknown verb.
         */
        private VbLinkVerb verb = VbLinkVerb.NOOP;
        private Map parameters;

        public String getEither(String name1, String name2) {
            return getFirst(new String[] { name1, name2});
        }

        public String getFirst(String[] names) {
            return getFirst(Arrays.asList(names));
        }

        /**
         * Returns the value of the first listed name whose value is non-blank, skipping absent or
         * whitespace-only entries; null if none qualifies. parameters must be set first, which
         * parse always does.
         */
        public String getFirst(List nameList){
            for(Iterator iterator = nameList.iterator();iterator.hasNext();){
                String name = (String) iterator.next();
                String value = (String) parameters.get(name);
                if(StringUtils.isEmpty(value)) {
                    continue;
                }
                return value;
            }
            return null;
        }

        public Map getParameters() {
            return parameters;
        }

        public VbLinkVerb getVerb() {
            return verb;
        }

        public void setParameters(Map parameters) {
            this.parameters = parameters;
        }

        public void setVerb(VbLinkVerb verb) {
            this.verb = verb;
        }
    }

    public static VbLink parse(String path) {
        VbLink result = new VbLink();

        // vb:showthread/threadid=102604
        // parse verb
        Matcher matcher = verbExpression.matcher(path);
        if(matcher.find()){
            // The literal must match exactly; an unknown literal maps to NOOP.
            VbLinkVerb verb = (VbLinkVerb) verbs.get(matcher.group(1));
            if(verb == null) {
                verb = VbLinkVerb.NOOP;
            }
            result.setVerb(verb);
        }
        // parse parameters
        matcher = parameterExpression.matcher(path);
        HashMap map = new HashMap();
        // A repeated name keeps its last value; with no pairs the map is empty, not null.
        for(;matcher.find();map.put(matcher.group(1), matcher.group(2)));
        result.setParameters(map);
        return result;
    }
}
