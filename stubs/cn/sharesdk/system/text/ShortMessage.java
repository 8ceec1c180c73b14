// Stand-in for ShareSDK (a share service, not served): the text message target's name.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
