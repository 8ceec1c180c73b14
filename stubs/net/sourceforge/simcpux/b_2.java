// Stand-in (billing, not rebuilt): the WeChat-pay sample's HTTP helper under its other name; see Util.
package net.sourceforge.simcpux;

public class b_2 {

    /** httpPost */
    public static byte[] a(String url, String entity) {
        return Util.httpPost(url, entity);
    }
}
