// Stand-in for the host platform's class.
package emds.epi.decl.server.landscape.entries;

import java.net.URL;

public class URLData {
    private final URL url;

    public URLData(URL url) {
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }
}
