/*
 * Fetches each feed URL in the given list on a background thread, in list order, and parses each
 * one as a DOM document. The title, guid and cleaned description of every item go into one shared
 * list. A feed that cannot be opened or parsed is skipped after a stack trace is printed, so the
 * result may hold items from only some feeds, or none if all of them fail. onPostExecute then
 * hands the list to delegate on the main thread, so delegate must be set before the task finishes.
 */
package com.ralbemex.RSS;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Async_rss extends AsyncTask<Void, Void, ArrayList<RssItem>> {
    URL url;
    ArrayList<RssItem> rssitems = new ArrayList<RssItem>();
    ArrayList<String> links = new ArrayList<String>();
    Context context;
    public Interface_RSS delegate;
    public Async_rss(Context c, ArrayList<String> links) {
        this.context = c;
        this.links = links;

    }

    @Override
    protected ArrayList<RssItem> doInBackground(Void... params) {

        RssParser parser = new RssParser();
        for (int i = 0; i < links.size(); i++) {
            String url_link = links.get(i);
            try {
                URL url = new URL(url_link);
                DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
                // Coalescing turns CDATA sections into text and joins them with the text next to
                // them, so getFirstChild below returns the whole description and not just one
                // fragment.
                fact.setCoalescing(true);
                URLConnection urlConnection = url.openConnection();
                InputStream myInput = urlConnection.getInputStream();

                DocumentBuilder builder = fact.newDocumentBuilder();
                Document doc = builder.parse(myInput);
                myInput.close();


                // Matches item elements anywhere in the document, in document order.
                NodeList nlItems = doc.getElementsByTagName("item");


                for (int j = 0; j < nlItems.getLength(); j++) {

                    Element elementItem = (Element) nlItems.item(j);
                    try {
                        NodeList nlTitle = elementItem.getElementsByTagName("title");
                        String Title = nlTitle.item(0).getFirstChild().getNodeValue();
                        NodeList nlLink = elementItem.getElementsByTagName("guid");
                        // The link is taken from the guid element, not from a link element.
                        String link = nlLink.item(0).getFirstChild().getNodeValue();
                        NodeList nlDescription = elementItem.getElementsByTagName("description");
                        String Description = nlDescription.item(0).getFirstChild().getNodeValue();


                        RssItem item = new RssItem();
                        item.title = Title;
                        item.link = link;
                        // fromHtml drops tags and decodes entities, so a description like <b>A</b>
                        // &amp; B becomes A & B, and the newlines are then removed.
                        item.description = Html.fromHtml(Description).toString().replace("\n", "");

                        rssitems.add(item);
                    } catch (NullPointerException e) {
                        // an item without its title, guid or description, or with one empty, is left out
                    }
                }
            } catch (MalformedURLException e) {

                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
        }


        return rssitems;
    }

    @Override
    protected void onPostExecute(ArrayList<RssItem> result) {
        super.onPostExecute(result);

        delegate.rssFeedReady(result);


    }

    /**
     * Because this interface is nested here, delegate has this type and not
     * Interfaces.Interface_RSS.
     */
    public interface Interface_RSS {
        void rssFeedReady(ArrayList<RssItem> rssitems);
    }

}
