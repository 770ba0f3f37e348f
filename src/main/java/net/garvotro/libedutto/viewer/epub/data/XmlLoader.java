/*
 * Downloads an XML document over HTTP on an AsyncTask, parses it into a DOM, and offers lookups by
 * tag name and attribute on the result. The download starts as soon as the object is built, and
 * the listener learns the outcome through onLoaded or onLoadFailed. The parsed Document lives in a
 * field that the background thread writes and the UI-thread callback and query methods read. The
 * query methods need a loaded document, so they belong inside or after onLoaded. Requests carry
 * the stored session as a cookie when one exists.
 */
package net.garvotro.libedutto.viewer.epub.data;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlLoader {

    private static final String tag = XmlLoader.class.getSimpleName();
    private final Context context;
    /**
     * Null until a parse succeeds, and reset to null when download or parsing throws.
     */
    private Document document;
    private final XmlLoadListener listener;

    private class DownloadTask extends AsyncTask<String, Void, Document> {

        @Override
        protected Document doInBackground(String... urls) {
            Document result = null;

            InputStream in = null;
            try {
                in = openStream(urls[0]);

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Entity references are kept as nodes rather than replaced with their text.
                factory.setExpandEntityReferences(false);
                DocumentBuilder db = factory.newDocumentBuilder();

                // Stored in the field rather than a local variable, because onPostExecute decides
                // success from this field, not from its result argument.
                document = db.parse(in);

            } catch (Exception e) {
                AppLog.logException(tag, e);
                document = null;
            } finally {
                try {
                    if (in != null)
                        in.close();
                } catch (IOException e) {
                    AppLog.logException(tag, e);
                }

                try {
                    result = document;
                } catch (Exception e) {
                    AppLog.logException(tag, e);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(Document result) {
            super.onPostExecute(result);

            if (listener != null) {

                if (document != null)
                    listener.onLoaded(XmlLoader.this);
                else
                    listener.onLoadFailed();
            }
        }
    }

    public XmlLoader(Context ctx, String url, XmlLoadListener listener) {

        this.context = ctx;
        this.listener = listener;
        (new DownloadTask()).execute(url);
    }

    private InputStream openStream(String downloadUrl) throws IOException {

        AppLog.logDebug(tag, "downloadUrl - " + downloadUrl);

        URL url = new URL(downloadUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Read timeout is 10 s and connect timeout is 15 s. A timeout throws an IOException, which
        // doInBackground catches and turns into onLoadFailed.
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);

        conn.setRequestProperty("Content-Type", "application/xml");

        SessionManager sessMgr = SessionManager.getInstance(context);
        String sessionId = sessMgr.getSession();
        String language = sessMgr.getLanguageCode();

        conn.setRequestProperty("Cache-Control", "no-cache");
        conn.setRequestProperty("Accept", "application/json");

        // The whole session string becomes the Cookie header value. It is only sent when not
        // blank.
        if (! TextFormatter.isBlank(sessionId)) {
            conn.setRequestProperty("Cookie", sessionId);
            AppLog.logDebug(tag, "Cookie set");
        }

        conn.connect();

        return conn.getInputStream();
    }

    public List<String> getAttributeValues(String tagName, String attributeName) {
        NodeList nodeList = document.getElementsByTagName(tagName);
        ArrayList<String> attributeValues = new ArrayList<>();

        for (int i = 0; i < nodeList.getLength(); i++) {
            Element element = (Element) nodeList.item(i);
            String value = element.getAttribute(attributeName);

            // DOM getAttribute returns "" for a missing attribute, so this skips elements that
            // lack the attribute as well as those with an empty one.
            if (value != null && value.length() > 0) {
                attributeValues.add(value);
            }
        }

        return attributeValues;
    }

    public List<Node> findElements(String tagName, String attrName, String attrValue) {

        ArrayList<String> values = new ArrayList<>();
        values.add(attrValue);
        return findElementsByValues(tagName, attrName, values);
    }

    /**
     * Results follow the order of attrValues, with at most one element per value, namely the first
     * match in document order. Values with no match add nothing, and a repeated value adds the
     * same element twice. For example, values ["b","a"] over elements id=a and id=b give [b, a].
     */
    public List<Node> findElementsByValues(String tagName, String attrName, List<String> attrValues) {

        ArrayList<Node> result = new ArrayList<>();

        NodeList nodeList = document.getElementsByTagName(tagName);

        for (String value : attrValues) {

            for (int i = 0; i < nodeList.getLength(); i ++) {

                Element el = (Element) nodeList.item(i);
                if (el.hasAttribute(attrName) && value.equals(el.getAttribute(attrName))) {
                    result.add(el);
                    break;
                }
            }
        }

        return result;
    }

    public List<String> collectAttributes(List<Node> nodes, String attributeName) {

        List<String> result = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i ++) {
            Element e = (Element) nodes.get(i);
            // Nodes lacking the attribute are skipped, so the result can be shorter than nodes.
            // Every node must be an Element, or the cast throws.
            if (e.hasAttribute(attributeName))
                result.add(e.getAttribute(attributeName));
        }

        return result;
    }

    public Element findElement(NodeList nodeList, String name, String value) {

        for (int i = 0; i < nodeList.getLength(); i ++) {
            Element element = (Element) nodeList.item(i);
            // Returns the first element in list order whose attribute equals value, or null when
            // none matches.
            if (element.hasAttribute(name) && element.getAttribute(name).equals(value))
                return element;
        }

        return null;
    }

    // descends into the first match of each leading tag, staying put where a tag is missing
    public NodeList getElementsByPath(String... args) {

        Element root = document.getDocumentElement();

        for (int i = 0; i < args.length - 1; i ++) {

            NodeList nodeList = root.getElementsByTagName(args[i]);
            if (nodeList.getLength() > 0) {
                root = (Element) nodeList.item(0);
            }
        }

        return root.getElementsByTagName(args[args.length - 1]);
    }

    public interface XmlLoadListener {

        void onLoadFailed();
        void onLoaded(XmlLoader loader);
    }

}
