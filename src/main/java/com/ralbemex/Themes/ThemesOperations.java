/*
 * Reads a raw XML resource named after the theme and collects its key and string elements into two
 * lists, paired by position. It then uses reflection to store each parsed color in the ThemeItem
 * field named by the key, and a tinting filter in the field named by the key plus _filter. The
 * constructor opens the resource stream and loadTheme closes it in a finally block, so an instance
 * can load only once. The keys and values stay in fields so that findColorfromXML can resolve a
 * value that names another key.
 */
package com.ralbemex.Themes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ThemesOperations {
    private static final String TAG_dict = "dict";
    private static final String TAG_key = "key";
    private static final String TAG_value = "string";
    ArrayList<String> keys = new ArrayList<>();
    ArrayList<String> values = new ArrayList<>();
    private final String ns = null;
    String themeName;
    InputStream in;


    public ThemesOperations(Context context, String themeName) {
        this.themeName = themeName;
        in =context.getResources().openRawResource(context.getResources().getIdentifier(themeName, "raw", context.getPackageName()));
    }

    public ThemeItem loadTheme() throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            // Moves to the root element, which readTheme requires to be dict; any other root makes
            // require throw.
            parser.nextTag();
            return readTheme(parser);
        } finally {
            in.close();
        }
    }

    private ThemeItem readTheme(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, TAG_dict);
        ThemeItem item = new ThemeItem();
        // Visits every start tag at any depth; elements other than key and string are ignored.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            switch (name) {
                case TAG_key:
                    keys.add( readKey(parser));
                    break;
                case TAG_value:
                    values.add(readValue(parser));
                    break;

            }

        }
        item.filename = themeName;

        // Each key names a color field of ThemeItem; values may be hex colors or references to other keys
        for (int i = 0; i < keys.size(); i++)
            {

                try {
                    Field field = item.getClass().getField(keys.get(i));
                    // Both fields are looked up before any parsing, so a key that lacks either its
                    // own field or its _filter partner is skipped through NoSuchFieldException.
                    Field feild_filter = item.getClass().getField(keys.get(i)+"_filter");
                    int colorvalue;

                    try {
                         // A value such as FF0000 becomes #FF0000.
                         colorvalue = Color.parseColor("#" + values.get(i));

                    }catch (Exception exception)
                    {

                        try{
                            colorvalue = Color.parseColor("#"+findColorfromXML(values.get(i)));
                        }catch (Exception ex)
                        {
                            // This is the second level of lookup, as when accent names highlight
                            // and highlight holds 1E88E5; a value still unresolved here makes
                            // parseColor throw an exception that leaves loadTheme.
                            colorvalue= Color.parseColor("#"+findColorfromXML(findColorfromXML(values.get(i))));

                        }
                    }
                    field.set(item,colorvalue);
                    // SRC_IN paints the color only where the drawn content is opaque, which tints
                    // it while keeping its shape.
                    feild_filter.set(item,new PorterDuffColorFilter(colorvalue, PorterDuff.Mode.SRC_IN));

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }




        return item;
    }

    private String readKey(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, TAG_key);
        String key = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, TAG_key);
        return key;
    }

    private String readValue(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, TAG_value);
        String value = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, TAG_value);
        return value;
    }

    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // For an empty element, next() lands directly on the end tag, so the caller's require
        // still passes and an empty string is returned.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    private String findColorfromXML(String key)
    {
        // This value is returned when no key matches, and parseColor then rejects it; with
        // duplicate keys the last match wins, since the loop never stops early.
        String hexcolor ="-1";
        for (int i=0;i<keys.size();i++)
        {
            if(keys.get(i).equals(key))
            {
                hexcolor =values.get(i);
            }
        }
        return hexcolor;
    }
}
