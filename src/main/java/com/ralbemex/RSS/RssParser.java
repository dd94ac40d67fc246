/*
 * Turns an RSS XML stream into a list of RssItem entries using a pull parser. parse sets up the
 * parser and closes the stream even when parsing fails, then readFeed visits every start tag at
 * any depth. Title, guid and description texts wait in shared instance fields until all three are
 * set; at that point one item is emitted and the fields are cleared.
 */
package com.ralbemex.RSS;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RssParser {
    /**
     * A null namespace makes each require call match the tag name in any namespace.
     */
    private final String ns = null;

    // We don't use namespaces
    String title = null;
    /**
     * These fields persist across loop steps and across parse calls on the same instance, so
     * values left over from one feed carry into the next.
     */
    String link = null;
    String description = null;

    public ArrayList<RssItem> parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespaces off, prefixed names such as media:title stay whole and match none of
            // the tags below.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            parser.nextTag();
            return readFeed(parser);
        } finally {
            in.close();
        }
    }

    private ArrayList<RssItem> readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
        // The root element must be rss; otherwise XmlPullParserException is thrown.
        parser.require(XmlPullParser.START_TAG, null, TAG_RSS);

        ArrayList<RssItem> items = new ArrayList();
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            switch (name) {
                case TAG_TITLE:
                    title = readTitle(parser);

                    break;
                case TAG_LINK:
                    link = readLink(parser);

                    // A guid met before any description drops the partial entry: the order title,
                    // guid, description yields nothing, while title, description, guid yields one
                    // item.
                    if (description == null) {
                        link = description = title = null;

                    }
                    break;
                case TAG_DESCRIPTION:
                    description = readDescription(parser);


                    break;
                default:
                    break;
            }
            if (title != null && link != null && description != null) {
                RssItem object = new RssItem();
                object.title = title;
                object.link = link;
                object.description = description;
                items.add(object);
                title = null;
                link = null;
                description = null;

            }
        }
        return items;
    }

    private static final String TAG_RSS = "rss";
    private static final String TAG_TITLE = "title";
    /**
     * Item links come from the guid element; plain link elements fall to the default case.
     */
    private static final String TAG_LINK = "guid";
    private static final String TAG_DESCRIPTION = "description";

    private String readLink(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, TAG_LINK);
        String link = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, TAG_LINK);
        return link;
    }

    private String readDescription(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, TAG_DESCRIPTION);
        String description = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, TAG_DESCRIPTION);
        return description;
    }

    private String readTitle(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, TAG_TITLE);
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, TAG_TITLE);
        return title;
    }

    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // An empty element gives an empty string, which still counts as set in readFeed. After
        // text, nextTag leaves the parser on the end tag that the callers then require.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }
}
